package com.allarel.web.common;

import java.io.Serializable;

/**
 * Whether a kind of USB device may be used, and whether the client restarts for it.
 */
public class RestrictionUSB implements Serializable {
	private int _restrictionUSBType;
	private boolean _allowRun;
	private boolean _needRestart;

	public int getRestrictionUSBType() {
		return _restrictionUSBType;
	}

	public void setRestrictionUSBType(int restrictionUSBType) {
		_restrictionUSBType = restrictionUSBType;
	}

	public boolean isAllowRun() {
		return _allowRun;
	}

	public void setAllowRun(boolean allowRun) {
		_allowRun = allowRun;
	}

	public boolean isNeedRestart() {
		return _needRestart;
	}

	public void setNeedRestart(boolean needRestart) {
		_needRestart = needRestart;
	}
}
