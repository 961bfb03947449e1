/*
 * Enables the autostart flag on one or more named components of an application, as a shell
 * command. Domain and AppSpace come from the -d and -a options or, failing those, from the
 * session, and the application version defaults to 1.0. Each name in the comma-separated list is
 * first checked against the components the application's archive reports, then updated one at a
 * time; a failure on one name is logged and counted without stopping the rest. The result text
 * joins a success list and a failure list, then names the application, AppSpace and Domain.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.domain.utils.ApplicationLifecycleCommand;

import java.security.Principal;
import java.util.Properties;
import java.util.Set;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

/**
 * Enable the component autostart property
 * 
 *
 */
@Command(
        name = "enablecomponentautostart",
        scope = "*",
        description = "Enable autostart property of specified component of an Application ")
public class EnableComponentAutostartCommand extends AbstractAdminCommand {

    @Option(
            name = "-d",
            aliases = {
                "-domain"
            },
            description = "Name of the Domain",
            required = false,
            multiValued = false)
    private String domain;

    @Option(
            name = "-a",
            aliases = {
                "-appspace"
            },
            description = "Name of the AppSpace",
            required = false,
            multiValued = false)
    private String appspace;

   /**
    * The value is split on commas with no trimming, so in "a, b" the second name is looked up as "
    * b".
    */
   @Argument(index = 0, name = "name",
 description = "comma(,) seprated list of componets",
 required = true, multiValued = false)
  
    private String componentName;

@Argument(index = 1, name = "appname",
description = "Name of the Application",
required = true, multiValued = false)

private String appName;

@Argument(index = 2, name = "appversion", description = "Version of the Application",
required = false, multiValued = false, valueToShowInHelp = "1.0")

private String appVersion;

public EnableComponentAutostartCommand()
{
 super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
}

/**
 * The finally block clears every option and argument field, including the version default written
 * below, so a later run on the same instance starts from nulls rather than this run's values.
 */
@Override
protected Object doExecute() throws Exception {
    try {
        return doExecuteInternal();
    } finally {
    	 domain = null;
         appspace = null;
         appVersion= null;
         appName=null;
         componentName=null;
    }
}

private Object doExecuteInternal() throws Exception {
    int successCounter = 0;
    int failureCounter = 0;

    final Properties dataStoreProps =
            DataStoreUtil.getDataStoreProperties(session);
    // Read from the session without a null check and handed to each update call as given.
    final Principal principal = (Principal) session.get("principal");
    String domainName = null;
    if (domain != null) {
        domainName = domain;
    } else {
        domainName = (String) session.get("DOMAIN");
    }

    String appSpaceName = null;
    if (appspace != null) {
        appSpaceName = appspace;
    } else {
        appSpaceName = (String) session.get("APPSPACE");
    }
    // Never assigned, so each update call receives a null AppNode name.
    String appNodeName = null;

    // Checks run in the order Domain, AppSpace, component, application; the first missing value
    // ends the command with status 1 before any lookup is made.
    if (domainName == null) {
        return new Result(1,
                "Domain name is not set. Either 'cd' into a Domain or pass the '-d' option.");
    }

  
    if (appSpaceName == null) {
        return new Result(1,
                "AppSpace name is not set. Either 'cd' into an AppSpace or pass the '-a' option.");
    }

    if (componentName == null) {
        return new Result(1, "Component name is a mandatory argument");
    }
    if (appName == null) {
        return new Result(1, "Application name is a mandatory argument");
    }

    // Stored in the field itself, so the same value reaches the lookup, the updates and the final
    // message.
    if (appVersion == null) {
        appVersion = "1.0";
    }

    final StringBuilder result = new StringBuilder();
    StringBuilder failedComponents = new StringBuilder(
            "Failed to enable Autostart property for components[ ");
    StringBuilder successfullComponents =
            new StringBuilder("Successfully enabled Autostart property for components[ ");

    final ApplicationLifecycleCommand appLifeCycle =
            ApplicationLifecycleCommand.getInstance(dataStoreProps);

    final String componentNames[] = componentName.split(",");

    // Fetched once for the whole loop, with null in the AppSpace position; every requested name is
    // tested against this set.
    Set<String> componentList = appLifeCycle.getAllComponentsFromEarFileByAppName(
            DataStoreUtil.getCLIMemberName(), domainName, null, appName, appVersion);
    for (final String component : componentNames) {
        try {
            // An unknown name is raised as an exception so that the catch block below records it
            // the same way as a failed update.
            if(!componentList.contains(component))
            {
                logger.info(String.format("component [ %s ] not available in application [%s:%s] ",
                        component, appName, appVersion));
                throw new Exception(new StringBuilder("Invalid Component Name [").append(component)
                        .append("]").toString());
            }

           appLifeCycle.updateAutoStartPropertyOfComponent(
                    DataStoreUtil.getCLIMemberName(), domainName, appSpaceName, appNodeName,
                    appName, appVersion, component, "true", principal);


            // Each entry ends in " , "; the trailing separator is replaced after the loop.
            successfullComponents
                    .append(new StringBuilder(String.valueOf(component)).append(" , ").toString());

            successCounter++;

        } catch (final Exception e) {
            logger.error(String.format("Failed to enable autostart for component [ %s ] of application [%s:%s]",
                    component, appName, appVersion), e);
            failedComponents.append(new StringBuilder(String.valueOf(component)).append(" , ")
                    .toString());
            failureCounter++;
        }
    }

    // If components a and b both succeed, the builder holds "...components[ a , b , " and the last
    // comma becomes "]", giving "...components[ a , b ] ". Every success appends a comma, so index
    // is above zero whenever the counter is.
    if (successCounter > 0) {
        final int index = successfullComponents.lastIndexOf(",");
        successfullComponents =
                (index > 0) ? successfullComponents.replace(index, index + 1, "]")
                        : successfullComponents;

        result.append(successfullComponents + " \n");
    }

    if (failureCounter > 0) {
        final int index = failedComponents.lastIndexOf(",");
        failedComponents = (index > 0) ? failedComponents.replace(index, index + 1, "]")
                : failedComponents;
        result.append(failedComponents + " \n");
    }

    // Status is 0 even when every component failed; success and failure are told apart only
    // through the two lists in the message.
    return new Result(0,
            result.append(new StringBuilder("of Application [").append(appName).append(":")
                    .append(appVersion).append("] in Appspace [").append(appSpaceName)
                    .append("] Domain [").append(domainName).append("]").toString()));
}

}
