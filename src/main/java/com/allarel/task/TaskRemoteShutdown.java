/*
 * Builds the Windows command lines that shut down, restart, hibernate, suspend or lock the
 * machine, chosen by the stored operation. Setters fill in the timeout, message, operation and
 * mode, and getCommandLines reads them at call time, ignoring its osVersion and args. The private
 * getCommandLines(int) dispatches to one builder per operation. Shutdown, restart and lock each
 * give one line, hibernate and stand-by give two, and an unknown operation gives an empty list.
 */
package com.allarel.task;

import java.util.ArrayList;
import java.util.List;

public class TaskRemoteShutdown extends CmdTask {
	public static final int OP_SHUTDOWN = 0;
	public static final int OP_RESTART = 1;
	public static final int OP_HIBERNATE = 2;
	public static final int OP_STAND_BY = 3;
	public static final int OP_LOCK_COMPUTER = 4;

	// define operation mode
	public static final int OP_MODE_NORMAL = 0;
	public static final int OP_MODE_FORCE = 1;
	/**
	 * Seconds passed to shutdown after -t; 30 unless setTimeout changes it.
	 */
	private int _timeout = 30;
	private String _message;
	// operation mode and operation, defaults are normal mode and shutdown
	private int _operationMode = OP_MODE_NORMAL;
	private int _operation = OP_SHUTDOWN;

	public TaskRemoteShutdown() {
		super();
	}

	public TaskRemoteShutdown(String taskName) {
		super(taskName);
	}

	/**
	 * Only OP_MODE_FORCE turns on -f; any other mode value, not just OP_MODE_NORMAL, acts as
	 * normal.
	 */
	private boolean isForceModel(int operationMode) {
		return operationMode == OP_MODE_FORCE;
	}

	private List<CommandLine> getCommandLines(int operationType) {
		List<CommandLine> cmdLines = new ArrayList<CommandLine>();
		switch (operationType) {
		case OP_SHUTDOWN:
			cmdLines.add(getCloseComputerCommandLine(false));
			break;
		case OP_RESTART:
			cmdLines.add(getCloseComputerCommandLine(true));
			break;
		case OP_HIBERNATE:
			cmdLines.addAll(getSuspandComputerCommandLine(true));
			break;
		case OP_STAND_BY:
			cmdLines.addAll(getSuspandComputerCommandLine(false));
			break;
		case OP_LOCK_COMPUTER:
			cmdLines.add(getLockComputerCommandLine());
		default:
		}
		return cmdLines;
	}

	// create lock computer command line
	private CommandLine getLockComputerCommandLine() {
		CommandLine cmdLine = new CommandLine();
		cmdLine.setExe("rundll32.exe");
		cmdLine.addParam("user32.dll,LockWorkStation");
		return cmdLine;
	}

	// used to create hibernate,stand by and etc. command lines
	private List<CommandLine> getSuspandComputerCommandLine(
			boolean isHibernate) {
		// The powercfg line is listed before the suspend call, so hibernation is switched on for
		// hibernate and off for stand-by before SetSuspendState runs.
		List<CommandLine> cmdLines = new ArrayList<CommandLine>();
		// hibernate on or off
		CommandLine cmdLine = new CommandLine();
		cmdLine.setExe("powercfg.exe");
		cmdLine.addParam("/hibernate");
		if (isHibernate)
			cmdLine.addParam("on");
		else
			cmdLine.addParam("off");
		cmdLines.add(cmdLine);

		// suspand computer
		cmdLine = new CommandLine();
		cmdLine.setExe("rundll32.exe");
		cmdLine.addParam("powrprof.dll,SetSuspendState");
		cmdLines.add(cmdLine);
		return cmdLines;
	}

	/**
	 * For a restart in force mode with timeout 60 and message "Bye" this builds shutdown -r -f -t
	 * 60 -c "Bye"; with the defaults it builds shutdown -s -t 30.
	 */
	private CommandLine getCloseComputerCommandLine(boolean isRestart) {
		CommandLine cmdLine = new CommandLine();
		cmdLine.setExe("shutdown");
		if (isRestart)
			cmdLine.addParam("-r");
		else
			cmdLine.addParam("-s");
		if (isForceModel(_operationMode)) {
			cmdLine.addParam("-f");
		}
		cmdLine.addParam("-t");
		cmdLine.addParam(_timeout + "");
		// A null or all-blank message adds no -c. A non-blank one is wrapped in double quotes,
		// untrimmed, so it stays one argument.
		if (_message != null && _message.trim().length() > 0) {
			cmdLine.addParam("-c");
			cmdLine.addParam("\"" + this._message + "\"");
		}
		return cmdLine;
	}

	public List<CommandLine> getCommandLines(double osVersion,
			String... args) {
		List<CommandLine> cmdLines = new ArrayList<CommandLine>();
		cmdLines.addAll(this.getCommandLines(_operation));
		return cmdLines;
	}

	public void setTimeout(int timeout) {
		_timeout = timeout;
	}

	public int getTimeout() {
		return _timeout;
	}

	public void setMessage(String msg) {
		_message = msg;
	}

	public String getMessage() {
		return _message;
	}

	public void setOperation(int operation) {
		this._operation = operation;
	}

	public void setOperationMode(int operationMode) {
		this._operationMode = operationMode;
	}

	public int getOperation() {
		return this._operation;
	}

	public int getOperationMode() {
		return this._operationMode;
	}

}
