/*
 * Exercises the task model classes through their setters and getters. Small builders (file,
 * script, deployment) assemble FileInfo, CustomScript and Deployment values, so each test reads as
 * inputs and expected results. The tests cover how command lines are rendered, which remote files
 * a package gathers from its scripts, and how a deployment folds agent statuses into one status.
 * They also cover how trigger data parses start times and names months.
 */
package com.allarel.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TaskModelTest {

    /**
     * Gives a FileInfo with only its name set, which is all the name-based assertions compare.
     */
    static FileInfo file(String name) {
        FileInfo f = new FileInfo();
        f.setName(name);
        return f;
    }

    /**
     * Each extra argument becomes a remote file in the given order; with none, the script still
     * gets an empty list rather than no list.
     */
    static CustomScript script(String command, String... files) {
        CustomScript s = new CustomScript();
        s.setCommand(command);
        List<FileInfo> list = new ArrayList<>();
        for (String f : files) {
            list.add(file(f));
        }
        s.setRemoteFiles(list);
        return s;
    }

    /**
     * Reduces files to their names so list order can be compared directly.
     */
    static List<String> names(List<FileInfo> files) {
        List<String> out = new ArrayList<>();
        files.forEach(f -> out.add(f.getName()));
        return out;
    }

    @Test
    public void commandLineForms() {
        CommandLine cmd = new CommandLine();
        cmd.setExe("run.exe");
        cmd.addParam("-a");
        cmd.addQuotedParam("b c");
        // The quoted parameter keeps its quotes as a single element, and toString puts a space
        // after every element, trailing one included.
        assertEquals(Arrays.asList("run.exe", "-a", "\"b c\""), cmd.command());
        assertEquals("run.exe -a \"b c\" ", cmd.toString());
        // Each setClientPath call prefixes the current exe, so "bin" then "C:/tools/" builds
        // C:/tools/bin/run.exe; swapping the two calls would give a different path.
        cmd.setClientPath("bin");
        cmd.setClientPath("C:/tools/");
        assertEquals("C:/tools/bin/run.exe", cmd.getExe());

        Script script = new Script();
        script.setFileName("s.vbs");
        script.addParam("1");
        script.setClientPath("scripts");
        // A Script runs through cscript with //nologo, and its client path is joined to the file
        // name with a slash.
        assertEquals(Arrays.asList("cscript", "//nologo", "scripts/s.vbs", "1"), script.command());

        RemoteScript remote = new RemoteScript();
        remote.setFiles(Arrays.asList(file("r.vbs"), file("lib.vbs")));
        remote.addParam("x");
        // Only the first remote file goes on the command line; lib.vbs is carried in the list but
        // not run.
        assertEquals(Arrays.asList("cscript", "//nologo", "r.vbs", "x"), remote.command());

        CustomScript custom = script("fix.bat /q");
        custom.setElevate(true);
        CommandLine line = custom.asCommandLine();
        // The whole command text stays one element, not split at the space, and the elevate flag
        // carries over to the command line.
        assertEquals(Arrays.asList("fix.bat /q"), line.command());
        assertTrue(line.isElevationRequired());
    }

    @Test
    public void elevationStartsAtVista() {
        CommandLine cmd = new CommandLine();
        // 5.2 is expected not to need elevation, while Task.VISTA_VERSION itself does, so the
        // bound is inclusive.
        cmd.setElevation(5.2);
        assertFalse(cmd.isElevationRequired());
        cmd.setElevation(Task.VISTA_VERSION);
        assertTrue(cmd.isElevationRequired());
    }

    @Test
    public void packagesListTheirRemoteFiles() {
        MSIInstallOptions install = new MSIInstallOptions();
        install.setBeforeInstallScript(script("a", "a1", "a2"));
        install.setAfterInstallScript(script("b", "b1"));
        MSIInstallOptions uninstall = new MSIInstallOptions();
        uninstall.setAfterInstallScript(script("c", "c1"));
        MSIPackage msi = new MSIPackage();
        msi.setMsiFile(file("app.msi"));
        msi.setInstallOptions(install);
        msi.setUninstallOptions(uninstall);
        // The expected order is the package file, then the install before and after scripts, then
        // the uninstall scripts; an options object with no script set adds nothing.
        assertEquals(Arrays.asList("app.msi", "a1", "a2", "b1", "c1"), names(msi.getRemoteFiles()));

        EXEInstallOptions exeInstall = new EXEInstallOptions();
        exeInstall.setAfterInstallScript(script("b", "b1"));
        EXEInstallOptions exeUninstall = new EXEInstallOptions();
        exeUninstall.setBeforeInstallScript(script("c", "c1"));
        EXEPackage exe = new EXEPackage();
        exe.setRemoteFiles(Arrays.asList(file("setup.exe"), file("data.cab")));
        exe.setInstallOptions(exeInstall);
        exe.setUninstallOptions(exeUninstall);
        assertEquals(Arrays.asList("setup.exe", "data.cab", "b1", "c1"), names(exe.getRemoteFiles()));
        // A package with nothing set yields an empty list rather than failing.
        assertEquals(0, new EXEPackage().getRemoteFiles().size());
    }

    @Test
    public void agentMethodAndSide() {
        // Each row holds a task, its expected method name, its server action and its client
        // action; the base Task has no method and neither action.
        Object[][] cases = {
                {new ScanTask(), "scan", false, true},
                {new AgentConfigTask(), "setAlertSettings", true, true},
                {new TaskService(), "executeCommandLineTasks", false, true},
                {new Task(), null, false, false},
        };
        for (Object[] c : cases) {
            Task task = (Task) c[0];
            assertEquals(c[1], task.getMethodName());
            assertEquals(c[2], task.hasServerAction());
            assertEquals(c[3], task.hasClientAction());
        }
        SimpleTask simple = new SimpleTask();
        simple.setMethodName("custom");
        CommandLine cmd = new CommandLine();
        simple.addCommand(cmd);
        assertEquals("custom", simple.getMethodName());
        assertEquals(Arrays.asList(cmd), simple.getCommandLines());
        // Adding a command line to a SimpleTask does not make it report a client action.
        assertFalse(simple.hasClientAction());
    }

    static Deployment deployment(int... statuses) {
        List<Task4Agent> list = new ArrayList<>();
        for (int s : statuses) {
            // The second argument is the task's position in the list; the status set next is what
            // the deployment combines.
            Task4Agent t = new Task4Agent(1, list.size());
            t.setStatus(s);
            list.add(t);
        }
        Deployment d = new Deployment();
        d.setTasksStatus(list);
        return d;
    }

    @Test
    public void deploymentStatusCombinesAgents() {
        int ready = Task4Agent.STATUS_READY, got = Task4Agent.STATUS_GOT, failed = Task4Agent.STATUS_FAILED,
                ok = Task4Agent.STATUS_OK;
        // No agents and all-ready agents both give 0. Ready next to ok, or failed next to got,
        // gives PROCESSING. Agents that agree on ok or failed give that status, and ok mixed with
        // failed gives EXECUTED.
        assertEquals(0, deployment().getStatus());
        assertEquals(0, deployment(ready, ready).getStatus());
        assertEquals(Task4Agent.DEPLOY_STATUS_PROCESSING, deployment(ready, ok).getStatus());
        assertEquals(Task4Agent.DEPLOY_STATUS_PROCESSING, deployment(failed, got).getStatus());
        assertEquals(ok, deployment(ok, ok).getStatus());
        assertEquals(failed, deployment(failed, failed).getStatus());
        assertEquals(Task4Agent.DEPLOY_STATUS_EXECUTED, deployment(ok, failed).getStatus());
    }

    @Test
    public void startTimeParsing() {
        TaskTriggerDataOnce once = new TaskTriggerDataOnce();
        // Spaces are dropped and numbers lose leading zeros, so " 9: 05:0" becomes 9:5:0.
        once.setStartTime(" 9: 05:0");
        assertEquals("9:5:0", once.getStartTime().toString());
        // Two fields, four fields, a non-number and null are each ignored, leaving the last good
        // time in place.
        for (String bad : new String[] {"10:30", "1:2:3:4", "ten:30:00", null}) {
            once.setStartTime(bad);
            assertEquals("9:5:0", once.getStartTime().toString());
        }
    }

    @Test
    public void monthlyAppliesMonths() {
        TaskTriggerDataMonthly monthly = new TaskTriggerDataMonthly();
        assertEquals("", monthly.getAppliesMonths(", "));
        monthly.setMonths(new ArrayList<>(Arrays.asList(1, 9, 10, 13, 12)));
        // Month 13 has no name and leaves an empty slot between separators, and months come out in
        // the order given, not sorted.
        assertEquals("january, september, october, , december", monthly.getAppliesMonths(", "));
    }
}
