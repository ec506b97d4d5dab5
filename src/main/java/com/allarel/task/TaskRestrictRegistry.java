/*
 * Sets the DisableRegistryTools value under HKEY_CURRENT_USER through reg.vbs, in TaskRegistry's
 * action-0 parameter order, as a REG_DWORD. No RestrictionPolicy means an empty list; otherwise
 * the list holds one script line.
 */
package com.allarel.task;

import com.allarel.web.common.RestrictionPolicy;

import java.util.ArrayList;
import java.util.List;

public class TaskRestrictRegistry extends CmdTask {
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
			Script script = new Script();
			script.setElevation(osVersion);
			script.setFileName("\"" + RUN_PATH_BASE + "reg.vbs\"");
			script.addParam("0");
			script.addParam("HKEY_CURRENT_USER");
			script.addParam("\\Software\\Microsoft\\Windows\\CurrentVersion\\Policies\\System\\");
			script.addParam("DisableRegistryTools");
			// Allowed maps to 0 and refused to 1, the reverse of the Start values the CD-ROM,
			// floppy and USB tasks write for the same flag.
			if (_restrictionPolicy.isAllowRun()) // allow run
				script.addParam("0");
			else // Not allow run
				script.addParam("1");
			script.addParam("REG_DWORD");
			cmdLines.add(script);
		}
		return cmdLines;
	}

}
