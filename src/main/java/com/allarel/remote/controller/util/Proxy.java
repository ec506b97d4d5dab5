/*
 * Holds a proxy host, port and optional credentials in public fields for GetServerData.setProxy.
 */
package com.allarel.remote.controller.util;

import java.io.Serializable;

public class Proxy implements Serializable {
	public Proxy(String host, int port, String username, String password) {
		this.host = host;
		this.port = port;
		this.username = username;
		this.password = password;
	}

	public String host;
	public int port;
	public String username;
	public String password;
}
