package com.tibco.bw.tea.object;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.BWTeaUtil;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.tea.dtos.AppAppNode;
import com.tibco.bw.tea.dtos.AppInst;
import com.tibco.bw.tea.dtos.AppRecord;
import com.tibco.bw.tea.dtos.AppShortRecord;
import com.tibco.bw.thor.management.common.AdminUtil;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.tea.agent.annotations.KeyParam;
import com.tibco.tea.agent.annotations.TeaObjectType;
import com.tibco.tea.agent.annotations.TeaObjectTypes;
import com.tibco.tea.agent.annotations.TeaOperation;
import com.tibco.tea.agent.annotations.TeaParam;
import com.tibco.tea.agent.annotations.TeaRequires;
import com.tibco.tea.agent.api.MethodType;
import com.tibco.tea.agent.api.TeaConcept;
import com.tibco.tea.agent.support.TeaException;
import com.tibco.tea.agent.types.AgentObjectIdentifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Declares the "applications" group and the "application" type beneath "appspace". Operations on
 * each are bound by objectType.
 */
@TeaObjectTypes({
    @TeaObjectType(name = "applications", concept = TeaConcept.GROUP, description = "BusinessWorks Applications"),
    @TeaObjectType(parentObjectType = "appspace", name = "application", concept = TeaConcept.APPLICATION, description = "BusinessWorks Applications", showInstancesInUI = false)
})
public class BWApplications {

    private static final Logger LOG = LoggerFactory.getLogger(BWApplications.class.getName());
    private final BWTeaAgentConfig agentConfig;


