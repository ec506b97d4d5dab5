/*
 * Turns a list of Reg entries into command lines that run the reg.vbs script, one line per entry
 * whose action is 0 to 3. setRegs supplies the list, and getCommandLines walks it in order, so the
 * returned lines keep the order of the entries. Actions 0 and 1 pass the hive, subkey, value name,
 * data and type. Actions 2 and 3 pass only the hive and subkey, and any other action yields no
 * line.
 */
package com.allarel.task;

import com.allarel.web.common.Reg;

import java.util.ArrayList;
import java.util.List;

public class TaskRegistry extends CmdTask {

	public static final String[] HKEYS = { "HKEY_CURRENT_USER",
			"HKEY_LOCAL_MACHINE", "HKEY_CLASSES_ROOT", "HKEY_USERS",
			"HKEY_CURRENT_CONFIG" };

	/**
	 * DATA_TYPES and DATA_DISPLAY_TYPES line up by index, so REG_DWORD at index 3 pairs with the
	 * label DWORD.
	 */
	public static final String[] DATA_TYPES = { "REG_SZ", "REG_EXPAND_SZ",
			"REG_BINARY", "REG_DWORD", "REG_MULTI_SZ" };

	public static final String[] DATA_DISPLAY_TYPES = { "String",
			"Expandable String", "Binary", "DWORD", "Multi-String" };

	public static final int[] ACTIONS = { 0, 1, 2, 3 };

	private List<Reg> _regs = new ArrayList();

	@Override
	public List<CommandLine> getCommandLines(double osVersion, String... args) {
		List<CommandLine> cmdLines = new ArrayList();

		for (Reg reg : _regs) {

			switch (reg.getAction()) {
			case 0:
			case 1:
				// actions that carry a value: name, data and type
				Script cmdLine = new Script();
				cmdLine.setFileName("\"" + RUN_PATH_BASE + "reg.vbs\"");
				// The action number is the first parameter after the file name, so action 1 gives
				// "1" followed by the hive and the quoted subkey.
				cmdLine.addParam(reg.getAction() + "");

				String hkey = reg.getHkey();

				cmdLine.setElevation(osVersion);

				cmdLine.addParam(hkey);

				cmdLine.addQuotedParam(reg.getSubkey());

				cmdLine.addQuotedParam(reg.getValue().getName());

				cmdLine.addQuotedParam(String.valueOf(reg.getValue().getData()));

				cmdLine.addParam(reg.getValue().getType());

				cmdLines.add(cmdLine);
				break;
			case 2:
			case 3:
				// actions that only need the key
				cmdLine = new Script();
				cmdLine.setFileName("\"" + RUN_PATH_BASE + "reg.vbs\"");
				cmdLine.addParam(reg.getAction() + "");

				hkey = reg.getHkey();

				cmdLine.setElevation(osVersion);

				cmdLine.addParam(hkey);

				cmdLine.addQuotedParam(reg.getSubkey());

				cmdLines.add(cmdLine);
			}

		}

		return cmdLines;
	}

	/**
	 * setRegs keeps the caller's list itself, so later changes to that list show up in the next
	 * getCommandLines call.
	 */
	public void setRegs(List<Reg> regs) {
		_regs = regs;
	}

	public List<Reg> getRegs() {
		return _regs;
	}
}
