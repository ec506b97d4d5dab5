/*
 * Builds each agent task as the web client fills it and compares the exact command lines it yields
 * for an XP and a Vista version number. Most checks rest on two rules the cases show: a task
 * returns no lines when its settings are missing or its mode is unknown, and elevation is asked
 * for only from version 6.0 and only for lines that change the system. lines() renders each
 * CommandLine into one string, so a whole task is compared as a list of strings.
 */
package com.allarel.task;

import static org.junit.Assert.assertEquals;

import com.allarel.web.common.EnvPath;
import com.allarel.web.common.EnvVariable;
import com.allarel.web.common.FWPort;
import com.allarel.web.common.FirewallConfig;
import com.allarel.web.common.HarddiskCheckTool;
import com.allarel.web.common.HarddiskDefragmenterTool;
import com.allarel.web.common.IEConfig;
import com.allarel.web.common.PermissionConfig;
import com.allarel.web.common.PowerScheme;
import com.allarel.web.common.Reg;
import com.allarel.web.common.RestrictionPolicy;
import com.allarel.web.common.RestrictionProgram;
import com.allarel.web.common.RestrictionUSB;
import com.allarel.web.common.Service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Each task filled as the web client fills it; a line is the command() the agent runs, its parts
 * joined by "|", with "^" in front when it asks for elevation.
 */
public class TaskCommandLinesTest {
    /**
     * Version numbers passed to getCommandLines; elevation starts at 6.0, so 5.99 still gets none.
     */
    static final double XP = 5.1, VISTA = 6.0;
    /**
     * Prefix shared by every script run through cscript; the script name and closing quote follow
     * it.
     */
    static final String CS = "cscript|//nologo|\"${AGENT_HOME}/scripts/";

    /**
     * Prefixes "^" for an elevated line and joins the command's parts with "|", so ["netsh",
     * "firewall"] becomes "netsh|firewall".
     */
    static List<String> lines(CmdTask task, double os) {
        List<String> out = new ArrayList<>();
        for (CommandLine c : task.getCommandLines(os)) {
            out.add((c.isElevationRequired() ? "^" : "") + String.join("|", c.command()));
        }
        return out;
    }

    static void check(CmdTask task, double os, String... expected) {
        assertEquals(Arrays.asList(expected), lines(task, os));
    }

    static EnvVariable env(String type, String action, String name, String value) {
        EnvVariable e = new EnvVariable();
        e.setEnvType(type);
        e.setAction(action);
        e.setVariable(name);
        e.setValue(value);
        return e;
    }

    @Test
    public void envVariablesElevateSystemScopeFromVista() {
        TaskEnvVariable task = new TaskEnvVariable();
        task.addEnvVariables(Arrays.asList(env(EnvVariable.ENV_SYSTEM, "SET", "JAVA_HOME", "C:\\Program Files\\jdk"),
                env("USER", "DELETE", "TMP", "")));
        check(task, VISTA, "^" + CS + "envvar.vbs\"|SYSTEM|SET|\"JAVA_HOME\"|\"C:\\Program Files\\jdk\"",
                CS + "envvar.vbs\"|USER|DELETE|\"TMP\"|\"\"");
        // Just below 6.0 the same system-scope line loses its elevation mark.
        assertEquals(CS + "envvar.vbs\"|SYSTEM|SET|\"JAVA_HOME\"|\"C:\\Program Files\\jdk\"", lines(task, 5.99).get(0));
    }

    @Test
    public void envPath() {
        TaskEnvPath task = new TaskEnvPath();
        // With no path set, the task yields no lines at all.
        check(task, VISTA);
        EnvPath path = new EnvPath();
        path.setType(EnvVariable.ENV_SYSTEM);
        path.setName("PATH");
        path.setPath("C:\\tools");
        task.setEnvPath(path);
        check(task, VISTA, "^" + CS + "envvar.vbs\"|SYSTEM|SET_PATH|PATH|\"C:\\tools\"");
    }

    static FWPort port(String name, int number, boolean blocked) {
        FWPort p = new FWPort();
        p.setName(name);
        p.setProtocal("TCP");
        p.setPort(number);
        p.setBlocked(blocked);
        return p;
    }

