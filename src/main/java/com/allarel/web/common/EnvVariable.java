/*
 * Serializable description of one environment variable change: its scope, action, variable name
 * and value. All are free strings stored without checks.
 */
package com.allarel.web.common;

import java.io.Serializable;

/**
 * An environment variable to change on the client, in user or system scope.
 */
public class EnvVariable implements Serializable {
	/**
	 * The only scope value this class defines. setEnvType accepts any string.
	 */
	public static final String ENV_SYSTEM = "SYSTEM";
	private String _envType;
	private String _action;
	private String _variable;
	private String _value;

	public String getEnvType() {
		return _envType;
	}

	public void setEnvType(String envType) {
		_envType = envType;
	}

	public String getAction() {
		return _action;
	}

	public void setAction(String action) {
		_action = action;
	}

	public String getVariable() {
		return _variable;
	}

	public void setVariable(String variable) {
		_variable = variable;
	}

	public String getValue() {
		return _value;
	}

	public void setValue(String value) {
		_value = value;
	}
}
