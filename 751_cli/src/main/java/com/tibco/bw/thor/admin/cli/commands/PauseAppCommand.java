/*
 * Pauses one version of an application by resolving Domain, AppSpace and AppNode names and calling
 * the application lifecycle pauseapp operation with the session principal. Each name comes from
 * its option if given, else from the session scope. Domain and AppSpace must resolve, but the
 * AppNode name is passed on even when neither source supplies it. A missing version defaults to
 * "1.0". Any exception from the pause call becomes a code 1 Result carrying its message.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.domain.utils.ApplicationLifecycleCommand;

import java.security.Principal;
import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

/**
 * Command to pause an application.
 *
 */
@Command(name = "pauseapp", scope = "*", description = "Pause an Application")
public class PauseAppCommand extends AbstractAdminCommand {

	@Option(name = "-d", aliases = "-domain", description = "Name of the Domain", required = false, multiValued = false)
	private String domain;

	@Option(name = "-a", aliases = "-appspace", description = "Name of the AppSpace", required = false, multiValued = false)
	private String appspace;

	@Option(name = "-n", aliases = "-appnode", description = "Name of the AppNode", required = false, multiValued = false)
	private String appnode;

	/**
	 * Marked required for the parser; the null check below still guards direct calls.
	 */
	@Argument(index = 0, name = "name", description = "Name of the Application", required = true, multiValued = false)
	private String name;

	/**
	 * The help default is display text only; the value actually used is set in doExecuteInternal.
	 */
	@Argument(index = 1, name = "version", description = "Version of the Application", required = false, multiValued = false, valueToShowInHelp = "1.0")
	private String version;

	public PauseAppCommand() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	@Override
	protected Object doExecute() throws Exception {
		try {
			return doExecuteInternal();
		} finally {
			// Resetting version matters because doExecuteInternal writes the "1.0" default into
			// the field; without this a later run without a version would reuse the previous
			// value.
			domain = null;
			appspace = null;
			appnode = null;
			version = null;
		}
	}

	private Object doExecuteInternal() throws Exception {

		Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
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

		// May stay null; pauseapp receives it unchanged.
		String appNodeName = null;
		if (appnode != null) {
			appNodeName = appnode;
		} else {
			appNodeName = (String) session.get("APPNODE");
		}

		if (domainName == null) {
			return new Result(1,
					"Domain name is not set. Either 'cd' into a Domain or pass the '-d' option.");
		}

		if (appSpaceName == null) {
			return new Result(1,
					"AppSpace name is not set. Either 'cd' into an AppSpace or pass the '-a' option.");
		}

		if (name == null) {
			return new Result(1, "Application name is a mandatory argument");
		}

		if (version == null) {
			version = "1.0";
		}

		// Obtained outside the try, so a failure here propagates out of doExecute instead of
		// becoming a Result.
		ApplicationLifecycleCommand appLifeCycle = ApplicationLifecycleCommand.getInstance(dataStoreProps);

		try {
			appLifeCycle.pauseapp(DataStoreUtil.getCLIMemberName(), domainName, appSpaceName, appNodeName, name,
					version, (Principal) session.get("principal"));
		} catch (Exception ex) {
			// For app "orders" version "1.0" failing with "timeout", the message is formatted from
			// those three values.
			return new Result(1,
					BWAdminMessageBundle.BW6_ADMIN_APP_PAUSE_FAILED.format(name, version, ex.getMessage()));
		}

		return new Result(0, BWAdminMessageBundle.BW6_ADMIN_APP_PAUSE_SUCCESSFULLY.format(name, version));
	}

}