    @Test
    public void firewallOpmodeAndPortRules() {
        FirewallConfig config = new FirewallConfig();
        config.setFirewallOn(true);
        config.setPorts(Arrays.asList(port("web", 80, true), port("ssh", 22, false)));
        TaskFirewallConfig task = new TaskFirewallConfig();
        task.setFirewall(config);
        // On Vista each port gets a delete rule followed by an add rule with block or allow, after
        // the opmode line.
        check(task, VISTA, "^netsh|firewall|set|opmode|enable",
                "^netsh|advfirewall firewall|delete rule|name=\"web\"|dir=in|protocol=TCP|localport=80",
                "^netsh|advfirewall firewall|add rule|name=\"web\"|dir=in|action=block|protocol=TCP|localport=80",
                "^netsh|advfirewall firewall|delete rule|name=\"ssh\"|dir=in|protocol=TCP|localport=22",
                "^netsh|advfirewall firewall|add rule|name=\"ssh\"|dir=in|action=allow|protocol=TCP|localport=22");
        config.setFirewallOn(false);
        // On XP a blocked port only deletes its port opening, an allowed port adds one with its
        // name last, and nothing is elevated.
        check(task, XP, "netsh|firewall|set|opmode|disable",
                "netsh|firewall|delete|portopening|protocol=TCP|port=80",
                "netsh|firewall|add|portopening|TCP|22|\"ssh\"");
        config.setFirewallOn(null);
        config.setPorts(null);
        // With neither an on/off value nor ports, nothing is produced.
        check(task, XP);
    }

    @Test
    public void harddiskTools() {
        HarddiskCheckTool check = new HarddiskCheckTool();
        check.setVolumeIndex(2);
        check.setFixErrors(true);
        check.setVerboseMode(true);
        check.setQuickCheck(true);
        TaskHarddiskCheck chk = new TaskHarddiskCheck("chkdsk");
        chk.setHarddiskCheckTool(check);
        // Flags come in the order /r (fix errors), /v (verbose), /q (quick), after the volume
        // index.
        check(chk, VISTA, "^" + CS + "chkdsk.vbs\"|2|/r|/v|/q");
        check.setFixErrors(false);
        check.setQuickCheck(false);
        check(chk, XP, CS + "chkdsk.vbs\"|2|/v");

        List<CommandLine> clean = new TaskHarddiskClean("clean").getCommandLines(VISTA);
        assertEquals(1, clean.size());
        // Disk cleaning is a single command with a backslash path, elevated on Vista.
        assertEquals("${AGENT_HOME}\\scripts\\cleandisk.bat", clean.get(0).getSingleCommand());
        assertEquals(true, clean.get(0).isElevationRequired());

        HarddiskDefragmenterTool defrag = new HarddiskDefragmenterTool();
        defrag.setVolume("C:");
        defrag.setAnalyzeDefragmentationLevel(true);
        defrag.setForceDefragmentation(true);
        defrag.setVerboseMode(true);
        TaskHarddiskDefrag def = new TaskHarddiskDefrag();
        def.setSystemTool(defrag);
        // Flags follow the volume in the order -a (analyze), -f (force), -v (verbose).
        check(def, VISTA, "^defrag.exe|C:|-a|-f|-v");
        defrag.setAnalyzeDefragmentationLevel(false);
        defrag.setVerboseMode(false);
        check(def, XP, "defrag.exe|C:|-f");
    }

