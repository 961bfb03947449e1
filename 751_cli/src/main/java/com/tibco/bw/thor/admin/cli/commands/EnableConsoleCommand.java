/*
 * Implements the enableconsole shell command, which turns on the OSGi console of one AppNode on a
 * given host interface and port. The shell fills the options and the two positional arguments, and
 * doExecute runs doExecuteInternal and then clears the string fields. doExecuteInternal first
 * validates the host and port. It then takes the domain, AppSpace and AppNode names from the
 * options or else from the session, and calls AppNodeLifecycleCommand.enableConsole. Results use
 * code 0 for success and code 1 for every failure.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.domain.utils.AppNodeLifecycleCommand;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.CompleterValues;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

@Command(name = "enableconsole", scope = "*", description = "Enable the OSGi console on an AppNode")
public class EnableConsoleCommand extends AbstractAdminCommand {
	@Option(name = "-d", aliases = "-domain", description = "Domain name", required = false, multiValued = false)
	private String domain;

	@Option(name = "-a", aliases = "-appspace", description = "AppSpace name, " + "Applicable when entity is an AppNode", required = false,
			multiValued = false)
	private String appspace;

	@Option(name = "-n", aliases = "-appnode", description = "Name of the AppNode", required = false, multiValued = false)
	private String appnode;

	@Argument(index = 0, name = "host", description = "Interface to be used by the console", required = true, multiValued = false)
	private String host;

	/**
	 * As a primitive, this field is 0 when it has not been set, and the range check rejects 0.
	 */
	@Argument(index = 1, name = "port", description = "Port to be used by the console", required = true, multiValued = false)
	private int port;

	public EnableConsoleCommand() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	/**
	 * The completion candidates for the host are the local host name, then localhost, then the
	 * all-interfaces address.
	 */
	@CompleterValues(index = 0)
	public List<String> getCompleterValuesHost() {
		// get the local host name
		String host = "";
		// If the lookup fails, the host name stays empty and is still offered as the first
		// candidate.
		try {
			host = InetAddress.getLocalHost().getHostName();
		} catch (Exception ex) {
			// Do nothing!
		}
		return Arrays.asList(host, "localhost", "0.0.0.0");
	}

	@CompleterValues(index = 1)
	public List<String> getCompleterValuesPort() {
		// Offers 1112 as the only port suggestion; any port in the accepted range can still be
		// typed.
		return Arrays.asList("1112");
	}

	@Override
	protected Object doExecute() throws Exception {
		try {
			return doExecuteInternal();
		} finally {
			// The chained assignment sets all four string fields to null; port is a primitive and
			// keeps its value until the next parse.
			this.domain = this.appspace = this.appnode = this.host = null;
		}

	}

	private Object doExecuteInternal() throws Exception {

		// The arguments are checked before the data store is consulted, so a bad host or port
		// fails without any lifecycle call being made.
		if (this.host == null) {
			return new Result(1, "host argument is required");
		}
		// The accepted range is 1 to 65535: ports 0 and 65536 both return code 1, and 65535
		// passes.
		if ((this.port <= 0) || (this.port >= 65536)) {
			return new Result(1, "Port argument has to be between 0 and 65536");
		}

		Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(this.session);

		/*
		 * Check for domain name
		 */
		String domainName = null;
		// An explicit option always takes precedence over the value stored in the session by an
		// earlier 'cd'.
		if (this.domain != null) {
			domainName = this.domain;
		} else {
			domainName = (String) session.get("DOMAIN");
		}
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
		 * Check for appnode name
		 */
		String appNodeName = null;
		if (this.appnode != null) {
			appNodeName = this.appnode;
		} else {
			appNodeName = (String) session.get("APPNODE");
		}
		// All three names are mandatory, and the first missing one determines the error message.
		if (appNodeName == null) {
			return new Result(1,
					"AppNode name is not set. Either 'cd' into an AppNode or pass the '-n' option.");
		}

		AppNodeLifecycleCommand appNodeLifeCycle = AppNodeLifecycleCommand.getInstance(dataStoreProps);
		try {
			// The same data store properties that built the instance are passed again, together
			// with the host and port.
			appNodeLifeCycle.enableConsole(dataStoreProps, DataStoreUtil.getCLIMemberName(), appNodeName, appSpaceName, domainName,
					this.host, this.port);
		} catch (Exception ex) {
			// The failure text carries the AppNode, AppSpace and domain names plus the exception
			// message.
			return new Result(1, BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONSOLE_ENABLE_FAILED.format(appNodeName,
					appSpaceName, domainName, ex.getMessage()));
		}
		return new Result(0, BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONSOLE_EN.format(appNodeName, domainName));
	}
}
