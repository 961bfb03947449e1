/*
 * Implements the enabledebugport shell command, which opens a remote debugging port on a running
 * AppNode at a given host interface and port. doExecute clears the string fields after
 * doExecuteInternal has run. doExecuteInternal validates the host and port, then takes the domain,
 * AppSpace and AppNode names from the options or else from the session, stopping with code 1 at
 * the first missing one. The work itself is done by AppNodeProvider.enableEngineDebugPort, and its
 * exceptions are turned into code-1 Results.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.neo.exception.BaseException;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.CompleterValues;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

@Command(name = "enabledebugport", scope = "*", description = "Enable a running AppNode for remote debugging")
public class EnableDebugPortCommand extends AbstractAdminCommand {
	@Option(name = "-d", aliases = "-domain", description = "Domain name", required = false, multiValued = false)
	private String domain;

	@Option(name = "-a", aliases = "-appspace", description = "AppSpace name", required = false, multiValued = false)
	private String appspace;

	@Option(name = "-n", aliases = "-appnode", description = "Name of the AppNode", required = false, multiValued = false)
	private String appnode;

	@Argument(index = 0, name = "host", description = "Interface to be used", required = true, multiValued = false)
	private String host;

	/**
	 * As a primitive, this field is 0 when it has not been set, and the range check rejects 0.
	 */
	@Argument(index = 1, name = "port", description = "Port to be used", required = true, multiValued = false)
	private int port;

	public EnableDebugPortCommand() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	/**
	 * The completion candidates for the host are the local host name, then localhost, then the
	 * all-interfaces address; if the lookup fails, an empty name comes first.
	 */
	@CompleterValues(index = 0)
	public List<String> getCompleterValuesHost() {
		// get the local host name
		String host = "";
		try {
			host = InetAddress.getLocalHost().getHostName();
		} catch (Exception ex) {
			// Do nothing!
		}
		return Arrays.asList(host, "localhost", "0.0.0.0");
	}

	@CompleterValues(index = 1)
	public List<String> getCompleterValuesPort() {
		return Arrays.asList("1112");
	}

	@Override
	protected Object doExecute() throws Exception {
		try {
			return doExecuteInternal();
		} finally {
			// Clearing the fields in finally keeps the values of one run out of the next run on
			// this instance; port is a primitive and is not reset here.
			this.domain = this.appspace = this.appnode = this.host = null;
		}

	}

	private Object doExecuteInternal() throws Exception {

		if (this.host == null) {
			return new Result(1, "host argument is required");
		}
		// Example: port 0 or 65536 returns code 1, while 1 and 65535 pass.
		if ((this.port <= 0) || (this.port >= 65536)) {
			return new Result(1, "Port argument has to be between 0 and 65536");
		}

		Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(this.session);
		// The CLI member name is placed in the properties before AppNodeProvider is obtained from
		// them.
		dataStoreProps.put("bw.agent.memberName", DataStoreUtil.getCLIMemberName());

		/*
		 * Check for domain name
		 */
		String domainName = null;
		// An explicit option always takes precedence over the value the session holds from an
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
		 * Check for app node name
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

		AppNodeProvider provider = AppNodeProvider.getInstance(dataStoreProps);
		try {
			provider.enableEngineDebugPort(domainName, appSpaceName, appNodeName, this.host, this.port);
		} catch (BaseException be) {
			return new Result(1, be.getMessage());
		} catch (Exception ex) {
			return new Result(1,
					BWAdminMessageBundle.BW6_ADMIN_APPNODE_DEBUG_PORT_ENABLE_FAILED.format(appNodeName, appSpaceName, domainName, ex.getMessage()));
		}
		// The success message shows the endpoint as host:port, for example 'localhost:1112',
		// followed by the three names.
		return new Result(0,
				BWAdminMessageBundle.BW6_ADMIN_APPNODE_DEBUG_PORT_ENABLED.format(String.format("%s:%d", this.host, this.port), appNodeName,
						appSpaceName, domainName));
	}

}
