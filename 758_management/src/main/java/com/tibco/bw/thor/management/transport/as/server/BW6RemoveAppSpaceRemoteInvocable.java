/*
 * Deletes one AppSpace of a domain on this agent. It resolves the domain home, loads the
 * AppSpace's AppNodes, and refuses when the utility says the AppSpace cannot be deleted while
 * nodes remain. It then deletes the AppSpace on the local file system, with isForce also deletes
 * every matching application record from the data store, and finally removes the AppSpace config
 * record if one exists. Each failure returns status "failed" at that step, and earlier steps such
 * as the file-system deletion are not rolled back.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6RemoveAppSpaceRemoteInvocable implements MemberInvocable {
	private final Logger logger = LoggerFactory.getLogger(this.getClass()
			.getName());

	/**
	 * Monitor held for the whole body of invoke, so calls made on the same instance run one at a
	 * time; separate instances do not block each other.
	 */
	private final Object gate = new Object();

	public Tuple invoke(Space appSpaceSpace, Tuple appSpace) {

		String appSpaceName = appSpace
				.getString("appSpaceName");

		String domainName = appSpace.getString("domainName");
		
		String agentName = appSpace.getString("agentName");
		
		appSpace.getString("version");

		boolean isForce = appSpace.getBoolean("isForce");

		if (logger.isDebugEnabled()) {
			logger.debug("RemoveAppSpace from machine  AppSpace:"
					+ appSpaceName + " Domain:" + domainName);
		}

		synchronized (gate) {

			String domainHome = null;
			BWAdminDataManager adm = null;

			Tuple result = Tuple.create();

			try {
				adm = BWAdminDataManagerFactory.getInstance();

			} catch (Exception ex) {
				result.putString("status", "failed");
				result.putString("message", "Error while getting DataManager "
						+ ex.getMessage());
				if (logger.isErrorEnabled()) {
					logger.error("Failed to get the DataManager ", ex);
				}
				return result;
			}

			try {
				DomainConfig machine = adm.getBWAgentOfADomain(domainName,
						agentName);

				domainHome = machine.getHome();
			} catch (Exception e) {
				if (logger.isErrorEnabled()) {
					logger.error(
							"Error in getting the domainHome for the domain [ "
									+ domainName + "]", e);
				}
			}

			if (domainHome == null) {
				result.putString("status", "failed");
				result.putString("message", "The machine  in the domain ["
						+ domainName + "] is not present.");

				return result;
			}

			if (logger.isDebugEnabled()) {
				logger.debug("domainHome for the domain [ " + domainName
						+ "] :" + domainHome);
			}
			AppSpaceQuery asQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build();

			Collection<ApplicationNode> appNodes = null;
			try {
				// The node query is filtered by domain, AppSpace name and agent; an exception here
				// fails before any deletion happens.
				appNodes = adm.getAllAppNodes(asQuery);
			} catch (Exception ex3) {

				result.putString("status", "failed");
				result.putString("message", "Error while getting the appnodes from datastore "+ ex3.getMessage());
				return result;
			}
			
			try {
	            // Removal is blocked only when the utility reports the AppSpace as not deletable
	            // and at least one AppNode record exists; with zero nodes it proceeds. When the
	            // utility returns true, && short-circuits and appNodes.size() is never evaluated.
	            if((!BW6DomainManagementUtil.canAppSpaceBeDeleted(appSpaceName, domainHome, domainName))&&(appNodes.size()>0)){
	                result.putString("status", "failed");
	                result.putString("message", "AppSpace contains AppNodes, delete them first and re-try");
	                if(logger.isErrorEnabled()) {
	                    logger.error("AppSpace contains AppNodes, delete them first and re-try");
	                }
	                return result;
	            }
            } catch (Exception e2) {
            	if(logger.isErrorEnabled()) {
            		logger.error("Error in checking if the AppSpace is ready to be deleted ", e2);
            	}
            	
            	result.putString("status", "failed");
                result.putString("message", "Error in checking if the AppSpace is ready to be deleted "+ e2.getMessage());
                return result;
            }

			// The file-system deletion comes before any data-store change, so a failure here
			// leaves every record untouched.
			try {
				BW6DomainManagementUtil.deleteAppSpace(appSpaceName, domainHome,
						domainName);
			} catch (Exception ex) {
				if (logger.isErrorEnabled()) {
					logger.error(
							"Error in deleting the app space on the local file system ",
							ex);
				}

				result.putString("status", "failed");
				result.putString("message", ex.getMessage());
				return result;
			}

			if (isForce) {
				// This query has no agent filter, so it matches applications of this AppSpace name
				// anywhere in the domain.
				AppSpaceQuery appsQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build();
				Collection<Application> apps = null;
				try {
					apps = adm.getAllApplications(appsQuery);
				} catch (Exception ex1) {
				
					result.putString("status", "failed");
					result.putString("message", "Error while getting all the applications from datastore" + ex1.getMessage());
					return result;
					
				}

				// Stops at the first failing delete; applications deleted before it stay deleted.
				for (Application app : apps) {
					   try {
						adm.deleteApplication(domainName, appSpaceName, app);
					} catch (Exception e) {
						logger.error(e.getMessage());
						result.putString("status", "failed");
						result.putString("message", "Error while deleting the application from datastore " + e.getMessage());
						return result;
					}

				}
			}

			try {
				AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();

				builder.withDomainName(domainName).withName(appSpaceName).withAgentName(agentName);
				// Removing App Space configuration from data store
				if (adm.getAppSpaceConfig(builder.build()) != null) {
					adm.deleteAppSpaceConfig(builder.build());
				} else {
					if (logger.isDebugEnabled()) {
						logger.debug("The AppSpaceConfig is not present in the datastore.");
					}

				}
			} catch (Exception ex) {
				if (logger.isErrorEnabled()) {
					logger.error("Error in deleting the appspace from datastore  ", ex);
				}

				result.putString("status", "failed");
				result.putString("message", ex.getMessage());
				return result;

			}

			result.putString("status", "success");
			result.putString("message", "Deleted AppSpace successfully.");
			logger.info("Deleted AppSpace [" + appSpaceName + "] successfully.");

			return result;
		}
	}
}
