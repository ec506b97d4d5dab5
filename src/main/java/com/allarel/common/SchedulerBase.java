/*
 * Wraps a Quartz Scheduler that subclasses build from _properties, filled with defaults before any
 * subclass code runs. Each Runnable becomes a TaskJob whose data map carries it, so a firing
 * trigger runs it on a pool thread. Scheduling under an existing name and group replaces the old
 * job, and Quartz failures are logged, not thrown.
 */
package com.allarel.common;

import com.allarel.task.TaskTriggerData;
import com.allarel.util.SchedulerUtil;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;

public abstract class SchedulerBase {

    public static Logger _logger = Logger.getLogger(SchedulerBase.class.getName());

    protected Scheduler _scheduler;

    protected Properties _properties;

    {
        // An instance initializer runs before any constructor body, so subclass init methods find
        // the defaults ready.
        _properties = createProperties();
    }

    public void start() throws SchedulerException {
        _scheduler.start();
    }

    protected Properties createProperties()
    {
        Properties properties=new Properties();
        // A fire up to 6000 ms late still counts as on time; beyond that, the trigger's misfire
        // instruction decides.
        properties.put("org.quartz.jobStore.misfireThreshold","6000");
        properties.put("org.quartz.scheduler.instanceName","DefaultQuartzScheduler");
        properties.put("org.quartz.scheduler.rmi.export","false");
        properties.put("org.quartz.scheduler.rmi.proxy","false");
        properties.put("org.quartz.scheduler.wrapJobExecutionInUserTransaction","false");
        properties.put("org.quartz.threadPool.class","org.quartz.simpl.SimpleThreadPool");
        // At most 10 jobs run at once, and other due jobs wait for a free thread.
        properties.put("org.quartz.threadPool.threadCount","10");
        properties.put("org.quartz.threadPool.threadPriority","5");
        properties.put("org.quartz.threadPool.threadsInheritContextClassLoaderOfInitializingThread","true");
        return properties;
    }

    /**
     * The job name is the id as decimal text, e.g. 42 becomes "42", and the id is also written
     * into the trigger data. A null Runnable schedules nothing.
     */
    public void scheduleRunnable(long jobID, Runnable vRunnable, TaskTriggerData triggerData) {
        if (vRunnable == null) return;
        triggerData.setID(jobID);
        Trigger trigger = SchedulerUtil.dataToTrigger(triggerData);
        scheduleRunnable(jobID + "", vRunnable, trigger);
    }

    public void scheduleRunnable(long jobID, String group, Runnable vRunnable, TaskTriggerData triggerData) {
        if (vRunnable == null) return;
        triggerData.setID(jobID);
        Trigger trigger = SchedulerUtil.dataToTrigger(triggerData);
        scheduleRunnable(jobID + "", group, vRunnable, trigger);
    }

    public void scheduleRunnable(String vName, Runnable vRunnable, Trigger trigger) {
        // A null group makes Quartz use its default group.
        scheduleRunnable(vName, null, vRunnable, trigger);
    }

    public void scheduleRunnable(String vName, String vGroup, Runnable vRunnable, Trigger vTrigger) {
        try {
            JobDetail jobDetail = _scheduler.getJobDetail(vName, vGroup);
            if (jobDetail != null) {
                // The old job is deleted first because scheduleJob rejects a name and group that
                // already exist.
                _scheduler.deleteJob(vName, vGroup);
                jobDetail = new JobDetail(vName, vGroup, TaskJob.class);
                jobDetail.getJobDataMap().put(TaskJob.RUNNABLE, vRunnable);
                _scheduler.scheduleJob(jobDetail, vTrigger);
            } else {
                jobDetail = new JobDetail(vName, vGroup, TaskJob.class);
                jobDetail.getJobDataMap().put(TaskJob.RUNNABLE, vRunnable);
                _scheduler.scheduleJob(jobDetail, vTrigger);
            }
        } catch (SchedulerException e) {
            _logger.log(Level.SEVERE, "", e);
        }
    }

    public void removeTask(String vName) {
        removeTask(vName, null);
    }

    public void removeTask(String vName, String vGroup) {
        try {
            // Deleting a job also unschedules its triggers.
            _scheduler.deleteJob(vName, vGroup);
        } catch (SchedulerException e) {
            _logger.log(Level.SEVERE, "", e);
        }
    }

    public Trigger getTrigger(String triggerName, String groupName) throws SchedulerException {
        return _scheduler.getTrigger(triggerName, groupName);
    }

    public String[] getTaskNames() throws SchedulerException {
        // Only the group named tasks is listed, so jobs in the default group are left out.
        return _scheduler.getJobNames("tasks");
    }
}
