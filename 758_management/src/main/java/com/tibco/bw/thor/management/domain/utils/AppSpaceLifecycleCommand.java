/*
 * Manages the lifecycle of appspaces: creating them, registering and unregistering agents,
 * starting, stopping, deleting, configuring, exporting and restoring them, and rolling node states
 * up into an appspace status. Most public operations clone the shared datastore properties and
 * optionally set bw.agent.memberName. They then read the appspace through BWAdminDataManager, send
 * a named remote method with a parameter map to an agent through BWAdminClient, treat any "status"
 * other than "success" as failure, and report the outcome through NotificationHandler. Start, stop
 * and status checks run one task per AppNode on a shared fixed pool, and each batch waits at most
 * the configured request timeout. Node deletion and application-instance work go to
 * AppNodeLifecycleCommand and ApplicationLifecycleCommand. The class is a lazily created
 * singleton, so the first getInstance call fixes its properties.
 */
package com.tibco.bw.thor.management.domain.utils;

import static com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.*;

import com.tibco.bw.thor.management.common.AppProprtiesUtil;
import com.tibco.bw.thor.management.common.ApplicationPropertiesEnum;
import com.tibco.bw.thor.management.common.ConfigCommandBuilder;
import com.tibco.bw.thor.management.common.CreateCommandBuilder;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.domain.exceptions.AppSpaceConfigOutOfSyncException;
import com.tibco.bw.thor.management.domain.exceptions.AppspaceNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.BW6EntityException;
import com.tibco.bw.thor.management.domain.exceptions.BWAgentUnreachableException;
import com.tibco.bw.thor.management.domain.exceptions.DuplicateAppspaceException;
import com.tibco.bw.thor.management.domain.exceptions.EmptyAppSpaceException;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.BWComponent;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.ExecutedCommand;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState.AppNodeRuntimeStates;
import com.tibco.bw.thor.management.model.node.AppSpaceRuntimeStates;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.bw.thor.management.transport.BWAdminClientFactory;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.exception.ContainingException;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps no per-call state besides the shared thread pool; each operation builds its own data
 * manager and agent client from a cloned copy of dataStoreProps.
 */
public class AppSpaceLifecycleCommand {
	private final Logger logger = LoggerFactory.getLogger(AppSpaceLifecycleCommand.class.getName());
	/**
	 * Base datastore and transport settings taken from the first getInstance call. Most operations
	 * clone it before adding bw.agent.memberName, so a per-call member override does not carry
	 * into later calls. restoreAppSpace, exportTRAFiles and the timeout lookups read it directly,
	 * without an override.
	 */
	private final Properties dataStoreProps;
	
	// Create a thread pool of 20
	final int MAX_THREADS = 20;
	/**
	 * Shared by startappspace, stopappspace and updateAppSpaceStatus. At most 20 AppNode requests
	 * run at once across all concurrent callers. Extra tasks queue until a thread frees up, and
	 * the time they spend queued still counts against each invokeAll timeout.
	 */
	ExecutorService service = Executors.newFixedThreadPool(MAX_THREADS);

	/**
	 * Property key whose value, in milliseconds, bounds the invokeAll wait in start, stop and
	 * status, and from which the per-node start timeout is derived. A non-numeric value makes
	 * Long.parseLong throw NumberFormatException in those paths.
	 */
	public static final String REMOTE_REQUEST_TIMEOUT = "bw.agent.technology.requestTimeout";
	/**
	 * Kept as a String because it is passed as the default argument of Properties.getProperty and
	 * only parsed afterwards.
	 */
	private static final String DEFAULT_REMOTE_REQUEST_TIMEOUT = "60000";					
	/**
	 * Start timeout sent to the agent when the request timeout property is absent.
	 */
	private static final long DEFAULT_START_APPNODE_REQUEST_TIMEOUT=60000;
	
	/**
	 * volatile so that the double-checked locking in getInstance publishes a fully constructed
	 * instance to other threads.
	 */
	private static volatile AppSpaceLifecycleCommand INSTANCE = null;
	
	private AppSpaceLifecycleCommand(Properties dsProps) {
		this.dataStoreProps = dsProps;		
	}
	
	/**
	 * Returns the shared instance and creates it only on the first call that passes non-null
	 * properties. Arguments to later calls are ignored, so the first caller's datastore settings
	 * win. If every call so far passed null, the result is null.
	 */
	public static AppSpaceLifecycleCommand getInstance(Properties dsProps) {
		if (INSTANCE == null) {
			synchronized (AppSpaceLifecycleCommand.class) {
				if (dsProps != null && INSTANCE == null) {
					INSTANCE = new AppSpaceLifecycleCommand(dsProps);
				}
			}
		}
		return INSTANCE;
	}
	
	/**
	 * Looks up the appspace with withStatus(false), which leaves out runtime status.
	 * isAppSpaceExists and the name-based deleteappspace treat a null result as not found; lookup
	 * exceptions propagate.
	 */
	public AppSpace getAppSpace(String cliMemberName, String appspaceName, String domainName) throws Exception {
		// Cloned so that the member override below stays local to this call; the same pattern
		// repeats in most methods.
		Properties props = (Properties) dataStoreProps.clone();
		if (cliMemberName != null) {
			props.put("bw.agent.memberName", cliMemberName);
		}
		BWAdminDataManager adminDataManager = null;			
		adminDataManager = getAdminDataManager(props, "getappspace", appspaceName, domainName);
		AppSpace appSpace = adminDataManager.getAppSpace(
				AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
				.withDomainName(domainName)
				.withName(appspaceName)
				.withStatus(false)
				.build());
		return appSpace;
	}

	/**
	 * Same lookup as getAppSpace, but withStatus(true) asks the data manager to include runtime
	 * status. deleteappspace uses it to refill the AppNodes before iterating them.
	 */
	public AppSpace getAppSpaceWithStatus(String cliMemberName, String appspaceName, String domainName) throws Exception {
		Properties props = (Properties) dataStoreProps.clone();
		if (cliMemberName != null) {
			props.put("bw.agent.memberName", cliMemberName);
		}
		BWAdminDataManager adminDataManager = getAdminDataManager(props, "getappspace", appspaceName, domainName);
		AppSpace appSpace = adminDataManager.getAppSpace(
				AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
				.withDomainName(domainName)
				.withName(appspaceName)
				.withStatus(true)
				.build());
		return appSpace;
	}

