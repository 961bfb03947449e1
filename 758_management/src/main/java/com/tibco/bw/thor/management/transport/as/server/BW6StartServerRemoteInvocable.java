/*
 * Starts an AppNode on request from a space member invocation and records the lifecycle action on
 * the stored AppNode. The data manager first resolves the agent's domain home. The AppNode record
 * is then marked with action "start" and result "InProgress" before
 * BW6DomainManagementUtil.startAppNode runs, and a finally block writes the final result back.
 * Failures carry the status "Failed" with a capital F, and on success the status holds the runtime
 * state string returned by the start call.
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

public class BW6StartServerRemoteInvocable implements MemberInvocable {

	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

	@Override
	public Tuple invoke(Space serverSpace, Tuple server) {

		final String domainName = server.getString("domainName");
        final String name = server.getString("serverName");
        final String agentName = server.getString("agentName");
        final String appSpaceName = server.getString("appSpaceName");
        final String httpPort = server.getString("httpPort");

        if (logger.isDebugEnabled()) {
        	logger.debug("StartAppNode "+" Domain:"+domainName+" AppNode:"+name);
        }
       
        BWAdminDataManager adm = null;
        Tuple result = Tuple.create();
		// Null after a failed or home-less agent lookup. The check below then returns "Failed"
		// before any AppNode record is touched.
		String domainHome=null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			result.putString("status", "Failed");
			result.putString("message", "Error while getting DataManager " + e1.getMessage());
            if (logger.isErrorEnabled()) {
            	logger.error("Failed to get the DataManager ", e1);
            }
            return result;
		}

		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		}  catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName +"]", e);
			}
		}

		if(domainHome == null) {
			result.putString("status", "Failed");
			result.putString("message", "The machine  in the domain ["+ domainName +"] is not present.");
            return result;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName +"] :"+domainHome);
		}

		// The same builder is built three times: for the lookup, for the "InProgress" update and
		// for the final update in the finally block. All three therefore address the same domain,
		// name and AppSpace.
		AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
		builder.withDomainName(domainName).withName(name).withAppSpaceName(appSpaceName);
		ApplicationNode appNode = null;
		try {
			appNode = adm.getAppNode(builder.build());
			// A missing record (null) does not stop the start; it only means no lifecycle action
			// is recorded. An exception from the lookup or from this update aborts before the node
			// is started.
			if (appNode != null) {
				appNode.setLastLifeCycleAction("start");
				appNode.setLastLifeCycleActionResult("InProgress");
				adm.updateAppNode(builder.build(), appNode);
			}
		} catch (Exception e1) {
			result.putString("status", "Failed");
			result.putString("message", "The AppNode could not be found in datastore.");
			if (logger.isErrorEnabled()) {
				logger.error("Error in updating the AppNode " +  name + " in Domain " + domainName+" in the datastore", e1);
			}
			return result;
		}
		String appNodeActionStatus = null;
		try {

			if (logger.isDebugEnabled()) {
				logger.debug("Starting the AppNode " + name + " in the AppSpace " + appSpaceName + " Domain " + domainName);
			}
			AppNodeRuntimeState runtimeState = BW6DomainManagementUtil.startAppNode(domainHome, domainName, appSpaceName, name, httpPort);
			String details = "";

			// Only the StartFailed state counts as failure. Any other state is copied into
			// "status" and recorded as "success".
			if (runtimeState.getState().equals(AppNodeRuntimeState.AppNodeRuntimeStates.StartFailed.toString())) {
				appNodeActionStatus = "Failed";
				result.putString("status", "Failed");
				details = details + "Failed to start Appnode " + name  + " on port " + httpPort;
				if (logger.isDebugEnabled()) {
					logger.debug("Failed to start the AppNode " + name + " in the AppSpace " + appSpaceName + " Domain " + domainName);
				}
			} else {
				appNodeActionStatus = "success";
				result.putString("status", runtimeState.getState());
				if (logger.isDebugEnabled()) {
					logger.debug("Started the AppNode " + name + " in the AppSpace " + appSpaceName + " Domain " + domainName);
				}
			}
			// Detail lines are appended after any failure sentence, each followed by ", ". For a
			// StartFailed node n on port 8080 with details ["port in use"], the message reads
			// "Failed to start Appnode n on port 8080port in use, ".
			if (runtimeState.getDetails() != null) {
				for (String s: runtimeState.getDetails()) {
					details = details + s + ", ";
				}
			}
			result.putString("message", details);
			if (logger.isDebugEnabled()) {
				logger.debug("Started the AppNode " + name + " in the AppSpace " + appSpaceName + " Domain " + domainName);
			}
		} catch (Exception e) {
			result.putString("message", e.getMessage());
			result.putString("status", "Failed");
			appNodeActionStatus = "Failed";
			if (logger.isDebugEnabled()) {
				logger.debug("AppNode could not be started successfully", e);
			}

		} finally {
			// Runs after both the success path and the exception path, so the stored record is
			// moved off "InProgress". If this last update throws, it is logged at debug level only
			// and the already built result is still returned.
			if (appNode != null) {
				appNode.setLastLifeCycleActionResult(appNodeActionStatus);
				try {
					adm.updateAppNode(builder.build(), appNode);
				} catch (Exception e) {
					if (logger.isDebugEnabled()) {
						logger.debug("ActionStatus of  AppNode could not be updated", e);
					}
				}				
			}
		}
		return result;

	}
}
