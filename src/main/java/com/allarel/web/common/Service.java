package com.allarel.web.common;

import java.io.Serializable;

/**
 * A Windows service: its start mode and the action to take on it.
 */
public class Service implements Serializable {
	private String _name;
	private int _startMode;
	private int _action;

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public int getStartMode() {
		return _startMode;
	}

	public void setStartMode(int startMode) {
		_startMode = startMode;
	}

	public int getAction() {
		return _action;
	}

	public void setAction(int action) {
		_action = action;
	}
}
