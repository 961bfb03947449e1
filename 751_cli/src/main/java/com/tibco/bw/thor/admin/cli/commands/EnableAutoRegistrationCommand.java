/*
 * Implements the enableautoregistration shell command, which asks the admin agent through a
 * synchronous remote method call to enable automatic registration with the TEA server. It proceeds
 * only in an admin mode that is supported and is not 'local'. It then builds a request holding the
 * agent name, obtains a BWAdminClient from the data store properties and invokes the remote
 * method. After the mode check, failures are thrown as BaseException rather than returned as an
 * error Result.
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

@Command(name = "enableautoregistration", scope = "*", description = "Enables Auto Registeration of BW TEA Agent with TEA Server")
public class EnableAutoRegistrationCommand extends AbstractAdminCommand {
	public EnableAutoRegistrationCommand() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}

	@Override
	protected Object doExecute() throws Exception {

		Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(this.session);

		/*
		 * retrieve the admin mode
		 */
		String adminMode = dataStoreProps.getProperty("bw.admin.mode");
		// An unsupported mode returns code 20 and 'local' returns code 21, so callers can tell the
		// two refusals apart from each other and from success, which is code 0.
		if (!SetupUtils.isSupportedAdminMode(adminMode)) {

			return new Result(20,
					BWAdminMessageBundle.BW6_ADMIN_UNKNOWN_MODE.format());
		} else if ("local".equalsIgnoreCase(adminMode)) {

			return new Result(21,
					"'enableautoregistration' command is only supported in 'enterprise' " + "admin mode");
		}

		// The agent name is read before the member name is overwritten below. As a result, the
		// request carries the configured agent name, while the client is built with the CLI member
		// name.
		String agentName = dataStoreProps.getProperty("bw.agent.memberName");

		String memberName = DataStoreUtil.getCLIMemberName();
		// When no CLI member name is available, the configured member name stays in the
		// properties.
		if (memberName != null) {
			dataStoreProps.put("bw.agent.memberName", memberName);
		}

		Map<String, Object> request = new HashMap<String, Object>();
		request.put("agentName", agentName);

		BWAdminClient remoteAgent;

		/*
		 * Get the remote agent
		 */

		try {
			remoteAgent = BWAdminClientFactory.getInstance(dataStoreProps);

		} catch (Exception ex) {
			// The cause is logged only at debug level and is then rethrown wrapped, with the
			// original exception kept as the cause.
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR.format(ex.getMessage()), ex);
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR, new Object[] { ex.getMessage() },
					ex);
		}

		/*
		 * Invoke remote method to enable autoregistration
		 */
		Map<String, Object> response = null;
		try {
			response = remoteAgent.syncInvokeRemoteMethod("enableautoregistration", request);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format(
						"enableautoregistration", ex.getMessage()));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR,
					new Object[] { "enableautoregistration", agentName, ex.getMessage() }, ex);
		}

		/*
		 * Analyse the response
		 */
		String status = (String) response.get("status");
		String message = (String) response.get("message");
		// Any status other than 'success', including a missing status, counts as failure, and the
		// agent's message is placed in the thrown exception.
		if (!"success".equals(status)) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_TEAAGENT_FAILED_TO_ENABLE_AUTOREGISTRATION.format(message));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_TEAAGENT_FAILED_TO_ENABLE_AUTOREGISTRATION,
					new Object[] { message });
		}

		return new Result(0,
				BWAdminMessageBundle.BW6_ADMIN_TEAAGENT_ENABLED_AUTOREGISTRATION_SUCCESSFULLY);
	}
}