    @TeaOperation(objectType = "applications", name = "getApplicationNamesOfAppSpace", methodType = MethodType.READ,
        description = "Get deployed Application names of an appspace", internal = true, developerNotes = "objectKey=domain")
    @TeaRequires("read")
    public List<AppShortRecord> getApplicationNamesOfAppSpace(@KeyParam String key, @TeaParam(name = "appspace",
        description = "Name of the AppSpace", defaultValue = "AGENT_DEFAULT_VALUE") String appspace, @TeaParam(name = "sortBy",
        description = "name|appSpaceName|none", defaultValue = "none") String sortBy) throws TeaException {

        // The guard skips building the message string when trace is off.
        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("getApplicationNamesOfAppSpace key {").append(key).append("}").toString());
        }

        // The domain is the first colon-separated part; a key with no colon is taken whole as the
        // domain.
        String[] keys = key.split(":");

        String domainName = keys[0];

        // The appspace parameter is required. The placeholder value means the caller left it out.
        if ("AGENT_DEFAULT_VALUE".equals(appspace)) {
            throw new TeaException("Invalid argument for appspace parameter");
        }

        List<AppShortRecord> records = new ArrayList<AppShortRecord>();
        ApplicationQuery aquery = ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(domainName).withAppSpaceName(appspace).withConfiguration(false).build();
        try {
            for (Application app : agentConfig.getApplicationProvider().getApplications(aquery)) {
                AppShortRecord record = new AppShortRecord();
                record.setName(app.getName());
                record.setVersion(app.getVersion());
                record.setAppspace(app.getAppSpaceName());
                // Object keys use colons throughout ("domain:space:name:version"), unlike the
                // hyphenated identifier key built in getApplications.
                record.setObjectKey(new StringBuilder(domainName).append(":")
                    .append(app.getAppSpaceName()).append(":").append(app.getName())
                    .append(":").append(app.getVersion()).toString());
                records.add(record);
            }
        } catch (Exception e) {
            // Any provider failure is wrapped, with the cause's message as the detail.
            throw new TeaException("Failed to read applications", e.getMessage(), e);
        }

        // sort the records
        AppShortRecord record = new AppShortRecord();
        // The record acts as the Comparator and carries the sort field. The order is always
        // ascending, whatever the caller asks.
        record.setSortBy(sortBy);
        record.setSortOrder(BWTeaUtil.SortOrder.ascending.name());
        // Collections.sort is stable, so records the comparator ranks as equal keep the provider's
        // order.
        Collections.sort(records, record);

        return records;
    }

    @TeaOperation(objectType = "applications", name = "getApplications", methodType = MethodType.READ,
        description = "Get Applications of the domain / appspace", internal = true)
    @TeaRequires("read")
    public AgentObjectIdentifier[] getApplications(@KeyParam String key, @TeaParam(name = "nameFilter",
        description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter, @TeaParam(name = "sortBy",
        description = "name|none", defaultValue = "none") String sortBy, @TeaParam(name = "sortOrder", description =
        "ascending|descending|none", defaultValue = "none") String sortOrder, @TeaParam(name = "showStatus",
        description = "Display entity runtime status, default = true", defaultValue = "true") boolean showStatus)
        throws TeaException {

        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("getApplications key {").append(key).append("}").toString());
        }


            String[] keys = key.split(":");
            String domainName = keys[0];
            // The space name is set only for a two-part key "domain:space". A one-part key, or one
            // with three or more parts, leaves it null.
            String appSpaceName = keys.length == 2 ? keys[1] : null;

        // "AGENT_DEFAULT_VALUE" is the placeholder for an omitted parameter. A filter with no "*"
        // becomes a contains-match, e.g. "order" becomes "*order*". A filter that already has "*"
        // is passed as given.
        String filter = "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null : nameFilter;
        if (filter != null && filter.indexOf('*') == -1) {
            filter = "*" + filter + "*";
        }

        //get Appnodes in domain and put in a map
        Map<String,Collection<String>> appNodesMap=new HashMap<String, Collection<String>>();
        try {
            // One query for every node in the domain. Status is not needed, only the name and
            // appspace.
            Collection<ApplicationNode> appNodesInDomain=agentConfig.getAppNodeProvider().getAppNodes(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withStatus(false).build());
            for (ApplicationNode appNode : appNodesInDomain) {
                if (appNodesMap.get(appNode.getAppSpaceName())!=null){
                    appNodesMap.get(appNode.getAppSpaceName()).add(appNode.getName());
                }else{
                    Collection<String> appnodes=new ArrayList<String>();
                    appnodes.add(appNode.getName());
                    appNodesMap.put(appNode.getAppSpaceName(),appnodes);
                }
            }
        } catch (Exception e) {
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(msg, e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPNODES.format(), msg, e);
        }

        Collection<Application> apps = agentConfig.getApplicationProvider().getApplications(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
            .withStatus(showStatus).withDomainName(domainName).withContent(false).withName(appSpaceName)
            .withAppsFilter(filter).build());

        // Each application fills exactly one slot, so the array is sized to the result.
        AgentObjectIdentifier[] records = new AgentObjectIdentifier[apps.size()];
        int i = 0;
        for (Application app : apps) {
            String spaceName = app.getAppSpaceName();
            AppRecord record = new AppRecord();
            record.setName(app.getName());
            record.setVersion(app.getVersion());
            record.setDescription(app.getDescription());
            record.setAppSpaceName(spaceName);
            record.setDeploymentState(app.getDeploymentStatus().toString());
            record.setProfileName(AdminUtil.removeUUID(app.getProfileName()));
            record.setDocURL(app.getDocURL());

            record.setObjectKey(new StringBuilder(domainName).append(":")
                .append(spaceName).append(":").append(app.getName())
                .append(":").append(app.getVersion()).toString());

            records[i] = new AgentObjectIdentifier();
            records[i].setName(app.getName());
            // The key joins name and version with a hyphen, not a colon: "d1:s1:my-app-1.0".
            // getApplication and getAppInstances split it on the last hyphen, so a name may
            // contain hyphens but a version must not. String.valueOf turns a null domain into the
            // text "null".
            records[i].setKey(new StringBuilder(String.valueOf(app.getDomainName())).append(":").append(spaceName).append(":").append(app.getName()).append("-").append(app.getVersion()).toString());
            records[i].setType("application");
            // Without a status lookup, the placeholder "checking" is shown.
            if (showStatus) {
                record.setStatus(app.getStatus());
            } else {
                record.setStatus("checking");
            }

            // An appspace with no nodes in the map reports 0.
            int appNodesOfAppSpace=0;
            if (appNodesMap.get(app.getAppSpaceName())!=null){
                appNodesOfAppSpace=appNodesMap.get(app.getAppSpaceName()).size();

            }
            // set app node sum
            record.setAppNodeSum(String.valueOf(appNodesOfAppSpace));

            // set mininst value to appnodessum
            record.setMinInst(String.valueOf(appNodesOfAppSpace));

            Collection<AppInstance> instances = app.getAppInstances();
            record.setTotalInst(String.valueOf(instances.size()));

            // Counts only instances whose status string equals "Running" exactly (case-sensitive).
            int r = 0;
            for (AppInstance instance : instances) {
                if (ApplicationRuntimeState.ApplicationRuntimeStates.Running.name().equals(instance.getStatus())) {
                    r++;
                }
            }
            record.setRunningInst(String.valueOf(r));
            records[i].setConfig(record);
            i++;
        }


        String by = sortBy == null ? BWTeaUtil.SortBy.none.name() : sortBy;
        String order = sortOrder == null ? BWTeaUtil.SortOrder.none.name() : sortOrder;
        if (!BWTeaUtil.SortBy.none.name().equals(by) && !BWTeaUtil.SortOrder.none.name().equals(order)) {
            AppRecord record = new AppRecord();
            record.setSortBy(by);
            record.setSortOrder(order);
        }

        return records;
    }


    @TeaOperation(objectType = "application", name = "getApplication", methodType = MethodType.READ, description =
        "Get Application Details", internal = true)
    @TeaRequires("read")
    public AppRecord getApplication(@KeyParam String key) throws TeaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("getApplication key {").append(key).append("}").toString());
        }

        String[] keys = key.split(":");

        String domainName = keys[0];
        String appSpaceName = keys[1];
        String nameAndVersion = keys[2];

        // With no hyphen, lastIndexOf gives -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException. Example: "my-app-1.0" gives name "my-app" and version
        // "1.0".
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String name = nameAndVersion.substring(0, lastIndex);
        String version = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());

        List<AppRecord> records = getAppRecord(domainName, appSpaceName, name, true);
        AppRecord application = null;
        // If several records share the version, the last one wins.
        for (AppRecord record : records) {
            if (record.getVersion().equals(version)) {
                application = record;
            }
        }
        // A missing version is reported with name, domain, space and version.
        if (application == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NOT_FOUND.format(name, domainName, appSpaceName,
                version));
        }

        application.setProfileName(AdminUtil.removeUUID(application.getProfileName()));
        return application;
    }

    @TeaOperation(objectType = "application", name = "getAppNodes", methodType = MethodType.READ,
        description = "Get AppNode(s)", internal = true)
    @TeaRequires("read")
    public AgentObjectIdentifier[] getAppNodes(@KeyParam String key, @TeaParam(name = "nameFilter",
        description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter, @TeaParam(name = "sortBy",
        description = "name|none", defaultValue = "none") String sortBy, @TeaParam(name = "showStatus",
        description = "Status of appinstance", defaultValue = "true") boolean showStatus, @TeaParam(name = "sortOrder",
        description = "ascending|descending|none", defaultValue = "none") String sortOrder){

        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("getAppNodes key {").append(key).append("}").toString());
        }

        // The key must be at least "domain:space", or keys[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] keys = key.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];

        // Same filter handling as getApplications: the placeholder means no filter, and a value
        // without "*" is wrapped as "*value*".
        String filter = "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null : nameFilter;
        if (filter != null && filter.indexOf('*') == -1) {
            filter = "*" + filter + "*";
        }


            Collection<ApplicationNode> nodes = agentConfig.getAppNodeProvider().getAppNodes(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
                .withDomainName(domainName).withName(appSpaceName).withStatus(showStatus).
                withFilter(filter).build());

        AgentObjectIdentifier[] records = new AgentObjectIdentifier[nodes.size()];
        int i = 0;
        for (ApplicationNode node : nodes) {
            AppAppNode record = new AppAppNode();
            record.setName(node.getName());
            record.setAppSpaceName(node.getAppSpaceName());
            AppNodeRuntimeState state = node.getRuntimeStatus();
            record.setStatus(state.getState());
            record.setConfigState(state.getConfigState());
            record.setObjectKey(new StringBuilder(domainName).append(":")
                .append(node.getAppSpaceName()).append(":").append(node.getName()).toString());

            if (!state.equals(AppNodeRuntimeState.AppNodeRuntimeStates.Running)) {
                String[] details = state.getDetails();
                // Only the last detail entry is reported as the error.
                if (details != null) {
                    record.setError(details[details.length - 1]);
                }
            }
            record.setAgent(node.getAgentName());
            record.setUpTime(String.valueOf(state.getUptime()));
            records[i] = new AgentObjectIdentifier();
            records[i].setName(node.getName());
            records[i].setDescription(node.getDescription());
            // Identifier key "domain:space:node". A null domain from the node becomes the text
            // "null".
            records[i].setKey(new StringBuilder(String.valueOf(node.getDomainName())).append(":").append(node.getAppSpaceName()).append(":").append(node.getName()).toString());
            records[i].setType("appnode");
            records[i].setConfig(record);
            i++;
        }

        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("getAppNodes key {").append(key).append("} returned ").append(records.length).append(" records.").toString());
        }

        String by = sortBy == null ? BWTeaUtil.SortBy.none.name() : sortBy;
        String order = sortOrder == null ? BWTeaUtil.SortOrder.none.name() : sortOrder;
        if (!BWTeaUtil.SortBy.none.name().equals(by) && !BWTeaUtil.SortOrder.none.name().equals(order)) {
            AppAppNode record = new AppAppNode();
            record.setSortBy(by);
            record.setSortOrder(order);
        }
        return records;
    }

    @TeaOperation(objectType = "application", name = "getAppInstances", methodType = MethodType.READ,
        description = "Get Application Instances", internal = true)
    @TeaRequires("read")
    public AgentObjectIdentifier[] getAppInstances(@KeyParam String key, @TeaParam(name = "nameFilter", description =
        "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter, @TeaParam(name = "sortBy", description =
        "name|none", defaultValue = "none") String sortBy, @TeaParam(name = "showStatus", description =
        "Status of appinstance", defaultValue = "true") boolean showStatus, @TeaParam(name = "sortOrder", description =
        "ascending|descending|none", defaultValue = "none") String sortOrder) throws TeaException {

        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("getAppInstances key {").append(key).append("}").toString());
        }

        String[] keys = key.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        String nameAndVersion = keys[2];

        // Same split as getApplication. The key must have at least three colon-separated parts, or
        // keys[2] throws ArrayIndexOutOfBoundsException.
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String appName = nameAndVersion.substring(0, lastIndex);
        String version = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());

        // Unlike the other listings, the filter gets no "*" wrapping here. It is a
        // case-insensitive substring match on the node name, so a "*" in it is matched literally.
        String filter = "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null : nameFilter;

        // Stays null when no application matches both name and version, and null is then returned.
        // The trace below reports 0 for that case.
        AgentObjectIdentifier[] records = null;

            Collection<Application> apps = agentConfig.getApplicationProvider().getApplications(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
                .withStatus(showStatus).withDomainName(domainName).withName(appSpaceName).build());

            int i = 0;
            for (Application app : apps) {
                // Only the application with this exact name and version contributes instances.
                if (app.getName().equals(appName) && app.getVersion().equals(version)) {
                    records = new AgentObjectIdentifier[app.getAppInstances().size()];
                    for (AppInstance instance : app.getAppInstances()) {
                        String nodeName = instance.getAppNodeName();
                        if (filter == null || nodeName.toLowerCase().contains(filter.toLowerCase())) {

                            AppInst record = new AppInst();
                            record.setName(appName);
                            record.setAppNode(nodeName);
                            record.setStatus(instance.getStatus());
                            record.setDocURL(instance.getDocURL());
                            // An instance's own profile takes precedence; the application's
                            // profile is used only when the instance has none.
                            if (instance.getProfileName() == null) {
                                record.setProfileName(AdminUtil.removeUUID(app.getProfileName()));
                            } else {
                                record.setProfileName(AdminUtil.removeUUID(instance.getProfileName()));
                            }

                            record.setDeploymentState(instance.getDeploymentStatus());
                            record.setConfigState(instance.getConfigState());
                            record.setError(instance.getRuntimeStatusDetail());
                            record.setDeploymentStatusDetail(instance.getDeploymentStatusDetail());

                            // Five-part objectKey, in the form getAppInstance expects:
                            // domain:space:name:version:node.
                            record.setObjectKey(new StringBuilder(domainName).append(":")
                                .append(app.getAppSpaceName()).append(":").append(app.getName())
                                .append(":").append(app.getVersion())
                                .append(":").append(nodeName).toString());

                            records[i] = new AgentObjectIdentifier();
                            records[i].setName(nodeName);
                            // The identifier points at the app node ("domain:space:node"), not at
                            // the application, and its type is set to "appnode" to match.
                            records[i].setKey(new StringBuilder(domainName).append(":")
                                .append(app.getAppSpaceName()).append(":").append(nodeName).toString());
                            records[i].setType("appnode");
                            records[i].setConfig(record);
                            i++;
                        }
                    }

                }
            }

        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("getAppInstances key {").append(key).append("} returned ").append(records == null ? 0 : records.length).append(" records.").toString());
        }
        String by = sortBy == null ? BWTeaUtil.SortBy.none.name() : sortBy;
        String order = sortOrder == null ? BWTeaUtil.SortOrder.none.name() : sortOrder;
        if (!BWTeaUtil.SortBy.none.name().equals(by) && !BWTeaUtil.SortOrder.none.name().equals(order)) {
            AppInst record = new AppInst();
            record.setSortBy(by);
            record.setSortOrder(order);
        }
        return records;
    }

    @TeaOperation(objectType = "application", name = "getAppInstance", methodType = MethodType.READ,
        description = "Get Application Instance by objectKey", internal = true)
    @TeaRequires("read")
    public AppInst getAppInstance(@KeyParam String key, @TeaParam(name = "objectKey", description = "Object Key",
        defaultValue = "AGENT_DEFAULT_VALUE") String objectKey) throws TeaException {

        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("getAppInstance key {").append(key).append("}").toString());
        }

        // Only objectKey is parsed here; key is used just for the trace. The expected form is the
        // instance objectKey built in getAppInstances, "domain:space:name:version:node". For
        // example, "d1:s1:app:1.0:n1" selects app "app" on node "n1". The version part (keys[3])
        // is not read, so matching is by name and node only.
        String[] keys = objectKey.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        String appName = keys[2];
        String nodeName = keys[4];

        // An empty record is returned, never null, when nothing matches.
        AppInst record = new AppInst();

            Collection<Application> apps = agentConfig.getApplicationProvider().getApplications(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
                .withStatus(true).withDomainName(domainName).withName(appSpaceName).build());

            // If several versions of the application run on the same node, the last one iterated
            // overwrites the earlier ones.
            for (Application app : apps) {
                if (app.getName().equals(appName)) {
                    for (AppInstance instance : app.getAppInstances()) {
                        String nName = instance.getAppNodeName();
                        if (nName.equals(nodeName)) {
                            record.setName(appName);
                            record.setAppNode(nodeName);
                            record.setStatus(instance.getStatus());
                            record.setDocURL(instance.getDocURL());
                            if (instance.getProfileName() == null) {
                                record.setProfileName(AdminUtil.removeUUID(app.getProfileName()));
                            } else {
                                record.setProfileName(AdminUtil.removeUUID(instance.getProfileName()));
                            }

                            record.setDeploymentState(instance.getDeploymentStatus());
                            record.setConfigState(instance.getConfigState());
                            record.setError(instance.getRuntimeStatusDetail());
                            record.setDeploymentStatusDetail(instance.getDeploymentStatusDetail());
                            record.setDescription(app.getDescription());

                            record.setObjectKey(new StringBuilder(domainName).append(":")
                                .append(app.getAppSpaceName()).append(":").append(app.getName())
                                .append(":").append(app.getVersion())
                                .append(":").append(nodeName).toString());
                        }
                    }
                }
            }

        return record;
    }

}
