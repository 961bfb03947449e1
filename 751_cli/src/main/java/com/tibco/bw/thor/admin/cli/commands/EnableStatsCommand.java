/*
 * Implements the enablestats shell command, which turns on one type of statistics collection
 * either for every application on an AppNode or for one application version. doExecute hands off
 * to doExecuteInternal and then clears every option and argument field. Domain, AppSpace and
 * AppNode come from the options first and from the session otherwise. Each validation failure
 * returns a Result with code 1 before any lifecycle command is built. The processmonitor type is
 * expanded into two calls: processinstance, then activityinstance.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.domain.utils.AppNodeLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.ApplicationLifecycleCommand;

import java.security.Principal;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.CompleterValues;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

/**
 * Command to enable statistics collection for an application
 */
@Command(scope = "*", name = "enablestats", description = "Enable statistics collection for the application")
public class EnableStatsCommand extends AbstractAdminCommand {

	/**
	 * Each of the three scope options falls back, when null, to the session value of the same
	 * scope: "DOMAIN", "APPSPACE" or "APPNODE".
	 */
	@Option(name = "-d", aliases = { "-domain" }, description = "Name of the Domain", required = false, multiValued = false)
	private String domain;
	
	@Option(name = "-a", aliases = { "-appspace" }, description = "Name of the AppSpace", required = false, multiValued = false)
	private String appspace;
	
	@Option(name = "-n", aliases = { "-appnode" }, description = "Name of the AppNode", required = false, multiValued = false)
	private String appnode;	

	/**
	 * Process and activity names reach only the application path; the AppNode path passes null for
	 * both.
	 */
	@Option(name = "-bp", aliases = {"-process" }, description = "Name of the Process", required = false, multiValued = false)
	private String processName;

	@Option(name = "-ba", aliases = { "-activity" }, description = "Name of the Activity", required = false, multiValued = false)
	private String activityName;
	
	
	/**
	 * Matched case-insensitively against the four completer values; any other value, including
	 * null, is rejected with code 1.
	 */
	@Argument(index=0, name = "type", description = "Type of statistics [process | activityinstance | processinstance | processmonitor]", required = true, multiValued = false)
	private String type;
	
	/**
	 * Name and version go together. If both are absent, the AppNode path is taken; if only one is
	 * given, the command fails with code 1.
	 */
	@Argument(index=1, name = "name", description = "Name of the Application", required = false, multiValued = false)
	private String name;
	
	@Argument(index=2, name = "version", description = "Version of the Application", required = false, multiValued = false)
	private String version;
	
	//Constants
	public static final String DEFAULT_VALUE = "defaultValue";

	public EnableStatsCommand(){
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}
	
	@CompleterValues(index = 0)
	public List<String> getCompleterValues() {
		return Arrays.asList("process", "activityinstance", "processinstance","processmonitor");
	}
	
	@Override
	protected Object doExecute() throws Exception {
		try {
			return doExecuteInternal();
		} finally {
			domain = null;
			appspace = null;
			appnode = null;
			version = null;
			type = null;
			name = null;
			processName = null;
			activityName = null;
			} 
		}

