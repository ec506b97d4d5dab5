/*
 * Base unit of work with an id, a name, a trigger, run times, a removal flag and a method name.
 * Subclasses override getMethodName and the two action flags to say what they call and on which
 * side; here both flags are false and the method name is whatever was set. Equality depends on the
 * task id alone.
 */
package com.allarel.task;

import java.io.Serializable;
import java.util.Date;

public class Task implements Serializable{
    /**
     * Stays -1 until setTaskID is called, so two tasks still at -1 compare equal.
     */
    protected long _taskID = -1;
    protected String _taskName = "";
    private TaskTriggerData _trigger;
    private Date _lastRunTime;
    private Date _nextRunTime;
    private boolean tobeRemoved;
    private String _methodName;
    
    public static final double VISTA_VERSION = 6.0;

    public Task(){
    }
    
    public Task(String taskName){
    	_taskName = taskName;
    }
    
    public void setTaskName(String taskName) {
       _taskName = taskName;
    }
    
    /**
     * Returns true at 6.0 and above, so 6.1 passes and 5.1 does not. CommandLine and the command
     * builders use it to decide on elevation.
     */
    public static boolean isOsVistaOrLater(double version){
    	return version >= VISTA_VERSION;
    }
    
    public String getTaskName() {
        return _taskName;
     }
    
    public void setTaskID(long taskID){
        _taskID = taskID;
    }
    
    public long getTaskID(){
        return _taskID;
    }
    
    public TaskTriggerData getTrigger(){
        return _trigger;
    }
    
    public void setTrigger(TaskTriggerData trigger){
        _trigger  = trigger;
    }
    
    public void setLastRunTime(Date d){
        _lastRunTime = d;
    }
    
    public void setNextRunTime(Date d){
        _nextRunTime = d;
    }
    
    public Date getLastRunTime(){
        return _lastRunTime;
    }
    
    public Date getNextRunTime(){
        return _nextRunTime;
    }

    public String getMethodName(){
        return _methodName;
    }
    
    public void setMethodName(String methodName){
        _methodName = methodName;
    }
    
    public boolean hasServerAction(){
        return false;
    }
    
    public boolean hasClientAction(){
        return false;
    }
    
    /**
     * Compares only the ids, so tasks of different subclasses that share an id are equal.
     */
    @Override
    public boolean equals(Object o){
        return (o instanceof Task && ((Task)o).getTaskID() == this.getTaskID());
    }

	public boolean isTobeRemoved() {
		return tobeRemoved;
	}

	public void setTobeRemoved(boolean tobeRemoved) {
		this.tobeRemoved = tobeRemoved;
	}
    
}
