/*
 * Runs a shell command that turns off input and output data in audit events for one AppNode. The
 * domain, AppSpace and AppNode names each come from a command option or, failing that, from the
 * session variables DOMAIN, APPSPACE and APPNODE. If any name is still null, it returns a Result
 * with code 1 and stops. Otherwise the data store properties from the session go to
 * AppNodeLifecycleCommand, which does the change. Success gives code 0, and failure gives code 1
 * with the error text.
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

@Command(scope = "*", name = "disableinputoutputdataforauditevents", description = "Disable input output data for audit events for an appnode")
public class DisableInputOutputDataForAuditEventsCommand extends AbstractAdminCommand{

	@Option(name = "-d", aliases = "-domain", description = "Domain name", required = false, multiValued = false)
	private String domain;

	@Option(name = "-a", aliases = "-appspace", description = "AppSpace name, Applicable when entity is an AppNode", required = false, multiValued = false)
	private String appspace;

	@Option(name = "-n", aliases = "-appnode", description = "Name of an AppNode", required = false, multiValued = false)
	private String appnode;

	@Override
	protected Object doExecute() throws Exception {
		// The finally block clears the three option fields after each run, so a later run on the
		// same object cannot pick up names from an earlier call.
		try {
			return doExecuteInternal();
		} finally {
			this.domain =  null;
			this.appspace = null;
			this.appnode = null;
		}
	}

	/**
	 * @return Result
	 * @throws Exception
	 */
	private Object doExecuteInternal() throws Exception {
		// The store properties are read before any name is checked, so this call runs even when
		// the command then returns a missing-name error.
		Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
		String domainName = null;
		// An explicit -d wins over the session; for example, -d X inside a session whose DOMAIN is
		// Y targets X.
		if (this.domain != null) {
			domainName = this.domain;
		} else {
			domainName = (String) session.get("DOMAIN");
		}

		// Checks run domain, then AppSpace, then AppNode, so with nothing set only the domain
		// error is reported.
		if (domainName == null) {
			return new Result(1, "Domain name is not set. Either 'cd' into a domain or pass the '-d' option.");
		}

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
			appNodeLifeCycle.disableInputOutputDataForAuditEvents(dataStoreProps, DataStoreUtil.getCLIMemberName(), appNodeName, appSpaceName,
					domainName);
		} catch (Exception ex) {
			// Any exception from the lifecycle call is turned into a code 1 Result that carries
			// the node, AppSpace, domain and the exception's message, and nothing is rethrown to
			// the shell.
			return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPNODE_IODATA_AUDIT_DISABLE_FAILED.format(appNodeName,
					appSpaceName,domainName, ex.getMessage()));
		}

		// The success message is formatted with only the node and domain names; the AppSpace is
		// not passed.
		return new Result(0, BWAdminMessageBundle.BW6_ADMIN_APPNODE_IODATA_AUDIT_DISABLED_SUCESSFULLY.format(appNodeName, domainName));
	}
	
	public DisableInputOutputDataForAuditEventsCommand(){
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}
	
}
