package com.tibco.bw.tea.object;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.BWTeaUtil;
import com.tibco.bw.tea.CloseableFileDataSource;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.tea.dtos.AppMetrics;
import com.tibco.bw.thor.management.common.AdminUtil;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.BWProcess;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.tea.agent.annotations.KeyParam;
import com.tibco.tea.agent.annotations.TeaObjectType;
import com.tibco.tea.agent.annotations.TeaObjectTypes;
import com.tibco.tea.agent.annotations.TeaOperation;
import com.tibco.tea.agent.annotations.TeaParam;
import com.tibco.tea.agent.annotations.TeaRequires;
import com.tibco.tea.agent.api.MethodType;
import com.tibco.tea.agent.api.TeaConcept;
import com.tibco.tea.agent.internal.types.AgentParamUsage;
import com.tibco.tea.agent.support.TeaException;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.activation.DataSource;
import javax.activation.FileDataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TeaObjectTypes({
        @TeaObjectType(name = "applications", concept = TeaConcept.GROUP, description = "BusinessWorks Applications"),
        @TeaObjectType(parentObjectType = "appspace", name = "application", concept = TeaConcept.APPLICATION, description = "BusinessWorks Applications", showInstancesInUI = false)
})
public class BWApplications {

    private final BWTeaAgentConfig agentConfig;
    private static final Logger LOG = LoggerFactory.getLogger(BWApplications.class.getName());

    @TeaOperation(objectType = "application", name = "getAppMetrics",
            methodType = MethodType.READ,
            description = "Get the metrics of an Application",
            internal = true)
    @TeaRequires("read")
    public Map<String, AppMetrics> getAppMetrics(@KeyParam String key) throws TeaException {
        // The key is domain:appspace:name-version. The version is taken after the last hyphen, so
        // names may contain hyphens but versions may not: "d:s:order-svc-1.0" gives name
        // "order-svc" and version "1.0".
        String[] keys = key.split(":");
        final String domainName = keys[0];
        final String appSpaceName = keys[1];

        String nameAndVersion = keys[2];
        int lastIndex = nameAndVersion.lastIndexOf("-");

        final String aName = nameAndVersion.substring(0, lastIndex);
        final String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());

        final Map<String, AppMetrics> metricsMap = new HashMap<>();

