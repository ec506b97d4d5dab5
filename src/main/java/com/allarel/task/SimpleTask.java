/*
 * Task that holds a list of command lines added one at a time. getCommandLines returns that same
 * list, not a copy.
 */
package com.allarel.task;

import java.util.ArrayList;
import java.util.List;

public class SimpleTask extends Task {
    private List<CommandLine> _commands = new ArrayList<CommandLine>();

    public SimpleTask() {
    }

    public void addCommand(CommandLine cmd) {
        _commands.add(cmd);
    }

    public List<CommandLine> getCommandLines() {
        return _commands;
    }
}
