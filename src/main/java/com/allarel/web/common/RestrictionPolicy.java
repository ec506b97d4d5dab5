package com.allarel.web.common;

import java.io.Serializable;

/**
 * Whether a device or a tool may be used.
 */
public class RestrictionPolicy implements Serializable {
	private boolean _allowRun;

	public boolean isAllowRun() {
		return _allowRun;
	}

	public void setAllowRun(boolean allowRun) {
		_allowRun = allowRun;
	}
}