    @Test
    public void ieConfigProxyBypassAndHomePage() {
        String settings = "\"Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings\"";
        IEConfig.IEProxy proxy = new IEConfig.IEProxy();
        proxy.setEnableProxy(true);
        proxy.setProxyServer("proxy.corp");
        proxy.setProxyPort(8080);
        proxy.setByPassStatus(1);
        proxy.setProxyOverride("*.corp");
        IEConfig config = new IEConfig();
        config.setProxy(proxy);
        config.setHomePage("http://intranet");
        TaskIEConfig task = new TaskIEConfig();
        task.setIEConfig(config);
        // These lines write to HKCU and are never elevated, even on Vista.
        check(task, VISTA, CS + "reg.vbs\"|0|HKCU|" + settings + "|ProxyEnable|1|REG_DWORD",
                CS + "reg.vbs\"|0|HKCU|" + settings + "|ProxyServer|proxy.corp:8080|REG_SZ",
                CS + "ieByPass.vbs\"|1|\"*.corp\"",
                CS + "reg.vbs\"|0|HKCU|\"Software\\Microsoft\\Internet Explorer\\Main\"|\"Start Page\"|http://intranet");
        proxy.setEnableProxy(false);
        proxy.setByPassStatus(7);
        proxy.setProxyOverride(null);
        config.setHomePage(null);
        // A disabled proxy drops the ProxyServer line, status 7 is sent as 0 with the null
        // override as empty quoted text, and a null home page drops its line.
        check(task, VISTA, CS + "reg.vbs\"|0|HKCU|" + settings + "|ProxyEnable|0|REG_DWORD", CS + "ieByPass.vbs\"|0|\"\"");
    }

    static MSIInstallOptions msiOptions(MSIInstallOptions.RestartMode mode, String more) {
        MSIInstallOptions o = new MSIInstallOptions();
        o.setRestartMode(mode);
        o.setMoreParams(more);
        return o;
    }

    @Test
    public void msiInstallAndUninstall() {
        MSIInstallOptions install = msiOptions(MSIInstallOptions.RestartMode.NO_RESTART, "ALLUSERS=1");
        install.setBeforeInstallScript(TaskModelTest.script("prep.bat"));
        install.setAfterInstallScript(TaskModelTest.script("post.bat"));
        MSIPackage pack = new MSIPackage();
        pack.setFilename("app.msi");
        pack.setFileSource(SoftwarePackage.FileSource.Repository);
        pack.setInstallOptions(install);
        pack.setUninstallOptions(msiOptions(MSIInstallOptions.RestartMode.FORCE_RESTART, null));
        TaskInstallUninstallProgram task = new TaskInstallUninstallProgram();
        task.setPack(pack);
        // The before script, msiexec and the after script come in that order, and only msiexec is
        // elevated. A Repository file is read from the agent's temp folder.
        check(task, VISTA, "prep.bat", "^msiexec | /i|\"${AGENT_HOME}\\temp\\app.msi\"| /qn| /norestart|ALLUSERS=1", "post.bat");

        task.setOperation(TaskInstallUninstallProgram.Operation.UNINSTALL);
        // Uninstall switches to /x and the uninstall options; their null extra parameters leave an
        // empty last part.
        check(task, VISTA, "^msiexec | /x|\"${AGENT_HOME}\\temp\\app.msi\"| /qn| /forcerestart|");

        pack.setFilename("\\\\srv\\share\\app.msi");
        pack.setFileSource(SoftwarePackage.FileSource.UNCPath);
        // A UNC source is used as given instead of the temp-folder path.
        check(task, XP, "msiexec | /x|\"\\\\srv\\share\\app.msi\"| /qn| /forcerestart|");
    }

    @Test
    public void msiRunsAsAnotherUserBeforeVistaOnly() {
        MSIPackage pack = new MSIPackage();
        pack.setFilename("app.msi");
        pack.setFileSource(SoftwarePackage.FileSource.Repository);
        pack.setInstallOptions(msiOptions(MSIInstallOptions.RestartMode.PROMPT_RESTART_WHEN_NECESSARY, null));
        pack.setUninstallOptions(msiOptions(MSIInstallOptions.RestartMode.NO_RESTART, "/l log.txt"));
        TaskInstallUninstallProgram task = new TaskInstallUninstallProgram();
        task.setPack(pack);
        task.setRunAsUsername("admin");
        task.setRunAsPassword("pw");
        // Fixed pieces of the run-as wrapper line; the domain is empty because none is set.
        String runas = "\"${AGENT_HOME}\\tools\\lsrunas\"|/user:admin|/password:pw|/domain:|";
        String runPath = "|/runpath:\"${AGENT_HOME}\\temp\\\"";
        // On XP a run-as user turns the install into one wrapper line with the whole msiexec
        // command quoted. On Vista the run-as user is ignored and the usual elevated line is
        // produced.
        check(task, XP, runas + "/command:\"msiexec /i app.msi /qn /promptrestart \"" + runPath);
        check(task, VISTA, "^msiexec | /i|\"${AGENT_HOME}\\temp\\app.msi\"| /qn| /promptrestart|");
        task.setOperation(TaskInstallUninstallProgram.Operation.UNINSTALL);
        check(task, XP, runas + "/command:\"msiexec /x app.msi /qn /norestart /l log.txt\"" + runPath);
    }

