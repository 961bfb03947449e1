package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.common.ConfigCommandBuilder;
import com.tibco.bw.thor.management.common.CreateCommandBuilder;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.bw.thor.management.transport.BWAdminClientFactory;
import com.tibco.neo.exception.BaseException;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles AppNode command actions: restore appnode, export appnode, and update appnode ports.
 * <p>
 * Errors are reported as BaseException; remote invocation failures carry the remote or transport error message.
 */
public class AppNodeLifecycleCommand {

    /**
     * Base properties for the data manager and client factories. updateAppNodePorts works on a
     * clone of this object.
     */
    private final Properties dataStoreProps;
    private final Logger logger = LoggerFactory.getLogger(AppNodeLifecycleCommand.class.getName());

    /**
     * Existence and readability are checked first, so a missing file reports FILE_NOT_FOUND. Any
     * failure while loading is reported as CFG_INVALID with the path and the cause attached.
     */
    private Properties validateConfigFile(String config) throws BaseException {
        Path configPath = Paths.get(config);
        if (!Files.exists(configPath) || !Files.isReadable(configPath)) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_FILE_NOT_FOUND, new Object[] {configPath});
        }

        try (FileInputStream fis = new FileInputStream(configPath.toFile())) {
            Properties props = new Properties();
            props.load(fis);
            return props;
        } catch (Exception e) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_CFG_INVALID, new Object[] {configPath}, e);
        }
    }

    public void restoreAppNode(ApplicationNode appNode) throws Exception {

        BWAdminClient brokerClient = null;
        try {
            brokerClient = BWAdminClientFactory.getInstance(dataStoreProps);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR.format(ex.getMessage()));
            }
            // The debug log and the thrown exception carry the same message; the cause is attached
            // for callers.
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR, new Object[] { ex.getMessage() },
                    ex);
        }

        try {
            // The agent is pinged before any request is built, so an unreachable agent fails fast.
            // The thrown message carries neither the agent name nor the cause.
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
        // osgiPort is left out of the request when null rather than sent as a null value.
        if (appNode.getOsgiPort() != null) {
            request.put("osgiPort", appNode.getOsgiPort());
        }
        request.put("version", appNode.getVersion());
        request.put("description", appNode.getDescription());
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

        // Status is matched ignoring case here. portUnavailable is checked first; any other
        // status, including a missing one, is reported as a create failure with the agent's
        // message.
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
            // The config is persisted before configureappnode is invoked. If the remote configure
            // fails, the stored record already holds the new config.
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
            // The create request map is reused, so configureappnode receives every create key,
            // including action=restore, plus appNodeName.
            methodName = "configureappnode";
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
            // A null response is accepted as success here, unlike updateAppNodePorts, which treats
            // null as failure.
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

        String cmd = CreateCommandBuilder.newCmd().entity("appnode").name(appNode.getName())
                .comment("AppNode " + appNode.getName()).description(appNode.getDescription())
                .domain(appNode.getDomainName()).appspace(appNode.getAppSpaceName()).httpPort(appNode.getHttpPort())
                .agent(appNode.getAgentName()).osgiPort(appNode.getOsgiPort()).login(appNode.getLogin()).build();

        output.append(cmd).append("\n");
        byte[] config = appNode.getConfig();
        // The configure command is emitted only when config bytes exist; the create command is
        // always emitted.
        if (config != null) {
            Properties configprops = convertToProperties(config);
            cmd = ConfigCommandBuilder.newCmd().entity("appnode").name(appNode.getName())
                    .comment("Configure AppNode " + appNode.getName()).properties(configprops)
                    .domain(appNode.getDomainName()).appspace(appNode.getAppSpaceName()).build();

            output.append(cmd);
        }
        // A newline is always appended. With no config, the output gets a blank line after the
        // create command, for example "create...\n\n"; with config, the configure command is
        // followed by one newline.
        output.append("\n");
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
        // The member override goes into the clone only, so the shared dataStoreProps is left
        // unchanged for other calls.
        if (memberName != null) {
            dsProps.put("bw.agent.memberName", memberName);
        }
        // The admin mode is validated before any data manager or client is created from these
        // properties.
        String adminMode = (String) dsProps.get("bw.admin.mode");
        if (!SetupUtils.isSupportedAdminMode(adminMode)) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_UNSUPPORTED_ADMIN_MODE, new Object[] { adminMode });
        }
        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance(dsProps);
        } catch (Exception e) {
            // A data manager that cannot be created surfaces as an unchecked exception, and no
            // failure notification is sent.
            throw new RuntimeException(e);
        }

        ApplicationNode appNode = null;
        try {
            // The lookup ignores case and skips status info. A null result is reported as not
            // found after a failed notification.
            appNode = adm.getAppNodeIgnoreCase(AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName)
                    .withName(appNodeName).withAppSpaceName(appSpaceName).withStatusInfo(false).build());
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appNodeName, domainName,
                        ex.getMessage()), ex);
            }
            Exception baseEx = new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY,
                    new Object[] { appNodeName, domainName, ex.getMessage() }, ex);
            // Each failure path notifies before throwing, so listeners see the failure even though
            // the caller receives the exception.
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
        if (!appNode.getHttpPort().equals(updatedAppNode.getHttpPort())) {
            httpUpdated = true;
        }
        // An OSGi change counts only when the new value is non-null and differs. A null OSGi port
        // in updatedAppNode means keep the current one, so it is also left out of the request.
        if ((updatedAppNode.getOsgiPort() != null) && !(updatedAppNode.getOsgiPort().equals(appNode.getOsgiPort()))) {
            osgiUpdated = true;
        }

        // The running-state check applies only to an HTTP port change, and it runs before the
        // no-op return. An OSGi-only change proceeds without checking the runtime state.
        if (httpUpdated) {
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
        // When nothing changed, the method returns without contacting the agent and without
        // sending any notification.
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

        // A ping failure propagates as thrown, without a failed notification, unlike the later
        // remote steps.
        brokerClient.pingRemoteAgent(appNode.getAgentName());

        methodName = "updateappnodeports";
        request = new HashMap<String, Object>();
        request.put("domainName", appNode.getDomainName());
        request.put("appSpaceName", appNode.getAppSpaceName());
        request.put("agentName", appNode.getAgentName());
        request.put("appNodeName", appNode.getName());
        // The HTTP port is always sent, even when only the OSGi port changed.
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

        // Status is matched with exact case in this method. Every failure branch sends a failed
        // notification carrying both requested ports before throwing.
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
            // The data store is written only after the agent reports success. The query uses the
            // stored record's own names rather than the caller's strings, because the lookup
            // ignored case and the stored spelling may differ.
            try {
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
            // Notification arguments are flat key/value pairs: "action","config" first, then only
            // the ports that changed. For example, if only the OSGi port changed, the array is
            // ["action","config","osgiPort",<new osgi port>].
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

        // Layout is <destFolder>/appnodes/<appSpace>/<name>/bwappnode-<name>.tra. For example,
        // node n1 in space as1 is written to appnodes/as1/n1/bwappnode-n1.tra.
        String trafilename = String.format("bwappnode-%s.tra", appNode.getName());
        Path destfile = destFolder.resolve("appnodes").resolve(appNode.getAppSpaceName()).resolve(appNode.getName())
                .resolve(trafilename);
        // Every failure in this method is logged and swallowed, so exportAppNode still completes
        // when the TRA file cannot be fetched or written.
        try {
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
                logger.error(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format("getappnodetrafile",
                        appNode.getAgentName(), ex.getMessage()), ex);
                // When the remote call fails, nothing is written and the export continues.
                return;
            }
            String status = (String) response.get("status");
            String msg = (String) response.get("message");
            if ("success".equals(status)) {
                byte[] content = (byte[]) response.get("content");
                // Parent folders are created on demand, and Files.write with default options
                // replaces any existing file at that path.
                Files.createDirectories(destfile.getParent());
                Files.write(destfile, content);
            } else {
                logger.error(BWAdminMessageBundle.BW6_ADMIN_APPNODE_GET_TRA_ERROR.format(appNode.getAgentName(), msg));
            }
        } catch (IOException ie) {
            logger.error(BWAdminMessageBundle.BW6_ADMIN_APPNODE_WRITE_TRA_ERROR.format(destfile, ie.getMessage()), ie);
        } catch (Exception e) {
            logger.error(BWAdminMessageBundle.BW6_INFR_UNEXP_EXCP_FORMAT.format("Failed to export TRA file"), e);
        }
    }

    /**
     * action, entityType and domainName are used only in the log message. The thrown exception
     * carries the cause but no arguments.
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

    private BWAdminClient getRemoteClient(Properties dsProps) throws BaseException {
        try {
            return BWAdminClientFactory.getInstance(dsProps);
        } catch (Exception ex) {
            logger.error(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR.format(ex.getMessage()), ex);
            // Only the message text is passed on; the cause appears only in the error log.
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR, new Object[] { ex.getMessage() });
        }
    }

    /**
     * An IOException yields whatever properties were loaded so far, possibly none. A malformed
     * escape raises IllegalArgumentException from load, which is not caught here.
     */
    private Properties convertToProperties(byte[] stream) {
        Properties props = new Properties();
        try (InputStream is = new ByteArrayInputStream(stream)) {
            props.load(is);
        } catch (IOException ignored) {
        }
        return props;
    }

}
