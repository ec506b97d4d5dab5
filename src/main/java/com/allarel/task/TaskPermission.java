/*
 * For each PermissionConfig, builds one cacls.exe command that edits the ACL of a path, recursing
 * with /t and editing with /e, then adds an action switch and a user-and-right argument. Configs
 * that fail checkParameter are skipped, so the result can hold fewer commands than there are
 * configs.
 */
package com.allarel.task;

import com.allarel.web.common.PermissionConfig;

import java.util.ArrayList;
import java.util.List;

public class TaskPermission extends CmdTask
{
    /**
     * Must be set to a non-null list before getCommandLines is called, because that method
     * iterates it without a null check.
     */
    private List<PermissionConfig> _permissionConfigs;

    public List<PermissionConfig> getPermissionConfigs( )
    {
        return _permissionConfigs;
    }

    public void setPermissionConfigs( List<PermissionConfig> permissionConfigs )
    {
        this._permissionConfigs = permissionConfigs;
    }

    /**
     * Rejects a null config, a blank or whitespace-only user or path, and an empty permissions
     * list. The last check is what lets getCommandLines call get(0) on the list.
     */
    private boolean checkParameter( PermissionConfig permissionConfig )
    {
        if ( permissionConfig == null )
        {
            return false;
        }
        if ( permissionConfig.getUser( ) == null || permissionConfig.getUser( ).trim( ).length( ) == 0 )
        {
            return false;
        }
        if ( permissionConfig.getFilePath( ) == null || permissionConfig.getFilePath( ).trim( ).length( ) == 0 )
        {
            return false;
        }
        if ( permissionConfig.getPermissions( ).size( ) < 1 )
        {
            return false;
        }

        return true;
    }

    @Override public List<CommandLine> getCommandLines( double osVersion, String... args )
    {
        List<CommandLine> cmdLines = new ArrayList<>( );


        for ( PermissionConfig permissionConfig : _permissionConfigs )
        {
            /**
             * Modify the permission recursively (/t) and edit the existing ACL (/e),
             * assigning the first requested permission.
             */

            if ( !checkParameter( permissionConfig ) )
            {
                continue; // Abandon it
            }

            CommandLine commandLine = new CommandLine( );
            commandLine.setInPath( true );
            commandLine.setExe( "cacls.exe" );
            commandLine.addParam( permissionConfig.getFilePath( ) );
            commandLine.addParam( "/t" );
            commandLine.addParam( "/e" );

            String tempParam = null;
            // Action codes 1, 2 and 3 select /G, /P and /R; any other action leaves tempParam null
            // unless code 11 replaces it below.
            if ( 1 == permissionConfig.getAction( ) )
            {
                tempParam = "/G";
            }
            else if ( 2 == permissionConfig.getAction( ) )
            {
                tempParam = "/P";
            }
            else if ( 3 == permissionConfig.getAction( ) )
            {
                tempParam = "/R";
            }

            // Code 11 anywhere in the list overrides the action switch, whatever the action was.
            if ( permissionConfig.getPermissions( ).contains( 11 ) )
            {
                //  Deny permission
                tempParam = "/D";
            }
            commandLine.addParam( tempParam );

            StringBuffer runParam = new StringBuffer( );
            runParam.append( permissionConfig.getUser( ) ).append( ":" );

            // Only the first permission code chooses the right letter, and codes 8 and 12 both map
            // to C. For example, action 2 with permissions [8, 4] for user Users on C:\data gives
            // cacls.exe C:\data /t /e /P Users:C.
            int permission = permissionConfig.getPermissions( ).get( 0 );
            switch ( permission )
            {
                case 4:
                    commandLine.addParam( runParam.append( "R" ).toString( ) );
                    break;
                case 6:
                    commandLine.addParam( runParam.append( "W" ).toString( ) );
                    break;
                case 8:
                    commandLine.addParam( runParam.append( "C" ).toString( ) );
                    break;
                case 10:
                    commandLine.addParam( runParam.append( "F" ).toString( ) );
                    break;
                case 12:
                    commandLine.addParam( runParam.append( "C" ).toString( ) );
                    break;
                // When the first code is 11, the bare user name is passed with no right letter; a
                // first code outside the listed cases adds no user argument at all.
                case 11:
                    commandLine.addParam( permissionConfig.getUser( ) );
                    break;
                default:
            }

            cmdLines.add( commandLine );
        }

        return cmdLines;
    }

    public List<String> getPermissionParameters( List<Integer> permissions )
    {
        List<String> param = new ArrayList<String>( );
        for ( int permission : permissions )
        {
            switch ( permission )
            {
                case 4:
                    break;
                case 6:
                    break;
                case 8:
                    break;
                case 10:
                    param.add( "/F" );
                    break;
                case 12:
                    break;
                case 11:
                default:
            }
        }
        return param;
    }
}
