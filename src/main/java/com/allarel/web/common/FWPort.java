/*
 * Serializable firewall rule for one port. It holds a name, a protocol string, an int port, and a
 * blocked flag that decides between blocking and allowing.
 */
package com.allarel.web.common;

import java.io.Serializable;

/**
 * A firewall rule for one port, blocked or allowed.
 */
public class FWPort implements Serializable {
	private String _name;
	private String _protocal;
	private int _port;
	private boolean _blocked;

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getProtocal() {
		return _protocal;
	}

	public void setProtocal(String protocal) {
		_protocal = protocal;
	}

	public int getPort() {
		return _port;
	}

	public void setPort(int port) {
		_port = port;
	}

	/**
	 * Returns the blocked flag, which is false until setBlocked(true) is called.
	 */
	public boolean blocked() {
		return _blocked;
	}

	public void setBlocked(boolean blocked) {
		_blocked = blocked;
	}
}
