package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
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
 * Process-wide singleton that carries configuration read once at creation. Each operation looks up
 * the stored application node, then sends a synchronous request to that node's agent and checks
 * the returned status.
 */
public class AppNodeLifecycleCommand {

    private static AppNodeLifecycleCommand INSTANCE;
    private final Properties dataStoreProps;
    private final Logger logger;
    private final long notifyTimeout;
    private boolean logbackAppenderFlag;

    /**
     * Property name for the remote request timeout.
     */
    public static final String REMOTE_REQUEST_TIMEOUT = "bw.agent.technology.requestTimeout";
    private static final String DEFAULT_REMOTE_REQUEST_TIMEOUT = "60000"; //60sec
    private static final long DEFAULT_START_APPNODE_REQUEST_TIMEOUT = 60000L;

    private AppNodeLifecycleCommand(Properties persistenceProps) {
        this.logger = LoggerFactory.getLogger(AppNodeLifecycleCommand.class.getName());
        this.dataStoreProps = persistenceProps;
        // The persistence properties take precedence. The JVM system property is read only when
        // the key is absent there.
        String timeout = persistenceProps.getProperty("bw.agent.appnode.status.notify.timeout");
        if(timeout == null) {
            timeout = System.getProperty("bw.agent.appnode.status.notify.timeout", "60");
        }
        // The timeout is configured in seconds and kept in milliseconds, so the default "60"
        // becomes 60000. A value that is not a whole number makes Long.parseLong throw and the
        // constructor fail.
        this.notifyTimeout = Long.parseLong(timeout) * 1000;
        // Anything other than "true" in any letter case, including an absent key, gives false.
        this.logbackAppenderFlag = Boolean.parseBoolean(persistenceProps.getProperty("bw.agent.technology.logbackappender", "false"));
    }

    public static AppNodeLifecycleCommand getInstance(Properties persistenceProps) {
        // Locking on the class ensures that concurrent first calls build only one instance.
        synchronized(AppNodeLifecycleCommand.class) {
            // The first call with non-null properties fixes the instance for good. Later calls get
            // that same instance and their properties are ignored. A call with null properties
            // before any instance exists returns null.
            if(persistenceProps != null && INSTANCE == null) {
                INSTANCE = new AppNodeLifecycleCommand(persistenceProps);
            }
            return INSTANCE;
        }
    }

    
    /**
     * Runs an OSGi command on the named application node through its agent and returns the
     * "osgicommand" entry of the response. The steps are: check admin mode, set the member, build
     * the client, look up the node, invoke, then check status. Any step that fails raises a
     * BaseException that carries the cause.
     */
    public String executeOsgiCommand( String command, Properties dataStoreProps, String memberName, String appNodeName, String appSpaceName, String domainName ) throws BaseException {
        String semanticOperation = "executeosgicommand";
        String osgiCommandResult = null;

        // get is used instead of getProperty, so defaults held by the Properties object are not
        // consulted. A non-String value under this key fails at the cast.
        String adminMode = (String) dataStoreProps.get("bw.admin.mode");
        if (SetupUtils.isSupportedAdminMode(adminMode) == false) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_UNSUPPORTED_ADMIN_MODE, new Object[] { adminMode });
        }

        if (memberName != null) {
            // This writes into the caller's Properties object, so the member name stays set for
            // any later use of the same object. It has to happen before the client factory call so
            // the client is built for that member.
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
            // The node lookup ignores case, so the request below carries the node's stored names
            // rather than the caller's spelling.
            appNode = adm.getAppNodeIgnoreCase(builder.build());
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appNodeName, domainName, ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[] { appNodeName, domainName, ex.getMessage() }, ex);
        }

        // A lookup that finds nothing is reported as not found, separate from a lookup that
        // throws.
        if (appNode == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] { appNodeName, appSpaceName, domainName });
        }

        // Get the information required to invoke the remote method from the appnode
        String agentName = appNode.getAgentName();
        // Every request names the node by domain, app space, agent, server name and HTTP port, all
        // taken from the stored node record.
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("domainName", appNode.getDomainName());
        request.put("appSpaceName", appNode.getAppSpaceName());
        request.put("agentName", agentName);
        request.put("serverName", appNode.getName());
        request.put("httpPort", appNode.getHttpPort());
        request.put("command", command);

        Map<String, Object> response = null;
        try {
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
        // On success this may still be null if the agent sent no such entry.
        osgiCommandResult = (String) response.get("osgicommand");

        // The constant is compared first, so a missing status counts as failure instead of
        // throwing. The reported message may then be null.
        if ("success".equals(status) == false) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_REASON, new Object[] { message });
        }
        return osgiCommandResult;
    }

    /**
     * Returns the thread dump text of the named application node, taken from the "threadDump"
     * entry of the agent's response. It follows the same check, lookup and invoke order as the
     * other operations.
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
            // The remote operation name sent here is "getappnodethreaddump", while
            // semanticOperation "getthreaddump" is passed to getAdminDataManager and used in the
            // debug log.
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
        threadDump = (String) response.get("threadDump");

        if ("success".equals(status) == false) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_REASON, new Object[] { message });
        }
        return threadDump;
    }

    /**
     * Returns runtime details of the named application node as a map. The status and message keys
     * are checked and then removed.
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
        if ("success".equals(status) == false) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_REASON, new Object[] { message });
        }

        // When the response holds an entry keyed by the node's stored name, that nested map is
        // returned on its own. Otherwise status and message are removed from the response map and
        // the rest is returned. The cast is unchecked, so a non-map value under that key fails
        // only at the caller.
        if (response.get(appNode.getName()) != null) {
            return (Map<String, Object>) response.get(appNode.getName());
        } else {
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
        // The flag is autoboxed to Boolean in the request map. It is forwarded to the agent
        // together with the node fields.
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
        // On success the file content is whatever the agent put under "logFile", possibly null.
        appNodeLogFile = (String) response.get("logFile");

        if ("success".equals(status) == false) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_REASON, new Object[] { message });
        }

        return appNodeLogFile;
    }

}