    @Test
    public void exeInstallAndUninstall() {
        EXEInstallOptions install = new EXEInstallOptions();
        install.setCommand("setup.exe /S");
        install.setBeforeInstallScript(TaskModelTest.script("prep.bat"));
        EXEInstallOptions uninstall = new EXEInstallOptions();
        uninstall.setCommand("uninst.exe /S");
        uninstall.setAfterInstallScript(TaskModelTest.script("cleanup.bat"));
        EXEPackage pack = new EXEPackage();
        pack.setInstallOptions(install);
        pack.setUninstallOptions(uninstall);
        TaskInstallUninstallProgram task = new TaskInstallUninstallProgram();
        task.setPack(pack);
        // Each operation uses its own options: install gives the before script then the elevated
        // command, and uninstall on XP gives the command then its after script.
        check(task, VISTA, "prep.bat", "^setup.exe /S");
        task.setOperation(TaskInstallUninstallProgram.Operation.UNINSTALL);
        check(task, XP, "uninst.exe /S", "cleanup.bat");
    }

    static PermissionConfig permission(String user, String path, int action, Integer... permissions) {
        PermissionConfig p = new PermissionConfig();
        p.setUser(user);
        p.setFilePath(path);
        p.setAction(action);
        p.setPermissions(new ArrayList<>(Arrays.asList(permissions)));
        return p;
    }

    @Test
    public void permissionsSkipIncompleteConfigs() {
        TaskPermission task = new TaskPermission();
        // Skipped entries are a blank user, a null path, an empty permission list and a null
        // config, so eight configs yield four lines.
        task.setPermissionConfigs(Arrays.asList(permission("bob", "C:\\data", 1, 10),
                permission(" ", "C:\\data", 1, 10), permission("bob", null, 1, 10), permission("bob", "C:\\data", 1),
                null, permission("ann", "D:\\docs", 2, 4, 10), permission("eve", "E:\\", 3, 6),
                permission("joe", "D:\\pay", 1, 11)));
        // Action 1 with permission 10 gives /G and F; action 2 with 4 and 10 gives /P and R;
        // action 3 with 6 gives /R and W; permission 11 gives /D with the user alone.
        check(task, XP, "cacls.exe|C:\\data|/t|/e|/G|bob:F", "cacls.exe|D:\\docs|/t|/e|/P|ann:R",
                "cacls.exe|E:\\|/t|/e|/R|eve:W", "cacls.exe|D:\\pay|/t|/e|/D|joe");
    }

    @Test
    public void powerSchemeUsesPowercfgFromVista() {
        PowerScheme scheme = new PowerScheme();
        scheme.setCloseMonitorTimeout(10);
        scheme.setCloseHardDiskTimeout(20);
        scheme.setStandByTimeout(30);
        TaskPowerScheme task = new TaskPowerScheme();
        task.setScheme(scheme);
        // From Vista each timeout becomes two powercfg lines, with standby's DC line before AC. On
        // XP the three values go to one script line.
        check(task, VISTA, "powercfg.exe|-Change|-monitor-timeout-ac|10", "powercfg.exe|-Change|-monitor-timeout-dc|10",
                "powercfg.exe|-Change|-disk-timeout-ac|20", "powercfg.exe|-Change|-disk-timeout-dc|20",
                "powercfg.exe|-Change|-standby-timeout-dc|30", "powercfg.exe|-Change|-standby-timeout-ac|30");
        check(task, XP, CS + "power.vbs\"|10|20|30");
    }

    static Reg reg(int action, String data) {
        Reg.RegValue value = new Reg.RegValue();
        value.setName("Level");
        value.setData(data);
        value.setType("REG_DWORD");
        Reg r = new Reg();
        r.setAction(action);
        r.setHkey("HKEY_LOCAL_MACHINE");
        r.setSubkey("SOFTWARE\\Acme");
        r.setValue(value);
        return r;
    }

