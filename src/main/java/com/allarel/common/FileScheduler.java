/*
 * Keeps a file in step with the scheduled Runnables so they outlast a restart. Every schedule,
 * removal and trigger completion rewrites the whole task map as XML, and start() reloads the file
 * and reschedules the tasks that can still fire. A trigger listener, attached by name to each
 * trigger scheduled here, stores a task's advanced trigger after each fire or drops the task once
 * it is done. This object's lock guards the map and the file.
 */
package com.allarel.common;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.apache.commons.io.FileUtils;
import org.quartz.JobExecutionContext;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.listeners.TriggerListenerSupport;

public class FileScheduler extends MemScheduler {

    /**
     * Keyed by task name alone, so one name used in two groups keeps a single entry.
     */
    protected Map<String, TaskBinding> _tasks = new HashMap<String, TaskBinding>();
    protected File _file;

    public FileScheduler(File f) {

        _file = f;
        try {
            // _scheduler already exists here because MemScheduler's constructor runs first.
            _scheduler.addTriggerListener(new TriggerListenerSupport() {
                public String getName() {
                    return "file_scheduler_trigger_listener";
                }

                public void triggerComplete(Trigger trigger, JobExecutionContext context, int triggerInstructionCode) {
                    // on a worker thread: the tasks and the file are shared with the scheduling threads
                    synchronized (FileScheduler.this) {
                        if (!trigger.mayFireAgain()) {
                            removeTask(context.getJobDetail().getName(), context.getJobDetail().getGroup());
                        } else {
                            TaskBinding task = _tasks.get(context.getJobDetail().getName());
                            // Storing the fired trigger keeps its advanced next fire time in the
                            // file.
                            task.setTrigger(trigger);
                            write();
                        }
                    }
                }
            });
        } catch (SchedulerException e) {
            _logger.log(Level.SEVERE, e.getMessage());
        }
    }

    public synchronized void scheduleRunnable(String vName, String vGroup, Runnable vRunnable, Trigger vTrigger) {
        vTrigger.setMisfireInstruction(2);
        if (_tasks.containsKey(vName)) {
            removeTask(vName, vGroup);
        }
        // Removing before adding leaves the name attached once, even when a trigger read back from
        // the file already carries it.
        vTrigger.removeTriggerListener("file_scheduler_trigger_listener");
        vTrigger.addTriggerListener("file_scheduler_trigger_listener");
        super.scheduleRunnable(vName, vGroup, vRunnable, vTrigger);
        TaskBinding binding = new TaskBinding();
        binding.setTaskname(vName);
        binding.setGropname(vGroup);
        binding.setRunnalbe(vRunnable);
        binding.setTrigger(vTrigger);
        _tasks.put(vName, binding);
        write();
    }

    protected void checkExpiredTasks() {
        // The loop iterates a copy, because removing from _tasks while iterating its values would
        // throw.
        List<TaskBinding> bindings = new ArrayList<TaskBinding>(_tasks.values());
        for (TaskBinding binding : bindings) {
            if (!binding.getTrigger().mayFireAgain()) {
                _tasks.remove(binding.getTaskname());
            }
        }
    }

    protected void write() {
        checkExpiredTasks();
        String xml = ObjectXMLConvertor.getInstance().toXML(_tasks);
        try {
            // This overwrites the whole file each time. An IO failure is only logged, and the
            // in-memory map stays as it is.
            FileUtils.writeStringToFile(_file, xml);
        } catch (IOException e) {
            _logger.log(Level.SEVERE, e.getMessage());
        }
    }

    public synchronized void removeTask(String vName, String vGroup) {
        super.removeTask(vName, vGroup);
        _tasks.remove(vName);
        write();
    }

    protected void read() {
        if (_file.exists()) {
            try {
                String xml = FileUtils.readFileToString(_file);
                if (xml != null) {
                    HashMap<String, TaskBinding> tasks = (HashMap<String, TaskBinding>)ObjectXMLConvertor.getInstance().fromXML(xml);
                    for (TaskBinding task : tasks.values()) {
                        Trigger trigger = task.getTrigger();
                        if (trigger.mayFireAgain()) {
                            scheduleRunnable(task.getTaskname(), task.getGropname(), task.getRunnalbe(), trigger);
                        }
                    }
                }
            } catch (Exception e) {
                _logger.log(Level.SEVERE, e.getMessage());
                // Any failure, such as bad XML or a wrong type, deletes the file along with every
                // task saved in it.
                _file.delete();
            }
        }
    }

    @Override
    public void start() throws SchedulerException {
        // Reading before super.start() registers the saved tasks while no trigger can fire yet.
        read();
        super.start();
    }
}
