/*
 * Base for tasks that run command lines on the client. Each subclass builds its list from an OS
 * version and optional arguments, and all of them share the method name executeCommandLineTasks.
 */
package com.allarel.task;

import java.util.List;

public abstract class CmdTask extends Task{
	private String _runPath;
	/**
	 * Scripts folder under the AGENT_HOME placeholder; subclasses put it in front of script file
	 * names.
	 */
	public static final String RUN_PATH_BASE = CommandLine.AGENT_HOME+"/scripts/";
	
	public CmdTask(){
	}
	
	public CmdTask(String taskName){
		super(taskName);
	}
	
	@Override
    public boolean hasClientAction(){
        return true;
    }
    
    @Override
    public String getMethodName(){
        return "executeCommandLineTasks";
    }
    
    public abstract List<CommandLine> getCommandLines(double osVersion, String... args);

	public String getRunPath() {
		return _runPath;
	}

	public void setRunPath(String runPath) {
		this._runPath = runPath;
	}
}
