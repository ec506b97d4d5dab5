/*
 * Writes the Start value of the Cdrom service key under HKEY_LOCAL_MACHINE through reg.vbs. It
 * uses the same parameter order as TaskRegistry's action 0: action, hive, subkey, value name,
 * data, type. With no policy set the list is empty; otherwise it holds one script line.
 */
package com.allarel.task;

import com.allarel.web.common.RestrictionPolicy;

import java.util.ArrayList;
import java.util.List;

public class TaskRestrictCDRom extends CmdTask {
	private RestrictionPolicy _restrictionPolicy;

	public RestrictionPolicy getRestrictionPolicy() {
		return _restrictionPolicy;
	}

	public void setRestrictionPolicy(RestrictionPolicy restrictionPolicy) {
		_restrictionPolicy = restrictionPolicy;
	}

	public List<CommandLine> getCommandLines(double osVersion,
			String... args) {
		List<CommandLine> cmdLines = new ArrayList<CommandLine>();
		if (_restrictionPolicy != null) {
			final String regSubKey = "SYSTEM\\CurrentControlSet\\Services\\Cdrom\\";
			Script script = new Script();
			script.setElevation(osVersion);
			script.setFileName("\"" + RUN_PATH_BASE + "reg.vbs\"");
			script.addParam("0");
			script.addParam("HKEY_LOCAL_MACHINE");
			script.addParam(regSubKey);
			script.addParam("Start");
			// An allowed policy writes 1, and a refused one writes 4.
			if (_restrictionPolicy.isAllowRun())
				script.addParam("1");
			else
				// value: 3 for manual
				// 4 for disabled
				script.addParam("4");
			script.addParam("REG_DWORD");
			cmdLines.add(script);
		}
		return cmdLines;
	}
}
