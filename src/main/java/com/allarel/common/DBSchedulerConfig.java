/*
 * Collects Quartz settings for a JDBC job store whose data source entries are named quartzstore.
 * Each setter writes one property key, and getProperties returns the live object rather than a
 * copy.
 */
package com.allarel.common;

import java.util.Properties;

import org.quartz.impl.jdbcjobstore.JobStoreTX;

public class DBSchedulerConfig {
    private Properties _properties = new Properties();

    public DBSchedulerConfig() {
        // The defaults are JobStoreTX and a user name for quartzstore; setStoreClass replaces the
        // class.
        _properties.put("org.quartz.jobStore.class", JobStoreTX.class.getName());
        _properties.put("org.quartz.dataSource.quartzstore.user", "sa");
    }

    public void setStoreClass(String className) {
        _properties.put("org.quartz.jobStore.class", className);
    }

    public void setTablePrefix(String pre) {
        _properties.put("org.quartz.jobStore.tablePrefix", pre);
    }

    /**
     * This names the data source the job store uses, while the driver and URL setters fill only
     * the quartzstore entry, so the two match only when ds is quartzstore.
     */
    public void setDataSource(String ds) {
        _properties.put("org.quartz.jobStore.dataSource", ds);
    }

    public void setDataSourceDriver(String className) {
        _properties.put("org.quartz.dataSource.quartzstore.driver", className);
    }

    public void setURL(String url) {
        _properties.put("org.quartz.dataSource.quartzstore.URL", url);
    }

    public void setInstanceName(String instanceName) {
        _properties.put("org.quartz.scheduler.instanceName", instanceName);
    }

    public Properties getProperties() {
        return _properties;
    }
}