	    private Object doExecuteInternal() throws Exception {
	    	// The member name is stored in these properties before either lifecycle command is
	    	// obtained from them.
	    	Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
			dataStoreProps.setProperty("bw.agent.memberName",
					DataStoreUtil.getCLIMemberName());	
			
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
			
			String appNodeName = null;
			if (appnode != null) {
				appNodeName = appnode;
			} else {
				// Unlike domain and AppSpace, the AppNode name is not checked for null and is
				// passed on as it is.
				appNodeName = (String) session.get("APPNODE");
			}
			
			
			if (domainName == null) {
				return new Result(1, "Domain name is not set. Either 'cd' into a domain or pass the '-d' option.");
			}
			
			if (appSpaceName ==null) {
				return new Result(1, "Appspace name is not set. Either 'cd' into a appspace or pass the '-a' option.");				
			}
			
			boolean enableStatsOnAppNode = false;
			
			// The type is checked before the name/version pair, so an unknown type is reported
			// even when the application arguments are also incomplete.
			if  (! (("process".equalsIgnoreCase(type)) || ("processinstance".equalsIgnoreCase(type))
					|| ("activityinstance".equalsIgnoreCase(type)) || ("processmonitor".equalsIgnoreCase(type)))) {	
				return new Result(1,"Unknown statistics type :" + type
						 + " Supported types are [process | activityinstance | processinstance]");
			}
			
			// Example: "enablestats process" selects the AppNode path; "enablestats process app1"
			// fails for the missing version; "enablestats process app1 1.0" selects the
			// application path.
			if (name ==null && version==null) {
				enableStatsOnAppNode = true;
			} else {
				if (name == null) {
					return new Result(1,
							"Application name is not set. Provide the application name as an argument after statistics type.");
				}
				if (version == null) {
					return new Result(1,
							"Application version is not set. Provide the application version as an argument after the application name.");
				}
			}
						
			if(enableStatsOnAppNode) {
				AppNodeLifecycleCommand appNodeCycle = AppNodeLifecycleCommand.getInstance(dataStoreProps);
				try {
					if ("processmonitor".equalsIgnoreCase(type)) {
						//For Process Monitor, enable both processinstance and activityinstance
						appNodeCycle.enableApplicationStatsOnAppNode(DataStoreUtil.getCLIMemberName(), domainName, appSpaceName,
								appNodeName,"processinstance", null, null);
					
						// If the first call throws, this call is skipped and the exception becomes
						// the code-1 result; the processinstance change made by the first call is
						// not undone here.
						appNodeCycle.enableApplicationStatsOnAppNode(DataStoreUtil.getCLIMemberName(), domainName, appSpaceName,
								appNodeName,"activityinstance", null, null);
					} else {
						appNodeCycle.enableApplicationStatsOnAppNode(DataStoreUtil.getCLIMemberName(), domainName, appSpaceName,
								appNodeName, type, null, null);
					}
				} catch (Exception ex) {
					return new Result(1, ex);
				}								
				return new Result(0, com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.BW6_ADMIN_APPNODE_APPLICATION_STATS_ENABLED_SUCCESSFULLY.format(appNodeName));
			} else {
				// Example: type process or processmonitor with -ba fails here with code 1, while
				// activityinstance with -ba passes.
				if ( ! ("activityinstance".equalsIgnoreCase(type)) && activityName != null) 
				{					
					return new Result(1,"Activity name is not a valid argument for process and processinstance .");
				}
				
				ApplicationLifecycleCommand appLifeCycle = ApplicationLifecycleCommand.getInstance(dataStoreProps);
				try {
					if ("processmonitor".equalsIgnoreCase(type)) {
						//For Process Monitor, enable both processinstance and activityinstance
						appLifeCycle.enableApplicationStats(DataStoreUtil.getCLIMemberName(), domainName, appSpaceName,
								appNodeName, name, version, "processinstance", processName, activityName,(Principal)session.get("principal"));
						// The session principal is passed with each call alongside the member name
						// and scope.
						appLifeCycle.enableApplicationStats(DataStoreUtil.getCLIMemberName(), domainName, appSpaceName,
								appNodeName, name, version, "activityinstance", processName, activityName,(Principal)session.get("principal"));
					} else {
						appLifeCycle.enableApplicationStats(DataStoreUtil.getCLIMemberName(), domainName, appSpaceName,
								appNodeName, name, version, type, processName, activityName,(Principal)session.get("principal"));	
					}
				} catch (Exception ex) {
					return new Result(1, ex);
				}							
				// The success message names the application and version, whereas the AppNode path
				// names only the AppNode.
				return new Result(0, com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.BW6_ADMIN_APP_STATS_ENABLED_SUCCESSFULLY.format(name,version));
			} 		
	    }
}
