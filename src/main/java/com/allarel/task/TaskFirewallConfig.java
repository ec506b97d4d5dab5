/*
 * Turns a FirewallConfig into netsh command lines, each elevated for the given OS version. The
 * list starts with an optional command that switches the firewall on or off, followed by rule
 * updates for each configured port. The OS version also picks the syntax: Vista and later get
 * advfirewall delete-then-add pairs, and older systems get one firewall portopening command per
 * port. With no config set, getCommandLines returns an empty list.
 */
package com.allarel.task;

import com.allarel.web.common.FWPort;
import com.allarel.web.common.FirewallConfig;

import java.util.ArrayList;
import java.util.List;

public class TaskFirewallConfig extends CmdTask
{
    private FirewallConfig _firewallConfig;

    public void setFirewall( FirewallConfig firewallConfig )
    {
        _firewallConfig = firewallConfig;
    }

    public FirewallConfig getFirewall()
    {
        return _firewallConfig;
    }

    @Override public List<CommandLine> getCommandLines( double osVersion, String... args )
    {
        List<CommandLine> cmdLines = new ArrayList<>( );
        //  Turn firewall on or off
        if ( _firewallConfig != null )
        {
            // The opmode command is emitted only when one of the two flags is set. If both are
            // set, turnOnFirewall wins and the value becomes "enable".
            if ( _firewallConfig.turnOnFirewall( ) ||
                    _firewallConfig.turnOffFirewall( ) )
            {
                CommandLine cmd = new CommandLine( );
                cmd.setElevation( osVersion );
                cmd.setExe( "netsh" );

                cmd.addParam( "firewall" );
                cmd.addParam( "set" );
                cmd.addParam( "opmode" );
                cmd.addParam( _firewallConfig.turnOnFirewall( ) ? "enable" : "disable" );
                cmdLines.add( cmd );
            }

            List<FWPort> ports = _firewallConfig.getPorts( );
            // A null or empty port list adds no port commands, so at most the opmode line is
            // returned.
            if ( ports != null && ports.size( ) > 0 )
            {
                CommandLine cmdLine;
                for ( FWPort port : ports )
                {
                    cmdLine = new CommandLine( );
                    cmdLine.setElevation( osVersion );
                    cmdLine.setExe( "netsh" );
                    boolean toBlock = port.blocked( );

                    // On Vista and later each port yields two command lines: the delete is added
                    // inside this branch and the add is added at the end of the loop.
                    if ( isOsVistaOrLater( osVersion ) )
                    {
                        //  Windows Vista or later.
                        //  Delete the same rule first.
                        cmdLine.addParam( "advfirewall firewall" );
                        // Removing any rule with the same name, direction, protocol and local port
                        // first means the following add replaces that rule rather than stacking a
                        // duplicate when the task runs again.
                        cmdLine.addParam( "delete rule" );
                        cmdLine.addParam( "name=\"" + port.getName( ) + "\"" );
                        cmdLine.addParam( "dir=in" );
                        cmdLine.addParam( "protocol=" + port.getProtocal( ) );
                        cmdLine.addParam( "localport=" + port.getPort( ) );

                        cmdLines.add( cmdLine );
                        cmdLine = new CommandLine( );
                        cmdLine.setElevation( osVersion );
                        cmdLine.setExe( "netsh" );

                        //  Add the rule for this port.
                        cmdLine.addParam( "advfirewall firewall" );
                        cmdLine.addParam( "add rule" );
                        cmdLine.addParam( "name=\"" + port.getName( ) + "\"" );
                        cmdLine.addParam( "dir=in" );
                        // For example, a blocked TCP port 3389 named Remote yields add rule
                        // name="Remote" dir=in action=block protocol=TCP localport=3389.
                        cmdLine.addParam( "action=" + (toBlock ? "block" : "allow") );
                        cmdLine.addParam( "protocol=" + port.getProtocal( ) );
                        cmdLine.addParam( "localport=" + port.getPort( ) );
                    }
                    else
                    {
                        cmdLine.addParam( "firewall" );
                        // This syntax has no block action, so blocking deletes the port opening
                        // and allowing adds it. The delete form uses key=value arguments, as in
                        // firewall delete portopening protocol=TCP port=80, while the add form is
                        // positional, as in firewall add portopening TCP 80 "Web".
                        cmdLine.addParam( toBlock ? "delete" : "add" );
                        cmdLine.addParam( "portopening" );

                        cmdLine.addParam( toBlock ? "protocol=" + port.getProtocal( ) : port.getProtocal( ) );
                        cmdLine.addParam( toBlock ? "port=" + port.getPort( ) : port.getPort( ) + "" );
                        if ( !toBlock )
                        {
                            // Only the add form takes the quoted rule name; the delete form
                            // identifies the opening by protocol and port alone.
                            cmdLine.addParam( "\"" + port.getName( ) + "\"" );
                        }
                    }

                    cmdLines.add( cmdLine );
                }
            }
        }

        return cmdLines;
    }
}
