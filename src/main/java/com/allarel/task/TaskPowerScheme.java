/*
 * Applies a PowerScheme's monitor, hard disk and standby timeouts. On Vista and later it emits six
 * powercfg -Change commands; on older systems it emits one call to power.vbs. A null scheme yields
 * an empty list.
 */
package com.allarel.task;

import com.allarel.web.common.PowerScheme;

import java.util.ArrayList;
import java.util.List;

public class TaskPowerScheme extends CmdTask
{
    private PowerScheme _scheme;

    public void setScheme( PowerScheme scheme )
    {
        _scheme = scheme;
    }

    public PowerScheme getScheme( )
    {
        return _scheme;
    }

    /**
     * Produces powercfg.exe -Change followed by the action and the timeout as a decimal string;
     * for example, "-monitor-timeout-ac" with 10 gives powercfg.exe -Change -monitor-timeout-ac
     * 10.
     */
    private static CommandLine createCmd( String action, int timeout )
    {
        CommandLine cmdLine = new CommandLine( );
        cmdLine.setExe( "powercfg.exe" );
        cmdLine.addParam( "-Change" );
        cmdLine.addParam( action );
        cmdLine.addParam( timeout + "" );
        return cmdLine;
    }

    @Override public List<CommandLine> getCommandLines( double osVersion, String... args )
    {
        List<CommandLine> cmdLines = new ArrayList<>( );

        /**
         *  The following code is to set the power scheme.
         *  On older systems we use the power.vbs script, passing the
         *  close monitor, close hard disk and standby timeouts.
         */
        if ( _scheme != null )
        {
            if ( isOsVistaOrLater( osVersion ) )
            {
                //  For Windows7 and vista
                cmdLines.add( createCmd( "-monitor-timeout-ac", _scheme.getCloseMonitorTimeout( ) ) );
                // Each timeout is written to both its ac and dc variants, so both power sources
                // get the same value. Standby is written dc first, then ac.
                cmdLines.add( createCmd( "-monitor-timeout-dc", _scheme.getCloseMonitorTimeout( ) ) );
                cmdLines.add( createCmd( "-disk-timeout-ac", _scheme.getCloseHardDiskTimeout( ) ) );
                cmdLines.add( createCmd( "-disk-timeout-dc", _scheme.getCloseHardDiskTimeout( ) ) );
                cmdLines.add( createCmd( "-standby-timeout-dc", _scheme.getStandByTimeout( ) ) );
                cmdLines.add( createCmd( "-standby-timeout-ac", _scheme.getStandByTimeout( ) ) );

            }
            else
            {
                //  Windows 2000, XP, and 2003.
                Script cmdLine = new Script( );
                // power.vbs receives the three timeouts positionally, in the order monitor, hard
                // disk, standby.
                cmdLine.setFileName( "\"" + RUN_PATH_BASE + "power.vbs\"" );
                cmdLine.addParam( _scheme.getCloseMonitorTimeout( ) + "" );
                cmdLine.addParam( _scheme.getCloseHardDiskTimeout( ) + "" );
                cmdLine.addParam( _scheme.getStandByTimeout( ) + "" );
                cmdLines.add( cmdLine );
            }
        }

        return cmdLines;
    }
}
