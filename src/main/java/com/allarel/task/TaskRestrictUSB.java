/*
 * Sets the Start value of a USB service key under HKEY_LOCAL_MACHINE through reg.vbs, choosing the
 * key from the restriction's USB type. With no RestrictionUSB, or with a type that has no key, the
 * list is empty. Otherwise it holds the registry script and, when a restart is needed, a restart
 * line after it.
 */
package com.allarel.task;

import com.allarel.web.common.RestrictionUSB;

import java.util.ArrayList;
import java.util.List;

public class TaskRestrictUSB extends CmdTask {
	private RestrictionUSB _restrictionUSB;

	public RestrictionUSB getRestrictionUSB() {
		return _restrictionUSB;
	}

	public void setRestrictionUSB(RestrictionUSB restrictionUSB) {
		_restrictionUSB = restrictionUSB;
	}

	/**
	 * Type 1 maps to usbhub and type 2 to USBSTOR. Anything else returns null, which
	 * getCommandLines treats as nothing to do.
	 */
	private String getRegSubKeyByUSBType(int usbType) {
		switch (usbType) {
		case 1:
			return "SYSTEM\\CurrentControlSet\\Services\\usbhub";
		case 2:
			return "SYSTEM\\CurrentControlSet\\Services\\USBSTOR";
		default:
			return null;
		}
	}

	public List<CommandLine> getCommandLines(double osVersion,
			String... args) {
		List<CommandLine> cmdLines = new ArrayList<CommandLine>();
		if (_restrictionUSB != null) {
			String regSubKey = getRegSubKeyByUSBType(this._restrictionUSB
					.getRestrictionUSBType());

			if (regSubKey != null) {
				Script script = new Script();
				script.setElevation(osVersion);
				script.setFileName("\"" + RUN_PATH_BASE + "reg.vbs\"");
				script.addParam("0");
				script.addParam("HKEY_LOCAL_MACHINE");
				script.addParam(regSubKey);
				script.addParam("Start");
				if (_restrictionUSB.isAllowRun())
					script.addParam("1");
				else
					// value: 3 for manual mode 4 for disabled mode
					script.addParam("4");
				script.addParam("REG_DWORD");
				cmdLines.add(script);
				// The restart line follows the registry script in the list. It is always
				// shutdown.exe -r -t 120 with the fixed comment, independent of any
				// TaskRemoteShutdown settings.
				if (_restrictionUSB.isNeedRestart()) {
					// create shutdown.exe command line automatically
					CommandLine cmdLine = new CommandLine();
					cmdLine.setExe("shutdown.exe");
					cmdLine.addParam("-r");
					cmdLine.addParam("-t");
					cmdLine.addParam("" + 120);
					cmdLine.addParam("-c");
					cmdLine.addParam("Desktop Agent Action");
					cmdLines.add(cmdLine);
				}

			}
		}
		return cmdLines;
	}
}
