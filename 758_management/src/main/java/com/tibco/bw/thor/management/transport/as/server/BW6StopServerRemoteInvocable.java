/*
 * Stops an AppNode in answer to a remote request and records the outcome in the admin datastore.
 * After resolving the domain home and finding the AppNode record, it saves "stop" with result
 * "InProgress" before calling BW6DomainManagementUtil.stopAppNode. That order means the record
 * shows the action in progress while the stop runs. On success the returned runtime state is
 * stored with zero uptime. On failure a minimal state of Stopping, carrying the exception text, is
 * stored instead. The finally block then writes "success" or "Failed" as the last lifecycle action
 * result.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6StopServerRemoteInvocable implements MemberInvocable {

	    private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());
		
		@Override
		public Tuple invoke(Space serverSpace, Tuple server) {
			
			String domainName = server.getString("domainName");
			String name = server.getString("serverName");
			String agentName = server.getString("agentName");
			String appSpaceName = server.getString("appSpaceName");
			// Passed unchanged to stopAppNode; this method places no bounds on it.
			long timeOutToForceShutdown = server.getLong("timeouttoforceshutdown");
			
			if(logger.isDebugEnabled()) {
			 	logger.debug(new StringBuilder("StopAppNode ").append(" ")
			 			.append("Domain:").append(domainName).append(" AppNode:").append(name).toString());
			}
			
			BWAdminDataManager adm = null;
			
			Tuple result = Tuple.create();
			
			String domainHome = null;
			try {
				adm = BWAdminDataManagerFactory.getInstance();
			} catch (Exception exp) {
				result.putString("status", "failed");
				result.putString("message", new StringBuilder ("Error while getting DataManager ")
						.append(exp.getMessage()).toString());
				if(logger.isErrorEnabled()) {
					logger.error(new StringBuilder ("Failed to get the DataManager ").append(exp.getMessage()).toString());
				}
				return result;
			}
			
			try {
				DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			} catch (Exception e) {
				if(logger.isErrorEnabled()) {
					logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ")
							.append(domainName).append("]").append(e.getMessage()).toString());
				}
			}
			
			if (domainHome == null) {
				result.putString("status", "failed");
				result.putString("message", new StringBuilder ("The machine  in the domain [")
						.append(domainName).append("]").append(" is not present.").toString());
				return result;
			}
			
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("domainHome for the domain [ ")
							.append(domainName).append("]").append(" :")
							.append(domainHome).toString());
			}
			
			AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
			builder.withDomainName(domainName)
				   .withName(name)
				   .withAppSpaceName(appSpaceName);
			
			ApplicationNode appNode = null;
			AppNodeRuntimeState state;
			// Set to "success" or "Failed" by the stop block, and the finally block stores it as
			// the last lifecycle action result.
			String appNodeActionStatus=null;
			
			try {
				appNode = adm.getAppNode(builder.build());
				// Returning here happens before any datastore write, so a missing AppNode leaves
				// every record unchanged.
				if(appNode == null)
				{
					result.putString("status", "failed");
					result.putString("message", "The AppNode could not be found.");
					return result;
				}
				appNode.setLastLifeCycleAction("stop");
				appNode.setLastLifeCycleActionResult("InProgress");
				// The same builder is built again to address the record being updated.
				adm.updateAppNode(builder.build(),appNode);
			}
			catch (Exception e) {
				result.putString("status", "failed");
				result.putString("message", "The AppNode could not be found in datastore.");
				if(logger.isErrorEnabled()) {
					logger.error(new StringBuilder("Error in updating the AppNode ").append(name).append(" in Domain ").append(domainName).append(" in the datastore").toString(), e);
				}
				return result;
			}
			try{
				if(logger.isDebugEnabled()) {
					logger.debug(new StringBuilder ("Stopping the AppNode ").append(name).append(" in the AppSpace ").append(appSpaceName)
								.append(" Domain ").append(domainName).toString());
				}
				state = BW6DomainManagementUtil.stopAppNode(domainHome, domainName, appSpaceName, name, 
						appNode.getHttpPort(), timeOutToForceShutdown);
				appNodeActionStatus = "success";
				// The reply status comes from the returned runtime state rather than a fixed
				// string.
				result.putString("status", state.getState());
				result.putString("message", "Stopped the app node successfully.");
				if(logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("Stopped the AppNode [")
								.append(name).append("] successfully.").toString());
				}

				state.setUptime(0L);
				// If storing the state throws, control moves to the catch even though the stop
				// returned. The reply and the action result then become "Failed" with that storage
				// error.
				adm.setAppNodeRuntimeState(state);
				if(logger.isDebugEnabled()) {
					logger.debug(new StringBuilder ("Stopped the AppNode ").append(name).append(" in the AppSpace ").append(appSpaceName)
								.append(" Domain ").append(domainName).toString());
				}
			}

			catch(Exception e){
				appNodeActionStatus = "Failed";
				result.putString("message", e.getMessage());
				result.putString("status", "Failed");
				if(logger.isDebugEnabled()) {
					logger.debug("AppNode could not be stopped successfully", e); 
				}

				//A very basic error state
				state = new AppNodeRuntimeState();
				state.setAppspace(appSpaceName);
				// The fallback state is marked InSync for config and Stopping for runtime, with
				// the exception text as its only detail.
				state.setAppNodeRuntimeConfigState(AppNodeRuntimeState.AppNodeRuntimeConfigStates.InSync);
				state.setDomain(domainName);
				state.setName(name);
				state.setAppNodeRuntimeState(AppNodeRuntimeState.AppNodeRuntimeStates.Stopping);
				state.setDetails(new String[] { e.toString() });

				try{
					// A failure here is only logged, so the reply keeps the stop error message.
					adm.setAppNodeRuntimeState(state);
				}
				catch(Exception ee){
					logger.error("Error updating AppNodeRuntimeState",ee);
				}
			}
			finally{
				// Runs after both success and failure of the stop. It writes "success" or "Failed"
				// as the last lifecycle action result. An update error here is logged as an error
				// and the result is marked as failed.
				if(appNode!=null){
					appNode.setLastLifeCycleActionResult(appNodeActionStatus);
					try{
						adm.updateAppNode(builder.build(), appNode);
					}
					catch(Exception e){
						logger.error("ActionStatus of  AppNode could not be updated", e);
						result.putString("status", "failed");
						// String.valueOf turns a null message into the text "null", so the append
						// cannot fail on it.
						result.putString("message", new StringBuilder(String.valueOf(result.getString("message")))
								.append(" The lifecycle action result of the AppNode could not be updated in datastore: ")
								.append(e.getMessage()).toString());
					}
				}
			}
			
			return result;
		}

}
