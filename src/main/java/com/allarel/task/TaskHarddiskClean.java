/*
 * Always returns exactly one elevated command that runs cleandisk.bat; osVersion affects only the
 * elevation, and args are ignored.
 */
package com.allarel.task;

import java.util.ArrayList;
import java.util.List;

public class TaskHarddiskClean extends TaskSystemTool
{
    public TaskHarddiskClean( )
    {
    }

    public TaskHarddiskClean( String toolName )
    {
        super( toolName );
    }

    @Override public List<CommandLine> getCommandLines( double osVersion, String... args )
    {
        List<CommandLine> cmdLines = new ArrayList<>( );

        //  Run the disk clean-up script.
        CommandLine cmd = new CommandLine( );
        // The ${AGENT_HOME} placeholder is passed on literally and is not expanded here.
        cmd.setSingleCommand( "${AGENT_HOME}\\scripts\\cleandisk.bat" );
        cmd.setElevation( osVersion );
        cmdLines.add( cmd );

        return cmdLines;
    }
}
