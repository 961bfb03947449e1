/*
 * Implements the enableauditevents shell command, which turns on audit events for one AppNode.
 * doExecute delegates to doExecuteInternal and clears the three option fields afterwards. The
 * internal method takes each of the domain, AppSpace and AppNode names from its option or else
 * from the session, and returns code 1 as soon as one is missing. When all three are present, it
 * calls AppNodeLifecycleCommand.enableAuditEvents.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.domain.utils.AppNodeLifecycleCommand;

import java.util.Properties;

import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

@Command(name = "enableauditevents", scope = "*", description = "Enable Audit Events for an appnode")
public class EnableAuditEventsCommand extends AbstractAdminCommand {

	@Option(name = "-d", aliases = "-domain", description = "Domain name", required = false, multiValued = false)
	private String domain;

	@Option(name = "-a", aliases = "-appspace", description = "AppSpace name, " + "Applicable when entity is an AppNode", required = false, multiValued = false)
	private String appspace;

	@Option(name = "-n", aliases = "-appnode", description = "Name of an AppNode", required = false, multiValued = false)
	private String appnode;

	public EnableAuditEventsCommand() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	@Override
	protected Object doExecute() throws Exception {
		try {
			return doExecuteInternal();
		} finally {
			// Clearing the fields in finally keeps the options of one run out of the next run on
			// this instance, even after an early return or an exception.
			this.domain = null;
			this.appspace = null;
			this.appnode = null;
		}
	}

	private Object doExecuteInternal() throws Exception {
		Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(this.session);

		/*
		 * Check for the domain name
		 */
		String domainName = null;
		if (this.domain != null) {
			domainName = this.domain;
		} else {
			domainName = (String) session.get("DOMAIN");
		}
		// Each name is checked right after it is resolved, so the first missing one decides the
		// message. For example, with no domain set, the AppSpace and AppNode are never looked up.
		if (domainName == null) {
			return new Result(1,
					"Domain name is not set. Either 'cd' into a domain or pass the '-d' option.");
		}

		/*
		 * Check for app space name
		 */
		String appSpaceName = null;
		if (this.appspace != null) {
			appSpaceName = this.appspace;
		} else {
			appSpaceName = (String) session.get("APPSPACE");
		}
		if (appSpaceName == null) {
			return new Result(1,
					"AppSpace name is not set. Either 'cd' into an AppSpace or pass the '-a' option.");
		}

		/*
		 * Check for app node name
		 */
		String appNodeName = null;
		if (this.appnode != null) {
			appNodeName = this.appnode;
		} else {
			appNodeName = (String) session.get("APPNODE");
		}
		if (appNodeName == null) {
			return new Result(1,
					"AppNode name is not set. Either 'cd' into an AppNode or pass the '-n' option.");
		}

		AppNodeLifecycleCommand appNodeLifeCycle = AppNodeLifecycleCommand.getInstance(dataStoreProps);
		try {
			// The names are passed in the order AppNode, AppSpace, domain, which is the reverse of
			// the order in which they were resolved.
			appNodeLifeCycle.enableAuditEvents(dataStoreProps, DataStoreUtil.getCLIMemberName(), appNodeName,
					appSpaceName, domainName);
		} catch (Exception ex) {
			// Exceptions are converted into a code-1 Result that carries all three names and the
			// exception text, instead of being propagated.
			return new Result(1,
					BWAdminMessageBundle.BW6_ADMIN_APPNODE_AUDIT_EVENTS_ENABLE_FAILED.format(appNodeName, appSpaceName,
							domainName, ex.getMessage()));
		}
		return new Result(0,
				BWAdminMessageBundle.BW6_ADMIN_APPNODE_AUDIT_EVENTS_ENABLED_SUCESSFULLY.format(appNodeName, domainName));
	}
}
