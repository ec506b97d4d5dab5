/*
 * Turns each Service into up to two service.vbs script lines: one that sets its start mode, then
 * one that starts or stops it. Start modes 0, 1 and 2 map to Automatic, Manual and Disabled, and
 * actions 0 and 1 map to START and STOP. Any other value skips that line, and a null service list
 * gives an empty result.
 */
package com.allarel.task;

import com.allarel.web.common.Service;

import java.util.ArrayList;
import java.util.List;

public class TaskService extends CmdTask {
	private List<Service> _services;

	public void setServices(List<Service> services) {
		this._services = services;
	}

	public List<Service> getServices() {
		return this._services;
	}

	public List<CommandLine> getCommandLines(double osVersion,
			String... args) {
		List<CommandLine> cmdLines = new ArrayList<CommandLine>();

		if (_services != null) {
			for (Service service : _services) {
				String startMode = null;

				if (service.getStartMode() == 0)
					startMode = "Automatic";
				else if (service.getStartMode() == 1)
					startMode = "Manual";
				else if (service.getStartMode() == 2)
					startMode = "Disabled";

				Script cmdLine = null;
				// The XMODE line is added before START or STOP. For a service with mode 2 and
				// action 1, the list gets XMODE, name, Disabled and then STOP, name.
				if (startMode != null) {
					cmdLine = new Script();
					cmdLine.setElevation(osVersion);
					cmdLine.setFileName("\"" + RUN_PATH_BASE + "service.vbs\"");
					cmdLine.addParam("XMODE");
					cmdLine.addParam(service.getName());
					cmdLine.addParam(startMode);

					cmdLines.add(cmdLine);
				}

				if (service.getAction() == 0) {
					cmdLine = new Script();
					cmdLine.setElevation(osVersion);
					cmdLine.setFileName("\"" + RUN_PATH_BASE + "service.vbs\"");
					cmdLine.addParam("START");
					cmdLine.addParam(service.getName());
					cmdLines.add(cmdLine);
				} else if (service.getAction() == 1) {
					cmdLine = new Script();
					cmdLine.setElevation(osVersion);
					cmdLine.setFileName("\"" + RUN_PATH_BASE + "service.vbs\"");
					cmdLine.addParam("STOP");
					cmdLine.addParam(service.getName());
					cmdLines.add(cmdLine);
				}
			}
		}

		return cmdLines;
	}
}
