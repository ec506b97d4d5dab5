/*
 * Checks that the three scheduler kinds (memory, file and database) store, time and run tasks
 * built from trigger data. Jobs are Mark runnables whose latches live in a static map, so a job
 * rebuilt from a file or database still signals the latch the test waits on. fireTimes walks a
 * Quartz trigger forward from the end of 2030 to list its next fire times for exact comparison.
 * The file and database tests schedule with one scheduler that is never started, shut it down,
 * then start a second scheduler on the same store and expect it to pick the stored tasks up.
 */
package com.allarel.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.allarel.task.TaskTriggerData;
import com.allarel.task.TaskTriggerDataDaily;
import com.allarel.task.TaskTriggerDataMonthly;
import com.allarel.task.TaskTriggerDataOnce;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.quartz.Trigger;

public class SchedulerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A job that counts down its latch; it is found by its key after XML or Java serialization. */
    public static class Mark implements Runnable, Serializable {
        /**
         * Static so that a copy rebuilt from XML or Java serialization finds the same latch by its
         * key. The constructor replaces any latch already under that key, so each Mark must be
         * built before its task is scheduled.
         */
        static final Map<String, CountDownLatch> RUNS = new ConcurrentHashMap<>();
        private final String _key;

        Mark(String key) {
            _key = key;
            RUNS.put(key, new CountDownLatch(1));
        }

        public void run() {
            RUNS.get(_key).countDown();
        }

        boolean ran() throws InterruptedException {
            // Waits at most 15 seconds; false means the job did not run in that time, and the
            // tests turn that into a failed assertion.
            return RUNS.get(_key).await(15, TimeUnit.SECONDS);
        }
    }

    /**
     * Takes a one-based month and subtracts one for Calendar. clear() first zeroes milliseconds
     * and every unset field, so these dates compare equal to trigger fire times: date(2031, 1, 1,
     * 8, 15, 0) is 1 January 2031 08:15:00.000 local time.
     */
    static Date date(int y, int m, int d, int h, int min, int s) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(y, m - 1, d, h, min, s);
        return cal.getTime();
    }

    /**
     * Asks for the next fire after the previous one, starting at midnight on 31 December 2030. It
     * stops at n times or when the trigger has no later fire, so a one-shot trigger asked for 3
     * yields a list of one.
     */
    static List<Date> fireTimes(Trigger trigger, int n) {
        List<Date> times = new ArrayList<>();
        Date t = date(2030, 12, 31, 0, 0, 0);
        while (times.size() < n && (t = trigger.getFireTimeAfter(t)) != null) {
            times.add(t);
        }
        return times;
    }

    @Test
    public void memSchedulerRunsNowAndRemovesTasks() throws Exception {
        MemScheduler scheduler = new MemScheduler();
        // Started so that the NOW task really runs; ran() would time out otherwise.
        scheduler.start();
        try {
            Mark now = new Mark("now");
            scheduler.scheduleRunnable(1, now, TaskTriggerData.NOW);
            assertTrue(now.ran());

            TaskTriggerDataOnce once = new TaskTriggerDataOnce();
            once.setStartDate(date(2031, 1, 1, 0, 0, 0));
            once.setStartTime("10:30:15");
            scheduler.scheduleRunnable(2, "tasks", new Mark("once"), once);
            // The task is named by its id as a string; the "tasks" group is not part of the name,
            // and getTrigger finds it with a null group.
            assertArrayEquals(new String[] {"2"}, scheduler.getTaskNames());
            assertEquals(Arrays.asList(date(2031, 1, 1, 10, 30, 15)), fireTimes(scheduler.getTrigger("2", null), 3));
            scheduler.removeTask("2", "tasks");
            assertEquals(0, scheduler.getTaskNames().length);
            assertNull(scheduler.getTrigger("2", null));
        } finally {
            scheduler._scheduler.shutdown();
        }
    }

    static TaskTriggerDataDaily daily(int mode) {
        TaskTriggerDataDaily daily = new TaskTriggerDataDaily();
        daily.setStartDate(date(2031, 1, 1, 0, 0, 0));
        daily.setStartTime("8:15:0");
        daily.setPerformMode(mode);
        return daily;
    }

    static TaskTriggerDataMonthly monthly(int mode, Integer... months) {
        TaskTriggerDataMonthly monthly = new TaskTriggerDataMonthly();
        monthly.setStartTime("23:0:5");
        monthly.setPerformOnMode(mode);
        monthly.setDay(15);
        monthly.setMonths(new ArrayList<>(Arrays.asList(months)));
        return monthly;
    }

    @Test
    public void repeatingTriggersFireAtTheRightTimes() throws Exception {
        // The default PERFORM_ON_FIRST case below fires on Mondays; this one is limited to March
        // and April and moved to Fridays.
        TaskTriggerDataMonthly firstFriday = monthly(TaskTriggerDataMonthly.PERFORM_ON_FIRST, 3, 4);
        firstFriday.setFirstDay(Calendar.FRIDAY);
        // Each row pairs trigger data with its first fire times after 2030 ends. 1 January 2031 is
        // a Wednesday, so the weekday case skips Saturday the 4th and Sunday the 5th and goes to
        // Monday the 6th. The monthly case with no months runs every month, on 6 January, 3
        // February and 3 March. The Friday case gives 7 March, 4 April, then 5 March 2032.
        Object[][] cases = {
                {daily(TaskTriggerDataDaily.PERFORM_EACHDAY), new Date[] {date(2031, 1, 1, 8, 15, 0),
                        date(2031, 1, 2, 8, 15, 0), date(2031, 1, 3, 8, 15, 0), date(2031, 1, 4, 8, 15, 0)}},
                {daily(TaskTriggerDataDaily.PERFORM_WEEKDAYS), new Date[] {date(2031, 1, 1, 8, 15, 0),
                        date(2031, 1, 2, 8, 15, 0), date(2031, 1, 3, 8, 15, 0), date(2031, 1, 6, 8, 15, 0)}},
                {monthly(TaskTriggerDataMonthly.PERFORM_ON_DAY, 2, 8), new Date[] {date(2031, 2, 15, 23, 0, 5),
                        date(2031, 8, 15, 23, 0, 5), date(2032, 2, 15, 23, 0, 5)}},
                {monthly(TaskTriggerDataMonthly.PERFORM_ON_FIRST), new Date[] {date(2031, 1, 6, 23, 0, 5),
                        date(2031, 2, 3, 23, 0, 5), date(2031, 3, 3, 23, 0, 5)}},
                {firstFriday, new Date[] {date(2031, 3, 7, 23, 0, 5), date(2031, 4, 4, 23, 0, 5),
                        date(2032, 3, 5, 23, 0, 5)}},
        };
        // Never started, so no job fires; the test only reads the triggers the scheduler builds.
        MemScheduler scheduler = new MemScheduler();
        try {
            for (int i = 0; i < cases.length; i++) {
                Date[] expected = (Date[]) cases[i][1];
                // Ids from 10 up give every case its own task name for the lookup on the next
                // line.
                scheduler.scheduleRunnable(10 + i, new Mark("r" + i), (TaskTriggerData) cases[i][0]);
                Trigger trigger = scheduler.getTrigger((10 + i) + "", null);
                assertEquals("case " + i, Arrays.asList(expected), fireTimes(trigger, expected.length));
            }
        } finally {
            scheduler._scheduler.shutdown();
        }
    }

    @Test
    public void fileSchedulerSchedulesItsFileAgainAfterARestart() throws Exception {
        File file = new File(tmp.getRoot(), "tasks.xml");
        // Not started, so the NOW task is only written to the XML file and cannot run before the
        // restart; the latch count of 1 checked after shutdown shows this.
        FileScheduler first = new FileScheduler(file);
        Mark now = new Mark("file-now");
        first.scheduleRunnable(21, now, TaskTriggerData.NOW);
        first.scheduleRunnable(22, new Mark("file-daily"), daily(TaskTriggerDataDaily.PERFORM_EACHDAY));
        // Scheduling writes the file at once: each id appears as a string element, and the job's
        // class name is stored so the job can be rebuilt.
        String xml = new String(Files.readAllBytes(file.toPath()));
        assertTrue(xml.contains("<string>21</string>") && xml.contains("<string>22</string>"));
        assertTrue(xml.contains(Mark.class.getName()));
        first._scheduler.shutdown();
        assertEquals(1, Mark.RUNS.get("file-now").getCount());

        // A second scheduler on the same file loads both tasks. The rebuilt Mark keeps the key
        // "file-now", so it counts down the latch of the original object.
        FileScheduler second = new FileScheduler(file);
        second.start();
        try {
            assertTrue(now.ran());
            // The file may still hold id 21 when ran() returns, so poll every 100 ms for up to 10
            // seconds until the one-shot task is gone and the daily task remains.
            long end = System.currentTimeMillis() + 10000;
            do {
                Thread.sleep(100);
                xml = new String(Files.readAllBytes(file.toPath()));
            } while ((xml.contains("<string>21</string>") || !xml.contains("<string>22</string>"))
                    && System.currentTimeMillis() < end);
            assertFalse(xml.contains("<string>21</string>"));
            assertTrue(xml.contains("<string>22</string>"));
            // The daily task's first fire, 2031-01-01 08:15, is still in the future, so the reload
            // keeps it as the next fire time.
            assertEquals(date(2031, 1, 1, 8, 15, 0), second.getTrigger("22", null).getNextFireTime());
        } finally {
            second._scheduler.shutdown();
        }
    }

    @Test
    public void dbSchedulerKeepsJobsForTheNextScheduler() throws Exception {
        String url = "jdbc:hsqldb:mem:scheduler";
        // The Quartz tables must exist in the in-memory HSQLDB database before either scheduler
        // connects to it.
        String schema = new String(getClass().getResourceAsStream("/quartz-tables-hsqldb.sql").readAllBytes());
        try (Connection connection = DriverManager.getConnection(url, "sa", "");
                Statement statement = connection.createStatement()) {
            // A multiline regex removes whole comment lines, then the script is split on
            // semicolons. Blank pieces, such as the text after the last semicolon, are skipped.
            for (String sql : schema.replaceAll("(?m)^--.*$", "").split(";")) {
                if (!sql.isBlank()) {
                    statement.execute(sql);
                }
            }
        }
        // The config uses the same in-memory URL as the script above, so both schedulers share the
        // tables just created.
        DBSchedulerConfig config = new DBSchedulerConfig();
        config.setDataSource("quartzstore");
        config.setDataSourceDriver("org.hsqldb.jdbc.JDBCDriver");
        config.setURL(url);
        config.setTablePrefix("QRTZ_");
        config.setInstanceName("StoreTest");

        DBScheduler first = new DBScheduler(config);
        Mark mark = new Mark("db");
        // The first scheduler is never started, so the NOW task is only stored in the database.
        first.scheduleRunnable(31, "tasks", mark, TaskTriggerData.NOW);
        first._scheduler.shutdown();

        DBScheduler second = new DBScheduler(config);
        try {
            // Before it starts, the new scheduler already lists the stored task. Starting it then
            // fires the task and counts down the original Mark's latch.
            assertArrayEquals(new String[] {"31"}, second.getTaskNames());
            second.start();
            assertTrue(mark.ran());
        } finally {
            second._scheduler.shutdown();
        }
    }
}
