/*
 * Starts the agent's command-line program by filling in the hooks of AbstractMain: the application
 * name, the logging and ini file paths found under the home folder, the default command, and the
 * command classes to register. main hands the arguments to the shared instance's mainLoop.
 */
package com.tibco.bw.thor.admin.agent;

import com.tibco.bw.thor.admin.agent.commands.AgentCommand;
import com.tibco.bw.thor.management.cli.commands.AbstractMain;
import com.tibco.bw.thor.management.cli.commands.HelpCommand;
import com.tibco.bw.thor.management.common.SetupUtils;

import java.util.Arrays;
import java.util.Collection;

import org.apache.commons.cli.Options;

public class Main extends AbstractMain {

	private static Main Instance = new Main();

	public static void main(String[] args) {
        // This property is set before mainLoop, so it is in place before any command code runs.
        System.setProperty("org.eclipse.emf.ecore.EPackage.Registry.INSTANCE", "org.eclipse.emf.ecore.impl.EPackageRegistryImpl");
		Instance.mainLoop(args);
	}
	
	@Override
	protected String getApplication() {
		return "bwagent";
	}
	
	@Override
	protected String getDefaultLoggingConfigFile() {
       
            try {
                return SetupUtils.getBinFolder(SetupUtils.getBW6Home())
                        .resolve("bwagent-logback.xml").toString();
            } catch (final Exception e) {
                e.printStackTrace();
            }
       
        // A failed lookup is only printed and gives null in place of a path. The ini lookup below
        // fails by throwing instead.
        return null;
     	
	}

	@Override
	protected String getDefaultConfigIniFile() {

		try {
			return SetupUtils.getConfigurationFile(
					SetupUtils.getBW6Home(), "bwagent.ini").toString();

		} catch (final Exception e) {

			throw new RuntimeException(e);
		}

	}

	@Override
	protected String getDefaultCommand() {
		return "startagent"; 
	}
	
	@Override
	protected Collection<Class<?>> getDiscoveryResources() {
		return Arrays.asList(AgentCommand.class);
	}
	
	@Override
	protected Collection<Class<?>> getAdditionalCommands() {
		return Arrays.asList(HelpCommand.class);     
	}

	@Override
	protected void addAdditionalOptions(Options opts) {
		
	}


}
