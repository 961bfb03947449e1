/*
 * Entry point for the bwappnode command-line tool: one static instance takes the process arguments
 * and passes them to the inherited mainLoop. The overridden hooks give mainLoop its settings. They
 * name the application and supply AppNodeCommand as the discovery resource. They add HelpCommand
 * as an extra command and make start the default. parseOptions copies selected option values into
 * the session property map, sometimes under different keys.
 */
package com.tibco.bw.thor.admin.node;

import com.tibco.bw.thor.admin.node.commands.AppNodeCommand;
import com.tibco.bw.thor.management.cli.commands.AbstractMain;
import com.tibco.bw.thor.management.cli.commands.HelpCommand;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.cli.CommandLine;

public class Main
        extends AbstractMain
{
    /**
     * Created when the class is initialized, so main always has an instance to delegate to.
     */
    private static Main Instance = new Main();

    public static void main(String[] args)
        throws Exception
    {
        Instance.mainLoop(args);
    }

    @Override
    protected Collection<Class<?>> getDiscoveryResources()
    {
        return Arrays.asList(new Class []
        {
            AppNodeCommand.class
        });
    }

    @Override
    protected Collection<Class<?>> getAdditionalCommands()
    {
        return Arrays.asList(new Class [] {HelpCommand.class });
    }

    @Override
    protected String getApplication()
    {
        return "bwappnode";
    }

    @Override
    protected String getDefaultCommand()
    {
        return "start";
    }

    protected void parseOptions(CommandLine commandLine, Map<String, Object> sessionProperties)
        throws Exception
    {
        // profileFile and profileName are read only inside this branch, so they are ignored unless
        // ear is also given.
        if ( commandLine.hasOption("ear") )
        {
            String earPath = commandLine.getOptionValue("ear");
            // A null value stores nothing, leaving any existing entry for the key unchanged.
            if ( earPath != null )
            {
                sessionProperties.put("earPath", earPath);
            }

            String profileFilePath = commandLine.getOptionValue("profileFile");
            if ( profileFilePath != null )
            {
                // The key differs from the option name: the profileFile value is stored as
                // profilePath.
                sessionProperties.put("profilePath", profileFilePath);
            }

            String profileName = commandLine.getOptionValue("profileName");
            if ( profileName != null )
            {
                sessionProperties.put("profileName", profileName);
            }
        }

        if ( commandLine.hasOption("repo") )
        {
            String repoPath = commandLine.getOptionValue("repo");
            if ( repoPath != null )
            {
                sessionProperties.put("repo", repoPath);
            }
        }
    }
}
