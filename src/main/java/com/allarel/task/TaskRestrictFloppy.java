/*
 * Writes the Start value of the Flpydisk service key under HKEY_LOCAL_MACHINE through reg.vbs, in
 * TaskRegistry's action-0 parameter order. A null policy gives an empty list; otherwise the list
 * holds one REG_DWORD script line.
 */
package com.allarel.task;

import com.allarel.web.common.RestrictionPolicy;

import java.util.ArrayList;
import java.util.List;

public class TaskRestrictFloppy extends CmdTask {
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
			final String regSubKey = "SYSTEM\\CurrentControlSet\\Services\\Flpydisk\\";
			Script script = new Script();
			script.setElevation(osVersion);
			script.setFileName("\"" + RUN_PATH_BASE + "reg.vbs\"");
			script.addParam("0");
			script.addParam("HKEY_LOCAL_MACHINE");
			script.addParam(regSubKey);
			script.addParam("Start");
			// Allowed writes 1 and refused writes 4. The subkey is passed without added quotes,
			// unlike the subkey TaskRegistry passes through addQuotedParam.
			if (_restrictionPolicy.isAllowRun())
				script.addParam("1");
			else
				// value: 3 for manual mode 4 for disabled mode
				script.addParam("4");
			script.addParam("REG_DWORD");
			cmdLines.add(script);
		}
		return cmdLines;
	}
}
