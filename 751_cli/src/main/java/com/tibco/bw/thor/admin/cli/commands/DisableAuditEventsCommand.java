/*
 * Resolves the domain, AppSpace and AppNode names and asks AppNodeLifecycleCommand to turn off
 * audit events on that AppNode. Each name comes from its option, or else from the session value
 * set by navigating into it. Checks run in the order domain, AppSpace, AppNode, so only the first
 * missing name is reported. Every outcome is returned as a Result: code 1 for a missing name or a
 * failed call, and code 0 with a success message otherwise. The finally block in doExecute clears
 * the three options so a later run does not inherit them.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.domain.utils.AppNodeLifecycleCommand;

import java.security.Principal;
import java.util.Properties;

import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

@Command(scope = "*", name = "disableauditevents", description = "Disable Audit Events for an appnode. Metrics and Statistics related features will not work on Admin UI")
public class DisableAuditEventsCommand extends AbstractAdminCommand {

	@Option(name = "-d", aliases = "-domain", description = "Domain name", required = false, multiValued = false)
	private String domain;

	@Option(name = "-a", aliases = "-appspace", description = "AppSpace name, Applicable when entity is an AppNode", required = false, multiValued = false)
	private String appspace;

	@Option(name = "-n", aliases = "-appnode", description = "Name of an AppNode", required = false, multiValued = false)
	private String appnode;

	public DisableAuditEventsCommand() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	@Override
	protected Object doExecute() throws Exception {
		try {
			return doExecuteInternal();
		} finally {
			this.domain = null;
			this.appspace = null;
			this.appnode = null;

		}
	}

	private Object doExecuteInternal() throws Exception {

		// The store properties are read before any name is checked, and are passed both to
		// getInstance and to the disable call itself.
		Properties dataStoreProps = DataStoreUtil
				.getDataStoreProperties(this.session);
		String domainName = null;

		if (this.domain != null) {
			domainName = this.domain;
		} else {
			domainName = (String) this.session.get("DOMAIN");
		}

		if (domainName == null) {
			return new Result(1,
					"Domain name is not set. Either 'cd' into a domain or pass the '-d' option.");
		}

		String appSpaceName = null;

		if (this.appspace != null) {
			appSpaceName = this.appspace;
		} else {
			appSpaceName = (String) this.session.get("APPSPACE");
		}

		if (appSpaceName == null) {
			return new Result(
					1,
					"AppSpace name is not set. Either 'cd' into an AppSpace or pass the '-a' option.");
		}
		
		String appNodeName = null;

		if (this.appnode != null) {
			appNodeName = this.appnode;
		} else {
			appNodeName = (String) this.session.get("APPNODE");
		}

		if (appNodeName == null) {
			return new Result(
					1,
					"AppNode name is not set. Either 'cd' into an AppNode or pass the '-n' option.");
		}

		AppNodeLifecycleCommand appNodeLifeCycle = AppNodeLifecycleCommand.getInstance(dataStoreProps);

		try {
			appNodeLifeCycle.disableAuditEvents(dataStoreProps,
					DataStoreUtil.getCLIMemberName(), appNodeName, appSpaceName,
					domainName);
		} 
		catch (Exception ex) {
			// The exception is not rethrown; its message is folded into the failure text together
			// with the node, AppSpace and domain names.
			return new Result(
					1,
					BWAdminMessageBundle.
					BW6_ADMIN_APPNODE_AUDIT_EVENTS_DISABLE_FAILED.format(
					appNodeName, appSpaceName, domainName,ex.getMessage()));

		}

		// The success message names only the AppNode and the domain.
		return new Result(
				0,
				BWAdminMessageBundle
				.BW6_ADMIN_APPNODE_AUDIT_EVENTS_DISABLED_SUCESSFULLY.format(
				appNodeName, domainName));
	}

}
