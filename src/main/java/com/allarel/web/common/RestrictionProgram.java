package com.allarel.web.common;

import java.io.Serializable;

/**
 * A program to add to or delete from the list of programs that may not run.
 */
public class RestrictionProgram implements Serializable {
	private int _action;
	private String _programName;

	public int getAction() {
		return _action;
	}

	public void setAction(int action) {
		_action = action;
	}

	public String getProgramName() {
		return _programName;
	}

	public void setProgramName(String programName) {
		_programName = programName;
	}
}
