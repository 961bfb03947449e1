/*
 * Configures one AppNode on the local machine from a remote request tuple and replies with a tuple
 * holding a "status" of "success", "failed" or "portUnavailable", plus a "message". The request
 * fields are read first, and the rest runs under a lock on this instance. The data manager
 * resolves the agent's domain home and confirms the AppNode exists. The supplied properties are
 * merged with any port overrides, written to a temporary .ini file and the ports are checked, then
 * the file path is handed to BW6DomainManagementUtil.configureLocalAppNode. Each failing step
 * returns at once with its own status and message, so later steps run only when earlier ones
 * passed.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigureAppNodeRemoteInvocable implements MemberInvocable {

    private final Logger logger = LoggerFactory.getLogger(getClass().getName());

    /**
     * Lock object for invoke: calls made on the same instance run one at a time, while separate
     * instances do not block each other.
     */
    private final Object gate = new Object();


    @Override
    public Tuple invoke(final Space serverSpace, Tuple appNodeTuple) {

        String appSpaceName = appNodeTuple.getString("appSpaceName");
        String domainName = appNodeTuple.getString("domainName");
        String agentName = appNodeTuple.getString("agentName");
        String appNodeName = appNodeTuple.getString("appNodeName");
        // Each port stays null unless the tuple carries its key, and a null port is neither merged
        // into the properties nor checked for availability below.
        String httpPort = null;
        String osgiPort = null;
        if (appNodeTuple.containsKey("httpPort")) {
            httpPort = appNodeTuple.getString("httpPort");
        }
        if (appNodeTuple.containsKey("osgiPort")) {
            osgiPort = appNodeTuple.getString("osgiPort");
        }
        // Raw bytes in java.util.Properties format. When null, the written file holds only the
        // port overrides.
        byte[] configData = appNodeTuple.getBlob("configData");

        if (logger.isDebugEnabled()) {
            logger.debug(
                    new StringBuilder().append("Configuring  AppNode").append(appNodeName).append("AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).toString());
        }
        synchronized (gate) {
            BWAdminDataManager adm = null;
            Tuple result = Tuple.create();
            String domainHome = null;
            // Without a data manager nothing else can be looked up, so this failure returns before
            // any domain or AppNode lookup.
            try {
                adm = BWAdminDataManagerFactory.getInstance();
            } catch (Exception e1) {
                result.putString("status", "failed");
                result.putString("message",
                        new StringBuilder().append("Error while getting DataManager ").append(e1.getMessage()).toString());
                if (logger.isErrorEnabled()) {
                    logger.error("Failed to get the DataManager ", e1);
                }
                return result;
            }
            // Any exception here is only logged, including the one thrown when a null agent makes
            // getHome fail. The null check that follows turns it into the failed reply.
            try {
                DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
                domainHome = agent.getHome();
            } catch (Exception e) {
                if (logger.isErrorEnabled()) {
                    logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ").append(domainName).append("]")
                            .toString(), e);
                }
            }
            if (domainHome == null) {
                result.putString("status", "failed");
                result.putString("message",
                        new StringBuilder().append("The domain [").append(domainName).append("] is not present on the local machine.").toString());
                return result;
            }
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
            }

            /**
             * Look up the AppNode through the data manager
             */
            AppNodeQuery anQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName).withName(appNodeName)
                    .withAppSpaceName(appSpaceName).build();
            ApplicationNode appNode = null;
            // A lookup exception is logged at debug level only and is treated the same as a
            // missing AppNode by the null check below.
            try {
                appNode = adm.getAppNode(anQuery);
            } catch (Exception e1) {
                if (logger.isDebugEnabled()) {
                    logger.debug(e1.getMessage(), e1);
                }
            }

            if (appNode == null) {
                if (logger.isErrorEnabled()) {
                    logger.error(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
                }
                result.putString("status", "failed");
                result.putString("message",
                        BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
                return result;
            }


            Properties props = new Properties();
            // Both branches add the same port overrides, but this one first loads the sent
            // properties, so a port from the tuple replaces the same key from configData. For
            // example, configData with org.osgi.service.http.port=8080 and httpPort "8090" is
            // written as 8090.
            if (configData != null) {
                try (ByteArrayInputStream is = new ByteArrayInputStream(configData)) {
                   props.load(is);
                } catch (IOException ie) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Can not load properties from the config data sent", ie);
                    }
                    result.putString("status", "failed");
                    result.putString("message",
                            new StringBuilder().append("Failed to load the properties from the config data sent").append(ie.getMessage()).toString());
                    return result;
                }
                if (httpPort != null) {
                    props.put("org.osgi.service.http.port", httpPort);
                }
                if (osgiPort != null) {
                    props.put("osgi.console", osgiPort);
                }

            } else {
                if (httpPort != null) {
                    props.put("org.osgi.service.http.port", httpPort);
                }
                if (osgiPort != null) {
                    props.put("osgi.console", osgiPort);
                }
            }
            Path tempFile = null;
            try {
                // The prefix joins the domain, AppSpace and AppNode names with underscores, e.g.
                // "d1_as1_n1_config". createTempFile adds a generated part before ".ini", so calls
                // for the same AppNode get distinct files.
                tempFile = Files.createTempFile(
                        new StringBuilder().append(domainName).append("_").append(appSpaceName).append("_").append(appNodeName).append("_config")
                                .toString(),
                        ".ini");
                // Asks the JVM to remove the file at exit, as a fallback to the explicit delete
                // after configuration succeeds.
                tempFile.toFile().deleteOnExit();
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                // Properties.store writes the comment line and escaped key=value pairs. This is
                // the content that configureLocalAppNode later receives as a file path.
                props.store(bout, "Merged AppNode config properties");
                Files.write(tempFile, bout.toByteArray());
            } catch (Exception ex) {
                if (logger.isErrorEnabled()) {
                    logger.error("Failed to create a temp file to write the config file contents", ex);
                }
                result.putString("status", "failed");
                result.putString("message",
                        new StringBuilder().append("Failed to create a temp file and write the config file contents").append(ex.getMessage())
                                .toString());
                return result;

            }

            /**
             * Perform port check here
             */
            if ((httpPort != null) || (osgiPort != null)) {
                // Any exception becomes status "portUnavailable" with the exception's message, so
                // callers can tell a port clash from other failures.
                try {
                    BW6DomainManagementUtil.checkPortAvailabilityLocally(domainName, appSpaceName, appNodeName, httpPort, osgiPort);
                } catch (Exception ex) {
                    result.putString("status", "portUnavailable");
                    result.putString("message", ex.getMessage());
                    if (logger.isDebugEnabled()) {
                        logger.debug(ex.getMessage(), ex);
                    }
                    return result;
                }
            }

            // Receives the absolute path of the merged file. The file must still exist here, which
            // is why it is deleted only after this call returns.
            try {
                BW6DomainManagementUtil.configureLocalAppNode(domainName, domainHome, appSpaceName, appNodeName, tempFile.toAbsolutePath().toString());
            } catch (Exception e) {
                if (logger.isErrorEnabled()) {
                    logger.error(new StringBuilder().append("Failed in configuring the AppNode ").append(appNodeName)
                            .append(" on the local file system ")
                            .toString(), e);
                }
                result.putString("status", "failed");
                result.putString("message", e.getMessage());
                return result;
            }

            // A failed delete is only logged and does not change the success reply.
            if (tempFile != null) {
                try {
                    Files.deleteIfExists(tempFile);
                } catch (IOException e) {
                    logger.error(new StringBuilder().append("Error deleting temp file ").append(tempFile).toString(), e);
                }
            }

            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder().append("Successfully configured AppNode :").append(appNodeName).append(" in the  domain [ ").append(domainName).append("] on the file system.").toString());
            }
            result.putString("status", "success");
            result.putString("message",
                    new StringBuilder().append("Configured the AppNode [").append(appNodeName).append("] successfully").toString());
            return result;
        }
    }

}
