package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.client.Client;
import com.tibco.bw.thor.management.client.ClientException;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.neo.exception.BaseException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.SocketFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers that act on one AppNode of a domain. They find its folder under
 * domainHome/domainName/appnodes/appSpaceName/appNodeName, read its HTTP port and login from its
 * config, and call its local management endpoint over "localhost".
 */
public class BW6DomainManagementUtil {
    /**
     * Default prefix, kept as is unless generateAppNodePrefix finds the environment variable set.
     */
    public static String appNodePrefix = "bwappnode-";
    private static final Logger logger = LoggerFactory.getLogger(BW6DomainManagementUtil.class.getName());

    /**
     * Returns the appnode, appname and appversion, plus an "enablements" map of four booleans
     * keyed process, processinstance, activityinstance and replay. The map is filled only after
     * all four client calls succeed. A failure in any call throws, so no partial map is ever
     * returned.
     */
    public static Map<String, Object> getStatsEnablementsForNodeApplication(String domainHome, String domainName, String appSpaceName,
            String appNodeName, String appName, String appVersion, String httpPort, boolean logbackAppenderFlag) throws BaseException {
        Map<String, Object> infoMap = new HashMap<>();
        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

        if (!Files.exists(appnodeFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath()).append("]  is not present, The AppNode [")
                        .append(appNodeName).append("] is not available").toString());
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
        }
        
        // A caller-supplied port wins. Otherwise the port comes from the node's configuration, and
        // a missing property is an error that names config.ini in the node folder.
        if (httpPort == null) {
            httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
            if (httpPort == null) {
                throw new BaseException(new StringBuilder(
                        "org.osgi.service.http.port property is not configured in ").append(appnodeFolder.resolve("config.ini")).toString());
            }
        }
        
