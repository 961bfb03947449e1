package com.tibco.bw.thor.management.domain.utils;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.domain.exceptions.AppNodeNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.AppspaceNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.BW6EntityException;
import com.tibco.bw.thor.management.domain.exceptions.DomainNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.DuplicateAppNodeException;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.bw.thor.management.transport.BWAdminClientFactory;
import com.tibco.neo.exception.BaseException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Drives AppNode create and start through the BW agent. Every failure after the data manager
 * exists is first reported through NotificationHandler.failed and then thrown, so callers see both
 * the notification and the exception.
 */
public class AppNodeLifecycleCommand {

	private final Logger logger = LoggerFactory.getLogger(AppNodeLifecycleCommand.class.getName());

	private final Properties dataStoreProps;

	/**
	 * Checks run in a fixed order: port conflict, admin mode, agent reachability, domain agent,
	 * appspace, duplicate node, remote create, and finally the local record. The dataStoreProps
	 * parameter shadows the field of the same name.
	 */
	public void createappnode(Properties dataStoreProps, final String memberName, String login, String version,
			String description, final String appNodeName,
			final String appSpaceName, String agentName,
			final String domainName, final String osgiPort,
			final String httpPort) throws Exception {

		// Equal HTTP and OSGi ports are rejected before anything else is touched. httpPort must be
		// non-null here, while osgiPort may be null (see the request below).
		if (httpPort.equals(osgiPort)) {
			throw new BaseException(BWAdminMessageBundle.BW6_APPNODE_CONFLICTING_HTTP_OSGI_PORTS, new Object[] { httpPort });
		}

		final String adminMode = (String)dataStoreProps.get("bw.admin.mode");
		if (!SetupUtils.isSupportedAdminMode(adminMode)) {
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_UNSUPPORTED_ADMIN_MODE, new Object[] { adminMode });
		}
		if (login == null) {
			login = "admin";
		}
		// The fallback reads bw.agent.memberName before memberName overwrites it below. A
		// defaulted agentName is therefore the previously configured member, not the memberName
		// argument.
		if (agentName == null) {
			agentName = dataStoreProps.getProperty("bw.agent.memberName");
			if (logger.isInfoEnabled()) {
				logger.info(new StringBuilder("Agent name is not set. Creating the AppNode in local TIBCO_HOME using the BW Agent ").append(agentName).toString());
			}
		}

		// This writes into the caller's Properties object, so the change outlives this call. It is
		// applied before getRemoteClient, which receives the same object.
		if (memberName != null) {
			dataStoreProps.put("bw.agent.memberName", memberName);
		}

		BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
		boolean agentAvailable = false;
		// A failed ping is swallowed. It only decides whether the cached port check below runs,
		// and the remote create is still attempted later.
		try {
			remoteAgent.pingRemoteAgent(agentName);
			agentAvailable = true;
		} catch (final Exception e) {
			// Agent unreachable: port availability is checked against the cache instead.
		}

		final BWAdminDataManager adm = this.getAdminDataManager(dataStoreProps, "createappnode", appNodeName, domainName);

		// Ports are checked against the cache only when the agent did not answer. When it did, the
		// agent reports port clashes itself as "portUnavailable".
		if (!agentAvailable) {
			try {
				checkPortAvailabilityInCache(adm, httpPort, osgiPort);
			} catch (final Exception ex) {
				NotificationHandler.failed("start", (ApplicationNode) null, ex, adm,
						new Object[] {
								"login", login,
								"version", version,
								"description", description,
								"appNodeName", appNodeName,
								"domainName", domainName,
								"appspaceName", appSpaceName,
								"osgiPort", osgiPort,
								"httpPort", httpPort,
								"agentName", agentName });
				throw ex;
			}
		}

