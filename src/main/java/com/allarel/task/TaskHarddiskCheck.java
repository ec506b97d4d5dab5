/*
 * Builds at most one elevated Script that runs chkdsk.vbs from RUN_PATH_BASE for the configured
 * volume index. It appends /r, /v and /q in that fixed order for each enabled option. With no tool
 * set, the list stays empty.
 */
package com.allarel.task;

import com.allarel.web.common.HarddiskCheckTool;

import java.util.ArrayList;
import java.util.List;

public class TaskHarddiskCheck extends TaskSystemTool
{
    private HarddiskCheckTool _harddiskCheckTool;

    public TaskHarddiskCheck( )
    {
    }

    public HarddiskCheckTool getHarddiskCheckTool( )
    {
        return _harddiskCheckTool;
    }

    public void setHarddiskCheckTool( HarddiskCheckTool harddiskCheckTool )
    {
        _harddiskCheckTool = harddiskCheckTool;
    }

    public TaskHarddiskCheck( String toolName )
    {
        super( toolName );
    }

    @Override public List<CommandLine> getCommandLines( double osVersion, String... args )
    {
        List<CommandLine> cmdLines = new ArrayList<>( );

        if ( _harddiskCheckTool != null )
        {
            //  Run the disk check through the chkdsk.vbs script.
            Script script = new Script( );
            script.setElevation( osVersion );

            // The whole path is wrapped in quotes so it stays one argument even if RUN_PATH_BASE
            // contains spaces.
            script.setFileName( "\"" + RUN_PATH_BASE + "chkdsk.vbs\"" );
            // The volume index always comes first; for example, index 2 with fix and quick set
            // gives the arguments 2 /r /q.
            script.addParam( _harddiskCheckTool.getVolumeIndex( ) + "" );

            if ( _harddiskCheckTool.isFixErrors( ) )
            {
                script.addParam( "/r" );
            }

            if ( _harddiskCheckTool.isVerboseMode( ) )
            {
                script.addParam( "/v" );
            }

            if ( _harddiskCheckTool.isQuickCheck( ) )
            {
                script.addParam( "/q" );
            }

            cmdLines.add( script );
        }

        return cmdLines;
    }
}
