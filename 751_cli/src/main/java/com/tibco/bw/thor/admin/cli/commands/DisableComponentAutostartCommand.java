/*
 * Sets the autostart property to "false" for each named component of an application in an
 * AppSpace, through ApplicationLifecycleCommand. The component argument is split on commas, and
 * each entry is checked against the set of components read from the application's archive. Each
 * entry is handled on its own, so one failure does not stop the others. Successes and failures are
 * gathered into two message lines, and the command returns code 0 with that text whether or not
 * any component failed. Only a missing domain, AppSpace or argument gives code 1. doExecute clears
 * the options and arguments after every run.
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

@Command(scope = "*", name = "disablecomponentautostart", description = "Disable autostart property of specified component of an Application ")
public class DisableComponentAutostartCommand extends AbstractAdminCommand {
	
	@Option(name = "-d", aliases = "-domain", description = "Name of the Domain", required = false, multiValued = false)
	private String domain;
	
	@Option(name = "-a", aliases = "-appspace", description = "Name of the AppSpace", required = false, multiValued = false)
	private String appspace;	

	@Argument(index = 0, name = "name", description = "comma(,) seprated list of componets", required = true, multiValued = false)
	private String componentName;
	
	@Argument(index = 1, name = "appname", description = "Name of the Application", required = true, multiValued = false)
	private String appName;

	
	@Argument(index = 2, name = "appversion", description = "Version of the Application", required = false, multiValued = false, valueToShowInHelp="1.0")
	private String appVersion;

	

	public DisableComponentAutostartCommand() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	@Override
	protected Object doExecute() throws Exception {
		
		try {
		        return doExecuteInternal();
		    } finally {
		    	  
		    	    // reset options
		        this.domain    = null;
		        
			    this.appspace = null;
			    
			    // reset arguments
			    this.appVersion = null;
			    this.appName = null;
			    this.componentName = null;
		    }
	}

	private Object doExecuteInternal() throws Exception {
		
        int successCounter = 0;
		
		int failureCounter = 0;

		Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
	
		// The session principal is passed to each update call.
		Principal principal = (Principal) session.get("principal");
		

		String domainName = null;

		if (this.domain != null) {
			domainName = this.domain;
		} else {
			domainName = (String) session.get("DOMAIN");
		}
		
		String appSpaceName = null;

			if (this.appspace != null) {
				appSpaceName = this.appspace;
			} else {
				appSpaceName = (String) session.get("APPSPACE");
			}
		// No option or session value feeds appNodeName, so both lifecycle calls below receive null
		// for it.
		String appNodeName = null;

		if (domainName == null) {
			return new Result(1,
					"Domain name is not set. Either 'cd' into a Domain or pass the '-d' option.");
		}
		
		

		if (appSpaceName == null) {
			return new Result(
					1,
					"AppSpace name is not set. Either 'cd' into an AppSpace or pass the '-a' option.");
		}

		if (componentName == null) {
			return new Result(1,
					"Component name is a mandatory argument");
		}
		if (appName == null) {
			return new Result(
					1,
					"Application name is a mandatory argument");
		}
		// The version defaults to "1.0", matching the value shown in help.
		if (appVersion == null) {
			appVersion = "1.0";
		}

		StringBuilder result =  new StringBuilder();
		StringBuilder failedComponents = new StringBuilder("Failed to disable Autostart property for components[ ");
		StringBuilder successfullComponents = new StringBuilder("Successfully disabled Autostart property for components[ ");

		ApplicationLifecycleCommand appLifeCycle = ApplicationLifecycleCommand.getInstance(dataStoreProps);
		
		// Entries are not trimmed: "a, b" splits into "a" and " b", and " b" must match a
		// component name exactly or it is counted as failed.
		String[] componentNames   =  componentName.split(",");
		// The component set is fetched once, before the loop, and reused for every entry.
		Set<String> componentList =  appLifeCycle.getAllComponentsFromEarFileByAppName(DataStoreUtil.getCLIMemberName(), domainName, appNodeName, appName, appVersion);

		
		for(String component : componentNames){
			try {
				 if(!componentList.contains(component)){					 
					logger.info(String.format("component [ %s ] not available in application [%s:%s] ",component,appName,appVersion));
					// An unknown name is thrown so that it falls into the same catch as a failed
					// update and is listed with the failures.
					throw new Exception("Invalid Component Name"); 
				 }
					appLifeCycle.updateAutoStartPropertyOfComponent(DataStoreUtil.getCLIMemberName(), domainName, appSpaceName, appNodeName, appName, appVersion, component,"false",principal);
					successfullComponents.append(component  + " , ");
					successCounter ++;

				} catch (Exception e) {
					logger.error(String.format("Failed to disable autostart for component [ %s ] of application [%s:%s]",component,appName,appVersion), e);
					failedComponents.append(component  + " , ");
					failureCounter++;
				}   
		}
		
		// close each list by replacing its trailing comma with "]"
		if (successCounter > 0) {
			int index = successfullComponents.lastIndexOf(",");
			// Example: after "x" and "y" succeed, the text ends in "[ x , y , "; the last comma
			// becomes "]", giving "[ x , y ] ". The index > 0 test always holds here, since the
			// counter is positive only after a comma has been appended.
			successfullComponents = index > 0 ? successfullComponents.replace(index,index + 1, "]") : successfullComponents;
			result.append(successfullComponents +" \n");
		}
		if (failureCounter > 0) {	
			int index = failedComponents.lastIndexOf(",");
			failedComponents =  index > 0 ? failedComponents.replace(index,index+1,"]") : failedComponents;
			result.append(failedComponents  +" \n");
		}
		// The closing clause naming the application, version, AppSpace and domain is appended even
		// when both lists are empty, which happens when the argument is only commas and the split
		// produces no entries.
		return new Result(0, result.append(new StringBuilder("of Application [")
				.append(appName)
				.append(":")
				.append(appVersion)
				.append("] in Appspace [")
				.append(appSpaceName)
				.append("] Domain [").append(domainName).append("]")
				.toString())
				);
	}
}