		DomainConfig agentOfDomain = null;
		try {
			agentOfDomain = adm.getBWAgentOfADomain(domainName, agentName);
		} catch (final Exception e) {
			final Exception e1 = new BaseException(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName)
					.append("]").toString(), e);
			NotificationHandler.failed("create", (ApplicationNode) null, e1, adm,
					new Object[] {
							"login", login,
							"version", version,
							"description", description,
							"appNodeName", appNodeName,
							"domainName", domainName,
							"appspaceName", appSpaceName,
							"osgiPort", osgiPort,
							"httpPort", httpPort,
							"agentName", agentName });
			throw e1;
		}

		// A null result means the domain has no agent with this name. A lookup exception is
		// handled separately above.
		if (agentOfDomain == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(new Object[] { domainName }));
			}

			final Exception be = new DomainNotFoundException(new Object[] { domainName });
			NotificationHandler.failed("create", (ApplicationNode) null, be, adm,
					new Object[] {
							"login", login,
							"version", version,
							"description", description,
							"appNodeName", appNodeName,
							"domainName", domainName,
							"appspaceName", appSpaceName,
							"osgiPort", osgiPort,
							"httpPort", httpPort,
							"agentName", agentName });
			throw be;
		}

		AppSpace appSpace = null;
		Collection<AppSpace> existingAppSpaces = null;

		try {
			final AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(agentOfDomain.getDomainName()).withName(appSpaceName)
					.build();
			existingAppSpaces = adm.getAllAppSpaces(query);
		} catch (final Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(new Object[] { appSpaceName,
						agentOfDomain.getDomainName(), ex.getMessage() }));
			}

			final Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[] { appSpaceName, agentOfDomain.getDomainName(),
					ex.getMessage() }, ex);
			NotificationHandler.failed("create", (ApplicationNode) null, ex1, adm,
					new Object[] {
							"login", login,
							"version", version,
							"description", description,
							"appNodeName", appNodeName,
							"domainName", domainName,
							"appspaceName", appSpaceName,
							"osgiPort", osgiPort,
							"httpPort", httpPort,
							"agentName", agentName });
			throw ex1;
		}

		// The query filters by appspace name, so normally at most one result comes back. If
		// several do, only the first one returned is used.
		if (existingAppSpaces.isEmpty()) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(new Object[] { appSpaceName, domainName }));
			}

			final Exception be = new AppspaceNotFoundException(new Object[] { appSpaceName, agentOfDomain.getDomainName() });
			NotificationHandler.failed("create", (ApplicationNode) null, be, adm,
					new Object[] {
							"login", login,
							"version", version,
							"description", description,
							"appNodeName", appNodeName,
							"domainName", domainName,
							"appspaceName", appSpaceName,
							"osgiPort", osgiPort,
							"httpPort", httpPort,
							"agentName", agentName });
			throw be;
		} else {
			appSpace = existingAppSpaces.iterator().next();
		}

		// A missing version is inherited from the appspace. The request gets the normalized form,
		// while the stored ApplicationNode keeps this unnormalized value.
		if (version == null) {
			version = appSpace.getVersion();
		}
		ApplicationNode appNode = null;

		try {
			final AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(agentOfDomain.getDomainName()).withName(appNodeName).withAppSpaceName(appSpace.getName()).build();

			// The lookup ignores case, so a name that differs from an existing node only in letter
			// case counts as a duplicate.
			appNode = adm.getAppNodeIgnoreCase(query);
		} catch (final Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(new Object[] { appNodeName,
						agentOfDomain.getDomainName(), ex.getMessage() }), ex);
			}

			final Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[] { appNodeName, agentOfDomain.getDomainName(),
					ex.getMessage() }, ex);
			NotificationHandler.failed("create", (ApplicationNode) null, ex1, adm,
					new Object[] {
							"login", login,
							"version", version,
							"description", description,
							"appNodeName", appNodeName,
							"domainName", domainName,
							"appspaceName", appSpaceName,
							"osgiPort", osgiPort,
							"httpPort", httpPort,
							"agentName", agentName });
			throw ex1;
		}

		if (appNode != null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ALREADY_PRESENT.format(new Object[] { appNode.getName(),
						appNode.getAppSpaceName(), appNode.getDomainName() }));
			}
			final Exception be = new DuplicateAppNodeException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ALREADY_PRESENT, new Object[] { appNode.getName(),
					appNode.getAppSpaceName(), appNode.getDomainName() });
			NotificationHandler.failed("create", appNode, be, adm,
					"login", login,
					"version", version,
					"description", description,
					"appNodeName", appNodeName,
					"domainName", domainName,
					"appspaceName", appSpaceName,
					"osgiPort", osgiPort,
					"httpPort", httpPort,
					"agentName", agentName);
			throw be;
		}

		final String v = SetupUtils.normalizeVersion(version);
		final Map<String, Object> request = new HashMap<>();
		request.put("domainName", agentOfDomain.getDomainName());
		request.put("appSpaceName", appSpace.getName());
		request.put("agentName", agentName);
		request.put("serverName", appNodeName);
		request.put("httpPort", httpPort);
		// The osgiPort entry is left out when it is null. httpPort is always sent.
		if (osgiPort != null) {
			request.put("osgiPort", osgiPort);
		}
		request.put("version", v);
		request.put("login", login);
		request.put("description", description);

		Map<String, Object> response = null;
		try {
			// The response is assumed non-null. A null map would fail on the status lookup below.
			response = remoteAgent.syncInvokeRemoteMethod("createappnode", request);
		} catch (final Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format(new Object[] { "createappnode",
						agentName, ex.getMessage() }));
			}

			final Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR, new Object[] { "createappnode", agentName,
					ex.getMessage() });
			NotificationHandler.failed("create", appNode, ex1, adm,
					"login", login,
					"version", version,
					"description", description,
					"appNodeName", appNodeName,
					"domainName", domainName,
					"appspaceName", appSpaceName,
					"osgiPort", osgiPort,
					"httpPort", httpPort,
					"agentName", agentName);
			throw ex1;
		}

		final String status = (String) response.get("status");
		final String message = (String) response.get("message");

		// "portUnavailable" gets its own message carrying the agent's text. Any other status that
		// is not exactly "success", including null, is treated as a generic create failure.
		if ("portUnavailable".equals(status)) {
			final BaseException ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_PORT_TAKEN, new Object[] { message });
			NotificationHandler.failed("create", appNode, ex, adm,
					"login", login,
					"version", version,
					"description", description,
					"appNodeName", appNodeName,
					"domainName", domainName,
					"appspaceName", appSpaceName,
					"osgiPort", osgiPort,
					"httpPort", httpPort,
					"agentName", agentName);
			throw ex;
		} else if (!("success".equals(status))) {
			final Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_FAILED_TO_CREATE, new Object[] { appNodeName,
					appSpace.getName(), agentOfDomain.getDomainName(), message });
			NotificationHandler.failed("create", appNode, ex, adm,
					"login", login,
					"version", version,
					"description", description,
					"appNodeName", appNodeName,
					"domainName", domainName,
					"appspaceName", appSpaceName,
					"osgiPort", osgiPort,
					"httpPort", httpPort,
					"agentName", agentName);
			throw ex;
		}

		// The local record is built from the inputs, not from the response. A newly created node
		// is recorded as Stopped and InSync with zero uptime.
		appNode = new ApplicationNode(appNodeName, agentName, null, version, appSpaceName, domainName, description, httpPort, osgiPort, login);

		final AppNodeRuntimeState astatus = new AppNodeRuntimeState();
		astatus.setState(AppNodeRuntimeState.AppNodeRuntimeStates.Stopped.toString());
		astatus.setConfigState(AppNodeRuntimeState.AppNodeRuntimeConfigStates.InSync.toString());
		astatus.setUptime(0L);
		appNode.setRuntimeStatus(astatus);
		NotificationHandler.created(appNode, adm);

		if (logger.isInfoEnabled()) {
			logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_CREATED_SUCCESSFULLY.format(new Object[] { appNodeName, appSpaceName, domainName }));
		}
	}

	/**
	 * Reads the instance's dataStoreProps field, not the properties passed to startappnode. A
	 * non-numeric value throws NumberFormatException. If the key is absent, the result is the
	 * fixed 60000 ms.
	 */
	private long getStartAppNodeTimeout(final String appNodeName) {
		int percentage = 0;
		long requestTimeout = Long.parseLong(dataStoreProps.getProperty("bw.agent.technology.requestTimeout", "60000"));
		long apnStartTimeout = 60000;

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("BW Agent Request Timeout (bw.agent.technology.requestTimeout) : ").append(requestTimeout).toString());
		}
		// The 10% reduction applies only when the key is set explicitly. For example, 60000 gives
		// 60000 - 6000 = 54000 ms, and 30000 gives 27000 ms. The absent-key path keeps 60000 with
		// no reduction.
		if (dataStoreProps.containsKey("bw.agent.technology.requestTimeout")) {
			percentage = (int) ((float) requestTimeout * 0.1F);
			apnStartTimeout = requestTimeout - percentage;
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Start AppNode Timeout value for ").append(appNodeName)
						.append(" is derived from ").append("bw.agent.technology.requestTimeout").append(" set to  ").append(apnStartTimeout).append("ms")
						.toString());
			}
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Start AppNode Timeout value for ").append(appNodeName)
						.append(" is set to  ").append(apnStartTimeout).append("ms").toString());
			}
		}
		return apnStartTimeout;
	}
	/**
	 * Starts an existing AppNode through its own agent. The node must exist and must not be
	 * Running, Starting or Stopping. A node with no runtime status or state passes the check.
	 */
	public void startappnode(final Properties dataStoreProps,
			final String memberName,
			final String appNodeName,
			final String appSpaceName,
			final String domainName) throws Exception {
		if (memberName != null) {
			dataStoreProps.put("bw.agent.memberName", memberName);
		}
		final BWAdminDataManager adm = this.getAdminDataManager(dataStoreProps, "startappnode", appNodeName, domainName);

		ApplicationNode appNode = null;

		try {
			final AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
			builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);

			appNode = adm.getAppNodeIgnoreCase(builder.build());
		} catch (final Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(new Object[] { appNodeName, domainName, ex.getMessage() }),
						ex);
			}

			final Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[] { appNodeName, domainName, ex.getMessage() }, ex);
			NotificationHandler.failed("start", appNode, ex1, adm,
					"appNodeName", appNodeName,
					"domainName", domainName,
					"appspaceName", appSpaceName);
			throw ex1;
		}

		// Name matching is case-insensitive, as in createappnode. Only a complete miss reaches
		// this branch.
		if (appNode == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(new Object[] { appNodeName, appSpaceName, domainName }));
			}
			final Exception ex = new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] { appNodeName, appSpaceName, domainName });
			NotificationHandler.failed("start", appNode, ex, adm,
					"appNodeName", appNodeName,
					"domainName", domainName,
					"appspaceName", appSpaceName);
			throw ex;
		}

		final String agentName = appNode.getAgentName();

		// Validate AppNode runtime state to see if it Running or in transition
		// state
		if ((appNode.getRuntimeStatus() != null) && (appNode.getRuntimeStatus().getState() != null)
				&& AppNodeRuntimeState.AppNodeRuntimeStates.Running.toString().equals(appNode.getRuntimeStatus().getState())) {
			logger.info(new StringBuilder("AppNode  [").append(appNode.getName()).append("] Already Running").toString());

			throw new BW6EntityException("AppNode ", new StringBuilder("[").append(appNode.getName()).append("] ").toString(), "Already Running", "Start");
		} else if ((appNode.getRuntimeStatus() != null) && (appNode.getRuntimeStatus().getState() != null)
				&& AppNodeRuntimeState.AppNodeRuntimeStates.Starting.toString().equals(appNode.getRuntimeStatus().getState())) {
			logger.info(new StringBuilder("AppNode [").append(appNode.getName()).append("] is in transition state [")
					.append(AppNodeRuntimeState.AppNodeRuntimeStates.Starting.toString()).append("]")
					.toString());

			throw new BW6EntityException("AppNode ", new StringBuilder("[").append(appNode.getName()).append("] ").toString(),
					new StringBuilder("is in transition state [")
							.append(AppNodeRuntimeState.AppNodeRuntimeStates.Starting.toString()).append("]")
							.toString(),
					"Start");

		} else if ((appNode.getRuntimeStatus() != null) && (appNode.getRuntimeStatus().getState() != null)
				&& AppNodeRuntimeState.AppNodeRuntimeStates.Stopping.toString().equals(appNode.getRuntimeStatus().getState())) {
			logger.info(new StringBuilder("AppNode [").append(appNode.getName()).append("] is in transition state [")
					.append(AppNodeRuntimeState.AppNodeRuntimeStates.Stopping.toString()).append("]")
					.toString());

			throw new BW6EntityException("AppNode ", new StringBuilder("[").append(appNode.getName()).append("] ").toString(),
					new StringBuilder("is in transition state [")
							.append(AppNodeRuntimeState.AppNodeRuntimeStates.Stopping.toString()).append("]")
							.toString(),
					"Start");

		}
		// The value travels to the agent as a long under appNodeStartTimeout.
		long apnStartTimeout = 0;
		apnStartTimeout = getStartAppNodeTimeout(appNodeName);

		final Map<String, Object> request = new HashMap<>();
		request.put("domainName", appNode.getDomainName());
		request.put("appSpaceName", appNode.getAppSpaceName());
		request.put("agentName", agentName);
		request.put("serverName", appNode.getName());
		request.put("httpPort", appNode.getHttpPort());
		request.put("appNodeStartTimeout", apnStartTimeout);

		BWAdminClient remoteAgent = null;
		Map<String, Object> response = null;
		try {
			// Unlike the other failures in this method, a transport init error is thrown without a
			// failed notification and without the original cause attached.
			remoteAgent = BWAdminClientFactory.getInstance(dataStoreProps);
		} catch (final Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR.format(new Object[] { ex.getMessage() }));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR, new Object[] { ex.getMessage() });
		}

		try {
			response = remoteAgent.syncInvokeRemoteMethod("startappnode", request);
		} catch (final TimeoutException tex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_START_TIMED_OUT.format(new Object[] { appNode.getName(),
						appNode.getAppSpaceName(),
						appNode.getDomainName() }),
						tex.getMessage(), tex);
			}
			final Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_START_TIMED_OUT, new Object[] { appNode.getName(), appNode.getAppSpaceName(),
					appNode.getDomainName() }, tex);
			NotificationHandler.failed("start", appNode, ex, adm,
					"appNodeName", appNodeName,
					"domainName", domainName,
					"appspaceName", appSpaceName);
			throw ex;
		} catch (final Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format(new Object[] { "startappnode", agentName,
						ex.getMessage() }),
						ex);
			}

			final Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR, new Object[] { "startappnode", agentName,
					ex.getMessage() }, ex);
			NotificationHandler.failed("start", appNode, ex1, adm,
					"appNodeName", appNodeName,
					"domainName", domainName,
					"appspaceName", appSpaceName);
			throw ex1;
		}

		final String status = (String) response.get("status");
		final String message = (String) response.get("message");

		// Start succeeds only when the agent's status equals the Running state name. This differs
		// from create, which expects "success". A null status counts as a failure.
		if (!(AppNodeRuntimeState.AppNodeRuntimeStates.Running.toString().equals(status))) {
			final Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_START_FAILED.format(new Object[] { appNode.getName(), appSpaceName,
					appNode.getDomainName(), message }));
			NotificationHandler.failed("start", appNode, ex, adm,
					"appNodeName", appNodeName,
					"domainName", domainName,
					"appspaceName", appSpaceName);
			throw ex;
		}

		// The started notification is sent only after the agent confirms Running.
		NotificationHandler.started(appNode, adm);

		if (logger.isDebugEnabled()) {
			logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_STARTED_SUCCESSFULLY.format(new Object[] {
					appNodeName, domainName }));
		}
	}

}
