/*
 * Executable software package with its own remote files and separate install and uninstall
 * options. getRemoteFiles merges all the files the package needs into one new list: the package
 * files first, then the files of the install scripts, then those of the uninstall scripts.
 */
package com.allarel.task;

import java.util.ArrayList;
import java.util.List;

public class EXEPackage extends SoftwarePackage {

	private List<FileInfo> _remoteFiles;
	private EXEInstallOptions _installOptions;
	private EXEInstallOptions _uninstallOptions;
	
	public EXEPackage(){
		
	}

	public EXEInstallOptions getInstallOptions() {
		return _installOptions;
	}

	public void setInstallOptions(EXEInstallOptions installOptions) {
		_installOptions = installOptions;
	}

	public EXEInstallOptions getUninstallOptions() {
		return _uninstallOptions;
	}

	public void setUninstallOptions(EXEInstallOptions uninstallOptions) {
		_uninstallOptions = uninstallOptions;
	}

	/**
	 * Null options and null scripts are skipped, but a script that exists must hold a non-null
	 * file list, since addAll is called on it. Duplicates are kept, so a file used by both install
	 * scripts appears twice.
	 */
	public List<FileInfo> getRemoteFiles() {
		List<FileInfo> files = new ArrayList<FileInfo>();
		if(_remoteFiles != null){
			files.addAll(_remoteFiles);
		}
		if(_installOptions != null){
			CustomScript beforeInstallScript = _installOptions.getBeforeInstallScript();
		    if(beforeInstallScript != null){
		    	files.addAll(beforeInstallScript.getRemoteFiles());
		    }
		    CustomScript afterInstallScript = _installOptions.getAfterInstallScript();
		    if(afterInstallScript != null){
		    	files.addAll(afterInstallScript.getRemoteFiles());
		    }
		}
		if(_uninstallOptions != null){
			CustomScript beforeUninstallScript = _uninstallOptions.getBeforeInstallScript();
		    if(beforeUninstallScript != null){
		    	files.addAll(beforeUninstallScript.getRemoteFiles());
		    }
		    CustomScript afterUninstallScript = _uninstallOptions.getAfterInstallScript();
		    if(afterUninstallScript != null){
		    	files.addAll(afterUninstallScript.getRemoteFiles());
		    }
		}
		return files;
	}

	public void setRemoteFiles(List<FileInfo> remoteFiles) {
		_remoteFiles = remoteFiles;
	}

}
