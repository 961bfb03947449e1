package com.tibco.bw.tea.object;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.BWTeaUtil;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.stats.model.ActivityInstance;
import com.tibco.bw.thor.management.stats.model.ActivityInstance.ActivityInstanceStates;
import com.tibco.bw.thor.management.stats.model.ProcessInstance;
import com.tibco.bw.thor.management.stats.model.ProcessInstance.ProcessInstanceStates;
import com.tibco.bw.thor.management.stats.model.TransitionInstance;
import com.tibco.bw.thor.management.stats.provider.StatisticsProvider;
import com.tibco.bw.thor.management.stats.query.ActivityInstanceQuery;
import com.tibco.bw.thor.management.stats.query.ActivityInstanceQuery.ActivityInstanceQueryBuilder;
import com.tibco.bw.thor.management.stats.query.ProcessInstanceQuery;
import com.tibco.bw.thor.management.stats.query.ProcessInstanceQuery.ProcessInstanceQueryBuilder;
import com.tibco.bw.thor.management.stats.query.TransitionInstanceQuery;
import com.tibco.bw.thor.management.stats.query.TransitionInstanceQuery.TransitionInstanceQueryBuilder;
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
import java.io.IOException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.activation.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Declares two TEA object types: a group "applications" and an "application" type placed under
 * "appspace". Every operation in this class targets "application" and is marked internal.
 */
@SuppressWarnings("unused")
@TeaObjectTypes({
        @TeaObjectType(
            name = "applications",
            concept = TeaConcept.GROUP,
            description = "BusinessWorks Applications"),
        @TeaObjectType(
            parentObjectType = "appspace",
            name = "application",
            concept = TeaConcept.APPLICATION,
            description = "BusinessWorks Applications",
            showInstancesInUI = false
        )})
public class BWApplications {

    private final BWTeaAgentConfig agentConfig;
  
