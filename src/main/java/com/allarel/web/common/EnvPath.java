/*
 * Serializable holder of a path entry's type, name and path. All three are strings, stored and
 * returned without checks.
 */
package com.allarel.web.common;

import java.io.Serializable;

/**
 * A PATH-type environment entry, in user or system scope.
 */
public class EnvPath implements Serializable {
	private String _type;
	private String _name;
	private String _path;

	public String getType() {
		return _type;
	}

	public void setType(String type) {
		_type = type;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getPath() {
		return _path;
	}

	public void setPath(String path) {
		_path = path;
	}
}
