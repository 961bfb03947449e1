/*
 * Entry point for the bwadmin shell. main sets a system property naming the EMF package registry
 * class, then passes the arguments to the inherited mainLoop on one shared instance. The other
 * overrides answer the base class's hooks: classes for discovering commands, extra built-in
 * commands, the application name, a prompt built from session values, and default config and
 * logging file paths.
 */
package com.tibco.bw.thor.admin.cli;

import com.tibco.bw.thor.admin.cli.commands.AdminCommand;
import com.tibco.bw.thor.management.cli.commands.AbstractMain;
import com.tibco.bw.thor.management.cli.commands.GetCommand;
import com.tibco.bw.thor.management.cli.commands.HelpCommand;
import com.tibco.bw.thor.management.cli.commands.QuitCommand;
import com.tibco.bw.thor.management.common.SetupUtils;

import java.util.Arrays;
import java.util.Collection;

import org.apache.commons.cli.Options;
import org.apache.felix.service.command.CommandSession;
import org.apache.karaf.shell.console.AbstractAction;

public class Main extends AbstractMain {
    private static Main Instance = new Main();

    public static void main(String[] args) {
        // Set before mainLoop so the property is already in place when the loop starts.
        System.setProperty("org.eclipse.emf.ecore.EPackage.Registry.INSTANCE", "org.eclipse.emf.ecore.impl.EPackageRegistryImpl");
        Instance.mainLoop(args);
    }

	@Override
	protected Collection<Class<?>> getDiscoveryResources() {
		// Both command discovery and the admin marker interface go through these two classes.
		return Arrays.asList(AdminCommand.class, AbstractAction.class);
	}

	@Override
    protected Collection<Class<?>> getAdditionalCommands() {
		return Arrays.asList(HelpCommand.class, QuitCommand.class, GetCommand.class);
    }

    @Override
    protected String getApplication() {
        return "bwadmin";
    }

    @Override
    protected String getPrompt(CommandSession session) {
        // Session values are cast to String; a missing key simply yields null, which selects the
        // prompt form below.
        String user = (String) session.get("USER");
        String domain = (String) session.get("DOMAIN");
        String appspace = (String) session.get("APPSPACE");
        String appnode = (String) session.get("APPNODE");
        // The most specific level wins: appnode is checked before appspace, so with domain D,
        // appspace S and appnode N the prompt is user@D/S/N in bold.
        if (domain == null) {
            return String.format("bwadmin[\033[1m" +    /* bold */
                                 "%s\033[0m]> ",            /* user + standard*/
                                 user);
        } else if (appnode != null) {
            return String.format("bwadmin[\033[1m" +       /* bold */
                                 "%s@%s/%s/%s\033[0m]> ",      /* user@domain/appspace/appnode + standard*/
                                 user, domain, appspace, appnode);
        } else if (appspace != null) {
            return String.format("bwadmin[\033[1m" +       /* bold */
                                 "%s@%s/%s\033[0m]> ",         /* user@domain/appspace + standard*/
                                 user, domain, appspace);
        } else {
            return String.format("bwadmin[\033[1m" +       /* bold */
                                 "%s@%s\033[0m]> ",            /* user@domain + standard*/
                                 user, domain);
        }
    }

    @Override
    protected String getDefaultConfigIniFile() {
        try {
            // Checked failures are rethrown unchecked, so a missing agent ini stops startup.
            return SetupUtils.getConfigurationFile(SetupUtils.getBW6Home(), "bwagent.ini").toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected String getDefaultLoggingConfigFile() {
        try {
            // Unlike the config file, a failure here only prints the trace and returns null.
            return SetupUtils.getBinFolder(SetupUtils.getBW6Home()).resolve("bwadmin-logback.xml").toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected String getDefaultCommand() {
        // Null means no command is run by default.
        return null;
    }

    /**
     * No extra command-line options beyond the base class's.
     */
    @Override
    protected void addAdditionalOptions(Options options) {
    }
}
