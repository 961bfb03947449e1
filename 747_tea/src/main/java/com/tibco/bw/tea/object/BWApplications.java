package com.tibco.bw.tea.object;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.BWTeaUtil;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.tea.dtos.ProfileRecord;
import com.tibco.bw.tea.dtos.SummaryRecord;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.domain.exceptions.BW6ApplicationStateException;
import com.tibco.bw.thor.management.domain.exceptions.BW6EntityException;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.stats.model.ProcessInstance;
import com.tibco.bw.thor.management.stats.provider.StatisticsProvider;
import com.tibco.bw.thor.management.stats.query.ProcessInstanceQuery;
import com.tibco.tea.agent.annotations.KeyParam;
import com.tibco.tea.agent.annotations.TeaGetInfo;
import com.tibco.tea.agent.annotations.TeaGetMembers;
import com.tibco.tea.agent.annotations.TeaObjectType;
import com.tibco.tea.agent.annotations.TeaObjectTypes;
import com.tibco.tea.agent.annotations.TeaOperation;
import com.tibco.tea.agent.annotations.TeaParam;
import com.tibco.tea.agent.annotations.TeaRequires;
import com.tibco.tea.agent.api.MethodType;
import com.tibco.tea.agent.api.TeaConcept;
import com.tibco.tea.agent.api.TeaPrincipal;
import com.tibco.tea.agent.support.TeaException;
import com.tibco.tea.agent.types.AgentObjectIdentifier;
import com.tibco.tea.agent.types.AgentObjectInfo;
import com.tibco.tea.agent.types.AgentObjectStatus;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class represents a container for Applications.
 *
 */

@TeaObjectTypes(value = { 
		@TeaObjectType(name = "applications", concept = TeaConcept.GROUP, description = "BusinessWorks Applications"),
		@TeaObjectType(parentObjectType="appspace", name = "application", concept = TeaConcept.APPLICATION, description = "BusinessWorks Applications", showInstancesInUI=false) })

public class BWApplications {
    private final BWTeaAgentConfig agentConfig;
    private static final Logger LOG = LoggerFactory.getLogger(BWApplications.class.getName());


	/**
     * Get Infostruct for application
     *
     * @param key
     * Application key is made of domainName:appSpaceName:applicationName
     *
     * @return AgentObjectInfo fields are Name, Description
     */
	@TeaGetInfo(objectType = "application")
    public AgentObjectInfo getInfoApp(@KeyParam final String key) {

    	// The key must hold at least three colon-separated parts, or indexing throws
    	// ArrayIndexOutOfBoundsException. Only the first three are used here.
    	String[] keys = key.split(":");
    	String domainName = keys[0];
    	String appSpaceName = keys[1];
    	String appName = keys[2];
    	AgentObjectInfo info = new AgentObjectInfo();
        info.setName(appName);

        Collection<Application> apps = agentConfig.getApplicationProvider().getApplications(
				AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build());

    	// The first application whose name matches wins. If none matches, the info carries only
    	// the name, with no description.
    	for (Application app : apps){
    		if (app.getName().equals(appName)){
    			info.setDesc(app.getDescription());
    			break;
    		}	
    	}
        return info;
    }
	
	/**
     * Get Infostruct for applications
     *
     * @param key
     * Applications key
     *
     * @return AgentObjectInfo fields are Name, Description
     */
	@TeaGetInfo(objectType = "applications")
    public AgentObjectInfo getInfoApps(@KeyParam final String key) {
    	AgentObjectInfo info = new AgentObjectInfo();
        // The display name is fixed, and the description names the group key as given.
        info.setName("Applications");
        info.setDesc("All Applications in " + key);
        return info;
    }

	/**
     *This method is used to return immediate children of an application
     *
     * @param key
     * application key
     *
     * @return Collection<AgentObjectIdentifier> List of Children in an Application, currently empty list
     */
    @TeaGetMembers(objectType = "application")
    public Collection<AgentObjectIdentifier> getChildrenOfApplication(@KeyParam final String key) {

    	// An application has no child objects, so this is always an empty list.
    	final List<AgentObjectIdentifier> ids = new ArrayList<AgentObjectIdentifier>();

        return ids;
    }
    
