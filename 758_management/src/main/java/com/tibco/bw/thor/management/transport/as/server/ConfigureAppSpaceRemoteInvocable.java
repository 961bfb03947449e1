/*
 * Applies an AppSpace's stored configuration on the local machine for a remote request and replies
 * with a tuple carrying a "status" of "success" or "failed" and a "message". Inside a lock on this
 * instance, the data manager supplies the agent's domain home and the AppSpace record. The
 * record's configuration bytes are written unchanged to a temporary .ini file. That file's path is
 * passed to BW6DomainManagementUtil.configureLocalAppSpace, and the file is deleted afterwards
 * whatever the outcome. The request carries only names, and the configuration content comes from
 * the stored AppSpace.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigureAppSpaceRemoteInvocable implements MemberInvocable {

    private final Logger logger = LoggerFactory.getLogger(getClass().getName());

    /**
     * Per-instance lock, so concurrent invocations on one instance configure AppSpaces one after
     * another.
     */
    private final Object gate = new Object();


    @Override
    public Tuple invoke(final Space appSpaceSpace, Tuple appSpaceTuple) {

        String appSpaceName = appSpaceTuple.getString("appSpaceName");
        String domainName = appSpaceTuple.getString("domainName");
        String agentName = appSpaceTuple.getString("agentName");

        if (logger.isDebugEnabled()) {
            logger.debug(
                    new StringBuilder().append("Configuring  AppSpace ").append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).toString());
        }

        synchronized (gate) {
            BWAdminDataManager adm = null;
            Tuple result = Tuple.create();
            String domainHome = null;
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
            // A lookup exception or a null agent is only logged here. domainHome then stays null
            // and the next check sends the failed reply.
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
                        new StringBuilder().append("The machine ").append(" in the domain [").append(domainName).append("] is not present.").toString());
                return result;
            }
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
            }
            AppSpaceQuery asQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
                    .withName(appSpaceName).build();
            AppSpace appSpace = null;
            try {
                // Lookup exceptions are logged at debug level and end in the same "not found"
                // reply as a null result.
                appSpace = adm.getAppSpace(asQuery);
            } catch (Exception e1) {
                if (logger.isDebugEnabled()) {

                    logger.debug(e1.getMessage(), e1);
                }
            }
            if (appSpace == null) {
                logger.error(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
                result.putString("status", "failed");
                result.putString("message", BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
                return result;
            }
            // The configuration comes from the stored AppSpace, not from the request. A null value
            // fails the call before any file is created.
            byte[] configData = appSpace.getConfiguration();
            if (configData == null) {
                logger.error("Configuration file content is not supplied");
                result.putString("status", "failed");
                result.putString("message", "Configuration file content is not supplied");
                return result;
            }
            Path tempFile = null;
            try {
                // The prefix is the domain and AppSpace names joined by underscores, e.g.
                // "d1_as1_config". The bytes are written as-is with no merging.
                tempFile = Files.createTempFile(new StringBuilder().append(domainName).append("_").append(appSpaceName).append("_config").toString(), ".ini");
                Files.write(tempFile, configData);
            } catch (IOException ex) {
                if (logger.isErrorEnabled()) {
                    logger.error("Failed to write the config file contents into the temporary file", ex);
                }
                result.putString("status", "failed");
                result.putString("message",
                        new StringBuilder().append("Failed to write the config file contents into the temporary file").append(ex.getMessage())
                                .toString());
                return result;

            }
            // A failure replies with the exception's message. The finally block still runs before
            // that return takes effect.
            try {
                BW6DomainManagementUtil.configureLocalAppSpace(domainName, domainHome, appSpaceName, tempFile.toAbsolutePath().toString());

            } catch (Exception e) {
                logger.error(new StringBuilder().append("Failed in configuring the AppSpace ").append(appSpaceName)
                        .append(" on the local file system ")
                        .toString(), e);
                result.putString("status", "failed");
                result.putString("message", e.getMessage());
                return result;
            } finally {
                // The temporary file is removed after both outcomes. A failed delete is only
                // logged and does not change the reply.
                if (tempFile != null) {
                    try {
                        Files.deleteIfExists(tempFile);
                    } catch (IOException e) {
                        logger.error(new StringBuilder().append("Error deleting temp file ").append(tempFile).toString(), e);
                    }
                }
            }

            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder().append("Successfully configured AppSpace :").append(appSpaceName).append(" in the  domain [ ").append(domainName).append("] on the file system.").toString());
            }
            // Reached only when configureLocalAppSpace returned normally.
            result.putString("status", "success");
            result.putString("message",
                    new StringBuilder().append("Configured the AppSpace [").append(appSpaceName).append("] successfully").toString());
            return result;
        }
    }

}
