/*
 * Lists the components of an application deployed on an AppNode, printing one key:value line per
 * entry of the map the lifecycle command returns. Domain, AppSpace and AppNode names come from the
 * -d, -a and -n options or, when absent, from the session keys DOMAIN, APPSPACE and APPNODE, and
 * the version defaults to 1.0. A null value in the map is read as the application being stopped.
 * For such an entry, a message asking the user to start it is printed in place of a component
 * line. doExecute clears the options after each run.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.domain.utils.ApplicationLifecycleCommand;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.fusesource.jansi.Ansi;
import org.slf4j.LoggerFactory;

@Command(name = "getcomponents", scope = "*", description = "Get a list of components of an Application ")
public class GetComponentsCommand extends AbstractAdminCommand {

    @Option(name = "-d", aliases = "-domain", description = "Name of the Domain", required = false, multiValued = false)
    private String domain;
    
    @Option(name = "-a", aliases = "-appspace", description = "Name of the AppSpace", required = false, multiValued = false)
    private String appspace;
    
    @Option(name = "-n", aliases = "-appnode", description = "Name of the AppNode", required = false, multiValued = false)
    private String appnode;
    
    @Argument(index = 0, name = "appname", description = "Name of the Application", required = true, multiValued = false)
    private String appName;
    
    /**
     * The help shows 1.0 because doExecuteInternal substitutes that value when the version is
     * omitted.
     */
    @Argument(index = 1, name = "appversion", description = "Version of the Application", required = false, multiValued = false, valueToShowInHelp="1.0")
    private String appVersion;

    public GetComponentsCommand() {
        super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
    }

    @Override
    protected Object doExecute() throws Exception {
    	// Clearing in finally keeps this run's values, including a defaulted version, out of the
    	// next run on the same instance.
    	try {
    		return doExecuteInternal();
    	} finally {
    		domain = null;
        	appspace = null;
        	appnode = null;
        	appVersion = null;
    	}
    }
    
    private Object doExecuteInternal() throws Exception {
    	Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
    	
		String domainName = null;
		if(domain != null) {
			domainName = domain;
		} else {
			domainName = (String)session.get("DOMAIN");
		}
		
		String appSpaceName = null;
		if(appspace != null) {
			appSpaceName = appspace;
		} else {
			appSpaceName = (String)session.get("APPSPACE");
		}
		
		String appNodeName = null;
		if(appnode != null) {
			appNodeName = appnode;
		} else {
			appNodeName = (String)session.get("APPNODE");
		}
		
		// All names are resolved first and then checked in this order, so only the first missing
		// one is reported.
		if(domainName == null) {
    		return new Result(1, "Domain name is not set. Either 'cd' into a Domain or pass the '-d' option.");
    	}
		
    	if(appSpaceName == null) {
    		return new Result(1, "AppSpace name is not set. Either 'cd' into an AppSpace or pass the '-a' option.");
    	}	
    	
    	if(appNodeName == null) {
    		return new Result(1, "AppNode name is not set. Either 'cd' into an AppNode or pass the '-n' option.");
    	}

    	if(appName == null) {
    		return new Result(1, "Application name is a mandatory argument");
    	}
    	
    	if(appVersion == null) {
    		appVersion = "1.0";
    	}

        ApplicationLifecycleCommand appLifeCycle = ApplicationLifecycleCommand.getInstance(dataStoreProps);
        try {
        	// An exception from the lookup, or a ClassCastException from a non-string value below,
        	// is caught and reported as a failure.
        	Map<String, Object> result = appLifeCycle.getComponents(DataStoreUtil.getCLIMemberName(), domainName, appSpaceName, appNodeName, appName, appVersion);

        	// A null or empty map prints nothing and still returns success.
        	if(result != null && !result.isEmpty()) {
        		Iterator<String> itr = result.keySet().iterator();
        		while(itr.hasNext()) {
        			String key = itr.next();
        			String value = (String)result.get(key);
        			// The stopped-application message is printed for each null value, and the loop
        			// goes on with the remaining entries.
        			if(value == null) {
        				System.out.println(String.format("Unable to retrieve the list of components of application [%s:%s] on AppNode [%s] as the application is in the stopped state. Please start the application and check again.",
        						appName, appVersion, appNodeName));
        			} else {
        				System.out.println(Ansi.ansi().format(key+":"+value));
        			}
        		}
        	}
		} catch (Exception ex) {
			return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APP_GET_COMPONENTS_FAILED.format(appName, appVersion, ex.getMessage()));
		}
        // Status 0 with no message, since the list was already printed to standard output.
        return new Result(0, null);
    }
}
