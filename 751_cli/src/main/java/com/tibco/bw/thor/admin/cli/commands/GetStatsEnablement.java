/*
 * Reports whether process or process-monitor statistics collection is enabled for an AppNode or
 * for an application version, printing the answer to the console. Domain and AppSpace come from
 * the options or, if those are absent, from the shell session, and both are checked before the
 * stats type and entity. When no entity, name or version is given, the session's current AppNode
 * is used. Each branch asks a lifecycle command object for enablement maps and reduces them to a
 * true/false line. Failures come back as a Result with code 1 instead of an exception.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.domain.utils.AppNodeLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.ApplicationLifecycleCommand;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

@Command(name = "getstatsenablement", scope = "*", description = "Get a list of components of an Application ")
public class GetStatsEnablement extends AbstractAdminCommand{

	@Option(name="-d", aliases="-domain", description = "Name of the Domain", required=false, multiValued=false)
	private String domain ;

	@Option(name="-a", aliases="-appspace", description = "Name of the AppSpace", required=false, multiValued=false)
	private String appspace;

	@Option(name="-ty", aliases="-type", description = "Type of statistics [process | processmonitor]", required=true, multiValued=false)
	private String type;

	@Argument(index=0, name="entity", description="Type of entity [appnode | application]", required=false, multiValued=false)
	private String entity;

	@Argument(index=1,name="name", description="Name of entity [appnode | application]", required=false, multiValued=false)
    private String name;

	@Argument(index=2, name="version", description="Version of entity [application]", required=false, multiValued=false)
	private String version;


	/**
	 * Every command in this package passes the same named logger to the base class.
	 */
	public GetStatsEnablement() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	/**
	 * The finally block clears the option and argument fields so a value left from one run of this
	 * instance cannot become the default for the next run.
	 */
	@Override
	protected Object doExecute() throws Exception {
		try {
			return doExecuteInternal();
		} finally {
			domain = null;
			appspace=null;
			entity = null;
			name = null;
			version = null;
		}
	}

	private Object doExecuteInternal () throws Exception {
		Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
		// Data store calls identify themselves with the CLI's member name, not the agent member
		// name from the session properties.
		dataStoreProps.setProperty("bw.agent.memberName", DataStoreUtil.getCLIMemberName());
		String domainName = null;
		if(domain != null) {
			domainName = domain;
		} else {
			domainName = (String) session.get("DOMAIN");
		}
		String appSpaceName = null;
		if(appspace != null) {
			appSpaceName = appspace;
		} else {
			appSpaceName = (String)session.get("APPSPACE");
		}
		if (domainName == null) {
			return new Result(1, "Domain name is not set. Either 'cd' into a Domain or pass the '-d' option.");
		}
		if (appSpaceName == null) {
			return new Result(1, "AppSpace name is not set. Either 'cd' into an AppSpace or pass the '-a' option.");
		}
		// The check ignores case, so "Process" and "PROCESSMONITOR" are both accepted; later
		// branches also compare with equalsIgnoreCase.
		if(!"process".equalsIgnoreCase(type) && !"processmonitor".equalsIgnoreCase(type)) {
			return new Result(1, "Invalid type of stats. Provide the type of stats as [process | processmonitor]");
		}
		/** if entity and name is not set, find name and entity details from environment variable */
		if (entity == null && name == null && version == null) {
			// With no arguments at all, the command falls back to the AppNode the user has 'cd'-ed
			// into, and fails if there is none.
			entity = "appnode";
			name = (String)session.get("APPNODE");
			if (name == null || name.isEmpty()) {
				return new Result(1, "Type of entity not found. Please provide the type of the entity [appnode | application].");
			}
		}
		// A non-null entity is required here; the no-argument case above has already set it to
		// "appnode".
		if (entity.equalsIgnoreCase("appnode")) {

			if (name == null || name.isEmpty()) {
				return new Result(1, "Name of the entity not found. Please provide the name of the appnode.");
			}
			AppNodeLifecycleCommand appNodeLifecycleCommand = AppNodeLifecycleCommand.getInstance(dataStoreProps);

			try {
				Map<String, Object> enabledMap = appNodeLifecycleCommand.getStatsEnablementsOnAppNode(
												DataStoreUtil.getCLIMemberName(), domainName, appSpaceName,
												name);
				String appnode = (String) enabledMap.get("appnode");
				// The reply holds the AppNode name under "appnode" and a nested map of per-kind
				// flags under "enablements".
				Map<String, Object> statsMap = (Map<String, Object>) enabledMap.get("enablements");

				System.out.println("name: " + appnode);
				if (type.equalsIgnoreCase("process")) {
					System.out.println("process : " + String.valueOf((statsMap.get("process"))));
				} else
					{
						// Process monitoring counts as enabled only when both "processinstance"
						// and "activityinstance" are true. If either key is missing, unboxing
						// throws and the catch below turns that into an error Result.
						boolean processMon = (((Boolean) statsMap.get("processinstance")) && ((Boolean) statsMap.get("activityinstance")));
						System.out.println("processmonitor : " + String.valueOf(processMon));
					}
				return new Result(0, null);
			} catch (Exception e) {
				return new Result(1, e.getLocalizedMessage());
			}

		} else if (entity.equalsIgnoreCase("application")) {

			// A missing name and version together get one combined message; after that, version
			// alone is required.
			if (name == null && version == null) {
				return new Result(1, "Name and version of the entity not found. Please provide the name and version of the application.");
			}
			if (version == null) {
				return new Result(1, "Version of the entity not found. Please provide the version of the application.");
			}
			// Application stats can only be checked at AppSpace level, so the command refuses to
			// run while the session is inside an AppNode.
			String appNodeName = (String) session.get("APPNODE");
			if(appNodeName != null) {
				return new Result(1, "The command for checking application stats collection enablement cannot be executed at appnode level.");
			}

			ApplicationLifecycleCommand applicationLifecycleCommand = ApplicationLifecycleCommand
					.getInstance(dataStoreProps);
			@SuppressWarnings("unused")
			Map<String, Object> statsEnablementMap = new HashMap<String, Object>();
			try {
                // The flags are ORed over every entry the query returns, so one enabled entry is
                // enough. Example: entries {process=false, processinstance=true,
                // activityinstance=true} and {process=true, processinstance=true,
                // activityinstance=false} give process=true and processmonitor=true. An empty
                // collection leaves both false.
                boolean process = false, processMonitor = false;
				Collection<Map<String, Object>> list = applicationLifecycleCommand.getApplicationStatsEnablements(
						dataStoreProps, domainName, appSpaceName, null, name, version, null);

                Iterator<Map<String, Object>> iter = list.iterator();
                while (iter.hasNext()) {
                    Map<String, Object> tMap = iter.next();
                    Map<String, Object> enabledMap = (Map<String, Object>) tMap.get("enablements");
                    process = process || ((Boolean) enabledMap.get("process"));
                    // && binds tighter than ||, so each entry contributes (processinstance &&
                    // activityinstance) to the running result.
                    processMonitor = processMonitor || ((Boolean) enabledMap.get("processinstance"))
                            && ((Boolean) enabledMap.get("activityinstance"));
                }
                System.out.println("name : " + name);
                System.out.println("version : " + version);

                // Only the requested kind of stats is printed, after the application name and
                // version.
                if (type.equalsIgnoreCase("process")) {
                    System.out.println("process : " + String.valueOf((process)));
                } else {
                    System.out.println("processmonitor : " + String.valueOf(processMonitor));
                }
                return new Result(0, null);

			} catch (Exception e) {
				return new Result(1, e.getLocalizedMessage());
			}
		}
		// Reached only when the entity is neither "appnode" nor "application", in any case.
		return new Result(1, "Invalid entity passed. Please provide the type of the entity [appnode | application].");
	}

}
