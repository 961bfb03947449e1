/*
 * Registers the named agent with the TEA server at the URL given in the request, using a
 * registrator created by the factory, and returns a tuple whose "status" is "success" or "failed",
 * with a message that includes the exception text on failure.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.transport.TEAAgentRegistrator;
import com.tibco.bw.thor.management.transport.TEAAgentRegistratorFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6RegisterTeaAgentRemoteInvocable implements MemberInvocable {
	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

	public Tuple invoke(Space machineSpace, Tuple machine) {
		String agentName = machine.getString("agentName");

		String serverUrl = machine.getString("serverUrl");
		machine.getString("teaUserName");

		if (logger.isDebugEnabled()) {
			logger.debug("Register TEA Agent [" + agentName + "] with TEA server [" + serverUrl + "]");
		}

		Tuple result = Tuple.create();

		try {
			TEAAgentRegistrator teaAgentRegistrator = TEAAgentRegistratorFactory.getInstance().createTEAAgentRegistrator();

			// Only the agent name and server URL are passed; the last two arguments are passed as
			// null.
			teaAgentRegistrator.registerTEAAgent(agentName, serverUrl, null, null);

		} catch (Exception e) {

			result.putString("status", "failed");
			result.putString("message", "TEA Agent registration failed, " + e.getMessage());
			logger.error("TEA Agent registration failed ", e);

			return result;
		}
		result.putString("status", "success");
		result.putString("message", "Registered TEA Agent with TEA server successfully");

		return result;

	}

}
