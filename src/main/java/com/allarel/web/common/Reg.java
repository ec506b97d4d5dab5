/*
 * Serializable record of one registry change. It holds an int action, the hive and subkey strings,
 * and an optional value.
 */
package com.allarel.web.common;

import java.io.Serializable;

/**
 * One registry change: the action, the key and, for actions that write, the value.
 */
public class Reg implements Serializable {
	private int _action;
	private String _hkey;
	private String _subkey;
	/**
	 * Stays null unless set.
	 */
	private RegValue _value;

	public int getAction() {
		return _action;
	}

	public void setAction(int action) {
		_action = action;
	}

	public String getHkey() {
		return _hkey;
	}

	public void setHkey(String hkey) {
		_hkey = hkey;
	}

	public String getSubkey() {
		return _subkey;
	}

	public void setSubkey(String subkey) {
		_subkey = subkey;
	}

	public RegValue getValue() {
		return _value;
	}

	public void setValue(RegValue value) {
		_value = value;
	}

	/**
	 * A value's name, data and type, all kept as strings. The data is text whatever the type, as
	 * in Example, which stores "3" with type REG_DWORD.
	 */
	public static class RegValue implements Serializable {
		private String _name;
		private String _data;
		private String _type;

		public String getName() {
			return _name;
		}

		public void setName(String name) {
			_name = name;
		}

		public String getData() {
			return _data;
		}

		public void setData(String data) {
			_data = data;
		}

		public String getType() {
			return _type;
		}

		public void setType(String type) {
			_type = type;
		}
	}
}
