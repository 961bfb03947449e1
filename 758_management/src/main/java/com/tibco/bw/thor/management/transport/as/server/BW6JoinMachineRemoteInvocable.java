/*
 * Sets up this machine's side of a domain when an agent joins or restores it. It picks a domain
 * home, builds the domain folder with appnodes, appspaces and archives subfolders, copies the
 * domain's archive files from the admin datastore, and records the home locally as an "enterprise"
 * domain. The reply carries "status", "message" and, on success, the domain home actually used.
 * Errors return "failed" without removing folders already made.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6JoinMachineRemoteInvocable implements MemberInvocable {

    private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

    @Override
    public Tuple invoke(Space machineSpace, Tuple machine) {
        String domainName = machine.getString("domainName");
        String domainHome = machine.getString("domainHome");
        // A missing "action" counts as "create"; only the exact, case-sensitive value "restore" is
        // treated differently.
        String action = machine.containsKey("action") ? machine
                .getString("action") : "create";

        if (logger.isDebugEnabled()) {
            if ("restore".equals(action))
                logger.debug("Restoring domain [" + domainName + "} in domainHome [" + domainHome + "]");
            else
                logger.debug("Creating domain [" + domainName + "] in domainHome [" + domainHome + "]");
        }
        Tuple result = Tuple.create();
        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e1) {
            result.putString("status", "failed");
            result.putString("message", "Error while getting DataManager " + e1.getMessage());
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e1);
            }
            return result;
        }
        // An empty or absent domainHome falls back first to the home already registered for this
        // domain name, then to SetupUtils.getDomainsHome(). A supplied value is used as given.
        if ("".equals(domainHome) || domainHome == null) {
            domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
            if (domainHome == null) {
                domainHome = SetupUtils.getDomainsHome().toString();
                if (logger.isDebugEnabled()) {
                    logger.debug("domainHome is not supplied for the domain " + domainName
                            + ", using the default domainHome " + domainHome);
                }
            }
        }
        try {
            File domainHomeFolder = new File(domainHome);
            if (!domainHomeFolder.exists()) {
                // mkdirs creates any missing parent folders as well, and a failure ends the join.
                if (!domainHomeFolder.mkdirs() && !domainHomeFolder.isDirectory()) {
                    throw new IOException("Could not create domainHome folder " + domainHome);
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("domainHome folder " + domainName + " is not present, creating a new folder");
                }
            }
            File domainFolder = new File(domainHomeFolder, domainName);
            // domainName is joined as a child path, so values such as "../other", "." or "" would
            // resolve outside the home or onto the home itself. isWithin rejects these before any
            // folder is made for them.
            if (!isWithin(domainHomeFolder, domainFolder)) {
                throw new IllegalArgumentException("Invalid domain name [" + domainName + "]");
            }
            if (!"restore".equals(action) && domainFolder.exists()) {
                String localDomainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
                String domainType = BW6DomainManagementUtil.getDomainType(domainName);
                if (localDomainHome != null
                        && "enterprise".equalsIgnoreCase(domainType)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Domain [" + domainName + "] is already present, re-creating the folder");
                    }
                }
            }
            if (logger.isDebugEnabled()) {
                logger.debug("Creating folder " + domainFolder.getAbsolutePath());
            }
            // mkdir makes only this one level, which works because the home exists by now. Its
            // result is not checked, so an existing domain folder is reused with its contents.
            domainFolder.mkdir();
            File serversFolder = new File(domainFolder, "appnodes");
            serversFolder.mkdir();
            if (logger.isDebugEnabled()) {
                logger.debug("Created AppNodes root folder for the domain " + domainName);
            }
            File runspacesFolder = new File(domainFolder, "appspaces");
            runspacesFolder.mkdir();
            if (logger.isDebugEnabled()) {
                logger.debug("Created AppSpaces root folder for the domain " + domainName);
            }
            File earFilesFolder = new File(domainFolder, "archives");
            earFilesFolder.mkdir();
            if (logger.isDebugEnabled()) {
                logger.debug("Created EarFiles root folder for the domain " + domainName);
            }
            // Only entries of type File for this domain are requested, with their content loaded,
            // because copyEarFileToDomain writes each one into the domain folder.
            EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName)
            .withEntryType(EarFile.EarFileEntryType.File.toString()).withContent(true).build();
            Collection<EarFile> earFiles = null;
            try {
                earFiles = adm.getEarFiles(query);
            } catch (Exception e) {
                logger.error("Could not get the list of archive files of the domain " + domainName
                        + " from datastore", e);
                // Returning here skips setLocalDomainHome, so the domain is not recorded locally
                // even though its folders were already made.
                result.putString("status", "failed");
                result.putString("message", e.toString());
                return result;
            }

            if (earFiles != null) {
                for (EarFile earFile : earFiles) {
                    File localEarFile = BW6DomainManagementUtil.copyEarFileToDomain(domainHome, domainName, earFile);
                    // A failed copy is logged only at debug level and does not stop the join; the
                    // remaining archives are still copied.
                    if (localEarFile == null) {
                        if (logger.isDebugEnabled()) {
                            logger.debug("Could not copy the earFile " + earFile.getFileName()
                                    + " from datastore into the the domain " + domainName);
                        }
                    }
                }
            }
            // Recording the home as "enterprise" is the last step, so it runs only after folder
            // setup and archive copying finished without an exception.
            BW6DomainManagementUtil.setLocalDomainHome(domainName, domainHome, "enterprise");
            result.putString("status", "success");
            result.putString("message", "Joined the agent to the domain successfully");
            result.putString("domainHome", domainHome);
        } catch (Exception ex) {
            result.putString("status", "failed");
            result.putString("message", ex.getMessage());
            logger.error("Failed to setup the root folders for AppSpace and AppNode for the domain " + domainName, ex);
        }
        if (logger.isInfoEnabled()) {
            logger.info("Joined the agent to the domain [" + domainName + "]");
        }
        return result;
    }

    /**
     * Compares canonical paths, which resolve "." and ".." segments and symbolic links, and
     * requires the child to sit strictly below the base. For a base of /data/domains, "dev" gives
     * /data/domains/dev and passes, while "../dev" gives /data/dev and fails.
     */
    private static boolean isWithin(File base, File child) throws IOException {
        String basePath = base.getCanonicalPath();
        String childPath = child.getCanonicalPath();
        // The trailing separator stops a sibling such as /data/domains2 from matching
        // /data/domains. A base that already ends in one, such as the root /, is used as it is.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return childPath.startsWith(prefix) && childPath.length() > prefix.length();
    }
}
