/*
 * User-defined script made of a command, the remote files it needs and an elevation flag.
 * asCommandLine turns it into a bare command line.
 */
package com.allarel.task;

import com.extjs.gxt.ui.client.data.BeanModelTag;

import java.io.Serializable;
import java.util.List;

public class CustomScript implements Serializable, BeanModelTag{
	private List<FileInfo> _remoteFiles;
	private String _command;
	private boolean _elevation;
	
	public List<FileInfo> getRemoteFiles() {
		return _remoteFiles;
	}
	public void setRemoteFiles(List<FileInfo> remoteFiles) {
		this._remoteFiles = remoteFiles;
	}
	public String getCommand() {
		return _command;
	}
	public void setCommand(String command) {
		this._command = command;
	}
	public void setElevate(boolean elevation) {
		_elevation = elevation;
	}
	public boolean shouldElevate() {
		return _elevation;
	}
	
	/**
	 * Copies only the command and the flag. The files are not carried over, and elevation is taken
	 * as is with no OS version check.
	 */
	public CommandLine asCommandLine() {
		CommandLine cmd = new CommandLine();
		cmd.setExe(_command);
		cmd.setElevation(shouldElevate());
		return cmd;
	}
}
