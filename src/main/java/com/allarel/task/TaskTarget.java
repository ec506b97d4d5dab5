/*
 * Serializable record that ties a task ID to a target ID and a target type; all three start at -1
 * and change only through their setters.
 */
package com.allarel.task;

import java.io.Serializable;

public class TaskTarget implements Serializable {
	private long _targetID = -1;
	private long _taskID = -1;
	private int _targetType = -1;

	public void setTargetID(long targetID) {
		_targetID = targetID;
	}

	public long getTargetID() {
		return _targetID;
	}

	public void setTargetType(int targetType) {
		_targetType = targetType;
	}

	public int getTargetType() {
		return _targetType;
	}

	public void setTaskID(long taskID) {
		_taskID = taskID;
	}

	public long getTaskID() {
		return _taskID;
	}
}
