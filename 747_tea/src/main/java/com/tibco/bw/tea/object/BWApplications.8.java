package com.tibco.bw.tea.object;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.BWTeaUtil;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.tea.dtos.AppInstanceConfig;
import com.tibco.bw.tea.dtos.ConfigRecord;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.BWComponent;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.model.node.ActivityInfo;
import com.tibco.bw.thor.management.model.node.ProcessInfo;
import com.tibco.tea.agent.annotations.KeyParam;
import com.tibco.tea.agent.annotations.TeaObjectType;
import com.tibco.tea.agent.annotations.TeaObjectTypes;
import com.tibco.tea.agent.annotations.TeaOperation;
import com.tibco.tea.agent.annotations.TeaParam;
import com.tibco.tea.agent.annotations.TeaRequires;
import com.tibco.tea.agent.api.MethodType;
import com.tibco.tea.agent.api.TeaConcept;
import com.tibco.tea.agent.support.TeaException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A Tibco Enterprise Administrator agent provides data on Applications in your
 * Tibco BusinessWorks deployment by implementing objects/operations. In TEA
 * parlance, objects "expose" data through operations.
 */
@TeaObjectTypes({
        // The "applications" type is the group node. The "application" type sits under an
        // appspace, and its key is domain:appspace:name-version.
        @TeaObjectType(name = "applications", concept = TeaConcept.GROUP, description = "BusinessWorks Applications"),
        @TeaObjectType(parentObjectType = "appspace", name = "application", concept = TeaConcept.APPLICATION, description = "BusinessWorks Applications", showInstancesInUI = false)
})
public class BWApplications {
    private final BWTeaAgentConfig                                          agentConfig;

    private final static Logger                                             LOG              = LoggerFactory
                                                                                                     .getLogger(BWApplications.class
                                                                                                             .getName());

