// The library as a caller uses it: a deployment's command lines for one OS version, then a file
// scheduler that runs a task now and keeps a daily one in its file.
// Run after `mvn -B verify`:
//     java -cp "target/classes:$(cat target/classpath.txt)" example/Example.java 6.1 /tmp/tasks.xml

import com.allarel.common.FileScheduler;
import com.allarel.task.CmdTask;
import com.allarel.task.CommandLine;
import com.allarel.task.Deployment;
import com.allarel.task.Task;
import com.allarel.task.TaskRegistry;
import com.allarel.task.TaskRemoteShutdown;
import com.allarel.task.TaskService;
import com.allarel.task.TaskTriggerData;
import com.allarel.task.TaskTriggerDataDaily;
import com.allarel.web.common.Reg;
import com.allarel.web.common.Service;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Runs one small deployment and one file scheduler from the command line. The first argument is
 * the OS version and the second is the scheduler's file. A missing argument throws
 * ArrayIndexOutOfBoundsException.
 */
public class Example {
    /**
     * Count of one, so the first Report to run releases main's await. A later countDown from the
     * daily task leaves the latch at zero.
     */
    static final CountDownLatch RAN = new CountDownLatch(1);

    public static class Report implements Runnable {
        private final String _text;

        Report(String text) {
            _text = text;
        }

        public void run() {
            System.out.println("ran: " + _text);
            RAN.countDown();
        }
    }

    public static void main(String[] args) throws Exception {
        double osVersion = Double.parseDouble(args[0]);
        File file = new File(args[1]);

        TaskRemoteShutdown restart = new TaskRemoteShutdown("restart");
        restart.setOperation(TaskRemoteShutdown.OP_RESTART);
        restart.setMessage("Restarting for updates");

        Service spooler = new Service();
        spooler.setName("Spooler");
        spooler.setStartMode(1);
        spooler.setAction(1);
        TaskService stopService = new TaskService();
        stopService.setTaskName("stop service");
        stopService.setServices(List.of(spooler));

        Reg.RegValue value = new Reg.RegValue();
        value.setName("Level");
        value.setData("3");
        value.setType("REG_DWORD");
        Reg reg = new Reg();
        reg.setAction(0);
        reg.setHkey("HKEY_LOCAL_MACHINE");
        reg.setSubkey("SOFTWARE\\Acme");
        reg.setValue(value);
        TaskRegistry setValue = new TaskRegistry();
        setValue.setTaskName("set registry value");
        setValue.setRegs(List.of(reg));

        Deployment deployment = new Deployment();
        deployment.setName("maintenance");
        // The List.of items are copied into an ArrayList, so the deployment holds a list that can
        // be changed.
        deployment.setTasks(new ArrayList<Task>(List.of(restart, stopService, setValue)));
        for (Task task : deployment.getTasks()) {
            System.out.println(task.getTaskName() + ":");
            // The cast throws ClassCastException for any task in the list that is not a CmdTask.
            // The same osVersion value is passed to every task.
            for (CommandLine line : ((CmdTask) task).getCommandLines(osVersion)) {
                System.out.println("  " + (line.isElevationRequired() ? "[elevated] " : "") + String.join(" ", line.command()));
            }
        }

        FileScheduler scheduler = new FileScheduler(file);
        // The scheduler is started before the two tasks are scheduled.
        scheduler.start();
        // Id 1 with the shared NOW trigger, and id 2 with a daily trigger at 9:00:00 starting
        // today. The file check below looks for id 1 as "<string>1</string>".
        scheduler.scheduleRunnable(1, new Report("inventory scan"), TaskTriggerData.NOW);
        TaskTriggerDataDaily daily = new TaskTriggerDataDaily();
        daily.setStartDate(new Date());
        daily.setStartTime("9:00:00");
        scheduler.scheduleRunnable(2, new Report("daily clean-up"), daily);

        // Waits only for the first Report. The daily one may not have run by the time the file is
        // printed.
        RAN.await();
        // the finished task leaves the file once its trigger is complete
        String xml = Files.readString(file.toPath());
        // Polls at most 50 times at 100 ms, about 5 seconds, while id 1 is still in the file. It
        // then prints whatever the file holds, so id 1 may still appear.
        for (int i = 0; i < 50 && xml.contains("<string>1</string>"); i++) {
            Thread.sleep(100);
            xml = Files.readString(file.toPath());
        }
        System.out.println(file + ":");
        System.out.println(xml);
        // Ends the JVM while the scheduler is still started, instead of waiting on its threads.
        System.exit(0);
    }
}
