package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.neo.exception.BaseException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Operations that turn open tracing and audit event settings on or off for an
 * application node, by looking up the node, calling the remote agent, and
 * reporting the outcome.
 */
public class AppNodeLifecycleCommand {
	private final Logger logger = LoggerFactory.getLogger(AppNodeLifecycleCommand.class.getName());

	/**
	 * Looks up the node and asks its agent to enable open tracing. Exactly one notification is
	 * sent: failed if the node is missing or the agent does not reply "success", updated
	 * otherwise. Every failure ends in a thrown BaseException, raised after the failed
	 * notification.
	 */
	public void enableOpenTracing(Properties dataStoreProps, String memberName, final String appNodeName, final String appSpaceName, final String domainName) throws Exception {
		// Properties is a Hashtable and rejects null values, hence the guard. The caller's object
		// is changed in place, so the member name stays set for later uses of the same Properties.
		// A null memberName keeps whatever value was already there.
		if (memberName != null)
			dataStoreProps.put("bw.agent.memberName", memberName);
		// The same action name goes to the data manager, the remote call and both notifications.
		// Keep all of them in step when changing it.
		BWAdminDataManager adm = getAdminDataManager(dataStoreProps, "enableopentracing", appNodeName, domainName);

		AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName).build();
		ApplicationNode appNode = adm.getAppNodeIgnoreCase(query);
		// appNode is always null in this branch, so the failed notification carries no node, only
		// the names the caller passed.
		if (appNode == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
			}
			Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] { appNodeName, appSpaceName, domainName });
			NotificationHandler.failed("update", appNode, ex, adm, "appNodeName", appNodeName, "appSpaceName", appSpaceName, "domainName", domainName,
					"action", "enableopentracing");
			// Thrown after notifying, so the caller receives the same exception that was reported.
			throw ex;
		}

		String agentName = appNode.getAgentName();

		BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
		// Start with an empty mutable map so the catch block has somewhere to write the failure. A
		// normal return replaces it with the agent's own map.
		Map<String, Object> response = new HashMap<String, Object>();
		Map<String, Object> request = new HashMap<String, Object>();
		// The request is built from the stored node's fields, not from the arguments, so the agent
		// gets the names as recorded. The notifications and log lines use the caller's arguments
		// instead.
		request.put("domainName", appNode.getDomainName());
		request.put("appSpaceName", appNode.getAppSpaceName());
		request.put("agentName", agentName);
		request.put("serverName", appNode.getName());
		request.put("httpPort", appNode.getHttpPort());
		try {
			response = remoteAgent.syncInvokeRemoteMethod("enableopentracing", request);
		} catch (Exception ex) {
			// Kept at debug level; callers get the message through the exception thrown below.
			if (logger.isDebugEnabled()) {
				logger.debug(ex.getMessage());
			}
			response.put("status", "failed");
			response.put("message", ex.getMessage());
		}
		String status = (String) response.get("status");
		String message = (String) response.get("message");
		// The literal comes first so a missing status counts as failure. Only an exact,
		// case-sensitive "success" passes; any other reply is an error.
		if (!"success".equals(status)) {
			// The first three arguments come from the stored node; the agent's message, possibly
			// null, is the fourth.
			Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_TRACING_ENABLE_FAILED, new Object[] { appNode.getName(), appNode.getAppSpaceName(),
					appNode.getDomainName(), message });
			NotificationHandler.failed("update", appNode, ex, adm, "appNodeName", appNodeName, "appSpaceName", appSpaceName, "domainName", domainName,
					"action", "enableopentracing");
			throw ex;
		}
		// Reached only after a "success" reply. The updated notification goes out before the info
		// log line.
		NotificationHandler.updated(appNode, adm, "appNodeName", appNodeName, "appSpaceName", appSpaceName, "domainName", domainName, "action",
				"enableopentracing");
		if (logger.isInfoEnabled()) {
			logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLE_TRACING_SUCCESSFULLY.format(appNodeName, appSpaceName, domainName));
		}
	}

	/**
	 * Same flow as enableOpenTracing, with the action "disableopentracing" and its own failure and
	 * success messages.
	 */
	public void disableOpenTracing(Properties dataStoreProps, String memberName, final String appNodeName, final String appSpaceName, final String domainName) throws Exception {
		// As in enableOpenTracing, this writes into the caller's Properties and stays there after
		// the call.
		if (memberName != null)
			dataStoreProps.put("bw.agent.memberName", memberName);
		BWAdminDataManager adm = getAdminDataManager(dataStoreProps, "disableopentracing", appNodeName, domainName);

		AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName).build();
		ApplicationNode appNode = adm.getAppNodeIgnoreCase(query);
		if (appNode == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
			}
			Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] { appNodeName, appSpaceName, domainName });
			NotificationHandler.failed("update", appNode, ex, adm, "appNodeName", appNodeName, "appSpaceName", appSpaceName, "domainName", domainName,
					"action", "disableopentracing");
			throw ex;
		}

		String agentName = appNode.getAgentName();

		BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
		Map<String, Object> response = new HashMap<String, Object>();
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("domainName", appNode.getDomainName());
		request.put("appSpaceName", appNode.getAppSpaceName());
		request.put("agentName", agentName);
		request.put("serverName", appNode.getName());
		request.put("httpPort", appNode.getHttpPort());
		try {
			response = remoteAgent.syncInvokeRemoteMethod("disableopentracing", request);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(ex.getMessage());
			}
			response.put("status", "failed");
			response.put("message", ex.getMessage());
		}
		String status = (String) response.get("status");
		String message = (String) response.get("message");
		if (!"success".equals(status)) {
			Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_TRACING_DISABLE_FAILED, new Object[] { appNode.getName(), appNode.getAppSpaceName(),
					appNode.getDomainName(), message });
			NotificationHandler.failed("update", appNode, ex, adm, "appNodeName", appNodeName, "appSpaceName", appSpaceName, "domainName", domainName,
					"action", "disableopentracing");
			throw ex;
		}
		NotificationHandler.updated(appNode, adm, "appNodeName", appNodeName, "appSpaceName", appSpaceName, "domainName", domainName, "action",
				"disableopentracing");
		if (logger.isInfoEnabled()) {
			logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_TRACING_DISABLED_SUCESSFULLY.format(appNodeName, appSpaceName, domainName));
		}
	}

	/**
	 * Same flow as enableOpenTracing, with the action "disableauditevents" and the audit-event
	 * failure and success messages.
	 */
	public void disableAuditEvents(Properties dataStoreProps, String memberName, final String appNodeName, final String appSpaceName, final String domainName) throws Exception {
		// As in enableOpenTracing, this writes into the caller's Properties and stays there after
		// the call.
		if (memberName != null)
			dataStoreProps.put("bw.agent.memberName", memberName);
		BWAdminDataManager adm = getAdminDataManager(dataStoreProps, "disableauditevents", appNodeName, domainName);

		AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName).build();
		ApplicationNode appNode = adm.getAppNodeIgnoreCase(query);
		if (appNode == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
			}
			Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] { appNodeName, appSpaceName, domainName });
			NotificationHandler.failed("update", appNode, ex, adm, "appNodeName", appNodeName, "appSpaceName", appSpaceName, "domainName", domainName,
					"action", "disableauditevents");
			throw ex;
		}

		String agentName = appNode.getAgentName();

		BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
		Map<String, Object> response = new HashMap<String, Object>();
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("domainName", appNode.getDomainName());
		request.put("appSpaceName", appNode.getAppSpaceName());
		request.put("agentName", agentName);
		request.put("serverName", appNode.getName());
		request.put("httpPort", appNode.getHttpPort());
		try {
			response = remoteAgent.syncInvokeRemoteMethod("disableauditevents", request);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(ex.getMessage());
			}
			response.put("status", "failed");
			response.put("message", ex.getMessage());
		}
		String status = (String) response.get("status");
		String message = (String) response.get("message");
		if (!"success".equals(status)) {
			Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_AUDIT_EVENTS_DISABLE_FAILED, new Object[] { appNode.getName(), appNode.getAppSpaceName(),
					appNode.getDomainName(), message });
			NotificationHandler.failed("update", appNode, ex, adm, "appNodeName", appNodeName, "appSpaceName", appSpaceName, "domainName", domainName,
					"action", "disableauditevents");
			throw ex;
		}
		NotificationHandler.updated(appNode, adm, "appNodeName", appNodeName, "appSpaceName", appSpaceName, "domainName", domainName, "action",
				"disableauditevents");
		if (logger.isInfoEnabled()) {
			logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_AUDIT_EVENTS_DISABLED_SUCESSFULLY.format(appNodeName, appSpaceName, domainName));
		}
	}

	/**
	 * Same flow as enableOpenTracing, with the action "enableauditevents" and the audit-event
	 * failure and success messages.
	 */
	public void enableAuditEvents(Properties dataStoreProps, String memberName, final String appNodeName, final String appSpaceName, final String domainName) throws Exception {
		// As in enableOpenTracing, this writes into the caller's Properties and stays there after
		// the call.
		if (memberName != null)
			dataStoreProps.put("bw.agent.memberName", memberName);
		BWAdminDataManager adm = getAdminDataManager(dataStoreProps, "enableauditevents", appNodeName, domainName);

		AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName).build();
		ApplicationNode appNode = adm.getAppNodeIgnoreCase(query);
		if (appNode == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
			}
			Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] { appNodeName, appSpaceName, domainName });
			NotificationHandler.failed("update", appNode, ex, adm, "appNodeName", appNodeName, "appSpaceName", appSpaceName, "domainName", domainName,
					"action", "enableauditevents");
			throw ex;
		}

		String agentName = appNode.getAgentName();

		BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
		Map<String, Object> response = new HashMap<String, Object>();
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("domainName", appNode.getDomainName());
		request.put("appSpaceName", appNode.getAppSpaceName());
		request.put("agentName", agentName);
		request.put("serverName", appNode.getName());
		request.put("httpPort", appNode.getHttpPort());
		try {
			response = remoteAgent.syncInvokeRemoteMethod("enableauditevents", request);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(ex.getMessage());
			}
			response.put("status", "failed");
			response.put("message", ex.getMessage());
		}
		String status = (String) response.get("status");
		String message = (String) response.get("message");
		if (!"success".equals(status)) {
			Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_AUDIT_EVENTS_ENABLE_FAILED, new Object[] { appNode.getName(), appNode.getAppSpaceName(),
					appNode.getDomainName(), message });
			NotificationHandler.failed("update", appNode, ex, adm, "appNodeName", appNodeName, "appSpaceName", appSpaceName, "domainName", domainName,
					"action", "enableauditevents");
			throw ex;
		}
		NotificationHandler.updated(appNode, adm, "appNodeName", appNodeName, "appSpaceName", appSpaceName, "domainName", domainName, "action",
				"enableauditevents");
		if (logger.isInfoEnabled()) {
			logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_AUDIT_EVENTS_ENABLED_SUCESSFULLY.format(appNodeName, appSpaceName, domainName));
		}
	}

	/**
	 * Same flow as enableOpenTracing, with the action "disableinputoutputdataforauditevents" and
	 * the IODATA audit failure and success messages.
	 */
	public void disableInputOutputDataForAuditEvents(Properties dataStoreProps, String memberName, final String appNodeName, final String appSpaceName, final String domainName)
			throws Exception {
		if (memberName != null)
			dataStoreProps.put("bw.agent.memberName", memberName);
		BWAdminDataManager adm = getAdminDataManager(dataStoreProps, "disableinputoutputdataforauditevents", appNodeName, domainName);

		AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName).build();
		ApplicationNode appNode = adm.getAppNodeIgnoreCase(query);
		if (appNode == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
			}
			Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] { appNodeName, appSpaceName, domainName });
			NotificationHandler.failed("update", appNode, ex, adm, "appNodeName", appNodeName, "appSpaceName", appSpaceName, "domainName", domainName,
					"action", "disableinputoutputdataforauditevents");
			throw ex;
		}

		String agentName = appNode.getAgentName();

		BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
		Map<String, Object> response = new HashMap<String, Object>();
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("domainName", appNode.getDomainName());
		request.put("appSpaceName", appNode.getAppSpaceName());
		request.put("agentName", agentName);
		request.put("serverName", appNode.getName());
		request.put("httpPort", appNode.getHttpPort());
		try {
			response = remoteAgent.syncInvokeRemoteMethod("disableinputoutputdataforauditevents", request);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(ex.getMessage());
			}
			response.put("status", "failed");
			response.put("message", ex.getMessage());
		}
		String status = (String) response.get("status");
		String message = (String) response.get("message");
		if (!"success".equals(status)) {
			Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_IODATA_AUDIT_DISABLE_FAILED, new Object[] { appNode.getName(), appNode.getAppSpaceName(),
					appNode.getDomainName(), message });
			NotificationHandler.failed("update", appNode, ex, adm, "appNodeName", appNodeName, "appSpaceName", appSpaceName, "domainName", domainName,
					"action", "disableinputoutputdataforauditevents");
			throw ex;
		}
		NotificationHandler.updated(appNode, adm, "appNodeName", appNodeName, "appSpaceName", appSpaceName, "domainName", domainName, "action",
				"disableinputoutputdataforauditevents");
		if (logger.isInfoEnabled()) {
			logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_IODATA_AUDIT_DISABLED_SUCESSFULLY.format(appNodeName, appSpaceName, domainName));
		}

	}

	/**
	 * Same flow as enableOpenTracing, with the action "enableinputoutputdataforauditevents" and
	 * the IODATA audit failure and success messages.
	 */
	public void enableInputOutputDataForAuditEvents(Properties dataStoreProps, String memberName, final String appNodeName, final String appSpaceName, final String domainName)
			throws Exception {
		// As in enableOpenTracing, this writes into the caller's Properties and stays there after
		// the call.
		if (memberName != null)
			dataStoreProps.put("bw.agent.memberName", memberName);
		BWAdminDataManager adm = getAdminDataManager(dataStoreProps, "enableinputoutputdataforauditevents", appNodeName, domainName);

		AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName).build();
		ApplicationNode appNode = adm.getAppNodeIgnoreCase(query);
		if (appNode == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
			}
			Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] { appNodeName, appSpaceName, domainName });
			NotificationHandler.failed("update", appNode, ex, adm, "appNodeName", appNodeName, "appSpaceName", appSpaceName, "domainName", domainName,
					"action", "enableinputoutputdataforauditevents");
			throw ex;
		}

		String agentName = appNode.getAgentName();

		BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
		Map<String, Object> response = new HashMap<String, Object>();
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("domainName", appNode.getDomainName());
		request.put("appSpaceName", appNode.getAppSpaceName());
		request.put("agentName", agentName);
		request.put("serverName", appNode.getName());
		request.put("httpPort", appNode.getHttpPort());
		try {
			response = remoteAgent.syncInvokeRemoteMethod("enableinputoutputdataforauditevents", request);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(ex.getMessage());
			}
			response.put("status", "failed");
			response.put("message", ex.getMessage());
		}
		String status = (String) response.get("status");
		String message = (String) response.get("message");
		if (!"success".equals(status)) {
			Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_IODATA_AUDIT_ENABLE_FAILED, new Object[] { appNode.getName(), appNode.getAppSpaceName(),
					appNode.getDomainName(), message });
			NotificationHandler.failed("update", appNode, ex, adm, "appNodeName", appNodeName, "appSpaceName", appSpaceName, "domainName", domainName,
					"action", "enableinputoutputdataforauditevents");
			throw ex;
		}
		NotificationHandler.updated(appNode, adm, "appNodeName", appNodeName, "appSpaceName", appSpaceName, "domainName", domainName, "action",
				"enableinputoutputdataforauditevents");
		if (logger.isInfoEnabled()) {
			logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_IODATA_AUDIT_ENABLED_SUCESSFULLY.format(appNodeName, appSpaceName, domainName));
		}
	}

}
