/*
 * Task holding a list of custom scripts, turning each one into a command line that carries that
 * script's files.
 */
package com.allarel.task;

import java.util.ArrayList;
import java.util.List;

public class TaskCustomScript extends TaskWithDownload{
	private List<CustomScript> _scripts = new ArrayList<CustomScript>();
	
	public TaskCustomScript(){
		
	}

	public List<CustomScript> getScripts() {
		return _scripts;
	}

	public void setScripts(List<CustomScript> scripts) {
		this._scripts = scripts;
	}
	
	/**
	 * Builds one command per script, with its files and its elevate flag; no elevation below version 6.0.
	 */
	public List<CommandLine> getCommandLines(double osVersion, String... args){
		// Commands follow the order of _scripts, and an empty list gives no commands.
		List<CommandLine> cmdLines = new ArrayList<CommandLine>();
		for(CustomScript script : _scripts){
			RemoteFileCommandLine cmd = new RemoteFileCommandLine();
			cmd.setExe(script.getCommand());
			cmd.setFiles(script.getRemoteFiles());
			cmd.setElevation(script.shouldElevate());
			// Clears any elevation copied from the script below version 6.0, so version 5.1 with
			// elevate on still runs without elevation.
			if (!Task.isOsVistaOrLater(osVersion)) {
				cmd.setElevation(false);
			}
			cmdLines.add(cmd);
		}
		return cmdLines;
	}
}
