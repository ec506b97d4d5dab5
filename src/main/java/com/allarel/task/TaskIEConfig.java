/*
 * Translates an IEConfig into reg.vbs and ieByPass.vbs script calls that edit values under the
 * current-user hive. The proxy commands come first, then the bypass call, then the home page. The
 * proxy part, including the bypass call, is skipped when there is no proxy, and the home page is
 * skipped when it is null. A null config yields an empty list.
 */
package com.allarel.task;

import com.allarel.web.common.IEConfig;

import java.util.ArrayList;
import java.util.List;

public class TaskIEConfig extends CmdTask
{
    //  The Home page Key in the registry.
    private final static String homePageKey = "\"Software\\Microsoft\\Internet Explorer\\Main\"";

    //  The proxy Key in the registry that indicates whether the proxy is enable or disable
    private final static String proxyEnableKey = "\"Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings\"";

    //  The proxy Key in the registry that indicates the proxy path
    private final static String proxyServerKey = "\"Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings\"";
    /**
     * Set via setIEConfig and read back via getConfig; while it is null, no commands are produced.
     */
    private IEConfig _config;

    public void setIEConfig( IEConfig config )
    {
        _config = config;
    }

    public IEConfig getConfig( )
    {
        return _config;
    }

    @Override public List<CommandLine> getCommandLines( double osVersion, String... args )
    {
        List<CommandLine> cmdLines = new ArrayList<>( );
        /**
         * The following code is to set config.
         * To set configuration, we use the reg.vbs script to change the registry.
         */
        if ( _config != null )
        {
            IEConfig.IEProxy proxy = _config.getProxy( );
            if( proxy != null )
            {
                if ( proxy.enableProxy( ) )
                {
                    // Both subkeys hold the same quoted path, so both values land in one Internet
                    // Settings key. The surrounding quotes keep that space-containing path a
                    // single script argument.
                    String[] subkeys = {proxyEnableKey, proxyServerKey};
                    String[] values = {"ProxyEnable", "ProxyServer"};
                    // This branch runs only when enableProxy is true, so the first entry is always
                    // "1". The second entry joins server and port; for example, server srv with
                    // port 8080 becomes srv:8080, written as REG_SZ.
                    String[] data = {_config.getProxy( ).enableProxy( ) ? "1" : "0",
                            _config.getProxy( ).getProxyServer( ) + ":" + _config.getProxy( ).getProxyPort( )};
                    String[] types = {"REG_DWORD", "REG_SZ"};
                    for ( int i = 0; i < subkeys.length; i++ )
                    {
                        if ( data[i] != null )
                        {
                            Script cmdLine = new Script( );
                            cmdLine.setFileName( "\"" + RUN_PATH_BASE + "reg.vbs\"" );
                            // Each reg.vbs call passes six arguments in this order: the leading
                            // "0", the hive, the subkey, the value name, the data and the registry
                            // type.
                            cmdLine.addParam( "0" );
                            cmdLine.addParam( "HKCU" );
                            cmdLine.addParam( subkeys[i] );
                            cmdLine.addParam( values[i] );
                            cmdLine.addParam( data[i] );
                            cmdLine.addParam( types[i] );
                            cmdLines.add( cmdLine );
                        }

                    }
                }
                else  // just disable the proxy
                {
                    // With the proxy off, only ProxyEnable is written, as DWORD 0; any stored
                    // ProxyServer value is left as it was.
                    Script cmdLine = new Script( );
                    cmdLine.setFileName( "\"" + RUN_PATH_BASE + "reg.vbs\"" );
                    cmdLine.addParam( "0" );
                    cmdLine.addParam( "HKCU" );
                    cmdLine.addParam( proxyEnableKey );
                    cmdLine.addParam( "ProxyEnable" );
                    cmdLine.addParam( "0" );
                    cmdLine.addParam( "REG_DWORD" );
                    cmdLines.add( cmdLine );
                }

                // The bypass script is added whether the proxy was enabled or disabled, always
                // after the registry writes above.
                Script cmdLine = new Script();
                cmdLine.setFileName( "\"" + RUN_PATH_BASE + "ieByPass.vbs\"" );
                // Statuses 0, 1 and 2 are passed through unchanged; any other value falls back to
                // "0".
                switch ( _config.getProxy( ).getByPassStatus( ) )
                {
                    case 0:
                        cmdLine.addParam( "0" );
                        break;
                    case 1:
                        cmdLine.addParam( "1" );
                        break;
                    case 2:
                        cmdLine.addParam( "2" );
                        break;
                    default:
                        cmdLine.addParam( "0" );
                        break;
                }

                // A null override becomes an empty string, so the script still receives a second
                // argument, a pair of empty quotes.
                String proxyOverride = _config.getProxy( ).getProxyOverride( ) == null ? ""
                        : _config.getProxy( ).getProxyOverride( );

                cmdLine.addParam( "\"" + proxyOverride + "\"" );
                cmdLines.add( cmdLine );
            }

            //Set homepage
            if ( _config.getHomePage( ) != null )
            {
                // The value name "Start Page" is quoted because it contains a space. This call
                // passes five arguments, with no registry type.
                Script cmdLine = new Script( );
                cmdLine.setFileName( "\"" + RUN_PATH_BASE + "reg.vbs\"" );
                cmdLine.addParam( "0" );
                cmdLine.addParam( "HKCU" );
                cmdLine.addParam( homePageKey );
                cmdLine.addParam( "\"Start Page\"" );
                cmdLine.addParam( _config.getHomePage( ) );
                cmdLines.add( cmdLine );
            }
        }

        return cmdLines;
    }
}