	/**
	 * Creates a new appspace on one agent. The steps run in a fixed order: find the agent in the
	 * domain, reject a name already stored, open the transport, then call addappspace. Every
	 * failure before success sends a "create" failure notification and is rethrown. Success sends
	 * a created notification, carrying the creator's name when one is given.
	 */
	public void createappspace(String cliMemberName, AppSpace appspace, String agentName, 
			String domainName, Principal creator) throws Exception {
		
		Properties props = (Properties) dataStoreProps.clone();
		
		// Clamps minNodes to at least 1, so a request for 0 or a negative count is stored as 1.
		if (appspace.getMinNodes() < 1) {
			appspace.setMinNodes(1);
		}
		
		// A new appspace has no AppNodes while minNodes is at least 1, so it starts out Degraded.
		// updateAppSpaceStatus reports an empty appspace with positive minNodes the same way.
		appspace.setStatus(AppSpaceRuntimeStates.Degraded.name());
		
		// The fallback reads bw.agent.memberName before the CLI override below is applied, so a
		// null agent defaults to the configured member, not to cliMemberName.
		if (agentName == null) {
			agentName = props.getProperty("bw.agent.memberName");
		}

		if (cliMemberName != null) {
			props.put("bw.agent.memberName", cliMemberName);
		}
		BWAdminDataManager adminDataManager = getAdminDataManager(props, "createappspace", appspace.getName(), domainName);

		DomainConfig machineOfDomain = null;
		try {
			// A lookup error is wrapped with the domain name; a null result means the agent is not
			// in the domain and is rejected just below.
			machineOfDomain = adminDataManager.getBWAgentOfADomain(domainName, agentName);
		} catch (Exception e) {
			Exception ex = new BaseException(new StringBuilder("Error in getting the domainHome").append(" for the").append(" domain").append(" [ ")
					.append(domainName).append("]").toString(), e);
			NotificationHandler.failed("create", appspace, ex, adminDataManager, "agentName", agentName,
					"domainName", domainName);
			throw ex;
		}
		if (machineOfDomain == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_AGENT_NOT_FOUND_IN_DOMAIN.format(new Object[] { agentName, domainName }));
			}
			Exception be = new BaseException(BW6_ADMIN_AGENT_NOT_FOUND_IN_DOMAIN, new Object[] { agentName, domainName });
			NotificationHandler.failed("create", appspace, be, adminDataManager, 
					"agentName", agentName, "domainName", domainName);
			throw be;
		}

		// Duplicate check: any appspace already stored under this name in the domain aborts the
		// create with BW6_ADMIN_APPSPACE_ALREADY_PRESENT before the agent is contacted.
		AppSpace as = null;
		try {
			AppSpaceQuery query =
					AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
					.withDomainName(domainName)
					.withName(appspace.getName())
					.build();
			as = adminDataManager.getAppSpace(query);
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appspace.getName(), domainName,
						e.getMessage()));
			}
			Exception be = new BaseException(BW6_ADMIN_ERROR_VERIFYING_ENTITY,
					new Object[] { appspace.getName(), domainName, e.getMessage() }, e);
			NotificationHandler.failed("create", appspace, be, adminDataManager, 
					"agentName", agentName, "domainName", domainName);
			throw be;
		}
		if (as != null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_APPSPACE_ALREADY_PRESENT.format(as.getName(), domainName));
			}
			Exception be = new BaseException(BW6_ADMIN_APPSPACE_ALREADY_PRESENT,
					new Object[] { as.getName(), domainName });
			NotificationHandler.failed("create", appspace, be, adminDataManager,
					"agentName", agentName, "domainName", domainName);
			throw be;
		}

		// The version is normalized by SetupUtils before sending; restoreAppSpace applies the same
		// normalization.
		String version = SetupUtils.normalizeVersion(appspace.getVersion());

		Map<String, Object> params = new HashMap<String, Object>();
		// The domain name comes from the agent's domain record rather than the caller's string.
		// description and createdby are added only when non-null.
		params.put("domainName", machineOfDomain.getDomainName());
		params.put("appSpaceName", appspace.getName());
		params.put("agentName", agentName);
		params.put("minNodes", appspace.getMinNodes());
		params.put("version", version);
		if (appspace.getDescription() != null) {
			params.put("description", appspace.getDescription());
		}
		if (appspace.getOwner() != null) {
			params.put("createdby", appspace.getOwner());
		}
		params.put("elastic", appspace.isElastic());

		BWAdminClient remoteAgent = null;
		Map<String, Object> mapResponse = null;

		try {
			remoteAgent = BWAdminClientFactory.getInstance(props);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_TRANSPORT_INIT_ERROR.format(new Object[] { ex.getMessage() }));
			}
			Exception be = new BaseException(
					BW6_ADMIN_TRANSPORT_INIT_ERROR, new Object[] { ex.getMessage() }, ex);
			NotificationHandler.failed("create", appspace, be, adminDataManager,
					"agentName", agentName, "domainName", domainName);
			throw be;
		}

		try {
			mapResponse = remoteAgent
					.syncInvokeRemoteMethod(
							"addappspace", params);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format(new Object[] {
						"addappspace", agentName, ex.getMessage() }));
			}
			Exception be = new BaseException(
					BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR, new Object[] {
						"addappspace", agentName, ex.getMessage() }, ex);
			NotificationHandler.failed("create", appspace, be, adminDataManager,
					"agentName", agentName, "domainName", domainName);
			throw be;
		}
		
		// A response without a "status" key, or with any value other than "success", counts as
		// failure, and the agent's "message" becomes the detail.
		String status = (String) mapResponse.get("status");
		String strResponseMessage = (String) mapResponse.get("message");
		if (!"success".equals(status)) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Failed to create AppSpace ")
						.append("[")
						.append(appspace.getName())
						.append("] in Domain [")
						.append(domainName)
						.append("]")
						.append(BW6_ADMIN_APPSPACE_FAILED_TO_CREATE.format(new Object[] { strResponseMessage }))
						.toString());
			}
			Exception be = new BaseException(
					BW6_ADMIN_APPSPACE_FAILED_TO_CREATE, new Object[] { strResponseMessage });
			NotificationHandler.failed("create", appspace, be, adminDataManager,
					"agentName", agentName, "domainName", domainName);
			throw be;
		}		
		if (creator != null) {
			NotificationHandler.created(appspace, adminDataManager, "user", creator.getName());
		}
		else {
			NotificationHandler.created(appspace, adminDataManager);
		}
		if (logger.isInfoEnabled()) {
			String message = BW6_ADMIN_APPSPACE_CREATED_SUCCESSFULLY.format(new Object[] { appspace.getName(), domainName });
			logger.info(message);			
		}
	}
	
	/**
	 * Registers an existing appspace on another agent by sending addappspace with the appspace's
	 * stored settings and configuration. It does nothing in local admin mode or when machineName
	 * is null. An agent whose config for this appspace is already InSync is rejected with
	 * DuplicateAppspaceException. A missing or out-of-sync config goes ahead, so the call also
	 * re-sends a stale registration. After the agent answers, the per-agent config is read back
	 * and must be InSync.
	 */
	public void addmachine(String cliMemberName, String machineName, String appspaceName, 
			String domainName, Principal adder) throws Exception
	{
		Properties props = (Properties) dataStoreProps.clone();
		String adminMode = (String) props.get("bw.admin.mode");
		if ("local".equalsIgnoreCase(adminMode)) {
			return;
		}
		if (machineName == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("agentName is null,").append(" nothing to register to the AppSpace ").append(appspaceName).toString());
			}
			return;
		}
		if (cliMemberName != null) {
			props.put("bw.agent.memberName", cliMemberName);
		}
		
		// Builds the data manager inline instead of through getAdminDataManager. The thrown
		// message is the formatted text, and the cause is attached.
		BWAdminDataManager adminDataManager = null;
		try {
			adminDataManager = BWAdminDataManagerFactory.getInstance(props);
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_DATASTORE_INIT_ERROR.format(
						new Object[] { "addmachine", appspaceName, domainName, e.getMessage() }), e);
			}
			throw new BaseException(
					BW6_ADMIN_DATASTORE_INIT_ERROR.format(
							new Object[] { "addmachine", appspaceName, domainName, e.getMessage() }), e);
		}
		
		AppSpace as = null;
		AppSpaceConfig asc = null;
		try {
			AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
			builder.withDomainName(domainName)
					.withName(appspaceName);
			as = adminDataManager.getAppSpace( builder.build() );
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(
						new Object[] { appspaceName, domainName, e.getMessage() }), e);
			}
			Exception ex = new Exception(BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(
					new Object[] { appspaceName, domainName, e.getMessage() }));
			handleFailedNotification("update", as, ex, adminDataManager, adder, 
					"agentName", machineName, "domainName", domainName);
			throw ex;
		}
		if (as == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_APPSPACE_NOT_FOUND.format( new Object[] { appspaceName, domainName }));
			}
			Exception ex = new AppspaceNotFoundException(new Object[] { appspaceName, domainName });
			handleFailedNotification("update", as, ex, adminDataManager, adder, 
					"agentName", machineName, "domainName", domainName);
			throw ex;
		}
		else {
			// Reads this agent's config for the appspace; whether it exists and its status choose
			// one of the three paths below.
			asc = adminDataManager.getAppSpaceConfig( AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
					.withDomainName(as.getDomainName())
					.withName(as.getName())
					.withAgentName(machineName)
					.build());			
			if (asc == null)
			{
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("The appspace ")	.append("[").append(as.getName()).append("]" )
							.append(" is not expanded to the BW Agent ").append("[").append(machineName).append("]").toString());
				}
			}
			else if (asc.getStatus() == AppSpaceConfig.AppSpaceConfigStatus.InSync) {
				if (logger.isDebugEnabled()) {
					logger.debug(BW6_ADMIN_APPSPACE_AGENT_REGISTERED_ALREADY
							.format(new Object[] { as.getName(), machineName }));
				}
				// Thrown without a failure notification, unlike the other rejections in this
				// method.
				throw new DuplicateAppspaceException(
						BW6_ADMIN_APPSPACE_AGENT_REGISTERED_ALREADY
								.format(new Object[] { as.getName(), machineName }));
			}
			else if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("The appspace ")	.append("[").append(as.getName())
						.append("]" )
						.append(" is expanded to the BW Agent ")
						.append("[")
						.append(machineName)
						.append("]")
						.append(", but it is currently out of sync with the datastore.").toString());
			}
		}
		// The full stored settings, including the configuration bytes, go to the agent, so its
		// copy is built from the same data as the existing ones.
		Map<String, Object> mapRequestParams = new HashMap<String, Object>();
		mapRequestParams.put("domainName", as.getDomainName());
		mapRequestParams.put("appSpaceName", as.getName());
		mapRequestParams.put("agentName", machineName);
		mapRequestParams.put("minNodes", as.getMinNodes());
		mapRequestParams.put("version", as.getVersion());
		mapRequestParams.put("description", as.getDescription());
		mapRequestParams.put("elastic", as.isElastic());
		mapRequestParams.put("configuration", as.getConfiguration());

		BWAdminClient remoteAgent = null;
		Map<String, Object> mapResponse = null;

		try {
			remoteAgent = BWAdminClientFactory.getInstance(props);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_TRANSPORT_INIT_ERROR.format(new Object[] { ex.getMessage() }));
			}
			Exception be = new BaseException(BW6_ADMIN_TRANSPORT_INIT_ERROR, new Object[] { ex.getMessage() }, ex);
			handleFailedNotification("update", as, be, adminDataManager, adder, 
					"agentName", machineName, "domainName", domainName);
			throw be;
		}
		
		try
		{
			mapResponse = remoteAgent.syncInvokeRemoteMethod("addappspace", mapRequestParams);
		} catch (TimeoutException tex)
		{
			// On timeout the agent may still have applied the request, so the datastore is read
			// again. No config means registration failed. A config that is not InSync raises
			// AppSpaceConfigOutOfSyncException, with the applications message when the appspace
			// has applications. An InSync config leaves mapResponse null, so the method ends
			// without the success notification or log. Exceptions thrown in this handler skip the
			// catch (Exception) below, because a catch block's exceptions are not caught by its
			// sibling handlers.
			asc = adminDataManager.getAppSpaceConfig( AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
					.withDomainName( as.getDomainName() )
					.withName( as.getName() )
					.withAgentName( machineName )
					.build());
			if(asc == null){
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("Failed to expand the appspace ").append("[").append(as.getName())
							.append("] to the BW Agent ").append("[").append(machineName)
							.append("]").toString(),
							tex);
				}
				Exception be = new BaseException(BW6_ADMIN_APPSPACE_AGENT_REGISTER_FAILED, new Object[] { machineName,
						as.getName(), tex.getMessage() });
				handleFailedNotification("update", as, be, adminDataManager, adder, 
						"agentName", machineName, "domainName", domainName);
				throw be;
			}
			if (asc.getStatus() != AppSpaceConfig.AppSpaceConfigStatus.InSync)
			{
				if(as.getApplications().size() == 0){
					throw new AppSpaceConfigOutOfSyncException
						(new Object[] { as.getName(), machineName,  tex.getMessage() }, tex);		
				}
				else {
					throw new AppSpaceConfigOutOfSyncException
						(BW6_ADMIN_APPSPACE_APPS_OUTOF_SYNC, new Object[] { as.getName(), machineName,  tex.getMessage() }, tex);	
				}
			}
		}
		catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format(new Object[] {
						"addappspace", machineName, ex.getMessage() }));
			}
			Exception be = new BaseException(BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR,
					new Object[] { "addappspace", machineName, ex.getMessage() }, ex);
			handleFailedNotification("update", as, be, adminDataManager, adder, 
					"agentName", machineName, "domainName", domainName);
			throw be;
		}
		
		// Null only after a timeout whose re-read found the config InSync.
		if(mapResponse != null)
		{
			String status = (String) mapResponse.get("status");
			String strResponseMessage = (String) mapResponse.get("message");

			if (!"success".equals(status))
			{
				if (logger.isDebugEnabled()) {
					logger.debug(BW6_ADMIN_APPSPACE_AGENT_REGISTER_FAILED.format(
							new Object[] { machineName, as.getName(), strResponseMessage }));
				}
				Exception be = new BaseException(BW6_ADMIN_APPSPACE_AGENT_REGISTER_FAILED, new Object[] { machineName,
						as.getName(), strResponseMessage });
				handleFailedNotification("update", as, be, adminDataManager, adder, 
						"agentName", machineName, "domainName", domainName);
				throw be;
			}
			// A successful response is followed by a datastore check. A stored config that is not
			// InSync throws AppSpaceConfigOutOfSyncException with no notification. A null config
			// passes.
			asc =  adminDataManager.getAppSpaceConfig( AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
				.withDomainName( as.getDomainName() )
				.withName( as.getName() )
				.withAgentName( machineName )
				.build());
			if(asc != null)
			{
				if (asc.getStatus() != AppSpaceConfig.AppSpaceConfigStatus.InSync)
				{
					throw new AppSpaceConfigOutOfSyncException(BW6_ADMIN_APPSPACE_APPS_OUTOF_SYNC2, 
							new Object[] { as.getName(), machineName });		
				}
			}
			if (adder != null) {
				NotificationHandler.updated(as, adminDataManager,
						"agentName", machineName, "domainName", domainName,
						"action", "register", "user", adder.getName());
			} else {
				NotificationHandler.updated(as, adminDataManager,
						"agentName", machineName, "domainName", domainName,
						"action", "register");
			}
			if (logger.isInfoEnabled()) {
				logger.info(BW6_ADMIN_APPSPACE_AGENT_REGISTERED_SUCCESSFULLY.format(
						new Object[] { as.getName(), machineName, as.getDomainName() }));
			}
		}		
	}
	
	/**
	 * Removes one agent from an appspace that spans several agents. It is not supported in local
	 * admin mode. It is refused when the appspace has exactly one agent config, or has no config
	 * for machineName. AppNodes on that agent are deleted first, and any failure aborts before the
	 * agent is contacted. Then removeappspace is sent with deleteAppliation set to false, and a
	 * successful answer sends an "unregister" update notification.
	 */
	public void unregisteragent(String cliMemberName, String machineName, String appspaceName, 
			String domainName, boolean isForce, Principal signer) throws Exception {
		Properties props = (Properties) dataStoreProps.clone();
		String adminMode = (String) props.get("bw.admin.mode");
		if (cliMemberName != null) {
			props.put("bw.agent.memberName", cliMemberName);
		}

		if ("local".equalsIgnoreCase(adminMode)) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_APPSPACE_REMOVEMACHINE_NOTSUPPORTED.format());
			}
			throw new Exception(BW6_ADMIN_APPSPACE_REMOVEMACHINE_NOTSUPPORTED.format());
		}
		BWAdminDataManager adminDataManager = getAdminDataManager(props, "removemachine", appspaceName, domainName);
		
		AppSpace as = null;
		AppSpaceConfig asc= null;
		try {
			as = adminDataManager.getAppSpace( AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
				.withDomainName( domainName )
				.withName( appspaceName )
				.build());
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(new Object[] { appspaceName, domainName, e.getMessage() }));
			}
			Exception be = new Exception(BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(
					new Object[] { appspaceName, domainName, e.getMessage() }));
			handleFailedNotification("update", as, be, adminDataManager, signer, 
					"agentName", machineName, "domainName", domainName);
			throw be;
		}
		if (as == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_APPSPACE_NOT_FOUND.format(new Object[] { appspaceName, domainName }));
			}
			Exception be = new AppspaceNotFoundException(BW6_ADMIN_APPSPACE_NOT_FOUND.format(new Object[] { appspaceName, domainName }));
			handleFailedNotification("update", as, be, adminDataManager, signer, 
					"agentName", machineName, "domainName", domainName, "action", "unregister");
			throw be;
		} else {
			asc = adminDataManager.getAppSpaceConfig( AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
					.withDomainName( as.getDomainName() )
					.withName( as.getName() )
					.withAgentName( machineName )
					.build());
			
			// This check runs before the null-config check, so a single-agent appspace reports not
			// supported even when machineName is not its agent.
			if(as.getAppspaceConfigs().size() == 1)
			{
				Exception be = new BaseException(BW6_ADMIN_APPSPACE_AGENT_UNREGISTER_NOTSUPPORTED,
						new Object[] { appspaceName });
				handleFailedNotification("update", as, be, adminDataManager,
						signer, "agentName", machineName, "domainName", domainName, "action", "unregister");				
				throw be;
			}
			
			if (asc == null) {
				Exception be = new BaseException(BW6_ADMIN_APPSPACE_AGENT_NOTFOUND,
								new Object[] { appspaceName, machineName });				
				handleFailedNotification("update", as, be, adminDataManager,
						signer, "agentName", machineName, "domainName", domainName, "action", "unregister");
				throw be;
			}
		}

		if (logger.isInfoEnabled()) {
			logger.info(BW6_ADMIN_APPSPACE_FORCE_UNREGISTER.format(
					new Object[] { machineName, isForce }));
		}
		
		//Force delete the AppNodes deployed against the AppSpace
		ContainingException errors = new ContainingException(BW6_ADMIN_APPSPACE_DELETE_ERR);
		AppNodeLifecycleCommand appNodeLifeCycle = AppNodeLifecycleCommand.getInstance(props);
		// Only AppNodes whose agent name equals machineName are deleted, with timeout 0 and the
		// caller's isForce. Each failure is collected instead of ending the loop, so every
		// matching node is attempted before the combined failure is thrown.
		for(ApplicationNode	appNode : as.getAppNodes()){
			try{
				String appNodeAgentName = appNode.getAgentName();
				if(appNodeAgentName.equals(machineName)){
					appNodeLifeCycle.deleteappnode(props, cliMemberName, appNode, isForce, 0, signer);
				}
			} catch (Exception ex) {
				if (logger.isDebugEnabled()) {
					logger.debug("Delete AppNode failed for " + appNode.getName(), ex);
				}
				errors.addChild(ex);
			}
		}
		
		// Handle case where one or more nodes could not be deleted
		if (errors.getChildren().size() > 0) {
			handleFailedNotification("delete", as, errors, adminDataManager, signer, "appSpaceName", as.getName(),
					"domainName", as.getDomainName());
			throw errors;
		}

		Map<String, Object> mapRequestParams = new HashMap<String, Object>();
		mapRequestParams.put("domainName", as.getDomainName());
		mapRequestParams.put("appSpaceName", as.getName());
		mapRequestParams.put("agentName", machineName);
		mapRequestParams.put("version", as.getVersion());
		mapRequestParams.put("isForce", isForce);
		// Sent as false here, while removeappspace, used by delete, sends true; the flag goes to
		// the agent as is.
		mapRequestParams.put("deleteAppliation", false);
		
		BWAdminClient remoteAgent = null;
		Map<String, Object> mapResponse = null;

		try {
			remoteAgent = BWAdminClientFactory.getInstance(props);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_TRANSPORT_INIT_ERROR.format(new Object[] { ex.getMessage() }));
			}
			// Transport setup failure is thrown as a plain Exception with no notification and no
			// cause.
			throw new Exception(BW6_ADMIN_TRANSPORT_INIT_ERROR.format(new Object[] { ex.getMessage() }));
		}

		try {
			mapResponse = remoteAgent.syncInvokeRemoteMethod("removeappspace", mapRequestParams);
		} catch (TimeoutException tex){
			// Re-read the appspace config to see whether the appspace was removed from the agent
			asc = adminDataManager.getAppSpaceConfig(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
										.withDomainName(as.getDomainName())
										.withName(as.getName())
										.withAgentName(machineName)
										.build());
			// If the config is gone, the agent did remove the appspace. The method then returns
			// normally, but it sends a failure notification carrying the TimeoutException and no
			// success notification. If the config remains, the unregister failed and is thrown.
			if (asc == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("Removed the AppSpace ").append("[").append(as.getName())
							.append("] from the BW Agent ").append("[").append(machineName).append("]").toString(),
							tex);
				}
				handleFailedNotification("update", as, tex, adminDataManager, signer, "agentName", machineName,
						"domainName", domainName, "action", "unregister");
				return;
			}
			else {
				if (logger.isDebugEnabled()) {
					logger.debug(BW6_ADMIN_APPSPACE_AGENT_UNREGISTER_FAILED.format(
							new Object[] { machineName, appspaceName, tex.getMessage() }),tex);
				}
				Exception be = new BaseException(BW6_ADMIN_APPSPACE_AGENT_UNREGISTER_FAILED,
						new Object[] { machineName, appspaceName, tex.getMessage() });
				handleFailedNotification("update", as, be, adminDataManager, signer, "agentName", machineName,
						"domainName", domainName, "action", "unregister");
				throw be;
			}				
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format(
						new Object[] { "removeappspace", machineName, ex.getMessage() }));
			}
			Exception be = new Exception(
					BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format(
							new Object[] { "removeappspace", machineName, ex.getMessage() }));
			handleFailedNotification("update", as, be, adminDataManager, signer, "agentName", machineName,
					"domainName", domainName, "action", "unregister");
				throw be;
		}
		// Always set by this point, since both catch paths either return or throw.
		String status = (String) mapResponse.get("status");

		if (!"success".equals(status)) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						BW6_ADMIN_APPSPACE_AGENT_UNREGISTER_FAILED.format(
								new Object[] { machineName, appspaceName, mapResponse.get("message") }));
			}
			Exception be =
					new BaseException(BW6_ADMIN_APPSPACE_AGENT_UNREGISTER_FAILED,
							new Object[] { machineName, appspaceName, mapResponse.get("message") });
			handleFailedNotification("update", as, be, adminDataManager, signer, "agentName", machineName,
					"domainName", domainName, "action", "unregister");
			throw be;
		}
		
		if (signer != null) {
			NotificationHandler.updated(as, adminDataManager,
					"agentName", machineName, "domainName", domainName,
					"action", "unregister", "user", signer.getName());
		} else {
			NotificationHandler.updated(as, adminDataManager,
					"agentName", machineName, "domainName", domainName,
					"action", "unregister");			
		}
		if (logger.isInfoEnabled()) {
			logger.info(BW6_ADMIN_AGENT_UNREGISTERED_SUCCESSFULLY.format(
					new Object[] { machineName, as.getName(), domainName }));		
		}
	}
	
	/**
	 * Overload with no requesting principal, so notifications carry no user.
	 */
	public void startappspace(String cliMemberName, String appspaceName, String domainName) throws Exception {
		startappspace(cliMemberName, appspaceName, domainName, null);
	}

	/**
	 * Works out the timeout sent to the agent for one startappnode call. When the request timeout
	 * property is set, 10% of it is subtracted, truncated to int: 60000 loses 6000 and gives 54000
	 * ms, and 45000 gives 40500 ms. The node's own start is therefore shorter than the invokeAll
	 * wait, which uses the full value. When the property is absent, the result is 60000 with
	 * nothing subtracted. The node name only appears in debug logs.
	 */
	private long getStartAppNodeTimeout(String appnodeName) {
		// Request timeout taken from bw.agent.technology.requestTimeout
		int subtractValue=0;			
		long defaultTime = Long.parseLong(dataStoreProps.getProperty(REMOTE_REQUEST_TIMEOUT,DEFAULT_REMOTE_REQUEST_TIMEOUT));
		//When the request timeout is configured, subtract 10% from it to pass it to startappnode.
		long startAppNodeTimeout=DEFAULT_START_APPNODE_REQUEST_TIMEOUT;
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("BW Agent Request Timeout ").append("(")
				.append(REMOTE_REQUEST_TIMEOUT)
				.append(") : ").append(defaultTime).toString());
		}
		
		if(dataStoreProps.containsKey(REMOTE_REQUEST_TIMEOUT)){
			
			subtractValue= (int) (defaultTime * 0.1f);
			startAppNodeTimeout = defaultTime - subtractValue;			
			
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Start AppNode Timeout value for ")
					.append(appnodeName).append(" is derived from ")					
					.append(REMOTE_REQUEST_TIMEOUT).append(" set to  ")
					.append(startAppNodeTimeout).append("ms").toString()
					);
			}
						
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Start AppNode Timeout value for ")				
					.append(appnodeName).append(" is set to  ")
					.append(startAppNodeTimeout).append("ms").toString()
					);
			}
		}
		
		return startAppNodeTimeout;	
	}
	
	/**
	 * Starts the AppNodes of an appspace in parallel and rolls their results into an appspace
	 * status. Three cases are rejected before any remote call: an unknown appspace, an empty one
	 * with minNodes above 0, and one whose running count already equals its node count. Nodes in
	 * Starting, Stopping or Running state are skipped, and each other node gets a startappnode
	 * task. After the wait the appspace is Running when enough nodes report Running or Impaired.
	 * Any other status ends in a "start" failure notification and an exception.
	 */
	public void startappspace(String cliMemberName, final String appspaceName, final String domainName, final Principal requester)
			throws Exception {
		Properties props = (Properties) dataStoreProps.clone();
		Collection<ApplicationNode> appNodes = null;
		if (cliMemberName != null) {
			props.put("bw.agent.memberName", cliMemberName);
		}
		final BWAdminDataManager adminDataManager = getAdminDataManager(props, "startappspace", appspaceName, domainName);
		AppSpace as = null;
		try {
			AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
			builder.withDomainName(domainName)
					.withName(appspaceName);
			as = adminDataManager.getAppSpace( builder.build() );
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appspaceName, domainName, e.getMessage()), e);
			}
			Exception be = new BaseException(BW6_ADMIN_ERROR_VERIFYING_ENTITY,
					new Object[] { appspaceName, domainName, e.getMessage() }, e);
			handleFailedNotification("start", as, be, adminDataManager, requester, 
					"appSpaceName", appspaceName, "domainName", domainName); 
			throw be;
		}
		if (as == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_APPSPACE_NOT_FOUND.format(new Object[] { appspaceName, domainName }));
			}
			Exception be = new AppspaceNotFoundException(new Object[] { appspaceName, domainName });
			handleFailedNotification("start", as, be, adminDataManager, requester, 
					"appSpaceName", appspaceName, "domainName", domainName);
			throw be;
		}
		
		// Captured as finals so the anonymous Callables below can read them.
		final String originalDomainName = as.getDomainName();
		final String originalAppSpaceName = as.getName();

		appNodes = as.getAppNodes();	
		if (appNodes.size() == 0) {
			if(logger.isInfoEnabled()){
				logger.info(BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(new Object[] { originalAppSpaceName, originalDomainName }));
			}
			if( as.getMinNodes() > 0 ){
				if (logger.isDebugEnabled()) {
					logger.debug(BW6_ADMIN_APPSPACE_START_FAILED.format(new Object[] { originalAppSpaceName, originalDomainName }));
				}
				Exception be = new EmptyAppSpaceException(new Object[] { originalAppSpaceName, originalDomainName });
				handleFailedNotification("start", as, be, adminDataManager, requester,
						"appSpaceName", appspaceName, "domainName", domainName);
				throw be;
			}		
		}
		
		// Rejected with BW6EntityException and no failure notification.
		if( as.getRunningAppNodeCount() == as.getAppNodes().size())
			throw new BW6EntityException("All the appnodes in Appspace ", as.getName(),"are in Running state", "Start");
		
		final BWAdminClient remoteAgent;
		try {
			remoteAgent = BWAdminClientFactory.getInstance(props);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_TRANSPORT_INIT_ERROR.format(new Object[] { ex.getMessage() }), ex);
			}
			throw new BaseException(BW6_ADMIN_TRANSPORT_INIT_ERROR,
					new Object[] { ex.getMessage() }, ex);
		}		
		if(logger.isInfoEnabled()){
			logger.info(new StringBuilder("Starting AppSpace ").append(originalAppSpaceName).toString());
		}
		final ContainingException errors = new ContainingException(); 
		Collection<Callable<ApplicationNode>> futureTasks =new ArrayList<Callable<ApplicationNode>>();
		// Transitional and already-running nodes are only logged; no task is created for them.
		for(final ApplicationNode appNode : appNodes){
			if (AppNodeRuntimeStates.Starting.toString().equals(appNode.getRuntimeStatus().getState())||
				AppNodeRuntimeStates.Stopping.toString().equals(appNode.getRuntimeStatus().getState())) {
				logger.info(new StringBuilder("AppNode [").append(appNode.getName()).append("] ").append(" is in transition state [")
						.append(appNode.getRuntimeStatus().getState()).append("], ").append("so Request for ")
						.append("start AppSpace [").append(appNode.getName()).append("] is discarded").toString());
			}
			else if(AppNodeRuntimeStates.Running.toString().equals(appNode.getRuntimeStatus().getState())){
				logger.info(new StringBuilder("AppNode [").append(appNode.getName()).append("]").append(" is already in Running State,")
						.append(" hence Request for ").append("start AppNode [").append(appNode.getName()).append("]" )
						.append(" is discarded").toString());
			}else{
			Callable<ApplicationNode> future = new Callable<ApplicationNode>() {
				// Throws no checked exception. A remote failure is added to the shared errors
				// container and becomes status "Unknown" with the exception message, so every task
				// still returns its node. When a response arrives, its status and message replace
				// those values. The result is stored on the node object itself, with config state
				// InSync whatever the outcome.
				@Override
				public ApplicationNode call( ) {
					String appNodeName = appNode.getName();
					String agentName = appNode.getAgentName();
					
					long apnStartTimeout =0;				
					apnStartTimeout=getStartAppNodeTimeout(appNodeName);
					
					Map<String, Object> mapRequestParams = new HashMap<String, Object>();
					mapRequestParams.put("domainName", originalDomainName);
					mapRequestParams.put("appSpaceName", originalAppSpaceName);
					mapRequestParams.put("agentName", agentName);
					mapRequestParams.put("serverName", appNodeName);
					mapRequestParams.put("httpPort", appNode.getHttpPort());
					mapRequestParams.put("appNodeStartTimeout", apnStartTimeout);
					
					Map<String, Object> mapResponse = null;
					String status = null;
					String strResponseMessage = null;
					try {
						mapResponse = remoteAgent.syncInvokeRemoteMethod("startappnode", mapRequestParams);
					} catch (Exception ex) {
						if (logger.isDebugEnabled()) {
							logger.debug(BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format(
									new Object[] { "startappnode",
											agentName,
											ex.getMessage() }));
						}
						errors.addChild(ex);
						strResponseMessage = ex.getMessage();
						status = "Unknown";
					}					
					if(mapResponse != null)
					{
						status = (String) mapResponse.get("status");
						strResponseMessage = (String) mapResponse.get("message");
					}
					AppNodeRuntimeState anrs = new AppNodeRuntimeState();
					anrs.setDomain(originalDomainName);
					anrs.setAppspace(originalAppSpaceName);
					anrs.setState(status);
					anrs.setName(appNodeName);
					anrs.setAppNodeRuntimeConfigState(AppNodeRuntimeState.AppNodeRuntimeConfigStates.InSync);
					anrs.setDetails(new String[]{strResponseMessage});
					appNode.setRuntimeStatus(anrs);
					return appNode;
				}
			};
			futureTasks.add(future);
			}
		}
		// The whole batch is bounded by the full request timeout, 60000 ms by default and logged
		// as 60 seconds. invokeAll cancels tasks still running when it expires.
		long timeout = Long.parseLong(dataStoreProps.getProperty(REMOTE_REQUEST_TIMEOUT,DEFAULT_REMOTE_REQUEST_TIMEOUT));
		if (logger.isDebugEnabled()) {
			logger.debug("AppSpace will start in {} seconds.", timeout / 1000);	
		}
		int runningNodes = 0;
		try {
			List<Future<ApplicationNode>> results =
			      service.invokeAll(futureTasks, timeout, TimeUnit.MILLISECONDS);
			for(Future<ApplicationNode> futureResult : results){
				try {
					// get() on a cancelled task throws CancellationException, caught below. That
					// node is then not counted, and its status on the appspace is not updated from
					// a result.
					ApplicationNode appNode = futureResult.get();
					// We need to set the runtime status on the appspace object as appspace object is used to return the result
					for(ApplicationNode an : as.getAppNodes()) {
						if(an.getName().equals(appNode.getName())) {
							an.setRuntimeStatus(appNode.getRuntimeStatus());	
							break;
						}	
					}
					// Running and Impaired both count toward minNodes.
					if(AppNodeRuntimeStates.Running.toString().equals(appNode.getRuntimeStatus().getState()) ||
					   AppNodeRuntimeStates.Impaired.toString().equals(appNode.getRuntimeStatus().getState()))
						runningNodes ++;
				}catch (CancellationException ce) {
					if (logger.isDebugEnabled()) {
						logger.debug("startAppNode request was cancelled", ce);	
					}
				}
			}
		} catch (InterruptedException e) {
			// Interruption is only logged; the status below is then computed from runningNodes as
			// it stood.
			if (logger.isInfoEnabled()) {
				logger.info("AppSpace could not be started in {} seconds.", timeout / 1000);	
			}
		} catch (ExecutionException e) {
			// call() throws nothing checked, so this wraps a runtime exception raised inside a
			// task, and it aborts the whole start with a failure notification.
			Exception be = new BaseException(e);
			handleFailedNotification("start", as, be, adminDataManager, requester, 
					"appSpaceName", appspaceName, "domainName", domainName);
			throw be;
		} 
		
		if (errors.getChildCount() > 0 && logger.isDebugEnabled()) {
			Collection<Throwable> errorList = errors.getChildren();
			for (Throwable error : errorList) {
				logger.debug("Encountered AppSpace start error", error);
			}
		}
		
		AppSpaceRuntimeStates status = null;
		// With minNodes 2: two or more running gives Running, and one running gives Degraded. No
		// running node with at least two nodes gives Stopped. A single node, none running, gives
		// Degraded because the node count is below minNodes.
		if (runningNodes >= as.getMinNodes()) {
			status = AppSpaceRuntimeStates.Running;
		}
		else if ((appNodes.size() < as.getMinNodes()) || (runningNodes > 0 && runningNodes < as.getMinNodes())) {
			status = AppSpaceRuntimeStates.Degraded;				
		}
		else {
			status = AppSpaceRuntimeStates.Stopped;
		}
		as.setStatus(status.name());
		if (status == AppSpaceRuntimeStates.Running) {
			if (logger.isInfoEnabled()) {
				logger.info(BW6_ADMIN_APPSPACE_STARTED_SUCCESSFULLY.format(new Object[] { appspaceName, domainName }));
			}
			if (requester != null) {
				NotificationHandler.started(as, adminDataManager, "user", requester.getName());
			} else {
				NotificationHandler.started(as, adminDataManager);
			}
		} else if (appNodes.size() == 0) {
			if(logger.isInfoEnabled()){
				logger.info(BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(new Object[] { appspaceName, domainName }));
			}
			if (requester != null) {
				NotificationHandler.started(as, adminDataManager, "user", requester.getName());
			} else {
				NotificationHandler.started(as, adminDataManager);
			}
		} else {
			if (logger.isInfoEnabled()) {
				logger.info(BW6_ADMIN_APPSPACE_START_FAILED.format(new Object[] { appspaceName, domainName }));
			}
			// The failure message includes the computed status, for example "status is Degraded".
			Exception be = new BaseException(BW6_ADMIN_APPSPACE_START_FAILED,
					new Object[] { appspaceName, domainName, new StringBuilder("status is ").append(status).toString() });
			handleFailedNotification("start", as, be, adminDataManager, requester, 
					"appSpaceName", appspaceName, "domainName", domainName);
			throw be;
		}
	}

	/**
	 * Overload with no stopping principal, so notifications carry no user.
	 */
	public void stopappspace(String cliMemberName, String appspaceName, String domainName, long timeoutToForceShutDown) throws Exception {
		stopappspace(cliMemberName, appspaceName, domainName, null, timeoutToForceShutDown);
	}

	/**
	 * True when every AppNode with a known runtime status reports Stopped. Nodes with a null
	 * status are ignored, so an appspace whose nodes all lack a status, or that has no nodes,
	 * counts as stopped.
	 */
	private boolean isAllAppNodesStopped(AppSpace appSpace)
	{
		Collection<ApplicationNode> appNodes = appSpace.getAppNodes();
		for(ApplicationNode apn :appNodes)
		{
			 AppNodeRuntimeState anrs = apn.getRuntimeStatus();
			 
			 if(anrs == null)
				 continue;
			 else if(!AppNodeRuntimeStates.Stopped.toString().equals(anrs.getState()))
			 {
				 return false;
			 }
		}
		return true;
	}
	
	/**
	 * Stops every AppNode of an appspace in parallel and passes timeoutToForceShutDown to each
	 * stopappnode request. An empty appspace sends a stopped notification and then throws
	 * EmptyAppSpaceException. An appspace whose nodes all report Stopped is rejected. Unlike
	 * start, no node is skipped because of its state. Afterwards the appspace is Stopped only when
	 * fewer than minNodes nodes are left not stopped; otherwise a "stop" failure notification and
	 * exception follow.
	 */
	public void stopappspace(String cliMemberName, String appspaceName, String domainName, 
			final Principal stopper, final long timeoutToForceShutDown) throws Exception {
		Properties props = (Properties) dataStoreProps.clone();
		if (cliMemberName != null) {
			props.put("bw.agent.memberName", cliMemberName);
		}
		Collection<ApplicationNode> appNodes = null;
		
		BWAdminDataManager adminDataManager = getAdminDataManager(props, "stopappspace", appspaceName, domainName);
		AppSpace as = null;
		try {
			AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
			builder.withDomainName(domainName)
					.withName(appspaceName)
					.withStatus(false);
			as = adminDataManager.getAppSpace( builder.build() );
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(
						new Object[] { appspaceName, domainName, ex.getMessage() }), ex);
			}
			Exception be = new BaseException(BW6_ADMIN_ERROR_VERIFYING_ENTITY,
					new Object[] { appspaceName, domainName, ex.getMessage() }, ex);
			handleFailedNotification("stop", as, be, adminDataManager, stopper, 
					"appSpaceName", appspaceName, "domainName", domainName);
			throw be;
		}
		if (as == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_APPSPACE_NOT_FOUND.format(new Object[] { appspaceName, domainName }));
			}
			Exception be = new AppspaceNotFoundException(new Object[] { appspaceName, domainName });
			handleFailedNotification("stop", as, be, adminDataManager, stopper, 
					"appSpaceName", appspaceName, "domainName", domainName);
			throw be;
		}
		final String originalDomainName = as.getDomainName();
		final String originalAppSpaceName = as.getName();

		appNodes = as.getAppNodes();
		if (appNodes.size() == 0) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(new Object[] { originalAppSpaceName, originalDomainName }));
			}
			// The stopped notification goes out before the exception, so listeners see an empty
			// appspace as stopped even though the caller gets an error.
			if (stopper != null) {
				NotificationHandler.stopped(as, adminDataManager, "user", stopper.getName());
			} else {
				NotificationHandler.stopped(as, adminDataManager);							
			}
			throw new EmptyAppSpaceException(new Object[] { originalAppSpaceName, originalDomainName });
		}
		
		// Rejected with BW6EntityException and no failure notification.
		if(isAllAppNodesStopped(as))
			throw new BW6EntityException("All the Appnode in Appspace ", as.getName()," are already stopped", "Stop");
		final BWAdminClient remoteAgent;
		try {
			remoteAgent = BWAdminClientFactory.getInstance(props);
		} catch (Exception ex) {
			throw new BaseException(BW6_ADMIN_TRANSPORT_INIT_ERROR,
					new Object[] { ex.getMessage() }, ex);
		}
		Collection<Callable<ApplicationNode>> futureTasks =new ArrayList<Callable<ApplicationNode>>();
				
		final ContainingException errors = new ContainingException();
		if(logger.isInfoEnabled()){
			logger.info(new StringBuilder("Stopping AppSpace ").append(originalAppSpaceName).toString());
		}
		for(final ApplicationNode appNode : appNodes){
			Callable<ApplicationNode> future = new Callable<ApplicationNode>( ) {
				// A remote failure records the exception and marks the node Unreachable, where
				// start uses "Unknown". A response replaces both status and detail. The new
				// runtime state is stored on the node object.
				@Override
				public ApplicationNode call() {
					String appNodeName = appNode.getName();
					String agentName = appNode.getAgentName();
					
					Map<String, Object> mapRequestParams = new HashMap<String, Object>();
					mapRequestParams.put("domainName", originalDomainName);
					mapRequestParams.put("appSpaceName", originalAppSpaceName);
					mapRequestParams.put("agentName", agentName);
					mapRequestParams.put("serverName", appNodeName);
					mapRequestParams.put("httpPort", appNode.getHttpPort());
					mapRequestParams.put("timeouttoforceshutdown", timeoutToForceShutDown);
					
					Map<String, Object> mapResponse = null;
					String status = null;
					String detail = null;
					try {
						mapResponse = remoteAgent.syncInvokeRemoteMethod("stopappnode", mapRequestParams);
					} catch (Exception ex) {
						if (logger.isDebugEnabled()) {
							logger.debug(BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format(
									new Object[] { "stopappnode",
											agentName,
											ex.getMessage() }));
						}
						errors.addChild(ex);
						detail = ex.getMessage();
						status = AppNodeRuntimeStates.Unreachable.toString();
					}					
					if(mapResponse != null)
					{
						status = (String) mapResponse.get("status");
						detail = (String) mapResponse.get("message");
					}
					AppNodeRuntimeState anrs = new AppNodeRuntimeState();
					anrs.setDomain(originalDomainName);
					anrs.setAppspace(originalAppSpaceName);
					anrs.setState(status);
					anrs.setName(appNodeName);
					anrs.setAppNodeRuntimeConfigState(AppNodeRuntimeState.AppNodeRuntimeConfigStates.InSync);
					anrs.setDetails(new String[] {detail});
					appNode.setRuntimeStatus(anrs);
					return appNode;
				}
			};
			futureTasks.add(future);
		}
		long timeout = Long.parseLong(dataStoreProps.getProperty(REMOTE_REQUEST_TIMEOUT,DEFAULT_REMOTE_REQUEST_TIMEOUT));
		if (logger.isDebugEnabled()) {
			logger.debug("AppSpace will stop in {} seconds.", timeout / 1000);	
		}
		int stoppedNodes = 0;
		try {
			List<Future<ApplicationNode>> results =
			      service.invokeAll(futureTasks, timeout, TimeUnit.MILLISECONDS);
			for(Future<ApplicationNode> futureResult : results){
				try {
					ApplicationNode appNode = futureResult.get();
					if(appNode.getRuntimeStatus().equals(AppNodeRuntimeStates.Stopped) ||
							appNode.getRuntimeStatus().equals(AppNodeRuntimeStates.Unreachable) ||
							appNode.getRuntimeStatus().equals(AppNodeRuntimeStates.StartFailed))
							stoppedNodes ++;
				} catch (CancellationException e) {}
			}
		} catch (InterruptedException e) {
			// Interruption is logged, and the status is then computed from the count reached so
			// far.
			logger.error("Interrupted", e);
		} catch (ExecutionException e) {
			Exception be = new BaseException(new StringBuilder("Error stopping AppNodes in AppSpace ").
                    append(appspaceName).toString(), e);
			handleFailedNotification("stop", as, be, adminDataManager, stopper, 
					"appSpaceName", appspaceName, "domainName", domainName);
			throw be;
		} 
		
		if (errors.getChildCount() > 0 && logger.isDebugEnabled()) {
			Collection<Throwable> errorList = errors.getChildren();
			for (Throwable error : errorList) {
				logger.debug("Encountered error stopping AppNode", error);
			}
		}
		AppSpaceRuntimeStates status = null;
		// Nodes not counted as stopped hold the appspace up. With 3 nodes, 2 counted as stopped
		// and minNodes 1, notstopped is 1, so the status stays Running and the stop is reported as
		// failed. With all 3 counted, notstopped is 0, which is below 1, so the status is Stopped.
		int notstopped = (appNodes.size() - stoppedNodes);
		if( notstopped >= as.getMinNodes() ){
			status = AppSpaceRuntimeStates.Running;
		}
		else {
			status = AppSpaceRuntimeStates.Stopped;
		}
		as.setStatus(status.name());
		
		if(AppSpaceRuntimeStates.Stopped == status){
			if (stopper != null) {
				NotificationHandler.stopped(as, adminDataManager, "user", stopper.getName());
			} else {
				NotificationHandler.stopped(as, adminDataManager);		
			}
			if (logger.isInfoEnabled()) {
				logger.info(BW6_ADMIN_APPSPACE_STOPPED_SUCCESSFULLY.format(new Object[] { appspaceName, domainName }));
			}
		} else if (appNodes.size() == 0) {
			if (stopper != null) {
				NotificationHandler.stopped(as, adminDataManager, "user", stopper.getName());
			} else {
				NotificationHandler.stopped(as, adminDataManager);							
			}
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(new Object[] { appspaceName, domainName }));
			}
		} else {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_APPSPACE_STOP_FAILED.format(new Object[] { appspaceName, domainName }));
			}
			Exception be = new BaseException(
					BW6_ADMIN_APPSPACE_STOP_FAILED, new Object[] { appspaceName, domainName, status });
			handleFailedNotification("stop", as, be, adminDataManager, stopper, 
					"appSpaceName", appspaceName, "domainName", domainName);
			throw be;
		}
	}

	/**
	 * Deletes every appspace of a domain and carries on past failures. If any failed, one "delete"
	 * failure notification is raised against the domain itself, with a null data manager. A
	 * BaseException wrapping the collected errors is then thrown.
	 */
	public void deleteAllAppspace(String cliMemberName, String domainHome, 
			Domain domain, boolean isForceDelete, Principal remover, long timeoutToForceShutDown) throws Exception {
		Collection<AppSpace> appSpaces = domain.getAppspaces();
		ContainingException errors = new ContainingException();
		for (AppSpace appSpace : appSpaces) {
			try {
				deleteappspace(cliMemberName, appSpace, isForceDelete, remover, timeoutToForceShutDown);
			} catch (Exception ex) {
				errors.addChild(ex);
				if (logger.isDebugEnabled()) {
					logger.debug(ex.getMessage(), ex);
				}
			}
		}
		if (errors.getChildCount() > 0) {
			Exception ex = new BaseException(
					BW6_ADMIN_ALL_APPSPACE_FAILED_TO_DELETE,
					new Object[] { errors.getMessage() },
					errors);
			NotificationHandler.failed("delete", domain, ex, null,
					"memberName", cliMemberName,
					"domainName", domain.getName(), "force", isForceDelete);
			throw ex;
		}
	}

	/**
	 * Synchronized on the shared instance, so name-based deletes run one at a time, while the
	 * AppSpace overload below takes no lock. The data manager is built only on the not-found path,
	 * to send the failure notification.
	 */
	public synchronized void deleteappspace(String cliMemberName, String domainHomepath,
			String appspaceName, String domainName, boolean isForceDelete, Principal remover,
			long timeoutToForceShutDown) throws Exception {
		AppSpace as = getAppSpace(cliMemberName, appspaceName, domainName);
		if (as == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_APPSPACE_NOT_FOUND.format(new Object[] { appspaceName, domainName }));
			}
			Properties props = (Properties) dataStoreProps.clone();
			if (cliMemberName != null) {
				props.put("bw.agent.memberName", cliMemberName);
			}
			BWAdminDataManager adminDataManager = getAdminDataManager(props, "deleteappspace", appspaceName, domainName);
			Exception be = new AppspaceNotFoundException(BW6_ADMIN_APPSPACE_NOT_FOUND.format(
					new Object[] { appspaceName, domainName }));
			handleFailedNotification("delete", as, be, adminDataManager, remover, 
					"appSpaceName", appspaceName, "domainName", domainName);
			throw be;
		}
		deleteappspace(cliMemberName, as, isForceDelete, remover, timeoutToForceShutDown);
	}

	/**
	 * Deletes an appspace either by force or only when it is empty. Forced: every AppNode is
	 * deleted, the appspace is removed from each agent that still holds a config, and all failures
	 * are collected and thrown together after everything has been tried. Not forced: refused when
	 * the appspace spans more than one agent, or still has AppNodes or applications; otherwise it
	 * is removed from its one agent. Success sends a deleted notification carrying the force flag.
	 */
	public void deleteappspace(String cliMemberName, AppSpace appspace, boolean isForceDelete, Principal remover,
			long timeoutToForceShutDown) throws Exception {
		Properties props = (Properties) dataStoreProps.clone();
		if (cliMemberName != null) {
			props.put("bw.agent.memberName", cliMemberName);
		}
		BWAdminDataManager adminDataManager = getAdminDataManager(props, "deleteappspace", 
				appspace.getName(), appspace.getDomainName());

		//if app nodes were not populated, try to pull them back
		//as we are going to iterate them
		if(appspace.getAppNodes() == null || appspace.getAppNodes().isEmpty()) 
			appspace = getAppSpaceWithStatus(cliMemberName, appspace.getName(), appspace.getDomainName());
		
		if (isForceDelete) {
			if (logger.isInfoEnabled()) {
				logger
						.info(BW6_ADMIN_APPSPACE_FORCE_DELETE_INFO.format(new Object[] { appspace.getName() }));
			}
			ContainingException errors = new ContainingException(BW6_ADMIN_APPSPACE_DELETE_ERR);
			
			//delete every appnode of this appspace
			AppNodeLifecycleCommand appNodeLifeCycle = AppNodeLifecycleCommand.getInstance(props);
			
			// isForceDelete and timeoutToForceShutDown are forwarded to each deleteappnode call,
			// and a failure on one node does not stop the others.
			for(ApplicationNode appNode: appspace.getAppNodes())
				try {
					appNodeLifeCycle.deleteappnode(props, cliMemberName, appNode, isForceDelete, timeoutToForceShutDown, remover);
				} catch (Exception ex) {
					if (logger.isDebugEnabled()) {
						logger.debug("Delete AppNode failed for " + appNode.getName(), ex);
					}
					errors.addChild(ex);
				}
				
			// Read again from the datastore after node deletion, so the agent configs come from
			// current stored state rather than the object passed in.
			AppSpaceQuery asQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
				.withDomainName( appspace.getDomainName() )
				.withName( appspace.getName() )
				.withStatus(false).build();
			AppSpace remainingAppSpace = adminDataManager.getAppSpace(asQuery);			
			ArrayList<AppSpaceConfig> remainingAppSpaceConfigs = (ArrayList<AppSpaceConfig>) remainingAppSpace.getAppspaceConfigs();
			for (AppSpaceConfig appspaceConfig : remainingAppSpaceConfigs) {
				try {				
					removeappspace(props, appspace.getDomainName(), appspace, appspaceConfig, isForceDelete);
				} catch (Exception ex) {
					if (logger.isDebugEnabled()) {
						logger.debug(new StringBuilder("Error removing AppSpace ")
								.append(appspace.getName()).toString(), ex);
					}
					errors.addChild(ex);
				}
			}
			//handle case where one or more nodes could not be deleted
			if (errors.getChildren().size() > 0) {
				handleFailedNotification("delete", appspace, errors, adminDataManager, remover, 
						"appSpaceName", appspace.getName(), "domainName", appspace.getDomainName());
				throw errors;
			}
		} 
		else {
			// Checked in order: more than one agent, then remaining AppNodes, then applications.
			// The first match sends a failure notification and throws.
			if (appspace.getAppspaceConfigs().size() > 1) {
				if (logger.isInfoEnabled()) {
					logger.info(
							"The AppSpace is scaled across multiple BWAgents and cannot be deleted. Remove all AppNodes first.");
				}
				Exception be = new BaseException(
						BW6_ADMIN_APPSPACE_SCALED,
						new Object[] { appspace.getName() });
				handleFailedNotification("delete", appspace, be, adminDataManager, remover, 
						"appSpaceName", appspace.getName(), "domainName", appspace.getDomainName());
				throw be;
			}
			if (appspace.getAppNodes().size() > 0) {
				if(logger.isInfoEnabled()){
					logger.info("The AppSpace has AppNodes and cannot be deleted. Delete the AppNodes first and re-try.");
				}
				Exception be = new BaseException(
						BW6_ADMIN_APPSPACE_HAS_CHILDREN,
						new Object[] { appspace.getName() });
				handleFailedNotification("delete", appspace, be, adminDataManager, remover, 
						"appSpaceName", appspace.getName(), "domainName", appspace.getDomainName());
				throw be;
			}
			if (appspace.getApplications().size() > 0) {
				if(logger.isInfoEnabled()){
					logger.info("The AppSpace has Applications and cannot be deleted. Undeploy the Applications first and re-try.");
				}
				Exception be = new BaseException(
						BW6_ADMIN_APPSPACE_HAS_APPS,
						new Object[] { appspace.getName() });
				handleFailedNotification("delete", appspace, be, adminDataManager, remover, 
						"appSpaceName", appspace.getName(), "domainName", appspace.getDomainName());
				throw be;
			}
			ArrayList<AppSpaceConfig> appspaceconfigs = (ArrayList<AppSpaceConfig>) appspace.getAppspaceConfigs();
			// The check above allows at most one config, so get(0) takes the single agent hosting
			// the appspace.
			AppSpaceConfig config = appspaceconfigs.get(0);
			removeappspace(props, appspace.getDomainName(), appspace, config, isForceDelete);
		}
		
		// An appspace read without status has none, and it is reported as Unreachable in the
		// deleted notification.
		if (appspace.getStatus() == null) {
			appspace.setStatus(AppSpaceRuntimeStates.Unreachable.toString());
		}

		if (remover != null) {
			NotificationHandler.deleted(appspace, adminDataManager, isForceDelete, "user", remover.getName());
		} else {
			NotificationHandler.deleted(appspace, adminDataManager, isForceDelete);
		}
		if (logger.isInfoEnabled()) {
			logger.info(BW6_ADMIN_APPSPACE_DELETED_SUCCESSFULLY.format(
					new Object[] { appspace.getName(), appspace.getDomainName() }));
		}		
	}

	/**
	 * Sends removeappspace to the agent named by config, with deleteAppliation set to true. An
	 * unreachable agent becomes BW6_ADMIN_APPSPACE_FAILED_TO_DELETE with its message. Any other
	 * transport error becomes BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR, and a non-success response
	 * becomes FAILED_TO_DELETE with the response message. It sends no notification; its callers do
	 * that.
	 */
	private void removeappspace(Properties props, String domainName, AppSpace appspace, AppSpaceConfig config, boolean isForceDelete) throws BaseException {
		Map<String, Object> mapRequestParams = new HashMap<String, Object>();
		mapRequestParams.put("domainName", domainName);
		mapRequestParams.put("appSpaceName", appspace.getName());
		mapRequestParams.put("agentName", config.getAgentName());
		mapRequestParams.put("version", appspace.getVersion());
		mapRequestParams.put("isForce", isForceDelete);
		mapRequestParams.put("deleteAppliation", true);

		BWAdminClient remoteAgent = getRemoteClient(props);
		Map<String, Object> mapResponse = null;
		try {
			mapResponse = remoteAgent.syncInvokeRemoteMethod("removeappspace", mapRequestParams);
		} catch (BWAgentUnreachableException auex) {
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to execute remote command ", auex);
			}
			throw new BaseException(BW6_ADMIN_APPSPACE_FAILED_TO_DELETE,
					new Object[] { appspace.getName() , domainName, auex.getMessage()} );
		} catch (Exception ex) {
			throw new BaseException(BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR,
					new Object[] { "removeappspace", config.getAgentName(), ex.getMessage() }, ex);
		}

		String status = (String) mapResponse.get("status");
		String strResponseMessage = (String) mapResponse.get("message");

		if (!"success".equals(status)) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						BW6_ADMIN_APPSPACE_FAILED_TO_DELETE.format(
								new Object[] { appspace.getName(), domainName, strResponseMessage }));
			}
			throw new BaseException(
					BW6_ADMIN_APPSPACE_FAILED_TO_DELETE,
					new Object[] { appspace.getName(), domainName, strResponseMessage });
		}
	}

	/**
	 * True when getAppSpace finds the appspace; a lookup exception propagates rather than
	 * returning false.
	 */
	public boolean isAppSpaceExists(final String cliMemberName, String appspaceName, String domainName)
			throws Exception {
		AppSpace appspace = getAppSpace( cliMemberName, appspaceName, domainName);
		if (appspace != null) {
			return true;
		}
		return false;
	}

	/**
	 * Recomputes an appspace's status and running-node count in place, from the live status of
	 * each AppNode fetched in parallel through AppNodeLifecycleCommand.getAppNodeStatus. Nothing
	 * is persisted or notified; the caller reads the result from the object it passed. domainHome
	 * only appears in a debug message.
	 */
	public void updateAppSpaceStatus( final String cliMemberName, final AppSpace appspace, final String domainHome ) throws Exception{
		Properties props = (Properties) dataStoreProps.clone();
		if (cliMemberName != null) {
			props.put("bw.agent.memberName", cliMemberName);
		}
		
		Collection<Callable<ApplicationNode>> futureTasks =new ArrayList<Callable<ApplicationNode>>();
		Collection<ApplicationNode> appNodes = appspace.getAppNodes();
		int numberOfNodes = appNodes.size();
		if (numberOfNodes == 0) {
			if(logger.isDebugEnabled()){
				logger.debug(BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(new Object[] { appspace.getName(), domainHome }));
			}
			// No nodes: Degraded when at least one is required, Stopped when minNodes is 0. The
			// running count is left as it was.
			if( appspace.getMinNodes() > 0 ) 
				appspace.setStatus(AppSpaceRuntimeStates.Degraded.toString());
			else
				appspace.setStatus(AppSpaceRuntimeStates.Stopped.toString());
			return;
		}
		final AppNodeLifecycleCommand appNodeLifeCycle = AppNodeLifecycleCommand.getInstance(props);
		for (final ApplicationNode appNode : appNodes) {
			Callable<ApplicationNode> future = new Callable<ApplicationNode>() {
				@Override
				public ApplicationNode call() {
					AppNodeRuntimeState state = null;
					try {
						 // A BaseException is only logged, and the node keeps whatever runtime
						 // status it already had.
						 state = appNodeLifeCycle.getAppNodeStatus(props, cliMemberName, appNode, appNode.getDomainName());
						 appNode.setRuntimeStatus(state);
					} catch (BaseException e) {
						if (logger.isDebugEnabled()) {
							logger.debug(new StringBuilder("Cannot get the status of the AppNode [")
									.append(appNode).append("]").toString(), e);
						}
					}
					return appNode;
				}
			};
			futureTasks.add(future);
		}
		int runningNodes= 0;
		int stoppingNodes= 0;
		long timeout = Long.parseLong(dataStoreProps.getProperty(REMOTE_REQUEST_TIMEOUT,DEFAULT_REMOTE_REQUEST_TIMEOUT));
		try 
		{
			// Uses the same shared pool and the full request timeout, as start and stop do.
			List<Future<ApplicationNode>> results =	service.invokeAll(futureTasks, timeout, TimeUnit.MILLISECONDS);
			for(Future<ApplicationNode> futureResult : results)
			{
				ApplicationNode appNode = futureResult.get();
				if(  AppNodeRuntimeStates.Running.toString().equals(appNode.getRuntimeStatus().getState()) ||
					 AppNodeRuntimeStates.Impaired.toString().equals(appNode.getRuntimeStatus().getState()))
					runningNodes ++;
				if( AppNodeRuntimeStates.Stopping.toString().equals(appNode.getRuntimeStatus().getState()))
					stoppingNodes ++;
			}
		}catch (InterruptedException e) {
			if (logger.isDebugEnabled()) {
				logger.debug("AppSpace status could not be computed within {} seconds.", timeout);	
			}
		} catch (ExecutionException e) {
			throw new BaseException("Failed to obtain AppNode status", e);
		} 

		AppSpaceRuntimeStates status = null;
		// With minNodes 2 and 3 nodes: 2 running gives Running, and 1 running gives Degraded. No
		// node running with 2 Stopping gives Stopping; no node running with 1 Stopping gives
		// Stopped.
		if (runningNodes >= appspace.getMinNodes()) {
			status = AppSpaceRuntimeStates.Running;
		}
		else if ((numberOfNodes < appspace.getMinNodes()) || (runningNodes > 0 && runningNodes < appspace.getMinNodes()))
		{
			status = AppSpaceRuntimeStates.Degraded;
		}
		else{
			if( (runningNodes==0) && (stoppingNodes >= appspace.getMinNodes()) ){
				status = AppSpaceRuntimeStates.Stopping;
			}
			else
			status = AppSpaceRuntimeStates.Stopped;
		}
		appspace.setRunningAppNodeCount(runningNodes);
		appspace.setStatus(status.toString());
		}
	
	/**
	 * Stores a "config" entry in the datastore's command history, with status Success and exit
	 * code 0, rebuilding the CLI text from what was applied. A config file takes precedence over
	 * inline props, and with neither nothing is stored. For example, domain d1, appspace as1 and
	 * file c.props give "config -cf  -domain d1 -appspace as1 c.props"; the double space comes
	 * from the trailing space after -cf. Inline props add " key = value " per entry, in keySet
	 * order, which Properties does not sort.
	 */
	public void updateCommandHistory(String configfileName ,String appSpaceName, String domainName,
            Properties props,  String uname) throws Exception
	{
		ExecutedCommand command = null;
		Properties props2 = (Properties)dataStoreProps.clone();
		BWAdminDataManager adminDataManager = getAdminDataManager(props2, "configureappspace", appSpaceName, domainName);
		
		if(configfileName!=null)
		{
			StringBuilder cmd = new StringBuilder();
			cmd.append("config -cf ");
			if(domainName !=null)
			{
				cmd.append(" -domain "+domainName); 				
			}
			if(appSpaceName != null)
			{
				cmd.append(" -appspace "+appSpaceName);
			}
				cmd.append(" "+configfileName);
				
			command = new ExecutedCommand("config", cmd.toString(),"Success",0,new Date(),uname);
		}
		else if(props != null)
		{
			StringBuilder cmd = new StringBuilder();
			cmd.append("config -inline ");
			if(domainName !=null)
			{
				cmd.append(" -domain "+domainName); 				
			}
			if(appSpaceName != null)
			{
				cmd.append(" -appspace "+appSpaceName);
			}
			
			for(Object key : props.keySet())
			{
				cmd.append(" "+key +" "+"="+" "+props.get(key)+" ");
			}
				
			command = new ExecutedCommand("config", cmd.toString(),"Success",0,new Date(),uname);
		}
		if(command != null)
		{
			adminDataManager.createCommandHistory(command);
		}
	}
	
	@SneakyThrows
	public void configure(final String cliMemberName, final String appspaceName, final String domainName, String description, 
			Properties configProps, int minNodes, Principal cfgr, String configFile) throws BaseException {
		final Properties props = (Properties) dataStoreProps.clone();
		if (cliMemberName != null) {
			props.put("bw.agent.memberName", cliMemberName);
		}

		// Built from the unmodified dataStoreProps, without the member override.
		final ApplicationLifecycleCommand applicationLifecycle = ApplicationLifecycleCommand.getInstance(dataStoreProps);
		BWAdminDataManager adminDataManager = getAdminDataManager(props, "configureappspace", appspaceName, domainName);
		AppSpaceQuery query =
				AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
				.withDomainName(domainName)
				.withName(appspaceName)
				.withStatus(false)
				.build();
		AppSpace as = null;
		try {
			as = adminDataManager.getAppSpace(query);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appspaceName, domainName,
						ex.getMessage()));
			}
			BaseException be = new BaseException(BW6_ADMIN_ERROR_VERIFYING_ENTITY,
					new Object[] { appspaceName, domainName,
							ex.getMessage() }, ex);
			NotificationHandler.failed("update", as, be, adminDataManager, "appSpaceName", appspaceName,
					"configProps", configProps, "minNodes", minNodes, "description", description);
			throw be;
		}
		
		if (as == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						BW6_ADMIN_APPSPACE_NOT_FOUND.format(new Object[] { appspaceName, domainName }));
			}
			BaseException be = new AppspaceNotFoundException(new Object[] { appspaceName, domainName } );
			NotificationHandler.failed("update", as, be, adminDataManager, "appSpaceName", appspaceName,
					"configProps", configProps, "minNodes", minNodes, "description", description);
			throw be;
		}
		// Copy of the stored appspace properties, compared below to find which job-tuning settings
		// the new configProps changes.
		Map<String, Properties> spaceConfigs = as.getConfigMap();
		Properties spaceProps = spaceConfigs.get("appspace.config.ini.props");
		
		Properties configPropsExistingApp = new Properties();
		if(spaceProps != null){
			for(Object key :spaceProps.keySet()){
				String propKey = (String)key;
				String value = spaceProps.getProperty(propKey);
				configPropsExistingApp.put(propKey,value);
			}
		}
		
		// For each application, flow-limit and page-threshold keys are built as
		// "<property>.<appName>.<version>", and per component with ".<componentName>" added;
		// application orders at version 1.0 gives "<property>.orders.1.0". A key whose value fails
		// isValidJobTuningProperty is removed before comparing, so an invalid value counts as
		// deleted. Any changed key marks every instance of that application OutOfSync; failures
		// there are only logged.
		for (Application application : as.getApplications()) {
			if (configProps == null) {
				break;
			}
			
			String spaceNameAppname = application.getName()+"."+application.getVersion();
			String flowLimit = ApplicationPropertiesEnum.FLOWLIMIT.getProperty()+"."+spaceNameAppname;
			String pageThresholdValue = ApplicationPropertiesEnum.PAGETHRESHOLD.getProperty()+"."+spaceNameAppname;
			
			boolean updateAppInstances = false;
			if(configProps.containsKey(flowLimit)){
				boolean isValid = AppProprtiesUtil.isValidJobTuningProperty(configProps.getProperty(flowLimit));
				if(!isValid){
					configProps.remove(flowLimit);
				}
				if(isAppConfigPropsOutOfSync(configPropsExistingApp, configProps, flowLimit)){
					updateAppInstances = true;
				}
			}
			if(configProps.containsKey(pageThresholdValue)){
				boolean isValid = AppProprtiesUtil.isValidJobTuningProperty(configProps.getProperty(pageThresholdValue));
				if(!isValid){
					configProps.remove(pageThresholdValue);
				}
				if(isAppConfigPropsOutOfSync(configPropsExistingApp,configProps, pageThresholdValue)){
					updateAppInstances = true;
				}
			}
			
			for(BWComponent component:application.getComponents()){
				
			   String flowLimitComp = ApplicationPropertiesEnum.FLOWLIMIT.getProperty()+"."+spaceNameAppname+ "."+component.getName();
			   String pageThresholdCom = ApplicationPropertiesEnum.PAGETHRESHOLD.getProperty()+"."+spaceNameAppname+ "."+component.getName();
				
			   
			   if(configProps.containsKey(flowLimitComp)){

				   boolean isValid = AppProprtiesUtil.isValidJobTuningProperty(configProps.getProperty(flowLimitComp));
				   if(!isValid){
					   	configProps.remove(flowLimitComp);
					}
					if(isAppConfigPropsOutOfSync(configPropsExistingApp, configProps, flowLimitComp)){
							updateAppInstances = true;
				    }
				}
				if(configProps.containsKey(pageThresholdCom)){
					boolean isValid1 = AppProprtiesUtil.isValidJobTuningProperty(configProps.getProperty(pageThresholdCom));
					if(!isValid1){
						configProps.remove(pageThresholdCom);
					}
					if(isAppConfigPropsOutOfSync(configPropsExistingApp, configProps, pageThresholdCom)){
						updateAppInstances = true;
					}
				}		
			}
			
			if(updateAppInstances){
				for(AppInstance instance : application.getAppInstances()){
					try {
						applicationLifecycle.updateAppConfigState(application.getDomainName(), 
								application.getAppSpaceName(), instance.getAppNodeName(), 
								application.getName(), 
								application.getVersion(), ApplicationRuntimeState.ApplicationConfigurationStates.OutOfSync.name(), adminDataManager);						
					} catch (Exception ex) {
						if (logger.isDebugEnabled()) {
							logger.debug(BW6_ADMIN_FAILED_TO_UPDATE_CONFIG_STATE_OF_APPINSTANCE.format(application.getName(), ex));
						}
					}
				}
			}
		}	
			
		boolean minNodesUpdated = false;
		boolean descUpdated = false;
		boolean configUpdatedFor = false;
		byte[] contents = null;
		// Serialized with Properties.store under the comment "configProps". The same bytes are
		// stored as the appspace configuration and sent as configData to each agent.
		if (configProps != null) {
			// Set the property file contents
			try (ByteArrayOutputStream baos = new ByteArrayOutputStream();) {
				configProps.store(baos, "configProps");
				contents = baos.toByteArray();
			} catch (Exception e) {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("Error reading content of").append(" ").append(configProps).toString(), e);
				}
				BaseException be = new BaseException(e.getMessage());
				NotificationHandler.failed("update", as, be, adminDataManager, "configProps", configProps,
						"minNodes", minNodes, "description", description);
				throw be;
			}
			as.setConfiguration(contents);
			configUpdatedFor = true;
		}
		// minNodes changes only when positive and different, so passing 0 or a negative value
		// keeps the stored value.
		if (minNodes != as.getMinNodes() && minNodes > 0) {
			as.setMinNodes(minNodes);
			minNodesUpdated = true;
		}
		if (description != null && !description.equals(as.getDescription())) {
			as.setDescription(description);;
			descUpdated = true;
		}
		
		try {
			// Saved before any agent is contacted, so a later agent failure leaves the datastore
			// already holding the new values, with the failing agents marked OutOfSync.
			adminDataManager.updateAppSpace(query, as);
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_APPSPACE_UPDATE_FAILED.format(as.getName(), e.getMessage()),e);
			}
			BaseException be = new BaseException(
									BW6_ADMIN_APPSPACE_UPDATE_FAILED, new Object[] { as.getName(), e.getMessage() }, e);
			NotificationHandler.failed("update", as, be, adminDataManager, "configProps", configProps,
					"minNodes", minNodes, "description", description);
			throw be;
		}
		
		// configUpdatedFor is set whenever configProps is non-null, so this branch runs exactly
		// when configuration was supplied. The else branch covers changes to minNodes or the
		// description only; those are stored but not sent to agents.
		if (configProps != null && configUpdatedFor) {
			BWAdminClient remoteAgent = getRemoteClient(props);
			Collection<AppSpaceConfig> machinesList = as.getAppspaceConfigs();	
			ContainingException errors = new ContainingException(BW6_ADMIN_MULTI_APPSPACE_CONFIG_FAILED);
			Collection<String> errorResponses = new ArrayList<String>();
			for (AppSpaceConfig appspaceConfig : machinesList) {
				Map<String, Object> mapResponse = null;
				Map<String, Object> mapRequestParams = new HashMap<String, Object>();
				mapRequestParams.put("domainName", as.getDomainName());
				mapRequestParams.put("appSpaceName", as.getName());
				mapRequestParams.put("agentName", appspaceConfig.getAgentName());
				mapRequestParams.put("configData", contents);
				try {
					mapResponse = remoteAgent
							.syncInvokeRemoteMethod("configureappspace", mapRequestParams);
				} catch (Exception ex) {		
					// A transport failure is collected, the agent's config is saved as OutOfSync,
					// and the loop moves on. A failure while saving that state is only logged.
					errors.addChild(ex);
					appspaceConfig.setConfigStatus( AppSpaceConfig.AppSpaceConfigStatus.OutOfSync );
					try{
					adminDataManager.updateAppSpaceConfig( AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
						.withDomainName(as.getDomainName())
						.withName(as.getName())
						.withAgentName(appspaceConfig.getAgentName())
						.build(), appspaceConfig );
					}catch(Exception e){
						logger.error(BW6_ADMIN_APPSPACE_UPDATE_FAILED.format(as.getName(), e.getMessage()), e);
					}
					continue;
				}
				if(mapResponse != null)
				{
					String status = (String) mapResponse.get("status");
					String strResponseMessage = (String) mapResponse.get("message");
					// Non-success responses are collected as message strings, apart from transport
					// errors, and the agent is also saved as OutOfSync.
					if (!"success".equals(status)) {
						errorResponses.add(strResponseMessage);
						appspaceConfig.setConfigStatus( AppSpaceConfig.AppSpaceConfigStatus.OutOfSync );
						try{
							adminDataManager.updateAppSpaceConfig( AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
								.withDomainName(as.getDomainName())
								.withName(as.getName())
								.withAgentName(appspaceConfig.getAgentName())
								.build(), appspaceConfig );
							}catch(Exception e){
								logger.error(BW6_ADMIN_APPSPACE_UPDATE_FAILED.format(as.getName(), e.getMessage()), e);
							}
						continue;
					}
					else {
						appspaceConfig.setConfigStatus( AppSpaceConfig.AppSpaceConfigStatus.InSync );
						try{
							adminDataManager.updateAppSpaceConfig( AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
								.withDomainName(as.getDomainName())
								.withName(as.getName())
								.withAgentName(appspaceConfig.getAgentName())
								.build(), appspaceConfig );
							}catch(Exception e){
								logger.error(BW6_ADMIN_APPSPACE_UPDATE_FAILED.format(as.getName(), e.getMessage()), e);
							}
					}
				}
			}
			for (Throwable error : errors.getChildren()) {
				if (logger.isDebugEnabled()) {
					logger.debug(BW6_ADMIN_APPSPACE_CONFIG_FAILED.format(as.getName(), as.getDomainName(), error.getMessage()), error);
				}
			}
			for (String error : errorResponses) {
				if (logger.isInfoEnabled()) {
					logger.info(BW6_ADMIN_APPSPACE_CONFIG_FAILED.format(as.getName(), as.getDomainName(), error));
				}
			}
			// Either kind of failure fails the whole call, but only after every agent was tried
			// and its sync state saved.
			if (errors.getChildCount() > 0 || errorResponses.size() > 0) {
				BaseException be = new BaseException(BW6_ADMIN_APPSPACE_CONFIG_FAILED, new Object[] {
						as.getName(), as.getDomainName(), errors.getMessage()
						});
				NotificationHandler.failed("update", as, be, adminDataManager,
						"configProps", configProps, "minNodes", minNodes,
						"description", description);
				throw be;
			}
			// Notification args are key/value pairs. minNodes and description are also put into
			// configProps, so they appear in the history text and inside the "properties" value
			// already in args, because both refer to the same object.
			ArrayList<Object> args = new ArrayList<Object>();
			if (configUpdatedFor) {
				args.add("properties");
				args.add(configProps);
			}
			if (minNodesUpdated) {
				args.add("minNodes");
				args.add(minNodes);
				configProps.put("minNodes", minNodes);
			}
			if (descUpdated) {
				args.add("description");
				args.add(description);	
				configProps.put("description", description);
			}
			args.add("action");
			args.add("config");
			if (cfgr != null) {
				args.add("user");
				args.add(cfgr.getName());
			}
			// A history failure is logged at debug level and does not fail the configure.
			try
			{
				if(configFile != null)
				{
					updateCommandHistory(configFile, appspaceName,domainName,null, cfgr != null ? cfgr.getName() : null);
				}	
				else
				{					
					updateCommandHistory(null, appspaceName,domainName,configProps,cfgr != null ? cfgr.getName() : null);					
				}	
			}catch(Exception e)
			{
				logger.debug(e.getMessage());
			}
			NotificationHandler.updated(as, adminDataManager, args.toArray());
			if (logger.isInfoEnabled()) {
				logger.info(BW6_ADMIN_APPSPACE_CONFIG_SUCCESSFULLY.format(as.getName(), as.getDomainName()));						
			}
		}else {
			ArrayList<Object> args = new ArrayList<Object>();
			if (configUpdatedFor) {
				args.add("properties");
				args.add(configProps);
			}
			if (minNodesUpdated) {
				args.add("minNodes");
				args.add(minNodes);
			}
			if (descUpdated) {
				args.add("description");
				args.add(description);				
			}
			args.add("action");
			args.add("config");
			if (cfgr != null) {
				args.add("user");
				args.add(cfgr.getName());				
			}
			NotificationHandler.updated(as, adminDataManager, args.toArray());
		}
	}

	/**
	 * True when property is in exactly one of the two sets, or in both with different string
	 * values. With stored {k=5}, new {k=5} gives false while {k=6} or {} gives true; with stored
	 * {}, new {k=5} gives true. A null spaceProps always gives false.
	 */
	private boolean isAppConfigPropsOutOfSync(Properties spaceProps, Properties configProps, String property) {
		if(spaceProps != null){
			if(	(spaceProps.containsKey(property) && !configProps.containsKey(property)) 
						|| (!spaceProps.containsKey(property) && configProps.containsKey(property))
						|| (spaceProps.containsKey(property) && configProps.containsKey(property) 
							  && !configProps.getProperty(property).equals(spaceProps.getProperty(property)))){
 				return true;
 			}
		}
		return false;
	}

	/**
	 * Loads configuration from configFile when one is given. Otherwise it re-reads the appspace's
	 * stored "appspace.config.ini.props", so the main configure sends the current configuration to
	 * every agent again, along with any change to minNodes or the description. If the stored map
	 * lacks that entry, configProps becomes null and nothing is sent. A missing appspace here
	 * becomes BW6_ADMIN_APPSPACE_CONFIG_FAILED.
	 */
	public void configure(String cliMemberName, String appspaceName, String domainName, String description, String configFile,
			int minNodes, Principal cfgr) throws BaseException {
		Properties configProps = new Properties();
		if (configFile != null) {
			configProps = validateConfigFile(configFile);
		} else {
			AppSpace appspace = null;
			try {
				appspace = getAppSpace(null, appspaceName, domainName);
				if (appspace == null){
					throw new Exception("AppSpace not found");
				}
				Map<String, Properties> configMap = appspace.getConfigMap();
				if(configMap != null){
					configProps = configMap.get("appspace.config.ini.props");
				}
			} catch (Exception ex) {
				if (logger.isDebugEnabled()){
					logger.debug(BW6_ADMIN_APPSPACE_CONFIG_FAILED.format(appspaceName, domainName, ex.getMessage()));
				}
				BaseException be = new BaseException(BW6_ADMIN_APPSPACE_CONFIG_FAILED, new Object[] { appspaceName, domainName, ex.getMessage()});					
				throw be;
			}
		}
		configure(cliMemberName, appspaceName, domainName, description, configProps, minNodes, cfgr, configFile);
	}

	/**
	 * Returns the stored config map of an appspace, the map from which callers read
	 * "appspace.config.ini.props". An unknown appspace throws AppspaceNotFoundException.
	 */
	public Map<String, Properties> exportConfiguration(String cliMemberName, String appspaceName, String domainName) throws Exception {
		// Get the entire appspace config
		Properties props = (Properties) dataStoreProps.clone();
		AppSpace space = null;
		if (cliMemberName != null) {
			props.put("bw.agent.memberName", cliMemberName);
		}
		BWAdminDataManager adminDataManager = getAdminDataManager(props, "export", appspaceName, domainName);
		try {
			AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
			builder.withDomainName(domainName)
					.withName(appspaceName);
			space = adminDataManager.getAppSpace( builder.build() );
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(domainName, e.getMessage()));
			}
			throw new BaseException(
					BW6_ADMIN_ERROR_VERIFYING_ENTITY,
					new Object[] { domainName, e.getMessage() }, e);
		}
		if (space == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_APPSPACE_NOT_FOUND.format(new Object[] { appspaceName, domainName }));
			}
			throw new AppspaceNotFoundException(new Object[] { appspaceName, domainName });
		}
		Map<String, Properties> configMap = space.getConfigMap(); 
		return configMap;
	}
	
	/**
	 * Re-creates an appspace on an agent from a stored AppSpace, then restores each application's
	 * instance configuration on that agent. It sends no notifications. Transport failures are
	 * rethrown as they are, and a non-success response becomes
	 * BW6_ADMIN_APPSPACE_FAILED_TO_CREATE. Application restores carry on past failures; their
	 * messages are joined with no separator into one BW6_ADMIN_RESTORE_APP_INSTANCE_FAILED.
	 */
	public void restoreAppSpace(String cliMemberName, AppSpace appSpace, String agentName, Principal creator) throws Exception {
		BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
		Map<String, Object> mapRequestParams = new HashMap<String, Object>();
		mapRequestParams.put("domainName", appSpace.getDomainName());
		mapRequestParams.put("appSpaceName", appSpace.getName());
		mapRequestParams.put("agentName", agentName);
		mapRequestParams.put("version", SetupUtils.normalizeVersion(appSpace.getVersion()));
		if (appSpace.getConfiguration() != null) {
			mapRequestParams.put("configuration", appSpace.getConfiguration());
		}
		mapRequestParams.put("action", "restore");
		
		Map<String, Object> mapResponse = null;
		try {
			mapResponse = remoteAgent
					.syncInvokeRemoteMethod(
							"addappspace", mapRequestParams);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format(new Object[] { "addappspace",
						agentName, ex.getMessage() }));
			}
			throw ex;
		}
		String status = (String) mapResponse.get("status");
		String strResponseMessage = (String) mapResponse.get("message");
		if (!"success".equals(status)) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Failed to create AppSpace ").append("[").append(appSpace.getName())
						.append("] in Domain [").append(appSpace.getDomainName()).append("]")
						.append(BW6_ADMIN_APPSPACE_FAILED_TO_CREATE.format(new Object[] { strResponseMessage }))
						.toString());
			}
			throw new BaseException(BW6_ADMIN_APPSPACE_FAILED_TO_CREATE, new Object[] { strResponseMessage });
		}
		if (logger.isDebugEnabled()) {
			logger.debug(BW6_ADMIN_APPSPACE_CREATED_SUCCESSFULLY.format(new Object[] { appSpace.getName(), appSpace.getDomainName() }));
		}
		
		ApplicationLifecycleCommand aplc = ApplicationLifecycleCommand.getInstance(dataStoreProps);
		boolean restoreAppInstances = true;
		StringBuffer respMessage = new StringBuffer();
		for (Application app : appSpace.getApplications()) {
			try {
				aplc.restoreAppInstanceConfig(app, agentName);				
			} catch (Exception ex) {
				restoreAppInstances = false;
				respMessage.append(ex.getMessage());
			}
		}
		if (!restoreAppInstances) {
			throw new BaseException(BW6_ADMIN_RESTORE_APP_INSTANCE_FAILED, new Object[] {respMessage.toString()} );
		}
	}
	
	/**
	 * Appends CLI commands to output that recreate the appspace. The create command comes first,
	 * then a config command when stored properties exist, then the commands for each AppNode and
	 * each application from their lifecycle commands. Along the way, the TRA files of every agent
	 * are written under destFolder. isScript is only passed on to the node and application
	 * exporters.
	 */
	public void exportAppSpace(AppSpace appSpace, Path destFolder, StringBuilder output, boolean isScript) throws Exception {
		String cmd = CreateCommandBuilder.newCmd().entity("appspace")
										   .name(appSpace.getName())
										   .comment(new StringBuilder("AppSpace ").append(appSpace.getName()).toString())
										   .description(appSpace.getDescription())
										   .domain(appSpace.getDomainName())
										   .minNodes(appSpace.getMinNodes())
										   .build();
		output.append(cmd).append("\n");

		//retrieve the global appspace config ini props and build config command
		Properties config = appSpace.getConfigMap().get("appspace.config.ini.props");
		if (config != null && !config.isEmpty()) {
			cmd = ConfigCommandBuilder.newCmd().entity("appspace")
											   .name(appSpace.getName())
											   .comment(new StringBuilder("Configure AppSpace ").append(appSpace.getName()).toString())
											   .properties(config)
											   .domain(appSpace.getDomainName())
											   .build();
			output.append(cmd);
		}
		
		// The newline is appended even when no config command was written.
		output.append("\n");
		exportTRAFiles(appSpace, destFolder);

		if (appSpace.getAppNodes() != null) {
			AppNodeLifecycleCommand anlc = AppNodeLifecycleCommand.getInstance(dataStoreProps);
			for (ApplicationNode appNode : appSpace.getAppNodes()) {
				anlc.exportAppNode(appNode, destFolder, output, isScript);
			}
		}

		if (appSpace.getApplications() != null) {
			ApplicationLifecycleCommand alc = ApplicationLifecycleCommand.getInstance(dataStoreProps);
			for (Application app : appSpace.getApplications()) {
				alc.exportApplication(app, destFolder, output, isScript);
			}
		}
	}

	/**
	 * Fetches the appspace TRA file from each agent hosting it and writes it to
	 * destFolder/appspaces/<appspace>/<agent>/bwappnode-<appspace>.tra, creating directories as
	 * needed; appspace as1 on agent a1 gives appspaces/as1/a1/bwappnode-as1.tra. Every failure,
	 * for one agent or overall, is logged and not thrown, so the export carries on.
	 */
	private void exportTRAFiles(AppSpace appSpace, Path destFolder) {
		String trafilename = String.format("bwappnode-%s.tra", appSpace.getName());
		try {			
			BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
			Map<String, Object> mapResponse = null;
			Map<String, Object> mapRequestParams = null;
			for (AppSpaceConfig asconfig: appSpace.getAppspaceConfigs()) {
				mapRequestParams = new HashMap<String, Object>();
				mapRequestParams.put("domainName", appSpace.getDomainName());
				mapRequestParams.put("appSpaceName", appSpace.getName());
				mapRequestParams.put("agentName", asconfig.getAgentName());
				mapRequestParams.put("version", appSpace.getVersion());				
				try {
					mapResponse = remoteAgent.syncInvokeRemoteMethod("getappspacetrafile", mapRequestParams);
				} catch (Exception ex) {
					logger.error(BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format(new Object[] {
							"getappspacetrafile",
							asconfig.getAgentName(), ex.getMessage() }), ex);
					continue;
				}
				String status = (String) mapResponse.get("status");
				String strResponseMessage = (String) mapResponse.get("message");
				if (!"success".equals(status)) {
					logger.error(BW6_ADMIN_APPSPACE_GET_TRA_ERROR.format(new Object[] {
							asconfig.getAgentName(),
							strResponseMessage }));
					continue;
				}
				byte[] content = (byte[]) mapResponse.get("content");
				Path destfile = destFolder.resolve("appspaces").resolve(appSpace.getName()).
						resolve(asconfig.getAgentName()).resolve(trafilename);
				try {
					Files.createDirectories(destfile.getParent());
					// With no open options, Files.write creates the file or truncates an existing
					// one, so a repeated export overwrites earlier TRA files.
					Files.write(destfile, content);
				} catch (IOException ie) {
					logger.error(BW6_ADMIN_APPSPACE_WRITE_TRA_ERROR.format(new Object[] {
							destfile, ie.getMessage()} ), ie);
				}		
			}			
		} catch (Exception e) {
			logger.error(BW6_INFR_ERROR_FORMAT.format(new Object[] {
					"Failed to export TRA file"}), e);
		}		
	}
	
	/**
	 * Wraps a factory failure. The details, including the operation and names, go only to the
	 * error log, while the thrown BaseException carries the general UI message and the cause.
	 */
	private BWAdminDataManager getAdminDataManager(Properties dsProps, String operation, String appSpaceName, String domainName)
			throws BaseException {
		BWAdminDataManager adminDataManager = null;
		try {
			adminDataManager = BWAdminDataManagerFactory.getInstance(dsProps);
		} catch (Exception e) {
			logger.error(BW6_ADMIN_DATASTORE_INIT_ERROR
					.format(new Object[] { operation, appSpaceName, domainName, e.getMessage()}), e);
			throw new BaseException(BW6_ADMIN_DATAMANAGER_INIT_ERROR_GENERAL_UI, e);
		}
		return adminDataManager;
	}
	
	/**
	 * Logs a transport setup failure and rethrows it as BaseException with the message only, not
	 * the cause.
	 */
	private BWAdminClient getRemoteClient(Properties dsProps) throws BaseException {
		BWAdminClient remoteclient = null;
		try {
			remoteclient = BWAdminClientFactory.getInstance(dsProps);
		} catch (Exception e) {
			logger.error(BW6_ADMIN_TRANSPORT_INIT_ERROR.format(new Object[] {e.getMessage()}), e);
			throw new BaseException(BW6_ADMIN_TRANSPORT_INIT_ERROR, new Object[] {e.getMessage()} );
		}
		return remoteclient;
	}
	
	/**
	 * Loads a properties file. It is rejected with BW6_ADMIN_FILE_NOT_FOUND when missing or
	 * unreadable, and with BW6_ADMIN_CFG_INVALID when loading fails.
	 */
	private Properties validateConfigFile(String confFile) throws BaseException {
		Path confPath = Paths.get(confFile);
		if (!Files.exists(confPath) || !Files.isReadable(confPath)) {
			throw new BaseException(BW6_ADMIN_FILE_NOT_FOUND, new Object[] {confPath});
		}
		Properties configProps = null;
		try (FileInputStream fis = new FileInputStream(confPath.toFile())) {
			configProps = new Properties();
			configProps.load(fis);
		} catch (Exception e) {
			throw new BaseException(BW6_ADMIN_CFG_INVALID, 
					new Object [] {confPath}, e);
		}
		return configProps;
	}
	
	/**
	 * Returns this agent's config for the appspace as the data manager gives it. Lookup errors are
	 * logged and rethrown as BaseException without the cause.
	 */
	public AppSpaceConfig getAppspaceConfig(final AppSpace appspace, String agentName) throws BaseException {
		AppSpaceConfig appSpaceConfig = null;
		Properties props = (Properties) dataStoreProps.clone(); 	
		BWAdminDataManager adminDataManager = getAdminDataManager(props, "getAppspaceConfig", appspace.getName(), appspace.getDomainName());
		try {
			appSpaceConfig = adminDataManager.getAppSpaceConfig(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
					.withDomainName(appspace.getDomainName()).withName(appspace.getName()).withAgentName(agentName).build());
			return appSpaceConfig;
		} catch (Exception e) {
			logger.error(BW6_ADMIN_APPSPACE_GET_CONFIG_FAILED.format(appspace.getName(), e.getMessage()));
			throw new BaseException(BW6_ADMIN_APPSPACE_GET_CONFIG_FAILED
					, new Object[] {appspace.getName(), e.getMessage()});
		}
	}
	
	/**
	 * Puts "user" and the principal's name in front of the key/value args: args ("agentName",
	 * "a1") with a principal named p become ("user", "p", "agentName", "a1"). Without a principal
	 * the args pass through unchanged.
	 */
	private void handleFailedNotification(String action, AppSpace as,
			Exception be, BWAdminDataManager adminDataManager,
			Principal principal, Object...args) {
		if (principal != null) {
			Object[] params = new Object[args.length + 2];
			params[0] = "user";
			params[1] = principal.getName();
			System.arraycopy(args, 0, params, 2, args.length);
			NotificationHandler.failed(action, as, be, adminDataManager, params);
		} else {
			NotificationHandler.failed(action, as, be, adminDataManager, args);
		}
	}
}
