/*
 * Serializable pair of a method name and a payload. The payload is typed Serializable so the whole
 * command can go through Java serialization.
 */
package com.allarel.common;

import java.io.Serializable;

public class CometCommand implements Serializable {

	private String methodName;
	private Serializable data;

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public Serializable getData() {
		return data;
	}

	public void setData(Serializable data) {
		this.data = data;
	}
}
