/*
 * Creates or restores an AppNode on the local machine for a remote Tuple request, and records it
 * in the datastore. Under a lock, it resolves the domain home, the product type and the installed
 * BW software record. It checks the ports unless restoring, then creates the node on disk and
 * writes the AppNode record and its configuration. If those datastore steps fail during a create,
 * the on-disk node is deleted. It then configures the applications for the node and adds an
 * AppInstance for each AppSpace application, replying "success", "failed" or "portUnavailable"
 * with a "message".
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.InstalledSoftwareQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.InstalledSoftware;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6CreateServerRemoteInvocable implements MemberInvocable {

	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());
	/**
	 * Lock held for the whole create sequence, so two invocations on the same instance cannot
	 * interleave port checks, node creation and datastore writes. It does not coordinate across
	 * separate instances.
	 */
	private final Object gate = new Object();

    public Tuple invoke(final Space space, final Tuple server) {
		String domainName = server.getString("domainName");
		String name = server.getString("serverName");
		String appSpaceName = server.getString("appSpaceName");
		String agentName = server.getString("agentName");
		String bwVersion = server.getString("version");
		String httpPort = server.getString("httpPort");
		String osgiPort = server.getString("osgiPort");
		String login = server.getString("login");
		String description = server.getString("description");
		// Defaults to "create" when the request has no action key. Only "restore" changes
		// behaviour, and any other value is handled as a create.
		String action = server.containsKey("action")?server.getString("action"):"create";
		if(logger.isDebugEnabled()){
			if("restore".equals(action))
				logger.debug(String.format("Restore AppNode [%s] in AppSpace [%s] Domain [%s]", name, appSpaceName, domainName));
			else
				logger.debug(String.format("Create AppNode [%s] in AppSpace [%s] Domain [%s]", name, appSpaceName, domainName));
		}
		synchronized (gate) {
			BWAdminDataManager adm = null;
			Tuple result = Tuple.create();
			String domainHome = null;
			try {
				adm = BWAdminDataManagerFactory.getInstance();
			} catch (Exception e) {
				result.putString("status", "failed");
				result.putString("message", new StringBuilder().append("Error while getting DataManager ").append(e.getMessage()).toString());
				if (logger.isErrorEnabled())
					logger.error("Failed to get the DataManager ", e);
				return result;
			}
			try {
				// A missing agent or a failed lookup is only logged here; both leave domainHome
				// null and are reported by the check below.
				DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			} catch (Exception e) {
				if (logger.isErrorEnabled())
					logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
			}
			if(domainHome == null){
				result.putString("status", "failed");
				result.putString("message", new StringBuilder().append("The machine  in the domain [").append(domainName).append("] is not present.").toString());
				return result;
			}
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
			}
			InstalledSoftware software = null;
			// check if the BW software is present in the local machine as per configuration in the data store
			String productType = null;
			try {
				// The product type is needed twice, for the installed-software query and as the
				// product type stored on the new AppNode record, so a null value stops the
				// request.
				productType = SetupUtils.getProductType();
			} catch (Exception e1) {	
				 logger.error("Failed to determine product type", e1);
			}
			if(productType == null){
				result.putString("status", "failed");
				result.putString("message", "Failed to obtain product type " );
				return result;
			}
			try {
				String productName = SetupUtils.getProductName();
				InstalledSoftwareQuery.InstallSoftwareQueryBuilder query = InstalledSoftwareQuery.InstallSoftwareQueryBuilder.newQuery();
				// Software is matched by this host's name, the product type, the requested
				// version, the product name and the local TIBCO home. An exception and a missing
				// record both end in the same "failed" reply.
				query.withMachineName(SetupUtils.getHostName()).
				      withProductType(productType).
				      withProductVersion(bwVersion).
				      withProductName(productName).
				      withTibcoHome(SetupUtils.getTibcoHome(null).toString());
				software = adm.getInstalledSoftware(query.build());
			} catch (Exception e) {
				if(logger.isErrorEnabled()) logger.error("Error in getting the details of BW software ", e );
			}
			 if (software == null) {
				 result.putString("status", "failed");
				 result.putString("message", "The BW software is not installed in the $TIBCO_HOME location.");
				 return result;
			 }
			 if(logger.isTraceEnabled()) logger.trace(new StringBuilder().append("Successfuly obtained the BW software on this machine in the  domain [ ").append(domainName).append("]  from datastore").toString());
			 String productHome = software.getProductHome();
			 String serverHome = null;
			 // Restore skips the port check and goes straight to creating the node on disk.
			 if(!"restore".equals(action)){
				 // check if the port is available
				 try {
					BW6DomainManagementUtil.checkPortAvailabilityLocally(domainName, appSpaceName,name, httpPort, osgiPort);
				} catch (Exception ex) {
					// A separate status value lets the caller tell a port conflict apart from
					// other failures; the message is taken from the exception.
					result.putString("status", "portUnavailable");
					result.putString("message", ex.getMessage());
					if (logger.isDebugEnabled())
						logger.debug(ex.getMessage(), ex);
					return result;
				}
			 }
			try {
				// The returned path is stored as the node home in the datastore record below.
				serverHome = BW6DomainManagementUtil.createAppNode(domainHome, domainName, name, productHome, httpPort, osgiPort, bwVersion,appSpaceName, login);
			} catch (Exception e) {
				result.putString("status", "failed");
				result.putString("message", e.getMessage());
				if (logger.isErrorEnabled())
					logger.error(new StringBuilder().append("Error in creating the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).
							   append(" in Domain ").append(domainName).append(" on the local file system").toString(), e);
				return result;
			}
			// Record creation and the configuration copy share one try block. A failure at any
			// step, even after createAppNode has succeeded, therefore goes to the rollback below.
			try {
				// create the datastore entry for the newly created server
				ApplicationNode appNode = new ApplicationNode();
				appNode.setAppSpaceName(appSpaceName);
				appNode.setName(name);
				appNode.setAgentName(agentName);
				appNode.setProductType(productType);
				appNode.setProductVersion(bwVersion);
				appNode.setHttpPort(httpPort);
				appNode.setOsgiPort(osgiPort);
				appNode.setNodeHome(serverHome);
				appNode.setLogin(login);
				appNode.setDescription(description);
				adm.createAppNode(domainName, appSpaceName, agentName, appNode);
				// The configuration is read back from the node created on disk; a null result is
				// simply not stored.
				AppNodeConfig config = BW6DomainManagementUtil.getConfigurationOfAppNodeLocally(domainHome, domainName, appSpaceName, name);
				if(config != null){
					adm.setAppNodeConfiguration(config);
				}
				if (logger.isDebugEnabled())
					logger.debug(new StringBuilder().append("Configured the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).
							   append(" in Domain ").append(domainName).append(" in the datastore.").toString());
			}catch(Exception e){
				if (logger.isErrorEnabled())
					logger.error(new StringBuilder().append("Error in creating the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).
							   append(" in Domain ").append(domainName).append(" in the datastore, Rollingback the changes to file system").toString(), e);
				// roll back the changes from file system
				if(!"restore".equals(action)){
					try {
						BW6DomainManagementUtil.deleteBW6AppNode(domainHome, domainName, name, httpPort, appSpaceName);
						if (logger.isDebugEnabled())
							logger.debug("Rolled back the changes to file system successfully.");
					} catch (Exception e1) {
						if (logger.isDebugEnabled())
							logger.debug(new StringBuilder().append("Could not roll back the changes to file system for AppNode:").append(name).
									append(" AppSpace :").append(appSpaceName).append(" in Domain :").append(domainName).toString(), e1);
					}
				}
				result.putString("status", "failed");
				result.putString("message", e.getMessage());
				return result;
			}
			// configure the applications
			try {
				// From here on, failures return without undoing the node on disk or its datastore
				// record.
				BW6DeploymentUtil.configureApplications(domainName, appSpaceName, name);
			} catch (Exception e) {
				result.putString("status", "failed");
				result.putString("message", new StringBuilder().append("Error while creating node specific configuration for all the applications ").
						append(e.getMessage()).toString());
				logger.error(new StringBuilder().append("Error in creating application configurations for  the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).
						   append(" in Domain ").append(domainName).append(" on the local file system").toString(), e);
				return result;
			}
			AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
			builder.withDomainName(domainName).withName(appSpaceName);
			Collection<Application> applications;
			try {
				// Fetches every application of the AppSpace, looked up by domain name and AppSpace
				// name.
				applications = adm.getAllApplications(builder.build());
			} catch (Exception e1) {
				result.putString("status", "failed");
				result.putString("message", new StringBuilder().append("Error while getting applications from datastore").
						append(e1.getMessage()).toString());
				if (logger.isDebugEnabled())
					logger.debug("Error while getting applications from datastore");
				return result;
			}
			// Each instance is marked InSync and Deployed for this node. A failure for one
			// application is logged and the loop goes on, so the reply can still be "success" with
			// some instances missing.
			for (Application application : applications) {
				// create the application instance entry in datastore for each application of the AppSpace
				AppInstance appInstance = new AppInstance();
				appInstance.setConfigState(ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString());
				appInstance.setAppNodeName(name);
				appInstance.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.Deployed.toString());
				try {
					adm.createAppInstance(application, appInstance);
				} catch (Exception e) {
					logger.error(new StringBuilder().append("Can not create an application instance  for  the AppNode ").append(name).append(" and  Application ").append(application.getName()).append(" in Domain ").append(domainName).append(" on the local file system").toString(), e);
				}

			}
			String msg;
			if("restore".equals(action))
				msg = String.format("Restored AppNode [%s] in AppSpace [%s] Domain [%s]", name, appSpaceName, domainName);
			else
				msg = String.format("Created AppNode [%s] in AppSpace [%s] Domain [%s]", name, appSpaceName, domainName);
			// Reached only after the node, its record, the application configuration and the
			// instance loop have all run, whatever the outcome of each instance.
			result.putString("status", "success");
			result.putString("message", msg);
			if (logger.isDebugEnabled())
				logger.debug(msg);
			return result;
		}
    }

}
