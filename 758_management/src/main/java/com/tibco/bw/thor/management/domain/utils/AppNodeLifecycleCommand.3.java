package com.tibco.bw.thor.management.domain.utils;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.domain.exceptions.AppNodeNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.BW6EntityException;
import com.tibco.bw.thor.management.domain.exceptions.BWAgentUnreachableException;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.bw.thor.management.transport.BWAdminClientFactory;
import com.tibco.neo.exception.BaseException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lifecycle operations on a single AppNode: status, configuration, stop, delete and lookup. Each
 * call reaches the datastore and, where needed, the node's agent.
 */
public class AppNodeLifecycleCommand {

	/** Logging interface */
	private final Logger logger = LoggerFactory.getLogger(AppNodeLifecycleCommand.class.getName());

	/**
	 * The member name is written into the caller's Properties and stays there after this returns.
	 * A null member name leaves any earlier value in place.
	 */
	public AppNodeRuntimeState getAppNodeStatus(Properties dataStoreProps, String memberName, ApplicationNode appNode,
			String domainName) throws BaseException {
		if (memberName != null) {
			dataStoreProps.put("bw.agent.memberName", memberName);
		}
		BWAdminDataManager adm = getAdminDataManager(dataStoreProps, "getappnodestatus",
				appNode.getName(), domainName);
		BWAdminClient client = getRemoteClient(dataStoreProps);
		return BW6DomainManagementUtil.getAppNodeStatusFromDataStore(adm, client, appNode);

	}

