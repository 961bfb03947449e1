package com.tibco.bw.thor.management.domain.utils;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.domain.exceptions.ArchiveDownloadFailedException;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.neo.exception.BaseException;
import java.nio.file.Path;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *This class implements Application Administration operations
 */
public class ApplicationLifecycleCommand {
    private final Logger logger = LoggerFactory.getLogger(ApplicationLifecycleCommand.class.getName());
    private final Properties dataStoreProps;

    /**
     * Recursively copies the archive files found under the specified relative path to the destination.
     *
     * @param adm BWAdminDataManager
     * @param domainName Domain name
     * @param archiveName Name of the archive
     * @param relativePath Relative path of the folder
     * @param dest path to which the files needs to be downloaded to
     * @throws ArchiveDownloadFailedException
     */
    private void getEarFileRecursively(final BWAdminDataManager adm, final String domainName, final String archiveName,
            final String relativePath, final Path dest) throws ArchiveDownloadFailedException {
        // A null or empty relativePath maps to "root"; any other value is nested under it, so
        // "apps/x" becomes the parent "root/apps/x".
        String parent =
                ("".equals(relativePath) || relativePath == null) ? "root" : "root/" + relativePath;
        EarFileQuery earquery = null;
        // Only the top level is filtered by archive name. Deeper levels list every entry under the
        // parent, since they all belong to the folder being copied.
        if ("root".equals(parent)) {
            earquery = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withParent(parent)
                    .withEarFileName(archiveName).withContent(true).build();
        } else {
            earquery = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withParent(parent)
                    .withContent(true).build();
        }
        try {
            Collection<EarFile> earFileList = adm.getEarFiles(earquery);
            // An empty listing at any depth fails the whole download, including an empty subfolder
            // reached by recursion.
            if (earFileList.isEmpty()) {
                throw new ArchiveDownloadFailedException(
                        BWAdminMessageBundle.BW6_ADMIN_ARCHIVE_DOWNLOAD_INVALID_RELATIVE_PATH.format());
            }
            for (EarFile earFile : earFileList) {
                // Any entry whose type is not File is treated as a folder. Its earFilePath becomes
                // the next relativePath, so that path must be relative to "root".
                if (!EarFile.EarFileEntryType.File.toString().equals(earFile.getEntryType())) {
                    getEarFileRecursively(adm, domainName, archiveName, earFile.getEarFilePath(), dest);
                } else {
                    BW6DomainManagementUtil.copyEarFileToFolder(dest, earFile);
                }
            }
        } catch (ArchiveDownloadFailedException ex) {
            // Rethrown here so that the generic catch below does not swallow download failures.
            throw ex;
        } catch (Exception ex) {
            // Other errors are only logged. The method then returns normally, and files copied
            // before the error stay in dest.
            logger.error(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format(ex.getMessage()), ex);
        }
    }

