/*
 * Status record for one task on one agent, keyed by task id and agent id, with an error message
 * and display names. Deployment.getStatus reads the status of each record to summarise the whole
 * deployment.
 */
package com.allarel.task;

import java.io.Serializable;

public class Task4Agent implements Serializable{
    public static final int STATUS_READY = 0; // assigned, but agent not got it
    public static final int STATUS_GOT = 1; // assigned, and agent already got it
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_OK = 3;
    /**
     * The DEPLOY codes are summaries returned by Deployment.getStatus, not states of a single
     * record.
     */
    public static final int DEPLOY_STATUS_PROCESSING = 5;
    public static final int DEPLOY_STATUS_EXECUTED = 6;
    private long taskID;
    private long agentID;
    /**
     * Holds 0, which is STATUS_READY, until setStatus is called.
     */
    private int status;
    private String errorMessage;
    private String _taskName;
    private String _agentName;
    
    public String getTaskName() {
		return _taskName;
	}

	public void setTaskName(String taskName) {
		_taskName = taskName;
	}

	public String getAgentName() {
		return _agentName;
	}

	public void setAgentName(String agentName) {
		_agentName = agentName;
	}

	public Task4Agent(){
    }
    
    /**
     * Leaves status at STATUS_READY.
     */
    public Task4Agent(long taskID, long agentID){
        this.taskID = taskID;
        this.agentID = agentID;
    }
    
    public long getTaskID() {
        return taskID;
    }
    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }
    public long getAgentID() {
        return agentID;
    }
    public void setAgentID(long agentID) {
        this.agentID = agentID;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public String getErrorMessage() {
        return errorMessage;
    }
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
