/*
 * Handles a remote member invocation that changes the HTTP port and OSGi console port of one app
 * node. The app space, domain, agent and node names and the optional ports come from the request
 * tuple. Under a per-instance lock it then does these steps in order: get the data manager,
 * resolve the domain home through the agent, look up the app node, check the requested ports
 * locally, and write them to the node's local configuration. A result tuple always comes back with
 * a "status" of "success", "failed" or "portUnavailable" and a "message". The first failing step
 * returns at once, and later steps are not run.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdateAppNodePortsRemoteInvocable implements MemberInvocable {

	/**
	 * add logger
	 */
	private final Logger logger = LoggerFactory.getLogger(this.getClass()
			.getName());
	
	/**
	 * Serializes port updates.
	 */
	private final Object gate = new Object();
	/* (non-Javadoc)
	 * @see com.tibco.as.space.remote.MemberInvocable#invoke(com.tibco.as.space.Space, com.tibco.as.space.Tuple)
	 */
	@Override
	public Tuple invoke(Space serverSpace, Tuple appNodeTuple) {
		String appSpaceName = appNodeTuple.getString("appSpaceName");
		String domainName = appNodeTuple.getString("domainName");
		String agentName = appNodeTuple.getString("agentName");
		String appNodeName = appNodeTuple.getString("appNodeName");
		String httpPort = null;
		String osgiPort = null;
		// Only ports present in the tuple are put, under the OSGi property names. An absent port
		// is left out of the update and stays null for the availability check.
		Properties ports = new Properties();
		if(appNodeTuple.containsKey("httpPort")){
			ports.put("org.osgi.service.http.port", appNodeTuple.getString("httpPort"));
			httpPort = appNodeTuple.getString("httpPort");
		}
		if(appNodeTuple.containsKey("osgiPort")){
			ports.put("osgi.console", appNodeTuple.getString("osgiPort"));
			osgiPort = appNodeTuple.getString("osgiPort");
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Updating AppNode [")
					.append(appNodeName).append("] in AppSpace [")
					.append(appSpaceName).append("] in Domain [")
					.append(domainName).append("] with ports ")
					.append(ports.toString()).toString());
		}
		// The lookups, check and write all run inside one lock. Two calls on this instance
		// therefore cannot both pass the port check before either one writes.
		synchronized (gate) {
			String domainHome;
			BWAdminDataManager adm = null;
			Tuple result = Tuple.create();
			try {
				// If the factory fails, the call returns "failed" before any domain or node lookup
				// is made.
				adm = BWAdminDataManagerFactory.getInstance();
			} catch (Exception e1) {
				result.putString("status", "failed");
				result.putString("message", new StringBuilder("Error while getting DataManager ")
								.append(e1.getMessage()).toString());
				if (logger.isErrorEnabled()) {
					logger.error("Failed to get the DataManager ", e1);
				}
				return result;
			}
			try {
				// Any exception here is caught, including a NullPointerException from getHome when
				// no agent is found. In that case domainHome is left null.
				DomainConfig agent = adm.getBWAgentOfADomain(domainName,
						agentName);
				domainHome = agent.getHome();
			} catch (Exception e) {
				domainHome = null;
				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder(
							"Error in getting the domainHome for the domain [ ")
							.append(domainName).append("]").toString(), e);

				}

			}
			// An unresolved domain home is reported as a missing domain.
			if (domainHome == null) {
				result.putString("status", "failed");
				result.putString("message", new StringBuilder("The domain [")
								.append(domainName).append("] does not exit.").toString());
				return result;
			}
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("domainHome for the domain [ ")
						.append(domainName).append("] is ").append(domainHome)
						.toString());
			}
			AppNodeQuery anQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery()
					.withDomainName(domainName).withName(appNodeName)
					.withAppSpaceName(appSpaceName).build();
			ApplicationNode appNode = null;

			try {
				// A lookup exception is only logged at debug level. It then falls through to the
				// null check below as "not found".
				appNode = adm.getAppNode(anQuery);
			} catch (Exception e1) {
				if (logger.isDebugEnabled()) {
					logger.debug(e1.getMessage(), e1);
				}
			}
			if (appNode == null) {

				logger.error(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND
						.format(appNodeName, appSpaceName, domainName));
				result.putString("status", "failed");
				result.putString("message", BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND
								.format(appNodeName, appSpaceName, domainName));
				return result;

			}
			
			try {
				// The ports are checked before anything is written. A failure returns
				// "portUnavailable" with the exception text, so callers can tell it apart from
				// "failed", and no file is changed.
				BW6DomainManagementUtil.checkPortAvailabilityLocally(
						domainName, appSpaceName, appNodeName, httpPort, osgiPort);
			} catch (Exception ex) {
				result.putString("status", "portUnavailable");
				result.putString("message", ex.getMessage());
				if (logger.isDebugEnabled()) {
					logger.debug(ex.getMessage(), ex);
				}
				return result;
			}
			
			
			try {
				// Only the Properties built above are passed, so ports missing from the request
				// are not sent to the writer.
				BW6DomainManagementUtil.updateLocalAppNodePorts(domainName, domainHome, appSpaceName, appNodeName, ports);
			} catch (Exception e) {
				logger.error(new StringBuilder(
						"Error updating the AppNode [").append(appNodeName)
						.append("] on the local file system ").toString(),
						e);
				result.putString("status", "failed");
				result.putString("message", e.getMessage());
				return result;
			}
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Updated ports of AppNode [")
						.append(appNodeName).append("] in AppSpace [")
						.append(appSpaceName).append("] in Domain [")
						.append(domainName).append("]").toString());
			}
			// Reached only when every earlier step succeeded.
			result.putString("status", "success");
			result.putString("message", new StringBuilder("Updated ports of AppNode [")
							.append(appNodeName).append("]").toString());
			return result;
		}

	}

}
