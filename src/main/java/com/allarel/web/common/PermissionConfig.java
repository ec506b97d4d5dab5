/*
 * Serializable request to change one user's permissions on one file path. It holds a list of
 * permission codes and an int action.
 */
package com.allarel.web.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * File permissions to grant, replace, revoke or deny for one user.
 */
public class PermissionConfig implements Serializable {
	private String _user;
	private String _filePath;
	/**
	 * Starts as an empty list, not null. setPermissions replaces the reference, so it can then be
	 * null.
	 */
	private List<Integer> _permissions = new ArrayList<Integer>();
	private int _action;

	public String getUser() {
		return _user;
	}

	public void setUser(String user) {
		_user = user;
	}

	public String getFilePath() {
		return _filePath;
	}

	public void setFilePath(String filePath) {
		_filePath = filePath;
	}

	public List<Integer> getPermissions() {
		return _permissions;
	}

	public void setPermissions(List<Integer> permissions) {
		_permissions = permissions;
	}

	public int getAction() {
		return _action;
	}

	public void setAction(int action) {
		_action = action;
	}
}
