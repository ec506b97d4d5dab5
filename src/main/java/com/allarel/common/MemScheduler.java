/*
 * Quartz scheduler built from SchedulerBase's defaults alone. With no store class set, it uses
 * Quartz's default in-memory job store, and it is created but not started.
 */
package com.allarel.common;

import java.util.logging.Level;

import org.quartz.SchedulerException;
import org.quartz.impl.StdSchedulerFactory;

public class MemScheduler extends SchedulerBase {

    public MemScheduler() {
        init();
    }


    protected void init() {
        try {
            StdSchedulerFactory schedulerFactory = new StdSchedulerFactory(_properties);
            _scheduler = schedulerFactory.getScheduler();
        } catch (SchedulerException e) {
            _logger.log(Level.SEVERE, "", e);
        }
    }
}