	/**
     *This method is used to return the applications of an appspace
     *
     * @param key
     * applications key is made of domainName:appSpaceName
     *
     * @return Collection<AgentObjectIdentifier> List of Applications in the appspace
     */
    @TeaGetMembers(objectType = "applications")
    public Collection<AgentObjectIdentifier> getChildrenOfApplications(@KeyParam final String key) throws TeaException {
    	final List<AgentObjectIdentifier> ids = new ArrayList<>();
    	// The key must hold at least two colon-separated parts, domain and appspace.
    	String[] keys = key.split(":");
    	String domainName = keys[0];
    	String appSpaceName = keys[1];

        Collection<Application> apps = agentConfig.getApplicationProvider().getApplications(
				AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withStatus(false).withDomainName(domainName).withName(appSpaceName).build());

    	for (Application app : apps){
    		String appName = app.getName();
    		String appVersion = app.getVersion();
    		final AgentObjectIdentifier id = new AgentObjectIdentifier();
    		id.setName(appName);
    		// A child key extends the group key "domain:appspace" with the name and the version as
    		// separate colon-separated parts. For example "dom:space" with app "orders" at version
    		// "1.0" gives "dom:space:orders:1.0".
    		id.setKey(key + ":" + appName + ":" + appVersion);
    		id.setType("application");
    		ids.add(id);
    	}

        return ids;
    }

    /**
     * Get Status for application
     *
     * @param key
     * Application key is made of domainName:appSpaceName:applicationName
     *
     * @return AgentObjectStatus fields are State, Description
     */
    
	public AgentObjectStatus getStatus(@KeyParam final String key) throws TeaException {

    	String[] keys = key.split(":");
    	String domainName = keys[0];
    	String appSpaceName = keys[1];
    	String appName = keys[2];
    	AgentObjectStatus status = new AgentObjectStatus();

        Collection<Application> apps = agentConfig.getApplicationProvider().getApplications(
				AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build());
    	// If no application matches, the status is returned with neither state nor description
    	// set. The first match wins.
    	for (Application app : apps){
    		if (app.getName().equals(appName)){
    	        status.setDesc((app.getDescription()));
    	        status.setState((app.getStatus()));        			
    			break;
    		}	
    	}
        return status;
    }
    
