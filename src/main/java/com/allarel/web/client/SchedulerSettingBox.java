/*
 * Form box holding a date field and a time field, whose values getTriggerData turns into one-time
 * trigger data.
 */
package com.allarel.web.client;

import com.allarel.task.TaskTriggerData;
import com.allarel.task.TaskTriggerDataOnce;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.form.DateField;
import com.extjs.gxt.ui.client.widget.form.Time;
import com.extjs.gxt.ui.client.widget.form.TimeField;

/**
 * The date and the time of day that a scheduled task starts at.
 */
public class SchedulerSettingBox extends LayoutContainer {
    private DateField _dateField = new DateField();
    private TimeField _timeField = new TimeField();

    public SchedulerSettingBox() {
        add(_dateField);
        add(_timeField);
    }

    /**
     * Builds a new TaskTriggerDataOnce on each call. An empty time field leaves the start time
     * unset. Seconds are always 0, because only hours and minutes are read, so 14:30 gives
     * 14:30:0.
     */
    public TaskTriggerDataOnce getTriggerData() {
        TaskTriggerDataOnce data = new TaskTriggerDataOnce();
        data.setStartDate(_dateField.getValue());
        Time time = _timeField.getValue();
        if (time != null) {
            data.setStartTime(new TaskTriggerData.TaskStartTime(time.getHour(), time.getMinutes(), 0));
        }
        return data;
    }
}
