/*
 * Manages AppNodes for the admin layer: creating, starting, stopping, deleting, configuring,
 * restoring and exporting them, plus console, debug port, stats, tracing and audit switches.
 * Nearly every public operation follows one path: it gets a BWAdminDataManager from the
 * Properties, looks up the AppNode record, fills a request map with string keys, and calls the
 * node's agent through BWAdminClient.syncInvokeRemoteMethod. The reply map is judged by its
 * "status" and "message" entries, and outcomes are recorded through NotificationHandler calls such
 * as created, started, stopped, deleted, updated and failed. A single shared instance holds the
 * Properties given on first use. Some methods work on a clone of those Properties, while others
 * write "bw.agent.memberName" straight into the Properties object their caller passes.
 */
package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.bw.thor.management.transport.BWAdminClientFactory;
import com.tibco.neo.exception.BaseException;
import java.util.List;
import com.tibco.neo.exception.ContainingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.domain.exceptions.AppNodeNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.AppspaceNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.BW6EntityException;
import com.tibco.bw.thor.management.domain.exceptions.DomainNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.DuplicateAppNodeException;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import java.security.Principal;
import java.util.Collection;
import com.tibco.bw.thor.management.domain.exceptions.BWAgentUnreachableException;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.domain.ExecutedCommand;
import com.tibco.bw.thor.management.model.node.BWEngineInfo;
import java.util.Date;
import com.tibco.bw.thor.management.common.AppProprtiesUtil;
import com.tibco.bw.thor.management.common.ApplicationPropertiesEnum;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.BWComponent;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import com.tibco.bw.thor.management.common.ConfigCommandBuilder;
import com.tibco.bw.thor.management.common.CreateCommandBuilder;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import com.tibco.bw.thor.management.common.ConverterUtil;

/**
 * Singleton reached through getInstance, with no locking beyond creation. Methods that take their
 * own Properties argument use it for the datastore and the agent client. configure,
 * restoreAppNode, updateAppNodePorts, the export helpers, updateCommandHistory, the stats methods
 * and the start timeout use the stored dataStoreProps field instead.
 */
public class AppNodeLifecycleCommand {

    /**
     * Created at most once, under the class lock in getInstance. Stays null until getInstance
     * receives a non-null Properties.
     */
    private static AppNodeLifecycleCommand INSTANCE;
    /**
     * The Properties object passed to the first getInstance call, held by reference. Methods that
     * need a member-name override clone it before writing to it.
     */
    private final Properties dataStoreProps;
    private final Logger logger;
    /**
     * Notify timeout in milliseconds, converted from a number of seconds.
     */
    private final long notifyTimeout;
    /**
     * Sent as "logbackAppenderFlag" with the stats enable, disable and enablement requests.
     */
    private boolean logbackAppenderFlag;

    /**
     * Property name for the remote request timeout.
     */
    public static final String REMOTE_REQUEST_TIMEOUT = "bw.agent.technology.requestTimeout";
    /**
     * Kept as a string so it can be the default argument of Properties.getProperty for
     * REMOTE_REQUEST_TIMEOUT.
     */
    private static final String DEFAULT_REMOTE_REQUEST_TIMEOUT = "60000"; //60sec
    /**
     * Start timeout in milliseconds. getStartAppNodeTimeout uses the same 60000 as a literal when
     * no request timeout is configured.
     */
    private static final long DEFAULT_START_APPNODE_REQUEST_TIMEOUT = 60000L;

    /**
     * The notify timeout comes from the given Properties first, then from the JVM system property
     * of the same name, and finally defaults to "60". A value of "90" gives a notifyTimeout of
     * 90000. A non-numeric value makes Long.parseLong throw, so construction fails and no instance
     * is stored.
     */
    private AppNodeLifecycleCommand(Properties persistenceProps) {
        this.logger = LoggerFactory.getLogger(AppNodeLifecycleCommand.class.getName());
        this.dataStoreProps = persistenceProps;
        String timeout = persistenceProps.getProperty("bw.agent.appnode.status.notify.timeout");
        if(timeout == null) {
            timeout = System.getProperty("bw.agent.appnode.status.notify.timeout", "60");
        }
        this.notifyTimeout = Long.parseLong(timeout) * 1000;
        // Boolean.parseBoolean returns true only for "true", in any case. A missing key falls back
        // to "false", and any other text also gives false.
        this.logbackAppenderFlag = Boolean.parseBoolean(persistenceProps.getProperty("bw.agent.technology.logbackappender", "false"));
    }