	/**
	 * Fetches the AppNode configuration from its agent, falling back to the datastore
	 * when the agent cannot be invoked.
	 */
	public AppNodeConfig getAppnodeConfiguration(Properties dataStoreProps, String memberName, AppNodeQuery query,
			String domainName) throws BaseException {
		if (memberName != null) {
			dataStoreProps.put("bw.agent.memberName", memberName);
		}

		BWAdminDataManager adm = getAdminDataManager(dataStoreProps,
				"getappnodeconfiguration", query.getName(), domainName);

		ApplicationNode appNode = null;
		try {
			appNode = adm.getAppNodeIgnoreCase(query);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(query.getName(), domainName,
						ex.getMessage()), ex);
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY,
					new Object[] { query.getName(), domainName, ex.getMessage() }, ex);
		}

		if (appNode == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(query.getName(),
						query.getAppSpaceName(), domainName));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
					new Object[] { query.getName(), query.getAppSpaceName(), domainName });
		}
		String agentName = appNode.getAgentName();
		BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);

		AppNodeConfig result = new AppNodeConfig();
		result.setName(appNode.getName());
		result.setAppSpaceName(appNode.getAppSpaceName());
		result.setDomainName(appNode.getDomainName());

		Map<String, Object> request = new HashMap<>();
		request.put("domainName", appNode.getDomainName());
		request.put("appSpaceName", appNode.getAppSpaceName());
		request.put("agentName", agentName);
		request.put("appNodeName", appNode.getName());
		request.put("httpPort", appNode.getHttpPort());

		// This starts as an empty map so the fallback branch can put a status into it when the
		// agent call throws before assigning it.
		Map<String, Object> response = new HashMap<>();
		try {
			response = remoteAgent.syncInvokeRemoteMethod("appnodeconfig", request);

			result.setProperties(BW6DomainManagementUtil.toMap((byte[]) response.get("properties")));
			result.setTraFileProperties(BW6DomainManagementUtil.toMap((byte[]) response.get("traFileProperties")));
			result.setAppSpaceTraFileProperties(
					BW6DomainManagementUtil.toMap((byte[]) response.get("appspaceTraFileProperties")));
			result.setDefaultTraFileProperties(
					BW6DomainManagementUtil.toMap((byte[]) response.get("defaultTraFileProperties")));

		} catch (Exception ex) {
			// On any agent failure, including a failed toMap conversion, the configuration comes
			// from the datastore instead.
			if (logger.isDebugEnabled()) {
				logger.debug("syncInvokeRemoteMethod - getappnodeconfig failed", ex);
			}
			AppNodeQuery anQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery()
					.withDomainName(appNode.getDomainName()).withAppSpaceName(appNode.getAppSpaceName())
					.withName(appNode.getName()).build();
			AppNodeConfig configFromDataStore = null;
			try {
				configFromDataStore = adm.getAppNodeConfiguration(anQuery);
			} catch (Exception e) {
				if (logger.isDebugEnabled()) {
					logger.debug("Can not get the AppNode configuration from datastore", e);
				}
			}
			// A datastore hit counts as success, so no error is logged below. The message only
			// notes that the agent is not running.
			if (configFromDataStore != null) {
				result.setProperties(configFromDataStore.getProperties());
				result.setTraFileProperties(configFromDataStore.getTraFileProperties());
				result.setAppSpaceTraFileProperties(configFromDataStore.getAppSpaceTraFileProperties());
				result.setDefaultTraFileProperties(configFromDataStore.getDefaultTraFileProperties());
				response.put("status", "success");
				response.put("message", BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING.format(agentName));
			} else {
				// With no datastore entry, all four property maps are set empty rather than left
				// null, and the error below is logged.
				response.put("status", "unkown");
				response.put("message", "no enty in datastore");
				result.setProperties(new HashMap<>());
				result.setTraFileProperties(new HashMap<>());
				result.setAppSpaceTraFileProperties(new HashMap<>());
				result.setDefaultTraFileProperties(new HashMap<>());
			}
		}
		// A failed status is only logged. The method still returns the result, which may hold
		// empty maps.
		if (!"success".equals(response.get("status"))) {
			logger.error(new StringBuilder("Failed to get AppNodeConfiguration for ").append(appNode.getName()).toString());
			logger.error((String) response.get("message"));
		}
		return result;
	}
	
	
	public void stopappnode(Properties dataStoreProps, String memberName, String appNodeName, String appSpaceName,
			String domainName, long timeOutToForceShutDown) throws Exception {
		if (memberName != null) {
			dataStoreProps.put("bw.agent.memberName", memberName);
		}
		// Timing starts before the datastore lookup, so the logged duration covers the lookup and
		// the remote stop.
		long begin = System.currentTimeMillis();
		BWAdminDataManager adm = getAdminDataManager(dataStoreProps, "stopappnode",
				appNodeName, domainName);

		ApplicationNode appNode = null;
		try {
			AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
			builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);
			appNode = adm.getAppNodeIgnoreCase(builder.build());
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appNodeName, domainName,
						ex.getMessage()), ex);
			}
			Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY,
					new Object[] { appNodeName, domainName, ex.getMessage() }, ex);
			// The node is always null here because the lookup failed, so the notification carries
			// only the names passed as key/value pairs.
			NotificationHandler.failed("stop", appNode, ex1, adm,
					"appNodeName", appNodeName, "domainName", domainName,
					"appspaceName", appSpaceName);
			throw ex1;
		}

		if (appNode == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName,
						domainName));
			}
			Exception ex = new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
					new Object[] { appNodeName, appSpaceName, domainName });
			NotificationHandler.failed("stop", appNode, ex, adm,
					"appNodeName", appNodeName, "domainName", domainName,
					"appspaceName", appSpaceName);
			throw ex;
		}
		// These state checks throw without sending a failure notification, unlike the lookup,
		// transport and agent failures below.
		if (appNode.getRuntimeStatus() != null && appNode.getRuntimeStatus().getState() != null
				&& AppNodeRuntimeState.AppNodeRuntimeStates.Stopped.toString().equals(appNode.getRuntimeStatus().getState())) {
			throw new BW6EntityException("AppNode ", new StringBuilder("[").append(appNode.getName()).append("]").toString(), " is not Running", "Stop");
		}
		// A Stopping node is rejected only when no force-shutdown timeout is given. With a nonzero
		// timeout the stop request is sent again.
		if (appNode.getRuntimeStatus() != null && appNode.getRuntimeStatus().getState() != null
				&& AppNodeRuntimeState.AppNodeRuntimeStates.Stopping.toString().equals(appNode.getRuntimeStatus().getState()) && (timeOutToForceShutDown == 0)) {
			logger.info(new StringBuilder("AppNode [").append(appNode.getName()).append("] is in transition state [")
					.append(AppNodeRuntimeState.AppNodeRuntimeStates.Stopping.toString()).append("]").toString());
			throw new BW6EntityException("AppNode ", new StringBuilder("[").append(appNode.getName()).append("]").toString(), new StringBuilder(" is in transition state [")
					.append(AppNodeRuntimeState.AppNodeRuntimeStates.Stopping.toString()).append("]").toString(), "Stop");
		}
		// A Starting node is always rejected, whatever the timeout.
		if (appNode.getRuntimeStatus() != null && appNode.getRuntimeStatus().getState() != null 
				&& AppNodeRuntimeState.AppNodeRuntimeStates.Starting.toString().equals(appNode.getRuntimeStatus().getState())) {
			logger.info(new StringBuilder("AppNode [").append(appNode.getName()).append("] is in transition state [")
					.append(AppNodeRuntimeState.AppNodeRuntimeStates.Starting.toString()).append("]").toString());
			throw new BW6EntityException("AppNode ", new StringBuilder("[").append(appNode.getName()).append("] ")
					.toString(), new StringBuilder("is in transition state [").append(AppNodeRuntimeState.AppNodeRuntimeStates.Starting.toString()).append("]").toString(), "Stop");
		}

		String agentName = appNode.getAgentName();

		Map<String, Object> request = new HashMap<>();
		request.put("domainName", appNode.getDomainName());
		request.put("appSpaceName", appNode.getAppSpaceName());
		request.put("agentName", agentName);
		// Stop and delete name the node under serverName, while the configuration request uses
		// appNodeName.
		request.put("serverName", appNode.getName());
		request.put("httpPort", appNode.getHttpPort());
		request.put("timeouttoforceshutdown", timeOutToForceShutDown);

		BWAdminClient remoteAgent;
		Map<String, Object> response= null;
		try {
			remoteAgent = BWAdminClientFactory.getInstance(dataStoreProps);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR.format(ex.getMessage()));
			}
			Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR,
					new Object[] { ex.getMessage() }, ex);
			NotificationHandler.failed("stop", appNode, ex1, adm,
					"appNodeName", appNodeName, "domainName", domainName,
					"appspaceName", appSpaceName);
			throw ex1;
		}
		try {
			response = remoteAgent.syncInvokeRemoteMethod("stopappnode", request);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format(
						"stopappnode", agentName, ex.getMessage()));
			}
			Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR,
					new Object[] { "stopappnode", agentName, ex.getMessage() }, ex);
			NotificationHandler.failed("stop", appNode, ex1, adm,
					"appNodeName", appNodeName, "domainName", domainName,
					"appspaceName", appSpaceName);
			throw ex1;
		}
		String status = (String) response.get("status");
		String message = (String) response.get("message");
	
		// Success means the agent reported the Stopped state, not a "success" status as in the
		// other operations.
		if (!(AppNodeRuntimeState.AppNodeRuntimeStates.Stopped.toString().equals(status))) {
			if (logger.isDebugEnabled()) {	
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_STOP_FAILED.format(appNode.getName(),
						appNode.getDomainName(), message));
			}
			Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_STOP_FAILED,
					new Object[] { appNode.getName(), appNode.getDomainName(), message });
			NotificationHandler.failed("stop", appNode, ex, adm,
					"appNodeName", appNodeName, "domainName", domainName,
					"appspaceName", appSpaceName);
			throw ex;
		}

		long timeTaken = System.currentTimeMillis() - begin;

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Time taken to stop the AppNode ").append(appNodeName).append(": ")
					.append(timeTaken).toString());
		}

		// The stopped notification is sent only after the agent confirms the Stopped state.
		NotificationHandler.stopped(appNode, adm);

		if (logger.isDebugEnabled()) {
			logger.debug(
					BWAdminMessageBundle.BW6_ADMIN_APPNODE_STOPPED_SUCCESSFULLY.format(appNodeName, domainName));
		}
	}

	

	public void deleteappnode(Properties dataStoreProps, String memberName, String appNodeName,
			String appSpaceName, String domainName, boolean isForced,long timeOutToForceShutDown) throws Exception {

		
		// Status info is requested so that the runtime state is available for the non-forced state
		// check.
		ApplicationNode appNode = getAppNode(dataStoreProps, memberName, appNodeName, appSpaceName, domainName, true);

		
		if (appNode == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName,
						domainName));
			}
			// getAppNode works on a copy of the Properties, so the member name is added here for
			// the data manager that sends the failure notification.
			if (memberName != null) {
				dataStoreProps.put("bw.agent.memberName", memberName);
			}
			BWAdminDataManager adm = getAdminDataManager(dataStoreProps,
					"deleteappnode", appNodeName, domainName);
			
			Exception ex = new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
					new Object[] { appNodeName, appSpaceName, domainName });
			
			NotificationHandler.failed("delete", appNode, ex, adm, "appNodeName",
					appNodeName, "domainName", domainName, "appspaceName", appSpaceName,
					"force", isForced);
			throw ex;
		}
		

		deleteappnode(dataStoreProps,  memberName, appNode, isForced, timeOutToForceShutDown);
	}

	/**
	 * Callers must pass a non-null node. Its name and domain are read before any check.
	 */
	public void deleteappnode(Properties dataStoreProps, String memberName, ApplicationNode appNode,
			boolean isForced, long timeOutToForceShutDown) throws Exception {

		if (memberName != null) {
			dataStoreProps.put("bw.agent.memberName", memberName);
		}

		BWAdminDataManager adm = getAdminDataManager(dataStoreProps, "deleteappnode",
				appNode.getName(), appNode.getDomainName());

		BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);

		if (!isForced) {
			// if not forced, a known state must be Stopped, StartFailed or Unreachable
			AppNodeRuntimeState state = appNode.getRuntimeStatus();
			// A null runtime state passes the check, so a node with unknown state can be deleted
			// without force.
			if (state != null && !state.equals(AppNodeRuntimeState.AppNodeRuntimeStates.Stopped) && !state.equals(AppNodeRuntimeState.AppNodeRuntimeStates.StartFailed) && !state.equals(AppNodeRuntimeState.AppNodeRuntimeStates.Unreachable)) {
				Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_STOP_FIRST,
						new Object[] { appNode.getName(), state.getState() });
				NotificationHandler.failed("delete", appNode, ex, adm,
						"appNodeName", appNode.getName(), "domainName",
						appNode.getDomainName(), "appspaceName", appNode.getAppSpaceName(),
						"force", isForced);
				throw ex;
			}
		}
		Map<String, Object> response = null;
		try {
			Map<String, Object> request = new HashMap<>();
			request.put("domainName", appNode.getDomainName());
			request.put("appSpaceName", appNode.getAppSpaceName());
			request.put("agentName", appNode.getAgentName());
			request.put("serverName", appNode.getName());
			request.put("isForced", isForced);
			request.put("timeouttoforceshutdown", timeOutToForceShutDown);
			response = remoteAgent.syncInvokeRemoteMethod("deleteappnode", request);

		} catch (BWAgentUnreachableException auex) {
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to execute remote command ", auex);
			}
			Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_FAILED_TO_DELETE,
					new Object[] { appNode.getName(), appNode.getAppSpaceName(), appNode.getDomainName(),
							auex.getMessage() });
			NotificationHandler.failed("delete", appNode, ex, adm,
					"appNodeName", appNode.getName(), "domainName",
					appNode.getDomainName(), "appspaceName", appNode.getAppSpaceName(),
					"force", isForced);
			throw ex;
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format(
						"deleteappnode", appNode.getAgentName(), ex.getMessage()));
			}
			Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR,
					new Object[] { "deleteappnode", appNode.getAgentName(),
							ex.getMessage() },
					ex);
			NotificationHandler.failed("delete", appNode, ex1, adm,
					"appNodeName", appNode.getName(), "domainName",
					appNode.getDomainName(), "appspaceName", appNode.getAppSpaceName(),
					"force", isForced);
			throw ex1;
		}

		// A null response is treated as success and falls through to the deleted notification.
		if (response != null) {

			String status = (String) response.get("status");

			if (!"success".equals(status)) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_FAILED_TO_DELETE.format(appNode.getName(),
							appNode.getAppSpaceName(), appNode.getDomainName(),
							response.get("message")));
				}
				Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_FAILED_TO_DELETE,
						new Object[] { appNode.getName(), appNode.getAppSpaceName(), appNode.getDomainName(),
								response.get("message") });
				NotificationHandler.failed("delete", appNode, ex, adm,
						"appNodeName", appNode.getName(), "domainName",
						appNode.getDomainName(), "appspaceName", appNode.getAppSpaceName(),
						"force", isForced);
				throw ex;
			}
		}

		// Reached only when the agent reported success or returned no response. Every other path
		// has already sent a failure notification and thrown.
		NotificationHandler.deleted(appNode, adm, isForced);

		if (logger.isInfoEnabled()) {
			logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_DELETED_SUCCESSFULLY.format(appNode.getName(),
					appNode.getAppSpaceName(), appNode.getDomainName()));
		}
	}

	/**
	 * Retrieves AppNode
	 * 
	 */
	public ApplicationNode getAppNode(Properties dataStoreProps, String memberName, String appNodeName,
        String appSpaceName, String domainName) throws BaseException {
		   // Looks up without status info.
		   return getAppNode(dataStoreProps, memberName, appNodeName, appSpaceName, domainName, false);
	   }
	
	public ApplicationNode getAppNode(Properties dataStoreProps, String memberName, String appNodeName,
			String appSpaceName, String domainName, boolean withStatus) throws BaseException {

		// The member name goes into a copy, so the caller's Properties are never changed here,
		// unlike the other operations.
		Properties dprops = (Properties) dataStoreProps.clone();
		try {
			if (memberName != null) {
				dprops.put("bw.agent.memberName", memberName);
			}

			BWAdminDataManager adm = getAdminDataManager(dprops, "getappnode",
					appNodeName, domainName);
			AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName).withName(appNodeName).withStatusInfo(withStatus).withAppSpaceName(appSpaceName).build();

			ApplicationNode appNode = adm.getAppNodeIgnoreCase(query);
			return appNode;
		} catch (BaseException be) {
			throw be;
		} catch (Exception ex) {
			logger.error(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appNodeName, domainName, ex.getMessage()), ex);
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[]{appNodeName, domainName, ex.getMessage()}, ex);
		}
	}

	/**
	 * Convenience method to check if AppNode exists
	 * 
	 */
	public boolean isAppNodeExists(Properties dataStoreProps, String memberName, String appNodeName,
			String appSpaceName, String domainName) {
		// Existence is checked without status info. Lookup failures surface as an unchecked
		// RuntimeException because the method declares no checked exception.
		try {
			ApplicationNode appnode = getAppNode(dataStoreProps, memberName, appNodeName, appSpaceName, domainName);
			if (appnode != null) {
				return true;
			} else {
				return false;
			}
		} catch (BaseException be) {
			throw new RuntimeException(be);
		}
	}
}
