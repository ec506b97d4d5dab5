/*
 * Install options for an MSI package: a restart mode chosen from three values, and free text
 * holding extra parameters.
 */
package com.allarel.task;

public class MSIInstallOptions extends InstallOptions{
	public enum RestartMode {
		PROMPT_RESTART_WHEN_NECESSARY, NO_RESTART, FORCE_RESTART;
	}
	
	private RestartMode _restartMode;
	private String _moreParams;
	
	public MSIInstallOptions(){
		
	}

	public RestartMode getRestartMode() {
		return _restartMode;
	}

	public void setRestartMode(RestartMode restartMode) {
		_restartMode = restartMode;
	}

	/**
	 * Returns an empty string in place of null, so callers can append the result without a check.
	 */
	public String getMoreParams() {
		if(_moreParams == null){
			return "";
		}else{
			return _moreParams;
		}
	}

	public void setMoreParams(String otherParams) {
		_moreParams = otherParams;
	}
}
