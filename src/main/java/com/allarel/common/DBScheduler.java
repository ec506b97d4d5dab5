/*
 * Builds a Quartz scheduler from a DBSchedulerConfig's properties laid over the defaults that
 * SchedulerBase prepares.
 */
package com.allarel.common;

import java.util.Properties;
import java.util.logging.Level;

import org.quartz.SchedulerException;
import org.quartz.impl.StdSchedulerFactory;

public class DBScheduler extends SchedulerBase {

    public DBScheduler(DBSchedulerConfig config) {
        Properties properties = config.getProperties();
        init(properties);
    }

    protected void init(Properties properties) {
        try {
            // Config keys override same-named defaults, e.g. a set instanceName replaces
            // DefaultQuartzScheduler.
            _properties.putAll(properties);
            StdSchedulerFactory schedulerFactory = new StdSchedulerFactory(_properties);
            _scheduler = schedulerFactory.getScheduler();
        } catch (SchedulerException e) {
            // A failure is only logged, and _scheduler stays unset.
            _logger.log(Level.SEVERE, "", e);
        }
    }
}