    @Test
    public void registryActions() {
        TaskRegistry task = new TaskRegistry();
        // Actions 0 and 1 send name, data and type; 2 and 3 send only the key; action 4 produces
        // no line, so five entries yield four lines.
        task.setRegs(Arrays.asList(reg(0, "3"), reg(1, null), reg(2, "3"), reg(3, "3"), reg(4, "3")));
        String key = "|HKEY_LOCAL_MACHINE|\"SOFTWARE\\Acme\"";
        check(task, VISTA, "^" + CS + "reg.vbs\"|0" + key + "|\"Level\"|\"3\"|REG_DWORD",
                "^" + CS + "reg.vbs\"|1" + key + "|\"Level\"|\"null\"|REG_DWORD",
                "^" + CS + "reg.vbs\"|2" + key, "^" + CS + "reg.vbs\"|3" + key);
    }

    @Test
    public void remoteShutdownOperations() {
        TaskRemoteShutdown task = new TaskRemoteShutdown("off");
        // A new task shuts down with a 30-second timeout.
        check(task, VISTA, "shutdown|-s|-t|30");
        task.setOperation(TaskRemoteShutdown.OP_RESTART);
        task.setOperationMode(TaskRemoteShutdown.OP_MODE_FORCE);
        task.setTimeout(60);
        task.setMessage("Back soon");
        check(task, VISTA, "shutdown|-r|-f|-t|60|-c|\"Back soon\"");
        task.setOperation(TaskRemoteShutdown.OP_SHUTDOWN);
        task.setMessage("  ");
        // A blank message is left out, and the XP line is not elevated.
        check(task, XP, "shutdown|-s|-f|-t|60");
        task.setOperation(TaskRemoteShutdown.OP_HIBERNATE);
        // Hibernate first turns hibernation on, while stand-by turns it off before calling the
        // same suspend entry.
        check(task, XP, "powercfg.exe|/hibernate|on", "rundll32.exe|powrprof.dll,SetSuspendState");
        task.setOperation(TaskRemoteShutdown.OP_STAND_BY);
        check(task, XP, "powercfg.exe|/hibernate|off", "rundll32.exe|powrprof.dll,SetSuspendState");
        task.setOperation(TaskRemoteShutdown.OP_LOCK_COMPUTER);
        check(task, XP, "rundll32.exe|user32.dll,LockWorkStation");
        task.setOperation(9);
        // An unknown operation yields no lines.
        check(task, XP);
    }

    static RestrictionPolicy policy(boolean allow) {
        RestrictionPolicy p = new RestrictionPolicy();
        p.setAllowRun(allow);
        return p;
    }

    @Test
    public void restrictions() {
        String reg = CS + "reg.vbs\"|0|";
        TaskRestrictCDRom cd = new TaskRestrictCDRom();
        // With no restriction policy set, nothing is produced.
        check(cd, VISTA);
        cd.setRestrictionPolicy(policy(false));
        check(cd, VISTA, "^" + reg + "HKEY_LOCAL_MACHINE|SYSTEM\\CurrentControlSet\\Services\\Cdrom\\|Start|4|REG_DWORD");
        cd.setRestrictionPolicy(policy(true));
        check(cd, XP, reg + "HKEY_LOCAL_MACHINE|SYSTEM\\CurrentControlSet\\Services\\Cdrom\\|Start|1|REG_DWORD");

        TaskRestrictFloppy floppy = new TaskRestrictFloppy();
        floppy.setRestrictionPolicy(policy(false));
        check(floppy, VISTA, "^" + reg + "HKEY_LOCAL_MACHINE|SYSTEM\\CurrentControlSet\\Services\\Flpydisk\\|Start|4|REG_DWORD");

        TaskRestrictCommandLine cmd = new TaskRestrictCommandLine();
        cmd.setRestrictionPolicy(policy(false));
        check(cmd, VISTA, "^" + reg + "HKEY_CURRENT_USER|\\Software\\Policies\\Microsoft\\Windows\\System\\|DisableCMD|1|REG_DWORD");
        cmd.setRestrictionPolicy(policy(true));
        check(cmd, VISTA, "^" + reg + "HKEY_CURRENT_USER|\\Software\\Policies\\Microsoft\\Windows\\System\\|DisableCMD|0|REG_DWORD");

        TaskRestrictRegistry registry = new TaskRestrictRegistry();
        registry.setRestrictionPolicy(policy(false));
        check(registry, VISTA, "^" + reg + "HKEY_CURRENT_USER|\\Software\\Microsoft\\Windows\\CurrentVersion\\Policies\\System\\|DisableRegistryTools|1|REG_DWORD");

        RestrictionProgram program = new RestrictionProgram();
        program.setProgramName("game.exe");
        TaskRestrictProgram programs = new TaskRestrictProgram();
        programs.setRestrictionProgram(program);
        // Indexed by action: 1 deletes the program from the disallowed list, 2 adds it, and 0 and
        // 3 yield nothing.
        String[] actions = {null, "DELETE", "ADD", null};
        for (int action = 0; action < actions.length; action++) {
            program.setAction(action);
            assertEquals(actions[action] == null ? List.of() : List.of("^" + CS + "DisallowRun.vbs\"|" + actions[action] + "|game.exe"),
                    lines(programs, VISTA));
        }
    }

