/*
 * Handles a remote request to delete an EAR file from a domain. It finds the domain home through
 * the named agent's DomainConfig. It then calls BW6DomainManagementUtil.deleteEarFileFromDomain
 * with that home, the domain, and the EAR path and name. The outcome comes back as a status and
 * message in a new tuple.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import java.nio.file.NoSuchFileException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWDeleteEarRemoteInvocable implements MemberInvocable {

	private final Logger logger = LoggerFactory.getLogger(getClass().getName());

	@Override
	public Tuple invoke(Space earFileSpace, Tuple context) {

		final String domainName = context.getString("domainName");
		final String earFileName = context.getString("earFileName");
		final String earFilePath = context.getString("earFilePath");		
		final String agentName = context.getString("agentName");

		Tuple result = Tuple.create();

		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			result.putString("status", "failed");
			result.putString("message", "Error while getting DataManager " + e1.getMessage());
			return result;
		}

		// Any exception in the lookup, including a null DomainConfig failing on getHome, leaves
		// domainHome null, and the check below turns that into a failed result.
		String domainHome = null;
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
			}
			
		}

		if (domainHome == null) {
			result.putString("status", "failed");
			result.putString("message", "DomainHome not found for Domain [" + domainName + "] is not present.");
			return result;
		} else {
			if (logger.isDebugEnabled()) {
				logger.debug("domainHome for the domain [ " + domainName + "]: " + domainHome);
			}
		}

		// A NoSuchFileException falls through to success, so deleting a file that is already gone
		// is reported as deleted. Other exceptions return failed, with the exception's toString in
		// the message.
		try {
			BW6DomainManagementUtil.deleteEarFileFromDomain(domainHome, domainName, earFilePath, earFileName);
		} catch (NoSuchFileException e) {
			// nothing to do here
		} catch (Exception e) {
			// The error detail is logged only at debug level; at other log levels it appears only
			// in the returned message.
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to delete the ear file [" + earFileName + "] from Domain [" + domainName + "], <CausedBy> "
						+ e.toString(), e);
			}
			result.putString("status", "failed");
			result.putString("message", "Failed to delete the ear file [" + earFileName
					+ "] from the domain [" + domainName
					+ "], <CausedBy> "
					+ e.toString());
			return result;
		}

		result.putString("status", "success");
		result.putString("message", "Deleted the ear file [" + earFileName + "] from the domain [" + domainName + "] on the agent [" + agentName + "]");

		return result;
	}

}
