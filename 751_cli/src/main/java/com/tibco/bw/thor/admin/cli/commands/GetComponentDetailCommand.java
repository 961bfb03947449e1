/*
 * Prints the details of one component of an application deployed on an AppNode. Domain, AppSpace
 * and AppNode names come from the -d, -a and -n options or, when absent, from the session keys
 * DOMAIN, APPSPACE and APPNODE. Each name must resolve, or the run fails with a hint to cd into
 * the entity or pass the option. The version defaults to 1.0. The map returned by the lifecycle
 * command is printed as a bold heading and then one key:value line per entry, and doExecute clears
 * the options afterwards.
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

@Command(name = "getcomponentdetail", scope = "*", description = "Get detail of specified component of an Application ")
public class GetComponentDetailCommand extends AbstractAdminCommand {

    @Option(name = "-d", aliases = "-domain", description = "Name of the Domain", required = false, multiValued = false)
    private String domain;
    
    @Option(name = "-a", aliases = "-appspace", description = "Name of the AppSpace", required = false, multiValued = false)
    private String appspace;
    
    @Option(name = "-n", aliases = "-appnode", description = "Name of the AppNode", required = false, multiValued = false)
    private String appnode;
    
    @Argument(index = 0, name = "name", description = "Name of the component", required = true, multiValued = false)
    private String componentName;

    @Argument(index = 1, name = "appname", description = "Name of the Application", required = true, multiValued = false)
    private String appName;
    
    /**
     * The help shows 1.0 because doExecuteInternal substitutes that value when the version is
     * omitted.
     */
    @Argument(index = 2, name = "appversion", description = "Version of the Application", required = false, multiValued = false, valueToShowInHelp="1.0")
    private String appVersion;

    public GetComponentDetailCommand() {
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
        	componentName = null;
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
    	
    	if(componentName == null) {
    		return new Result(1, "Component name is a mandatory argument");
    	}
    	
    	if(appName == null) {
    		return new Result(1, "Application name is a mandatory argument");
    	}
    	
    	// Defaulting here means the lookup and any failure message always carry a version.
    	if(appVersion == null) {
    		appVersion = "1.0";
    	}

        ApplicationLifecycleCommand appLifeCycle = ApplicationLifecycleCommand.getInstance(dataStoreProps);
        try {
        	// An exception from the lookup, or a ClassCastException from a non-string value while
        	// printing, is caught below and reported as a failure.
        	Map<String, Object> result = appLifeCycle.getComponentDetail(DataStoreUtil.getCLIMemberName(), domainName, appSpaceName, appNodeName, appName, appVersion, componentName);
        	// A null or empty map prints nothing, not even the heading, and the run still returns
        	// success.
        	if(result != null && !result.isEmpty()) {
        		System.out.println(Ansi.ansi().bold().format("Detail of the component: " + componentName).reset().toString());
        		Iterator<String> itr = result.keySet().iterator();
        		while(itr.hasNext()) {
        			String key = itr.next();
         			String value = (String)result.get(key);
        			System.out.println(Ansi.ansi().format(key + ":" + value));
        		}
        	}
		} catch (Exception ex) {
			return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APP_GET_COMPONENT_DETAIL_FAILED.format(componentName, appName, appVersion, ex.getMessage()));
		}
        // Status 0 with no message, since the details were already printed to standard output.
        return new Result(0, null);
    }
}