    @Test
    public void usbRestrictionWithRestart() {
        RestrictionUSB usb = new RestrictionUSB();
        usb.setRestrictionUSBType(2);
        usb.setNeedRestart(true);
        TaskRestrictUSB task = new TaskRestrictUSB();
        task.setRestrictionUSB(usb);
        // Type 2 disables the storage driver (Start 4), and the restart request adds an unelevated
        // shutdown line with a 120-second delay.
        check(task, VISTA, "^" + CS + "reg.vbs\"|0|HKEY_LOCAL_MACHINE|SYSTEM\\CurrentControlSet\\Services\\USBSTOR|Start|4|REG_DWORD",
                "shutdown.exe|-r|-t|120|-c|Desktop Agent Action");
        usb.setRestrictionUSBType(1);
        usb.setAllowRun(true);
        usb.setNeedRestart(false);
        // Type 1 with running allowed sets the hub driver's Start to 1; type 3 produces nothing.
        check(task, XP, CS + "reg.vbs\"|0|HKEY_LOCAL_MACHINE|SYSTEM\\CurrentControlSet\\Services\\usbhub|Start|1|REG_DWORD");
        usb.setRestrictionUSBType(3);
        check(task, XP);
    }

    static Service service(int startMode, int action) {
        Service s = new Service();
        s.setName("Spooler");
        s.setStartMode(startMode);
        s.setAction(action);
        return s;
    }

    @Test
    public void servicesStartModesAndActions() {
        TaskService task = new TaskService();
        check(task, VISTA);
        // Start modes 0, 1 and 2 give Automatic, Manual and Disabled, and mode 7 gives no XMODE
        // line. Action 0 starts the service and action 1 stops it, so five services yield six
        // lines.
        task.setServices(Arrays.asList(service(0, 0), service(1, 1), service(2, 5), service(7, 1), service(7, 7)));
        String svc = "^" + CS + "service.vbs\"|";
        check(task, VISTA, svc + "XMODE|Spooler|Automatic", svc + "START|Spooler", svc + "XMODE|Spooler|Manual",
                svc + "STOP|Spooler", svc + "XMODE|Spooler|Disabled", svc + "STOP|Spooler");
    }

    @Test
    public void customScriptsOneLineEach() {
        TaskCustomScript task = new TaskCustomScript();
        CustomScript elevated = TaskModelTest.script("a.bat", "cleanup.bat");
        elevated.setElevate(true);
        task.setScripts(Arrays.asList(elevated, TaskModelTest.script("b.vbs x")));
        // One line per script; the elevate flag adds the mark only on Vista.
        check(task, VISTA, "^a.bat", "b.vbs x");
        check(task, XP, "a.bat", "b.vbs x");
        // The second name passed to the script helper is carried as a file of the remote-file
        // line, not as a line of its own.
        RemoteFileCommandLine line = (RemoteFileCommandLine) task.getCommandLines(VISTA).get(0);
        assertEquals(Arrays.asList("cleanup.bat"), TaskModelTest.names(line.getFiles()));
    }
}
