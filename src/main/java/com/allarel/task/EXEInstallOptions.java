/*
 * Install options for an executable package: the inherited before and after scripts plus one
 * command string.
 */
package com.allarel.task;

public class EXEInstallOptions extends InstallOptions{
	private String _command;
	
	public EXEInstallOptions(){
		
	}

	public void setCommand(String command) {
		_command = command;
	}

	public String getCommand() {
		return _command;
	}

}
