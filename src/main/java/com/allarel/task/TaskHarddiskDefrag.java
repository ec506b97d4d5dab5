/*
 * Builds one elevated defrag.exe command for the configured volume, or returns an empty list when
 * no HarddiskDefragmenterTool is set.
 */
package com.allarel.task;

import com.allarel.web.common.HarddiskDefragmenterTool;

import java.util.ArrayList;
import java.util.List;

public class TaskHarddiskDefrag extends TaskSystemTool
{
    /**
     * Set through setSystemTool; while it is null, getCommandLines produces nothing.
     */
    private HarddiskDefragmenterTool _systemTool;

    public TaskHarddiskDefrag( )
    {
    }

    public HarddiskDefragmenterTool getSystemTool( )
    {
        return _systemTool;
    }

    public void setSystemTool( HarddiskDefragmenterTool systemTool )
    {
        this._systemTool = systemTool;
    }

    @Override public List<CommandLine> getCommandLines( double osVersion, String... args )
    {
        List<CommandLine> cmdLines = new ArrayList<>( );

        if ( _systemTool != null )
        {
            CommandLine cmd = new CommandLine( );
            //  Add the elevation to run it with the administrator privileges.
            cmd.setElevation( osVersion );
            cmd.setExe( "defrag.exe" );
            // The volume is always the first argument, followed by -a, -f and -v in that order for
            // each enabled flag. For instance, analyze plus verbose gives the volume followed by
            // -a -v.
            cmd.addParam( _systemTool.getVolume( ) );

            if ( _systemTool.isAnalyzeDefragmentationLevel( ) )
            {
                cmd.addParam( "-a" );
            }
            if ( _systemTool.isForceDefragmentation( ) )
            {
                cmd.addParam( "-f" );
            }
            if ( _systemTool.isVerboseMode( ) )
            {
                cmd.addParam( "-v" );
            }

            cmdLines.add( cmd );
        }

        return cmdLines;
    }
}
