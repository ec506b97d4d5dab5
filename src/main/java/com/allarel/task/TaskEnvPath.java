/*
 * Command task that sets a path entry in an environment variable by running the envvar.vbs script
 * from the agent's scripts folder.
 */
package com.allarel.task;

import com.allarel.web.common.EnvPath;
import com.allarel.web.common.EnvVariable;

import java.util.ArrayList;
import java.util.List;

public class TaskEnvPath extends CmdTask{
	private EnvPath _envPath;
	
	public TaskEnvPath(){
		
	}

	public void setEnvPath(EnvPath envPath) {
		_envPath = envPath;
	}

	public EnvPath getEnvPath() {
		return _envPath;
	}
	
	public List<CommandLine> getCommandLines(double osVersion, String... args){
		List<CommandLine> cmdLines = new ArrayList<CommandLine>();
		
		// Yields one command, or none when no path is set.
		if (_envPath != null){
			Script cmdLine = new Script();
			// The file name is quoted so that the full path stays one token.
			cmdLine.setFileName("\""+RUN_PATH_BASE+"envvar.vbs\"");
			String type = _envPath.getType();
			// Requests elevation only for the system type, and only on version 6.0 or above.
			if (EnvVariable.ENV_SYSTEM.equals(type)) {
				cmdLine.setElevation(osVersion);
			}
			// Parameters are the type, SET_PATH, the name and the quoted path, in that order.
			cmdLine.addParam(type);
			cmdLine.addParam("SET_PATH");
			cmdLine.addParam(_envPath.getName());
			cmdLine.addQuotedParam(_envPath.getPath());
			cmdLines.add(cmdLine);
		}
		
		return cmdLines;
	}
}
