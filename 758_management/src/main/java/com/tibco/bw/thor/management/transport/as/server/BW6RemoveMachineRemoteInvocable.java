/*
 * Removes an agent from a domain. It takes the domain home from the request or, failing that, from
 * the agent's record, and refuses while the data store lists AppSpaces for that agent. It then
 * clears the local domain-home override, deletes the domain folder under the home after checking
 * that the path stays inside it, and removes the agent record. If no domain home can be found it
 * returns "success" without changing anything. Errors from the override reset and the folder
 * deletion are only logged; data-store errors return "failed".
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6RemoveMachineRemoteInvocable implements MemberInvocable {
    private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

    public Tuple invoke(Space machineSpace, Tuple machine) {

        String domainName = machine.getString("domainName");
        String agentName = machine.getString("agentName");
        // this acts as an overriding domainHome for first attempt
        String domainHome = machine.getString("domainHome");

        if (logger.isDebugEnabled()) {
            logger.debug(String.format("Removing agent [%s] from domain [%s] at [%s]", agentName, domainName, domainHome));
        }

        BWAdminDataManager adm = null;

        Tuple result = Tuple.create();

        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception ex) {
            result.putString("status", "failed");
            result.putString("message", "Error while getting DataManager, " + ex.getMessage());

            logger.error("Failed to get the DataManager ", ex);

            return result;
        }

        // The stored record is consulted only when the request gave no home; a null record or a
        // thrown lookup leaves domainHome null.
        if (domainHome == null) {
            try {
                DomainConfig domainConfig = adm.getBWAgentOfADomain(domainName, agentName);
                if (domainConfig != null) {
                    domainHome = domainConfig.getHome();
                }
            } catch (Exception e) {
                logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
            }
        }

        // With no home known there is no folder or record work to do, so this is reported as
        // success, not failure.
        if (domainHome == null) {
            result.putString("status", "success");
            result.putString("message", String.format("No domainHome found for agent [%s] in domain [%s]", agentName, domainName));

            return result;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("domainHome [{}] for the domain [{}]", domainHome, domainName);
        }

        // AppSpaces are looked up by domain and agent only, so any AppSpace of this agent counts.
        AppSpaceQuery.AppSpaceQueryBuilder builder2 = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withAgentName(agentName).deepCopy(false);
        Collection<AppSpace> appSpaces = null;
        try {
            appSpaces = adm.getAllAppSpaces(builder2.build());
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug("Failed to check in the datastore if any appspaces are present on the agent [" + agentName + "] in the domain [" + domainName + "]", ex);
            }

            result.putString("status", "failed");
            result.putString("message", "Failed to check in the datastore if any appspaces are present on the agent [" + agentName + "] in the domain [" + domainName + "]");

            return result;
        }

        // A null collection is treated like an empty one and lets removal continue.
        if (appSpaces != null && appSpaces.size() > 0) {
            result.putString("status", "failed");
            result.putString("message", "Domain [" + domainName + "] has AppSpaces on " + agentName);
            return result;
        }

        // reset overriding domainHome if set
        try {
            // An IOException here is only logged and removal continues; this reset runs before the
            // path check, so it happens even when the domain name is rejected below.
            BW6DomainManagementUtil.unsetLocalDomainHome(domainName);
        } catch (IOException e) {
            logger.error("Error updating DomainHomes.properties file");
        }

        Path domainFolder = Paths.get(domainHome, domainName);

        // normalize() resolves "." and ".." segments, so a domain name like "../other" yields a
        // folder outside domainHome and fails startsWith. A name such as "." normalizes to the
        // home itself and is rejected by the equals test, which keeps the whole home from being
        // deleted.
        Path domainBase = Paths.get(domainHome).toAbsolutePath().normalize();
        Path resolvedDomainFolder = domainFolder.toAbsolutePath().normalize();
        if (!resolvedDomainFolder.startsWith(domainBase) || resolvedDomainFolder.equals(domainBase)) {
            logger.error("The folder for the domain [" + domainName + "] is not located under [" + domainHome + "]");

            result.putString("status", "failed");
            result.putString("message", "Invalid domain name [" + domainName + "]");

            return result;
        }

        // A deletion error is only logged; the agent record is still removed below.
        if (Files.exists(domainFolder)) {
            try {
                FileUtils.deleteFolder(domainFolder.toFile(), false);
            } catch (Exception e) {
                logger.error("Error deleting the folder " + domainFolder, e);
            }
        }

        // removing agent from the datastore
        try {
            // Runs last, so when this fails the folder and the override are already gone while the
            // agent record remains.
            adm.removeBWAgentFromDomain(domainName, agentName);
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("Error deleting the agent [" + agentName + "] from the datastore", e);
            }

            result.putString("status", "failed");
            result.putString("message", "The agent [" + agentName + "] could not be deleted from the domain [" + domainName + "] in the datastore");

            return result;
        }

        if (logger.isInfoEnabled()) {
            logger.info("Removed the agent [" + agentName + "] from domain [" + domainName + "]");
        }

        result.putString("status", "success");
        result.putString("message", "Removed the agent [" + agentName + "] from domain [" + domainName + "]");

        return result;
    }

}