    @TeaOperation(objectType = "application", name = "getConfigGeneral", methodType = MethodType.READ, description = "Get Application or AppInstance Configuration", internal = true)
    @TeaRequires("read")
    public AppInstanceConfig getConfigGeneral(
            @KeyParam String key,
            @TeaParam(name = "appnode", description = "appnode name") String appnode,
            @TeaParam(name = "nameFilter", description = "filter by property name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter)
            throws TeaException {

        // The guard avoids building the trace string when trace logging is off.
        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("getApplication key {").append(key).append("}").toString());
        }
        String keys[] = key.split(":");
        String domainName = keys[0];
        String spaceName = keys[1];
        String nameAndVersion = keys[2];
        // The version is whatever follows the last hyphen, so names may contain hyphens.
        // "my-app-1.0" gives name "my-app" and version "1.0". A segment with no hyphen makes
        // substring throw before the try block, and so does a key with fewer than three
        // colon-separated parts.
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String name = nameAndVersion.substring(0, lastIndex);
        String version = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());
        // The sentinel default means no filter. Any other value keeps only properties whose name
        // contains it as a substring, and the match is case-sensitive.
        String filter = "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null : nameFilter;
        List<com.tibco.bw.tea.dtos.Property> properties = new ArrayList<com.tibco.bw.tea.dtos.Property>();
        try {
            Application app = agentConfig.getApplicationProvider().getApplication(
                    ApplicationQuery.ApplicationQueryBuilder.newQuery().withName(name).withVersion(version)
                            .withCategory(BWTeaUtil.AppCategory.apps.name()).withAppSpaceName(spaceName)
                            .withDomainName(domainName).build());
            com.tibco.bw.tea.dtos.Property record;
            // A null application or profile content throws here and is reported as a configuration
            // failure.
            for (Property prop : app.getProfileContent()) {
                String pn = prop.getName();
                // Properties named with a "BW." prefix, those with a "//BW." segment, and private
                // properties are never returned.
                if (pn.startsWith("BW.") || pn.contains("//BW.") || "private".equals(prop.getVisibility())){
                    continue;
                }
                if (filter != null && !pn.contains(filter)) {
                    continue;
                }
                // A single replaceAll pass is not enough, because "///" becomes "//". Repeating
                // until no "//" is left gives, for example, "a///b" to "a//b" to "a/b".
                while (pn.indexOf("//") > -1) {
                    pn = pn.replaceAll("//", "/");
                }
                record = new com.tibco.bw.tea.dtos.Property();
                record.setPath(pn);

                // The type is cut to the part after the last "/" and then after the last "}". For
                // example, "a/b/{ns}string" gives "{ns}string" and then "string". A null type
                // throws here, and the error is reported as a configuration failure.
                String t = prop.getType();
                String[] ts = t.split("/");
                t = ts[ts.length - 1];
                ts = t.split("\\}");
                t = ts[ts.length - 1];
                record.setType(t);

                // Private properties were skipped above, so this is true for every record built in
                // this loop.
                record.setPublicAccess(!"private".equals(prop.getVisibility()));
                // A null value is returned as an empty string, never as null.
                record.setValue(prop.getValue() == null ? "" : prop.getValue().toString());
                /* Update Port Properties */
                Collection tags = prop.getTags();
                if (tags != null) {
                    // Properties tagged "network-port" get the full TCP/UDP port range of 0 to
                    // 65535 as their bounds.
                    if (tags.contains("network-port")) {
                        record.setMinPort(0);
                        record.setMaxPort(65535);
                    }
                }
                properties.add(record);
            }

        }
        catch (Exception e) {
            // The cause's message becomes the detail of the TeaException. The localized text is
            // used for both the log line and the exception.
            String msg = e.getMessage();
            LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPLICATION_CONFIGURATION.format(), e);
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPLICATION_CONFIGURATION.format(), msg, e);
        }
        AppInstanceConfig config = new AppInstanceConfig();
        config.setName(name);
        config.setProperties(properties);
        return config;

    }
    @TeaOperation(objectType = "application", name = "getConfigInst", methodType = MethodType.READ, description = "Get Application Instance Configuration", internal = true)
    @TeaRequires("read")
    public AppInstanceConfig getConfigInst(
            @KeyParam String key,
            @TeaParam(name = "appnode", description = "appnode name", defaultValue = "") String appnode,
            @TeaParam(name = "nameFilter", description = "filter by property name", defaultValue = "AGENT_DEFAULT_VALUE") String propFilter)
            throws TeaException {

        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("getConfigInst key {").append(key).append("}").toString());
        }
        String	filter = "AGENT_DEFAULT_VALUE".equals(propFilter) ? null : propFilter;
        String keys[] = key.split(":");
        String domainName = keys[0];
        String spaceName = keys[1];
        String nameAndVersion = keys[2];
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String name = nameAndVersion.substring(0, lastIndex);
        String version = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());
        try {
            Application app = agentConfig.getApplicationProvider().getApplication(
                    ApplicationQuery.ApplicationQueryBuilder.newQuery().withName(name).withVersion(version)
                            .withCategory(BWTeaUtil.AppCategory.apps.name()).withAppSpaceName(spaceName)
                            .withDomainName(domainName).withConfiguration(true).build());
            // A null application is turned into a not-found error here, before the instances are
            // read.
            if (app == null) {
            	throw new TeaException(AgentMessageBundle.APPLICATION_NOT_FOUND.format()).withHttpStatusCode(404);
            }
            Collection<AppInstance> instances  = app.getAppInstances(); 
            AppInstanceConfig config = new AppInstanceConfig();
            // An empty or null appnode returns application-level properties. Otherwise the first
            // instance on that appnode is used, and a missing instance fails the call.
            if(appnode != null && !"".equals(appnode)) {
            	AppInstance inst = null;
            	for (AppInstance appInst : instances) {
            		if(appnode.equals(appInst.getAppNodeName())) {
            			inst = appInst;
            			break;
            		}
            	}
            	if(inst == null) {
            		throw new TeaException(AgentMessageBundle.TEA_BW6_APPLICATION_INSTANCE_NOT_FOUND.format());
            	}
            	
            	config.setName(appnode);
            	config.setProfileName(inst.getProfileName());
            	// If the instance profile yields no properties after filtering, the
            	// application-level profile is returned instead. The name and profile name still
            	// come from the instance.
            	if(getProperties(inst.getProfileContent(), filter).isEmpty()) {
            		config.setProperties(getProperties(app.getProfileContent(), filter));
            		return config;
            	}
            	config.setProperties(getProperties(inst.getProfileContent(), filter));
            	return config;
            }
            config.setProperties(getProperties(app.getProfileContent(), filter));
            return config;

        }
        catch (Exception e) {
            // Any failure in the try block, including the not-found errors thrown above, ends up
            // here and is rethrown with the instance-configuration message.
            String msg = e.getMessage();
            LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPLICATION_INSTANCE_CONFIGURATION.format(), e);
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPLICATION_INSTANCE_CONFIGURATION.format(), msg, e);
        }

    }
    
    
    @TeaOperation(objectType = "application", name = "getConfigJobTuning", methodType = MethodType.READ, description = "Get Application Job Tuning Configuration", internal = true)
    @TeaRequires("read")
    public List<ConfigRecord> getConfigJobTuning(
            @KeyParam String key,
            @TeaParam(name = "nameFilter", description = "filter by property name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter)
            throws TeaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("getApplication config key {").append(key).append("}").toString());
        }

        String keys[] = key.split(":");
        String domainName = keys[0];
        String spaceName = keys[1];
        String nameAndVersion = keys[2];
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String name = nameAndVersion.substring(0, lastIndex);
        String version = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());
        // These checks run after the key has already been split. A key like "dom:space:app-"
        // reaches here with an empty version and gets a 400.
        if (domainName == null || domainName.isEmpty()) {
            throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format()).withHttpStatusCode(400);
        }
        else if (spaceName == null || spaceName.isEmpty()) {
            throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format()).withHttpStatusCode(400);
        }
        else if (version == null || version.isEmpty()) {
            throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).withHttpStatusCode(400);
        }
        else if (name == null || name.isEmpty()) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).withHttpStatusCode(400);
        }

        ApplicationProvider applicationProvider = agentConfig.getApplicationProvider();
        Collection<BWComponent> components = null;
        Map<String, ConfigRecord> configPropertyMap = new HashMap<String, ConfigRecord>();
        ApplicationQuery appQuery = ApplicationQuery.ApplicationQueryBuilder.newQuery().withAppSpaceName(spaceName)
                .withDomainName(domainName).withName(name).withVersion(version)
                .withCategory(BWTeaUtil.AppCategory.apps.name()).build();

        // These are the possible properties at the application level
        String flowLimitProp = new StringBuilder("bw.application.job.flowlimit.").append(name).append(".")
                .append(version).toString();
        // Component-level property names add ".<component>" to these. For app "samplebw6app"
        // version "1.0", that gives "bw.application.job.pageThreshold.samplebw6app.1.0.Comp1".
        String pageThreshold = new StringBuilder("bw.application.job.pageThreshold.").append(name).append(".")
                .append(version).toString();
        String appNameAndVersion = new StringBuilder(name).append(".").append(version).toString();
        try {
            Application app = applicationProvider.getApplication(appQuery);
            components = app.getComponents();

            // Get the appspace user defined property values.
            Map<String, List<ConfigRecord>> appspaceUserDefinedProperties = BWTeaUtil.getAppSpaceConfig(true,
                    domainName, spaceName, nameFilter, null, null, agentConfig);

            // The algorithm is to iterate through the components of
            // application and
            // check for any property . Finally put the derived property values
            // in configPropertyMap.

            // The application level properties will have key comprising of
            // application name and its version i.e. samplebw6app.1.0.
            // The property config at component will have following key
            // comprising of application name , its version and component name
            // i.e. samplebw6app.1.0.ProcessSampleBW6AppActivity_2

            ConfigRecord record = new ConfigRecord();
            // The application-level record always exists, even with no matching appspace property.
            // It is keyed name.version, for example "samplebw6app.1.0".
            record.setSource("appspace");
            configPropertyMap.put(appNameAndVersion, record);
            // Iterate through the appspace properties and consruct
            // configPropertyMap with component key and it's respective
            // properties.
            for (ConfigRecord appspaceConfigProp : appspaceUserDefinedProperties.get(spaceName)) {
                if (flowLimitProp.equals(appspaceConfigProp.getName())
                        || pageThreshold.equals(appspaceConfigProp.getName())) {
                    record = configPropertyMap.get(appNameAndVersion);
                    if (flowLimitProp.equals(appspaceConfigProp.getName())) {
                        // Application-level values go through Integer.parseInt, so a non-numeric
                        // value fails the whole call through the catch below. Component-level
                        // values use BWTeaUtil.getSafeIntValueFromString instead.
                        record.setFlowlimit(Integer.parseInt(appspaceConfigProp.getValue()));
                    }
                    else {
                        record.setPageThreshold(Integer.parseInt(appspaceConfigProp.getValue()));
                    }
                    configPropertyMap.put(appNameAndVersion, record);
                    continue;
                }
                // Each appspace property that is not application-level walks the components in
                // order. It creates an empty "appspace" record for every component it passes, so
                // components can appear in the result with no values set. The walk stops at the
                // first component whose flowlimit or pageThreshold name matches.
                for (BWComponent component : components) {
                    String componentFlowLimit = new StringBuilder(flowLimitProp).append(".")
                            .append(component.getName()).toString();
                    String componentPageThreshold = new StringBuilder(pageThreshold).append(".")
                            .append(component.getName()).toString();
                    String componentName = new StringBuilder(name).append(".").append(version).append(".")
                            .append(component.getName()).toString();
                    ConfigRecord componentConfig = configPropertyMap.get(componentName);
                    if (componentConfig == null) {
                        componentConfig = new ConfigRecord();
                        componentConfig.setSource("appspace");
                        configPropertyMap.put(componentName, componentConfig);
                    }
                    if (componentFlowLimit.equals(appspaceConfigProp.getName())
                            || componentPageThreshold.equals(appspaceConfigProp.getName())) {
                        if (componentFlowLimit.equals(appspaceConfigProp.getName())) {
                            componentConfig.setFlowlimit(BWTeaUtil.getSafeIntValueFromString(appspaceConfigProp
                                    .getValue()));
                        }
                        else {
                            componentConfig.setPageThreshold(BWTeaUtil.getSafeIntValueFromString(appspaceConfigProp
                                    .getValue()));
                        }
                        configPropertyMap.put(componentName, componentConfig);
                        break;
                    }
                }
            }
        }
        catch (Exception e) {
            // Parse errors, lookup failures and missing appspace entries all surface with this one
            // message. The cause is kept.
            String msg = e.getMessage();
            LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPLICATION_CONFIGURATION.format(), e);
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPLICATION_CONFIGURATION.format(), msg, e);
        }

        List<ConfigRecord> result = new ArrayList<ConfigRecord>();
        // Iterate through the configPropertyMap populated and build the result.
        for (Map.Entry<String, ConfigRecord> entry : configPropertyMap.entrySet()) {
            ConfigRecord cr = entry.getValue();
            String propName = entry.getKey();

            // Each record's name is its map key: "name.version" for the application, or
            // "name.version.component" for a component.
            cr.setName(entry.getKey());
            if (propName.equals(appNameAndVersion)) {
                // The HashMap gives no order, so only the application-level record has a fixed
                // place, at index 0. Component records follow in any order.
                result.add(0, cr);
            }
            else {
                result.add(cr);
            }
        }
        return result;
    }

    
    @TeaOperation(objectType = "application", name = "getActivityInstrumentationStatistics", methodType = MethodType.READ, description = "Get the Instrumentation Statistics of Activity", internal = true)
    @TeaRequires("read")
    public Map<String,Collection<ActivityInfo>> getActivityInstrumentationStatistics(@KeyParam String key,
            @TeaParam(name = "processName", alias="processName", description = "Name of the Process")String processName)
            throws TeaException{

        String keys[] = key.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        String nameAndVersion = keys[2];
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String appName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());
        Map<String,Collection<ActivityInfo>> activityStatsResult = new HashMap<String,Collection<ActivityInfo>>();
        Collection<Map<String, Object>> activityStats = null;
        try {
            activityStats = agentConfig.getApplicationProvider().getActivityInstrumentationStatistics(domainName,
                    appSpaceName, null, appName, appVersion, processName);
        }
        catch (Exception e) {
            String msg = e.getMessage();
            LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_ACTIVITY_STATS.format(), e);
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_ACTIVITY_STATS.format(), msg, e);
        }
        // This is reached only if the provider call succeeded. A null collection from the provider
        // would throw here, outside the try block.
        Iterator<Map<String, Object>> iter = activityStats.iterator();
        while(iter.hasNext()){
            Map<String, Object> statMap = iter.next();
            String appnode  = (String)statMap.get("appnode");
            List<ActivityInfo> infoList = new ArrayList<ActivityInfo>();
            Map tMap;
            // The value must be a HashMap, because any other Map type fails this cast. A missing
            // entry fails the whole call, not just this appnode.
            Map<String, Object> activityInfoMap = (HashMap<String, Object> ) statMap.get("activityinfo");
            if (activityInfoMap == null) {
                LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_ACTIVITY_STATS.format(),
                        "Did not get activity stats Info from appnode");
                throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_ACTIVITY_STATS.format(),
                        "Did not get activity stats Info from appnode");
            }
            // Entries that are not maps are skipped. Counters are read as Number, so Integer and
            // Long both work. A missing counter throws NullPointerException here, outside the try
            // block, so it is not wrapped in a TeaException.
            for (Object obj : activityInfoMap.values()) {
                if (obj instanceof Map) {
                    tMap = (Map) obj;
                    ActivityInfo activityInfo = new ActivityInfo();
                    activityInfo.setActivityName((String) tMap.get("activityName"));
                    activityInfo.setProcessName((String) tMap.get("processName"));
                    // The module name is taken from the "appName" entry of the stats map.
                    activityInfo.setModuleName((String) tMap.get("appName"));
                    activityInfo.setExecuted(((Number) tMap.get("executed")).longValue());
                    activityInfo.setFaulted(((Number) tMap.get("faulted")).longValue());
                    activityInfo.setTotalElapsedTime(((Number) tMap.get("totalElapsedTime")).longValue());
                    activityInfo.setTotalExecutionTime(((Number) tMap.get("totalExecutionTime")).longValue());
                    activityInfo.setMinElapsedTime(((Number) tMap.get("minElapsedTime")).longValue());
                    activityInfo.setMinExecutionTime(((Number) tMap.get("minExecutionTime")).longValue());
                    activityInfo.setMaxElapsedTime(((Number) tMap.get("maxElapsedTime")).longValue());
                    activityInfo.setMaxExecutionTime(((Number) tMap.get("maxExecutionTime")).longValue());
                    activityInfo.setRecentElapsedTime(((Number) tMap.get("recentElapsedTime")).longValue());
                    activityInfo.setRecentExecutionTime(((Number) tMap.get("recentExecutionTime")).longValue());
                    activityInfo.setRecentStatus((String) tMap.get("recentExecutionStatus"));
                    infoList.add(activityInfo);

                }
            }
            // Results are keyed by appnode, so a later stats entry for the same appnode replaces
            // an earlier one.
            activityStatsResult.put(appnode, infoList);
        }

        return activityStatsResult;

    }

    @TeaOperation(objectType = "application", name = "getProcessInstrumentationStatistics", methodType = MethodType.READ, description = "Get the Instrumentation Statistics of Process", internal = true)
    @TeaRequires("read")
    public Map<String,Collection<ProcessInfo>> getProcessInstrumentationStatistics(@KeyParam String key,
            @TeaParam(name = "processName", alias="processName", description = "Name of the Process")String processName)
            throws TeaException{

        String keys[] = key.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        String nameAndVersion = keys[2];
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String appName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());
        Map<String,Collection<ProcessInfo>> processInfoMap = new HashMap<String,Collection<ProcessInfo>>();
        Collection<Map<String, Object>> processStats = null;
        try {
            processStats = agentConfig.getApplicationProvider().getProcessInstrumentationStatistics(domainName,
                    appSpaceName, null, appName, appVersion, processName);
        }
        catch (Exception e) {
            String msg = e.getMessage();
            LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_STATS.format(), e);
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_STATS.format(), msg, e);
        }
        Iterator<Map<String, Object>> iter = processStats.iterator();
        while( iter.hasNext()){
        	Map<String, Object> statMap  = iter.next();
            String appnode  = (String)statMap.get("appnode");
            List<ProcessInfo> pInfoList = new ArrayList<ProcessInfo>();
            Map tMap;
            // The value must be a HashMap, because any other Map type fails this cast. A missing
            // entry fails the whole call, not just this appnode.
            Map<String, Object> pInfoMap = (HashMap<String, Object> ) statMap.get("processinfo");
            if (pInfoMap == null) {
                LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_STATS.format(),
                        "Did not get process stats Info from appnode");
                throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_STATS.format(),
                        "Did not get process stats Info from appnode");
            }
            // Entries that are not maps are skipped. Counters are read as Number, so Integer and
            // Long both work. A missing counter throws NullPointerException here, outside the try
            // block, so it is not wrapped in a TeaException.
            for (Object obj : pInfoMap.values()) {
                if (obj instanceof Map) {
                    tMap = (Map) obj;
                    ProcessInfo processInfo = new ProcessInfo();
                    processInfo.setProcessName((String) tMap.get("processName"));
                    processInfo.setAppName((String) tMap.get("appName"));
                    processInfo.setCreated(((Number) tMap.get("created")).longValue());
                    processInfo.setCompleted(((Number) tMap.get("completed")).longValue());
                    processInfo.setFaulted(((Number) tMap.get("faulted")).longValue());
                    processInfo.setTotalElapsedTime(((Number) tMap.get("totalElapsedTime")).longValue());
                    processInfo.setTotalExecutionTime(((Number) tMap.get("totalExecutionTime")).longValue());
                    processInfo.setMinElapsedTime(((Number) tMap.get("minElapsedTime")).longValue());
                    processInfo.setMinExecutionTime(((Number) tMap.get("minExecutionTime")).longValue());
                    processInfo.setMaxElapsedTime(((Number) tMap.get("maxElapsedTime")).longValue());
                    processInfo.setMaxExecutionTime(((Number) tMap.get("maxExecutionTime")).longValue());
                    processInfo.setAverageElapsedTime(((Number) tMap.get("averageElapsedTime")).longValue());
                    processInfo.setAverageExecutionTime(((Number) tMap.get("averageExecutionTime")).longValue());
                    processInfo.setRecentElapsedTime(((Number) tMap.get("recentElapsedTime")).longValue());
                    processInfo.setRecentExecutionTime(((Number) tMap.get("recentExecutionTime")).longValue());
                    pInfoList.add(processInfo);
                }
            }
            // Results are keyed by appnode, so a later stats entry for the same appnode replaces
            // an earlier one.
            processInfoMap.put(appnode, pInfoList);
        }

        return processInfoMap;
    }

}
