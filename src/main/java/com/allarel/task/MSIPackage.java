/*
 * MSI package described by a file name, one MSI file entry, and install and uninstall options.
 * getRemoteFiles collects every file that must reach the client into one new list: the MSI file
 * first, then the files of the install scripts, then those of the uninstall scripts.
 */
package com.allarel.task;

import java.util.ArrayList;
import java.util.List;

public class MSIPackage extends SoftwarePackage {

	/**
	 * Set separately from _msiFile; getRemoteFiles reads only _msiFile.
	 */
	private String _filename;
	private MSIInstallOptions _installOptions;
	private MSIInstallOptions _uninstallOptions;
	private FileInfo _msiFile;
	
	public MSIPackage(){
		
	}
	
	public String getFilename() {
		return _filename;
	}

	public void setFilename(String filename) {
		this._filename = filename;
	}

	public MSIInstallOptions getInstallOptions() {
		return _installOptions;
	}

	public void setInstallOptions(MSIInstallOptions installOptions) {
		_installOptions = installOptions;
	}

	public MSIInstallOptions getUninstallOptions() {
		return _uninstallOptions;
	}

	public void setUninstallOptions(MSIInstallOptions uninstallOptions) {
		_uninstallOptions = uninstallOptions;
	}

	public FileInfo getMsiFile() {
		return _msiFile;
	}

	public void setMsiFile(FileInfo msiFile) {
		_msiFile = msiFile;
	}
	
	/**
	 * Each missing piece is skipped, so with no MSI file and no options the result is empty. A
	 * script that is present adds all its files, so its file list must not be null, and a file
	 * shared by two scripts is listed twice.
	 */
	public List<FileInfo> getRemoteFiles() {
		List<FileInfo> files = new ArrayList<FileInfo>();
	    if(_msiFile != null){
	    	files.add(_msiFile);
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
}
