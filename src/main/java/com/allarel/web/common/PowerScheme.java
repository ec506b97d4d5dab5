/*
 * Serializable holder of three power timeouts in minutes: monitor, hard disk and stand-by. All
 * start at 0.
 */
package com.allarel.web.common;

import java.io.Serializable;

/**
 * Power timeouts, in minutes.
 */
public class PowerScheme implements Serializable {
	private int _closeMonitorTimeout;
	private int _closeHardDiskTimeout;
	private int _standByTimeout;

	public int getCloseMonitorTimeout() {
		return _closeMonitorTimeout;
	}

	public void setCloseMonitorTimeout(int closeMonitorTimeout) {
		_closeMonitorTimeout = closeMonitorTimeout;
	}

	public int getCloseHardDiskTimeout() {
		return _closeHardDiskTimeout;
	}

	public void setCloseHardDiskTimeout(int closeHardDiskTimeout) {
		_closeHardDiskTimeout = closeHardDiskTimeout;
	}

	public int getStandByTimeout() {
		return _standByTimeout;
	}

	public void setStandByTimeout(int standByTimeout) {
		_standByTimeout = standByTimeout;
	}
}
