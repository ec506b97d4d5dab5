/*
 * Abstract command task that only adds a tool name, set either by setToolName or by the
 * one-argument constructor.
 */
package com.allarel.task;

public abstract class TaskSystemTool extends CmdTask {
	private String _toolName;

	public TaskSystemTool() {
		super();
	}

	public TaskSystemTool(String toolName) {
		this();
		setToolName(toolName);
	}

	public void setToolName(String toolName) {
		_toolName = toolName;
	}

	public String getToolName() {
		return _toolName;
	}
}
