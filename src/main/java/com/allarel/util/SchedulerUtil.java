/*
 * Builds a Quartz trigger from a task's trigger data and names it by the data's ID. Daily and
 * monthly data become cron triggers, once data becomes a simple trigger at a computed instant, and
 * any other data becomes a simple trigger firing now. Each cron expression starts with the start
 * time's second, minute and hour. A ParseException from a bad expression is rethrown as
 * IllegalArgumentException.
 */
package com.allarel.util;

import com.allarel.task.TaskTriggerData;
import com.allarel.task.TaskTriggerDataDaily;
import com.allarel.task.TaskTriggerDataMonthly;
import com.allarel.task.TaskTriggerDataOnce;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.quartz.CronTrigger;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;

/**
 * Turns the trigger data of a task into a Quartz trigger named by the data's id.
 */
public class SchedulerUtil {

    public static Trigger dataToTrigger(TaskTriggerData data) {
        String name = data.getID() + "";
        // With no start time, a default TaskStartTime supplies the second, minute and hour used in
        // the cron prefix.
        TaskTriggerData.TaskStartTime time = data.getStartTime();
        if (time == null) {
            time = new TaskTriggerData.TaskStartTime();
        }
        String at = time.getSecond() + " " + time.getMinute() + " " + time.getHour();
        try {
            if (data instanceof TaskTriggerDataDaily) {
                TaskTriggerDataDaily daily = (TaskTriggerDataDaily) data;
                // A start time of 9:00:00 with PERFORM_WEEKDAYS gives "0 0 9 ? * MON-FRI". Any
                // other mode gives "*" for every day. The start date is passed as the earliest
                // start.
                String days = daily.getPerformMode() == TaskTriggerDataDaily.PERFORM_WEEKDAYS ? "MON-FRI" : "*";
                return cronTrigger(name, at + " ? * " + days, daily.getStartDate());
            } else if (data instanceof TaskTriggerDataOnce) {
                Calendar cal = Calendar.getInstance();
                Date startDate = ((TaskTriggerDataOnce) data).getStartDate();
                if (startDate != null) {
                    cal.setTime(startDate);
                }
                // Tests the data's own start time, not the default from above. With no start time,
                // the calendar keeps the date's time of day, or the current time when there is no
                // date either.
                if (data.getStartTime() != null) {
                    cal.set(Calendar.HOUR_OF_DAY, time.getHour());
                    cal.set(Calendar.MINUTE, time.getMinute());
                    cal.set(Calendar.SECOND, time.getSecond());
                    cal.set(Calendar.MILLISECOND, 0);
                }
                return new SimpleTrigger(name, null, cal.getTime());
            } else if (data instanceof TaskTriggerDataMonthly) {
                TaskTriggerDataMonthly monthly = (TaskTriggerDataMonthly) data;
                String months = joinMonths(monthly.getMonths());
                if (monthly.getPerformOnMode() == TaskTriggerDataMonthly.PERFORM_ON_DAY) {
                    return cronTrigger(name, at + " " + monthly.getDay() + " " + months + " ?", null);
                }
                // When not PERFORM_ON_DAY, fires on the first occurrence of the firstDay weekday
                // in each listed month. For example, 9:00:00, firstDay 2 and months [1, 7] give "0
                // 0 9 ? 1,7 2#1".
                return cronTrigger(name, at + " ? " + months + " " + monthly.getFirstDay() + "#1", null);
            }
        } catch (ParseException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        // Reached for NOW and any other kind of trigger data, which gives a simple trigger at the
        // current instant.
        return new SimpleTrigger(name, null, new Date());
    }

    private static Trigger cronTrigger(String name, String expression, Date notBefore) throws ParseException {
        CronTrigger trigger = new CronTrigger(name, null, expression);
        // Sets the start time only when notBefore lies in the future. A null or past date keeps
        // the trigger's own start.
        if (notBefore != null && notBefore.after(new Date())) {
            trigger.setStartTime(notBefore);
        }
        return trigger;
    }

    private static String joinMonths(List<Integer> months) {
        // A null or empty list means every month, "*". Otherwise the months are joined by commas,
        // so [3, 6] gives "3,6".
        if (months == null || months.isEmpty()) {
            return "*";
        }
        StringBuffer buf = new StringBuffer();
        for (Integer month : months) {
            if (buf.length() > 0) {
                buf.append(",");
            }
            buf.append(month);
        }
        return buf.toString();
    }
}