    /**
     * Downloads a file matching the specified application name, type, domain name to the specified directory.
     *
     * @param appArchiveName
     * @param appArchiveType
     * @param domainName
     * @param relativePath
     * @param dest
     * @throws ArchiveDownloadFailedException
     */
    private void writeAppArchivetoFile(final String appArchiveName, final String appArchiveType,
            final String domainName, final String relativePath, final Path dest) throws ArchiveDownloadFailedException {
        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance(dataStoreProps);
        } catch (Exception ex) {
            logger.error(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format(ex.getMessage()), ex);
        }
        // A Folder archive is copied entry by entry. Any other type is fetched as one EAR file by
        // name.
        if (EarFile.EarFileEntryType.Folder.toString().equals(appArchiveType)) {
            // An empty relativePath keeps the path empty, so the top-level query filters by the
            // archive name. Otherwise the folder is addressed by its full path: "apps" and
            // "orders" give "apps/orders", queried as parent "root/apps/orders".
            String path = "".equalsIgnoreCase(relativePath) ? relativePath : relativePath + "/" + appArchiveName;
            getEarFileRecursively(adm, domainName, appArchiveName, path, dest);
        } else {
            EarFileQuery earquery = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName)
                    .withEarFileName(appArchiveName).withContent(true).build();
            EarFile earFile;
            try {
                earFile = adm.getEarFile(earquery);
                // A missing EAR is reported as a download failure rather than a silent no-op.
                if (earFile == null) {
                    throw new ArchiveDownloadFailedException(
                            appArchiveName + ", " + "Not available in Datastore for download");
                }
                BW6DomainManagementUtil.copyEarFileToFolder(dest, earFile);
            } catch (ArchiveDownloadFailedException ex) {
                throw ex;
            } catch (Exception ex) {
                logger.error(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format(ex.getMessage()), ex);
            }
        }
    }

    /**
     * Downloads the EAR of a member  to the specified location.
     *
     * @param memberName Name of the member
     * @param appArchiveTypeMap Map containing name and type of the archives
     * @param domainName Name of the domain
     * @param relativePath Relative path of the folder
     * @param destFolder to which the EAR file needs to be downloaded to
     * @throws ArchiveDownloadFailedException
     */
    public void downloadEar(final String memberName, final Map<String, String> appArchiveTypeMap,
            final String domainName, final String relativePath, final Path destFolder)
            throws ArchiveDownloadFailedException {
        var dsProps = (java.util.Properties) dataStoreProps.clone();
        if (memberName != null) {
            dsProps.put("bw.agent.memberName", memberName);
        }
        java.util.Map.Entry<String, String> archiveEntry;
        // Each entry maps an archive name to its type and is processed in the map's iteration
        // order. The first ArchiveDownloadFailedException stops the loop, and archives already
        // written stay in destFolder.
        for (var archEntry : appArchiveTypeMap.entrySet()) {
            archiveEntry = (java.util.Map.Entry<String, String>) archEntry;
            writeAppArchivetoFile(archiveEntry.getKey(), archiveEntry.getValue(), domainName, relativePath, destFolder);
        }

    }

    /**
     * Sends a failure notification, adding the caller's identity when one is known.
     */
    private void handleFailedNotification(final String operation, final com.tibco.bw.thor.management.model.domain.Application app,
            final Throwable ex, final BWAdminDataManager adm, final Principal principal, final Object... args) {
        if (principal != null) {
            // The "user" pair goes first. For example, four args become six, with "user" and the
            // principal name at indexes 0 and 1.
            var notificationArgs = new Object[args.length + 2];
            notificationArgs[0] = "user";
            notificationArgs[1] = principal.getName();
            System.arraycopy(args, 0, notificationArgs, 2, args.length);
            NotificationHandler.failed(operation, app, ex, adm, notificationArgs);
        } else {
            NotificationHandler.failed(operation, app, ex, adm, args);
        }

    }


    /**
     * Gets information about all files and folders under the specified location.
     *
     * @param query EarFileQuery
     * @return Map containing key value pair of all files and folders under the location
     * @throws Exception
     */
    public Map<String, String> getAllEarFileAndFoldersByParentDirectory(EarFileQuery query) throws Exception {
        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance(dataStoreProps);
        } catch (Exception ex) {
            logger.error(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format(ex.getMessage()), ex);
        }
        return adm.getAllEarFileAndFoldersByParentDirectory(query);
    }


    /**
     * Enables replayable statistics collection on all running app nodes of an application space.
     *
     * @param dataStoreProps Data store properties
     * @param domainName Domain name
     * @param appSpaceName Application space name
     * @param appName Application name
     * @param appVersion Application version
     * @param statType Statistics type
     * @param memberName Name of the member
     * @throws BaseException
     */
    public void enableApplicationReplayableStatsCollection(final Properties dataStoreProps, final String domainName, final String appSpaceName,
            final String appName, final String appVersion, final String statType, final String memberName,
            final Principal principal) throws BaseException {
        // memberName is written into the caller's Properties object, so it stays set there after
        // this call returns.
        if (memberName != null) {
            dataStoreProps.put("bw.agent.memberName", memberName);
        }
        com.tibco.bw.thor.management.model.domain.Application
                application = null;
        // Collects messages from failing nodes after the "CausedBy:" prefix. Because the loop
        // throws on the first failing node, it holds at most one message.
        StringBuilder errorMsg = new StringBuilder();
        errorMsg.append("CausedBy:");
        BWAdminDataManager adm =
                getAdminDataManager(dataStoreProps, "enableappreplaystats", null, domainName);
        BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
        Collection<ApplicationNode> appNodeList = new ArrayList<>();
        // Any lookup error is wrapped in a BaseException that names the app space and domain.
        try {
            AppSpaceQuery.AppSpaceQueryBuilder appSpaceQueryBuilder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
            appSpaceQueryBuilder.withDomainName(domainName).withName(appSpaceName);
            appNodeList = adm.getAllAppNodes(appSpaceQueryBuilder.build());
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appSpaceName, domainName,
                        ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY,
                    new Object[] { appSpaceName, domainName, ex.getMessage() }, ex);
        }
        // The application is looked up only when both name and version are given. Otherwise it
        // stays null, and the application-level notifications below receive null.
        if (appName != null && appVersion != null) {
            ApplicationQuery.ApplicationQueryBuilder applicationQueryBuilder = ApplicationQuery.ApplicationQueryBuilder.newQuery();
            applicationQueryBuilder.withDomainName(domainName).withAppSpaceName(appSpaceName).withName(appName)
                    .withVersion(appVersion);
            application =
                    adm.getApplicationIgnoreCase(applicationQueryBuilder.build());
            if (application == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, ""));
                }
                var ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,
                        new Object[] { appName, domainName, "" });
                handleFailedNotification("delete", application, ex, adm, principal, "appName", appName,
                        "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName, "statType",
                        statType);
                throw ex;
            }
        }
        // A null node list is an error. An empty list skips the loop and ends in a failed
        // notification without throwing.
        if (appNodeList != null) {
            boolean applicationReplayEnableStats = false;
            for (ApplicationNode appNode : appNodeList) {
                boolean aggregateResult = true;
                // Only nodes in the Running state are contacted. Others are skipped without
                // counting as success or failure.
                if (ApplicationRuntimeState.ApplicationRuntimeStates.Running.toString()
                        .equals(appNode.getRuntimeStatus().getState())) {
                    Map<String, Object> request = new HashMap<>();
                    String agentName = appNode.getAgentName();
                    request.put("agentName", agentName);
                    request.put("domainName", domainName);
                    request.put("appSpaceName", appSpaceName);
                    request.put("appNodeName", appNode.getName());
                    request.put("httpPort", appNode.getHttpPort());
                    request.put("action", "enable");
                    request.put("statType", statType);
                    request.put("appName", appName);
                    request.put("appVersion", appVersion);
                    Map<String, Object> response = null;
                    try {
                        response = remoteAgent.syncInvokeRemoteMethod("enableappreplaystats", request);
                    } catch (Exception ex) {
                        if (logger.isDebugEnabled()) {
                            logger.debug(ex.getMessage());
                        }
                        response = new HashMap<>();
                        response.put("status", "failed");
                        response.put("message", ex.getMessage());
                    }
                    String status = (String) response.get("status");
                    String message = (String) response.get("message");
                    // The status is compared without regard to case. A missing status counts as
                    // failure.
                    if (!"success".equalsIgnoreCase(status)) {
                        errorMsg.append(message).append('\n');
                        if (logger.isDebugEnabled()) {
                            logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLE_REPLAY_STATS_FAILED
                                    .format(appNode.getName(), message));
                        }
                        aggregateResult = false;
                    }
                    // Each successful node gets its own update notification before the next node
                    // is tried.
                    if (aggregateResult) {
                        applicationReplayEnableStats = true;
                        NotificationHandler.updated(appNode, adm, "action", "enableReplaystats", "appNodeName",
                                appNode.getName(), "statType", statType);
                    } else {
                        if (logger.isInfoEnabled()) {
                            logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLE_STATS_FAILED
                                    .format(appNode.getName(), errorMsg));
                        }
                        var be = new BaseException(
                                BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLE_STATS_FAILED,
                                new Object[] { appNode.getName(), errorMsg });
                        NotificationHandler.failed("start", appNode, be, adm, "appSpaceName", appSpaceName,
                                "domainName", domainName, "action", "enableReplaystats", "appNodeName",
                                appNode.getName(), "statType", statType);
                        // The first failing node aborts the operation. Nodes already enabled stay
                        // enabled and have already been notified.
                        throw be;
                    }
                }
            }
            // The application-level update needs at least one Running node to succeed. If no node
            // was Running, a failed notification is sent but the method returns normally.
            if (applicationReplayEnableStats) {
                NotificationHandler.updated(application, adm, "action", "enableReplaystats", "statType", statType, "user",
                        (principal != null ? principal.getName() : null));
            } else {
                handleFailedNotification("update", application,
                        new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_REPLAY_STATS_ENABLE_FAILED), adm,
                        principal);
            }
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND,
                    new Object[] { appSpaceName, domainName });
        }
    }

    /**
     * Disables replayable statistics collection on all running app nodes of an application space.
     *
     * @param dataStoreProps Data store properties
     * @param domainName Domain name
     * @param appSpaceName Application space name
     * @param appName Application name
     * @param appVersion Application version
     * @param statType Statistics type
     * @param memberName Name of the member
     * @throws BaseException
     */
    public void disableApplicationReplayableStatsCollection(final Properties dataStoreProps, final String domainName,
            final String appSpaceName, final String appName, final String appVersion, final String statType,
            final String memberName, final Principal principal) throws BaseException {
        // As in the enable method, memberName is stored in the caller's Properties and stays set
        // after the call.
        if (memberName != null) {
            dataStoreProps.put("bw.agent.memberName", memberName);
        }
        com.tibco.bw.thor.management.model.domain.Application application = null;
        // Holds the "CausedBy:" prefix plus the message of the failing node. The loop throws on
        // the first failure, so there is at most one message.
        StringBuilder errorMsg = new StringBuilder();
        errorMsg.append("CausedBy:");
        BWAdminDataManager adm =
                getAdminDataManager(dataStoreProps, "disableappreplaystats", null, domainName);
        BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
        Collection<ApplicationNode> appNodeList = new ArrayList<>();
        try {
            AppSpaceQuery.AppSpaceQueryBuilder appSpaceQueryBuilder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
            appSpaceQueryBuilder.withDomainName(domainName).withName(appSpaceName);
            appNodeList = adm.getAllAppNodes(appSpaceQueryBuilder.build());
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appSpaceName, domainName,
                        ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY,
                    new Object[] { appSpaceName, domainName, ex.getMessage() }, ex);
        }
        // As in the enable method, the application is resolved only when both name and version are
        // given; otherwise it stays null.
        if (appName != null && appVersion != null) {
            ApplicationQuery.ApplicationQueryBuilder applicationQueryBuilder = ApplicationQuery.ApplicationQueryBuilder.newQuery();
            applicationQueryBuilder.withDomainName(domainName).withAppSpaceName(appSpaceName).withName(appName)
                    .withVersion(appVersion);
            application = adm.getApplicationIgnoreCase(applicationQueryBuilder.build());
            if (application == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, ""));
                }
                var ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,
                        new Object[] { appName, domainName, "" });
                handleFailedNotification("delete", application, ex, adm, principal, "appName", appName,
                        "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName, "statType",
                        statType);
                throw ex;
            }

        }

        // A null list fails before any node is contacted. An empty list reaches the failed
        // notification at the end without throwing.
        if (appNodeList == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND,
                    new Object[] { appSpaceName, domainName });
        }
        boolean applicationReplayDisableStats = false;
        for (ApplicationNode appNode : appNodeList) {
            boolean aggregateResult = true;
            // Only Running nodes receive the disable request.
            if (ApplicationRuntimeState.ApplicationRuntimeStates.Running.toString()
                    .equals(appNode.getRuntimeStatus().getState())) {
                Map<String, Object> request = new HashMap<>();
                String agentName = appNode.getAgentName();
                request.put("agentName", agentName);
                request.put("domainName", domainName);
                request.put("appSpaceName", appSpaceName);
                request.put("appNodeName", appNode.getName());
                request.put("httpPort", appNode.getHttpPort());
                request.put("action", "disable");
                request.put("statType", statType);
                request.put("appName", appName);
                request.put("appVersion", appVersion);
                Map<String, Object> response = null;
                try {
                    response = remoteAgent.syncInvokeRemoteMethod("disableappreplaystats", request);
                } catch (Exception ex) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(ex.getMessage());
                    }
                    response = new HashMap<>();
                    response.put("status", "failed");
                    response.put("message", ex.getMessage());
                }
                String status = (String) response.get("status");
                final String message = (String) response.get("message");
                // A missing or non-"success" status, compared without regard to case, counts as
                // failure.
                if (!"success".equalsIgnoreCase(status)) {
                    errorMsg.append(message).append('\n');
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_DISABLE_REPLAY_STATS_FAILED
                                .format(appNode.getName(), message));
                    }
                    aggregateResult = false;
                }
                if (aggregateResult) {
                    applicationReplayDisableStats = true;
                    NotificationHandler.updated(appNode, adm, "action", "disableReplaystats", "appNodeName",
                            appNode.getName(), "statType", statType);
                } else {
                    if (logger.isInfoEnabled()) {
                        logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_DISABLE_REPLAY_STATS_FAILED
                                .format(appNode.getName(), errorMsg));
                    }
                    var be = new BaseException(
                            BWAdminMessageBundle.BW6_ADMIN_APPNODE_DISABLE_REPLAY_STATS_FAILED,
                            new Object[] { appNode.getName(), errorMsg });
                    NotificationHandler.failed("start", appNode, be, adm, "appSpaceName", appSpaceName,
                            "domainName", domainName, "action", "disableReplaystats", "appNodeName",
                            appNode.getName(), "statType", statType);
                    // Stops at the first failing node. Nodes disabled earlier in the loop are not
                    // re-enabled.
                    throw be;
                }
            }
        }
        // The application-level update needs at least one Running node to succeed. Otherwise a
        // failed notification is sent and the method returns normally.
        if (applicationReplayDisableStats) {
            NotificationHandler.updated(application, adm, "action", "disableReplaystats", "statType", statType, "user",
                    (principal != null ? principal.getName() : null));
        } else {
            handleFailedNotification("update", application,
                    new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_REPLAY_STATS_DISABLE_FAILED), adm,
                    principal);
        }
    }
}