    /**
     * This method is used to publish the Endpoint to Mashery
     *
     * @param key
     * Application key is made of domainName:appSpaceName:applicationName-appVersion
     * @param appEndPoint
     * application end point
     * @param httpMethods
     * type of http operation for an end point resource
     * @param type
     * endpoint type
     * @return String
     */
    @TeaOperation(objectType = "application", name = "publish", description = "publish the endpoint url to mashery", methodType = MethodType.UPDATE, internal = true)
	@TeaRequires("full_control")
    public String publishEndpoint(@KeyParam final String key, 
    		@TeaParam(name = "url", description = "endpoint url", defaultValue = "") final String appEndPoint, 
    		@TeaParam(name = "httpMethods", description = "httpMethods", defaultValue = "") final String httpMethods,
    		@TeaParam(name = "type", description = "endpoint type", defaultValue = "") final String type) throws TeaException 
    {
    	String[] keys = key.split(":");
    	String domainName = keys[0];
    	String appSpaceName = keys[1];
        String nameAndVersion = keys[2];
        // The version is taken after the last hyphen, so hyphens inside the name survive. For
        // example "dom:space:my-app-1.0" gives appName "my-app" and appVersion "1.0". If the third
        // part has no hyphen, lastIndex is -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String appName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());
        // The HTTP methods and the endpoint type are lowercased before publishing, so callers may
        // pass them in any case.
        String appMethod = httpMethods.toLowerCase();
        ApplicationProvider provider = agentConfig.getApplicationProvider();
        
        try
        {
            provider.publishApplicationEndpoint(appEndPoint, appMethod, domainName, appSpaceName, appName, appVersion, type.toLowerCase());
        }
        catch (Exception ex)
        {
            final String msg = ex.getLocalizedMessage();
            if (LOG.isDebugEnabled())
                LOG.debug(msg, ex);
            // The cause's localized message is kept as the detail, and the summary names domain,
            // appspace, application and version.
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_PUBLISH_APPLICATION.format(domainName, appSpaceName, appName, appVersion), msg, ex);
        }
		return AgentMessageBundle.TEA_BW6_PUBLISHED_APPLICATION.format(domainName, appSpaceName, appName, appVersion);
	}
	
    /**
     * This method is used to undeploy Application.
     *
     * @param key
     * Application key is made of domainName:appSpaceName:applicationName-appVersion
     * @param removeStats
     * flag to decide removal of historical data, by default it is false
     * @return String
     */
	@TeaOperation(objectType = "application", name = "undeploy", description = "Undeploys an application or a library", methodType = MethodType.UPDATE, internal = true)
	@TeaRequires("full_control")
    public String undeploy(@KeyParam final String key, 
    		@TeaParam(name = "removeStats", description = "Remove historical data, default = false", defaultValue = "false") final boolean removeStats,
    		final Principal principal) throws TeaException 
    {
    	String[] keys = key.split(":");
    	String domainName = keys[0];
    	String appSpaceName = keys[1];
        String nameAndVersion = keys[2];
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String appName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());
        
        ApplicationProvider provider = agentConfig.getApplicationProvider();
        StatisticsProvider statsProvider = agentConfig.getStatisticsProvider();
        try
        {
            // The undeploy runs first. Historical data is removed only after it succeeds, so a
            // failed undeploy never loses statistics.
            provider.undeployApplication(domainName, appSpaceName, appName, appVersion, principal);
        }
        catch (Exception ex)
        {
            final String msg = ex.getLocalizedMessage();
            if (LOG.isDebugEnabled())
                LOG.debug(msg, ex);
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_UNDEPLOY_APPLICATION.format(domainName, appSpaceName, appName, appVersion), msg, ex);
        }
        // Statistics are removed only when a statistics provider is configured and the caller
        // asked for it. Otherwise the historical data stays.
        if (statsProvider != null && removeStats)
        {
            // The three removals run in this order and stop at the first failure. A failure here
            // is reported after the application is already undeployed, so the error does not mean
            // the undeploy was rolled back.
            try
            {
                statsProvider.removeActivityStats(domainName, appSpaceName, appName, appVersion, null);
                statsProvider.removeProcessStats(domainName, appSpaceName, appName, appVersion, null);
                statsProvider.removeTransitions(domainName, appSpaceName, appName, appVersion, null);
            }
            catch (Exception ex)
            {
                final String msg = ex.getLocalizedMessage();
                if (LOG.isDebugEnabled())
                    LOG.debug(msg, ex);
                throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_REMOVE_APPLICATION_STATS.format(domainName, appSpaceName, appName, appVersion), msg, ex);
            }
        }
		return AgentMessageBundle.TEA_BW6_UNDEPLOYED_APPLICATION.format(domainName, appSpaceName, appName, appVersion);
	}

    /**
     * This method is used to start Application.
     *
     * @param key
     * Application key is made of domainName:appSpaceName:applicationName-appVersion
     * @param principal
     * security context of an entity with which a request must be processed.
     * 
     */
	@TeaOperation(objectType = "application", name = "start", methodType = MethodType.UPDATE, description = "Start an Application", internal = true)
	@TeaRequires("lifecycle")
	public void start(@KeyParam final String key, final Principal principal) throws TeaException {
		String[] keys = key.split(":");
    	String domainName = keys[0];
    	String appSpaceName = keys[1];
		String nameAndVersion = keys[2];
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String aName = nameAndVersion.substring(0, lastIndex);

        final String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length()); 

        if (aName == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).withHttpStatusCode(400);
        }
        try {
        	TeaPrincipal tprincipal = (TeaPrincipal)principal;
        	// A null principal is logged as "<unknown>". A non-null principal that is not a
        	// TeaPrincipal fails the cast, and the generic catch below reports it as a start
        	// failure.
        	String username = tprincipal != null ? tprincipal.getName():"<unknown>";
            if (LOG.isDebugEnabled()) {
                LOG.debug("User [{}] is starting Application [{}]", username, aName);
            }
          
        	// Starting needs at least one app node in the appspace. With none, the request fails
        	// with 404.
        	int numAppNodes = agentConfig.getAppNodeProvider().getAppNodes(
        			AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build()).size();
          
	          if (numAppNodes ==0)
	            throw new TeaException(AgentMessageBundle.NO_APPNODES_AVAILABLE.format()).withHttpStatusCode(404);

            agentConfig.getApplicationProvider().startApplication(domainName, null,appSpaceName, aName, appVersion, principal);
            if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] has started Application [{}]", username, aName);
            }
        } catch (BW6EntityException bsee) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STARTED.format(bsee.getBWentityType(), aName, bsee.getErrMsg()));
            }
            // Let TEA UI to render this message
            throw new TeaException(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STARTED.format(bsee.getBWentityType(), aName, bsee.getErrMsg()));

        } catch (BW6ApplicationStateException base) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.BW6_ADMIN_INVALID_APPLICATION_STATE.format(base.getBWentityType(), aName, base.getErrMsg()));
            }
            // Do not throw

        } catch (Exception e) {
        	String msg = e.getLocalizedMessage();
			if (LOG.isDebugEnabled()) {
				LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_START_APPLICATION.format(), e);
			}			
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_START_APPLICATION.format(),msg, e);

		}
	}
	
    /**
     * This method is used to get Profiles.
     *
     * @param key
     * Application key is made of domainName:appSpaceName:applicationName-appVersion
     * @param sortBy
     * enum values name|none
     * @param sortOrder
     * enum values ascending|descending|none
     * @return List<SummaryRecord>
     */
	@TeaOperation(objectType = "application", name = "getProfiles", methodType = MethodType.READ, description = "Get Profiles", internal = true)
	@TeaRequires("read")
	public List<SummaryRecord> getProfiles(@KeyParam final String key,
			@TeaParam(name = "sortBy", description = "name|none", defaultValue = "none") final String sortBy, 
			@TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") final String sortOrder) throws TeaException {
		
		// The trace message is concatenated only when trace is enabled.
		if (LOG.isTraceEnabled())
			LOG.trace("getProfiles key {" + key + "}");
		List<SummaryRecord> records = new ArrayList<SummaryRecord>();
		String[] keys = key.split(":");
    	String domainName = keys[0];
    	String appSpaceName = keys[1];

    	String nameAndVersion = keys[2];
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String appName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());
        
		// The lookup is restricted to the "apps" category and to the exact name and version parsed
		// from the key.
		ApplicationQuery query = ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(domainName).withAppSpaceName(appSpaceName).withName(appName).withVersion(appVersion).withCategory("apps").build();

        Application application;
		try {
			application = agentConfig.getApplicationProvider().getApplication(query);
		} catch (Exception e) {
			final String msg = e.getLocalizedMessage();
			if (LOG.isDebugEnabled()) {
				LOG.debug("Failed to get application", e);
			}
			throw new TeaException("Failed to get application", msg, e);
		}
		// A missing application is reported as 404 instead of failing later on the EAR lookup.
		if(application == null){
			throw new TeaException(AgentMessageBundle.APPLICATION_NOT_FOUND.format()).withHttpStatusCode(404);
		}
		EarFile earFile = getEarFile(domainName, application.getEarFileName(), application.getEarFilePath());
		String defaultProfileName = earFile.getDefaultProfileName();
		
		for(String projLevelName : earFile.getProfileNames()){
			ProfileRecord record = new ProfileRecord();
			record.setName(projLevelName);
			// Only the profile whose name equals the EAR's default profile name is flagged as
			// default. All others keep the record's initial default value.
			if(projLevelName.equals(defaultProfileName))
				record.setDefault(true);
			records.add(record);
		}
		if (LOG.isTraceEnabled())
			LOG.trace("getProfiles key {" + key + "} returned " + records.size() + " records. ");
		String by = (sortBy == null) ? BWTeaUtil.SortBy.none.name() : sortBy;
		String order = (sortOrder == null) ? BWTeaUtil.SortOrder.none.name() : sortOrder;
		// A sortBy or a sortOrder of "none" returns the records in profile order without sorting.
		// A null value counts as "none".
		if (BWTeaUtil.SortBy.none.name().equals(by) || BWTeaUtil.SortOrder.none.name().equals(order)) 
			return records;
		SummaryRecord record = new SummaryRecord();
		record.setSortBy(by);
		record.setSortOrder(order);
		// The SummaryRecord serves as the comparator, carrying the chosen field and direction. For
		// example sortBy "name" with sortOrder "descending" sorts the list in place by name, in
		// reverse order.
		Collections.sort(records, record);
		return records;
	}
	
    /**
     * Get processInstance Data of Application 
     *
     * @param processInstanceUID
     * UID of processInstance 
     * @param activityData
     * if activity data has to be returned for the processInstance
     * @return ProcessInstance 
     * 
     */
   @TeaOperation(objectType = "application", name = "getProcessInstance", methodType = MethodType.READ, description = "Get Process Instance of an application", internal = true)
   @TeaRequires("read")
   public ProcessInstance getProcessInstance(@TeaParam(name = "uid", description = "UID of processInstance") final String processInstanceUID,
			@TeaParam(name = "activityData", description = "if activity data has to be returned for the processInstance", defaultValue = "false") final boolean activityData) {
		// Without a statistics provider nothing can be queried, so the call fails at once.
		StatisticsProvider statsProvider = agentConfig.getStatisticsProvider();
		if (statsProvider == null) {
			if (LOG.isDebugEnabled()) {
				LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCE.format(processInstanceUID),
						"Stats Provider is not intialized.");
			}
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCE.format(processInstanceUID),
					"Stats Provider is not intialized.");
		}
		ProcessInstanceQuery.ProcessInstanceQueryBuilder pIQB = ProcessInstanceQuery.ProcessInstanceQueryBuilder.newQuery();
		ArrayList<ProcessInstance> processInstances = null;
		ArrayList<ProcessInstance> processInstancesWithData = null;
		ProcessInstanceQuery pq = pIQB.withProcessInstanceUID(processInstanceUID).build();
		try {
			processInstances = statsProvider.getProcessInstances(pq, -1, -1);
			// An empty result becomes an error. Because it is thrown inside the try, the catch
			// below wraps it like any provider failure.
			if (processInstances.isEmpty()) {
				throw new TeaException(
						AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCE.format(processInstanceUID)+ " [ reason: " + " not found. ]");
			}
			// fetch the activity data of the processInstance
			if (activityData) {
				processInstancesWithData = statsProvider.getProcessInstanceActivityData(processInstances, null, -1, -1);
				return processInstancesWithData.get(0);
			}

		} catch (Exception e) {
			final String msg = e.getLocalizedMessage();
			if (LOG.isDebugEnabled()) {
				LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCE.format(processInstanceUID), e);
			}

			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCE.format(processInstanceUID),
					msg, e);
		}

		// Only the first matching instance is returned, even if the UID matched several.
		return processInstances.get(0);

	}
	
    /**
     * Get Sub process Instances
     *
     * @param processInstanceID
     * ID of  processInstance 
     * @param domainName
     * name of the domain 
     * @param appspaceName
     * name of the appspace 
     * @param appnodeName
     * name of the appnode 
     * @param applicationName
     * name of the application
     * @param applicationVersion
     * version of the application 
     * @param startTime
     * satrt time of process 
     * @param endTime
     * end time of process 
     * @param processName
     * name of the processInstance
     * @return List<ProcessInstance>
     * 
     */
	@TeaOperation(objectType = "application", name = "getSubProcessInstances", methodType = MethodType.READ, description = "Get sub Processes Instance of a process", internal = true)
	@TeaRequires("read")
	public List<ProcessInstance> getSubProcessInstances(
			@TeaParam(name = "processInstanceID", description = "ID of processInstance") final String processInstanceID,
			@TeaParam(name = "domainName", description = "name of the domain") final String domainName,
			@TeaParam(name = "appspaceName", description = "name of the appspace") final String appspaceName,
			@TeaParam(name = "appnodeName", description = "name of the appnode") final String appnodeName,
			@TeaParam(name = "applicationName", description = "name of the application") final String applicationName,
			@TeaParam(name = "applicationVersion", description = "version of the application") final String applicationVersion,
			@TeaParam(name = "startTime", description = "satrt time of process") final long startTime,
			@TeaParam(name = "endTime", description = "end time of process") final long endTime,
			@TeaParam(name = "processName", description = "name of the processInstance") final String processName) {

		// Without a statistics provider nothing can be queried, so the call fails at once instead
		// of building the query.
		StatisticsProvider statsProvider = agentConfig.getStatisticsProvider();
		if (statsProvider == null) {
			if (LOG.isDebugEnabled()) {
				LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCE.format(processInstanceID),
						"Stats Provider is not intialized.");
			}
			throw new TeaException(
					AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCE.format(processInstanceID),
					"Stats Provider is not intialized.");
		}
		ProcessInstanceQuery.ProcessInstanceQueryBuilder pIQB = ProcessInstanceQuery.ProcessInstanceQueryBuilder.newQuery();
		ArrayList<ProcessInstance> subProcessInstances = null;
		ProcessInstanceQuery pq = pIQB.withParentProcessInstanceId(processInstanceID).withParentProcessName(processName)
				.withDomainName(domainName).withAppSpaceName(appspaceName).withAppNodeName(appnodeName)
				.withApplicationName(applicationName).withStartDate(startTime + "")
				.withEndDate(endTime + "").withAppVersion(applicationVersion).build();
		try {
			subProcessInstances = statsProvider.getSubProcessInstances(pq);
		} catch (Exception e) {
			final String msg = e.getLocalizedMessage();
			if (LOG.isDebugEnabled()) {
				LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCE.format(processInstanceID), e);
			}
			throw new TeaException(
					AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCE.format(processInstanceID), msg, e);
		}
		return subProcessInstances;
	}
	
}
