/*
 * Asks the agent, through a remote admin client, to stop registering itself with the TEA server,
 * and turns the agent's reply into a Result. The command works only in enterprise admin mode: an
 * unsupported mode yields code 20 and local mode yields code 21. Transport setup errors,
 * invocation errors and a reply that is not a success are each logged at debug level and thrown as
 * BaseException. Only success comes back as a Result, with code 0.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.bw.thor.management.transport.BWAdminClientFactory;
import com.tibco.neo.exception.BaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.felix.gogo.commands.Command;
import org.slf4j.LoggerFactory;

@Command(scope = "*", name = "disableautoregistration", description = "Disables Auto Registeration of BW TEA Agent with TEA Server")
public class DisableAutoRegistrationCommand extends AbstractAdminCommand {

	public DisableAutoRegistrationCommand() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	@Override
	protected Object doExecute() throws Exception {

		String status = null;
		String message = null;
		Map<String, Object> response = null;

		Properties dataStoreProps = DataStoreUtil
				.getDataStoreProperties(this.session);

		String adminMode = dataStoreProps.getProperty("bw.admin.mode");
		if (!SetupUtils.isSupportedAdminMode(adminMode)) {
			return new Result(20, BWAdminMessageBundle
					.BW6_ADMIN_UNKNOWN_MODE.format());
		}
		if ("local".equalsIgnoreCase(adminMode)) {
			return new Result(21,
					"'disableautoregistration' command is only supported in 'enterprise' admin mode");
		}

		// The agent name is read before the member name is overwritten. The request therefore
		// names the configured agent, while the client connects under the CLI member name whenever
		// one exists.
		String agentName = dataStoreProps.getProperty("bw.agent.memberName");
		String cliMemberName = DataStoreUtil.getCLIMemberName();
		if (cliMemberName != null) {
			dataStoreProps.put("bw.agent.memberName", cliMemberName);
		}

		Map<String, Object> request = new HashMap<String, Object>();
		// The remote method receives a single "agentName" entry.
		request.put("agentName", agentName);

		BWAdminClient remoteAgent = null;
		try {
			remoteAgent = BWAdminClientFactory.getInstance(dataStoreProps);
		} catch (Exception ex) {
			if (this.logger.isDebugEnabled()) {
				this.logger.debug(BWAdminMessageBundle
						.BW6_ADMIN_TRANSPORT_INIT_ERROR.format(new Object[] {
								ex.getMessage() }), ex);
			}

			// The original exception is kept as the cause of the thrown BaseException.
			throw new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR,
					new Object[] { ex.getMessage() }, ex);
		}

		try {
			response = remoteAgent.syncInvokeRemoteMethod(
					"disableautoregistration", request);
		} catch (Exception ex) {
			if (this.logger.isDebugEnabled()) {
				this.logger.debug(BWAdminMessageBundle
						.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format(
								"disableautoregistration", ex.getMessage()));
			}

			throw new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR,
					new Object[] { "disableautoregistration", agentName,
							ex.getMessage() }, ex);
		}

		// status must equal "success" exactly, including case; a missing status counts as failure,
		// and message is passed into the exception as it is.
		status = (String) response.get("status");
		message = (String) response.get("message");

		if (!("success".equals(status))) {
			if (this.logger.isDebugEnabled()) {
				this.logger.debug(BWAdminMessageBundle
						.BW6_ADMIN_TEAAGENT_FAILED_TO_DISABLE_AUTOREGISTRATION
						.format(new Object[] { message }));
			}

			throw new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_TEAAGENT_FAILED_TO_DISABLE_AUTOREGISTRATION,
					new Object[] { message });
		}

		return new Result(
				0,
				BWAdminMessageBundle
						.BW6_ADMIN_TEAAGENT_DISABLED_AUTOREGISTRATION_SUCCESSFULLY);
	}

}