        Client client = new Client("localhost", httpPort);
        try {
            boolean isInstrumentationEnabled = client.instrumentationStatisticsCollectionEnabledForApp(appName, appVersion, "",
                    logbackAppenderFlag);
            boolean isProcessInstEnabled = client.processExecutionStatisticsCollectionEnabledForApp(appName, appVersion, "", logbackAppenderFlag);
            boolean isActivityInstEnabled = client.activityExecutionStatisticsCollectionEnabledForApp(appName, appVersion, "", "",
                    logbackAppenderFlag);
            boolean isReplayEnabled = client.replayEnabledForApp(appName, appVersion, logbackAppenderFlag); 
            Map<String, Object> statsMap = new HashMap<String, Object>();
            statsMap.put("process", isInstrumentationEnabled);
            statsMap.put("processinstance", isProcessInstEnabled);
            statsMap.put("activityinstance", isActivityInstEnabled);
            statsMap.put("replay", isReplayEnabled); 
            infoMap.put("appnode", appNodeName);
            infoMap.put("appname", appName);
            infoMap.put("appversion", appVersion);
            infoMap.put("enablements", statsMap);
        } catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
                }
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[] { appNodeName }, cex);
        }
        return infoMap;
    }

    /**
     * A successful connect means something already listens on host:port, so that case is the
     * error. A refused or failed connect, the IOException branch, means the port is free and the
     * method returns normally.
     */
    private static void validateHostPort(String host, int port) throws BaseException {
        InetAddress addr;
        try {
            addr = InetAddress.getByName(host);
            Socket s = SocketFactory.getDefault().createSocket(addr, port);
            if (null != s) {
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_HOST_PORT_IN_USE,
                        new Object[] { host, String.format("%d", port) });
            }
        } catch (BaseException be) {
            throw be;
        } catch (UnknownHostException | IllegalArgumentException ue) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_HOST_NOT_FOUND, new Object[] { host }, ue);
        } catch (IOException ioe) { // nothing accepts connections on the port, so it is free
        } catch (Exception ex) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_HOST_NOT_FOUND, new Object[] { host }, ex);
        }
    }

    /**
     * Reads the environment again on each call, so a second call gives the same result rather than
     * appending another dash. If the variable is unset, the current prefix is left alone. Example:
     * "prod" becomes "prod-". A value of two double-quote characters becomes the empty prefix,
     * with no dash.
     */
    public static void generateAppNodePrefix() {
        if (System.getenv("bw_appnode_pid_prefix") != null) {
            appNodePrefix = System.getenv("bw_appnode_pid_prefix");
            // This is the literal two-character string "" (quote, quote), as it arrives when a
            // shell passes empty quotes through unchanged. It is not the empty string.
            if (appNodePrefix.equals("\"\"")) {
                appNodePrefix = "";
            }
            // The dash is added only for a non-empty prefix, so an empty prefix never yields a
            // bare "-".
            if (!appNodePrefix.equals("")) {
                appNodePrefix += "-";
            }
        }
    }

    /**
     * Returns null, not an empty map, when no runtime state is stored for the node. Keys other
     * than "details" are always present, though their values may be null. "details" is left out
     * entirely when it is null.
     */
    public static Map<String, Object> getAppNodeStatusFromDataBase(BWAdminDataManager adm, String domainName, String appSpaceName,
            String appNodeName) throws Exception {
        Map<String, Object> result = new HashMap<>();

        AppNodeQuery anQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName).withAppSpaceName(appSpaceName)
                .withName(appNodeName).build();

        AppNodeRuntimeState nodeState = adm.getAppNodeRuntimeState(anQuery);

        if (nodeState == null) {
            return null;
        }

        result.put("name", nodeState.getName());
        result.put("state", nodeState.getState());
        result.put("configState", nodeState.getConfigState());
        result.put("domain", nodeState.getDomain());
        result.put("appspace", nodeState.getAppspace());
        result.put("pid", nodeState.getPid());
        result.put("uptime", nodeState.getUptime());
        if (nodeState.getDetails() != null) {
            result.put("details", nodeState.getDetails());
        }

        return result;
    }

    /**
     * Writes the uploaded bytes as-is to the node's logback file, replacing any existing content.
     * A null byte array fails in write and is logged and rethrown by the second catch.
     */
    public static void addLogbackFile(String domainHome, String uploadedBy, String domainName, String appSpaceName, String appNodeName,
            byte[] uploadInputStreamBytes, String agentName, String httpPort) throws Exception {
        Path logbackPath = getAppNodeLogBackFile(domainHome, domainName, appSpaceName, appNodeName);

        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(logbackPath.toFile());
            stream.write(uploadInputStreamBytes);
        } catch (IOException ioex) {
            logger.error("Error copying the logback file to server instance folder ", ioex);
            throw ioex;
        } catch (Exception e1) {
            logger.error("Error copying the logback file to server instance folder ", e1);
            throw e1;
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Error mapping shared with the other enable calls and collectAppNodeData. 503 and codes below
     * 400 give APPNODE_NOT_RUNNING. Other codes of 500 and above give APPNODE_INTERNAL_ERROR.
     * Codes 400 to 499 give a plain Exception carrying only the client's message.
     */
    public static void enableOpenTracing(String domainHome, String domainName, String appSpaceName, String appNodeName) throws Exception {
        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

        if (!Files.exists(appnodeFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath()).append("]  is not present, The AppNode [")
                        .append(appNodeName).append("] is not available").toString());
            }
            throw new BaseException(new StringBuilder("The AppNode [").append(appNodeName).append("] is not available.").toString());
        }
        String httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
        String login = getAppNodeConfigProperty(appnodeFolder, "login");
        Client client = new Client("localhost", httpPort, login);
        try {
            client.enableOpenTracing();
        } catch (ClientException cex) {
            // 503 must be tested before the ">= 500" branch, or a stopped node would be reported
            // as an internal error. It falls through to the final throw.
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
                }
            } else if (cex.getCode() >= 500) {
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_INTERNAL_ERROR, new Object[] { appNodeName }, cex);
            } else if (cex.getCode() >= 400) {
                // The client exception is not chained here, only its message is kept.
                throw new Exception(cex.getMessage());
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[] { appNodeName }, cex);
        }
        if (logger.isInfoEnabled()) {
            logger.info(new StringBuilder("Enabled open Tracing on AppNode [").append(appNodeName).append("] ").toString());
        }
    }

    /**
     * Unlike the enable call, any client failure, whatever its code, ends in the same "not running
     * or cannot be contacted" message. The client exception is not attached as cause.
     */
    public static void disableOpenTracing(String domainHome, String domainName, String appSpaceName, String appNodeName) throws Exception {
        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

        if (!Files.exists(appnodeFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath()).append("]  is not present, The AppNode [")
                        .append(appNodeName).append("] is not available").toString());
            }
            throw new BaseException(new StringBuilder("The AppNode [").append(appNodeName).append("] is not available.").toString());
        }
        String httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
        String login = getAppNodeConfigProperty(appnodeFolder, "login");
        Client client = new Client("localhost", httpPort, login);
        try {
            client.disableOpenTracing();
        } catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
                }
            }
            throw new BaseException(new StringBuilder("AppNode [").append(appNodeName).append("] is not running or cannot be contacted")
                    .toString());
        }
        if (logger.isInfoEnabled()) {
            logger.info(new StringBuilder("Disabled open Tracing on AppNode [").append(appNodeName).append("]").toString());
        }
    }

    /**
     * Same folder check, config lookup and error-code mapping as enableOpenTracing. Only the
     * client call and the log text differ.
     */
    public static void enableInputOutputDataForAuditEvents(String domainHome, String domainName, String appSpaceName, String appNodeName)
            throws Exception {
        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

        if (!Files.exists(appnodeFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath()).append("]  is not present, The AppNode [")
                        .append(appNodeName).append("] is not available").toString());
            }
            throw new BaseException(new StringBuilder("The AppNode [").append(appNodeName).append("] is not available.").toString());
        }

        String httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
        String login = getAppNodeConfigProperty(appnodeFolder, "login");
        Client client = new Client("localhost", httpPort, login);
        try {
            client.enableInputOutputDataForAuditEvents();
        } catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
                }
            } else if (cex.getCode() >= 500) {
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_INTERNAL_ERROR, new Object[] { appNodeName }, cex);
            } else if (cex.getCode() >= 400) {
                throw new Exception(cex.getMessage());
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[] { appNodeName }, cex);
        }
        if (logger.isInfoEnabled()) {
            logger.info(
                    new StringBuilder("Enabled Input Output Data For Audit Events on AppNode [").append(appNodeName).append("] ").toString());
        }
    }

    /**
     * Same failure handling as disableOpenTracing: one generic message for every client error.
     */
    public static void disableInputOutputDataForAuditEvents(String domainHome, String domainName, String appSpaceName, String appNodeName)
            throws Exception {
        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

        if (!Files.exists(appnodeFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath()).append("]  is not present, The AppNode [")
                        .append(appNodeName).append("] is not available").toString());
            }
            throw new BaseException(new StringBuilder("The AppNode [").append(appNodeName).append("] is not available.").toString());
        }
        
        String httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
        String login = getAppNodeConfigProperty(appnodeFolder, "login");
        Client client = new Client("localhost", httpPort, login);
        try {
            client.disableInputOutputDataForAuditEvents();
        } catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
                }
            }
            throw new BaseException(new StringBuilder("AppNode [").append(appNodeName).append("] is not running or cannot be contacted")
                    .toString());
        }
        if (logger.isInfoEnabled()) {
            logger.info(new StringBuilder("Disabled Input Output Data For Audit Events on AppNode [").append(appNodeName).append("]")
                    .toString());
        }
    }

    /**
     * Same folder check, config lookup and error-code mapping as enableOpenTracing.
     */
    public static void enableAuditEvents(String domainHome, String domainName, String appSpaceName, String appNodeName) throws Exception {
        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

        if (!Files.exists(appnodeFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath()).append("]  is not present, The AppNode [")
                        .append(appNodeName).append("] is not available").toString());
            }
            throw new BaseException(new StringBuilder("The AppNode [").append(appNodeName).append("] is not available.").toString());
        }
        String httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
        String login = getAppNodeConfigProperty(appnodeFolder, "login");
        Client client = new Client("localhost", httpPort, login);
        try {
            client.enableAuditEvents();
        } catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
                }
            } else if (cex.getCode() >= 500) {
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_INTERNAL_ERROR, new Object[] { appNodeName }, cex);
            } else if (cex.getCode() >= 400) {
                throw new Exception(cex.getMessage());
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[] { appNodeName }, cex);
        }
        if (logger.isInfoEnabled()) {
            logger.info(new StringBuilder("Enabled Audit Events on AppNode [").append(appNodeName).append("] ").toString());
        }
    }

    /**
     * Same failure handling as disableOpenTracing.
     */
    public static void disableAuditEvents(String domainHome, String domainName, String appSpaceName, String appNodeName) throws Exception {
        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

        if (!Files.exists(appnodeFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath()).append("]  is not present, The AppNode [")
                        .append(appNodeName).append("] is not available").toString());
            }
            throw new BaseException(new StringBuilder("The AppNode [").append(appNodeName).append("] is not available.").toString());
        }
        
        String httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
        String login = getAppNodeConfigProperty(appnodeFolder, "login");
        Client client = new Client("localhost", httpPort, login);
        try {
            client.disableAuditEvents();
        } catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
                }
            }
            throw new BaseException(new StringBuilder("AppNode [").append(appNodeName).append("] is not running or cannot be contacted")
                    .toString());
        }
        if (logger.isInfoEnabled()) {
            logger.info(new StringBuilder("Disabled Audit Events on AppNode [").append(appNodeName).append("]").toString());
        }
    }

    /**
     * Passes all operation arguments through to the node unchanged and returns the client's list
     * as-is. Errors map as in enableOpenTracing, so the method returns only when the client call
     * succeeded.
     */
    public static List<String> collectAppNodeData(String domainHome, String domainName, String appSpaceName, String appNodeName,
            String operation, String input, String path, String override, String all, String downloadanddelete, String downloadpath)
            throws Exception {
        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

        if (!Files.exists(appnodeFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath()).append("]  is not present, The AppNode [")
                        .append(appNodeName).append("] is not available").toString());
            }
            throw new BaseException(new StringBuilder("The AppNode [").append(appNodeName).append("] is not available.").toString());
        }
        String httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
        String login = getAppNodeConfigProperty(appnodeFolder, "login");
        Client client = new Client("localhost", httpPort, login);
        // Stays null only if the client itself returns null, because every failure path below
        // throws.
        List<String> result = null;
        try {
            result = client.collectAppNodeData(operation, input, path, override, all, downloadanddelete, downloadpath);
        } catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
                }
            } else if (cex.getCode() >= 500) {
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_INTERNAL_ERROR, new Object[] { appNodeName }, cex);
            } else if (cex.getCode() >= 400) {
                throw new Exception(cex.getMessage());
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[] { appNodeName }, cex);
        }
        if (logger.isInfoEnabled()) {
            logger.info(new StringBuilder("Operation to collect appnode data executed successfully on AppNode [").append(appNodeName).append("] ").toString());
        }
        return result;
    }

    // Rethrows any throwable without requiring it to be declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
