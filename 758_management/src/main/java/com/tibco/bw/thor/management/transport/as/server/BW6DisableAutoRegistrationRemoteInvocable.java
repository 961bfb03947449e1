/*
 * Turns off TEA agent auto-registration by creating a registrator from TEAAgentRegistratorFactory
 * and calling enableAutoRegistration(false). It reports success or the exception message under
 * status and message, and never reads the incoming Space or Tuple.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.transport.TEAAgentRegistrator;
import com.tibco.bw.thor.management.transport.TEAAgentRegistratorFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6DisableAutoRegistrationRemoteInvocable implements MemberInvocable {
	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());
	
	public Tuple invoke(Space machineSpace, Tuple machine) {
		Tuple result = Tuple.create();
		try {
			TEAAgentRegistrator teaAgentRegistrator = TEAAgentRegistratorFactory.getInstance().createTEAAgentRegistrator();
			// Any exception from creating the registrator or from the call returns failed status,
			// with the exception's message appended to the text.
			teaAgentRegistrator.enableAutoRegistration(false);
		} catch (Exception e1) {
			result.putString("status", "failed");
			result.putString("message", new StringBuilder().append("Disable TEA Agent auto registration failed, ").append(e1.getMessage()).toString());
			logger.error("Disable TEA Agent auto registration failed ", e1);
			return result;
		} 
		result.putString("status", "success");
		result.putString("message", "Disabled TEA Agent auto registration successfully");
		return result;
	}
}
