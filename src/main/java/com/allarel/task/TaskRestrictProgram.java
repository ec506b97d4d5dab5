/*
 * Passes a program name to the DisallowRun.vbs script, preceded by the word ADD or DELETE.
 * getCommandLines maps RestrictionProgram action 1 to DELETE and action 2 to ADD. Any other
 * action, or no RestrictionProgram at all, yields an empty list.
 */
package com.allarel.task;

import com.allarel.web.common.RestrictionProgram;

import java.util.ArrayList;
import java.util.List;

public class TaskRestrictProgram extends CmdTask {
	private RestrictionProgram _restrictionProgram;

	public RestrictionProgram getRestrictionProgram() {
		return _restrictionProgram;
	}

	public void setRestrictionProgram(RestrictionProgram restrictionProgram) {
		_restrictionProgram = restrictionProgram;
	}

	public List<CommandLine> getCommandLines(double osVersion,
			String... args) {
		List<CommandLine> cmdLines = new ArrayList<CommandLine>();
		if (_restrictionProgram != null) {
			String restrictionAction = null;
			if (1 == _restrictionProgram
					.getAction()) {
				// delete restriction item
				restrictionAction = "DELETE";
			}
			else if (2 == _restrictionProgram
					.getAction()) {
				// add restriction item
				restrictionAction = "ADD";
			}

			// Null here means the action was neither 1 nor 2, so no script is built and the list
			// stays empty.
			if (restrictionAction != null) {
				Script script = new Script();
				script.setElevation(osVersion);
				script.setFileName("\"" + RUN_PATH_BASE + "DisallowRun.vbs\"");
				script.addParam(restrictionAction);
				script.addParam(_restrictionProgram.getProgramName());
				cmdLines.add(script);
			}
		}
		return cmdLines;
	}
}
