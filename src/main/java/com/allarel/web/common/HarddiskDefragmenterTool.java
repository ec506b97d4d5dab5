/*
 * Serializable options for defragmenting one volume: the volume and flags for analysing the level,
 * forcing the defragmentation, and verbose output.
 */
package com.allarel.web.common;

import java.io.Serializable;

/**
 * Options of a defragmentation of one volume.
 */
public class HarddiskDefragmenterTool implements Serializable {
	/**
	 * The volume as a string, unlike the int index in HarddiskCheckTool. It is null until set, and
	 * all three flags start false.
	 */
	private String _volume;
	private boolean _analyzeDefragmentationLevel;
	private boolean _forceDefragmentation;
	private boolean _verboseMode;

	public String getVolume() {
		return _volume;
	}

	public void setVolume(String volume) {
		_volume = volume;
	}

	public boolean isAnalyzeDefragmentationLevel() {
		return _analyzeDefragmentationLevel;
	}

	public void setAnalyzeDefragmentationLevel(boolean analyzeDefragmentationLevel) {
		_analyzeDefragmentationLevel = analyzeDefragmentationLevel;
	}

	public boolean isForceDefragmentation() {
		return _forceDefragmentation;
	}

	public void setForceDefragmentation(boolean forceDefragmentation) {
		_forceDefragmentation = forceDefragmentation;
	}

	public boolean isVerboseMode() {
		return _verboseMode;
	}

	public void setVerboseMode(boolean verboseMode) {
		_verboseMode = verboseMode;
	}
}
