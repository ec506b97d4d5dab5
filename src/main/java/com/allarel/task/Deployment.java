/*
 * Groups tasks, targets, a trigger and per-agent status records into one deployment, along with
 * its name, owner, type and run times. The trigger defaults to NOW and the id to -1. getStatus
 * ignores the stored status field and derives a summary from the per-agent records, so
 * setTasksStatus must be given a non-null list before getStatus is called.
 */
package com.allarel.task;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Deployment implements Serializable {
    /**
     * Type codes stored through setType; TYPE_ALL uses 18, which lies outside the run 0 to 13 used
     * by the other codes.
     */
    public static final short TYPE_ALL = 18;
	public static final short TYPE_TASK = 0;
    public static final short TYPE_SHUTDOWN = 1;
    public static final short TYPE_INSTALL = 2;
    public static final short TYPE_AGENT_SETTING = 3;
    public static final short TYPE_PROGRAM_RESTRICTION = 4;
    public static final short TYPE_CMD_LINE_RESTRICTION = 5;
    public static final short TYPE_REGISTRY_RESTRICTION = 6;
    public static final short TYPE_USB_RESTRICTION = 7;
    public static final short TYPE_CD_ROM_RESTRICTION = 8;
    public static final short TYPE_FLOPPY_RESTRICTION = 9;
    public static final short TYPE_SYSTEM_TOOL = 10;
    public static final short TYPE_ALERT_CONFIG = 11;
    public static final short TYPE_WAKE_ON_LAN = 12;
    public static final short TYPE_SCAN = 13;
    /**
     * Stays -1 until setId is called.
     */
    private long _id = -1;
    private String _name;
    private String _description;
    protected List<Task> _tasks;
    protected List<TaskTarget> _targets;
    protected List<Task4Agent> _tasksStatus;
    protected TaskTriggerData _trigger = TaskTriggerData.NOW;
    private int _status = 0;
    private Date _lastRunTime;
    private Date _nextRunTime;
    private String _owner;
    private Date _lastModified;
    private short _type;
    
    public void setTasks(final List<Task> tasks) {
        _tasks = tasks;
    }
    
   public List<Task> getTasks() {
        return _tasks;
    }

    public void setTriggerData(final TaskTriggerData triggerData) {
        _trigger = triggerData;
    }
    public TaskTriggerData getTriggerData() {
        return _trigger;
    }
    
    public void setTargets(final List<TaskTarget> targets) {
        _targets = targets;
    }
    
    public List<TaskTarget> getTargets() {
        return _targets;
    }
    
    public String getName() {
		return _name;
	}

	public void setName(String name) {
		this._name = name;
	}
	
	public void setDescription(String desc) {
	   this._description = desc;
    }
    
    public String getDescription() {
        return _description;
     }

	public long getId() {
		return _id;
	}

	public void setId(long id) {
		this._id = id;
	}
    
	/**
	 * Checks run in this order. All READY gives READY. Otherwise any READY or GOT gives
	 * PROCESSING. Otherwise all OK gives OK, all FAILED gives FAILED, and anything else gives
	 * EXECUTED. For example, OK with GOT gives PROCESSING, and OK with FAILED gives EXECUTED. An
	 * empty list returns READY, because the first all-same test passes when there are no records.
	 */
	public int getStatus() {
		if(isAllSameStatus(Task4Agent.STATUS_READY)){
			return Task4Agent.STATUS_READY;
		}else if(hasStatus(Task4Agent.STATUS_READY) || hasStatus(Task4Agent.STATUS_GOT)){
			return Task4Agent.DEPLOY_STATUS_PROCESSING;
		}else if(isAllSameStatus(Task4Agent.STATUS_OK)){
			return Task4Agent.STATUS_OK;
		}else if(isAllSameStatus(Task4Agent.STATUS_FAILED)){
			return Task4Agent.STATUS_FAILED;
		}else {
			return Task4Agent.DEPLOY_STATUS_EXECUTED;
		}
	}
	
	/**
	 * Returns true for an empty list and false at the first record whose status differs.
	 */
	private boolean isAllSameStatus(int status){
		for(Task4Agent task:_tasksStatus){
			if(status != task.getStatus()){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Stops at the first match and returns false for an empty list.
	 */
	private boolean hasStatus(int status){
		for(Task4Agent task:_tasksStatus){
			if(status == task.getStatus()){
				return true;
			}
		}
		return false;
	}

	public void setStatus(int status) {
		this._status = status;
	}

	public void setLastRunTime(Date lastRunTime) {
		this._lastRunTime = lastRunTime;
	}

	public Date getLastRunTime() {
		return _lastRunTime;
	}

	public void setNextRunTime(Date nextRunTime) {
		_nextRunTime = nextRunTime;
	}

	public Date getNextRunTime() {
		return _nextRunTime;
	}

	public void setOwner(String owner) {
		_owner = owner;
	}

	public String getOwner() {
		return _owner;
	}

	public void setLastModified(Date date) {
		_lastModified = date;
	}

	public Date getLastModified() {
		return _lastModified;
	}
	
	public short getType(){
	    return _type;
	}
	
	public void setType(short type){
	    _type = type;
	}

	public List<Task4Agent> getTasksStatus() {
		return _tasksStatus;
	}

	public void setTasksStatus(List<Task4Agent> _tasksStatus) {
		this._tasksStatus = _tasksStatus;
	}
	
	
}
