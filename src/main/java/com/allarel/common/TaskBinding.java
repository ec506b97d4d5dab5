/*
 * Holder for one scheduled task as FileScheduler saves it: name, group, Runnable and Trigger.
 * XStream writes the private fields by their names, so renaming a field breaks reading older
 * files.
 */
package com.allarel.common;

import org.quartz.Trigger;

public class TaskBinding {

    private String _taskname;
    private String _gropname;
    private Runnable _runnalbe;
    private Trigger _trigger;

    public String getTaskname() {
        return _taskname;
    }

    public void setTaskname(String taskname) {
        this._taskname = taskname;
    }

    public String getGropname() {
        return _gropname;
    }

    public void setGropname(String gropname) {
        this._gropname = gropname;
    }

    public Runnable getRunnalbe() {
        return _runnalbe;
    }

    public void setRunnalbe(Runnable runnalbe) {
        this._runnalbe = runnalbe;
    }

    public Trigger getTrigger() {
        return _trigger;
    }

    public void setTrigger(Trigger trigger) {
        this._trigger = trigger;
    }
}
