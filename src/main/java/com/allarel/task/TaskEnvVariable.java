/*
 * Command task that applies a list of environment variable changes, running envvar.vbs once for
 * each entry.
 */
package com.allarel.task;

import com.allarel.web.common.EnvVariable;

import java.util.ArrayList;
import java.util.List;

public class TaskEnvVariable extends CmdTask{
	private List<EnvVariable> _envs = new ArrayList<EnvVariable>();
	
	public TaskEnvVariable(){
		
	}
	
	public TaskEnvVariable(String taskName){
		super(taskName);
	}

	public List<EnvVariable> getEnvVarable() {
		return _envs;
	}
	
	/**
	 * Parameters for each entry are the type, the action, the quoted variable and the quoted
	 * value. Only the system type on version 6.0 or above requests elevation. An empty list yields
	 * no commands.
	 */
	public List<CommandLine> getCommandLines(double osVersion, String... args){
		List<CommandLine> cmdLines = new ArrayList<CommandLine>();
		for (EnvVariable env : _envs){
			Script cmdLine = new Script();
			cmdLine.setFileName("\""+RUN_PATH_BASE+"envvar.vbs\"");
			String type = env.getEnvType();
			if (EnvVariable.ENV_SYSTEM.equals(type)) {
				cmdLine.setElevation(osVersion);
			}
			cmdLine.addParam(env.getEnvType());
			cmdLine.addParam(env.getAction());
			cmdLine.addQuotedParam(env.getVariable());
			cmdLine.addQuotedParam(env.getValue());
			cmdLines.add(cmdLine);
		}
		return cmdLines;
	}
	
	/**
	 * Null or empty input is ignored. Entries are appended, so duplicates are kept and run again.
	 */
	public void addEnvVariables(List<EnvVariable> envs){
		if(envs != null && envs.size()>0){
			_envs.addAll(envs);
		}
	}
}