    /**
     * Later arguments are ignored once the instance exists. A call with null before any instance
     * exists returns null, and a later non-null call still creates the instance.
     */
    public static AppNodeLifecycleCommand getInstance(Properties persistenceProps) {
        synchronized(AppNodeLifecycleCommand.class) {
            if(persistenceProps != null && INSTANCE == null) {
                INSTANCE = new AppNodeLifecycleCommand(persistenceProps);
            }
            return INSTANCE;
        }
    }

    
    /**
     * Runs a console command on a stored AppNode through its agent and returns the text the agent
     * puts under "osgicommand". Steps run in a fixed order: admin-mode check, member override,
     * client creation, data manager, node lookup, remote call, status check. A failure at any step
     * becomes a BaseException carrying the cause where one exists, and no notifications are sent.
     */
    public String executeOsgiCommand( String command, Properties dataStoreProps, String memberName, String appNodeName, String appSpaceName, String domainName ) throws BaseException {
        String semanticOperation = "executeosgicommand";
        String osgiCommandResult = null;

        // The admin mode is checked first, so an unsupported mode fails before the member override
        // is written and before the datastore or agent is touched.
        String adminMode = (String) dataStoreProps.get("bw.admin.mode");
        if (SetupUtils.isSupportedAdminMode(adminMode) == false) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_UNSUPPORTED_ADMIN_MODE, new Object[] { adminMode });
        }

        // The member name is written into the caller's Properties object, not a copy, so it stays
        // there for later calls that reuse the same object. It is set before
        // BWAdminClientFactory.getInstance reads these Properties.
        if (memberName != null) {
            dataStoreProps.put("bw.agent.memberName", memberName);
        }

        BWAdminClient remoteAgent;
        try {
            // If the client cannot be created, the error is wrapped as a transport init error with
            // its cause and message.
            remoteAgent = BWAdminClientFactory.getInstance(dataStoreProps);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR.format(ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR, new Object[] { ex.getMessage() }, ex);
        }

        // getAdminDataManager throws its own BaseException when the factory fails. The operation
        // name and the node and domain names only feed its log line.
        BWAdminDataManager adm = getAdminDataManager(dataStoreProps, semanticOperation, appNodeName, domainName);

        ApplicationNode appNode = null;
        try {
            AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
            builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);
            // Lookup by domain, AppSpace and node name. A null result means no matching record and
            // is handled below, separately from lookup errors.
            appNode = adm.getAppNodeIgnoreCase(builder.build());
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appNodeName, domainName, ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[] { appNodeName, domainName, ex.getMessage() }, ex);
        }

        // A missing node becomes a plain BaseException with APPNODE_NOT_FOUND here, not the
        // AppNodeNotFoundException that the start, stop and delete paths throw.
        if (appNode == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] { appNodeName, appSpaceName, domainName });
        }

        // Get the information required to invoke the remote method from the appnode
        String agentName = appNode.getAgentName();
        // The node identity is taken from the stored record, not from the arguments, so the agent
        // sees the names as they are stored. The stored HTTP port and the raw command text go
        // along with it.
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("domainName", appNode.getDomainName());
        request.put("appSpaceName", appNode.getAppSpaceName());
        request.put("agentName", agentName);
        request.put("serverName", appNode.getName());
        request.put("httpPort", appNode.getHttpPort());
        request.put("command", command);

        Map<String, Object> response = null;
        try {
            // The remote operation name is semanticOperation, the same "executeosgicommand" string
            // that was passed to the data manager setup.
            response = remoteAgent.syncInvokeRemoteMethod(semanticOperation, request);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format("getthreaddump", agentName, ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR, new Object[] { "getthreaddump", agentName,
                    ex.getMessage() }, ex);
        }

        String status = (String) response.get("status");
        String message = (String) response.get("message");
        // The result is read before the status check but only returned after it. It may be null
        // even on success, and it is returned as is.
        osgiCommandResult = (String) response.get("osgicommand");

        // The comparison is case-sensitive and null-safe. A missing status counts as failure, and
        // the agent's message becomes the exception argument.
        if ("success".equals(status) == false) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_REASON, new Object[] { message });
        }
        return osgiCommandResult;
    }

    /**
     * Follows the same sequence as executeOsgiCommand without a command argument. The agent
     * operation is "getappnodethreaddump", while "getthreaddump" is only the action name used for
     * data manager setup, log text and the error arguments. The dump is read from the "threadDump"
     * reply entry.
     */
    public String getThreadDump(Properties dataStoreProps, String memberName, String appNodeName, String appSpaceName, String domainName) throws BaseException {
        String semanticOperation = "getthreaddump";
        String threadDump = null;

        String adminMode = (String) dataStoreProps.get("bw.admin.mode");
        if (SetupUtils.isSupportedAdminMode(adminMode) == false) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_UNSUPPORTED_ADMIN_MODE, new Object[] { adminMode });
        }

        if (memberName != null) {
            dataStoreProps.put("bw.agent.memberName", memberName);
        }

        BWAdminClient remoteAgent;
        try {
            remoteAgent = BWAdminClientFactory.getInstance(dataStoreProps);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR.format(ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR, new Object[] { ex.getMessage() }, ex);
        }

        BWAdminDataManager adm = getAdminDataManager(dataStoreProps, semanticOperation, appNodeName, domainName);

        ApplicationNode appNode = null;
        try {
            AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
            builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);
            appNode = adm.getAppNodeIgnoreCase(builder.build());
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appNodeName, domainName, ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[] { appNodeName, domainName, ex.getMessage() }, ex);
        }

        if (appNode == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] { appNodeName, appSpaceName, domainName });
        }

        // Get the information required to invoke the remote method from the appnode
        String agentName = appNode.getAgentName();
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("domainName", appNode.getDomainName());
        request.put("appSpaceName", appNode.getAppSpaceName());
        request.put("agentName", agentName);
        request.put("serverName", appNode.getName());
        request.put("httpPort", appNode.getHttpPort());

        Map<String, Object> response = null;
        try {
            // The remote name differs from semanticOperation, so renaming one does not change the
            // other.
            response = remoteAgent.syncInvokeRemoteMethod("getappnodethreaddump", request);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format(semanticOperation, agentName, ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR, new Object[] { "getthreaddump", agentName,
                    ex.getMessage() }, ex);
        }

        String status = (String) response.get("status");
        String message = (String) response.get("message");
        // Returned unchanged when status is "success". A missing "threadDump" entry gives null,
        // not an error.
        threadDump = (String) response.get("threadDump");

        if ("success".equals(status) == false) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_REASON, new Object[] { message });
        }
        return threadDump;
    }

    /**
     * Returns the runtime information the agent reports for one stored AppNode, after the usual
     * admin-mode, member, client and lookup steps. The remote operation and the data manager
     * action are both "getappnoderuntimeinfo".
     */
    public Map<String, Object> getAppNodeRuntimeInfo(Properties dataStoreProps, String memberName, String appNodeName, String appSpaceName, String domainName) throws BaseException {
        String semanticOperation = "getappnoderuntimeinfo";

        String adminMode = (String) dataStoreProps.get("bw.admin.mode");
        if (SetupUtils.isSupportedAdminMode(adminMode) == false) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_UNSUPPORTED_ADMIN_MODE, new Object[] { adminMode });
        }

        if (memberName != null) {
            dataStoreProps.put("bw.agent.memberName", memberName);
        }

        BWAdminClient remoteAgent;
        try {
            remoteAgent = BWAdminClientFactory.getInstance(dataStoreProps);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR.format(ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR, new Object[] { ex.getMessage() }, ex);
        }

        BWAdminDataManager adm = getAdminDataManager(dataStoreProps, semanticOperation, appNodeName, domainName);
        ApplicationNode appNode = null;
        try {
            AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
            builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);
            appNode = adm.getAppNodeIgnoreCase(builder.build());
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appNodeName, domainName, ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[] { appNodeName, domainName, ex.getMessage() }, ex);
        }

        if (appNode == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] { appNodeName, appSpaceName, domainName });
        }

        // Get the information required to invoke the remote method from the appnode
        String agentName = appNode.getAgentName();
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("domainName", appNode.getDomainName());
        request.put("appSpaceName", appNode.getAppSpaceName());
        request.put("agentName", agentName);
        request.put("serverName", appNode.getName());
        request.put("httpPort", appNode.getHttpPort());

        Map<String, Object> response = null;
        try {
            response = remoteAgent.syncInvokeRemoteMethod(semanticOperation, request);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format(semanticOperation, agentName, ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR, new Object[] { semanticOperation, agentName,
                    ex.getMessage() }, ex);
        }

        String status = (String) response.get("status");
        String message = (String) response.get("message");
        // Only an exact "success" status lets the reply through. Otherwise the agent message
        // becomes the BaseException argument.
        if ("success".equals(status) == false) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_REASON, new Object[] { message });
        }

        // The nested map is looked up under the stored node name, which comes from a lookup that
        // ignores case. That name can therefore differ in case from the appNodeName argument.
        if (response.get(appNode.getName()) != null) {
            // Unchecked cast: a value under that key that is not a Map throws ClassCastException
            // here.
            return (Map<String, Object>) response.get(appNode.getName());
        } else {
            // The agent's reply map itself is changed and returned. A reply of {status=success,
            // message=ok, uptime=5} gives the caller {uptime=5}.
            response.remove("status");
            response.remove("message");
            return response;
        }
    }

    /**
     * gets the AppNode log file of the given AppNode in the given domain using the provided configuration
     * 
     * @param dataStoreProps
     * @param memberName
     * @param appNodeName
     * @param appSpaceName
     * @param domainName
     * @param isLogBack
     * @return
     * @throws BaseException
     */
    public String getAppNodeLogFile(Properties dataStoreProps, String memberName, String appNodeName, String appSpaceName, String domainName, boolean isLogBack)
            throws BaseException {
        // The remote operation and the data manager action are both "getappnodelogfile". Apart
        // from the extra isLogBack flag, the flow matches getThreadDump.
        String semanticOperation = "getappnodelogfile";
        String appNodeLogFile = null;

        String adminMode = (String) dataStoreProps.get("bw.admin.mode");
        if (SetupUtils.isSupportedAdminMode(adminMode) == false) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_UNSUPPORTED_ADMIN_MODE, new Object[] { adminMode });
        }

        if (memberName != null) {
            dataStoreProps.put("bw.agent.memberName", memberName);
        }

        BWAdminClient remoteAgent;
        try {
            remoteAgent = BWAdminClientFactory.getInstance(dataStoreProps);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR.format(ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR, new Object[] { ex.getMessage() }, ex);
        }

        BWAdminDataManager adm = getAdminDataManager(dataStoreProps, semanticOperation, appNodeName, domainName);

        ApplicationNode appNode = null;
        try {
            AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
            builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);
            appNode = adm.getAppNodeIgnoreCase(builder.build());
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appNodeName, domainName, ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[] { appNodeName, domainName, ex.getMessage() }, ex);
        }

        if (appNode == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] { appNodeName, appSpaceName, domainName });
        }

        // Get the information required to invoke the remote method from the appnode
        String agentName = appNode.getAgentName();
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("domainName", appNode.getDomainName());
        request.put("appSpaceName", appNode.getAppSpaceName());
        request.put("agentName", agentName);
        request.put("serverName", appNode.getName());
        request.put("httpPort", appNode.getHttpPort());
        // Autoboxed to Boolean in the request map, so the key is always present with true or
        // false.
        request.put("isLogBack", isLogBack);

        Map<String, Object> response = null;
        try {
            response = remoteAgent.syncInvokeRemoteMethod(semanticOperation, request);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format(semanticOperation, agentName, ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR, new Object[] { semanticOperation, agentName,
                    ex.getMessage() }, ex);
        }

        String status = (String) response.get("status");
        String message = (String) response.get("message");
        // The log file content is read from "logFile" and returned only after the status check
        // below passes.
        appNodeLogFile = (String) response.get("logFile");

        if ("success".equals(status) == false) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_REASON, new Object[] { message });
        }

        return appNodeLogFile;
    }

	/**
	 * Creates an AppNode on its agent and records it in the datastore only after the agent reports
	 * success. Checks run in order: distinct ports, admin mode, agent ping, port cache check when
	 * the ping failed, domain and agent record, AppSpace, then duplicate name. Every failure after
	 * the data manager exists calls NotificationHandler.failed with the request arguments as
	 * name/value pairs before the exception is rethrown.
	 */
	public void createappnode(Properties dataStoreProps, final String memberName, String login, String version,
			String description, final String appNodeName,
			final String appSpaceName, String agentName,
			final String domainName, final String osgiPort,
			final String httpPort) throws Exception {

		// Equal HTTP and OSGi ports are rejected before any datastore or agent access. "8080" with
		// "8080" fails, while a null osgiPort passes because String.equals(null) is false.
		if (httpPort.equals(osgiPort)) {
			throw new BaseException(BWAdminMessageBundle.BW6_APPNODE_CONFLICTING_HTTP_OSGI_PORTS, new Object[] { httpPort });
		}

		// The admin mode is read from the caller's Properties, the same object that later receives
		// the member override.
		final String adminMode = (String)dataStoreProps.get("bw.admin.mode");
		if (!SetupUtils.isSupportedAdminMode(adminMode)) {
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_UNSUPPORTED_ADMIN_MODE, new Object[] { adminMode });
		}
		// A null login is replaced with "admin", and that value is both sent to the agent and
		// stored in the new record.
		if (login == null) {
			login = "admin";
		}
		if (agentName == null) {
			// The default agent is read from bw.agent.memberName before the memberName override
			// below is applied. It is therefore the member the Properties held on entry, not the
			// memberName argument.
			agentName = dataStoreProps.getProperty("bw.agent.memberName");
			if (logger.isInfoEnabled()) {
				logger.info(new StringBuilder("Agent name is not set. Creating the AppNode in local TIBCO_HOME using the BW Agent ").append(agentName).toString());
			}
		}

		// From here on, the client and data manager are built from Properties that name the given
		// member.
		if (memberName != null) {
			dataStoreProps.put("bw.agent.memberName", memberName);
		}

		// getRemoteClient wraps a factory failure in BaseException. This step can fail before any
		// failure notification is possible.
		BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
		boolean agentAvailable = false;
		try {
			// A successful ping marks the agent as available. Any exception leaves agentAvailable
			// false and lets the create continue.
			remoteAgent.pingRemoteAgent(agentName);
			agentAvailable = true;
		} catch (final Exception e) {
			// Agent unreachable: port availability is checked against the cache instead.
		}

		final BWAdminDataManager adm = this.getAdminDataManager(dataStoreProps, "createappnode", appNodeName, domainName);

		// Stored AppNode configurations are checked for the requested ports only when the ping
		// failed. With a reachable agent, a port clash surfaces later through the agent's
		// "portUnavailable" status.
		if (!agentAvailable) {
			try {
				checkPortAvailabilityInCache(adm, httpPort, osgiPort);
			} catch (final Exception ex) {
				// The node argument is null because nothing has been looked up yet. The arguments
				// alternate between a name and a value, the form every failed call in this method
				// uses.
				NotificationHandler.failed("create", (ApplicationNode) null, ex, adm,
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
			// Returns the domain configuration for this domain and agent. A null result is treated
			// below as the domain not being found.
			agentOfDomain = adm.getBWAgentOfADomain(domainName, agentName);
		} catch (final Exception e) {
			// Wraps the lookup error with a message naming only the domain, and keeps the original
			// exception as the cause.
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

		if (agentOfDomain == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(new Object[] { domainName }));
			}

			// DomainNotFoundException carries only the domain name, so the agent name appears only
			// in the notification arguments.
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
			// The AppSpace is searched under the domain name from the agent's record rather than
			// the raw domainName argument.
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

		// An empty collection means the AppSpace does not exist. Otherwise the first element
		// returned by the collection's iterator is used.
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

		// A null version is taken from the AppSpace, so a node created without a version gets its
		// AppSpace's version.
		if (version == null) {
			version = appSpace.getVersion();
		}
		ApplicationNode appNode = null;

		try {
			// The duplicate check looks in the found AppSpace, by the record's domain name and the
			// requested node name. A non-null result means the name is already taken.
			final AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(agentOfDomain.getDomainName()).withName(appNodeName).withAppSpaceName(appSpace.getName()).build();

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
			// Unlike the earlier checks, the existing node is passed to failed here instead of
			// null.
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

		// Only the request carries the normalized version. The ApplicationNode built after success
		// keeps the version as given or defaulted.
		final String v = SetupUtils.normalizeVersion(version);
		final Map<String, Object> request = new HashMap<>();
		request.put("domainName", agentOfDomain.getDomainName());
		request.put("appSpaceName", appSpace.getName());
		request.put("agentName", agentName);
		request.put("serverName", appNodeName);
		request.put("httpPort", httpPort);
		// The OSGi port is optional. When it is null, the key is left out of the request rather
		// than sent as null.
		if (osgiPort != null) {
			request.put("osgiPort", osgiPort);
		}
		request.put("version", v);
		request.put("login", login);
		request.put("description", description);

		Map<String, Object> response = null;
		try {
			// The remote operation is "createappnode". Any exception thrown by the call is
			// reported as a remote invocation error.
			response = remoteAgent.syncInvokeRemoteMethod("createappnode", request);
		} catch (final Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format(new Object[] { "createappnode",
						agentName, ex.getMessage() }));
			}

			// The new exception carries only the remote error's message text.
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

		// A "portUnavailable" status gives PORT_TAKEN with the agent's message. Any other
		// non-success status, including null, gives FAILED_TO_CREATE naming the node, AppSpace,
		// domain and message.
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

		// The stored record is built from the arguments and defaults, not from the agent's reply.
		// The third constructor argument is passed as null.
		appNode = new ApplicationNode(appNodeName, agentName, null, version, appSpaceName, domainName, description, httpPort, osgiPort, login);

		// A new node starts as Stopped and InSync with zero uptime. A following startappnode
		// therefore does not hit its Running, Starting or Stopping guards.
		final AppNodeRuntimeState astatus = new AppNodeRuntimeState();
		astatus.setState(AppNodeRuntimeState.AppNodeRuntimeStates.Stopped.toString());
		astatus.setConfigState(AppNodeRuntimeState.AppNodeRuntimeConfigStates.InSync.toString());
		astatus.setUptime(0L);
		appNode.setRuntimeStatus(astatus);
		// created is reached only after the agent reports "success". A create that fails on the
		// agent is never recorded as created by this method.
		NotificationHandler.created(appNode, adm, login);

		if (logger.isInfoEnabled()) {
			logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_CREATED_SUCCESSFULLY.format(new Object[] { appNodeName, appSpaceName, domainName }));
		}
	}

	/**
	 * Computes the start timeout sent to the agent from the stored dataStoreProps field, not from
	 * the Properties passed to startappnode. When bw.agent.technology.requestTimeout is set, the
	 * result is 90% of it; a value of 120000 gives a percentage of 12000 and a timeout of 108000.
	 */
	private long getStartAppNodeTimeout(final String appNodeName) {
		int percentage = 0;
		// Parsed even when the key is absent, from the "60000" default. A configured value that is
		// not a whole number makes Long.parseLong throw NumberFormatException.
		long requestTimeout = Long.parseLong(dataStoreProps.getProperty("bw.agent.technology.requestTimeout", "60000"));
		long apnStartTimeout = 60000;

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("BW Agent Request Timeout (bw.agent.technology.requestTimeout) : ").append(requestTimeout).toString());
		}
		// Only an explicit entry changes the result. An absent key keeps 60000, even though
		// requestTimeout was parsed above.
		if (dataStoreProps.containsKey("bw.agent.technology.requestTimeout")) {
			// The float product is truncated by the int cast. 12345 gives 1234.5, so the
			// percentage is 1234 and the timeout is 11111.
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
	 * Starts a stored AppNode through its agent. Unlike createappnode, there is no admin-mode
	 * check, and the data manager is built before the client. A node whose recorded state is
	 * Running, Starting or Stopping is refused with a BW6EntityException. Success requires the
	 * agent's status to equal the Running state name, after which NotificationHandler.started is
	 * called.
	 */
	public void startappnode(final Properties dataStoreProps,
			final String memberName,
			final String appNodeName,
			final String appSpaceName,
			final String domainName) throws Exception {
		// Written into the caller's Properties, so the override also applies to the data manager
		// and client created below.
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
			// appNode is still null here because the lookup threw.
			NotificationHandler.failed("start", appNode, ex1, adm,
					"appNodeName", appNodeName,
					"domainName", domainName,
					"appspaceName", appSpaceName);
			throw ex1;
		}

		if (appNode == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(new Object[] { appNodeName, appSpaceName, domainName }));
			}
			// A missing node is reported as AppNodeNotFoundException and notified as a failed
			// "start".
			final Exception ex = new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] { appNodeName, appSpaceName, domainName });
			NotificationHandler.failed("start", appNode, ex, adm,
					"appNodeName", appNodeName,
					"domainName", domainName,
					"appspaceName", appSpaceName);
			throw ex;
		}

		// The agent comes from the stored record. The checks below compare the recorded state
		// string with the enum names, and a null status or state skips all three checks.
		final String agentName = appNode.getAgentName();

		// Validate AppNode runtime state to see if it Running or in transition
		// state
		if ((appNode.getRuntimeStatus() != null) && (appNode.getRuntimeStatus().getState() != null)
				&& AppNodeRuntimeState.AppNodeRuntimeStates.Running.toString().equals(appNode.getRuntimeStatus().getState())) {
			// Refused before any remote call. The exception names the node, the reason and the
			// "Start" operation. These refusals are not sent to NotificationHandler.
			logger.info(new StringBuilder("AppNode  [").append(appNode.getName()).append("] Already Running").toString());

			throw new BW6EntityException("AppNode ", new StringBuilder("[").append(appNode.getName()).append("] ").toString(), "Already Running", "Start");
		} else if ((appNode.getRuntimeStatus() != null) && (appNode.getRuntimeStatus().getState() != null)
				&& AppNodeRuntimeState.AppNodeRuntimeStates.Starting.toString().equals(appNode.getRuntimeStatus().getState())) {
			// A node still starting is refused with a transition-state message instead of being
			// sent a second start.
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
			// A node that is stopping is also refused. The user must wait for it to settle before
			// starting it.
			logger.info(new StringBuilder("AppNode [").append(appNode.getName()).append("] is in transition state [")
					.append(AppNodeRuntimeState.AppNodeRuntimeStates.Stopping.toString()).append("]")
					.toString());

			throw new BW6EntityException("AppNode ", new StringBuilder("[").append(appNode.getName()).append("] ").toString(),
					new StringBuilder("is in transition state [")
							.append(AppNodeRuntimeState.AppNodeRuntimeStates.Stopping.toString()).append("]")
							.toString(),
					"Start");

		}
		long apnStartTimeout = 0;
		// For example, a configured request timeout of 60000 gives 54000 ms here. With no setting,
		// the value is 60000 ms.
		apnStartTimeout = getStartAppNodeTimeout(appNodeName);

		final Map<String, Object> request = new HashMap<>();
		request.put("domainName", appNode.getDomainName());
		request.put("appSpaceName", appNode.getAppSpaceName());
		request.put("agentName", agentName);
		request.put("serverName", appNode.getName());
		request.put("httpPort", appNode.getHttpPort());
		// Sent as a Long under "appNodeStartTimeout", next to the node identity and stored HTTP
		// port.
		request.put("appNodeStartTimeout", apnStartTimeout);

		BWAdminClient remoteAgent = null;
		Map<String, Object> response = null;
		try {
			// The client is created after the state checks, so a refused start never touches the
			// transport. A failure here throws a transport init error without a failed
			// notification.
			remoteAgent = BWAdminClientFactory.getInstance(dataStoreProps);
		} catch (final Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR.format(new Object[] { ex.getMessage() }));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR, new Object[] { ex.getMessage() });
		}

		try {
			// The remote operation is "startappnode". The catch clauses below split timeouts from
			// other invocation errors.
			response = remoteAgent.syncInvokeRemoteMethod("startappnode", request);
		} catch (final TimeoutException tex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_START_TIMED_OUT.format(new Object[] { appNode.getName(),
						appNode.getAppSpaceName(),
						appNode.getDomainName() }),
						tex.getMessage(), tex);
			}
			// A timeout gets its own START_TIMED_OUT message naming the node, AppSpace and domain,
			// with the timeout as its cause.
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

			// Every other invocation error becomes REMOTE_METHOD_INVOCATION_ERROR with the agent
			// name and the cause's message.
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

		// Success means the status equals the Running state name, not "success". Any other status,
		// including null, fails the start with the agent's message.
		if (!(AppNodeRuntimeState.AppNodeRuntimeStates.Running.toString().equals(status))) {
			// The message is formatted right away from the stored node and domain names, the
			// requested AppSpace name and the agent message.
			final Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_START_FAILED.format(new Object[] { appNode.getName(), appSpaceName,
					appNode.getDomainName(), message }));
			NotificationHandler.failed("start", appNode, ex, adm,
					"appNodeName", appNodeName,
					"domainName", domainName,
					"appspaceName", appSpaceName);
			throw ex;
		}

		// started is called only after the agent has confirmed the Running status.
		NotificationHandler.started(appNode, adm);

		if (logger.isDebugEnabled()) {
			logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_STARTED_SUCCESSFULLY.format(new Object[] {
					appNodeName, domainName }));
		}
	}

	/**
	 * Builds a data manager and client from the given Properties, after writing the member into
	 * them, and hands both to BW6DomainManagementUtil.getAppNodeStatusFromDataStore. appNode must
	 * not be null, because its name is read for the data manager setup.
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
		// The member override goes into the caller's Properties, as in the other methods that take
		// a Properties argument.
		if (memberName != null) {
			dataStoreProps.put("bw.agent.memberName", memberName);
		}

		BWAdminDataManager adm = getAdminDataManager(dataStoreProps,
				"getappnodeconfiguration", query.getName(), domainName);

		ApplicationNode appNode = null;
		try {
			// The caller's query is used directly, so whatever filters it carries decide which
			// node is found.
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
		// A client creation failure throws here. Only errors from the remote call or from
		// converting its reply lead to the datastore fallback.
		String agentName = appNode.getAgentName();
		BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);

		// The identity fields are filled from the stored record first, so even the empty fallback
		// result names the node.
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

		// Created up front so the fallback can put status and message into a map when the remote
		// call threw before assigning one.
		Map<String, Object> response = new HashMap<>();
		try {
			// Each byte array in the reply is converted by BW6DomainManagementUtil.toMap. An
			// exception in any conversion also leads to the fallback, which then overwrites all
			// four maps.
			response = remoteAgent.syncInvokeRemoteMethod("appnodeconfig", request);

			result.setProperties(BW6DomainManagementUtil.toMap((byte[]) response.get("properties")));
			result.setTraFileProperties(BW6DomainManagementUtil.toMap((byte[]) response.get("traFileProperties")));
			result.setAppSpaceTraFileProperties(
					BW6DomainManagementUtil.toMap((byte[]) response.get("appspaceTraFileProperties")));
			result.setDefaultTraFileProperties(
					BW6DomainManagementUtil.toMap((byte[]) response.get("defaultTraFileProperties")));

		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug("syncInvokeRemoteMethod - getappnodeconfig failed", ex);
			}
			// The fallback query is rebuilt from the stored record's domain, AppSpace and node
			// names.
			AppNodeQuery anQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery()
					.withDomainName(appNode.getDomainName()).withAppSpaceName(appNode.getAppSpaceName())
					.withName(appNode.getName()).build();
			AppNodeConfig configFromDataStore = null;
			try {
				// A datastore error here is only logged at debug level. The method still returns a
				// result.
				configFromDataStore = adm.getAppNodeConfiguration(anQuery);
			} catch (Exception e) {
				if (logger.isDebugEnabled()) {
					logger.debug("Can not get the AppNode configuration from datastore", e);
				}
			}
			// With a stored config, the result is marked "success" and the message says the
			// machine agent is not running. Without one, all four property maps are empty.
			if (configFromDataStore != null) {
				result.setProperties(configFromDataStore.getProperties());
				result.setTraFileProperties(configFromDataStore.getTraFileProperties());
				result.setAppSpaceTraFileProperties(configFromDataStore.getAppSpaceTraFileProperties());
				result.setDefaultTraFileProperties(configFromDataStore.getDefaultTraFileProperties());
				response.put("status", "success");
				response.put("message", BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING.format(agentName));
			} else {
				response.put("status", "unkown");
				response.put("message", "no enty in datastore");
				result.setProperties(new HashMap<>());
				result.setTraFileProperties(new HashMap<>());
				result.setAppSpaceTraFileProperties(new HashMap<>());
				result.setDefaultTraFileProperties(new HashMap<>());
			}
		}
		// A non-success status is only logged at error level. The caller receives result either
		// way.
		if (!"success".equals(response.get("status"))) {
			logger.error(new StringBuilder("Failed to get AppNodeConfiguration for ").append(appNode.getName()).toString());
			logger.error((String) response.get("message"));
		}
		return result;
	}
	
	
	/**
	 * Stops a stored AppNode through its agent. A node recorded as Stopped or Starting is refused.
	 * A node recorded as Stopping is refused only when timeOutToForceShutDown is 0, so a nonzero
	 * value lets a stop be sent again. Success requires the agent's status to equal the Stopped
	 * state name.
	 */
	public void stopappnode(Properties dataStoreProps, String memberName, String appNodeName, String appSpaceName,
			String domainName, long timeOutToForceShutDown) throws Exception {
		if (memberName != null) {
			dataStoreProps.put("bw.agent.memberName", memberName);
		}
		// Start of the elapsed time logged after a successful stop. It covers the datastore lookup
		// as well as the remote call.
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
		// All three state checks need a non-null status and state. A node loaded without status
		// always goes on to the remote stop.
		if (appNode.getRuntimeStatus() != null && appNode.getRuntimeStatus().getState() != null
				&& AppNodeRuntimeState.AppNodeRuntimeStates.Stopped.toString().equals(appNode.getRuntimeStatus().getState())) {
			// A node that is already stopped is refused with "is not Running". These refusals are
			// not sent to NotificationHandler.
			throw new BW6EntityException("AppNode ", new StringBuilder("[").append(appNode.getName()).append("]").toString(), " is not Running", "Stop");
		}
		// The Stopping guard is skipped when a force-shutdown timeout is given, so an existing
		// stop can be escalated.
		if (appNode.getRuntimeStatus() != null && appNode.getRuntimeStatus().getState() != null
				&& AppNodeRuntimeState.AppNodeRuntimeStates.Stopping.toString().equals(appNode.getRuntimeStatus().getState()) && (timeOutToForceShutDown == 0)) {
			logger.info(new StringBuilder("AppNode [").append(appNode.getName()).append("] is in transition state [")
					.append(AppNodeRuntimeState.AppNodeRuntimeStates.Stopping.toString()).append("]").toString());
			throw new BW6EntityException("AppNode ", new StringBuilder("[").append(appNode.getName()).append("]").toString(), new StringBuilder(" is in transition state [")
					.append(AppNodeRuntimeState.AppNodeRuntimeStates.Stopping.toString()).append("]").toString(), "Stop");
		}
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
		request.put("serverName", appNode.getName());
		request.put("httpPort", appNode.getHttpPort());
		// Sent as a Long, the same value that decided the Stopping check above.
		request.put("timeouttoforceshutdown", timeOutToForceShutDown);

		BWAdminClient remoteAgent;
		Map<String, Object> response= null;
		try {
			// Unlike startappnode, a client creation failure here is reported through failed
			// before it is thrown.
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
			// The remote operation is "stopappnode". Any exception becomes an invocation error and
			// a failed "stop" notification.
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
	
		// Success means the status equals the Stopped state name. null or any other value fails
		// with the agent's message.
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

		// Milliseconds since method entry: a begin of 1000 and an end of 4500 give 3500.
		long timeTaken = System.currentTimeMillis() - begin;

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Time taken to stop the AppNode ").append(appNodeName).append(": ")
					.append(timeTaken).toString());
		}

		// stopped is called only after the agent has confirmed the Stopped status.
		NotificationHandler.stopped(appNode, adm);

		if (logger.isDebugEnabled()) {
			logger.debug(
					BWAdminMessageBundle.BW6_ADMIN_APPNODE_STOPPED_SUCCESSFULLY.format(appNodeName, domainName));
		}
	}

	

	/**
	 * Looks the node up by name with its runtime status and passes it to the node-based
	 * deleteappnode overload. getAppNode works on a clone of the Properties, so the member is
	 * written into the caller's object only on the not-found path below or by the overload.
	 */
	public void deleteappnode(Properties dataStoreProps, String memberName, String appNodeName,
			String appSpaceName, String domainName, boolean isForced,long timeOutToForceShutDown, Principal principal) throws Exception {

		
		// withStatus true loads the runtime status that the overload reads when the delete is not
		// forced.
		ApplicationNode appNode = getAppNode(dataStoreProps, memberName, appNodeName, appSpaceName, domainName, true);

		
		if (appNode == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName,
						domainName));
			}
			// A data manager is needed to send the failure notification. It is built here because
			// the lookup above did not leave one behind.
			if (memberName != null) {
				dataStoreProps.put("bw.agent.memberName", memberName);
			}
			BWAdminDataManager adm = getAdminDataManager(dataStoreProps,
					"deleteappnode", appNodeName, domainName);
			
			Exception ex = new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
					new Object[] { appNodeName, appSpaceName, domainName });
			
			// The force flag is included in the notification arguments as a Boolean.
			NotificationHandler.failed("delete", appNode, ex, adm, "appNodeName",
					appNodeName, "domainName", domainName, "appspaceName", appSpaceName,
					"force", isForced);
			throw ex;
		}
		

		deleteappnode(dataStoreProps,  memberName, appNode, isForced, timeOutToForceShutDown, principal);
	}

	/**
	 * Deletes every AppNode of the AppSpace. A node that fails does not stop the others; the
	 * failures are thrown together at the end.
	 */
	public void deleteAllAppnode(Properties dataStoreProps, String memberName, String appSpaceName,
			String domainName, boolean isForced, long timeOutToForceShutDown, Principal principal) throws Exception {
		// The member override is written once, before the loop, and each per-node delete writes it
		// again.
		if (memberName != null) {
			dataStoreProps.put("bw.agent.memberName", memberName);
		}
		// The AppSpace name fills the argument that only appears in the data manager's init-error
		// log.
		BWAdminDataManager adm = getAdminDataManager(dataStoreProps, "deleteappnode", appSpaceName, domainName);
		// Nodes are listed by an AppSpace query. An empty AppSpace means the loop does nothing and
		// no exception is thrown.
		Collection<ApplicationNode> appNodes = adm.getAllAppNodes(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
				.withDomainName(domainName).withName(appSpaceName).build());
		ContainingException errors = new ContainingException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_DELETE_ERR);
		for (ApplicationNode appNode : appNodes) {
			try {
				// Each node goes through the full single-node delete, including its own
				// notifications. Nodes deleted before a failure stay deleted.
				deleteappnode(dataStoreProps, memberName, appNode, isForced, timeOutToForceShutDown, principal);
			} catch (Exception ex) {
				errors.addChild(ex);
			}
		}
		// For example, if two of five nodes fail, the other three are still deleted and the
		// ContainingException holds the two causes.
		if (errors.getChildren().size() > 0) {
			throw errors;
		}
	}

	/**
	 * Has the agent of the AppNode run a data collection operation on it ("collectappnodedata"),
	 * and returns the messages the AppNode gave back.
	 */
	@SuppressWarnings("unchecked")
	public List<String> collectAppNodeData(Properties dataStoreProps, String memberName, String appNodeName,
			String appSpaceName, String domainName, String operation, String input, String path, String override,
			String all, String downloadanddelete, String downloadpath, Principal principal) throws Exception {
		// Written into the caller's Properties before the data manager and client are created.
		if (memberName != null) {
			dataStoreProps.put("bw.agent.memberName", memberName);
		}
		BWAdminDataManager adm = getAdminDataManager(dataStoreProps, "collectappnodedata", appNodeName, domainName);
		// Errors from the datastore lookup are not caught here. No failure notification is sent
		// anywhere in this method.
		ApplicationNode appNode = adm.getAppNodeIgnoreCase(AppNodeQuery.AppNodeQueryBuilder.newQuery()
				.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName).build());
		if (appNode == null) {
			throw new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
					new Object[] { appNodeName, appSpaceName, domainName });
		}
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("domainName", appNode.getDomainName());
		request.put("appSpaceName", appNode.getAppSpaceName());
		request.put("agentName", appNode.getAgentName());
		request.put("serverName", appNode.getName());
		request.put("httpPort", appNode.getHttpPort());
		// The operation arguments are passed through unchanged, nulls included, since HashMap
		// accepts null values.
		request.put("operation", operation);
		request.put("input", input);
		request.put("path", path);
		request.put("override", override);
		request.put("all", all);
		request.put("downloadanddelete", downloadanddelete);
		request.put("downloadpath", downloadpath);
		// getRemoteClient wraps a client creation failure. Invocation errors from the agent pass
		// through unchanged.
		Map<String, Object> response = getRemoteClient(dataStoreProps).syncInvokeRemoteMethod("collectappnodedata", request);
		// On a non-success status, the exception text is the message, or the string "null" when
		// the reply has none.
		if (!"success".equals(response.get("status"))) {
			throw new BaseException(String.valueOf(response.get("message")));
		}
		// Unchecked cast: a message that is not a List throws ClassCastException here, while a
		// list holding non-strings gets through.
		return (List<String>) response.get("message");
	}

	/**
	 * Deletes the given AppNode through its agent and records the deletion with
	 * NotificationHandler.deleted. When isForced is false, the recorded runtime status is checked
	 * first. When it is true, the request goes straight to the agent with the flag set. Every
	 * failure path sends a failed "delete" notification that includes the force flag.
	 */
	public void deleteappnode(Properties dataStoreProps, String memberName, ApplicationNode appNode,
			boolean isForced, long timeOutToForceShutDown, Principal principal) throws Exception {

		if (memberName != null) {
			dataStoreProps.put("bw.agent.memberName", memberName);
		}

		// The node name fills the argument that only appears in the data manager's init-error log.
		BWAdminDataManager adm = getAdminDataManager(dataStoreProps, "deleteappnode",
				appNode.getName(), appNode.getDomainName());

		BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);

		if (!isForced) {
			// if not forced, a known state must be Stopped, StartFailed or Unreachable
			AppNodeRuntimeState state = appNode.getRuntimeStatus();
			if (state != null && !state.equals(AppNodeRuntimeState.AppNodeRuntimeStates.Stopped) && !state.equals(AppNodeRuntimeState.AppNodeRuntimeStates.StartFailed) && !state.equals(AppNodeRuntimeState.AppNodeRuntimeStates.Unreachable)) {
				// The refusal message names the node and its recorded state string.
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
			// The delete request carries no HTTP port: only the node identity, the force flag and
			// the shutdown timeout.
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
			// An unreachable agent yields FAILED_TO_DELETE with the agent's message, distinct from
			// the generic invocation error below. Java requires this more specific catch to come
			// before the catch for Exception.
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

		// A null reply skips the status check and goes on to the deleted notification.
		if (response != null) {

			String status = (String) response.get("status");

			// Any status other than "success" fails, with the reply's message placed in the
			// FAILED_TO_DELETE arguments.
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

		// When principal is null, null is passed as the name of the user doing the delete.
		NotificationHandler.deleted(appNode, adm, isForced, principal == null ? null : principal.getName());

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
		   // withStatus is false, so the returned node's runtime status is not requested.
		   return getAppNode(dataStoreProps, memberName, appNodeName, appSpaceName, domainName, false);
	   }
	
	/**
	 * Looks up one AppNode while leaving the caller's Properties untouched, because the member
	 * override goes into a clone. Returns null when nothing matches. A BaseException passes
	 * through unchanged, and any other exception is logged and wrapped as ERROR_VERIFYING_ENTITY.
	 */
	public ApplicationNode getAppNode(Properties dataStoreProps, String memberName, String appNodeName,
			String appSpaceName, String domainName, boolean withStatus) throws BaseException {

		// Properties.clone copies the table, so the put below never reaches the caller's object.
		Properties dprops = (Properties) dataStoreProps.clone();
		try {
			if (memberName != null) {
				dprops.put("bw.agent.memberName", memberName);
			}

			BWAdminDataManager adm = getAdminDataManager(dprops, "getappnode",
					appNodeName, domainName);
			// withStatusInfo decides whether runtime status is requested with the node.
			AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName).withName(appNodeName).withStatusInfo(withStatus).withAppSpaceName(appSpaceName).build();

			ApplicationNode appNode = adm.getAppNodeIgnoreCase(query);
			return appNode;
		} catch (BaseException be) {
			// Rethrown as is, so data manager init errors keep their own message instead of being
			// wrapped again.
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
		// Only a null or non-null result decides the answer.
		try {
			ApplicationNode appnode = getAppNode(dataStoreProps, memberName, appNodeName, appSpaceName, domainName);
			if (appnode != null) {
				return true;
			} else {
				return false;
			}
		} catch (BaseException be) {
			// The BaseException is wrapped in a RuntimeException, so callers see an unchecked
			// exception and need not declare it.
			throw new RuntimeException(be);
		}
	}

	/**
	 * Enables the console of a stored AppNode at the given host and port through its agent's
	 * "enableconsole" operation. Errors from the datastore lookup are not caught. A missing node,
	 * an invocation error or a non-success status is each reported as a failed "update" with
	 * action enableconsole before being thrown.
	 */
	public void enableConsole(final Properties dataStoreProps,
			String memberName, final String appNodeName,
			final String appSpaceName, final String domainName,
			final String host, final int port) throws Exception {
		if (memberName != null) {
			dataStoreProps.put("bw.agent.memberName",
					memberName);
		}

		final BWAdminDataManager adm = getAdminDataManager(dataStoreProps,
				"enableconsole", appNodeName, domainName);

		com.tibco.bw.thor.management.data.query.AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder
				.newQuery().withDomainName(domainName).withName(appNodeName)
				.withAppSpaceName(appSpaceName).build();

		// Unlike the create, start and stop paths, lookup exceptions propagate directly here.
		ApplicationNode appNode = adm.getAppNodeIgnoreCase(query);

		if (appNode == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND
						.format(appNodeName, appSpaceName, domainName));
			}

			Exception ex = new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
					new Object[] { appNodeName, appSpaceName, domainName });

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
		// getRemoteClient uses the same caller Properties that now carry the member override.
		BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
		Map<String, Object> response = null;

		Map<String, Object> request = new HashMap<String, Object>();
		request.put("domainName", appNode.getDomainName());
		request.put("appSpaceName", appNode.getAppSpaceName());
		request.put("agentName", agentName);
		request.put("serverName", appNode.getName());
		request.put("httpPort",
				appNode.getHttpPort());
		request.put("host", host);
		// The int port is autoboxed to Integer in the request.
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

		// Any status other than "success" gives ENABLE_CONSOLE_FAILED naming the node, AppSpace,
		// domain and agent message.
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

		// updated is reached only after "success", with the same name/value pairs as the failure
		// notifications.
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
	 * Same as enableConsole without a host and port: same lookup and error handling, the
	 * "disableconsole" remote operation, and notifications with action disableconsole.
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

		// Lookup exceptions are not caught and produce no notification.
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

		// Any status other than "success" gives DISABLE_CONSOLE_FAILED with the agent's message.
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

		// The success notification repeats the identity pairs and the action.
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

	/**
	 * Turns off the engine debug port of a stored AppNode through the agent's "disabledebugport"
	 * operation, using the same pattern as the console methods. The data manager action is
	 * "disableenginedebugport", while notifications use action "disabledebugport".
	 */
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

		// Lookup exceptions propagate without a notification. Only a null result is reported as a
		// failed update.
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
			// The remote call gets the node identity and its stored HTTP port.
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

		// Any status other than "success" gives DISABLE_DEBUGPORT_FAILED with the agent's message.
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
	 * Enables the engine debug port of a stored AppNode. The parameters come in the order domain,
	 * AppSpace, node, the reverse of the other console and debug methods, so callers must pass
	 * them in this order. The request is filled before the lookup and gets agentName afterwards,
	 * and it carries no HTTP port.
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

		// The lookup does not request runtime status. A missing node throws
		// AppNodeNotFoundException without a notification.
		final ApplicationNode appNode = getAppNode(dataStoreProps, memberName,
				appNodeName, appSpaceName, domainName);

		if (appNode == null) {
			throw new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
					new Object[] { appNodeName, appSpaceName, domainName });
		}

		String agentName = appNode.getAgentName();
		// The agent name comes from the stored record.
		request.put("agentName", agentName);

		// The literal "appnode" fills the argument that only appears in the data manager's
		// init-error log.
		final BWAdminDataManager adm = getAdminDataManager(dataStoreProps,
				"enabledebugport", "appnode", domainName);

		BWAdminClient remoteClient = getRemoteClient(dataStoreProps);
		// Invocation errors propagate as thrown, without wrapping or a failure notification. Only
		// a non-success reply is reported.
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

			// Notifications record action "enabledebugger", a different string from the remote
			// operation name.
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
	 * Builds a BWEngineInfo for a stored AppNode from its agent's "engineinfo" reply. Fields are
	 * copied before the status is checked, but a non-success status still throws
	 * ENGINE_INFO_FAILED instead of returning the filled object. No notifications are sent.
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

		// Lookup exceptions propagate unchanged. A null result throws APPNODE_NOT_FOUND.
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

		// engineName is optional. When it is null, the key is left out of the request.
		if (engineName != null) {
			request.put("engineName", engineName);
		}

		// Created before the call so the field copies below can run inside the same try block.
		BWEngineInfo eInfo = new BWEngineInfo();
		try {
			response = remoteAgent.syncInvokeRemoteMethod(
					"engineinfo", request);

			eInfo.setAppNodeName(appNode.getName());
			eInfo.setAppSpaceName(appNode.getAppSpaceName());
			eInfo.setDomainName(appNode.getDomainName());

			// Each field is cast from the reply. A value of another type throws
			// ClassCastException, which the catch below turns into an invocation error.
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
			// "errors" must be a String array. A value of any other type fails this cast.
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

		// response is non-null here whenever syncInvokeRemoteMethod returned one, because the try
		// either assigned it or threw.
		String status = (String) response.get("status");
		String message = (String) response.get("message");

		// A non-success status discards the filled object and throws with the agent's message.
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
	 * Loads the optional config file and passes its name on to the full configure, which then
	 * records a "config -cf" command history entry.
	 */
	public void configure(String cliMemberName, final String appNodeName,
			final String appSpaceName, final String domainName,
			final String configFile, final String httpPort,
			final String osgiPort, final String description)
			throws BaseException {
		Properties props = null;

		// A null configFile leaves props null, which the full configure treats as no property
		// change.
		if (configFile != null) {
			props = validateConfigFile(configFile);
		}

		configure(cliMemberName, appNodeName, appSpaceName, domainName, props,
				httpPort, osgiPort, description, configFile);
	}

	/**
	 * Records a CLI-style "config" command in the datastore history with status "Success",
	 * duration 0 and the current time. A file name takes precedence over inline properties. With
	 * neither, nothing is written.
	 */
	public void updateCommandHistory(final String configfileName,
			final String appNodeName, final String appSpaceName,
			final String domainName, final Properties configProps)
			throws Exception {
		ExecutedCommand command = null;
		// Uses a clone of the stored dataStoreProps field, with no member override applied.
		Properties dsProps = (Properties) dataStoreProps.clone();
		BWAdminDataManager adm = getAdminDataManager(dsProps, "configureappnode",
				appNodeName, domainName);
		// Rebuild the equivalent CLI command line so it can be stored in the history
		if (configfileName != null) {
			StringBuilder cmd = new StringBuilder();
			// With domain D1, AppSpace AS1, node N1 and file app.cfg, the text becomes "config -cf
			// -domain D1 -appspace AS1 -appnode N1 app.cfg". The double space comes from the
			// trailing space here plus each option's leading space.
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
			command = new ExecutedCommand("config", cmd.toString(), "Success", 0L,
					new Date());
		} else if (configProps != null) {
			StringBuilder cmd = new StringBuilder();
			// Same layout as the file form, with the properties appended in place of a file name.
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

			// Each entry adds " key = value ". The order follows the Properties hash table, not
			// the order of the file.
			for (Object key : configProps.keySet()) {
				cmd.append(" ").append(key).append(" = ")
						.append(configProps.get(key)).append(" ");
			}

			command = new ExecutedCommand("config", cmd.toString(), "Success", 0L,
					new Date());
		}

		// command stays null only when both configfileName and configProps are null.
		if (command != null) {
			adm.createCommandHistory(command);
		}
	}

	/**
	 * Applies a configuration change to a stored AppNode: job-tuning properties, HTTP and OSGi
	 * ports, and description. Application instances on this node are marked OutOfSync when the
	 * supplied job-tuning values differ from the stored config. The cleaned properties are then
	 * serialized, and an HTTP port change on a running node is refused. "configureappnode" is sent
	 * to the agent when props, httpPort or osgiPort was given, and the node is then persisted and
	 * the command history written. A description-only change is persisted without contacting the
	 * agent.
	 */
	public void configure(String cliMemberName, String appNodeName, String appSpaceName, String domainName,
			final Properties props, String httpPort, String osgiPort, String description, String configFileName)
			throws BaseException {

		// Works on a clone of the stored field, so the member override never reaches the field or
		// a caller's object.
		final Properties dsProps = (Properties) this.dataStoreProps.clone();
		if (cliMemberName != null) {
			dsProps.put("bw.agent.memberName", cliMemberName);
		}

		boolean shouldApplyChangesRemotely = false;
		// A description alone does not call for a remote call.
		if ((httpPort != null) || (osgiPort != null) || (props != null)) {
			shouldApplyChangesRemotely = true;
		}

		BWAdminDataManager adm = getAdminDataManager(dsProps, "configure", appNodeName, domainName);
		// Shared application command instance, used below to set per-instance config states.
		ApplicationLifecycleCommand applicationLifecycle = ApplicationLifecycleCommand.getInstance(this.dataStoreProps);
		ApplicationNode appNode = null;
		AppSpace as = null;
		AppNodeQuery anQuery = null;
		AppSpaceQuery asQuery = null;
		try {
			anQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName).withName(appNodeName)
					.withAppSpaceName(appSpaceName).build();
			appNode = adm.getAppNodeIgnoreCase(anQuery);
		} catch (Exception ex) {
			if (this.logger.isDebugEnabled()) {
				this.logger
						.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appNodeName, domainName,
								ex.getMessage()));
			}
			BaseException be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY,
					new Object[] { appNodeName, domainName, ex.getMessage() }, ex);

			// The node is still null, so the failure is reported without one.
			NotificationHandler.failed("update", appNode, be, adm, new Object[] { "appNodeName", appNodeName,
					"appSpaceName", appSpaceName, "domainName", domainName, "action", "config", "props", props,
					"httpPort", httpPort, "osgiPort", osgiPort, "description", description });

			throw be;
		}
		if (appNode == null) {
			if (this.logger.isDebugEnabled()) {
				this.logger.debug(
						BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
			}
			BaseException be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
					new Object[] { appNodeName, appSpaceName, domainName });

			NotificationHandler.failed("update", appNode, be, adm, new Object[] { "appNodeName", appNodeName,
					"appSpaceName", appSpaceName, "domainName", domainName, "action", "config", "props", props,
					"httpPort", httpPort, "osgiPort", osgiPort, "description", description });

			throw be;
		}
		try {

			asQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(appNode.getDomainName())
					.withName(appNode.getAppSpaceName()).build();
			as = adm.getAppSpace(asQuery);
			// The stored config bytes are parsed as Properties. A read failure leaves them empty,
			// which makes every supplied tuning key count as a change.
			Properties appnodeProps = new Properties();
			if (appNode.getConfig() != null) {
				try (InputStream configStream = new ByteArrayInputStream(appNode.getConfig())) {
					appnodeProps.load(configStream);
				} catch (IOException e) {
					// unreadable stored config is treated as empty
				}
			}
			// Every application in the AppSpace is checked, but only instances on this node are
			// flagged. Any exception in this block is reported as UPDATE_FAILED.
			for (final Application app : as.getApplications()) {
				boolean isOutOfSync = false;

				// Keys are built as "<property>.<app>.<version>". For application orders at
				// version 1.0, the app-level key is the property name followed by ".orders.1.0".
				String appNameAndVersion = app.getName() + "." + app.getVersion();
				final String flowLimitProp = ApplicationPropertiesEnum.FLOWLIMIT.getProperty() + "." + appNameAndVersion;
				final String pageThreshold = ApplicationPropertiesEnum.PAGETHRESHOLD.getProperty() + "."
						+ appNameAndVersion;
				/*
				 * Application level flow limit configuration
				 */

				if (props != null && props.containsKey(flowLimitProp)) {
					// An invalid value is removed from the caller's props before the comparison.
					// The stored value then counts as removed, so the app is still flagged if the
					// node had one.
					if (!AppProprtiesUtil.isValidJobTuningProperty(props.getProperty(flowLimitProp))) {
						props.remove(flowLimitProp);
					}
					if (isAppConfigPropsOutOfSync(appnodeProps, props, flowLimitProp)) {
						isOutOfSync = true;
					}
				}

				// Page threshold keys follow the same rule as the flow limit key above.
				if (props != null && props.containsKey(pageThreshold)) {
					if (!AppProprtiesUtil.isValidJobTuningProperty(props.getProperty(pageThreshold))) {
						props.remove(pageThreshold);
					}
					if (isAppConfigPropsOutOfSync(appnodeProps, props, pageThreshold)) {
						isOutOfSync = true;
					}
				}

				/*
				 * Component instance level flow limit configuration
				 */
				for (BWComponent component : app.getComponents()) {

					// Component keys add ".<component>" to the app key, for example
					// ".orders.1.0.Process1" after the property name.
					final String flowLimitComponent = ApplicationPropertiesEnum.FLOWLIMIT.getProperty() + "."
							+ appNameAndVersion + "." + component.getName();
					final String pageThresholdComponent = ApplicationPropertiesEnum.PAGETHRESHOLD.getProperty() + "."
							+ appNameAndVersion + "." + component.getName();

					if (props != null && props.containsKey(flowLimitComponent)) {
						if (!AppProprtiesUtil.isValidJobTuningProperty(props.getProperty(flowLimitComponent))) {
							props.remove(flowLimitComponent);
						}
						if (isAppConfigPropsOutOfSync(appnodeProps, props, flowLimitComponent)) {
							isOutOfSync = true;
						}
					}
					if (props != null && props.containsKey(pageThresholdComponent)) {
						if (!AppProprtiesUtil.isValidJobTuningProperty(props.getProperty(pageThresholdComponent))) {
							props.remove(pageThresholdComponent);
						}
						if (isAppConfigPropsOutOfSync(appnodeProps, props, pageThresholdComponent)) {
							isOutOfSync = true;
						}
					}

				}
				// Only instances whose node name equals this node's stored name are flagged, and
				// that comparison is case-sensitive. A failure for one instance is logged at debug
				// level and the loop continues.
				if (isOutOfSync) {
					for (AppInstance instance : app.getAppInstances()) {
						try {
							if (instance.getAppNodeName().equals(appNode.getName())) {
								applicationLifecycle.updateAppConfigState(app.getDomainName(), app.getAppSpaceName(),
										instance.getAppNodeName(), app.getName(), app.getVersion(),
										ApplicationRuntimeState.ApplicationConfigurationStates.OutOfSync.name(), adm);
							}
						} catch (Exception ex) {
							if (this.logger.isDebugEnabled()) {
								this.logger.debug(BWAdminMessageBundle.BW6_ADMIN_FAILED_TO_UPDATE_CONFIG_STATE_OF_APPINSTANCE
										.format(app.getName(), ex));
							}
						}
					}
				}
			}
		} catch (Exception e) {
			if (this.logger.isDebugEnabled()) {
				this.logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_UPDATE_FAILED.format(appNode.getName(),
						e.getMessage()));
			}
			BaseException be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_UPDATE_FAILED,
					new Object[] { appNode.getName(), e.getMessage() }, e);
			NotificationHandler.failed("update", appNode, be, adm, new Object[] { "appNodeName", appNodeName,
					"appSpaceName", appSpaceName, "domainName", domainName, "action", "config", "props", props,
					"httpPort", httpPort, "osgiPort", osgiPort, "description", description });
			throw be;
		}

		byte[] configData = null;

		boolean updatedConfig = false;
		boolean updatedHttpPort = false;
		boolean updatedOSGiPort = false;
		boolean updatedDescription = false;
		if (props != null) {
			// The HTTP port and console entries are stripped from the supplied properties before
			// saving, so in this method ports reach the agent only through the httpPort and
			// osgiPort arguments.
			if (props.containsKey("org.osgi.service.http.port")) {
				props.remove("org.osgi.service.http.port");
			}

			if (props.containsKey("osgi.console")) {
				props.remove("osgi.console");
			}
			try (ByteArrayOutputStream bout = new ByteArrayOutputStream()) {
				// Properties.store writes the comment line and a date line, then the remaining
				// entries. The resulting bytes replace the node's stored config.
				props.store(bout, "Removed the osgi.console and httpport properties from the user supplied config file");
				configData = bout.toByteArray();
			} catch (Exception ex) {
				if (this.logger.isDebugEnabled()) {
					this.logger.debug("Can not save updated properties to the config data", ex);
				}
				BaseException be = new BaseException(ex.getMessage());
				NotificationHandler.failed("update", appNode, be, adm, new Object[] { "appNodeName", appNodeName,
						"appSpaceName", appSpaceName, "domainName", domainName, "action", "config", "props", props,
						"httpPort", httpPort, "osgiPort", osgiPort, "description", description });
				throw be;
			}
			appNode.setConfig(configData);
			updatedConfig = true;
		} else {
			// Without props, the existing stored config is sent to the agent unchanged.
			configData = appNode.getConfig();
		}

		// The HTTP port counts as updated only when it is given and differs from the stored value.
		if ((httpPort != null) && (!httpPort.equals(appNode.getHttpPort()))) {
			appNode.setHttpPort(httpPort);
			updatedHttpPort = true;
		}
		// A null osgiPort clears a stored one. A node with OSGi port 9000 configured with a null
		// osgiPort ends with none, and updatedOSGiPort is true.
		if (osgiPort == null) {
			if (appNode.getOsgiPort() != null) {
				appNode.setOsgiPort(osgiPort);
				updatedOSGiPort = true;
			}
		} else if (!osgiPort.equals(appNode.getOsgiPort())) {
			appNode.setOsgiPort(osgiPort);
			updatedOSGiPort = true;
		}
		if ((description != null) && (!description.equals(appNode.getDescription()))) {
			appNode.setDescription(description);
			updatedDescription = true;
		}

		// The client is created even when no remote call follows. A creation failure throws a
		// BaseException without a failure notification.
		BWAdminClient remoteAgent = getRemoteClient(dsProps);

		Map<String, Object> response = null;
		if (updatedHttpPort) {
			// The status lookup happens only for an HTTP port change. OSGi port and property
			// changes are sent whatever the node's state.
			AppNodeRuntimeState runtimeState = getAppNodeStatus(dsProps, cliMemberName, appNode, domainName);
			if (runtimeState.equals(AppNodeRuntimeState.AppNodeRuntimeStates.Running)) {
				if (this.logger.isDebugEnabled()) {
					this.logger
							.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ALREADY_RUNNING.format(appNodeName));
				}
				BaseException be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ALREADY_RUNNING,
						new Object[] { appNodeName });
				NotificationHandler.failed("update", appNode, be, adm, new Object[] { "appNodeName", appNodeName,
						"appSpaceName", appSpaceName, "domainName", domainName, "action", "config", "props", props,
						"httpPort", httpPort, "osgiPort", osgiPort, "description", description });
				throw be;
			}
		}
		if (shouldApplyChangesRemotely) {
			Map<String, Object> request = new HashMap<>();
			request.put("domainName", appNode.getDomainName());
			request.put("appSpaceName", appNode.getAppSpaceName());
			request.put("appNodeName", appNode.getName());
			request.put("agentName", appNode.getAgentName());
			// configData holds the cleaned props bytes, or the stored config when no props were
			// given.
			request.put("configData", configData);
			if (updatedHttpPort) {
				request.put("httpPort", httpPort);
			}
			// The OSGi port is sent whenever it is given, even if unchanged, while the HTTP port
			// is sent only when it changed.
			if (osgiPort != null) {
				request.put("osgiPort", osgiPort);
			}

			try {
				response = remoteAgent.syncInvokeRemoteMethod("configureappnode", request);
			} catch (Exception ex) {
				if (this.logger.isDebugEnabled()) {
					this.logger
							.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIGURE_FAILED.format(appNode.getName(),
									ex.getMessage()));
				}
				BaseException be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIGURE_FAILED,
						new Object[] { appNode.getName(), ex.getMessage() }, ex);
				NotificationHandler.failed("update", appNode, be, adm, new Object[] { "appNodeName", appNodeName,
						"appSpaceName", appSpaceName, "domainName", domainName, "action", "config", "props", props,
						"httpPort", httpPort, "osgiPort", osgiPort, "description", description });
				throw be;
			}

			// A null reply fails the configure with "No response from remote agent".
			if (response == null) {
				BaseException be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIGURE_FAILED,
						new Object[] { appNode.getName(), "No response from remote agent" });

				NotificationHandler.failed("update", appNode, be, adm, new Object[] { "appNodeName", appNodeName,
						"appSpaceName", appSpaceName, "domainName", domainName, "action", "config", "props", props,
						"httpPort", httpPort, "osgiPort", osgiPort, "description", description });

				throw be;
			}
			// portUnavailable is tested before the generic success test, so it gets the more
			// specific PORT_TAKEN message.
			if ("portUnavailable".equals(response.get("status"))) {
				if (this.logger.isDebugEnabled()) {
					this.logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIGURE_FAILED
							.format(appNode.getName(), response.get("message")));
				}
				BaseException be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_PORT_TAKEN,
						new Object[] { response.get("message") });
				NotificationHandler.failed("update", appNode, be, adm, new Object[] { "appNodeName", appNodeName,
						"appSpaceName", appSpaceName, "domainName", domainName, "action", "config", "props", props,
						"httpPort", httpPort, "osgiPort", osgiPort, "description", description });
				throw be;
			}
			if (!("success".equals(response.get("status")))) {
				if (this.logger.isDebugEnabled()) {
					this.logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIGURE_FAILED
							.format(appNode.getName(), response.get("message")));
				}
				BaseException be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIGURE_FAILED,
						new Object[] { appNode.getName(), response.get("message") });
				NotificationHandler.failed("update", appNode, be, adm, new Object[] { "appNodeName", appNodeName,
						"appSpaceName", appSpaceName, "domainName", domainName, "action", "config", "props", props,
						"httpPort", httpPort, "osgiPort", osgiPort, "description", description });
				throw be;
			}

		}

		try {
			anQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appNode.getDomainName())
					.withName(appNode.getName()).withAppSpaceName(appNode.getAppSpaceName()).build();
			// Persisting happens after the agent accepted the change, or directly when no remote
			// call was needed. The node object already carries the new config, ports and
			// description.
			adm.updateAppNode(anQuery, appNode);
		} catch (Exception e) {
			if (this.logger.isDebugEnabled()) {
				this.logger
						.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_UPDATE_FAILED.format(appNode.getName(), e.getMessage()));
			}
			BaseException be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_UPDATE_FAILED,
					new Object[] { appNode.getName(), e.getMessage() }, e);
			NotificationHandler.failed("update", appNode, be, adm, new Object[] { "appNodeName", appNodeName,
					"appSpaceName", appSpaceName, "domainName", domainName, "action", "config", "props", props,
					"httpPort", httpPort, "osgiPort", osgiPort, "description", description });
			throw be;
		}
		ArrayList<Object> args = new ArrayList<>();
		args.add("action");
		args.add("config");

		// These keys are put into props after the config bytes were built. They can show up in the
		// inline command-history text but not in the stored config.
		if (updatedDescription) {
			args.add("description");
			args.add(description);
			if (props != null) {
				props.put("description", description);
			}
		}
		if (updatedHttpPort) {

			args.add("httpPort");
			args.add(httpPort);
			if (props != null) {
				props.put("httpPort", httpPort);
			}

		}
		if (updatedOSGiPort) {
			args.add("osgiPort");
			args.add(osgiPort);
			if (props != null) {
				props.put("osgiPort", osgiPort);
			}
		}
		if (updatedConfig) {
			args.add("properties");
			args.add(props);
		}

		try {
			// A file name selects the file form of the history entry. Otherwise the inline form is
			// built from props, and with no props nothing is written.
			if (configFileName != null) {
				updateCommandHistory(configFileName, appNodeName, appSpaceName, domainName, null);
			} else {
				updateCommandHistory(null, appNodeName, appSpaceName, domainName, props);
			}
		} catch (Exception e) {
			// A history failure is logged at debug level and neither fails nor undoes the
			// configure.
			logger.debug("Error in updating Command History table " + e.getMessage());
		}
	}

	/**
	 * Reports whether one property differs between the stored node config and the supplied config:
	 * present in only one of them, or present in both with different text. Stored 10 with supplied
	 * 10 gives false. Stored 10 with supplied 20, or nothing stored with supplied 20, gives true.
	 * A null nodeProps always gives false.
	 */
	private boolean isAppConfigPropsOutOfSync(Properties nodeProps, Properties configProps, String property) {
		if (nodeProps != null) {
			if (nodeProps.containsKey(property) && !configProps.containsKey(property)) {
				return true;
			} else if (!nodeProps.containsKey(property) && configProps.containsKey(property)) {
				return true;
			} else if (nodeProps.containsKey(property) && configProps.containsKey(property)
					&& !(configProps.getProperty(property).equals(nodeProps.getProperty(property)))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Compares the requested ports with the HTTP port and console properties of every stored
	 * AppNode configuration. It throws PORT_ALREADY_TAKEN naming the first node whose value
	 * matches. Both ports are checked against both properties, a null osgiPort skips its two
	 * checks, and a null data manager skips everything.
	 */
	private void checkPortAvailabilityInCache(BWAdminDataManager adm, String httpPort, String osgiPort)
			throws Exception {
		if (adm != null) {
			Collection<AppNodeConfig> appNodeConfigSet = adm.getAllAppNodeConfigurations();
			for (AppNodeConfig appNodeConfig : appNodeConfigSet) {
				// Matching is exact String equality, so "8080" does not match " 8080" or a stored
				// Integer 8080.
				if (httpPort.equals(appNodeConfig.getProperties().get("org.osgi.service.http.port"))) {
					throw new BaseException(BWAdminMessageBundle.BW6_APPNODE_PORT_ALREADY_TAKEN,
							new Object[] { httpPort, appNodeConfig.getName(), appNodeConfig.getAppSpaceName(),
									appNodeConfig.getDomainName() });
				}
				if ((osgiPort != null) && (osgiPort.equals(appNodeConfig.getProperties().get("org.osgi.service.http.port")))) {
					throw new BaseException(BWAdminMessageBundle.BW6_APPNODE_PORT_ALREADY_TAKEN,
							new Object[] { osgiPort, appNodeConfig.getName(), appNodeConfig.getAppSpaceName(),
									appNodeConfig.getDomainName() });
				}
				// The OSGi port is also compared with the console property.
				if ((osgiPort != null) && (osgiPort.equals(appNodeConfig.getProperties().get("osgi.console")))) {
					throw new BaseException(BWAdminMessageBundle.BW6_APPNODE_PORT_ALREADY_TAKEN,
							new Object[] { osgiPort, appNodeConfig.getName(), appNodeConfig.getAppSpaceName(),
									appNodeConfig.getDomainName() });
				}
				// The HTTP port is also compared with the console property, so it clashes with
				// another node's console port.
				if (httpPort.equals(appNodeConfig.getProperties().get("osgi.console"))) {
					throw new BaseException(BWAdminMessageBundle.BW6_APPNODE_PORT_ALREADY_TAKEN,
							new Object[] { httpPort, appNodeConfig.getName(), appNodeConfig.getAppSpaceName(),
									appNodeConfig.getDomainName() });
				}
			}
		}
	}

    /**
     * A missing or unreadable path gives FILE_NOT_FOUND. Any read or parse error while loading
     * gives CFG_INVALID with the cause.
     */
    private Properties validateConfigFile(String config) throws BaseException {
        Path configPath = Paths.get(config);
        if (!Files.exists(configPath) || !Files.isReadable(configPath)) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_FILE_NOT_FOUND, new Object[] {configPath});
        }

        // try-with-resources closes the stream whether or not loading succeeds.
        try (FileInputStream fis = new FileInputStream(configPath.toFile())) {
            Properties props = new Properties();
            props.load(fis);
            return props;
        } catch (Exception e) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_CFG_INVALID, new Object[] {configPath}, e);
        }
    }

    /**
     * Recreates a stored AppNode on its agent from the record, then pushes its stored config. Uses
     * the stored dataStoreProps field and requires a successful ping. Sends "createappnode" with
     * action "restore" and compares statuses ignoring case. No NotificationHandler calls are made.
     */
    public void restoreAppNode(ApplicationNode appNode) throws Exception {

        BWAdminClient brokerClient = null;
        try {
            brokerClient = BWAdminClientFactory.getInstance(dataStoreProps);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR.format(ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR, new Object[] { ex.getMessage() },
                    ex);
        }

        try {
            // Any ping failure becomes a plain "remote agent is not available" BaseException,
            // without the cause.
            brokerClient.pingRemoteAgent(appNode.getAgentName());
        } catch (Exception e) {
            throw new BaseException("remote agent is not available");
        }

        Map<String, Object> request;
        String methodName = "createappnode";
        request = new HashMap<String, Object>();
        request.put("domainName", appNode.getDomainName());
        request.put("appSpaceName", appNode.getAppSpaceName());
        request.put("agentName", appNode.getAgentName());
        request.put("serverName", appNode.getName());
        request.put("httpPort", appNode.getHttpPort());
        request.put("login", appNode.getLogin());
        if (appNode.getOsgiPort() != null) {
            request.put("osgiPort", appNode.getOsgiPort());
        }
        request.put("version", appNode.getVersion());
        request.put("description", appNode.getDescription());
        // action "restore" is the only key that sets this request apart from the one createappnode
        // builds.
        request.put("action", "restore");
        Map<String, Object> response = null;

        try {
            response = brokerClient.syncInvokeRemoteMethod(methodName, request);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format(methodName,
                        appNode.getAgentName(), ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR,
                    new Object[] { methodName, appNode.getAgentName(), ex.getMessage() });
        }
        String status = (String) response.get("status");
        String msg = (String) response.get("message");

        // Ignoring case, "SUCCESS" also counts as success here, unlike the exact comparisons in
        // most other methods.
        if ("portUnavailable".equalsIgnoreCase(status)) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_PORT_TAKEN, new Object[] { msg });
        } else if ("success".equalsIgnoreCase(status)) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_CREATED_SUCCESSFULLY.format(appNode.getName(),
                        appNode.getAppSpaceName(), appNode.getDomainName()));
            }
        } else {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_FAILED_TO_CREATE, new Object[] {
                    appNode.getName(), appNode.getAppSpaceName(), appNode.getDomainName(), msg });
        }
        // Now push the config
        if (appNode.getConfig() != null) {
            // The record is persisted again before the configure call, under a query built from
            // its own domain, AppSpace and name.
            BWAdminDataManager adm = getAdminDataManager(dataStoreProps, "restore", appNode.getName(),
                    appNode.getDomainName());
            try {
                AppNodeQuery anQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery()
                        .withDomainName(appNode.getDomainName()).withName(appNode.getName())
                        .withAppSpaceName(appNode.getAppSpaceName()).build();
                adm.updateAppNode(anQuery, appNode);
            } catch (Exception e) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_UPDATE_FAILED.format(appNode.getName(),
                            e.getMessage()));
                }
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_UPDATE_FAILED,
                        new Object[] { appNode.getName(), e.getMessage() }, e);
            }
            methodName = "configureappnode";
            // The create request map is reused, so the configure call still carries login,
            // version, description and action "restore", plus the added appNodeName.
            request.put("appNodeName", appNode.getName());
            try {
                response = brokerClient.syncInvokeRemoteMethod(methodName, request);
            } catch (Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIGURE_FAILED.format(appNode.getName(),
                            ex.getMessage()));
                }
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIGURE_FAILED,
                        new Object[] { appNode.getName(), ex.getMessage() }, ex);
            }
            // A null reply is accepted here. Only a non-null reply with another status fails the
            // restore.
            if (response != null && !"success".equalsIgnoreCase((String) response.get("status"))) {
                if (logger.isErrorEnabled()) {
                    logger.error(BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIGURE_FAILED.format(appNode.getName(),
                            response.get("message")));
                }
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIGURE_FAILED,
                        new Object[] { appNode.getName(), response.get("message") });
            }
        }
    }

    /**
     * Appends the create and configure commands for the AppNode to the output and exports its TRA file to the given
     * folder.
     *
     * @param appNode
     *            AppNode to export
     * @param destFolder
     *            folder the TRA file is written under
     * @param output
     *            receives the generated commands
     */
    public void exportAppNode(ApplicationNode appNode, Path destFolder, StringBuilder output, boolean collectMode) {

        // The create command line carries the node's stored identity, ports, agent and login.
        String cmd = CreateCommandBuilder.newCmd().entity("appnode").name(appNode.getName())
                .comment("AppNode " + appNode.getName()).description(appNode.getDescription())
                .domain(appNode.getDomainName()).appspace(appNode.getAppSpaceName()).httpPort(appNode.getHttpPort())
                .agent(appNode.getAgentName()).osgiPort(appNode.getOsgiPort()).login(appNode.getLogin()).build();

        output.append(cmd).append("\n");
        byte[] config = appNode.getConfig();
        if (config != null) {
            // The stored config bytes are parsed back into Properties. Unreadable bytes give an
            // empty or partial set rather than an error.
            Properties configprops = convertToProperties(config);
            cmd = ConfigCommandBuilder.newCmd().entity("appnode").name(appNode.getName())
                    .comment("Configure AppNode " + appNode.getName()).properties(configprops)
                    .domain(appNode.getDomainName()).appspace(appNode.getAppSpaceName()).build();

            // No newline follows the config command, so the "\n" below ends it. Without config it
            // leaves a blank line after the create command.
            output.append(cmd);
        }
        output.append("\n");
        // TRA export errors are only logged, so a failed export leaves the command output intact
        // and throws nothing.
        exportTRAFile(appNode, destFolder);
    }

    /**
     * Updates AppNode ports via remote agent and persists them through the admin data manager.
     *
     * @param memberName
     *            memberName (may be null)
     * @param appNodeName
     *            AppNode name
     * @param appSpaceName
     *            Application space name
     * @param domainName
     *            Domain name
     * @param updatedAppNode
     *            AppNode object with new port values
     * @throws Exception
     *             if update fails
     */
    public void updateAppNodePorts(String memberName, String appNodeName, String appSpaceName, String domainName,
            ApplicationNode updatedAppNode) throws Exception {

        // setup
        Properties dsProps = (Properties) dataStoreProps.clone();
        // The member override goes into a clone of the stored field, so neither the field nor any
        // caller object changes.
        if (memberName != null) {
            dsProps.put("bw.agent.memberName", memberName);
        }
        // The admin mode is checked before the datastore is touched.
        String adminMode = (String) dsProps.get("bw.admin.mode");
        if (!SetupUtils.isSupportedAdminMode(adminMode)) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_UNSUPPORTED_ADMIN_MODE, new Object[] { adminMode });
        }
        BWAdminDataManager adm = null;
        try {
            // A data manager failure is rethrown as an unchecked RuntimeException here, not as the
            // BaseException that getAdminDataManager would give.
            adm = BWAdminDataManagerFactory.getInstance(dsProps);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        ApplicationNode appNode = null;
        try {
            // The lookup does not request runtime status. The status needed for the Running check
            // comes from getAppNodeStatus instead.
            appNode = adm.getAppNodeIgnoreCase(AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName)
                    .withName(appNodeName).withAppSpaceName(appSpaceName).withStatusInfo(false).build());
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appNodeName, domainName,
                        ex.getMessage()), ex);
            }
            Exception baseEx = new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY,
                    new Object[] { appNodeName, domainName, ex.getMessage() }, ex);
            // Notifications in this method carry updatedAppNode, the caller's object, rather than
            // the stored record.
            NotificationHandler.failed("update", updatedAppNode, baseEx, adm);
            throw baseEx;
        }

        if (appNode == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName,
                        domainName));
            }
            Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
                    new Object[] { appNodeName, appSpaceName, domainName });
            NotificationHandler.failed("update", updatedAppNode, ex, adm);
            throw ex;
        }

        boolean httpUpdated = false;
        boolean osgiUpdated = false;
        // The HTTP port counts as changed whenever the values differ, and the stored HTTP port
        // must not be null. The OSGi port counts only when the new value is non-null and
        // different, so a null never clears a stored OSGi port, unlike configure.
        if (!appNode.getHttpPort().equals(updatedAppNode.getHttpPort())) {
            httpUpdated = true;
        }
        if ((updatedAppNode.getOsgiPort() != null) && !(updatedAppNode.getOsgiPort().equals(appNode.getOsgiPort()))) {
            osgiUpdated = true;
        }

        if (httpUpdated) {
            // The state check runs only for an HTTP change, and before the nothing-to-update exit
            // below.
            AppNodeRuntimeState state = getAppNodeStatus(dsProps, memberName, appNode, domainName);
            if (state.equals(AppNodeRuntimeState.AppNodeRuntimeStates.Running)) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ALREADY_RUNNING.format(appNodeName));
                }
                Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ALREADY_RUNNING,
                        new Object[] { appNodeName });
                NotificationHandler.failed("update", updatedAppNode, ex, adm, "httpPort", updatedAppNode.getHttpPort());
                throw ex;
            }
        }
        // With no port change, the method returns without contacting the agent or sending a
        // notification.
        if (!osgiUpdated && !httpUpdated) {
            if (logger.isDebugEnabled()) {
                logger.debug("Nothing to update on AppNode " + appNodeName);
            }
            return;
        }

        String methodName;
        Map<String, Object> request;
        BWAdminClient brokerClient = null;
        try {
            brokerClient = BWAdminClientFactory.getInstance(dsProps);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR.format(ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR, new Object[] { ex.getMessage() },
                    ex);
        }

        // Ping errors propagate as thrown, without wrapping or a failure notification.
        brokerClient.pingRemoteAgent(appNode.getAgentName());

        methodName = "updateappnodeports";
        request = new HashMap<String, Object>();
        request.put("domainName", appNode.getDomainName());
        request.put("appSpaceName", appNode.getAppSpaceName());
        request.put("agentName", appNode.getAgentName());
        request.put("appNodeName", appNode.getName());
        // The new HTTP port is always sent, even when only the OSGi port changed.
        request.put("httpPort", updatedAppNode.getHttpPort());
        if (updatedAppNode.getOsgiPort() != null) {
            request.put("osgiPort", updatedAppNode.getOsgiPort());
        }
        Map<String, Object> response = null;

        try {
            response = brokerClient.syncInvokeRemoteMethod(methodName, request);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format(methodName,
                        appNode.getAgentName(), ex.getMessage()));
            }
            Exception baseEx = new BaseException(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR,
                    new Object[] { methodName, appNode.getAgentName(), ex.getMessage() }, ex);
            NotificationHandler.failed("update", updatedAppNode, baseEx, adm, "httpPort",
                    updatedAppNode.getHttpPort(), "osgiPort", updatedAppNode.getOsgiPort());
            throw baseEx;
        }
        // A null reply fails with "Remote agent failed to respond".
        if (response == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIGURE_FAILED.format(appNodeName,
                        "Remote agent failed to respond"));
            }
            Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIGURE_FAILED,
                    new Object[] { appNodeName, "Remote agent failed to respond" });
            NotificationHandler.failed("update", updatedAppNode, ex, adm, "httpPort", updatedAppNode.getHttpPort(),
                    "osgiPort", updatedAppNode.getOsgiPort());
            throw ex;
        }
        String status = (String) response.get("status");
        String msg = (String) response.get("message");

        // "portUnavailable" maps to PORT_TAKEN, and any other non-success status to
        // CONFIGURE_FAILED.
        if ("portUnavailable".equals(status)) {
            Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_PORT_TAKEN, new Object[] { msg });
            NotificationHandler.failed("update", updatedAppNode, ex, adm, "httpPort", updatedAppNode.getHttpPort(),
                    "osgiPort", updatedAppNode.getOsgiPort());
            throw ex;
        } else if (!"success".equals(status)) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIGURE_FAILED.format(appNodeName, msg));
            }
            Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIGURE_FAILED,
                    new Object[] { appNodeName, msg });
            NotificationHandler.failed("update", updatedAppNode, ex, adm, "httpPort", updatedAppNode.getHttpPort(),
                    "osgiPort", updatedAppNode.getOsgiPort());
            throw ex;
        } else {
            try {
                // The caller's updatedAppNode, not the stored record, is passed to updateAppNode
                // under the stored node's domain, AppSpace and name.
                adm.updateAppNode(
                        AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appNode.getDomainName())
                                .withName(appNode.getName()).withAppSpaceName(appNode.getAppSpaceName()).build(),
                        updatedAppNode);
            } catch (Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_UPDATE_FAILED.format(appNodeName, ex.getMessage()),
                            ex);
                }
                Exception baseEx = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_UPDATE_FAILED,
                        new Object[] { appNodeName, ex.getMessage() });
                NotificationHandler.failed("update", updatedAppNode, baseEx, adm, "httpPort",
                        updatedAppNode.getHttpPort(), "osgiPort", updatedAppNode.getOsgiPort());
                throw baseEx;
            }
            // The notification arguments list only the ports that changed: an HTTP-only change to
            // 8090 gives [action, config, httpPort, 8090].
            ArrayList<Object> alist = new ArrayList<Object>();
            alist.add("action");
            alist.add("config");
            if (httpUpdated) {
                alist.add("httpPort");
                alist.add(updatedAppNode.getHttpPort());
            }
            if (osgiUpdated) {
                alist.add("osgiPort");
                alist.add(updatedAppNode.getOsgiPort());

            }
            NotificationHandler.updated(updatedAppNode, adm, alist.toArray());
        }
    }

    /**
     * Fetches the AppNode's TRA file from its agent and writes it under the destination folder.
     */
    private void exportTRAFile(ApplicationNode appNode, Path destFolder) {

        // For node N1 in AppSpace AS1 under /out, the file is
        // /out/appnodes/AS1/N1/bwappnode-N1.tra.
        String trafilename = String.format("bwappnode-%s.tra", appNode.getName());
        Path destfile = destFolder.resolve("appnodes").resolve(appNode.getAppSpaceName()).resolve(appNode.getName())
                .resolve(trafilename);
        try {
            // Uses the stored dataStoreProps field, with no member override.
            BWAdminClient brokerClient = getRemoteClient(dataStoreProps);
            Map<String, Object> response = null;
            Map<String, Object> request = new HashMap<String, Object>();
            request.put("domainName", appNode.getDomainName());
            request.put("appSpaceName", appNode.getAppSpaceName());
            request.put("agentName", appNode.getAgentName());
            request.put("serverName", appNode.getName());

            try {
                response = brokerClient.syncInvokeRemoteMethod("getappnodetrafile", request);
            } catch (Exception ex) {
                // Invocation errors are logged and end the export. Nothing is thrown back to
                // exportAppNode.
                logger.error(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format("getappnodetrafile",
                        appNode.getAgentName(), ex.getMessage()), ex);
                return;
            }
            String status = (String) response.get("status");
            String msg = (String) response.get("message");
            // Only an exact "success" writes the file. Any other status logs the agent's message.
            if ("success".equals(status)) {
                byte[] content = (byte[]) response.get("content");
                // Parent folders are created as needed. Files.write with default options replaces
                // an existing file.
                Files.createDirectories(destfile.getParent());
                // content must be a byte array. A value of another type throws ClassCastException,
                // which the generic catch below logs.
                Files.write(destfile, content);
            } else {
                logger.error(BWAdminMessageBundle.BW6_ADMIN_APPNODE_GET_TRA_ERROR.format(appNode.getAgentName(), msg));
            }
        } catch (IOException ie) {
            // Directory or write errors are logged with the destination path.
            logger.error(BWAdminMessageBundle.BW6_ADMIN_APPNODE_WRITE_TRA_ERROR.format(destfile, ie.getMessage()), ie);
        } catch (Exception e) {
            logger.error(BWAdminMessageBundle.BW6_INFR_UNEXP_EXCP_FORMAT.format("Failed to export TRA file"), e);
        }
    }

    /**
     * Gets the data manager from BWAdminDataManagerFactory for the given Properties. action,
     * entityType and domainName only fill the error log line. The thrown BaseException carries a
     * general UI message and the cause.
     */
    private BWAdminDataManager getAdminDataManager(Properties dsProps, String action, String entityType,
            String domainName) throws BaseException {
        try {
            return BWAdminDataManagerFactory.getInstance(dsProps);
        } catch (Exception ex) {
            logger.error(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR.format(action, entityType, domainName,
                    ex.getMessage()), ex);
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DATAMANAGER_INIT_ERROR_GENERAL_UI, ex);
        }
    }

    /**
     * Creates the agent client from the given Properties. A failure is logged at error level and
     * rethrown as a transport init BaseException that carries the message but not the cause.
     */
    private BWAdminClient getRemoteClient(Properties dsProps) throws BaseException {
        try {
            return BWAdminClientFactory.getInstance(dsProps);
        } catch (Exception ex) {
            logger.error(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR.format(ex.getMessage()), ex);
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR, new Object[] { ex.getMessage() });
        }
    }

    /**
     * Parses stored config bytes as Properties. An IOException is ignored and whatever loaded so
     * far is returned, so the result is never null.
     */
    private Properties convertToProperties(byte[] stream) {
        Properties props = new Properties();
        try (InputStream is = new ByteArrayInputStream(stream)) {
            props.load(is);
        } catch (IOException ignored) {
        }
        return props;
    }


    ////////// StatsCollection //////////

    public void enableApplicationStatsOnAppNode(String memberName, String domainName,
                                                String appSpaceName, String appNodeName, String statType,
                                                String processName, String activityName) throws Exception {

        // Override the agent member name if one is provided
        Properties dsProps = (Properties) dataStoreProps.clone();
        // Written into the clone only, never into the stored field.
        if (memberName != null) {
            dsProps.put("bw.agent.memberName", memberName);
        }

        // Agent messages are collected after a "CausedBy:" prefix. A reply message of "not
        // running" gives "CausedBy:not running\n".
        StringBuilder errorMsg = new StringBuilder();
        errorMsg.append("CausedBy:");
        // Starts true and turns false on a non-success reply. With a single node it simply
        // reflects that reply.
        boolean aggregateResult = true;


        BWAdminDataManager adm = getAdminDataManager(dsProps, "enablestats", appNodeName, domainName);

        AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
                .withName(appSpaceName).build();

        // The AppSpace must exist before the node is looked up, and its stored domain name is used
        // in the node query.
        AppSpace appSpace = adm.getAppSpace(query);

        if (appSpace == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(
                            appSpaceName, domainName));
            }
            throw new AppspaceNotFoundException(
                    new Object[]{appSpaceName, domainName});
        }

        // The client is created before the node check, so a transport failure takes precedence
        // over a missing node.
        BWAdminClient remoteAgent = getRemoteClient(dsProps);

        ApplicationNode appNode = null;
        // A null appNodeName reaches the else branch and throws AppNodeNotFoundException after the
        // client was created.
        if (appNodeName != null) {
            AppNodeQuery appNodeQuery =
                    AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appSpace.getDomainName())
                            .withName(appNodeName).withAppSpaceName(appSpaceName).build();
            appNode = adm.getAppNodeIgnoreCase(appNodeQuery);
            if (appNode == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND
                            .format(appNodeName, appSpace.getName(), appSpace.getDomainName()));
                }
                Exception be = new AppNodeNotFoundException(
                        BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
                        new Object[]{appNodeName, appSpace.getName(), appSpace.getDomainName()});
                // Failure notifications here use the "start" operation name with action
                // enablestats.
                NotificationHandler.failed("start", appNode, be,
                        adm, "appSpaceName", appSpaceName,
                        "domainName", domainName,
                        "action", "enablestats",
                        "appNodeName", appNodeName,
                        "statType", statType);
                throw be;

            }
            String agentName = appNode.getAgentName();
            Map<String, Object> request = new HashMap<>();
            request.put("domainName", appSpace.getDomainName());
            request.put("appSpaceName", appSpace.getName());
            request.put("agentName", agentName);
            request.put("appNodeName", appNode.getName());
            request.put("action", "enable");
            request.put("statType", statType);
            request.put("processName", processName);
            request.put("activityName", activityName);
            // The flag read at construction goes with the request.
            request.put("logbackAppenderFlag", logbackAppenderFlag);

            Map<String, Object> response = null;
            try {
                // Invocation errors are turned into a "failed" reply, so they follow the same path
                // as a failure the agent reports.
                response = remoteAgent.syncInvokeRemoteMethod("enableappstats", request);
            } catch (final Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug(ex.getMessage());
                }
                response = new HashMap<>();
                response.put("status", "failed");
                response.put("message", ex.getMessage());
            }

            String status = (String) response.get("status");
            String message = (String) response.get("message");
            // Compared ignoring case, so "SUCCESS" passes.
            if (!"success".equalsIgnoreCase(status)) {
                errorMsg.append(message).append("\n");
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLE_STATS_FAILED
                            .format(appNodeName, message));
                }
                aggregateResult = false;
            }
            // On success, updated records the action, node and stat type. Otherwise the collected
            // messages go into ENABLE_STATS_FAILED.
            if (aggregateResult) {
                NotificationHandler.updated(appNode, adm, "action",
                        "enablestats", "appNodeName",
                        appNodeName, "statType", statType);
            } else {
                if (logger.isInfoEnabled()) {
                    logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLE_STATS_FAILED
                            .format(appNodeName, errorMsg));
                }
                Exception be = new BaseException(
                        BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLE_STATS_FAILED,
                        new Object[]{appNodeName, errorMsg});
                NotificationHandler.failed("start", appNode, be,
                        adm, "appSpaceName", appSpaceName,
                        "domainName", domainName,
                        "action", "enablestats",
                        "appNodeName", appNodeName,
                        "statType", statType);
                throw be;
            }

        } else {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName,
                        appSpaceName, domainName));
            }
            throw new AppNodeNotFoundException(
                    new Object[]{appNodeName, appSpaceName, domainName});
        }
    }

    /**
     * Same as enableApplicationStatsOnAppNode: same checks and failure handling, with action
     * "disable", the "disableappstats" remote operation and DISABLE_STATS messages. Notifications
     * still use the "start" operation name with action disablestats.
     */
    public void disableApplicationStatsOnAppNode(String memberName, String domainName,
                                                 String appSpaceName, String appNodeName, String statType,
                                                 String processName, String activityName) throws Exception {

        // Override the agent member name if one is provided
        Properties dsProps = (Properties) dataStoreProps.clone();
        // Written into the clone only, never into the stored field.
        if (memberName != null) {
            dsProps.put("bw.agent.memberName", memberName);
        }

        StringBuilder errorMsg = new StringBuilder();
        errorMsg.append("CausedBy:");
        boolean aggregateResult = true;


        BWAdminDataManager adm = getAdminDataManager(dsProps, "disablestats", appNodeName, domainName);

        AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
                .withName(appSpaceName).build();

        AppSpace appSpace = adm.getAppSpace(query);

        if (appSpace == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(
                            appSpaceName, domainName));
            }
            throw new AppspaceNotFoundException(
                    new Object[]{appSpaceName, domainName});
        }

        // Created before the node check, so a transport failure comes first.
        BWAdminClient remoteAgent = getRemoteClient(dsProps);

        ApplicationNode appNode = null;
        if (appNodeName != null) {
            AppNodeQuery appNodeQuery =
                    AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appSpace.getDomainName())
                            .withName(appNodeName).withAppSpaceName(appSpaceName).build();
            appNode = adm.getAppNodeIgnoreCase(appNodeQuery);
            if (appNode == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND
                            .format(appNodeName, appSpace.getName(), appSpace.getDomainName()));
                }
                Exception be = new AppNodeNotFoundException(
                        BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
                        new Object[]{appNodeName, appSpace.getName(), appSpace.getDomainName()});
                NotificationHandler.failed("start", appNode, be,
                        adm, "appSpaceName", appSpaceName,
                        "domainName", domainName,
                        "action", "disablestats",
                        "appNodeName", appNodeName,
                        "statType", statType);
                throw be;

            }
            String agentName = appNode.getAgentName();
            Map<String, Object> request = new HashMap<>();
            request.put("domainName", appSpace.getDomainName());
            request.put("appSpaceName", appSpace.getName());
            request.put("agentName", agentName);
            request.put("appNodeName", appNode.getName());
            request.put("action", "disable");
            request.put("statType", statType);
            request.put("processName", processName);
            request.put("activityName", activityName);
            request.put("logbackAppenderFlag", logbackAppenderFlag);

            Map<String, Object> response = null;
            try {
                // An invocation error becomes a "failed" reply carrying the exception message.
                response = remoteAgent.syncInvokeRemoteMethod("disableappstats", request);
            } catch (final Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug(ex.getMessage());
                }
                response = new HashMap<>();
                response.put("status", "failed");
                response.put("message", ex.getMessage());
            }

            String status = (String) response.get("status");
            String message = (String) response.get("message");
            // Compared ignoring case. A failure appends the message after "CausedBy:" and switches
            // the result to false.
            if (!"success".equalsIgnoreCase(status)) {
                errorMsg.append(message).append("\n");
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_DISABLE_STATS_FAILED
                            .format(appNodeName, message));
                }
                aggregateResult = false;
            }
            if (aggregateResult) {
                NotificationHandler.updated(appNode, adm, "action",
                        "disablestats", "appNodeName",
                        appNodeName, "statType", statType);
            } else {
                if (logger.isInfoEnabled()) {
                    logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_DISABLE_STATS_FAILED
                            .format(appNodeName, errorMsg));
                }
                Exception be = new BaseException(
                        BWAdminMessageBundle.BW6_ADMIN_APPNODE_DISABLE_STATS_FAILED,
                        new Object[]{appNodeName, errorMsg});
                NotificationHandler.failed("start", appNode, be,
                        adm, "appSpaceName", appSpaceName,
                        "domainName", domainName,
                        "action", "disablestats",
                        "appNodeName", appNodeName,
                        "statType", statType);
                throw be;
            }

        } else {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName,
                        appSpaceName, domainName));
            }
            throw new AppNodeNotFoundException(
                    new Object[]{appNodeName, appSpaceName, domainName});
        }
    }

    /**
     * Returns the stats enablement map of a stored AppNode. A node whose recorded state is neither
     * Running nor Stopping gets the all-false map without the agent being contacted. Otherwise the
     * agent's JSON is read under the node's stored name and converted with ConverterUtil.
     */
    public Map<String, Object> getStatsEnablementsOnAppNode(String memberName, String domainName,
                                                            String appSpaceName, String appNodeName) throws Exception {

        // Default result, returned empty when the JSON conversion fails.
        Map<String, Object> result = new HashMap<>();

        // Override the agent member name if one is provided
        Properties dsProps = (Properties) dataStoreProps.clone();
        if (memberName != null) {
            dsProps.put("bw.agent.memberName", memberName);
        }



        BWAdminDataManager adm =
                getAdminDataManager(dsProps, "statsenablement", appNodeName, domainName);

        AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
                .withName(appSpaceName).build();

        // A missing AppSpace throws AppspaceNotFoundException before the node is examined.
        AppSpace appSpace = adm.getAppSpace(query);

        if (appSpace == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(
                            appSpaceName, domainName));
            }
            throw new AppspaceNotFoundException(
                    new Object[]{appSpaceName, domainName});
        }

        BWAdminClient remoteAgent = getRemoteClient(dsProps);

        ApplicationNode appNode = null;
        if (appNodeName != null) {
            AppNodeQuery appNodeQuery =
                    AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appSpace.getDomainName())
                            .withName(appNodeName).withAppSpaceName(appSpaceName).build();
            // Errors from this lookup propagate unchanged. A null result throws
            // AppNodeNotFoundException without a notification.
            appNode = adm.getAppNodeIgnoreCase(appNodeQuery);
            if (appNode == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND
                            .format(appNodeName, appSpace.getName(), appSpace.getDomainName()));
                }
                Exception be = new AppNodeNotFoundException(
                        BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
                        new Object[]{appNodeName, appSpace.getName(), appSpace.getDomainName()});

                throw be;

            }
            // A null anState also takes the early exit, so a node loaded without status gets the
            // all-false map.
            AppNodeRuntimeState anState = appNode.getRuntimeStatus();
            if (anState == null || !(AppNodeRuntimeState.AppNodeRuntimeStates.Running.toString().equals(anState.getState())
                    || AppNodeRuntimeState.AppNodeRuntimeStates.Stopping.toString().equals(anState.getState()))) {
                //if the appnode is neither running nor stopping...there's no point in querying the state
                result = getFalseEnablementStatusForAppnode(appNodeName);
                return result;
            }
            String agentName = appNode.getAgentName();

            // invoke the remote method statsenablement
            Map<String, Object> request = new HashMap<>();
            request.put("agentName", agentName);
            request.put("domainName", appSpace.getDomainName());
            request.put("appSpaceName", appSpace.getName());
            request.put("appNodeName", appNode.getName());
            request.put("scope", "appnode");
            request.put("logbackAppenderFlag", logbackAppenderFlag);
            Map<String, Object> response = null;
            try {
                // Remote operation "statsenablement" with scope "appnode" and the logback flag.
                response = remoteAgent.syncInvokeRemoteMethod("statsenablement", request);
            } catch (final Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug(ex.getMessage());
                }
                // An invocation error becomes a "failed" reply, and the check below then throws
                // with its message.
                response = new HashMap<>();
                response.put("status", "failed");
                response.put("message", ex.getMessage());
            }
            String status = (String) response.get("status");
            String message = (String) response.get("message");
            // A null status counts as success. Only a non-null status other than "success" throws,
            // with the agent's message as the exception text.
            if (status != null && !"success".equalsIgnoreCase(status)) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLEMENT_STATS_FAILED
                            .format(appNodeName, message));
                }
                throw new BaseException(message);
            }

            // The reply is read under the node's stored name. If the JSON conversion throws, the
            // exception is only logged at debug level and the caller gets back the empty map
            // created at the start.
            String value = (String) response.get(appNode.getName());
            try {
                result = ConverterUtil.jsonStringToMap(value);
            } catch (Exception mex) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Cannot deserialize the json into map", mex);
                }
            }

        } else {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName,
                        appSpaceName, domainName));
            }
            throw new AppNodeNotFoundException(
                    new Object[]{appNodeName, appSpaceName, domainName});
        }

        return result;
    }

    ////////// End StatsCollection //////////

    public void uploadLogbackFile(Properties dataStoreProps, String uploadedBy, String domainName,
                                  String appSpaceName, String appNodeName, byte[] uploadInputStreamBytes) throws Exception {

        // Sends uploaded logback bytes to the agent of a stored AppNode. The data manager action
        // is "getlogbackfile", notifications use "Upload Logback file", and the caller's
        // Properties are used as given, with no member override.
        BWAdminDataManager adm =
                getAdminDataManager(dataStoreProps, "getlogbackfile", appNodeName, domainName);

        ApplicationNode appNode = null;
        try {
            AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
            builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);
            appNode = adm.getAppNodeIgnoreCase(builder.build());
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(
                            appNodeName, domainName, ex.getMessage()), ex);
            }
            // Lookup errors are wrapped as ERROR_VERIFYING_ENTITY with the cause, then reported as
            // failed.
            Exception ex1 = new BaseException(
                    BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[]{appNodeName,
                    domainName, ex.getMessage()}, ex);
            NotificationHandler.failed("Upload Logback file", appNode, ex1, adm,
                    "appNodeName", appNodeName,
                    "domainName", domainName,
                    "appspaceName", appSpaceName);
            throw ex1;
        }

        if (appNode == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName,
                        appSpaceName, domainName));
            }
            Exception ex = new AppNodeNotFoundException(
                    BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
                    new Object[]{appNodeName, appSpaceName, domainName});
            NotificationHandler.failed("Upload Logback file", appNode, ex, adm,
                    "appNodeName", appNodeName,
                    "domainName", domainName,
                    "appspaceName", appSpaceName);
            throw ex;
        }


        // construct the request parameter for the remote method
        Map<String, Object> request = new HashMap<>();
        request.put("appNodeName", appNode.getName());
        request.put("domainName", appNode.getDomainName());
        request.put("appSpaceName", appNode.getAppSpaceName());
        request.put("agentName", appNode.getAgentName());
        request.put("serverName", appNode.getName());
        request.put("httpPort", appNode.getHttpPort());
        request.put("uploadedBy", uploadedBy);
        // The byte array goes into the request unchanged.
        request.put("uploadInputStreamBytes", uploadInputStreamBytes);

        BWAdminClient remoteAgent;

        try {

            remoteAgent = BWAdminClientFactory.getInstance(dataStoreProps);

        } catch (final Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR.format(ex.getMessage()));
            }
            final Exception ex1 = new BaseException(
                    BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR, new Object[]{ex.getMessage()},
                    ex);
            NotificationHandler.failed("Upload Logback file", appNode, ex1, adm,
                    "appNodeName", appNodeName,
                    "domainName", domainName,
                    "appspaceName", appSpaceName);
            throw ex1;
        }

        try {
            // The reply is not read, so only an exception counts as failure, and no success
            // notification is sent.
            remoteAgent.syncInvokeRemoteMethod("updatelogbackfileappnode", request);
        } catch (final Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR
                        .format("updatelogbackfile", appNode.getAgentName(), ex.getMessage()));
            }
            final Exception ex1 = new BaseException(
                    BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR,
                    new Object[]{"updatelogbackfile", appNode.getAgentName(), ex.getMessage()}, ex);
            NotificationHandler.failed("Upload Logback file", appNode, ex1, adm,
                    "appNodeName", appNodeName,
                    "domainName", domainName,
                    "appspaceName", appSpaceName);
            throw ex1;
        }
    }


    /**
     * Builds {appnode=<name>, enablements={process=false, processinstance=false,
     * activityinstance=false}} with Boolean values. This is what getStatsEnablementsOnAppNode
     * returns for a node that is not running or stopping.
     */
    private Map<String, Object> getFalseEnablementStatusForAppnode(String appnodeName) {
        Map<String, Object> result = new HashMap<>();
        result.put("appnode", appnodeName);
        Map<String, Object> enablementMap = new HashMap<>();
        enablementMap.put("process", false);
        enablementMap.put("processinstance", false);
        enablementMap.put("activityinstance", false);
        result.put("enablements", enablementMap);
        return result;
    }

    private boolean isValidJobTuningProperty() {
        return false;
    }

	/**
	 * Enables tracing on a stored AppNode through the agent's "enableopentracing" operation.
	 * Invocation errors are folded into a "failed" reply, so they surface as TRACING_ENABLE_FAILED
	 * with the error message rather than as an invocation error. Outcomes are reported as "update"
	 * notifications with action enableopentracing.
	 */
	public void enableOpenTracing(Properties dataStoreProps, String memberName, final String appNodeName, final String appSpaceName, final String domainName) throws Exception {
		// The if has no braces, so only the put depends on it.
		if (memberName != null)
			dataStoreProps.put("bw.agent.memberName", memberName);
		BWAdminDataManager adm = getAdminDataManager(dataStoreProps, "enableopentracing", appNodeName, domainName);

		AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName).build();
		// Lookup exceptions propagate unchanged. Only a null result is notified and thrown.
		ApplicationNode appNode = adm.getAppNodeIgnoreCase(query);
		if (appNode == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
			}
			Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] { appNodeName, appSpaceName, domainName });
			NotificationHandler.failed("update", appNode, ex, adm, "appNodeName", appNodeName, "appSpaceName", appSpaceName, "domainName", domainName,
					"action", "enableopentracing");
			throw ex;
		}

		String agentName = appNode.getAgentName();

		BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
		// This pre-filled map takes the failure status if the call throws. On success it is
		// replaced by the agent's reply.
		Map<String, Object> response = new HashMap<String, Object>();
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("domainName", appNode.getDomainName());
		request.put("appSpaceName", appNode.getAppSpaceName());
		request.put("agentName", agentName);
		request.put("serverName", appNode.getName());
		request.put("httpPort", appNode.getHttpPort());
		try {
			response = remoteAgent.syncInvokeRemoteMethod("enableopentracing", request);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(ex.getMessage());
			}
			response.put("status", "failed");
			response.put("message", ex.getMessage());
		}
		String status = (String) response.get("status");
		String message = (String) response.get("message");
		// Any status other than "success", including one synthesized from an exception, gives
		// TRACING_ENABLE_FAILED.
		if (!"success".equals(status)) {
			Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_TRACING_ENABLE_FAILED, new Object[] { appNode.getName(), appNode.getAppSpaceName(),
					appNode.getDomainName(), message });
			NotificationHandler.failed("update", appNode, ex, adm, "appNodeName", appNodeName, "appSpaceName", appSpaceName, "domainName", domainName,
					"action", "enableopentracing");
			throw ex;
		}
		// updated is sent only after the agent's "success".
		NotificationHandler.updated(appNode, adm, "appNodeName", appNodeName, "appSpaceName", appSpaceName, "domainName", domainName, "action",
				"enableopentracing");
		if (logger.isInfoEnabled()) {
			logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLE_TRACING_SUCCESSFULLY.format(appNodeName, appSpaceName, domainName));
		}
	}

	/**
	 * Same as enableOpenTracing, using the "disableopentracing" operation, TRACING_DISABLE_FAILED
	 * and notifications with action disableopentracing.
	 */
	public void disableOpenTracing(Properties dataStoreProps, String memberName, final String appNodeName, final String appSpaceName, final String domainName) throws Exception {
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
		// Receives the synthesized failure status if the remote call throws.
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
		// Any status other than "success" fails the disable, with the agent's or the exception's
		// message.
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
	 * Turns off audit events on a stored AppNode through the agent's "disableauditevents"
	 * operation. Errors are folded the same way as in the tracing methods, and outcomes are
	 * reported as "update" notifications with action disableauditevents.
	 */
	public void disableAuditEvents(Properties dataStoreProps, String memberName, final String appNodeName, final String appSpaceName, final String domainName) throws Exception {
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
		// Receives the synthesized failure status if the remote call throws.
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
		// Any status other than "success" gives AUDIT_EVENTS_DISABLE_FAILED naming the node,
		// AppSpace, domain and message.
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
	 * Turns on audit events through the agent's "enableauditevents" operation. It has the same
	 * steps as disableAuditEvents, with ENABLE messages and action enableauditevents.
	 */
	public void enableAuditEvents(Properties dataStoreProps, String memberName, final String appNodeName, final String appSpaceName, final String domainName) throws Exception {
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
		// Receives the synthesized failure status if the remote call throws.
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
		// Any status other than "success" gives AUDIT_EVENTS_ENABLE_FAILED.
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
	 * Stops input and output data from being included in audit events, through the agent's
	 * "disableinputoutputdataforauditevents" operation. The operation name also serves as the data
	 * manager action and the notification action.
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
		// Receives the synthesized failure status if the remote call throws.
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
		// Any status other than "success" gives IODATA_AUDIT_DISABLE_FAILED with the message.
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
	 * Includes input and output data in audit events through the agent's
	 * "enableinputoutputdataforauditevents" operation. It mirrors the disable method, with the
	 * ENABLE message keys.
	 */
	public void enableInputOutputDataForAuditEvents(Properties dataStoreProps, String memberName, final String appNodeName, final String appSpaceName, final String domainName)
			throws Exception {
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
		// Receives the synthesized failure status if the remote call throws.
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
		// Any status other than "success" gives IODATA_AUDIT_ENABLE_FAILED with the message.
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
