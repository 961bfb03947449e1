/*
 * Answers a remote request for the agent process's system statistics, as returned by
 * SigarUtil.getSystemProcessInfo(), copying each value into its own key of the reply tuple; the
 * request's "agentName" field is only logged.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.common.SigarUtil;
import com.tibco.bw.thor.management.model.domain.SystemProcessInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6AgentSystemInfoRemoteInvocable implements MemberInvocable {

	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

	@Override
	public Tuple invoke(Space serverSpace, Tuple server) {
		String agentName = server.getString("agentName");
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Agent Process info of ").append(agentName).toString());
		}
		Tuple result = Tuple.create();
		try {
			SystemProcessInfo systemProcessInfo = SigarUtil.getSystemProcessInfo();
			// A null result gives only "result" set to "Failed" with no "status" key, while the
			// success path sets "status" to "success", so callers have to check both keys.
			if (systemProcessInfo == null) {
				result.put("result", "Failed");
			} else {
				result.put("systemProcessId", systemProcessInfo.getSystemProcessId());
				result.put("activeThreadCount", systemProcessInfo.getActiveThreadCount());
				result.put("totalMemoryInBytes", systemProcessInfo.getTotalMemoryInBytes());
				result.put("freeMemoryInBytes", systemProcessInfo.getFreeMemoryInBytes());
				result.put("usedMemoryInBytes", systemProcessInfo.getUsedMemoryInBytes());
				result.put("percentMemoryUsed", systemProcessInfo.getPercentMemoryUsed());
				result.put("percentCpuUsed", systemProcessInfo.getPercentCpuUsed());
				result.put("upSince", systemProcessInfo.getUpSince());
				result.put("status", "success");
			}
		} catch (Throwable t) {
			result.putString("status", "failed");
			result.putString("message", t.getMessage());
		}
		return result;
	}

}
