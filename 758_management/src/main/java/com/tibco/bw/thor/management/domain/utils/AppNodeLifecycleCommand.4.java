package com.tibco.bw.thor.management.domain.utils;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.ExecutedCommand;
import com.tibco.bw.thor.management.model.node.BWEngineInfo;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.neo.exception.BaseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs console and debug-port lifecycle commands against an application node through its remote
 * agent. State-changing commands report the outcome through NotificationHandler before returning
 * or throwing.
 */
public class AppNodeLifecycleCommand {

    private final Properties dataStoreProps;

    private final Logger logger = LoggerFactory
			.getLogger(AppNodeLifecycleCommand.class.getName());

	public void enableConsole(final Properties dataStoreProps,
			String memberName, final String appNodeName,
			final String appSpaceName, final String domainName,
			final String host, final int port) throws Exception {
		// A null memberName leaves whatever an earlier call put under this key in the caller's
		// Properties, since the object is modified in place and not copied.
		if (memberName != null) {
			dataStoreProps.put("bw.agent.memberName",
					memberName);
		}

		final BWAdminDataManager adm = getAdminDataManager(dataStoreProps,
				"enableconsole", appNodeName, domainName);

		com.tibco.bw.thor.management.data.query.AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder
				.newQuery().withDomainName(domainName).withName(appNodeName)
				.withAppSpaceName(appSpaceName).build();

		// The lookup ignores case, so the request below sends the node's stored names rather than
		// the caller's spelling.
		ApplicationNode appNode = adm.getAppNodeIgnoreCase(query);

		if (appNode == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND
						.format(appNodeName, appSpaceName, domainName));
			}

