/*
 * Builds the command sequence that installs or removes a software package, in this order: an
 * optional before script, the main installer command and an optional after script. An MSIPackage
 * is driven through msiexec with /i or /x, silently with /qn, plus a restart switch and extra
 * parameters. Any other package is cast to EXEPackage, and its configured command is run as given.
 * For MSI packages, a set run-as user name on an OS older than Vista wraps msiexec in lsrunas with
 * the credentials; otherwise the installer runs with elevation.
 */
package com.allarel.task;

import java.util.ArrayList;
import java.util.List;

public class TaskInstallUninstallProgram extends TaskWithDownload
{
    /**
     * For Repository packages this is prefixed to the file name, and it is also the /runpath given
     * to lsrunas; ${AGENT_HOME} stays unexpanded here.
     */
    public static final String MSI_RUN_BASE_PATH = "${AGENT_HOME}\\temp\\";
    /**
     * Directory from which the lsrunas executable is invoked.
     */
    public static final String RUN_AS_BASE_PATH = "${AGENT_HOME}\\tools\\";

    public static enum Operation
    {
        INSTALL, UNINSTALL
    }

    /**
     * Defaults to INSTALL, so a task that never calls setOperation installs.
     */
    private Operation _operation = Operation.INSTALL;
    private SoftwarePackage _pack;

    /**
     * Only a non-null user name triggers the lsrunas wrapper, and only for MSI packages on OS
     * versions before Vista.
     */
    private String _runAsUsername;
    private String _runAsPassword;

    /**
     * Each switch starts with a space so it can be appended straight after " /qn" in the lsrunas
     * command string. NO_RESTART, for example, yields " /norestart", and any other mode yields a
     * single space.
     */
    private String getRestartModeParam( MSIInstallOptions.RestartMode mode )
    {
        switch ( mode )
        {
            case FORCE_RESTART:
                return " /forcerestart";
            case NO_RESTART:
                return " /norestart";
            case PROMPT_RESTART_WHEN_NECESSARY:
                return " /promptrestart";
            default:
                return " ";
        }
    }


