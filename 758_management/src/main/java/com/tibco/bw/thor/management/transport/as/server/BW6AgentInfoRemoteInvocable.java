/*
 * Answers a remote request for this agent's details. The "agentName" field of the request is used
 * only for logging, and the reply is filled from BW6DomainManagementUtil.getAgentInfo().
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.AgentInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6AgentInfoRemoteInvocable implements MemberInvocable {
	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());


	@Override
	public Tuple invoke(Space serverSpace, Tuple server) {
		String agentName = server.getString("agentName");
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Agent info of ").append(agentName).toString());
		}
		Tuple result = Tuple.create();
		AgentInfo ap = BW6DomainManagementUtil.getAgentInfo();
		// With no agent info, the reply holds only "result" set to "Failed", and none of the other
		// keys.
		if (ap == null) {
			result.put("result", "Failed");
		} else {
			result.put("bw.admin.mode", ap.getAdminMode());
			// The description key is left out rather than set to null.
			if(ap.getDescription()!=null) {
				result.put("description", ap.getDescription());
			}
			result.put("httpHost", ap.getHttpHost());
			result.put("httpPort", ap.getHttpPort());
			result.put("internalPort", ap.getInternalPort());
			result.put("machineName", ap.getMachineName());
			result.put("agentName", ap.getName());
			result.put("agentVersion", ap.getVersion());
			result.put("pid", ap.getPid());
			// The state is always reported as Running; it is not read from the agent info.
			result.put("state", AgentInfo.AgentStates.Running.toString());
			result.put("configState", ap.getConfigState());
			result.put("uptime", ap.getUptime());
			try {
				// If the configuration map cannot be converted to JSON, "configjson" is left out
				// and the error is logged only at debug level, so the reply is still sent.
				result.put("configjson", ConverterUtil.mapToJSONString(ap.getConfigMap()));
			}catch (Exception e) {
				if(logger.isDebugEnabled()) {
					logger.debug("Failed to convert the agent configuration properties to json string", e);
				}
			}
		}
		return result;
	}

}
