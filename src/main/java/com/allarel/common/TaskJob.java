/*
 * Quartz job class that runs the Runnable stored under RUNNABLE in its job data map on the worker
 * thread. If nothing is stored there, or the value is not a Runnable, the job silently does
 * nothing.
 */
package com.allarel.common;

import java.io.Serializable;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class TaskJob implements Job, Serializable {

    public static final String RUNNABLE = "RUNNABLE";

    public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {
        Object task = jobExecutionContext.getJobDetail().getJobDataMap().get(RUNNABLE);
        if (task instanceof Runnable) {
            ((Runnable) task).run();
        }
    }
}