    @Override
    public List<CommandLine> getCommandLines( double osVersion, String... args )
    {

        // Computed once and used by both MSI branches to choose between lsrunas and elevation.
        boolean isVista = Task.isOsVistaOrLater( osVersion );

        // Anything that is not an MSIPackage falls to the else branch and is cast to EXEPackage,
        // so these are the two package kinds this method handles.
        if ( _pack instanceof MSIPackage )
        {
            MSIPackage pack = (MSIPackage) _pack;

            CommandLine cmdLine;
            List<CommandLine> commandLines = new ArrayList<CommandLine>( );
            // For an MSI package, an operation that is neither INSTALL nor UNINSTALL adds no
            // commands, and the returned list is empty.
            if ( _operation == Operation.INSTALL )
            {
                MSIInstallOptions installOption = pack.getInstallOptions( );

                CustomScript before = installOption.getBeforeInstallScript( );
                if ( before != null )
                {
                    commandLines.add( before.asCommandLine( ) );
                }

                cmdLine = new CommandLine( );

                if ( _runAsUsername != null && !isVista )
                {
                    //  If it is Windows XP or Windows 2003, runas is required. If it is Vista or Windows7,
                    //  lsrunas wont be used.
                    cmdLine.setExe( "\"" + RUN_AS_BASE_PATH + "lsrunas\"" );
                    cmdLine.addParam( "/user:" + _runAsUsername );
                    cmdLine.addParam( "/password:" + _runAsPassword );
                    cmdLine.addParam( "/domain:" );

                    // The entire msiexec call becomes one quoted /command: argument. For example,
                    // file app.msi with NO_RESTART and extra parameters ALLUSERS=1 gives
                    // /command:"msiexec /i app.msi /qn /norestart ALLUSERS=1". The file name is
                    // used bare here, without a base path prefix.
                    StringBuffer commandSB = new StringBuffer( "/command:\"msiexec" ); // msiexec.exe
                    commandSB.append( " /i" ); //install
                    commandSB.append( " " ).append( pack.getFilename( ) ); // file name
                    commandSB.append( " /qn" );
                    commandSB.append( getRestartModeParam( installOption.getRestartMode( ) ) );
                    commandSB.append( " " ).append( installOption.getMoreParams( ) );
                    commandSB.append( "\"" );

                    cmdLine.addParam( commandSB.toString( ) );

                    // The run path is a separate quoted argument pointing at MSI_RUN_BASE_PATH.
                    StringBuffer runPath = new StringBuffer( "/runpath:\"" );
                    runPath.append( MSI_RUN_BASE_PATH ).append( "\"" );
                    cmdLine.addParam( runPath.toString( ) );

                }
                else
                {
                    cmdLine.setElevation( osVersion );   //  Add the elevation for the administrator privilege
                    cmdLine.setExe( "msiexec " );
                    cmdLine.addParam( " /i" );
                    //  Here pack.getFilename() doesn't include the path! Whether to render ${AGENT_HOME}\temp\
                    //  or just the file name depends on the FileSource of the MSIpackage!
                    if ( pack.getFileSource( ) == SoftwarePackage.FileSource.Repository )
                    {
                        // Repository packages are quoted with the temp prefix, for example
                        // "${AGENT_HOME}\temp\app.msi", and UNCPath packages are quoted as named.
                        // Any other file source adds no file argument at all.
                        cmdLine.addQuotedParam( MSI_RUN_BASE_PATH + pack.getFilename( ) );
                    }
                    else if ( pack.getFileSource( ) == SoftwarePackage.FileSource.UNCPath )
                    {
                        cmdLine.addQuotedParam( pack.getFilename( ) );
                    }

                    cmdLine.addParam( " /qn" );
                    cmdLine.addParam( getRestartModeParam( installOption.getRestartMode( ) ) );
                    // Extra parameters are always the last argument, after the restart switch.
                    cmdLine.addParam( installOption.getMoreParams( ) );
                }

                // Placed between the optional before and after scripts, so those hooks run
                // immediately around the installer.
                commandLines.add( cmdLine );

                CustomScript after = installOption.getAfterInstallScript( );
                if ( after != null )
                {
                    commandLines.add( after.asCommandLine( ) );
                }

            }

            else if ( _operation == Operation.UNINSTALL )
            {
                // Uninstall uses its own option set but reads the same getBeforeInstallScript and
                // getAfterInstallScript hooks from it.
                MSIInstallOptions uninstallOption = pack.getUninstallOptions( );

                CustomScript before = uninstallOption.getBeforeInstallScript( );
                if ( before != null )
                {
                    commandLines.add( before.asCommandLine( ) );
                }

                cmdLine = new CommandLine( );

                if ( _runAsUsername != null && !isVista )
                {
                    /**
                     * use runas
                     */
                    cmdLine.setExe( "\"" + RUN_AS_BASE_PATH + "lsrunas\"" );
                    cmdLine.addParam( "/user:" + _runAsUsername );
                    cmdLine.addParam( "/password:" + _runAsPassword );
                    cmdLine.addParam( "/domain:" );

                    StringBuffer commandSB = new StringBuffer( "/command:\"msiexec" ); // msiexec.exe
                    // Same layout as the install wrapper, with /x instead of /i; for example,
                    // /command:"msiexec /x app.msi /qn /promptrestart" followed by the extra
                    // parameters.
                    commandSB.append( " /x" ); //uninstall
                    commandSB.append( " " ).append( pack.getFilename( ) ); // file name
                    commandSB.append( " /qn" );
                    commandSB.append( getRestartModeParam( uninstallOption.getRestartMode( ) ) );
                    commandSB.append( " " ).append( uninstallOption.getMoreParams( ) );
                    commandSB.append( "\"" );

                    cmdLine.addParam( commandSB.toString( ) );

                    StringBuffer runPath = new StringBuffer( "/runpath:\"" );
                    runPath.append( MSI_RUN_BASE_PATH ).append( "\"" );
                    cmdLine.addParam( runPath.toString( ) );
                }
                else
                {
                    cmdLine.setExe( "msiexec " );
                    cmdLine.setElevation( osVersion ); //  Add the elevation for the administrator privilege
                    cmdLine.addParam( " /x" );
                    //  Here pack.getFilename() doesn't include the path! Whether to render ${AGENT_HOME}\temp\
                    //  or just the file name depends on the FileSource of the MSIpackage!
                    if ( pack.getFileSource( ) == SoftwarePackage.FileSource.Repository )
                    {
                        // Same file-source rule as for install, so a Repository package app.msi is
                        // removed via the quoted "${AGENT_HOME}\temp\app.msi".
                        cmdLine.addQuotedParam( MSI_RUN_BASE_PATH + pack.getFilename( ) );
                    }
                    else if ( pack.getFileSource( ) == SoftwarePackage.FileSource.UNCPath )
                    {
                        cmdLine.addQuotedParam( pack.getFilename( ) );
                    }

                    cmdLine.addParam( " /qn" );
                    cmdLine.addParam( getRestartModeParam( uninstallOption.getRestartMode( ) ) );
                    cmdLine.addParam( uninstallOption.getMoreParams( ) );


                }

                commandLines.add( cmdLine );

                CustomScript after = uninstallOption.getAfterInstallScript( );
                if ( after != null )
                {
                    commandLines.add( after.asCommandLine( ) );
                }

            }

            return commandLines;
        }

        else
        {
            // EXE packages carry their whole command line in their options, so no msiexec flags,
            // file source or run-as handling apply here.
            EXEPackage pack = (EXEPackage) _pack;

            CommandLine cmdLine;
            List<CommandLine> commandLines = new ArrayList<CommandLine>( );
            if ( _operation == Operation.INSTALL )
            {
                CustomScript before = pack.getInstallOptions( ).getBeforeInstallScript( );
                if ( before != null )
                {
                    commandLines.add( before.asCommandLine( ) );
                }

                cmdLine = new CommandLine( );
                cmdLine.setElevation( osVersion );   //  Add the elevation for the administrator privilege
                // The configured command string is set as the exe with no separate parameters, and
                // it always runs elevated, whether or not a run-as user is set.
                cmdLine.setExe( pack.getInstallOptions( ).getCommand( ) );
                commandLines.add( cmdLine );

                CustomScript after = pack.getInstallOptions( ).getAfterInstallScript( );
                if ( after != null )
                {
                    commandLines.add( after.asCommandLine( ) );
                }

            }
            else
            {
                // For EXE packages, any operation other than INSTALL, including null, takes this
                // uninstall path.
                CustomScript before = pack.getUninstallOptions( ).getBeforeInstallScript( );
                if ( before != null )
                {
                    commandLines.add( before.asCommandLine( ) );
                }

                cmdLine = new CommandLine( );
                cmdLine.setElevation( osVersion );  //  Add the elevation for the administrator privilege
                cmdLine.setExe( pack.getUninstallOptions( ).getCommand( ) );
                commandLines.add( cmdLine );

                CustomScript after = pack.getUninstallOptions( ).getAfterInstallScript( );
                if ( after != null )
                {
                    commandLines.add( after.asCommandLine( ) );
                }

            }

            return commandLines;
        }
    }

    public SoftwarePackage getPack( )
    {
        return _pack;
    }

    public void setPack( SoftwarePackage pack )
    {
        this._pack = pack;
    }

    public String getRunAsUsername( )
    {
        return _runAsUsername;
    }

    public void setRunAsUsername( String runAsUsername )
    {
        _runAsUsername = runAsUsername;
    }

    public String getRunAsPassword( )
    {
        return _runAsPassword;
    }

    public void setRunAsPassword( String runAsPassword )
    {
        _runAsPassword = runAsPassword;
    }

    public void setOperation( Operation operation )
    {
        _operation = operation;
    }

    public Operation getOperation( )
    {
        return _operation;
    }
}
