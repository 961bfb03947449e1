/*
 * Resolves the domain, AppSpace and AppNode, each from its option or else from the session, and
 * asks AppNodeLifecycleCommand to disable the OSGi console on that AppNode. Names are checked in
 * the order domain, AppSpace, AppNode, and the first missing one ends the command with code 1. A
 * failed disable call is caught and also returned as code 1 with the cause's message, so no
 * exception leaves the command from that call. Success returns code 0. The option fields are
 * cleared in the finally block of doExecute.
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

@Command(scope = "*", name = "disableconsole", description = "Disable the OSGi console on an AppNode")
public class DisableConsoleCommand extends AbstractAdminCommand {

	@Option(name = "-d", aliases = "-domain", description = "Domain name", required = false, multiValued = false)
	private String domain;

	@Option(name = "-a", aliases = "-appspace", description = "AppSpace name, Applicable when entity is an AppNode", required = false, multiValued = false)
	private String appspace;

	@Option(name = "-n", aliases = "-appnode", description = "Name of the AppNode", required = false, multiValued = false)
	private String appnode;

	public DisableConsoleCommand() {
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

		// The lifecycle helper is obtained from the same store properties that are passed again to
		// disableConsole.
		AppNodeLifecycleCommand appNodeLifeCycle = AppNodeLifecycleCommand.getInstance(dataStoreProps);

		try {
			appNodeLifeCycle.disableConsole(dataStoreProps,
					DataStoreUtil.getCLIMemberName(), appNodeName, appSpaceName,
					domainName);
		}
		catch (Exception ex) {
			// The failure message carries the node, AppSpace, domain and exception text, while the
			// success message below names only the node and the domain.
			return new Result(
					1,BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONSOLE_DISABLE_FAILED.format(appNodeName, appSpaceName, domainName,ex.getMessage()));
		}

		return new Result(0,BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONSOLE_DIS.format(appNodeName, domainName));
	}

}
