/*
 * Stores each response header of a Jetty client exchange in the Properties given at construction,
 * so callers can look headers up by name afterwards.
 */
package com.allarel.remote.controller.util;

import java.util.Properties;

import org.mortbay.io.Buffer;
import org.mortbay.jetty.client.ContentExchange;

class ContentExchange2 extends ContentExchange {

	public ContentExchange2(Properties prop) {
		_headers = prop;
	}

	protected void onResponseHeader(Buffer name, Buffer value) {

		if (_headers == null) return;

		// When a header name repeats, setProperty overwrites the entry, so only the last value is
		// kept.
		_headers.setProperty(name.toString(), value.toString());
	}

	public Properties getHeaders() {
		return _headers;
	}

	public String getHeader(String name) {
		return _headers.getProperty(name);
	}

	Properties _headers;
}
