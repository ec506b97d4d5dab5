/*
 * Serializable options for checking one volume: its index plus three flags for fixing errors,
 * verbose output and a quick check.
 */
package com.allarel.web.common;

import java.io.Serializable;

/**
 * Options of a disk check on one volume.
 */
public class HarddiskCheckTool implements Serializable {
	/**
	 * An int index, unlike the string volume in HarddiskDefragmenterTool. It is 0 until set, and
	 * all three flags start false.
	 */
	private int _volumeIndex;
	private boolean _fixErrors;
	private boolean _verboseMode;
	private boolean _quickCheck;

	public int getVolumeIndex() {
		return _volumeIndex;
	}

	public void setVolumeIndex(int volumeIndex) {
		_volumeIndex = volumeIndex;
	}

	public boolean isFixErrors() {
		return _fixErrors;
	}

	public void setFixErrors(boolean fixErrors) {
		_fixErrors = fixErrors;
	}

	public boolean isVerboseMode() {
		return _verboseMode;
	}

	public void setVerboseMode(boolean verboseMode) {
		_verboseMode = verboseMode;
	}

	public boolean isQuickCheck() {
		return _quickCheck;
	}

	public void setQuickCheck(boolean quickCheck) {
		_quickCheck = quickCheck;
	}
}
