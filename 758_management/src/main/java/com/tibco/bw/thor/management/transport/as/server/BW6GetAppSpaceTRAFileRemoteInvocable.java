/*
 * Returns the TRA file of an AppSpace as raw bytes to a remote caller on this agent. The request
 * tuple names the domain, agent and AppSpace; the agent's DomainConfig from the admin data manager
 * gives the domain home, and BW6DomainManagementUtil reads the file from there. The reply has
 * "status" "success" with a "content" blob, or "Failed" with a "message", and nothing is thrown to
 * the caller.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.neo.exception.BaseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6GetAppSpaceTRAFileRemoteInvocable implements MemberInvocable {

	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

	@Override
	public Tuple invoke(Space serverSpace, Tuple server) {
		Tuple result = Tuple.create();
		if (logger.isDebugEnabled()) {
			logger.debug("Get the AppSpace TRA file");
		}
		String domainName = server.getString("domainName");
		String agentName = server.getString("agentName");
		String appSpaceName = server.getString("appSpaceName");
		if (logger.isDebugEnabled()) {
			logger.debug("GetAppSpaceTRAFile Domain [" + domainName + "] AppSpace [" + appSpaceName + "]");
		}
		BWAdminDataManager adm = null;
		// If the data manager cannot be obtained, the request ends at once with the factory's
		// error text, since no domain lookup is possible.
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
		    result.putString("status", "Failed");
            result.putString("message", "Error while getting DataManager " + e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager", e1);
			}
			return result;
		}
		String domainHome = null;
		// Any failure here, including a NullPointerException for an unknown agent, is only logged
		// and leaves domainHome null for the check that follows.
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [" + domainName + "]", e);
			}
		}
		if (domainHome == null) {
			result.putString("status", "Failed");
			result.putString("message", "Domain [" + domainName + "] not found in local installation");
			return result;
		}

		try {
			byte[] content = BW6DomainManagementUtil.getAppSpaceTRAFile(appSpaceName, domainHome, domainName);

			result.putBlob("content", content);
			result.putString("status", "success");

			if (logger.isDebugEnabled()) {
				logger.debug("Obtained the AppSpace TRA file");
			}
		} catch (Exception e) {
            // BaseException already holds a readable message; any other exception is reported
            // through toString() so that its class name is kept.
            if(e instanceof BaseException)
            	result.putString("message", e.getMessage());
            else
            	result.putString("message", e.toString());
			result.putString("status", "Failed");
			logger.error(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_GET_TRA_ERROR.format(new Object[] { appSpaceName, e.toString() }), e);
		}
		return result;
	}
}
