/*
 * Handles a remote request to place an EAR file into a domain's local directory. It finds the
 * domain home through the agent's DomainConfig. It reads the EAR file, with its content, from the
 * datastore by domain, name and path, and hands it to BW6DomainManagementUtil.copyEarFileToDomain.
 * The application name and EAR version appear only in messages. Each failed step returns at once
 * with status "failed" and a message; otherwise the status is "success".
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWDownloadEarRemoteInvocable implements MemberInvocable {

	private final Logger logger = LoggerFactory.getLogger(getClass().getName());

	@Override
	public Tuple invoke(Space earFileSpace, Tuple context) {

		final String domainName = context.getString("domainName");
		final String appName = context.getString("appName");
		context.getString("appVersion");
		final String earFileName = context.getString("earFileName");
		String earFilePath = context.getString("earFilePath");
		final String earFileVersion = context.getString("earVersion");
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
		// domainHome null, which ends the call below with failed.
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
			result.putString("message", "The machine  in the domain [" + domainName + "] is not present.");
			return result;
		} else {
			if (logger.isDebugEnabled()) {
				logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
			}
		}

		// A missing path is replaced by an empty string before it is passed to the query builder.
		if (earFilePath == null) {
			earFilePath = "";
		}
		
		// Content is requested along with the summary, and the EarFile that comes back is what the
		// copy step below receives.
		EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery()
				.withDomainName(domainName)
				.withEarFileName(earFileName)
				.withEarFilePath(earFilePath)
				.withContent(true)
				.build();
		
		EarFile earFile = null;
		try {
			earFile = adm.getEarFileSummary(query);
		} catch (Exception e) {
			result.putString("status", "failed");
			result.putString("message", "Exception while getting the ear file for [" + appName + "][" + earFileVersion + "] from datastore :" + e.getMessage());
			return result;

		}
		// A null result means no matching file was found. It is reported as a failed download
		// rather than as an exception.
		if (earFile == null) {
			if (logger.isDebugEnabled()) {
				logger.debug("The ear file for [" + appName + "][" + earFileVersion + "] is not present in the domain [" + domainName + "]");
			}
			result.putString("status", "failed");
			result.putString("message", "Ear file could not be downloaded to the local machine : [" + appName + "][" + earFileVersion + "] from datastore.");
			return result;
		}

		// The copy is outside any try block, so an exception from it reaches the caller instead of
		// becoming a failed tuple. A null return is the failure case that is handled here.
		File localEarFile = BW6DomainManagementUtil.copyEarFileToDomain(domainHome, domainName, earFile);
		if (localEarFile == null) {
			result.putString("status", "failed");
			result.putString("message", "Could not copy the ear file for [" + appName + "][" + earFileVersion + "] into the domain :" + domainName);
			return result;
		}
		result.putString("status", "success");
		result.putString("message", "Copied the ear file for [" + appName + "][" + earFileVersion + "] into the domain :" + domainName + "on the agent [" + agentName
				+ "]");

		return result;
	}

}