			Exception ex = new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
					new Object[] { appNodeName, appSpaceName, domainName });

			// appNode is always null on this path, so the notification identifies the target only
			// through the name pairs that follow.
			NotificationHandler.failed("update", appNode, ex,
					adm, "appNodeName", appNodeName,
					"appSpaceName", appSpaceName,
					"domainName", domainName,
					"host", host,
					"port", port,
					"action",
					"enableconsole");

			throw ex;
		}

		String agentName = appNode.getAgentName();
		BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
		// The catch block always rethrows, so response has been assigned by the time it is read
		// after the try.
		Map<String, Object> response = null;

		Map<String, Object> request = new HashMap<String, Object>();
		request.put("domainName", appNode.getDomainName());
		request.put("appSpaceName", appNode.getAppSpaceName());
		request.put("agentName", agentName);
		request.put("serverName", appNode.getName());
		request.put("httpPort",
				appNode.getHttpPort());
		request.put("host", host);
		request.put("port", port);

		try {
			response = remoteAgent.syncInvokeRemoteMethod(
					"enableconsole", request);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR
						.format("enableconsole",
								agentName, ex.getMessage()));
			}
			// The original exception is kept as the cause; only its message text is copied into
			// the formatted arguments.
			Exception ex1 = new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR,
					new Object[] { "enableconsole",
							agentName, ex.getMessage() }, ex);

			NotificationHandler.failed("update", appNode, ex1,
					adm, "appNodeName", appNodeName,
					"appSpaceName", appSpaceName,
					"domainName", domainName,
					"host", host,
					"port", port,
					"action",
					"enableconsole");

			throw ex1;
		}

		String status = (String) response.get("status");
		String message = (String) response.get("message");

		// Comparing from the constant side means a missing or null status counts as a failure
		// instead of throwing.
		if (!"success".equals(status)) {
			Exception ex = new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLE_CONSOLE_FAILED,
					new Object[] { appNode.getName(),
							appNode.getAppSpaceName(), appNode.getDomainName(),
							message });

			NotificationHandler.failed("update", appNode, ex,
					adm, "appNodeName", appNodeName,
					"appSpaceName", appSpaceName,
					"domainName", domainName,
					"host", host,
					"port", port,
					"action",
					"enableconsole");

			throw ex;
		}

		// The updated notification is sent only after the agent reports success; every earlier
		// exit sends failed and throws.
		NotificationHandler.updated(appNode, adm,
				"appNodeName", appNodeName,
				"appSpaceName", appSpaceName,
				"domainName", domainName,
				"host", host, "port",
				port, "action",
				"enableconsole");

		if (logger.isInfoEnabled()) {
			logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLE_CONSOLE_SUCCESSFULLY
					.format(appNodeName, appSpaceName, domainName));
		}

	}

	/**
	 * Same sequence as enableConsole, but no host or port is sent or recorded.
	 */
	public void disableConsole(final Properties dataStoreProps,
			String memberName, final String appNodeName,
			final String appSpaceName, final String domainName)
			throws Exception {
		if (memberName != null) {
			dataStoreProps.put("bw.agent.memberName",
					memberName);
		}

		final BWAdminDataManager adm = getAdminDataManager(dataStoreProps,
				"disableconsole", appNodeName, domainName);

		com.tibco.bw.thor.management.data.query.AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder
				.newQuery().withDomainName(domainName).withName(appNodeName)
				.withAppSpaceName(appSpaceName).build();

		ApplicationNode appNode = adm.getAppNodeIgnoreCase(query);

		if (appNode == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND
						.format(appNodeName, appSpaceName, domainName));
			}

			Exception ex = new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
					new Object[] { appNodeName, appSpaceName, domainName });

			NotificationHandler.failed("update", appNode, ex, adm,
					"appNodeName", appNodeName,
					"appSpaceName", appSpaceName,
					"domainName", domainName, "action",
					"disableconsole");

			throw ex;
		}

		String agentName = appNode.getAgentName();

		BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
		Map<String, Object> response = null;

		Map<String, Object> request = new HashMap<String, Object>();
		request.put("domainName", appNode.getDomainName());
		request.put("appSpaceName", appNode.getAppSpaceName());
		request.put("agentName", agentName);
		request.put("serverName", appNode.getName());
		request.put("httpPort",
				appNode.getHttpPort());

		try {
			response = remoteAgent.syncInvokeRemoteMethod(
					"disableconsole", request);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR
						.format("disableconsole",
								agentName, ex.getMessage()));
			}

			Exception ex1 = new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR,
					new Object[] { "disableconsole",
							agentName, ex.getMessage() }, ex);

			NotificationHandler.failed("update", appNode, ex1,
					adm, "appNodeName", appNodeName,
					"appSpaceName", appSpaceName,
					"domainName", domainName,
					"action",
					"disableconsole");
			throw ex1;
		}

		String status = (String) response.get("status");
		String message = (String) response.get("message");

		if (!"success".equals(status)) {
			Exception ex = new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_APPNODE_DISABLE_CONSOLE_FAILED,
					new Object[] { appNode.getName(),
							appNode.getAppSpaceName(), appNode.getDomainName(),
							message });

			NotificationHandler.failed("update", appNode, ex,
					adm, "appNodeName", appNodeName,
					"appSpaceName", appSpaceName,
					"domainName", domainName,
					"action",
					"disableconsole");

			throw ex;
		}

		NotificationHandler.updated(appNode, adm,
				"appNodeName", appNodeName,
				"appSpaceName", appSpaceName,
				"domainName", domainName, "action",
				"disableconsole");

		if (logger.isInfoEnabled()) {
			logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_DISABLE_CONSOLE_SUCCESSFULLY
					.format(appNodeName, appSpaceName, domainName));
		}
	}

	public void disableEngineDebugPort(final Properties dataStoreProps,
			String memberName, final String appNodeName,
			final String appSpaceName, final String domainName)
			throws Exception {
		if (memberName != null) {
			dataStoreProps.put("bw.agent.memberName",
					memberName);
		}

		final BWAdminDataManager adm = getAdminDataManager(dataStoreProps,
				"disableenginedebugport", appNodeName, domainName);

		com.tibco.bw.thor.management.data.query.AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder
				.newQuery().withDomainName(domainName).withName(appNodeName)
				.withAppSpaceName(appSpaceName).build();

		ApplicationNode appNode = adm.getAppNodeIgnoreCase(query);

		if (appNode == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND
						.format(appNodeName, appSpaceName, domainName));
			}

			Exception ex = new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
					new Object[] { appNodeName, appSpaceName, domainName });

			// The action recorded here is "disabledebugport", matching the remote method, while
			// the data manager is opened under "disableenginedebugport".
			NotificationHandler.failed("update", appNode, ex, adm,
					"appNodeName", appNodeName,
					"appSpaceName", appSpaceName,
					"domainName", domainName, "action",
					"disabledebugport");

			throw ex;
		}

		String agentName = appNode.getAgentName();

		BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
		Map<String, Object> response = null;

		Map<String, Object> request = new HashMap<String, Object>();
		request.put("domainName", appNode.getDomainName());
		request.put("appSpaceName", appNode.getAppSpaceName());
		request.put("agentName", agentName);
		request.put("serverName", appNode.getName());
		request.put("httpPort",
				appNode.getHttpPort());

		try {
			response = remoteAgent.syncInvokeRemoteMethod(
					"disabledebugport", request);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR
						.format("disabledebugport",
								agentName, ex.getMessage()));
			}

			Exception ex1 = new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR,
					new Object[] { "disabledebugport",
							agentName, ex.getMessage() }, ex);

			NotificationHandler.failed("update", appNode, ex1,
					adm, "appNodeName", appNodeName,
					"appSpaceName", appSpaceName,
					"domainName", domainName,
					"action",
					"disabledebugport");

			throw ex1;
		}

		String status = (String) response.get("status");
		String message = (String) response.get("message");

		if (!"success".equals(status)) {
			Exception ex = new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_APPNODE_DISABLE_DEBUGPORT_FAILED,
					new Object[] { appNode.getName(),
							appNode.getAppSpaceName(), appNode.getDomainName(),
							message });

			NotificationHandler.failed("update", appNode, ex,
					adm, "appNodeName", appNodeName,
					"appSpaceName", appSpaceName,
					"domainName", domainName,
					"action",
					"disabledebugport");

			throw ex;
		}

		NotificationHandler.updated(appNode, adm,
				"appNodeName", appNodeName,
				"appSpaceName", appSpaceName,
				"domainName", domainName, "action",
				"disabledebugport");

		if (logger.isInfoEnabled()) {
			logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_DISABLE_DEBUGPORT_SUCCESSFULLY
					.format(appNodeName, appSpaceName, domainName));
		}

	}

	/**
	 * The parameter order here is domainName, appSpaceName, appNodeName, the reverse of the
	 * sibling methods, so callers passing positional strings must not copy their argument order.
	 * The request carries the caller's names as given rather than the stored ones, and carries no
	 * httpPort.
	 */
	public void enableEngineDebugPort(final Properties dataStoreProps,
			String memberName, final String domainName,
			final String appSpaceName, final String appNodeName,
			final String host, final int port) throws Exception {

		Map<String, Object> request = new HashMap<String, Object>();
		request.put("domainName", domainName);
		request.put("appSpaceName", appSpaceName);
		request.put("serverName", appNodeName);
		request.put("host", host);
		request.put("port", port);

		final ApplicationNode appNode = getAppNode(dataStoreProps, memberName,
				appNodeName, appSpaceName, domainName);

		String agentName = appNode.getAgentName();
		request.put("agentName", agentName);

		final BWAdminDataManager adm = getAdminDataManager(dataStoreProps,
				"enabledebugport", "appnode", domainName);

		BWAdminClient remoteClient = getRemoteClient(dataStoreProps);
		// This call has no try block, so a transport exception reaches the caller unwrapped and no
		// failed notification is sent for it.
		Map<String, Object> response = remoteClient.syncInvokeRemoteMethod(
				"enabledebugport", request);

		String status = (String) response.get("status");
		String message = (String) response.get("message");

		if (!"success".equals(status)) {
			BaseException ex = new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLE_DEBUG_PORT_FAILED,
					new Object[] { appNode.getName(),
							appNode.getAppSpaceName(), appNode.getDomainName(),
							message });

			// The notification action is "enabledebugger", not the remote method name
			// "enabledebugport"; anything matching on the action must use this string.
			NotificationHandler.failed("update", appNode, ex,
					adm, "appNodeName", appNodeName,
					"appSpaceName", appSpaceName,
					"domainName", domainName,
					"host", host,
					"port", port,
					"action",
					"enabledebugger");

			throw ex;
		}

		NotificationHandler.updated(appNode, adm,
				"appNodeName", appNodeName,
				"appSpaceName", appSpaceName,
				"domainName", domainName,
				"host", host, "port",
				port, "action",
				"enabledebugger");

		if (logger.isInfoEnabled()) {
			logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLE_DEBUG_PORT_SUCCESSFULLY
					.format(appNodeName, appSpaceName, domainName));
		}
	}

	/**
	 * Read-only query, so no success or failure notifications are sent; failures surface only as
	 * exceptions.
	 */
	public BWEngineInfo getBWEngineInfo(final Properties dataStoreProps,
			String memberName, final String appNodeName,
			final String appSpaceName, final String domainName,
			final String engineName) throws Exception {
		if (memberName != null) {
			dataStoreProps.put("bw.agent.memberName",
					memberName);
		}

		final BWAdminDataManager adm = getAdminDataManager(dataStoreProps,
				"getengineinfo", appNodeName, domainName);

		com.tibco.bw.thor.management.data.query.AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder
				.newQuery().withDomainName(domainName).withName(appNodeName)
				.withAppSpaceName(appSpaceName).build();

		ApplicationNode appNode = adm.getAppNodeIgnoreCase(query);

		if (appNode == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND
						.format(appNodeName, appSpaceName, domainName));
			}

			Exception ex = new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
					new Object[] { appNodeName, appSpaceName, domainName });

			throw ex;
		}

		String agentName = appNode.getAgentName();

		BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
		Map<String, Object> response = null;

		Map<String, Object> request = new HashMap<String, Object>();
		request.put("domainName", appNode.getDomainName());
		request.put("appSpaceName", appNode.getAppSpaceName());
		request.put("agentName", agentName);
		request.put("serverName", appNode.getName());
		request.put("httpPort",
				appNode.getHttpPort());

		// engineName is optional; when null the key is left out of the request entirely.
		if (engineName != null) {
			request.put("engineName", engineName);
		}

		BWEngineInfo eInfo = new BWEngineInfo();
		// The fields are copied inside the try, so a value of the wrong type in the response (a
		// ClassCastException) is reported as a remote invocation error. The "errors" entry must be
		// a String[] or null.
		try {
			response = remoteAgent.syncInvokeRemoteMethod(
					"engineinfo", request);

			eInfo.setAppNodeName(appNode.getName());
			eInfo.setAppSpaceName(appNode.getAppSpaceName());
			eInfo.setDomainName(appNode.getDomainName());

			eInfo.setEngineName((String) response
					.get("engineName"));
			eInfo.setEngineStepCount((String) response
					.get("engineStepCount"));
			eInfo.setEngineThreadCount((String) response
					.get("engineThreadCount"));
			eInfo.setDebuggerPort((String) response
					.get("debuggerPort"));
			eInfo.setDebuggerInterface((String) response
					.get("debuggerInterface"));
			eInfo.setPersistenceMode((String) response
					.get("persistenceMode"));
			eInfo.setGroupName((String) response
					.get("groupName"));
			eInfo.setGroupProviderTechnology((String) response
					.get("groupProviderTechnology"));

			eInfo.setEngineState((String) response
					.get("engineState"));
			eInfo.setErrors((String[]) response.get("errors"));

		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR
						.format("engineinfo", agentName,
								ex.getMessage()));
			}
			Exception ex1 = new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR,
					new Object[] { "engineinfo", agentName,
							ex.getMessage() }, ex);

			throw ex1;
		}

		// Status is checked only after eInfo is filled; on failure the populated object is
		// discarded and only the exception reaches the caller.
		String status = (String) response.get("status");
		String message = (String) response.get("message");

		if (!"success".equals(status)) {
			Exception ex = new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENGINE_INFO_FAILED,
					new Object[] { appNode.getName(),
							appNode.getAppSpaceName(), appNode.getDomainName(),
							message });

			throw ex;
		}

		if (logger.isInfoEnabled()) {
			logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENGINE_INFO_SUCCESSFULLY
					.format(appNodeName, appSpaceName, domainName));
		}

		return eInfo;
	}

	/**
	 * props stays null when no config file is given; both the parsed properties and the file name
	 * are handed to the overload.
	 */
	public void configure(String cliMemberName, final String appNodeName,
			final String appSpaceName, final String domainName,
			final String configFile, final String httpPort,
			final String osgiPort, final String description)
			throws BaseException {
		Properties props = null;

		if (configFile != null) {
			props = validateConfigFile(configFile);
		}

		configure(cliMemberName, appNodeName, appSpaceName, domainName, props,
				httpPort, osgiPort, description, configFile);
	}

	/**
	 * Stores a reconstructed CLI command line in the command history. A config file name takes
	 * precedence over inline properties; when both are null nothing is stored.
	 */
	public void updateCommandHistory(final String configfileName,
			final String appNodeName, final String appSpaceName,
			final String domainName, final Properties configProps)
			throws Exception {
		ExecutedCommand command = null;
		// A copy is passed so that entries put into it do not reach the field's own Properties.
		Properties dsProps = (Properties) dataStoreProps.clone();
		BWAdminDataManager adm = getAdminDataManager(dsProps, "configureappnode",
				appNodeName, domainName);
		// Rebuild the equivalent CLI command line so it can be stored in the history
		if (configfileName != null) {
			StringBuilder cmd = new StringBuilder();
			// The trailing space here plus the leading space of each flag gives a double space.
			// For example, domain d1, appspace s1, appnode n1 and file app.props produce "config
			// -cf  -domain d1 -appspace s1 -appnode n1 app.props".
			cmd.append("config -cf ");

			if (domainName != null) {
				cmd.append(new StringBuilder(" -domain ").append(domainName)
						.toString());
			}

			if (appSpaceName != null) {
				cmd.append(new StringBuilder(" -appspace ").append(appSpaceName)
						.toString());
			}

			if (appNodeName != null) {
				cmd.append(new StringBuilder(" -appnode ").append(appNodeName)
						.toString());
			}

			cmd.append(new StringBuilder(" ").append(configfileName).toString());
			// The status is always recorded as "Success" with 0L, whatever the configure call
			// itself returned.
			command = new ExecutedCommand("config", cmd.toString(), "Success", 0L,
					new Date());
		} else if (configProps != null) {
			StringBuilder cmd = new StringBuilder();
			cmd.append("config -inline ");

			if (domainName != null) {
				cmd.append(new StringBuilder(" -domain ").append(domainName)
						.toString());
			}

			if (appSpaceName != null) {
				cmd.append(new StringBuilder(" -appspace ").append(appSpaceName)
						.toString());
			}

			if (appNodeName != null) {
				cmd.append(new StringBuilder(" -appnode ").append(appNodeName)
						.toString());
			}

			// Properties iteration order is not defined, so the key order in the stored line can
			// differ between runs. Each pair is written as " key = value ", for example " a = 1 ".
			for (Object key : configProps.keySet()) {
				cmd.append(" ").append(key).append(" = ")
						.append(configProps.get(key)).append(" ");
			}

			command = new ExecutedCommand("config", cmd.toString(), "Success", 0L,
					new Date());
		}

		if (command != null) {
			adm.createCommandHistory(command);
		}
	}
}
