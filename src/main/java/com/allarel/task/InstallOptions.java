/*
 * Base install options holding an optional script to run before and another to run after.
 * EXEPackage and MSIPackage read both, for install and for uninstall, when they collect remote
 * files.
 */
package com.allarel.task;

import java.io.Serializable;

public class InstallOptions implements Serializable {
	
	private CustomScript _beforeInstallScript;
	private CustomScript _afterInstallScript;
	
	public InstallOptions(){
		
	}

	public CustomScript getBeforeInstallScript() {
		return _beforeInstallScript;
	}

	public void setBeforeInstallScript(CustomScript beforeInstallScript) {
		_beforeInstallScript = beforeInstallScript;
	}

	public CustomScript getAfterInstallScript() {
		return _afterInstallScript;
	}

	public void setAfterInstallScript(CustomScript afterInstallScript) {
		_afterInstallScript = afterInstallScript;
	}
	
	
}
