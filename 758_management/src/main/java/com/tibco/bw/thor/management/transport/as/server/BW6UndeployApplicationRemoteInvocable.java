/*
 * Handles a remote request to undeploy an application. It reads the domain, AppSpace, category,
 * name, version and agent from the context tuple, then finds the domain home through the agent's
 * DomainConfig. It uninstalls and then undeploys the application through BW6DeploymentUtil.
 * Afterwards it looks up the application record and deletes its AppInstance entries on each
 * AppNode that this agent sees in the AppSpace. Every outcome comes back in a new tuple as a
 * "status" of "failed" or "success" plus a "message". Early failures return at once, while
 * uninstall failures and per-node cleanup failures are only logged.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.spi.ApplicationNotFoundException;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6UndeployApplicationRemoteInvocable implements
		MemberInvocable {

	private final Logger logger = LoggerFactory.getLogger(getClass().getName());

	/**
	 * The steps run in a fixed order: the domain home must be found before uninstall, uninstall
	 * runs before undeploy, and the datastore cleanup comes last because it needs the application
	 * id.
	 */
	public Tuple invoke(Space applicationSpace, Tuple context) {

		final String domainName = context.getString("domainName");
		final String appSpaceName = context.getString("appSpaceName");
		final String category = context.getString("appType");
		final String appName = context.getString("appName");
		final String appVersion = context.getString("appVersion");
		final String agentName = context.getString("agentName");
		
		if (logger.isDebugEnabled()) {
			logger.debug( "UndeployApp "
							+ " AppSpace:" + appSpaceName 
							+ " Domain:" + domainName
							+ " Application:" + appName
							+ " Category :" + category );
		}
		
		Tuple result = Tuple.create(); 
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {					
				logger.error("Failed to get the DataManager", e1);
			}
			result.putString("status", "failed");
			result.putString("message", "Error while getting DataManager " + e1.getMessage());
	        return result;
		}
		
		// Any exception from the lookup, including a null DomainConfig failing on getHome, leaves
		// domainHome null, and the check below turns that into a failed result.
		String domainHome = null;
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ "
						+ domainName + "]", e);
			}
		}
		if (domainHome == null) {
			result.putString("status", "failed");
			result.putString("message", "The machine  in the domain ["
					+ domainName + "] is not present.");
			return result;
		} else {
			if (logger.isDebugEnabled()) {
				logger.debug("domainHome for the domain [ " + domainName
						+ "] :" + domainHome);
			}
		}
		//uninstall application
		try {		
			// The app node name is passed as null. A failure here is only logged and does not stop
			// the undeploy step that follows.
			BW6DeploymentUtil.uninstallApplication( domainName, 
													domainHome,
													appSpaceName, 
													null, // appNodeName 
													appName,
													appVersion,
													category );
		} catch ( Exception e ) {
			logger.error("Failed to uninstall application [{}]", appName, e );
		}
		
		//undeploy application
		try {		
			BW6DeploymentUtil.undeployApplication( domainName, 
													appSpaceName, 
													appName,
													appVersion,
													category );
		} catch ( ApplicationNotFoundException anfex ) {
			// ok, nothing to do
			if (logger.isDebugEnabled()) {
				logger.debug("Application : "+appName + " is not present in AppSpace : "
						+ appSpaceName + " in Domain : " + domainName, anfex);
			}
		
		} catch (Exception e) {
			result.putString("status", "failed");
			result.putString("message", e.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to undeploy application " 
						+ appName + " AppSpace:" + appSpaceName 
						+ " Domain:" + domainName, e);
			}
			return result;
		}
		// The application record is found by the same five keys used for the undeploy, so that its
		// id can pick out the AppInstance rows to delete. If the record cannot be read, the
		// cleanup is skipped and the call still reports success.
		ApplicationQuery.ApplicationQueryBuilder builder2 = ApplicationQuery.ApplicationQueryBuilder.newQuery();
		builder2.withDomainName(domainName).withAppSpaceName(appSpaceName).withName(appName)
		.withCategory(category).withVersion(appVersion);
		Application application = null;
		try {
			application = adm.getApplication(builder2.build());
		} catch (Exception e) {
			logger.error("Can not get the application  [ " + appName + "] from datastore", e);;
		}
		if (application != null) {
			AppSpaceQuery.AppSpaceQueryBuilder builder1 = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
			// AppNodes are limited to this AppSpace as seen by this agent, so only instances on
			// those nodes are removed. If listing the nodes fails, the call returns failed even
			// though the undeploy has already happened.
			builder1.withDomainName(domainName).withName(appSpaceName).withAgentName(agentName);
			Collection<ApplicationNode> appNodes;
			try {
				appNodes = adm.getAllAppNodes(builder1.build());
			} catch (Exception e) {
				result.putString("status", "failed");
				result.putString("message", "Error while getting all the appnodes " + e.getMessage());
				return result;
			}
			for (ApplicationNode appNode : appNodes) {
				try {
					AppInstanceQuery aiquery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery()
							.withAppNodeName(appNode.getName())
							.withAppId(application.getId()).build();
					AppInstance appInstance = adm.getAppInstance(aiquery);
					// An instance is deleted only when one exists for this node and application
					// id. An error on one node is logged, and the loop moves on to the next node.
					if (appInstance != null) {
						adm.deleteAppInstance( application.getId(), appNode.getName() );
					}
				} catch (Exception ex) {
					logger.error("Can not delete the ApplictionInstance of [ " + appName + "] + on AppNode ["
							+ appNode.getName() + "] from datastore", ex);;
				}
			}
		}

		// Reached whenever the undeploy succeeded or found no application, whatever happened
		// during uninstall or cleanup.
		result.putString("status", "success");
		result.putString("message", "Undeployed the application " + appName + " AppSpace:" + appSpaceName + " Domain:" + domainName + " successfully");
		
		if (logger.isDebugEnabled()) {
			logger.debug( "Undeployed the application "
							+ appName 
							+ " AppSpace:" + appSpaceName
							+ " Domain:" + domainName 
							+ " successfully" );
		}
		
		return result;
	}
}