    private static final Logger LOG = LoggerFactory.getLogger(BWApplications.class.getName());

    
    // Removes the activity, process and transition statistics for the application named in the
    // key, limited by purgeDate. It requires full_control. Only the key and purgeDate are passed
    // to the provider.
    @TeaOperation(
        objectType = "application",
        name = "purgeHistoricalData",
        methodType = MethodType.READ,
        description = "Get total number of Process Instances of an application",
        internal = true)
    @TeaRequires("full_control")
    public String purgeHistoricalData(
        @KeyParam
        String key,
        @TeaParam(
            name = "processName",
            description = "name of the process")
        String processName,
        @TeaParam(
            name = "appNodeName",
            description = "name of the appnode")
        String appNodeName,
        @TeaParam(
            name = "processInstanceID",
            description = "id of the processInstance")
        String processInstanceID,
        @TeaParam(
            name = "purgeDate",
            description = "Time after which data will be deleted")
        String purgeDate
    ) throws TeaException {
        String[] keys = key.split(":");   
        StatisticsProvider statsProvider = agentConfig.getStatisticsProvider();       
        // A missing statistics provider is reported as a TeaException before the key is parsed.
        if (statsProvider == null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_REMOVE_APPLICATION_STATS.format(),"Stats Provider is not intialized.");
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_REMOVE_APPLICATION_STATS.format(),"Stats Provider is not intialized.");
        }       
        // Only the first two parts have a fallback. keys[2] is read without a length check, so a
        // key with fewer than three parts throws ArrayIndexOutOfBoundsException.
        String domainName  = keys.length > 0 ? keys[0] : null;
        String appSpaceName = keys.length > 1 ? keys[1] : null;
        String nameAndVersion = keys[2];
        // The key must be "domain:appspace:name-version". The name/version split uses the last
        // '-', so "ordersvc:my-app-1.2.0" would give name "my-app" and version "1.2.0". With no
        // '-' at all, substring(0, -1) throws before any TeaException is built.
        int lastIndex = nameAndVersion.lastIndexOf("-");       
        String appName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());     
        // The three removals run in this order, each with its own call. If a later one fails, the
        // earlier calls have already been made when the TeaException is thrown.
        try {
            statsProvider.removeActivityStats(domainName, appSpaceName, appName, appVersion, purgeDate);
            statsProvider.removeProcessStats(domainName, appSpaceName, appName, appVersion, purgeDate);
            statsProvider.removeTransitions(domainName, appSpaceName, appName, appVersion, purgeDate);
        } catch (Exception e) {
            // Each failure is logged at debug level with its stack trace, then rethrown as a
            // TeaException. The original exception's message and cause are kept.
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_REMOVE_APPLICATION_STATS.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_REMOVE_APPLICATION_STATS.format(), msg, e);
        }
        // The confirmation names the domain, appspace, application and version that were purged.
        return AgentMessageBundle.TEA_BW6_REMOVED_STATS.format(domainName, appSpaceName, appName, appVersion);
    }

    
    // Returns the provider's count map for process instances that match the filters. A null filter
    // is passed to the query builder as null.
    @TeaOperation(
        objectType = "application",
        name = "getProcessInstancesCount",
        methodType = MethodType.READ,
        description = "Get total number of Process Instances of an application",
        internal = true)
    @TeaRequires("read")
    public Map<String,String> getProcessInstancesCount(
        @KeyParam 
        String key ,
        @TeaParam(
            name = "processName",
            description = "name of the process")
        String processName,
        @TeaParam(
            name = "appNodeName",
            description = "name of the appnode")
        String appNodeName,
        @TeaParam(
            name = "state",
            description = "state of the processInstance")
        String state,
        @TeaParam(
            name = "processInstanceID",
            description = "id of the processInstance")
        String processInstanceID,
        @TeaParam(
            name = "startDate",
            description = "start time")
        String startDate,
        @TeaParam(
            name = "endDate",
            description = "end time")
        String endDate
    ) throws TeaException {
        String[] keys = key.split(":");   
        StatisticsProvider statsProvider = agentConfig.getStatisticsProvider();   
        if (statsProvider == null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCES_COUNT.format(),"Stats Provider is not intialized.");
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCES_COUNT.format(),"Stats Provider is not intialized.");
        }       
        String domainName  = keys.length > 0 ? keys[0] : null;
        String appSpaceName = keys.length > 1 ? keys[1] : null;
        String nameAndVersion = keys[2];
        int lastIndex = nameAndVersion.lastIndexOf("-");         
        String appName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());       
        ProcessInstanceQueryBuilder pQB = ProcessInstanceQueryBuilder.newQuery();
        ProcessInstanceStates pIState = null;       
        if(state != null){
            pIState = ProcessInstanceStates.valueOf(state.toUpperCase());
        }       
        pQB.withDomainName(domainName).withAppSpaceName(appSpaceName).withProcessName(processName).withAppNodeName(appNodeName).withApplicationName(appName)
           .withProcessInstanceId(processInstanceID).withStartDate(startDate).withEndDate(endDate).withAppVersion(appVersion).withProcessInstanceState(pIState);        
        try {
            return statsProvider.getProcessInstancesCount(pQB.build()); 
        } catch (Exception e) {     
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCES_COUNT.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCES_COUNT.format(), msg, e);
        }
    }

    
    // Returns a map with "count" and "processInstances", plus "instanceState" when a state filter
    // was given.
    @TeaOperation(
        objectType = "application",
        name = "getProcessInstances",
        methodType = MethodType.READ,
        description = "Get Process Instances of an application",
        internal = true)
    @TeaRequires("read")
    public Map<String, Object> getProcessInstances(
        @KeyParam
        String key, 
        @TeaParam(
            name = "processName",
            description = "name of the process")
        String processName,
        @TeaParam(
            name = "appNodeName",
            description = "name of the appnode")
        String appNodeName,
        @TeaParam(
            name = "state",
            description = "state of the processInstance")
        String state,
        @TeaParam(
            name = "processInstanceID",
            description = "id of the processInstance")
        String processInstanceID,
        @TeaParam(
            name = "activityData",
            defaultValue = "false",
            description = "if activity data has to be returned for the processInstance")       
        boolean activityData,
        @TeaParam(
            name = "start",
            description = "starting position of record")
        String start,
        @TeaParam(
            name = "count",
            description = "limit of records to be returned")
        String count,
        @TeaParam(
            name = "sortBy",
            defaultValue = "processInstanceID",
            description = "nodename|processInstanceID|none") 
        String sortBy,
        @TeaParam(
            name = "sortOrder",
            defaultValue = "none",
            description = "ascending|descending|none")
        String sortOrder,
        @TeaParam(
            name = "startDate",
            description = "start time")
        String startDate,
        @TeaParam(
            name = "searchString",
            description = "text to be searched")
        String searchString,
        @TeaParam(
            name = "endDate",
            description = "end time")
        String endDate
    ) throws TeaException {

        String[] keys = key.split(":");
        ArrayList<ProcessInstance> processInstances = null;
        ArrayList<ProcessInstance> processInstancesWithData = null;       
        Map<String, Object> result = new HashMap<String, Object>();     
        StatisticsProvider statsProvider = agentConfig.getStatisticsProvider();  
        String domainName  = keys.length > 0 ? keys[0] : null;
        String appSpaceName = keys.length > 1 ? keys[1] : null;
        String nameAndVersion = keys[2];
        int lastIndex = nameAndVersion.lastIndexOf("-");         
        String appName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());       
        // Unlike the other operations, the key is parsed before this null check. The error message
        // can then name the application, but a malformed key fails first.
        if (statsProvider == null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCES.format(appName, appVersion, appSpaceName, domainName),"Stats Provider is not intialized.");
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCES.format(appName, appVersion, appSpaceName, domainName),"Stats Provider is not intialized.");
        }  
        ProcessInstanceStates pIState = null;       
        if(state != null){
            // The state is matched case-insensitively against the enum names. An unknown value
            // throws IllegalArgumentException outside the try block, so it is not wrapped in a
            // TeaException.
            pIState = ProcessInstanceStates.valueOf(state.toUpperCase());
            result.put("instanceState", pIState);
        }       
        ProcessInstanceQuery pQ = ProcessInstanceQueryBuilder.newQuery()
                .withDomainName(domainName).withAppSpaceName(appSpaceName).withProcessName(processName).withAppNodeName(appNodeName).withApplicationName(appName)
                .withProcessInstanceId(processInstanceID).withActivityInstanceData(activityData).withSearchString(searchString).withAppVersion(appVersion)
                .withProcessInstanceState(pIState).withStartDate(startDate).withEndDate(endDate).build();       
        // These defaults apply when start or count is null. Parsing happens outside the try block,
        // so a non-numeric value escapes as NumberFormatException rather than a TeaException.
        int limit = 100 , offset = 0;
        if(start != null){
            offset = Integer.parseInt(start);
        }       
        if(count != null){
            limit = Integer.parseInt(count);
        }       
        try {
            processInstances = statsProvider.getProcessInstances(pQ,limit,offset);
            ProcessInstance record = new ProcessInstance();           
            record.setSortBy(sortBy);
            record.setSortOrder(sortOrder);    
            // ProcessInstance is used as the Comparator, set up from sortBy and sortOrder. The
            // sort runs after limit and offset are applied, so it orders only the fetched page,
            // not the whole result set.
            Collections.sort(processInstances, record);
            // With activityData set, the returned list comes from a second provider call on the
            // sorted page. "count" is the size of whichever list is returned for this page, not a
            // total across all pages.
            if(activityData) {
                processInstancesWithData = statsProvider.getProcessInstanceActivityData(processInstances,null,-1,-1);
                result.put("count", processInstancesWithData.size());
                result.put("processInstances", processInstancesWithData);
            } else {
                result.put("count", processInstances.size());
                result.put("processInstances", processInstances);
            }          
        } catch (Exception e) {
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCES.format(appName, appVersion, appSpaceName, domainName), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCES.format(appName, appVersion, appSpaceName, domainName), msg, e);
        }
        return result;
    }

    
    // Returns one page of activity instances and the matching transition instances for a process
    // instance.
    @TeaOperation(
        objectType = "application",
        name = "getActivityInstances",
        methodType = MethodType.READ,
        description = "Get Activity Instances belonging to a processInstance",
        internal = true)
    @TeaRequires("read")
    public Map<String, Object> getActivityInstances(
        @KeyParam
        String key,
        @TeaParam(
            name = "processName",
            description = "name of the process")
        String processName,
        @TeaParam(
            name = "state",
            description = "state of the activityInstance")
        String state,
        @TeaParam(
            name = "processInstanceUID",
            description = "uid of processInstance this activityInstance belongs to")
        String processInstanceUID,
        @TeaParam(
            name = "start",
            description = "starting position of record") 
        String start,
        @TeaParam(
            name = "count",
            description = "limit of records to be returned")
        String count
    ) throws TeaException {
        String[] keys = key.split(":");                
        StatisticsProvider statsProvider = agentConfig.getStatisticsProvider();       
        ActivityInstanceStates aIState = null;        
        List <ActivityInstance> activityInstances = null;
        List <TransitionInstance> transitionInstances = null;    
        Map<String, Object> result = new HashMap<String, Object>();       
        int limit = 100, offset = 0;
        String domainName  = keys.length > 0 ? keys[0] : null;
        String appSpaceName = keys.length > 1 ? keys[1] : null;
        String nameAndVersion = keys[2];
        int lastIndex = nameAndVersion.lastIndexOf("-");         
        String appName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());       
        if (statsProvider == null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_ACTIVITY_INSTANCES.format(appName, appVersion, appSpaceName, domainName),"Stats Provider is not intialized.");
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_ACTIVITY_INSTANCES.format(appName, appVersion, appSpaceName, domainName),"Stats Provider is not intialized.");
        }    
        if(state != null){
            aIState = ActivityInstanceStates.valueOf(state.toUpperCase());
            result.put("instanceState", aIState);
        }       
        ActivityInstanceQuery aq = ActivityInstanceQueryBuilder.newQuery()
                .withDomainName(domainName).withAppSpaceName(appSpaceName).withApplicationName(appName).withAppVersion(appVersion).withProcessName(processName)
                .withProcessInstanceUID(processInstanceUID).withActivityInstanceState(aIState).build();       
        // Unlike the activity query, no state filter is applied to transitions.
        TransitionInstanceQuery tq = TransitionInstanceQueryBuilder.newQuery()
                .withDomainName(domainName).withAppSpaceName(appSpaceName).withApplicationName(appName).withAppVersion(appVersion).withProcessName(processName)
                .withProcessInstanceUID(processInstanceUID).build();       
        if(start != null){
            offset = Integer.parseInt(start);
        }       
        if(count != null){
            limit = Integer.parseInt(count);
        }
        try {
            activityInstances = statsProvider.getActivityInstances(aq,limit,offset);    
            // The same limit and offset page both the activity and the transition query. The two
            // pages are independent, so a transition's activities may fall outside the activity
            // page. "count" covers only the activities.
            transitionInstances = statsProvider.getTransitionInstances(tq,limit,offset);
            result.put("count", activityInstances.size());
            result.put("activityInstances", activityInstances);  
            result.put("transitionInstances", transitionInstances);        
        } catch (Exception e) {
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_ACTIVITY_INSTANCES.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_ACTIVITY_INSTANCES.format(), msg, e);
        }
        return result;
    }


    // Returns the provider's count map for activity instances. Transitions are not counted.
    @TeaOperation(
        objectType = "application",
        name = "getActivityInstancesCount",
        methodType = MethodType.READ,
        description = "Get total number of Activity Instances belonging to a processInstance",
        internal = true)
    @TeaRequires("read")
    public Map<String,String> getActivityInstancesCount(
        @KeyParam 
        String key ,
        @TeaParam(
            name = "processName",
            description = "name of the process")
        String processName,
        @TeaParam(
            name = "state",
            description = "state of the activityInstance")
        String state,
        @TeaParam(
            name = "processInstanceUID",
            description = "uid of processInstance this activityInstance belongs to")
        String processInstanceUID
    ) throws TeaException {
        String[] keys = key.split(":");
        StatisticsProvider statsProvider = agentConfig.getStatisticsProvider();    
        ActivityInstanceStates aIState = null;  
        String domainName  = keys.length > 0 ? keys[0] : null;
        String appSpaceName = keys.length > 1 ? keys[1] : null;
        String nameAndVersion = keys[2];
        int lastIndex = nameAndVersion.lastIndexOf("-");         
        String appName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());       
        if (statsProvider == null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_ACTIVITY_INSTANCES_COUNT.format(),"Stats Provider is not intialized.");
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_ACTIVITY_INSTANCES_COUNT.format(),"Stats Provider is not intialized.");
        }     
        if(state != null){
            aIState = ActivityInstanceStates.valueOf(state.toUpperCase());
        }    
        ActivityInstanceQuery aq = ActivityInstanceQueryBuilder.newQuery()
                .withDomainName(domainName).withAppSpaceName(appSpaceName).withApplicationName(appName).withAppVersion(appVersion).withProcessName(processName)
                .withProcessInstanceUID(processInstanceUID).withActivityInstanceState(aIState).build();
        try {
            return statsProvider.getActivityInstancesCount(aq);  	  
        } catch (Exception e) {
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_ACTIVITY_INSTANCES_COUNT.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_ACTIVITY_INSTANCES_COUNT.format(), msg, e);
        }
    }
 
    
    // Applies an uploaded .substvar profile to the application named in the key. It requires
    // full_control.
    @TeaOperation(objectType = "application", name = "configFile", methodType = MethodType.UPDATE, description = "Configure Application", internal = true)
    @TeaRequires("full_control")
    public String configFile(
                    @KeyParam String key,
                    @TeaParam(name = "appnode", defaultValue = "", description = "Name of the AppNode", alias = "n", usage = AgentParamUsage.NAMED) String appNodeName,                   
                    @TeaParam(name = "descr", defaultValue = "", description = "Description of the AppNode", alias = "descr") String description,
                    @TeaParam(name = "profilefile", description = "Location of the Application Properties profile to use instead of the packaged profiles.", alias = "pf", usage = AgentParamUsage.NAMED) DataSource profileFile,
                    Principal principal) throws TeaException {

        // This key is read without length fallbacks. A key with fewer than three colon-separated
        // parts throws ArrayIndexOutOfBoundsException here.
        String[] keys = key.split(":");
        String dom = keys[0];
        String appSpaceName = keys[1];       
        String nameAndVersion = keys[2];
        int lastIndex = nameAndVersion.lastIndexOf("-");       
        String name = nameAndVersion.substring(0,lastIndex);
        String version = nameAndVersion.substring(lastIndex+1, nameAndVersion.length());
        String proFname = null; 
        String anName = appNodeName;
        
        // An empty appnode name is sent to the provider as null, never as an empty string.
        if("".equals(anName))
        {
            anName=null;
        }
        
        if(dom == null || "".equals(dom))
        {
            throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());
        }

        if("".equals(appSpaceName) || appSpaceName==null)
        {
            throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format());
        }
        

        // A key ending in '-', such as "myapp-", leaves an empty version, which becomes "1.0"
        // here.
        if("".equals(version) || version==null)
        {
            version = "1.0";
        }       
        
        // A profile is required. This check rejects a missing upload before any key parts are
        // passed to the provider.
        if(profileFile  == null)
        {
            throw new TeaException("Profile file is missing");
        } 
        
        Collection<Property> props = null;
        if (profileFile != null) {
            proFname = profileFile.getName();
            
            // A random suffix is added to each upload. For example, "dev" becomes
            // "dev.substvar_<uuid>", and "dev.substvar" becomes "dev.substvar_<uuid>" with no
            // doubled extension.
            String uuid= UUID.randomUUID().toString();
            if(proFname !=null){
                if(!proFname.endsWith(".substvar"))
                {
                    proFname+=".substvar";
                }
                proFname+="_"+uuid;
            }            

            byte[] fileBytes = null;
            try {
                // The whole upload is read into memory before parsing. A read failure is reported
                // separately from a parse failure, so the two cases can be told apart.
                fileBytes = BWTeaUtil.toByteArray(profileFile.getInputStream());              
            } catch (IOException e) {
                String msg = e.getLocalizedMessage();
                if (LOG.isDebugEnabled()) {
                    LOG.debug(msg,e);
                }
                throw new TeaException("Failed to convert InputStream to byte array", msg, e);
            }

            try {
                // Any exception from property extraction becomes a TeaException, and the original
                // is kept as the cause.
                props = FileUtils.getSvarPropertiesMap(fileBytes);
            } catch (Exception e) {
                String msg = e.getLocalizedMessage();
                if (LOG.isDebugEnabled()) {
                    LOG.debug(msg,e);
                }
                throw new TeaException("Failed to extract properties from byte array", msg, e);
            }
        }

        ApplicationProvider appProvider = agentConfig.getApplicationProvider();
        try {
            // The application is configured with the properties parsed from the upload and with
            // the suffixed file name. The caller's Principal is passed through unchanged.
            appProvider.configapp(description,
                            name,
                            version,
                            "apps",
                            anName,             
                            appSpaceName,
                            dom,
                            proFname,
                            props,
                            principal        
                           );
        } 
        catch (Exception ex) {
            String msg = ex.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(msg,ex);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_CONFIGURE_APPLICATION.format(name),msg, ex);
        }

        return AgentMessageBundle.TEA_BW6_CONFIGURED_APPLICATION.format(name,version);
    }
}