        Collection<Map<String, Object>> metrics = null;
        try {
            metrics = agentConfig.getApplicationProvider().getAppExecutionMetrics(domainName, appSpaceName, null, aName, appVersion);
        } catch (Exception e) {
            final String msg = e.getMessage();
            LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPLICATION_METRICS.format(), e);
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPLICATION_METRICS.format(), msg, e);
        }

        // Each row holds one AppNode's counters. Rows are keyed by "appnode", so a later row for
        // the same node replaces the earlier one, and a row with no node name is stored under the
        // null key.
        for (final Iterator<Map<String, Object>> iter = metrics.iterator(); iter.hasNext(); ) {
            final Map<String, Object> infoMap = iter.next();
            String appnode = (String) infoMap.get("appnode");

            // A missing counter reads as 0. Casting through Number accepts Integer and Long values
            // alike.
            long appCreated = 0;
            if (infoMap.get("created") != null) {
                appCreated = ((Number) infoMap.get("created")).longValue();
            }
            long appRunning = 0;
            if (infoMap.get("active") != null) {
                appRunning = ((Number) infoMap.get("active")).longValue();
            }
            long appFaulted = 0;
            if (infoMap.get("faulted") != null) {
                appFaulted = ((Number) infoMap.get("faulted")).longValue();
            }
            long appCancelled = 0;
            if (infoMap.get("cancelled") != null) {
                appCancelled = ((Number) infoMap.get("cancelled")).longValue();
            }
            long appScheduled = 0;
            if (infoMap.get("scheduled") != null) {
                appScheduled = ((Number) infoMap.get("scheduled")).longValue();
            }
            long appPagedout = 0;
            if (infoMap.get("pagedout") != null) {
                appPagedout = ((Number) infoMap.get("pagedout")).longValue();
            }
            AppMetrics tmetrics = new AppMetrics();
            tmetrics.setCreated(appCreated);
            tmetrics.setFaulted(appFaulted);
            tmetrics.setRunning(appRunning);
            tmetrics.setCancelled(appCancelled);
            tmetrics.setScheduled(appScheduled);
            tmetrics.setPagedout(appPagedout);
            metricsMap.put(appnode, tmetrics);
        }
        return metricsMap;
    }

    @TeaOperation(objectType = "application", name = "downloadDiagram",
            description = "Download diagram of a process",
            methodType = MethodType.READ,
            internal = true)
    @TeaRequires("full_control")
    public DataSource downloadDiagram(@KeyParam String key) throws TeaException {
        try {
            final String[] keys = key.split(":");
            // Exactly five segments are required. A process or version containing ':' would add
            // segments and be rejected with a 400.
            if (keys.length != 5) {
                throw new TeaException(AgentMessageBundle.TEA_BW6_INVALID_REQUEST.format()).withHttpStatusCode(400);
            }

            final String domainName = keys[0];
            final String appSpaceName = keys[1];
            final String appName = keys[2];
            final String appVersion = keys[3];
            final String processName = keys[4];

            Application app = null;
            try {
                app = agentConfig.getApplicationProvider().getApplication(ApplicationQuery.ApplicationQueryBuilder.
                        newQuery().
                        withDomainName(domainName).
                        withAppSpaceName(appSpaceName).
                        withName(appName).
                        withVersion(appVersion).
                        withCategory(BWTeaUtil.AppCategory.apps.name())
                        .build()
                );
            } catch (final Exception e) {
                final String msg = e.getLocalizedMessage();
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Failed to get application", e);
                }
                throw new TeaException("Failed to get application", msg, e);
            }

            final EarFile earFile = getEarFile(domainName, app.getEarFileName(), app.getEarFilePath());
            BWProcess rp = null;
            // Process names are matched exactly and case-sensitively, and the first match wins.
            for (final BWProcess p : earFile.getProcesses()) {
                if (processName.equals(p.getName())) {
                    rp = p;
                    break;
                }
            }

            // A missing process is reported as 404 here, whereas viewDiagram returns null for the
            // same case.
            if (rp == null) {
                throw new TeaException("Process not found").withHttpStatusCode(404);
            }

            Path diag = null;
            try {
                // Each call gets a fresh temp directory, so concurrent downloads of the same
                // process do not collide on the file name.
                diag = Files.createTempDirectory("diagrams");
            } catch (IOException e) {
                throw new TeaException("Failed to create a temp dir", e.getMessage(), e);
            }

            final String fileName = rp.getName() + "_" + "diagram";
            // The file is written and closed before the data source is built on it, so readers see
            // the complete diagram bytes.
            try (FileOutputStream stream = new FileOutputStream(diag.resolve(fileName).toFile())) {
                stream.write(rp.getDiagram());
            } catch (Exception e) {
                final String msg = e.getLocalizedMessage();
                if (LOG.isDebugEnabled()) {
                    LOG.debug("File not found or could not be read", e);
                }
                // Write failures are reported as 404, not as a server error.
                throw new TeaException("File not found or could not be read", msg, e)
                        .withHttpStatusCode(404);
            }
            final FileDataSource fds = new CloseableFileDataSource(diag.resolve(fileName).toFile());
            return fds;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    @TeaOperation(objectType = "application", name = "viewDiagram",
            description = "View Diagram of process",
            methodType = MethodType.READ,
            internal = true)
    @TeaRequires("full_control")
    public String viewDiagram(@KeyParam String key) throws TeaException {

        final String[] keys = key.split(":");
        if (keys.length != 5) {
            throw new TeaException(AgentMessageBundle.TEA_BW6_INVALID_REQUEST.format()).withHttpStatusCode(400);
        }

        final String domainName = keys[0];
        final String appSpaceName = keys[1];
        final String appName = keys[2];
        final String appVersion = keys[3];
        final String processName = keys[4];

        Application app = null;
        try {
            app = agentConfig.getApplicationProvider().getApplication(ApplicationQuery.ApplicationQueryBuilder.
                    newQuery().
                    withDomainName(domainName).
                    withAppSpaceName(appSpaceName).
                    withName(appName).
                    withVersion(appVersion).
                    withCategory(BWTeaUtil.AppCategory.apps.name())
                    .build()
            );
        } catch (final Exception e) {
            final String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug("Failed to get application", e);
            }
            throw new TeaException("Failed to get application", msg, e);
        }

        final EarFile earFile = getEarFile(domainName, app.getEarFileName(), app.getEarFilePath());
        BWProcess rp = null;
        for (final BWProcess p : earFile.getProcesses()) {
            if (processName.equals(p.getName())) {
                rp = p;
                break;
            }
        }

        String diagramString = null;
        // Returns null, not an error, when the process is absent or has no diagram. The bytes are
        // decoded with the platform default charset.
        if (rp != null && rp.getDiagram() != null) {
            diagramString = new String(rp.getDiagram());
        }

        return diagramString;
    }

    @TeaOperation(objectType = "application", name = "reconcile",
            description = "reconcile application",
            methodType = MethodType.READ,
            internal = true)
    @TeaRequires("full_control")
    public void reconsile(@KeyParam String key,
                          @TeaParam(name = "agent", alias = "ag", description = "Agent name, applicable when entity is an AppSpace or AppNode", defaultValue = "", usage = AgentParamUsage.NAMED) String agentName)
            throws TeaException {

        // An empty or null agent name becomes null, which leaves the application lookup unfiltered
        // by agent.
        String agName = (!("".equals(agentName)) && agentName != null) ? agentName : null;
        String[] keys = key.split(":");
        // Expects domain:appspace:name:version. The version segment is always present, so only
        // applications with exactly that version are restored.
        if (keys.length != 4) {
            throw new TeaException(AgentMessageBundle.TEA_BW6_INVALID_REQUEST.format()).withHttpStatusCode(400);
        }

        if (keys.length != 4) {
            throw new TeaException(AgentMessageBundle.TEA_BW6_INVALID_REQUEST.format()).withHttpStatusCode(400);
        }

        String dom = keys[0];
        String appSpaceName = keys[1];
        String name = keys[2];
        String version = keys[3];
        if (dom != null && !"".equals(dom)) {
            if (!"".equals(appSpaceName) && appSpaceName != null) {

                final ApplicationProvider applicationProvider = agentConfig.getApplicationProvider();

                final AppSpaceQuery asquery = AppSpaceQuery.AppSpaceQueryBuilder.
                        newQuery().
                        withDomainName(dom).
                        withAgentName(agName).
                        withName(appSpaceName).
                        withAppsFilter(name).
                        build();

                // Confirms that the named application exists, restricted to the given agent if one
                // was passed, before anything is restored.
                final Collection<Application> applications = applicationProvider.getApplications(asquery);
                if (applications.isEmpty()) {
                    throw new TeaException("Application mismatch");
                }

                // The same query object is reused. Clearing the app filter and the agent here
                // makes the appspace lookup below span all agents. This must stay after
                // getApplications, which needs both values.
                asquery.setFilter(null);
                asquery.setAgentName(null);

                final AppSpaceProvider appSpaceProvider = agentConfig.getAppSpaceProvider();
                final Collection<AppSpace> appspaces = appSpaceProvider.getAppSpaces(asquery);
                // Restoration needs exactly one appspace. Zero and several matches are both
                // errors.
                if (appspaces.size() > 1) {
                    throw new TeaException(AgentMessageBundle.APPSPACE_NOT_UNIQUE.format());
                } else if (appspaces.size() == 0) {
                    throw new TeaException(AgentMessageBundle.APPSPACE_NOT_FOUND.format());
                }
                final AppSpace appSpace = appspaces.iterator().next();

                final Collection<AppSpaceConfig> appspaceconfigs = appSpace.getAppspaceConfigs();

                for (Application a : applications) {
                    if (version == null || a.getVersion().equals(version)) {
                        // Every agent listed in the appspace configs gets the application restored
                        // first and then its instance. The first failure aborts the remaining
                        // agents and versions, and work already done is kept.
                        for (AppSpaceConfig asc : appspaceconfigs) {
                            try {
                                applicationProvider.restore(a, appSpace, asc.getAgentName());
                                applicationProvider.restoreAppInst(a, asc.getAgentName());
                            } catch (Exception ex) {
                                final String msg = ex.getLocalizedMessage();
                                if (LOG.isDebugEnabled()) {
                                    LOG.debug(msg, ex);
                                }
                                throw new TeaException("Failed to restore application", msg, ex);
                            }
                        }
                    }
                }
            } else {
                throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format());
            }
        } else {
            throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());
        }
    }

    @TeaOperation(objectType = "application", name = "downloadProfile",
            description = "Download profile of an application or an appInstance",
            methodType = MethodType.READ,
            internal = true)
    @TeaRequires("full_control")
    public DataSource downloadProfile(@KeyParam String key,
                                      @TeaParam(name = "appnode", alias = "n", description = "Name of the AppNode , for downloading the profile of an AppInstance", defaultValue = "", usage = AgentParamUsage.NAMED) String appNodeName)
            throws TeaException {

        // Uses the same domain:appspace:name-version key as getAppMetrics, with the version after
        // the last hyphen.
        String[] keys = key.split(":");
        if (keys.length != 3) {
            throw new TeaException(AgentMessageBundle.TEA_BW6_INVALID_REQUEST.format()).withHttpStatusCode(400);
        }

        if (keys.length != 3) {
            throw new TeaException(AgentMessageBundle.TEA_BW6_INVALID_REQUEST.format()).withHttpStatusCode(400);
        }

        final String domainName = keys[0];
        final String appSpaceName = keys[1];

        String nameAndVersion = keys[2];
        int lastIndex = nameAndVersion.lastIndexOf("-");

        final String appName = nameAndVersion.substring(0, lastIndex);
        final String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());

        String exportedFileName = null;

        String appnode = appNodeName;

        final ApplicationQuery query = ApplicationQuery.ApplicationQueryBuilder.
                newQuery().
                withDomainName(domainName).
                withAppSpaceName(appSpaceName).
                withName(appName).
                withVersion(appVersion).
                withCategory(BWTeaUtil.AppCategory.apps.name()).
                build();

        Application application = null;
        try {
            application = agentConfig.getApplicationProvider().getApplication(query);
        } catch (Exception e) {
            final String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug("Failed to get application", e);
            }
            throw new TeaException("Failed to get application", msg, e);
        }

        // A null result from the provider becomes a 404. An exception from the provider is
        // reported as a general failure instead.
        if (application == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NOT_FOUND.format()).withHttpStatusCode(404);
        }
        Collection<Property> properties = null;

        // A non-empty AppNode name exports that instance's profile. An empty name, which is the
        // parameter default, exports the application's own profile.
        if (appnode != null && !"".equals(appnode)) {
            AppInstance inst = null;
            for (AppInstance instance : application.getAppInstances()) {
                if (appnode.equals(instance.getAppNodeName())) {
                    inst = instance;
                    break;
                }
            }
            // The AppNode must host an instance of this application, matched exactly by node name.
            if (inst == null) {
                throw new TeaException(AgentMessageBundle.TEA_BW6_APPLICATION_INSTANCE_NOT_FOUND.format()).withHttpStatusCode(404);
            }
            properties = inst.getProfileContent();

            // An instance with no profile properties of its own falls back to the application's
            // profile.
            if (properties.isEmpty()) {
                properties = application.getProfileContent();
            }
            Path profile = null;
            try {
                // Each export gets its own temp directory, so files with the same name from
                // parallel requests do not overwrite each other.
                profile = Files.createTempDirectory("appInstProfiles");
            } catch (IOException e) {
                throw new TeaException("Failed to create a temp dir", e.getMessage(), e);
            }

            // Instance exports are named node_app plus a profile suffix, e.g.
            // "node1_orders_dev.substvar" for profile "/cfg/dev.substvar".
            exportedFileName = inst.getAppNodeName() + "_" + appName;

            if (inst.getProfileName() != null) {
                // Only the last path segment of the profile name is kept after
                // AdminUtil.removeUUID. The separator follows the host OS, so a name using the
                // other OS's separator stays whole.
                String profName = AdminUtil.removeUUID(inst.getProfileName());
                if (SetupUtils.isWindows()) {
                    String[] tokens = AdminUtil.removeUUID(inst.getProfileName()).split("\\\\");
                    profName = tokens[tokens.length - 1];
                } else {
                    String[] tokens = AdminUtil.removeUUID(inst.getProfileName()).split("/");
                    profName = tokens[tokens.length - 1];
                }
                exportedFileName += "_" + profName;
            } else {
                // Without a profile name the file still gets the .substvar extension, e.g.
                // "node1_orders.substvar".
                exportedFileName += ".substvar";
            }
            try {
                // The properties are written out before the data source is created, so the
                // returned file is complete.
                FileUtils.createSvarFile(profile.resolve(exportedFileName).toFile(), properties);
            } catch (Exception ex) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPLICATION_INSTANCE_CONFIGURATION.format(), ex);
                }
                throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPLICATION_INSTANCE_CONFIGURATION.format(), ex.getMessage(), ex);
            }
            if (LOG.isInfoEnabled()) {
                LOG.info("Configuration exported for Application instance [{}]", inst.getAppNodeName());
            }
            final FileDataSource profileSource = new CloseableFileDataSource(profile.resolve(exportedFileName).toFile());
            return profileSource;

        } else {

            properties = application.getProfileContent();
            Path profile = null;

            try {
                profile = Files.createTempDirectory("appprofiles");
            } catch (IOException e) {
                throw new TeaException("Failed to create a temp dir", e.getMessage(), e);
            }

            // Application exports are named after the application alone, e.g.
            // "orders_dev.substvar" or "orders.substvar". The version is not part of the name.
            exportedFileName = application.getName();

            if (application.getProfileName() != null) {
                // Same stripping as for instances: AdminUtil.removeUUID, then the last segment
                // split on the host OS separator.
                String profName = AdminUtil.removeUUID(application.getProfileName());
                if (SetupUtils.isWindows()) {
                    String[] tokens = AdminUtil.removeUUID(application.getProfileName()).split("\\\\");
                    profName = tokens[tokens.length - 1];
                } else {
                    String[] tokens = AdminUtil.removeUUID(application.getProfileName()).split("/");
                    profName = tokens[tokens.length - 1];
                }

                exportedFileName += "_" + profName;
            } else {
                exportedFileName += ".substvar";
            }

            try {
                FileUtils.createSvarFile(profile.resolve(exportedFileName).toFile(), properties);
            } catch (Exception ex) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Failed to export the configuration of application", ex);
                }
                throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPLICATION_CONFIGURATION.format(), ex.getMessage(), ex);
            }
            if (LOG.isInfoEnabled()) {
                LOG.info("Configuration exported for Application [{}:{}]", application.getName(), application.getVersion());
            }
            final FileDataSource profileSource = new CloseableFileDataSource(profile.resolve(exportedFileName).toFile());
            return profileSource;
        }
    }
}
