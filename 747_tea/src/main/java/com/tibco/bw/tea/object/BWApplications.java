/*
 * Exposes application administration to the Tea agent framework: each annotated public method is
 * an entry point that parses a colon-separated key, calls a provider taken from the shared
 * BWTeaAgentConfig, and turns the result into DTOs, maps, a data source or a message-bundle
 * string. Most keys take the form "domain:appspace:name-version", with name and version split at
 * the last hyphen, while object-key and several instance operations take
 * "domain:appspace:name:version" plus an appnode part. Most provider failures are logged and
 * rethrown as TeaException carrying a bundle message, the underlying message and the cause.
 * Private helpers resolve the single appspace or ear file, assemble application records and build
 * job-tuning properties. Apart from the configuration and the logger the class keeps no state, so
 * its operations impose no call order on each other.
 */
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
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.stats.model.ActivityInstance;
import com.tibco.bw.thor.management.stats.model.ActivityInstance.ActivityInstanceStates;
import com.tibco.bw.thor.management.stats.model.ProcessInstance.ProcessInstanceStates;
import com.tibco.bw.thor.management.stats.model.TransitionInstance;
import com.tibco.bw.thor.management.stats.query.ActivityInstanceQuery;
import com.tibco.bw.thor.management.stats.query.ActivityInstanceQuery.ActivityInstanceQueryBuilder;
import com.tibco.bw.thor.management.stats.query.ProcessInstanceQuery.ProcessInstanceQueryBuilder;
import com.tibco.bw.thor.management.stats.query.TransitionInstanceQuery;
import com.tibco.bw.thor.management.stats.query.TransitionInstanceQuery.TransitionInstanceQueryBuilder;
import com.tibco.tea.agent.internal.types.AgentParamUsage;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import javax.activation.DataSource;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import java.util.Iterator;
import java.util.Properties;
import com.tibco.bw.tea.dtos.AppShortRecord;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.tea.agent.server.TeaAgentServer;
import java.net.HttpURLConnection;
import com.tibco.bw.tea.dtos.AppAppNode;
import com.tibco.bw.tea.dtos.AppInst;
import com.tibco.bw.tea.dtos.AppRecord;
import com.tibco.bw.thor.management.common.AdminUtil;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.tea.CloseableFileDataSource;
import com.tibco.bw.tea.dtos.AppMetrics;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.BWProcess;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.activation.FileDataSource;
import com.tibco.bw.tea.dtos.AppInstanceConfig;
import com.tibco.bw.tea.dtos.ConfigRecord;
import com.tibco.bw.thor.management.model.domain.BWComponent;
import com.tibco.bw.thor.management.model.node.ActivityInfo;
import com.tibco.bw.thor.management.model.node.ProcessInfo;
import com.tibco.bw.tea.dtos.CommandHistoryRecord;
import com.tibco.bw.tea.dtos.Component;
import com.tibco.bw.tea.dtos.ConfigTypeRecord;
import com.tibco.bw.tea.dtos.Endpoint;
import com.tibco.bw.thor.management.model.domain.ExecutedCommand;
import com.tibco.bw.thor.management.model.node.ProcessInstanceInfo;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TreeMap;
import com.tibco.bw.thor.management.data.query.EarFileQuery;

/**
 * This class represents a container for Applications.
 *
 */

@TeaObjectTypes(value = { 
		@TeaObjectType(name = "applications", concept = TeaConcept.GROUP, description = "BusinessWorks Applications"),
		@TeaObjectType(parentObjectType="appspace", name = "application", concept = TeaConcept.APPLICATION, description = "BusinessWorks Applications", showInstancesInUI=false) })

public class BWApplications {
    // Source of every provider used in this class: application, appnode, appspace, statistics, ear
    // file and agent. Operations fetch the provider they need from it at call time instead of
    // caching it in a field. The statistics operations treat a null statistics provider as "not
    // configured" and check for it before building any query.
    private final BWTeaAgentConfig agentConfig;
    // Most debug output is guarded by isDebugEnabled, so the message-bundle formatting and string
    // building are skipped when debug logging is off; a few failure paths log at error level
    // without a guard.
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

    	// The key must have at least three colon-separated parts, and the third is compared with
    	// application names as it stands. This matches the keys built by
    	// getChildrenOfApplications: "d1:s1:orders:1.0" looks for an application named "orders".
    	// With fewer parts, keys[2] throws ArrayIndexOutOfBoundsException before any lookup.
    	String[] keys = key.split(":");
    	String domainName = keys[0];
    	String appSpaceName = keys[1];
    	String appName = keys[2];
    	AgentObjectInfo info = new AgentObjectInfo();
        info.setName(appName);

        // The query returns the applications of the whole appspace, and the name is matched here
        // in memory. The first match supplies the description; with no match the returned info
        // carries only the name taken from the key, and no error is raised.
        Collection<Application> apps = agentConfig.getApplicationProvider().getApplications(
				AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build());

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
    	// No provider is consulted: the name is fixed, and the description repeats the key, so key
    	// "d1:s1" gives "All Applications in d1:s1".
    	AgentObjectInfo info = new AgentObjectInfo();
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

    	// An application has no child objects in this tree, so every key yields a new empty list.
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
    	// Only the first two parts are read, but the whole incoming key becomes the prefix of each
    	// child key, so any extra parts in it are carried into every child key as well.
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
    		// Child keys put a colon before the version, e.g. "d1:s1:orders:1.0", so getInfoApp
    		// and getStatus find the bare name in keys[2]. The hyphenated "name-version" third
    		// part expected by the operations further down is not produced here.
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

    	// Reads the key the same way as getInfoApp: domain, appspace and the bare application name
    	// in the first three parts.
    	String[] keys = key.split(":");
    	String domainName = keys[0];
    	String appSpaceName = keys[1];
    	String appName = keys[2];
    	AgentObjectStatus status = new AgentObjectStatus();

        Collection<Application> apps = agentConfig.getApplicationProvider().getApplications(
				AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build());
    	// The first application with the requested name sets both description and state. When none
    	// matches, the status object is returned with neither field set, rather than as an error.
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
    	// Expects "domain:appspace:name-version", like most operations below; the endpoint URL,
    	// methods and type come from separate parameters.
    	String[] keys = key.split(":");
    	String domainName = keys[0];
    	String appSpaceName = keys[1];
        String nameAndVersion = keys[2];
        // Splitting at the last hyphen keeps hyphens inside the name: "order-svc-1.0" gives name
        // "order-svc" and version "1.0". A third part without any hyphen makes lastIndexOf return
        // -1, and substring(0, -1) then throws StringIndexOutOfBoundsException before any provider
        // call.
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String appName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());
        // Both the HTTP method list and the endpoint type are lower-cased before the provider sees
        // them, so "GET" and "get" arrive identically.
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
            // Any exception from the provider, checked or not, becomes a TeaException naming
            // domain, appspace, name and version, with the underlying message as detail and the
            // exception as cause; the stack trace reaches the log only at debug level.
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
    	// Key parsing matches publishEndpoint: the third part is split at its last hyphen into
    	// name and version.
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
            // The undeploy runs first and its failure ends the call, so statistics are never
            // removed for an application whose undeploy failed.
            provider.undeployApplication(domainName, appSpaceName, appName, appVersion, principal);
        }
        catch (Exception ex)
        {
            final String msg = ex.getLocalizedMessage();
            if (LOG.isDebugEnabled())
                LOG.debug(msg, ex);
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_UNDEPLOY_APPLICATION.format(domainName, appSpaceName, appName, appVersion), msg, ex);
        }
        // Removal needs both a configured statistics provider and removeStats set to true; with no
        // provider the flag is ignored and the undeploy still reports success.
        if (statsProvider != null && removeStats)
        {
            try
            {
                // Activity statistics, then process statistics, then transitions are removed, each
                // with null in the final argument where purgeHistoricalData passes its purge date.
                statsProvider.removeActivityStats(domainName, appSpaceName, appName, appVersion, null);
                statsProvider.removeProcessStats(domainName, appSpaceName, appName, appVersion, null);
                statsProvider.removeTransitions(domainName, appSpaceName, appName, appVersion, null);
            }
            catch (Exception ex)
            {
                final String msg = ex.getLocalizedMessage();
                if (LOG.isDebugEnabled())
                    LOG.debug(msg, ex);
                // At this point the application is already undeployed, and whichever removal calls
                // finished before the failure stay done; the exception reports only the statistics
                // step as failed.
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
		// Parses "domain:appspace:name-version", splitting the third part at its last hyphen as in
		// publishEndpoint.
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
        	// The principal is cast only to read a user name for log lines. A null principal logs
        	// as "<unknown>"; a Principal of any other type makes the cast throw
        	// ClassCastException, which the generic catch below reports as a start failure.
        	TeaPrincipal tprincipal = (TeaPrincipal)principal;
        	String username = tprincipal != null ? tprincipal.getName():"<unknown>";
            if (LOG.isDebugEnabled()) {
                LOG.debug("User [{}] is starting Application [{}]", username, aName);
            }
          
        	// The appspace's appnodes are counted before starting; with zero the request is
        	// refused with HTTP 404 and the provider is never asked.
        	int numAppNodes = agentConfig.getAppNodeProvider().getAppNodes(
        			AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build()).size();
          
	          if (numAppNodes ==0)
	            throw new TeaException(AgentMessageBundle.NO_APPNODES_AVAILABLE.format()).withHttpStatusCode(404);

            // null goes in the argument position where startInst and startInstByObjectKey pass a
            // single appnode name.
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
            // An invalid application state is logged at debug level only; the method then returns
            // normally, so the caller sees the same outcome as a successful start.
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.BW6_ADMIN_INVALID_APPLICATION_STATE.format(base.getBWentityType(), aName, base.getErrMsg()));
            }
            // Do not throw

        } catch (TeaException te) {
            // TeaExceptions raised inside the try, such as the 404 for an appspace without
            // appnodes, are rethrown unchanged so the generic catch below cannot rewrap them and
            // drop their status code.
            throw te;
        } catch (Exception e) {
        	String msg = e.getLocalizedMessage();
			if (LOG.isDebugEnabled()) {
				LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_START_APPLICATION.format(), e);
			}			
            // Every other failure gets the generic start message, with the exception's localized
            // message as detail and the exception as cause.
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
		
		// The trace message is concatenated only when trace logging is on.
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
        
		// The query pins domain, appspace, name, version and the category "apps", so libraries and
		// other categories are not returned.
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
		// A lookup that returns no application is reported as HTTP 404, separately from a provider
		// failure, which the catch above turns into a plain TeaException.
		if(application == null){
			throw new TeaException(AgentMessageBundle.APPLICATION_NOT_FOUND.format()).withHttpStatusCode(404);
		}
		// Profiles come from the ear file the application was deployed from, resolved by file name
		// and path through getEarFile, which picks among several matching files when needed.
		EarFile earFile = getEarFile(domainName, application.getEarFileName(), application.getEarFilePath());
		String defaultProfileName = earFile.getDefaultProfileName();
		
		// One record per profile name; only the name equal to the ear file's default profile name
		// is flagged as default, so if that name is absent from the list no record is flagged.
		for(String projLevelName : earFile.getProfileNames()){
			ProfileRecord record = new ProfileRecord();
			record.setName(projLevelName);
			if(projLevelName.equals(defaultProfileName))
				record.setDefault(true);
			records.add(record);
		}
		if (LOG.isTraceEnabled())
			LOG.trace("getProfiles key {" + key + "} returned " + records.size() + " records. ");
		// Sorting needs both arguments set to something other than "none", and a null argument
		// counts as "none": sortBy "name" with sortOrder "none" returns the records in ear-file
		// order.
		String by = (sortBy == null) ? BWTeaUtil.SortBy.none.name() : sortBy;
		String order = (sortOrder == null) ? BWTeaUtil.SortOrder.none.name() : sortOrder;
		if (BWTeaUtil.SortBy.none.name().equals(by) || BWTeaUtil.SortOrder.none.name().equals(order)) 
			return records;
		// A SummaryRecord carrying the sort settings acts as the Comparator for Collections.sort,
		// which keeps equal elements in their existing order.
		SummaryRecord record = new SummaryRecord();
		record.setSortBy(by);
		record.setSortOrder(order);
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
		// Without a statistics provider no query is attempted; the failure message names the
		// requested UID.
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
		// Only the UID constrains this query, so no domain, appspace or application scope is
		// applied, and the first returned instance is taken as the answer.
		ProcessInstanceQuery pq = pIQB.withProcessInstanceUID(processInstanceUID).build();
		try {
			processInstances = statsProvider.getProcessInstances(pq, -1, -1);
			if (processInstances.isEmpty()) {
				// The not-found TeaException thrown here is itself caught by the catch below, so
				// the caller receives a second TeaException wrapping it, with the generic failure
				// message on top.
				throw new TeaException(
						AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCE.format(processInstanceUID)+ " [ reason: " + " not found. ]");
			}
			// fetch the activity data of the processInstance
			if (activityData) {
				// With activityData the provider enriches the fetched list, and the first element
				// of the enriched list is returned instead of the plain instance.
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

		// Reached only when activityData is false; the empty case has already thrown, so get(0)
		// has an element.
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
		// The parent instance ID and parent process name pick the children, and the other fields
		// narrow the scope. The long start and end times are turned into decimal strings by
		// concatenation, so 1500L becomes "1500".
		ProcessInstanceQuery pq = pIQB.withParentProcessInstanceId(processInstanceID).withParentProcessName(processName)
				.withDomainName(domainName).withAppSpaceName(appspaceName).withAppNodeName(appnodeName)
				.withApplicationName(applicationName).withStartDate(startTime + "")
				.withEndDate(endTime + "").withAppVersion(applicationVersion).build();
		try {
			// Any provider failure is wrapped with the message that names the parent instance ID.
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
        // The provider check comes before the name-version part is read, so a missing statistics
        // provider is reported even for a key with too few parts.
        if (statsProvider == null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_REMOVE_APPLICATION_STATS.format(),"Stats Provider is not intialized.");
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_REMOVE_APPLICATION_STATS.format(),"Stats Provider is not intialized.");
        }       
        String domainName  = keys.length > 0 ? keys[0] : null;
        String appSpaceName = keys.length > 1 ? keys[1] : null;
        // The key needs at least three parts, since the name-version part is read directly and
        // split at its last hyphen as in publishEndpoint.
        String nameAndVersion = keys[2];
        int lastIndex = nameAndVersion.lastIndexOf("-");       
        String appName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());     
        try {
            // The three removals run in order, each limited by purgeDate exactly as the caller
            // passed it. A failure in a later call leaves the earlier removals done, while the
            // message reports the whole purge as failed.
            statsProvider.removeActivityStats(domainName, appSpaceName, appName, appVersion, purgeDate);
            statsProvider.removeProcessStats(domainName, appSpaceName, appName, appVersion, purgeDate);
            statsProvider.removeTransitions(domainName, appSpaceName, appName, appVersion, purgeDate);
        } catch (Exception e) {
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_REMOVE_APPLICATION_STATS.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_REMOVE_APPLICATION_STATS.format(), msg, e);
        }
        // The success text names domain, appspace, name and version, not the purge date.
        return AgentMessageBundle.TEA_BW6_REMOVED_STATS.format(domainName, appSpaceName, appName, appVersion);
    }

    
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
        // The state text is upper-cased before Enum.valueOf, so "running" looks up RUNNING. A name
        // with no matching constant throws IllegalArgumentException, and because this happens
        // before the try it reaches the caller unwrapped.
        if(state != null){
            pIState = ProcessInstanceStates.valueOf(state.toUpperCase());
        }       
        // Every filter is passed as received, including nulls for parameters the caller left out;
        // this method adds no defaults of its own.
        pQB.withDomainName(domainName).withAppSpaceName(appSpaceName).withProcessName(processName).withAppNodeName(appNodeName).withApplicationName(appName)
           .withProcessInstanceId(processInstanceID).withStartDate(startDate).withEndDate(endDate).withAppVersion(appVersion).withProcessInstanceState(pIState);        
        try {
            // The provider's count map is returned without translation.
            return statsProvider.getProcessInstancesCount(pQB.build()); 
        } catch (Exception e) {     
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCES_COUNT.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCES_COUNT.format(), msg, e);
        }
    }

    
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

        // Parsing matches getProcessInstancesCount, but here name and version are needed before
        // the provider check because that failure message includes them.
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
        if (statsProvider == null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCES.format(appName, appVersion, appSpaceName, domainName),"Stats Provider is not intialized.");
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_INSTANCES.format(appName, appVersion, appSpaceName, domainName),"Stats Provider is not intialized.");
        }  
        ProcessInstanceStates pIState = null;       
        if(state != null){
            pIState = ProcessInstanceStates.valueOf(state.toUpperCase());
            // The parsed constant is also put into the result under "instanceState"; that entry is
            // absent when no state filter was given.
            result.put("instanceState", pIState);
        }       
        ProcessInstanceQuery pQ = ProcessInstanceQueryBuilder.newQuery()
                .withDomainName(domainName).withAppSpaceName(appSpaceName).withProcessName(processName).withAppNodeName(appNodeName).withApplicationName(appName)
                .withProcessInstanceId(processInstanceID).withActivityInstanceData(activityData).withSearchString(searchString).withAppVersion(appVersion)
                .withProcessInstanceState(pIState).withStartDate(startDate).withEndDate(endDate).build();       
        // Without start or count the window is offset 0 with limit 100. Both are parsed with
        // Integer.parseInt outside the try, so non-numeric text throws NumberFormatException to
        // the caller unwrapped.
        int limit = 100 , offset = 0;
        if(start != null){
            offset = Integer.parseInt(start);
        }       
        if(count != null){
            limit = Integer.parseInt(count);
        }       
        try {
            // The page is fetched first and sorted afterwards, so the sort orders only this page:
            // with start "100" and count "100", only the instances fetched for that window are
            // ordered among themselves.
            processInstances = statsProvider.getProcessInstances(pQ,limit,offset);
            // A ProcessInstance carrying sortBy and sortOrder serves as the Comparator; when the
            // caller leaves them out they arrive as "processInstanceID" and "none" from the
            // parameter defaults.
            ProcessInstance record = new ProcessInstance();           
            record.setSortBy(sortBy);
            record.setSortOrder(sortOrder);    
            Collections.sort(processInstances, record);
            // "count" is the size of the list placed in this result, not a total over all pages;
            // getProcessInstancesCount is the separate operation that asks the provider for
            // counts.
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
        // As with process states, the text is upper-cased for Enum.valueOf outside the try, and
        // the parsed value is echoed under "instanceState".
        if(state != null){
            aIState = ActivityInstanceStates.valueOf(state.toUpperCase());
            result.put("instanceState", aIState);
        }       
        ActivityInstanceQuery aq = ActivityInstanceQueryBuilder.newQuery()
                .withDomainName(domainName).withAppSpaceName(appSpaceName).withApplicationName(appName).withAppVersion(appVersion).withProcessName(processName)
                .withProcessInstanceUID(processInstanceUID).withActivityInstanceState(aIState).build();       
        // The transition query shares the scope of the activity query but has no state filter, so
        // a state argument narrows the activities only.
        TransitionInstanceQuery tq = TransitionInstanceQueryBuilder.newQuery()
                .withDomainName(domainName).withAppSpaceName(appSpaceName).withApplicationName(appName).withAppVersion(appVersion).withProcessName(processName)
                .withProcessInstanceUID(processInstanceUID).build();       
        // Default window offset 0, limit 100, parsed outside the try as in getProcessInstances.
        if(start != null){
            offset = Integer.parseInt(start);
        }       
        if(count != null){
            limit = Integer.parseInt(count);
        }
        try {
            // The same offset and limit are applied to both queries independently, and "count"
            // reflects the activity list alone; transitions come back alongside without a count of
            // their own.
            activityInstances = statsProvider.getActivityInstances(aq,limit,offset);    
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
        // Same upper-casing and Enum.valueOf as getActivityInstances; an unknown state throws
        // IllegalArgumentException before the provider is reached.
        if(state != null){
            aIState = ActivityInstanceStates.valueOf(state.toUpperCase());
        }    
        ActivityInstanceQuery aq = ActivityInstanceQueryBuilder.newQuery()
                .withDomainName(domainName).withAppSpaceName(appSpaceName).withApplicationName(appName).withAppVersion(appVersion).withProcessName(processName)
                .withProcessInstanceUID(processInstanceUID).withActivityInstanceState(aIState).build();
        try {
            // The provider's count map is returned without translation.
            return statsProvider.getActivityInstancesCount(aq);  	  
        } catch (Exception e) {
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_ACTIVITY_INSTANCES_COUNT.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_ACTIVITY_INSTANCES_COUNT.format(), msg, e);
        }
    }
 
    
    @TeaOperation(objectType = "application", name = "configFile", methodType = MethodType.UPDATE, description = "Configure Application", internal = true)
    @TeaRequires("full_control")
    public String configFile(
                    @KeyParam String key,
                    @TeaParam(name = "appnode", defaultValue = "", description = "Name of the AppNode", alias = "n", usage = AgentParamUsage.NAMED) String appNodeName,                   
                    @TeaParam(name = "descr", defaultValue = "", description = "Description of the AppNode", alias = "descr") String description,
                    @TeaParam(name = "profilefile", description = "Location of the Application Properties profile to use instead of the packaged profiles.", alias = "pf", usage = AgentParamUsage.NAMED) DataSource profileFile,
                    Principal principal) throws TeaException {

        // Expects "domain:appspace:name-version"; the third part is split at its last hyphen into
        // name and version.
        String[] keys = key.split(":");
        String dom = keys[0];
        String appSpaceName = keys[1];       
        String nameAndVersion = keys[2];
        int lastIndex = nameAndVersion.lastIndexOf("-");       
        String name = nameAndVersion.substring(0,lastIndex);
        String version = nameAndVersion.substring(lastIndex+1, nameAndVersion.length());
        String proFname = null; 
        String anName = appNodeName;
        
        // A blank appnode argument becomes null, so the provider receives no appnode rather than
        // an empty name.
        if("".equals(anName))
        {
            anName=null;
        }
        
        // These checks run after the split, so a key with fewer than three parts has already
        // thrown ArrayIndexOutOfBoundsException; they catch empty parts, e.g. ":s1:orders-1.0"
        // splits into an empty domain and is rejected.
        if(dom == null || "".equals(dom))
        {
            throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());
        }

        if("".equals(appSpaceName) || appSpaceName==null)
        {
            throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format());
        }
        

        // A key ending in a hyphen, e.g. "d1:s1:orders-", leaves the version empty, and it is then
        // replaced by "1.0".
        if("".equals(version) || version==null)
        {
            version = "1.0";
        }       
        
        // The profile upload is mandatory for this operation; without it nothing is read or sent.
        if(profileFile  == null)
        {
            throw new TeaException("Profile file is missing");
        } 
        
        Collection<Property> props = null;
        if (profileFile != null) {
            // The name gets ".substvar" appended unless it already ends with it, then "_" plus a
            // random UUID, so "prod" and "prod.substvar" both become "prod.substvar_" followed by
            // the UUID. A data source without a name leaves proFname null.
            proFname = profileFile.getName();
            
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
                // The whole upload is read into memory before parsing; an IOException while
                // reading is reported separately from a parse failure.
                fileBytes = BWTeaUtil.toByteArray(profileFile.getInputStream());              
            } catch (IOException e) {
                String msg = e.getLocalizedMessage();
                if (LOG.isDebugEnabled()) {
                    LOG.debug(msg,e);
                }
                throw new TeaException("Failed to convert InputStream to byte array", msg, e);
            }

            try {
                // The bytes are parsed into Property objects by FileUtils.getSvarPropertiesMap;
                // anything it throws becomes a TeaException before the provider is contacted.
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
            // The category is fixed to "apps", and the UUID-suffixed profile name travels together
            // with the parsed properties to the provider.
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

        // The success text includes the resolved version, so a defaulted version is reported as
        // "1.0".
        return AgentMessageBundle.TEA_BW6_CONFIGURED_APPLICATION.format(name,version);
    }

	
    @TeaOperation(
    		objectType="application",
    		name="config",
    		methodType=MethodType.UPDATE,
    		description="Configure Application", 
    		internal=true
    		)
    @TeaRequires("full_control")
	public String config(@KeyParam String key, 
					     @TeaParam(name="appnode", alias="n", description="Name of the AppNode", defaultValue="", usage=AgentParamUsage.NAMED) String appNodeName,
					     @TeaParam(name="profile", alias="p", description="Name of the Application Properties profile to use. If not specified, the default from the module is used.", defaultValue="", usage=AgentParamUsage.NAMED) String profileName,
					     @TeaParam(name="configList", description="JS Array ['a=b=c','d=e=f','p=q=r']") List<String> configList,
					     @TeaParam(name="isJobTuning", alias="isJobTuning", defaultValue="false", description="If these are job tuning properties") boolean isJobTuning,
					     @TeaParam(name="descr", defaultValue="",alias="descr", description="Description of the AppNode") String description,
					     Principal principal)
							 throws TeaException {
		// Expects "domain:appspace:name-version"; the appnode and profile arguments select what is
		// configured, and configList carries the new values.
		String keys[] = key.split(":");
		String dom = keys[0];
		String appSpaceName = keys[1];
		String proFname = profileName;
		String anName = appNodeName;
		String nameAndVersion = keys[2];
    	
		int lastIndex = nameAndVersion.lastIndexOf("-");
		
		String name = nameAndVersion.substring(0, lastIndex);
		String version = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());
		
		
		// A blank appnode means the application-level profile content is edited and no appnode is
		// passed on.
		if ( "".equals(anName) ) anName = null;
	
		// Empty domain or appspace parts are rejected with HTTP 400; then a version left empty by
		// a trailing hyphen defaults to "1.0".
		if ( dom == null || "".equals(dom) ) {
			throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format()).withHttpStatusCode(400);
		} else if ( "".equals(appSpaceName) || appSpaceName == null ) {
			throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format()).withHttpStatusCode(400);
		} 
		if ( "".equals(version) || version == null ) {
			version = "1.0";
		}
		
		// The profile argument defaults to an empty string, which passes the null check and gains
		// the suffix, so an omitted profile reaches the provider as ".substvar"; any other name
		// without the suffix gets it appended, e.g. "prod" becomes "prod.substvar".
		if ( proFname == null ) {
			throw new TeaException("Profile name is missing").withHttpStatusCode(400);
		} else if ( proFname != null && !proFname.endsWith(".substvar") ) {
			proFname += ".substvar";
		}
		
		ApplicationProvider aprovider = this.agentConfig.getApplicationProvider();
		Application app = null;
		try {
			// The application must exist in category "apps"; a provider failure and a missing
			// application are reported separately, the latter as HTTP 404.
			app = aprovider.getApplication(ApplicationQuery.ApplicationQueryBuilder.newQuery().withAppSpaceName(appSpaceName).withDomainName(dom).withName(name).withVersion(version).withCategory("apps").build());
		} catch (Exception e) {
			String msg = e.getLocalizedMessage();			
			if (LOG.isDebugEnabled()) LOG.debug(msg,e);
			throw new TeaException("Failed to obtain application",msg,e);
		}
		if ( app == null ) {
			throw new TeaException(AgentMessageBundle.APPLICATION_NOT_FOUND.format()).withHttpStatusCode(404);
		}
		
		// Job tuning entries are written into the appspace configuration instead of the
		// application profile, and the method returns inside this branch; profile name, appnode
		// and description play no part in it.
		if ( isJobTuning )  {
			try {
				AppSpaceProvider appSpaceProvider = this.agentConfig.getAppSpaceProvider();
				AppSpace appSpace = appSpaceProvider.getAppSpace(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withName(appSpaceName).withDomainName(dom).build());
				// The appspace is reconfigured with its current description, empty when it has
				// none, and its current minimum node count, so only the properties change.
				String desc = appSpace.getDescription();
				if ( desc == null ) desc = "";
				// The merged property set comes from configAppspaceApplicationJobTuningProperties,
				// where each configList entry supplies its own property-name suffix.
				Properties updatedAppspaceProperties = this.configAppspaceApplicationJobTuningProperties(configList, dom, appSpaceName, null, null, null, name+"."+version);
				appSpaceProvider.configure(appSpaceName, dom, desc, updatedAppspaceProperties, appSpace.getMinNodes(), principal);
			} catch (Exception e) {
				String msg = e.getLocalizedMessage();
				// Any failure in this branch, including a missing appspace, is reported with the
				// appspace, application and domain names and the exception text; nothing is logged
				// here.
				throw new TeaException(AgentMessageBundle.TEA_BW6_ADMIN_APPSPACE_CONFIG_FOR_APPLICATION_FAILED.format(appSpaceName, name, dom, e.getMessage()),msg,e);
			}
			return AgentMessageBundle.TEA_BW6_CONFIGURED_APPLICATION.format(name, version);
		}
		
		// The application-level profile content is the default target of the edits below.
		Collection<Property> properties = app.getProfileContent();

		// With an appnode given, the profile content of the instance on that appnode is the one
		// edited.
		if (anName != null) {
			// If no instance of the application sits on the named appnode, the loop ends without a
			// match and the application-level properties remain the target.
			for (AppInstance ai : app.getAppInstances()) {
				// use the instance on the named appnode
				if (anName.equals(ai.getAppNodeName())) {
					properties = ai.getProfileContent();
					break;
				}
			}
		}
		
		Map<String,String> map = null;
		if (configList != null) {
			// The "name=..." strings are turned into a map by BWTeaUtil.toMap with "=" as
			// separator; each looked-up value is split again below at its own '=' signs.
			map = BWTeaUtil.toMap(configList, "=");
			// now iterate the known properties, looking for a change of value
			for (Iterator<Property> iterator = properties.iterator(); iterator.hasNext();) {
				Property prop = iterator.next();
				// Stored names may contain doubled slashes; the loop below collapses them until
				// none remain, so "a////b" becomes "a//b" and then "a/b", and the configList names
				// must use the single-slash form to match.
				String pn = prop.getName();
				while ( pn.indexOf("//") > -1 ) pn = pn.replaceAll("//", "/");
				if (map.containsKey(pn)) {
					// The mapped string is split at its last '=': for "a=b=password" the value is
					// "a=b" and the type "password", so '=' may occur inside a value, but every
					// mapped string must contain at least one or substring(0, -1) throws.
					String[] parts = map.get(pn).split("=");
					int lastIndexOf = map.get(pn).lastIndexOf("=");
					String value = map.get(pn).substring(0, lastIndexOf);

					// short circuit no change
					if (!value.equals(prop.getValue())) {
						// the last part holds the property type
						String type = parts[parts.length-1];
						if (type != null) {
							// The type is compared case-insensitively; a "password" value is
							// encrypted by BWTeaUtil.encrypt from its characters, and every other
							// type is stored as the plain text.
							if (type.toLowerCase().equals("password")) {
								// encrypt it
								char[] target = value.toCharArray();
								prop.setValue(BWTeaUtil.encrypt(target));
							} else {
								prop.setValue(value);
							}
						}
						// Only properties whose value differs from the stored one are flagged as
						// updated; unchanged entries keep their flag as it was.
						prop.setUpdated(true);
					}
				}
			}
		}
			
		String descr = null;
		// A blank description becomes null, so the provider gets no description rather than an
		// empty one.
		if (description != null && !"".equals(description)) { descr = description; }

		// Without a configList no property collection is sent, so the provider gets only the
		// profile name, appnode and description to act on.
		if (configList == null) {
			properties = null;
		}
		
		try {
			// The new values were set on the Property objects of the chosen profile content, and
			// that same collection is handed to configapp.
			aprovider.configapp(descr, name, version, "apps", anName, appSpaceName, dom, proFname, properties, principal);
		} catch (Exception e) {
			String msg = e.getLocalizedMessage();			
			if (LOG.isDebugEnabled()) LOG.debug(msg,e);
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_CONFIGURE_APPLICATION.format(name),msg,e);
		}
		// Unlike configFile, the success text is formatted with the name only.
		return AgentMessageBundle.TEA_BW6_CONFIGURED_APPLICATION.format(name);
    }

    @TeaOperation(
    		objectType="application",
    		name="stop",
    		methodType=MethodType.UPDATE,
    		description="Stop an Application", 
    		internal=true
    		)
    @TeaRequires("lifecycle")
    public void stop(@KeyParam String key, Principal principal) throws TeaException {  	
    	
		// Parses "domain:appspace:name-version" like start.
		String keys[] = key.split(":");
		String domainName = keys[0];
		String appSpaceName = keys[1];
		String nameAndVersion = keys[2];
		int lastIndex = nameAndVersion.lastIndexOf("-");
		String aName = nameAndVersion.substring(0, lastIndex);
		String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());
		

		if (aName == null) throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format());

		try {
			// As in start, the principal is used only for the user name in log lines.
			TeaPrincipal tprincipal = (TeaPrincipal) principal;
			String username = tprincipal!=null ? tprincipal.getName():"<unknown>";
			if (LOG.isDebugEnabled()) LOG.debug("User [{}] is stopping Application [{}]", username, aName);
			ApplicationProvider aprovider  = this.agentConfig.getApplicationProvider();
			// null fills the appnode position, where stopInst passes a node name, and the boolean
			// argument is false here and in every other stop call in this class.
			aprovider.stopApplication(domainName, appSpaceName, null, aName, appVersion, false, principal);
			if (LOG.isInfoEnabled()) LOG.info("User [{}] has stopped Application [{}]", username, aName);
		} catch (BW6EntityException bsee) {
			if ( LOG.isDebugEnabled() ) LOG.debug(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STOPPED.format(bsee.getBWentityType(), aName, bsee.getErrMsg()));
			// The already-stopped message shows the name with its version, e.g. "orders-1.0",
			// while the debug line above shows only the name.
			throw new TeaException(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STOPPED.format(bsee.getBWentityType(), aName+"-"+appVersion, bsee.getErrMsg()));
		} catch (Exception e) {
			String msg = e.getMessage();
			if ( LOG.isDebugEnabled() ) LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_STOP_APPLICATION.format(), e);
			// The detail text comes from getMessage here, where start uses getLocalizedMessage.
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_STOP_APPLICATION.format(), msg,e);
		} 
    }

    @TeaOperation(
    		objectType="application",
    		name="startInstByObjectKey",
    		methodType=MethodType.UPDATE,
    		description="Start an Application", 
    		internal=true
    		)
    @TeaRequires("lifecycle")
    public void startInstByObjectKey(@KeyParam String key, @TeaParam(name="objectKey",  defaultValue="AGENT_DEFAULT_VALUE", description="Object Key") String objectKey, Principal principal) throws TeaException {  		
    	
    	if (LOG.isTraceEnabled()) LOG.trace("startInstByObjectKey key {" + key + "}"); 

		// The object key, not the @KeyParam key, holds the target:
		// "domain:appspace:name:version:appnode" with the version as its own part, e.g.
		// "d1:s1:orders:1.0:node1". The default "AGENT_DEFAULT_VALUE" has no colon, so omitting
		// objectKey ends in ArrayIndexOutOfBoundsException at keys[1].
		String keys[] = objectKey.split(":");
		String domainName = keys[0];
		String appSpaceName = keys[1];
		String name = keys[2];
		String version = keys[3];
		String nodeName = keys[4];

		if (nodeName == null) throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format()).withHttpStatusCode(400);
		if (version == null) throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).withHttpStatusCode(400);
		if (name == null) throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).withHttpStatusCode(400);
	
		try {
			TeaPrincipal tprincipal = (TeaPrincipal) principal;
			String username = tprincipal!=null ? tprincipal.getName():"<unknown>";
			if (LOG.isDebugEnabled()) LOG.debug("User [{}] is starting Application [{}]", username, name);
			ApplicationProvider aprovider  = this.agentConfig.getApplicationProvider();
			// The appnode from the object key goes in the second position, the one start fills
			// with null.
			aprovider.startApplication(domainName, nodeName, appSpaceName, name, version, principal);
			if (LOG.isInfoEnabled()) LOG.info("User [{}] has started Application [{}]", username, name);
		} catch (BW6EntityException bsee) {
			if ( LOG.isDebugEnabled() ) LOG.debug(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STARTED.format(bsee.getBWentityType(), name, bsee.getErrMsg()));
			// When the exception names the entity, that name is shown instead of the application
			// name parsed from the key.
			if ( null != bsee.getBWentityName() ) {
				throw new TeaException(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STARTED.format(bsee.getBWentityType(), bsee.getBWentityName(),bsee.getErrMsg()));			
			}
			throw new TeaException(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STARTED.format(bsee.getBWentityType(), name,bsee.getErrMsg()));
		} catch (BW6ApplicationStateException base) {
			// an invalid application state is not reported to the caller
			if ( LOG.isDebugEnabled() ) LOG.debug(AgentMessageBundle.BW6_ADMIN_INVALID_APPLICATION_STATE.format(base.getBWentityType(), name, base.getErrMsg()));
		} catch (Exception e) {
			String msg = e.getLocalizedMessage();
			if ( LOG.isDebugEnabled() ) LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_START_APPLICATION_INST.format(), e);
			// Other failures get the instance-start message with the localized exception text.
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_START_APPLICATION_INST.format(), msg,e);
		} 
    }    

    @TeaOperation(
    		objectType="application",
    		name="startInst",
    		methodType=MethodType.UPDATE,
    		description="Start an Application", 
    		internal=true
    		)
    @TeaRequires("lifecycle")
    public void startInst(@KeyParam String key, @TeaParam(name="appnode", description="AppNode Name") String nodeName, Principal principal) throws TeaException {  		
    	
    	if (LOG.isTraceEnabled()) LOG.trace("startInst key {" + key + "}, appnode {"+nodeName+"}"); 

		// Unlike startInstByObjectKey, the key here is "domain:appspace:name-version" and the
		// appnode comes from a separate parameter, which must not be null.
		String keys[] = key.split(":");
		String domainName = keys[0];
		String appSpaceName = keys[1];
		String nameAndVersion = keys[2];
		int lastIndex = nameAndVersion.lastIndexOf("-");
		String name = nameAndVersion.substring(0, lastIndex);
		String version = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());

		
		if (nodeName == null) throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format()).withHttpStatusCode(400);
		if (version == null) throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).withHttpStatusCode(400);
		if (name == null) throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).withHttpStatusCode(400);
	
		try {
			TeaPrincipal tprincipal = (TeaPrincipal) principal;
			String username = tprincipal!=null ? tprincipal.getName():"<unknown>";
			if (LOG.isDebugEnabled()) LOG.debug("User [{}] is starting Application [{}]", username, name);
			ApplicationProvider aprovider  = this.agentConfig.getApplicationProvider();
			// The provider call is the same as in startInstByObjectKey; only the source of each
			// argument differs.
			aprovider.startApplication(domainName, nodeName, appSpaceName, name, version, principal);
			if (LOG.isInfoEnabled()) LOG.info("User [{}] has started Application [{}]", username, name);
		} catch (BW6EntityException bsee) {
			if ( LOG.isDebugEnabled() ) LOG.debug(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STARTED.format(bsee.getBWentityType(), name, bsee.getErrMsg()));
			// The parsed application name is always used here, whereas startInstByObjectKey
			// prefers the exception's own entity name when it has one.
			throw new TeaException(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STARTED.format(bsee.getBWentityType(), name,bsee.getErrMsg()));
		} catch (BW6ApplicationStateException base) {
			// an invalid application state is not reported to the caller
			if ( LOG.isDebugEnabled() ) LOG.debug(AgentMessageBundle.BW6_ADMIN_INVALID_APPLICATION_STATE.format(base.getBWentityType(), name, base.getErrMsg()));
		} catch (Exception e) {
			String msg = e.getLocalizedMessage();
			if ( LOG.isDebugEnabled() ) LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_START_APPLICATION_INST.format(), e);
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_START_APPLICATION_INST.format(), msg,e);
		} 
    }    
    
    @TeaOperation(
    		objectType="application",
    		name="stopInstByObjectKey",
    		methodType=MethodType.UPDATE,
    		description="Stop an Application Instance", 
    		internal=true
    		)
    @TeaRequires("lifecycle")
    public void stopInstByObjectKey(@KeyParam String key, @TeaParam(name="objectKey", description="Object Key") String objectKey, Principal principal) throws TeaException {  	
    	
    	if (LOG.isTraceEnabled()) LOG.trace("stopInst key {" + key + "}"); 

		// Same five-part object key as startInstByObjectKey; keys[3] is the version and keys[4]
		// the appnode.
		String keys[] = objectKey.split(":");
		String domainName = keys[0];
		String appSpaceName = keys[1];
		String name = keys[2];
		String version = keys[3];
		String nodeName = keys[4];

		if (nodeName == null) throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format()).withHttpStatusCode(400);
		if (version == null) throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).withHttpStatusCode(400);
		if (name == null) throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).withHttpStatusCode(400);

		try {
			TeaPrincipal tprincipal = (TeaPrincipal) principal;
			String username = tprincipal!=null ? tprincipal.getName():"<unknown>";
			if (LOG.isDebugEnabled()) LOG.debug("User [{}] is stopping Application [{}]", username, name);
			ApplicationProvider aprovider  = this.agentConfig.getApplicationProvider();
			// The appnode from the object key fills the position that stop leaves null.
			aprovider.stopApplication(domainName, appSpaceName, nodeName, name, version, false, principal);
			if (LOG.isInfoEnabled()) LOG.info("User [{}] has stopped Application [{}]", username, name);
		} catch (BW6EntityException bsee) {
			if ( LOG.isDebugEnabled() ) LOG.debug(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STOPPED.format(bsee.getBWentityType(), name, bsee.getErrMsg()));
			// The already-stopped message shows "name-version", e.g. "orders-1.0".
			throw new TeaException(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STOPPED.format(bsee.getBWentityType(), name+"-"+version, bsee.getErrMsg()));
		} catch (BW6ApplicationStateException base) {
			// an invalid application state is not reported to the caller
			if ( LOG.isDebugEnabled() ) LOG.debug(AgentMessageBundle.BW6_ADMIN_INVALID_APPLICATION_STATE.format(base.getBWentityType(), name, base.getErrMsg()));
		} catch (Exception e) {
			String msg = e.getMessage();
			if ( LOG.isDebugEnabled() ) LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_STOP_APPLICATION_INST.format(), e);
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_STOP_APPLICATION_INST.format(), msg,e);
		} 
   }

    @TeaOperation(
                  objectType = "application",
                  name = "stopInst",
                  methodType = MethodType.UPDATE,
                  description = "Stop an Application Instance",
                  internal = true)
    @TeaRequires({ "lifecycle" })
    public void stopInst(@KeyParam String key,
                         @TeaParam(name="appnode", description="AppNode Name") String nodeName,
                         Principal principal) throws TeaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("stopInst key {").append(key).append("}, appnode {").append(nodeName).append("}").toString());
        }

        String key_tokens[] = key.split(":"); // expect domain, appspace, application-name-version
        String domainName = key_tokens[0];
        String appSpaceName = key_tokens[1];
        String nameAndVersion = key_tokens[2];
        // App name can contains '-', so need to be careful here.
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String name = nameAndVersion.substring(0, lastIndex);
        String version = nameAndVersion.substring(lastIndex + 1,  nameAndVersion.length());

        // if nodeName is null throw bad request
        if (nodeName == null) {
            throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format()).withHttpStatusCode(400);
        }
        // if version is null throw bad request
        if (version == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).withHttpStatusCode(400);
        }
        // if application name is null throw bad request
        if (name == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).withHttpStatusCode(400);
        }

        try {
            TeaPrincipal tprincipal = (TeaPrincipal) principal;
            String username = tprincipal != null ? tprincipal.getName() : "<unknown>";
            if (LOG.isDebugEnabled()) {
                LOG.debug("User [{}] is stopping Application [{}]", username, name);
            }

            // Same provider call as stopInstByObjectKey, with the appnode taken from the parameter
            // instead of the object key.
            this.agentConfig.getApplicationProvider().stopApplication(domainName, appSpaceName, nodeName, name, version, false, principal);
            if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] has stopped Application [{}]", username, name);
            }
        } catch (BW6EntityException bsee) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STOPPED.format(bsee.getBWentityType(), name, bsee.getErrMsg()));
            }
            throw new TeaException(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STOPPED.format(bsee.getBWentityType(), name + "-" + version, bsee.getErrMsg()));
        }catch (Exception e) {
            String msg = e.getMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_STOP_APPLICATION_INST.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_STOP_APPLICATION_INST.format(), msg, e);
        }
    }

    @TeaOperation(
                  objectType = "application",
                  name = "pause",
                  methodType = MethodType.UPDATE,
                  description = "Pause an Application",
                  internal = true)
    @TeaRequires({ "lifecycle" })
    public void pause(@KeyParam String key, Principal principal) throws TeaException {
        String key_tokens[] = key.split(":"); // expect domain, appspace, application-name-version
        String domainName = key_tokens[0];
        String appSpaceName = key_tokens[1];
        String nameAndVersion = key_tokens[2];
        // App name can contains '-', so need to be careful here.
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String aName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1,  nameAndVersion.length());
        if (aName == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format());
        }
        try {
            TeaPrincipal tprincipal = (TeaPrincipal) principal;
            String username = tprincipal != null ? tprincipal.getName() : "<unknown>";
            if (LOG.isDebugEnabled()) {
                LOG.debug("User [{}] is pausing Application [{}]", username, aName);
            }

            // null fills the appnode position, as in start and stop; pauseInst and
            // pauseInstByObjectKey pass a node name there.
            this.agentConfig.getApplicationProvider().pauseApplication(domainName, appSpaceName, null, aName, appVersion, principal);
            if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] has paused Application [{}]", username, aName);
            }
        } catch (Exception e) {
            // Unlike start, entity and state exceptions are not told apart; every failure gets the
            // pause failure message.
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_PAUSE_APPLICATION.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_PAUSE_APPLICATION.format(), msg, e);
        }
    }

    @TeaOperation(
                  objectType = "application",
                  name = "pauseInstByObjectKey",
                  methodType = MethodType.UPDATE,
                  description = "Pause an Application Instance",
                  internal = true)
    @TeaRequires({ "lifecycle" })
    public void pauseInstByObjectKey(@KeyParam String key,
                                     @TeaParam(name="objectKey", description="Object Key") String objectKey,
                                     Principal principal) throws TeaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("pauseInst key {").append(key).append("}").toString());
        }

        String key_tokens[] = objectKey.split(":"); // expect domain, appspace, application-name, app-version, appnode
        String domainName = key_tokens[0];
        String appSpaceName = key_tokens[1];
        String name = key_tokens[2];
        String version = key_tokens[3];
        String nodeName = key_tokens[4];

        // if nodeName is null throw bad request
        if (nodeName == null) {
            throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format()).withHttpStatusCode(400);
        }
        // if version is null throw bad request
        if (version == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).withHttpStatusCode(400);
        }
        // if application name is null throw bad request
        if (name == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).withHttpStatusCode(400);
        }

        try {
            TeaPrincipal tprincipal = (TeaPrincipal) principal;
            String username = tprincipal != null ? tprincipal.getName() : "<unknown>";
            if (LOG.isDebugEnabled()) {
                LOG.debug("User [{}] is pausing Application [{}]", username, name);
            }

            // The appnode from the object key fills the position that pause leaves null.
            this.agentConfig.getApplicationProvider().pauseApplication(domainName, appSpaceName, nodeName, name, version, principal);
            if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] has paused Application [{}]", username, name);
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_PAUSE_APPLICATION_INST.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_PAUSE_APPLICATION_INST.format(), msg, e);
        }
    }

    @TeaOperation(
                  objectType = "application",
                  name = "pauseInst",
                  methodType = MethodType.UPDATE,
                  description = "Pause an Application Instance",
                  internal = true)
    @TeaRequires({ "lifecycle" })
    public void pauseInst(@KeyParam String key,
                          @TeaParam(name="appnode", description="AppNode Name") String nodeName,
                          Principal principal) throws TeaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("startInst key {").append(key).append("}, appnode {").append(nodeName).append("}").toString());
        }

        // The third part is taken as the bare name with no hyphen split and the fourth as version,
        // so a three-part "name-version" key, as accepted by stopInst, fails at key_tokens[3] with
        // ArrayIndexOutOfBoundsException.
        String key_tokens[] = key.split(":"); // expect domain, appspace, application-name, app-version
        String domainName = key_tokens[0];
        String appSpaceName = key_tokens[1];
        String name = key_tokens[2];
        String version = key_tokens[3];

        // if nodeName is null throw bad request
        if (nodeName == null) {
            throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format()).withHttpStatusCode(400);
        }
        // if version is null throw bad request
        if (version == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).withHttpStatusCode(400);
        }
        // if application name is null throw bad request
        if (name == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).withHttpStatusCode(400);
        }

        try {
            TeaPrincipal tprincipal = (TeaPrincipal) principal;
            String username = tprincipal != null ? tprincipal.getName() : "<unknown>";
            if (LOG.isDebugEnabled()) {
                LOG.debug("User [{}] is pausing Application [{}]", username, name);
            }

            // Same provider call as pauseInstByObjectKey, with the appnode from the parameter.
            this.agentConfig.getApplicationProvider().pauseApplication(domainName, appSpaceName, nodeName, name, version, principal);
            if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] has paused Application [{}]", username, name);
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_PAUSE_APPLICATION_INST.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_PAUSE_APPLICATION_INST.format(), msg, e);
        }
    }

    @TeaOperation(
                  objectType = "application",
                  name = "resume",
                  methodType = MethodType.UPDATE,
                  description = "Resume an Application",
                  internal = true)
    @TeaRequires({ "lifecycle" })
    public void resume(@KeyParam String key, Principal principal) throws TeaException {
        String key_tokens[] = key.split(":"); // expect domain, appspace, application-name-version
        String domainName = key_tokens[0];
        String appSpaceName = key_tokens[1];
        String nameAndVersion = key_tokens[2];
        // App name can contains '-', so need to be careful here.
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String aName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1,  nameAndVersion.length());
        if (aName == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).withHttpStatusCode(400);
        }
        try {
            TeaPrincipal tprincipal = (TeaPrincipal) principal;
            String username = tprincipal != null ? tprincipal.getName() : "<unknown>";
            if (LOG.isDebugEnabled()) {
                LOG.debug("User [{}] is resuming Application [{}]", username, aName);
            }

            // null fills the appnode position, as in pause; the instance variants pass a node name
            // there.
            this.agentConfig.getApplicationProvider().resumeApplication(domainName, appSpaceName, null, aName, appVersion, principal);
            if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] has resumed Application [{}]", username, aName);
            }
        } catch (Exception e) {
            // Every failure, whatever its type, gets the resume failure message with getMessage as
            // detail.
            String msg = e.getMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_RESUME_APPLICATION.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_RESUME_APPLICATION.format(), msg, e);
        }
    }

    @TeaOperation(
                  objectType = "application",
                  name = "resumeInstByObjectKey",
                  methodType = MethodType.UPDATE,
                  description = "resume an Application Instance",
                  internal = true)
    @TeaRequires({ "lifecycle" })
    public void resumeInstByObjectKey(@KeyParam String key,
                                      @TeaParam(name="objectKey", description="Object Key") String objectKey,
                                      Principal principal) throws TeaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("resumeInst key {").append(key).append("}").toString());
        }

        String key_tokens[] = objectKey.split(":"); // expect domain, appspace, application-name, app-version, appnode
        String domainName = key_tokens[0];
        String appSpaceName = key_tokens[1];
        String name = key_tokens[2];
        String version = key_tokens[3];
        String nodeName = key_tokens[4];

        // if nodeName is null throw bad request
        if (nodeName == null) {
            throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format()).withHttpStatusCode(400);
        }
        // if version is null throw bad request
        if (version == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).withHttpStatusCode(400);
        }
        // if application name is null throw bad request
        if (name == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).withHttpStatusCode(400);
        }

        try {
            TeaPrincipal tprincipal = (TeaPrincipal) principal;
            String username = tprincipal != null ? tprincipal.getName() : "<unknown>";
            if (LOG.isDebugEnabled()) {
                LOG.debug("User [{}] is resuming Application [{}]", username, name);
            }

            // The appnode from the object key fills the position that resume leaves null.
            this.agentConfig.getApplicationProvider().resumeApplication(domainName, appSpaceName, nodeName, name, version, principal);
            if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] has resumed Application [{}]", username, name);
            }
        } catch (Exception e) {
            String msg  = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_RESUME_APPLICATION_INST.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_RESUME_APPLICATION_INST.format(), msg, e);
        }
    }

    @TeaOperation(
                  objectType = "application",
                  name = "resumeInst",
                  methodType = MethodType.UPDATE,
                  description = "resume an Application Instance",
                  internal = true)
    @TeaRequires({ "lifecycle" })
    public void resumeInst(@KeyParam String key,
                           @TeaParam(name="appnode", description="AppNode Name") String nodeName,
                           Principal principal) throws TeaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("startInst key {").append(key).append("}, appnode {").append(nodeName).append("}").toString());
        }

        // As in pauseInst, the version is its own fourth part, so a three-part "name-version" key
        // throws ArrayIndexOutOfBoundsException at key_tokens[3].
        String key_tokens[] = key.split(":"); // expect domain, appspace, application-name, app-version
        String domainName = key_tokens[0];
        String appSpaceName = key_tokens[1];
        String name = key_tokens[2];
        String version = key_tokens[3];

        // if nodeName is null throw bad request
        if (nodeName == null) {
            throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format()).withHttpStatusCode(400);
        }
        // if version is null throw bad request
        if (version == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).withHttpStatusCode(400);
        }
        // if application name is null throw bad request
        if (name == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).withHttpStatusCode(400);
        }

        try {
            TeaPrincipal tprincipal = (TeaPrincipal) principal;
            String username = tprincipal != null ? tprincipal.getName() : "<unknown>";
            if (LOG.isDebugEnabled()) {
                LOG.debug("User [{}] is resuming Application [{}]", username, name);
            }

            // Same provider call as resumeInstByObjectKey, with the appnode from the parameter.
            this.agentConfig.getApplicationProvider().resumeApplication(domainName, appSpaceName, nodeName, name, version, principal);
            if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] has resumed Application [{}]", username, name);
            }
        } catch (Exception e) {
            String msg  = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_RESUME_APPLICATION_INST.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_RESUME_APPLICATION_INST.format(), msg, e);
        }
    }

    @TeaOperation(
                  objectType = "application",
                  name = "startProcessStarters",
                  methodType = MethodType.UPDATE,
                  description = "Start Process Starters of an Application",
                  internal = true)
    @TeaRequires({ "lifecycle" })
    public void startProcessStarters(@KeyParam String key, Principal principal) throws TeaException {
        String key_tokens[] = key.split(":"); // expect domain, appspace, application-name-version
        String domainName = key_tokens[0];
        String appSpaceName = key_tokens[1];
        String nameAndVersion = key_tokens[2];
        // App name can contains '-', so need to be careful here.
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String aName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1,  nameAndVersion.length());
        if(aName == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).withHttpStatusCode(400);
        }
        try {
            TeaPrincipal tprincipal = (TeaPrincipal) principal;
            String username = tprincipal != null ? tprincipal.getName() : "<unknown>";
            if (LOG.isDebugEnabled()) {
                LOG.debug("User [{}] started process starters of Application [{}]", username, aName);
            }

            // null fills the appnode position; startProcessStartersInst and its object-key variant
            // pass a node name there.
            this.agentConfig.getApplicationProvider().startProcessStartersOfApplication(domainName, appSpaceName, null, aName, appVersion, principal);
            if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] started process starters of Application [{}]", username, aName);
            }
        } catch (Exception e) {
            String msg  = e.getMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_START_PROCESS_STARTERS.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_START_PROCESS_STARTERS.format(), msg, e);
        }
    }

    @TeaOperation(
                  objectType = "application",
                  name = "startProcessStartersInstByObjectkey",
                  methodType = MethodType.UPDATE,
                  description = "Start Process Starters of an Application Instance",
                  internal = true)
    @TeaRequires({ "lifecycle" })
    public void startProcessStartersInstByObjectkey(@KeyParam String key,
                                                    @TeaParam(name="objectKey", description="Object Key")String objectKey,
                                                    Principal principal) throws TeaException {
        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("startProcessStarter key {").append(key).append("}").toString());
        }

        String key_tokens[] = objectKey.split(":"); // expect domain, appspace, application-name, app-version, appnode
        String domainName = key_tokens[0];
        String appSpaceName = key_tokens[1];
        String name = key_tokens[2];
        String version = key_tokens[3];
        String nodeName = key_tokens[4];

        // if nodeName is null throw bad request
        if (nodeName == null) {
            throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format()).withHttpStatusCode(400);
        }
        // if version is null throw bad request
        if (version == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).withHttpStatusCode(400);
        }
        // if application name is null throw bad request
        if (name == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).withHttpStatusCode(400);
        }

        try {
            TeaPrincipal tprincipal = (TeaPrincipal) principal;
            String username = tprincipal != null ? tprincipal.getName() : "<unknown>";
            if (LOG.isDebugEnabled()) {
                LOG.debug("User [{}] started process starters of Application [{}]", username, name);
            }

            // The appnode from the object key fills the position that startProcessStarters leaves
            // null.
            this.agentConfig.getApplicationProvider().startProcessStartersOfApplication(domainName, appSpaceName, nodeName, name, version, principal);
            if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] started process starters of Application [{}]", username, name);
            }
        } catch (Exception e) {
            String msg  = e.getMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_START_PROCESS_STARTERS.format(), e);
            }
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_START_PROCESS_STARTERS.format(), msg, e);
        }
    }    
    
    @TeaOperation(objectType="application", name="startProcessStartersInst", methodType=MethodType.UPDATE, 
            description = "Start Process Starters of an Application Instance", internal=true)
    @TeaRequires("lifecycle")
    public void startProcessStartersInst (@KeyParam String key,
            @TeaParam(name="appnode", description = "AppNode Name")String nodeName,
            Principal principal) throws TeaException {
        if (LOG.isTraceEnabled()){
            LOG.trace(new StringBuilder("startInst key {").append(key).append("}, appnode {").append(nodeName).append("}").toString());
        }
        
        // key = domainName:appSpaceName:appName:appVersion
        String[] keys = key.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        String name = keys[2];
        String version = keys[3];
        
        // HttpURLConnection.HTTP_BAD_REQUEST is 400, the same status the other instance operations
        // set with a literal.
        if (nodeName == null) {
            throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format())
                                .withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
        }
        
        if (version == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).
                withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
        }
        
        if (name == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).
                withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
        }

        try {
                TeaPrincipal tprincipal = (TeaPrincipal) principal;
                String username = tprincipal != null ? tprincipal.getName() : "<unknown>";

                if (LOG.isDebugEnabled()) {
                     LOG.debug("User [{}] started process starters of Application [{}]", username, name); //$NON-NLS-1$
                }

                // Same provider call as startProcessStartersInstByObjectkey, with the appnode from
                // the parameter and a four-part key.
                agentConfig.getApplicationProvider().startProcessStartersOfApplication(domainName, appSpaceName,
                        nodeName, name, version, principal);

                if (LOG.isInfoEnabled()) {
                    LOG.info("User [{}] started process starters of Application [{}]", username, name); //$NON-NLS-1$
                }
            } catch (Exception e) {
                String msg = e.getMessage();

                if (LOG.isDebugEnabled()) {
                    LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_START_PROCESS_STARTERS.format(), e);
                }
                
                throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_START_PROCESS_STARTERS.format(), msg, e);
        }
    }
    
	@TeaOperation(objectType = "application", name = "startComponent", methodType = MethodType.UPDATE, description = "Start application component", internal=true)
	@TeaRequires("lifecycle")
	public void startComponent(@KeyParam String key,
			@TeaParam(name = "componentName", alias = "componentName", description = "Name of the component") String componentName,
			@TeaParam(name = "appNodeName", alias = "appNodeName", description = "Name of the appnode on which it will be stopped") String appNodeName,
			Principal principal) throws TeaException {

		// Parses "domain:appspace:name-version", splitting at the last hyphen.
		String[] keys = key.split(":");
		String domainName = keys[0];
		String appSpaceName = keys[1];
		String nameAndVersion = keys[2];
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String aName = nameAndVersion.substring(0, lastIndex);
		String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());

		if (appVersion == null) {
			throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format())
					.withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
		}

		if (aName == null) {
			throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format())
					.withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
		}

		try {
			// The appnode name is passed as received, possibly null, and the component name is not
			// checked here; only the named component is targeted, not the whole application.
			agentConfig.getApplicationProvider().startComponent(domainName, appSpaceName, appNodeName, aName,
					appVersion, componentName, principal);

		} catch (Exception e) {
			String msg = e.getMessage();

			if (LOG.isDebugEnabled()) {
				LOG.debug(
						AgentMessageBundle.TEA_BW6_FAILED_TO_START_APPLICATION_COMPONENT.format(componentName), e);
			}

			// The failure message names the component, with the exception's message as detail.
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_START_APPLICATION_COMPONENT.format(componentName), msg, e);
		}
	}
	
	@TeaOperation(objectType = "application", name = "stopComponent", methodType = MethodType.UPDATE, description = "Stop application component", internal=true)
	@TeaRequires("lifecycle")
	public void stopComponent(@KeyParam String key,
			@TeaParam(name = "componentName", alias = "componentName", description = "Name of the component") String componentName,
			@TeaParam(name = "appNodeName", alias = "appNodeName", description = "Name of the appnode on which it will be stopped") String appNodeName,
			Principal principal) throws TeaException {

		String[] keys = key.split(":");
		String domainName = keys[0];
		String appSpaceName = keys[1];
		String nameAndVersion = keys[2];
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String aName = nameAndVersion.substring(0, lastIndex);
		String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());

		if (appVersion == null) {
			throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format())
					.withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
		}

		if (aName == null) {
			throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format())
					.withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
		}

		try {
			// Mirrors startComponent with the stop call; the appnode and component names are
			// passed as received.
			agentConfig.getApplicationProvider().stopComponent(domainName, appSpaceName, appNodeName, aName, appVersion,
					componentName, principal);

		} catch (Exception e) {
			String msg = e.getMessage();

			if (LOG.isDebugEnabled()) {
				LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_STOP_APPLICATION_COMPONENT.format(componentName), e);
			}

			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_STOP_APPLICATION_COMPONENT.format(componentName), msg, e);
		}
	}
    
	@TeaOperation(objectType = "application", name = "getComponents", methodType = MethodType.READ, description = "Get application components along with their details", internal=true)
	@TeaRequires("read")
	public Map<String, Object> getComponents(@KeyParam String key) throws TeaException {

		// key = domainName:appSpaceName:appName-appVersion
		String[] keys = key.split(":");
		String domain = keys[0];
		String appspace = keys[1];
		String nameAndVersion = keys[2];
		int lastIndex = nameAndVersion.lastIndexOf("-");
		String name = nameAndVersion.substring(0, lastIndex);
		String version = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());

		if (version == null) {
			throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format())
					.withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
		}

		if (name == null) {
			throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format())
					.withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
		}

		// The result maps each component name to a list of per-appnode detail maps; it stays empty
		// when no appnode in the appspace is running.
		Map<String, Object> result = new HashMap<String, Object>();
		ApplicationProvider appProvider = agentConfig.getApplicationProvider();
		AppNodeProvider appnodeProvider = agentConfig.getAppNodeProvider();

		AppSpaceQuery aSQ = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domain).withName(appspace).build();
		ArrayList<ApplicationNode> appnodes = (ArrayList<ApplicationNode>) appnodeProvider.getAppNodes(aSQ);

		// An appspace with no appnodes at all is an error, while one whose appnodes are all
		// stopped yields an empty result below.
		if (appnodes.isEmpty()) {
			throw new TeaException("No appnodes in appspace");
		}

		ArrayList<ApplicationNode> runningAppNodes = new ArrayList<ApplicationNode>();
		for (ApplicationNode an : appnodes) {
			// Only appnodes whose runtime status equals Running are asked about components.
			if (an.getRuntimeStatus().equals(AppNodeRuntimeState.AppNodeRuntimeStates.Running))
				runningAppNodes.add(an);
		}

		if (runningAppNodes.isEmpty()) {
			return result;
		}

		// Component lists are keyed by name and version joined with a semicolon, e.g.
		// "orders;1.0".
		String componentKey = new StringBuilder(String.valueOf(name)).append(";").append(version).toString();
		Map<String, Object> componentMap = null;
		Collection<String> components = null;
		Exception lookupError = null;

		// take the component list from the first running appnode that reports any
		for (ApplicationNode an : runningAppNodes) {
			String appNodeName = an.getName();

			try {
				// Each running appnode is asked in turn until one reports a non-empty list; the
				// leading null argument is the same in the detail call below.
				componentMap = appProvider.getComponents(null, domain, appspace, appNodeName, name, version);
				// The entry under the semicolon key is a single string, converted into a
				// collection by ConverterUtil.toStringCollection.
				components = ConverterUtil.toStringCollection((String) componentMap.get(componentKey));
				if (components.isEmpty()) {
					continue;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A failure on one appnode moves on to the next; lookupError keeps the most recent
				// failure for the report below.
				lookupError = e;
				continue;
			}
			break;
		}

		// components is null only when no appnode produced a list at all, e.g. every call threw.
		// If the nodes answered with empty lists, the loop ends holding an empty list and the
		// method returns an empty map.
		if (components == null) {
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPLICATION_COMPONENTS
					.format(name, version, appspace, domain), lookupError == null ? null : lookupError.getMessage(), lookupError);
		}

		try {
			for (String cName : components) {
				ArrayList<Map<String, Object>> componentDetails = new ArrayList<Map<String, Object>>();
				for (ApplicationNode an : runningAppNodes) {
					// Every running appnode is asked about every component, so 3 components on 2
					// running appnodes make 6 detail calls.
					Map<String, Object> cdetail = appProvider.getComponentDetail(null, domain, appspace, an.getName(),
							name, version, cName);

					// Only details whose "status" is "success" are kept, and the status entry is
					// removed before they go into the result; an appnode reporting any other
					// status is simply missing from that component's list.
					if ("success".equals(cdetail.get("status"))) {
						cdetail.remove("status");
						componentDetails.add(cdetail);
					}
				}

				result.put(cName, componentDetails);
			}

		} catch (Exception e) {
			String msg = e.getMessage();

			if (LOG.isDebugEnabled()) {
				LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPLICATION_COMPONENTS.format(name, version,
						appspace, domain), e);

			}

			// An exception in any detail call aborts the whole result rather than skipping that
			// appnode.
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPLICATION_COMPONENTS
					.format(name, version, appspace, domain), msg, e);
		}

		return result;
	}
   
    @TeaOperation(objectType="application", name="stopProcessStarters", methodType=MethodType.UPDATE, 
            description = "Stop Process Starters of an Application", internal=true)
    @TeaRequires("lifecycle")
    public void stopProcessStarters (@KeyParam String key,Principal principal) throws TeaException {
        // key = domainName:appSpaceName:appName-appVersion
        String[] keys = key.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        String nameAndVersion = keys[2];
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String aName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());
        
        if (aName == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format());
        }
        
        try {
                TeaPrincipal tprincipal = (TeaPrincipal) principal;
                String username = tprincipal != null ? tprincipal.getName() : "<unknown>";

                if (LOG.isDebugEnabled()) {
                     LOG.debug("User [{}] stopped process starters of Application [{}]", username, aName); //$NON-NLS-1$
                }

                // null fills the appnode position; the instance variants of this operation pass a
                // node name there.
                agentConfig.getApplicationProvider().stopProcessStartersOfApplication(domainName, appSpaceName,
                        null, aName, appVersion, principal);
                
                if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] stopped process starters of Application [{}]", username, aName); //$NON-NLS-1$
                }
            } catch (Exception e) {
                String msg = e.getMessage();
                
                if (LOG.isDebugEnabled()){
                    LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_STOP_PROCESS_STARTERS.format(), e);
                }

                throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_STOP_PROCESS_STARTERS.format(), msg, e);
            }
        }

    public BWApplications(BWTeaAgentConfig agentConfig,
            TeaAgentServer teaAgent) {
        // Only the configuration is kept; providers are fetched from it on each call.
        this.agentConfig = agentConfig;
    }
    
    @TeaOperation(objectType="application", name="stopProcessStartersInstByObjectKey", methodType=MethodType.UPDATE, 
            description = "Stop Process Starters of an Application Instance", internal=true)
    @TeaRequires("lifecycle")
    public void stopProcessStartersInstByObjectKey (@KeyParam String key, @TeaParam(name="objectKey", description = "Object Key")String objectKey,
            Principal principal) throws TeaException {
        if (LOG.isTraceEnabled()){
            LOG.trace(new StringBuilder("stopProcessStarter key {").append(key).append("}").toString());
        }
        
        // objectKey = domainName:appSpaceName:appName:appVersion:appNodeName
        String[] keys = objectKey.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        String name = keys[2];
        String version = keys[3];
        String nodeName = keys[4];
        
        if (nodeName == null) {
            throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format())
                                .withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
        }
        
        if (version == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).
                withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
        }
        
        if (name == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).
                withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
        }

        try {
                TeaPrincipal tprincipal = (TeaPrincipal) principal;
                String username = tprincipal != null ? tprincipal.getName() : "<unknown>";

                if (LOG.isDebugEnabled()) {
                     LOG.debug("User [{}] stopped process starters of Application [{}]", username, name); //$NON-NLS-1$
                }

                // The appnode from the object key fills the position that stopProcessStarters
                // leaves null.
                agentConfig.getApplicationProvider().stopProcessStartersOfApplication(domainName, appSpaceName,
                        nodeName, name, version, principal);
                
                if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] stopped process starters of Application [{}]", username, name); //$NON-NLS-1$
                }
            } catch (Exception e) {
                String msg = e.getLocalizedMessage();
                
                if (LOG.isDebugEnabled()){
                      LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_STOP_PROCESS_STARTERS.format(), e);
                    }

                throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_STOP_PROCESS_STARTERS.format(), msg, e);
            }
        }
    
    @TeaOperation(objectType="application", name="stopProcessStartersInst", methodType=MethodType.UPDATE, 
            description = "Stop Process Starters of an Application Instance", internal=true)
    @TeaRequires("lifecycle")
    public void stopProcessStartersInst (@KeyParam String key,
            @TeaParam(name="appnode", description = "AppNode Name")String nodeName,
            Principal principal) throws TeaException {
        if (LOG.isTraceEnabled()){
            LOG.trace(new StringBuilder("startInst key {").append(key).append("}, appnode {").append(nodeName).append("}").toString());
        }
        
        // key = domainName:appSpaceName:appName:appVersion
        String[] keys = key.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        String name = keys[2];
        String version = keys[3];
        
        if (nodeName == null) {
            throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format())
                                .withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
        }
        
        if (version == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format()).
                withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
        }
        
        if (name == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format()).
                withHttpStatusCode(HttpURLConnection.HTTP_BAD_REQUEST);
        }

        try {
                TeaPrincipal tprincipal = (TeaPrincipal) principal;
                String username = tprincipal != null ? tprincipal.getName() : "<unknown>";

                if (LOG.isDebugEnabled()) {
                     LOG.debug("User [{}] stopped process starters of Application [{}]", username, name); //$NON-NLS-1$
                }

                // Same provider call as stopProcessStartersInstByObjectKey, with the appnode from
                // the parameter and a four-part key.
                agentConfig.getApplicationProvider().stopProcessStartersOfApplication(domainName, appSpaceName,
                        nodeName, name, version, principal);
                
                if (LOG.isInfoEnabled()) {
                LOG.info("User [{}] stopped process starters of Application [{}]", username, name); //$NON-NLS-1$
                }
            } catch (Exception e) {
                String msg = e.getLocalizedMessage();
                
                if (LOG.isDebugEnabled()){
                    LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_STOP_PROCESS_STARTERS.format(), e);
                }

                throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_STOP_PROCESS_STARTERS.format(), msg, e);
            }
        }
    
    @TeaOperation(objectType="applications", name="getApplicationNames", methodType=MethodType.READ, description="Get deployed Applications of a domain with the path and name of an archive",
        internal=true, developerNotes="objectKey=domain")
    @TeaRequires("read")
    public AgentObjectIdentifier[] getApplicationNames (@KeyParam String key,
            @TeaParam(name="earPath", description = "Path of an ear file", defaultValue="AGENT_DEFAULT_VALUE")
                String earFilePath,
            @TeaParam(name="earFileName", description = "Name of an ear file", defaultValue="AGENT_DEFAULT_VALUE")
                String earFileName) throws TeaException {
        if (LOG.isTraceEnabled()){
            LOG.trace(new StringBuilder("getApplicationNames key {").append(key).append("}").toString());
        }
        
        // key should be just the domain
        String[] keys = key.split(":");
        // Only the first part is used as the domain, so any further parts in the key are ignored.
        String domainName = keys[0];
        // The ear path is optional and becomes null when the caller did not supply it.
        if ("AGENT_DEFAULT_VALUE".equals(earFilePath)) {
            earFilePath = null;
        }
        // The ear file name is required; when it was not supplied the request is refused before
        // any lookup.
        if ("AGENT_DEFAULT_VALUE".equals(earFileName)) {
            throw new TeaException("Invalid argument for earFileName parameter");
        }
        
        AgentObjectIdentifier[] records = null;

        // Domain, ear path and ear file name select the applications deployed from that archive,
        // with withConfiguration(false) set on the query.
        ApplicationQuery aquery = ApplicationQuery.ApplicationQueryBuilder.newQuery()
                .withDomainName(domainName)
                .withEarFilePath(earFilePath)
                .withEarFileName(earFileName)
                .withConfiguration(false)
                .build();
        
        try {
            Collection<Application> apps = agentConfig.getApplicationProvider().getApplications(aquery);
            // The array is sized to the application count up front and filled in the collection's
            // iteration order.
            records = new AgentObjectIdentifier[apps.size()];
            int i = 0;
            for (Application app : apps) {
                AppShortRecord record = new AppShortRecord();
                record.setName(app.getName());
                record.setVersion(app.getVersion());
                record.setAppspace(app.getAppSpaceName());
                // The short record's object key uses the domain from the request key, while the
                // identifier key below uses the domain reported by the application; both use the
                // hyphenated "name-version" form.
                record.setObjectKey(new StringBuilder(String.valueOf(domainName)).append(":").append(app.getAppSpaceName()).append(":")
                        .append(app.getName()).append("-").append(app.getVersion()).toString());
                records[i] = new AgentObjectIdentifier();
                records[i].setName(app.getName());
                records[i].setKey(new StringBuilder(String.valueOf(app.getDomainName())).append(":").append(app.getAppSpaceName()).append(":")
                        .append(app.getName()).append("-").append(app.getVersion()).toString());
                records[i].setType("application");
                // The short record rides along as the identifier's config payload.
                records[i].setConfig(record);
                i++;
            }
        } catch (Exception e) {
            throw new TeaException("Failed to read applications", e.getMessage(),e);
        }
        
        AppShortRecord record = new AppShortRecord();
        
        record.setSortBy(BWTeaUtil.SortBy.appSpaceName.name());
        record.setSortOrder(BWTeaUtil.SortOrder.ascending.name());
        
        return records;
    }


    @TeaOperation(objectType = "applications", name = "getApplicationNamesOfAppSpace", methodType = MethodType.READ,
        description = "Get deployed Application names of an appspace", internal = true, developerNotes = "objectKey=domain")
    @TeaRequires("read")
    public List<AppShortRecord> getApplicationNamesOfAppSpace(@KeyParam String key, @TeaParam(name = "appspace",
        description = "Name of the AppSpace", defaultValue = "AGENT_DEFAULT_VALUE") String appspace, @TeaParam(name = "sortBy",
        description = "name|appSpaceName|none", defaultValue = "none") String sortBy) throws TeaException {

        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("getApplicationNamesOfAppSpace key {").append(key).append("}").toString());
        }

        String[] keys = key.split(":");

        String domainName = keys[0];

        // The appspace is required; the default marker means the caller omitted it.
        if ("AGENT_DEFAULT_VALUE".equals(appspace)) {
            throw new TeaException("Invalid argument for appspace parameter");
        }

        List<AppShortRecord> records = new ArrayList<AppShortRecord>();
        // Scoped to one appspace of the domain, with withConfiguration(false) as in
        // getApplicationNames.
        ApplicationQuery aquery = ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(domainName).withAppSpaceName(appspace).withConfiguration(false).build();
        try {
            for (Application app : agentConfig.getApplicationProvider().getApplications(aquery)) {
                AppShortRecord record = new AppShortRecord();
                record.setName(app.getName());
                record.setVersion(app.getVersion());
                record.setAppspace(app.getAppSpaceName());
                // The object key here uses colons throughout, e.g. "d1:s1:orders:1.0", not the
                // hyphenated name-version form.
                record.setObjectKey(new StringBuilder(domainName).append(":")
                    .append(app.getAppSpaceName()).append(":").append(app.getName())
                    .append(":").append(app.getVersion()).toString());
                records.add(record);
            }
        } catch (Exception e) {
            throw new TeaException("Failed to read applications", e.getMessage(), e);
        }

        // sort the records
        AppShortRecord record = new AppShortRecord();
        // sortBy is passed as received, while the order is always ascending; an AppShortRecord
        // carrying both acts as the Comparator.
        record.setSortBy(sortBy);
        record.setSortOrder(BWTeaUtil.SortOrder.ascending.name());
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


            // The key is "domain" or "domain:appspace"; the appspace is taken only when there are
            // exactly two parts.
            String[] keys = key.split(":");
            String domainName = keys[0];
            String appSpaceName = keys.length == 2 ? keys[1] : null;

        // A name filter without '*' is wrapped in wildcards: "ord" becomes "*ord*", while "ord*"
        // is passed as written.
        String filter = "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null : nameFilter;
        if (filter != null && filter.indexOf('*') == -1) {
            filter = "*" + filter + "*";
        }

        //get Appnodes in domain and put in a map
        Map<String,Collection<String>> appNodesMap=new HashMap<String, Collection<String>>();
        try {
            // All appnodes of the domain are fetched once and grouped by appspace name, e.g.
            // {"s1": ["n1", "n2"]}, so each application record can report its appspace's node
            // count without another provider call.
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
            // A failure listing appnodes aborts the call before any application is read.
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPNODES.format(), msg, e);
        }

        // The application query honours showStatus and the name filter and sets
        // withContent(false).
        Collection<Application> apps = agentConfig.getApplicationProvider().getApplications(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
            .withStatus(showStatus).withDomainName(domainName).withContent(false).withName(appSpaceName)
            .withAppsFilter(filter).build());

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
            // The profile name is passed through AdminUtil.removeUUID before display; configFile
            // is where "_" plus a UUID is appended to uploaded profile names.
            record.setProfileName(AdminUtil.removeUUID(app.getProfileName()));
            record.setDocURL(app.getDocURL());

            // The record's object key uses colons throughout, while the identifier key below uses
            // the hyphenated "name-version" third part.
            record.setObjectKey(new StringBuilder(domainName).append(":")
                .append(spaceName).append(":").append(app.getName())
                .append(":").append(app.getVersion()).toString());

            records[i] = new AgentObjectIdentifier();
            records[i].setName(app.getName());
            records[i].setKey(new StringBuilder(String.valueOf(app.getDomainName())).append(":").append(spaceName).append(":").append(app.getName()).append("-").append(app.getVersion()).toString());
            records[i].setType("application");
            // Without a status lookup the status reads "checking".
            if (showStatus) {
                record.setStatus(app.getStatus());
            } else {
                record.setStatus("checking");
            }

            int appNodesOfAppSpace=0;
            if (appNodesMap.get(app.getAppSpaceName())!=null){
                // An appspace with no appnodes leaves the count at 0; with three appnodes both the
                // appnode sum and the minimum instance field read "3".
                appNodesOfAppSpace=appNodesMap.get(app.getAppSpaceName()).size();

            }
            // set app node sum
            record.setAppNodeSum(String.valueOf(appNodesOfAppSpace));

            // set mininst value to appnodessum
            record.setMinInst(String.valueOf(appNodesOfAppSpace));

            Collection<AppInstance> instances = app.getAppInstances();
            record.setTotalInst(String.valueOf(instances.size()));

            // Only instances whose status equals the name of the Running state count: with three
            // instances of which two are Running, TotalInst is "3" and RunningInst "2".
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

        // Parses "domain:appspace:name-version", splitting at the last hyphen.
        String[] keys = key.split(":");

        String domainName = keys[0];
        String appSpaceName = keys[1];
        String nameAndVersion = keys[2];

        int lastIndex = nameAndVersion.lastIndexOf("-");
        String name = nameAndVersion.substring(0, lastIndex);
        String version = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());

        // getAppRecord builds full records for every version of the named application with status
        // lookup, and throws when there are none.
        List<AppRecord> records = getAppRecord(domainName, appSpaceName, name, true);
        AppRecord application = null;
        // The loop does not stop at a match, so if several records share the version the last one
        // is returned.
        for (AppRecord record : records) {
            if (record.getVersion().equals(version)) {
                application = record;
            }
        }
        // A name that exists only in other versions ends here with APPLICATION_NOT_FOUND.
        if (application == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NOT_FOUND.format(name, domainName, appSpaceName,
                version));
        }

        // The profile name goes through AdminUtil.removeUUID before returning; populateRecord
        // stores it as the application reports it.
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

        // The key is "domain:appspace"; both parts are required.
        String[] keys = key.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];

        // Same wildcard wrapping as getApplications: "n1" becomes "*n1*".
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

            // For any appnode not Running, the last detail line becomes the error, e.g. details
            // ["a", "b"] give "b"; null details leave the error unset.
            if (!state.equals(AppNodeRuntimeState.AppNodeRuntimeStates.Running)) {
                String[] details = state.getDetails();
                if (details != null) {
                    record.setError(details[details.length - 1]);
                }
            }
            record.setAgent(node.getAgentName());
            // Uptime is stored as a decimal string.
            record.setUpTime(String.valueOf(state.getUptime()));
            records[i] = new AgentObjectIdentifier();
            records[i].setName(node.getName());
            records[i].setDescription(node.getDescription());
            // The identifier key is "domain:appspace:appnode" using the node's own domain, and its
            // type is "appnode" rather than "application".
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

        // Parses "domain:appspace:name-version", splitting at the last hyphen.
        String[] keys = key.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        String nameAndVersion = keys[2];

        int lastIndex = nameAndVersion.lastIndexOf("-");
        String appName = nameAndVersion.substring(0, lastIndex);
        String version = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());

        // Unlike getApplications, this filter is not wrapped in wildcards; it is matched
        // case-insensitively as a substring of the appnode name, so "DE" matches "node1". A null
        // filter, as passed by showAppInsts, keeps every instance.
        String filter = "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null : nameFilter;

        AgentObjectIdentifier[] records = null;

            // All applications of the appspace are fetched and the requested name and version are
            // found in memory.
            Collection<Application> apps = agentConfig.getApplicationProvider().getApplications(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
                .withStatus(showStatus).withDomainName(domainName).withName(appSpaceName).build());

            int i = 0;
            for (Application app : apps) {
                if (app.getName().equals(appName) && app.getVersion().equals(version)) {
                    // The array is sized to all instances first; slots left unused by the filter
                    // are trimmed by copyOf below.
                    records = new AgentObjectIdentifier[app.getAppInstances().size()];
                    for (AppInstance instance : app.getAppInstances()) {
                        String nodeName = instance.getAppNodeName();
                        // The filter is applied to appnode names, not to the application name.
                        if (filter == null || nodeName.toLowerCase().contains(filter.toLowerCase())) {

                            AppInst record = new AppInst();
                            record.setName(appName);
                            record.setAppNode(nodeName);
                            record.setStatus(instance.getStatus());
                            record.setDocURL(instance.getDocURL());
                            // An instance without its own profile shows the application's profile
                            // name; both pass through AdminUtil.removeUUID.
                            if (instance.getProfileName() == null) {
                                record.setProfileName(AdminUtil.removeUUID(app.getProfileName()));
                            } else {
                                record.setProfileName(AdminUtil.removeUUID(instance.getProfileName()));
                            }

                            record.setDeploymentState(instance.getDeploymentStatus());
                            record.setConfigState(instance.getConfigState());
                            record.setError(instance.getRuntimeStatusDetail());
                            record.setDeploymentStatusDetail(instance.getDeploymentStatusDetail());

                            // The object key is "domain:appspace:name:version:appnode", the form
                            // that startInstByObjectKey and the other object-key operations split.
                            record.setObjectKey(new StringBuilder(domainName).append(":")
                                .append(app.getAppSpaceName()).append(":").append(app.getName())
                                .append(":").append(app.getVersion())
                                .append(":").append(nodeName).toString());

                            records[i] = new AgentObjectIdentifier();
                            records[i].setName(nodeName);
                            // Each identifier is keyed "domain:appspace:appnode" and typed
                            // "appnode".
                            records[i].setKey(new StringBuilder(domainName).append(":")
                                .append(app.getAppSpaceName()).append(":").append(nodeName).toString());
                            records[i].setType("appnode");
                            records[i].setConfig(record);
                            i++;
                        }
                    }
                    // With four instances and one passing the filter, the array shrinks to length
                    // 1. When no application matches, records stays null and null is returned.
                    records = Arrays.copyOf(records, i);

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

        // The object key is "domain:appspace:name:version:appnode"; the version part is not read
        // and the appnode comes from keys[4].
        String[] keys = objectKey.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        String appName = keys[2];
        String nodeName = keys[4];

        AppInst record = new AppInst();

            // Status lookup is always requested here, regardless of any caller setting.
            Collection<Application> apps = agentConfig.getApplicationProvider().getApplications(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
                .withStatus(true).withDomainName(domainName).withName(appSpaceName).build());

            for (Application app : apps) {
                // Matching uses the application name only; when several versions have an instance
                // on the same appnode, each match overwrites the record, so it ends with the last
                // one visited.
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

        // When nothing matches, an empty AppInst is returned rather than an error.
        return record;
    }

    @TeaOperation(objectType = "application", name = "getAppMetrics",
            methodType = MethodType.READ,
            description = "Get the metrics of an Application",
            internal = true)
    @TeaRequires("read")
    public Map<String, AppMetrics> getAppMetrics(@KeyParam String key) throws TeaException {
        // Parses "domain:appspace:name-version", splitting at the last hyphen.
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
            // null fills the appnode position, so the provider is asked without naming an appnode.
            metrics = agentConfig.getApplicationProvider().getAppExecutionMetrics(domainName, appSpaceName, null, aName, appVersion);
        } catch (Exception e) {
            final String msg = e.getMessage();
            // Logged at error level without a guard before rethrowing.
            LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPLICATION_METRICS.format(), e);
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPLICATION_METRICS.format(), msg, e);
        }

        for (final Iterator<Map<String, Object>> iter = metrics.iterator(); iter.hasNext(); ) {
            final Map<String, Object> infoMap = iter.next();
            // Each provider entry describes one appnode, whose name becomes the result key; a
            // later entry with the same name replaces an earlier one.
            String appnode = (String) infoMap.get("appnode");

            long appCreated = 0;
            // A missing counter defaults to 0, and a present one may be any Number, e.g. an
            // Integer 5 becomes 5L.
            if (infoMap.get("created") != null) {
                appCreated = ((Number) infoMap.get("created")).longValue();
            }
            long appRunning = 0;
            // The provider's "active" counter is stored as the running count.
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
        // Every throwable raised in the body goes through rethrow$, which throws it again
        // unchanged, so callers see the same exception that occurred here.
        try {
            final String[] keys = key.split(":");
            // The key must have exactly five parts, e.g. "d1:s1:orders:1.0:main.Process", with the
            // version as its own part; any other count is HTTP 400.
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
                // The category is given through BWTeaUtil.AppCategory.apps.name().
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

            // The diagram is read from the ear file the application came from, found by file name
            // and path.
            final EarFile earFile = getEarFile(domainName, app.getEarFileName(), app.getEarFilePath());
            BWProcess rp = null;
            for (final BWProcess p : earFile.getProcesses()) {
                // Process names must match exactly; the first match is used.
                if (processName.equals(p.getName())) {
                    rp = p;
                    break;
                }
            }

            // A process missing from the ear file is HTTP 404.
            if (rp == null) {
                throw new TeaException("Process not found").withHttpStatusCode(404);
            }

            Path diag = null;
            try {
                // A new temporary directory with the prefix "diagrams" is created on every call.
                diag = Files.createTempDirectory("diagrams");
            } catch (IOException e) {
                throw new TeaException("Failed to create a temp dir", e.getMessage(), e);
            }

            // The file is named after the process with "_diagram" appended, e.g.
            // "main.Process_diagram".
            final String fileName = rp.getName() + "_" + "diagram";
            // try-with-resources closes the stream even when the write fails, and such a failure
            // is reported as HTTP 404.
            try (FileOutputStream stream = new FileOutputStream(diag.resolve(fileName).toFile())) {
                stream.write(rp.getDiagram());
            } catch (Exception e) {
                final String msg = e.getLocalizedMessage();
                if (LOG.isDebugEnabled()) {
                    LOG.debug("File not found or could not be read", e);
                }
                throw new TeaException("File not found or could not be read", msg, e)
                        .withHttpStatusCode(404);
            }
            // The returned data source wraps the file written above.
            final FileDataSource fds = new CloseableFileDataSource(diag.resolve(fileName).toFile());
            return fds;
        } catch (Throwable undeclared) {
            // rethrow$ is declared to return a RuntimeException, so "throw" here ends the path
            // without a return statement.
            throw rethrow$(undeclared);
        }
    }

    @TeaOperation(objectType = "application", name = "viewDiagram",
            description = "View Diagram of process",
            methodType = MethodType.READ,
            internal = true)
    @TeaRequires("full_control")
    public String viewDiagram(@KeyParam String key) throws TeaException {

        // Same five-part key as downloadDiagram, checked the same way, but without its outer
        // catch.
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

        // The ear file is found the same way as in downloadDiagram.
        final EarFile earFile = getEarFile(domainName, app.getEarFileName(), app.getEarFilePath());
        BWProcess rp = null;
        for (final BWProcess p : earFile.getProcesses()) {
            if (processName.equals(p.getName())) {
                rp = p;
                break;
            }
        }

        String diagramString = null;
        // The String(byte[]) constructor decodes with the platform default charset, whereas
        // populateRecord decodes diagrams as UTF-8. When the process or its diagram is absent,
        // null is returned instead of an error.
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

        // An empty or null agent name becomes null.
        String agName = (!("".equals(agentName)) && agentName != null) ? agentName : null;
        String[] keys = key.split(":");
        // The key must have exactly four parts, "domain:appspace:name:version"; any other count is
        // HTTP 400.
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

                // The first query scopes by domain, agent, appspace, and the application name as
                // apps filter.
                final AppSpaceQuery asquery = AppSpaceQuery.AppSpaceQueryBuilder.
                        newQuery().
                        withDomainName(dom).
                        withAgentName(agName).
                        withName(appSpaceName).
                        withAppsFilter(name).
                        build();

                final Collection<Application> applications = applicationProvider.getApplications(asquery);
                // When no application matches, the call fails before anything is restored.
                if (applications.isEmpty()) {
                    throw new TeaException("Application mismatch");
                }

                // The same query object is then changed in place for the appspace lookup, clearing
                // filter and agent, so these two calls must stay after the application lookup that
                // relies on them.
                asquery.setFilter(null);
                asquery.setAgentName(null);

                final AppSpaceProvider appSpaceProvider = agentConfig.getAppSpaceProvider();
                final Collection<AppSpace> appspaces = appSpaceProvider.getAppSpaces(asquery);
                // Exactly one appspace must match; more or none stops the call before any restore.
                if (appspaces.size() > 1) {
                    throw new TeaException(AgentMessageBundle.APPSPACE_NOT_UNIQUE.format());
                } else if (appspaces.size() == 0) {
                    throw new TeaException(AgentMessageBundle.APPSPACE_NOT_FOUND.format());
                }
                final AppSpace appSpace = appspaces.iterator().next();

                final Collection<AppSpaceConfig> appspaceconfigs = appSpace.getAppspaceConfigs();

                // For each application of the requested version, every appspace config is handled
                // in turn: restore first, then restoreAppInst, both with that config's agent name.
                for (Application a : applications) {
                    if (version == null || a.getVersion().equals(version)) {
                        for (AppSpaceConfig asc : appspaceconfigs) {
                            try {
                                applicationProvider.restore(a, appSpace, asc.getAgentName());
                                applicationProvider.restoreAppInst(a, asc.getAgentName());
                            } catch (Exception ex) {
                                final String msg = ex.getLocalizedMessage();
                                if (LOG.isDebugEnabled()) {
                                    LOG.debug(msg, ex);
                                }
                                // The first failure stops both loops; restores already done stay
                                // done.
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

        // The key must have exactly three parts, "domain:appspace:name-version"; any other count
        // is HTTP 400.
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

        // A lookup that returns no application is HTTP 404.
        if (application == null) {
            throw new TeaException(AgentMessageBundle.APPLICATION_NOT_FOUND.format()).withHttpStatusCode(404);
        }
        Collection<Property> properties = null;

        // A non-blank appnode exports that instance's profile; otherwise the application-level
        // profile is exported.
        if (appnode != null && !"".equals(appnode)) {
            AppInstance inst = null;
            for (AppInstance instance : application.getAppInstances()) {
                if (appnode.equals(instance.getAppNodeName())) {
                    inst = instance;
                    break;
                }
            }
            // An appnode without an instance of this application is HTTP 404.
            if (inst == null) {
                throw new TeaException(AgentMessageBundle.TEA_BW6_APPLICATION_INSTANCE_NOT_FOUND.format()).withHttpStatusCode(404);
            }
            properties = inst.getProfileContent();

            // An instance with empty profile content falls back to the application's content.
            if (properties.isEmpty()) {
                properties = application.getProfileContent();
            }
            Path profile = null;
            try {
                // A new temporary directory is created on every call.
                profile = Files.createTempDirectory("appInstProfiles");
            } catch (IOException e) {
                throw new TeaException("Failed to create a temp dir", e.getMessage(), e);
            }

            // The file name starts as "appnode_application", e.g. "n1_orders".
            exportedFileName = inst.getAppNodeName() + "_" + appName;

            // The instance's profile name, after AdminUtil.removeUUID, contributes its last path
            // segment, split at backslashes on Windows and slashes elsewhere: ".../prod.substvar"
            // yields "n1_orders_prod.substvar". Without a profile name the file becomes
            // "n1_orders.substvar".
            if (inst.getProfileName() != null) {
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
                exportedFileName += ".substvar";
            }
            try {
                // The properties are written as a substvar file by FileUtils.createSvarFile;
                // failures are reported as instance configuration failures.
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

            // Application branch: the same steps with the application's own profile, naming the
            // file after the application alone.
            properties = application.getProfileContent();
            Path profile = null;

            try {
                profile = Files.createTempDirectory("appprofiles");
            } catch (IOException e) {
                throw new TeaException("Failed to create a temp dir", e.getMessage(), e);
            }

            // The name becomes e.g. "orders_prod.substvar", or "orders.substvar" without a profile
            // name.
            exportedFileName = application.getName();

            if (application.getProfileName() != null) {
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

    @TeaOperation(objectType = "application", name = "getConfigGeneral", methodType = MethodType.READ, description = "Get Application or AppInstance Configuration", internal = true)
    @TeaRequires("read")
    public AppInstanceConfig getConfigGeneral(
            @KeyParam String key,
            @TeaParam(name = "appnode", description = "appnode name") String appnode,
            @TeaParam(name = "nameFilter", description = "filter by property name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter)
            throws TeaException {

        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("getApplication key {").append(key).append("}").toString());
        }
        String keys[] = key.split(":");
        String domainName = keys[0];
        String spaceName = keys[1];
        String nameAndVersion = keys[2];
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String name = nameAndVersion.substring(0, lastIndex);
        String version = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());
        String filter = "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null : nameFilter;
        List<com.tibco.bw.tea.dtos.Property> properties = new ArrayList<com.tibco.bw.tea.dtos.Property>();
        try {
            // Looks up the application by name, version, category, appspace and domain; only the
            // application-level profile content is listed.
            Application app = agentConfig.getApplicationProvider().getApplication(
                    ApplicationQuery.ApplicationQueryBuilder.newQuery().withName(name).withVersion(version)
                            .withCategory(BWTeaUtil.AppCategory.apps.name()).withAppSpaceName(spaceName)
                            .withDomainName(domainName).build());
            com.tibco.bw.tea.dtos.Property record;
            for (Property prop : app.getProfileContent()) {
                String pn = prop.getName();
                // Names starting with "BW." or containing "//BW.", and private properties, are
                // left out.
                if (pn.startsWith("BW.") || pn.contains("//BW.") || "private".equals(prop.getVisibility())){
                    continue;
                }
                // The filter is a case-sensitive substring test on the name before its slashes are
                // collapsed.
                if (filter != null && !pn.contains(filter)) {
                    continue;
                }
                // Doubled slashes are collapsed until none remain, so "a////b" ends as "a/b".
                while (pn.indexOf("//") > -1) {
                    pn = pn.replaceAll("//", "/");
                }
                record = new com.tibco.bw.tea.dtos.Property();
                record.setPath(pn);

                String t = prop.getType();
                String[] ts = t.split("/");
                t = ts[ts.length - 1];
                ts = t.split("\\}");
                t = ts[ts.length - 1];
                record.setType(t);

                record.setPublicAccess(!"private".equals(prop.getVisibility()));
                // A null value is shown as an empty string.
                record.setValue(prop.getValue() == null ? "" : prop.getValue().toString());
                /* Update Port Properties */
                Collection tags = prop.getTags();
                if (tags != null) {
                    // Properties tagged "network-port" get the range 0 to 65535.
                    if (tags.contains("network-port")) {
                        record.setMinPort(0);
                        record.setMaxPort(65535);
                    }
                }
                properties.add(record);
            }

        }
        catch (Exception e) {
            // Any failure, including a missing application, ends as a configuration failure logged
            // at error level.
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
            // withConfiguration(true) is set on this lookup, unlike in getConfigGeneral.
            Application app = agentConfig.getApplicationProvider().getApplication(
                    ApplicationQuery.ApplicationQueryBuilder.newQuery().withName(name).withVersion(version)
                            .withCategory(BWTeaUtil.AppCategory.apps.name()).withAppSpaceName(spaceName)
                            .withDomainName(domainName).withConfiguration(true).build());
            // This 404 is thrown inside the try, so the catch below wraps it in the instance
            // configuration failure.
            if (app == null) {
            	throw new TeaException(AgentMessageBundle.APPLICATION_NOT_FOUND.format()).withHttpStatusCode(404);
            }
            Collection<AppInstance> instances  = app.getAppInstances(); 
            AppInstanceConfig config = new AppInstanceConfig();
            // With an appnode, that instance's profile is used; without one, the application's.
            if(appnode != null && !"".equals(appnode)) {
            	AppInstance inst = null;
            	for (AppInstance appInst : instances) {
            		if(appnode.equals(appInst.getAppNodeName())) {
            			inst = appInst;
            			break;
            		}
            	}
            	// A missing instance is likewise wrapped by the catch below.
            	if(inst == null) {
            		throw new TeaException(AgentMessageBundle.TEA_BW6_APPLICATION_INSTANCE_NOT_FOUND.format());
            	}
            	
            	config.setName(appnode);
            	// The profile name is returned as stored, without AdminUtil.removeUUID.
            	config.setProfileName(inst.getProfileName());
            	// If filtering leaves no instance properties, the application's properties under
            	// the same filter are returned instead, so an instance list is empty only when the
            	// application list is too.
            	if(getProperties(inst.getProfileContent(), filter).isEmpty()) {
            		config.setProperties(getProperties(app.getProfileContent(), filter));
            		return config;
            	}
            	config.setProperties(getProperties(inst.getProfileContent(), filter));
            	return config;
            }
            // Without an appnode, the application's properties are filtered by getProperties.
            config.setProperties(getProperties(app.getProfileContent(), filter));
            return config;

        }
        catch (Exception e) {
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
        // Empty parts are rejected with HTTP 400 in the order domain, appspace, version, name.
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
        String pageThreshold = new StringBuilder("bw.application.job.pageThreshold.").append(name).append(".")
                .append(version).toString();
        // For name "orders" and version "1.0" the names are
        // "bw.application.job.flowlimit.orders.1.0", "bw.application.job.pageThreshold.orders.1.0"
        // and the entry key "orders.1.0".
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
            // The application-level entry is always present, even when no property sets it, with
            // source "appspace".
            record.setSource("appspace");
            configPropertyMap.put(appNameAndVersion, record);
            // Iterate through the appspace properties and consruct
            // configPropertyMap with component key and it's respective
            // properties.
            for (ConfigRecord appspaceConfigProp : appspaceUserDefinedProperties.get(spaceName)) {
                // Application-level values are parsed with Integer.parseInt; a non-numeric one
                // throws NumberFormatException, which the catch below reports as a configuration
                // failure.
                if (flowLimitProp.equals(appspaceConfigProp.getName())
                        || pageThreshold.equals(appspaceConfigProp.getName())) {
                    record = configPropertyMap.get(appNameAndVersion);
                    if (flowLimitProp.equals(appspaceConfigProp.getName())) {
                        record.setFlowlimit(Integer.parseInt(appspaceConfigProp.getValue()));
                    }
                    else {
                        record.setPageThreshold(Integer.parseInt(appspaceConfigProp.getValue()));
                    }
                    configPropertyMap.put(appNameAndVersion, record);
                    continue;
                }
                // Every property not at application level is compared with each component's names,
                // e.g. "bw.application.job.flowlimit.orders.1.0.C1" for component "C1", stored
                // under "orders.1.0.C1".
                for (BWComponent component : components) {
                    String componentFlowLimit = new StringBuilder(flowLimitProp).append(".")
                            .append(component.getName()).toString();
                    String componentPageThreshold = new StringBuilder(pageThreshold).append(".")
                            .append(component.getName()).toString();
                    String componentName = new StringBuilder(name).append(".").append(version).append(".")
                            .append(component.getName()).toString();
                    ConfigRecord componentConfig = configPropertyMap.get(componentName);
                    // A component's entry is created as soon as the loop reaches it, so components
                    // with no matching property still appear with only their source set.
                    if (componentConfig == null) {
                        componentConfig = new ConfigRecord();
                        componentConfig.setSource("appspace");
                        configPropertyMap.put(componentName, componentConfig);
                    }
                    if (componentFlowLimit.equals(appspaceConfigProp.getName())
                            || componentPageThreshold.equals(appspaceConfigProp.getName())) {
                        if (componentFlowLimit.equals(appspaceConfigProp.getName())) {
                            // Component values go through BWTeaUtil.getSafeIntValueFromString
                            // instead of Integer.parseInt.
                            componentConfig.setFlowlimit(BWTeaUtil.getSafeIntValueFromString(appspaceConfigProp
                                    .getValue()));
                        }
                        else {
                            componentConfig.setPageThreshold(BWTeaUtil.getSafeIntValueFromString(appspaceConfigProp
                                    .getValue()));
                        }
                        configPropertyMap.put(componentName, componentConfig);
                        // The loop stops at the first component whose name matches; components
                        // after it are not visited for this property.
                        break;
                    }
                }
            }
        }
        catch (Exception e) {
            String msg = e.getMessage();
            LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPLICATION_CONFIGURATION.format(), e);
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPLICATION_CONFIGURATION.format(), msg, e);
        }

        List<ConfigRecord> result = new ArrayList<ConfigRecord>();
        // Iterate through the configPropertyMap populated and build the result.
        for (Map.Entry<String, ConfigRecord> entry : configPropertyMap.entrySet()) {
            ConfigRecord cr = entry.getValue();
            String propName = entry.getKey();

            cr.setName(entry.getKey());
            if (propName.equals(appNameAndVersion)) {
                // The application entry goes first; the rest follow HashMap iteration order, which
                // is unspecified.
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
            // null fills the appnode position, so the provider is asked without naming an appnode.
            activityStats = agentConfig.getApplicationProvider().getActivityInstrumentationStatistics(domainName,
                    appSpaceName, null, appName, appVersion, processName);
        }
        catch (Exception e) {
            String msg = e.getMessage();
            LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_ACTIVITY_STATS.format(), e);
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_ACTIVITY_STATS.format(), msg, e);
        }
        Iterator<Map<String, Object>> iter = activityStats.iterator();
        while(iter.hasNext()){
            Map<String, Object> statMap = iter.next();
            String appnode  = (String)statMap.get("appnode");
            List<ActivityInfo> infoList = new ArrayList<ActivityInfo>();
            Map tMap;
            // Each appnode's entry must carry an "activityinfo" map; if one lacks it, the whole
            // call fails even when other appnodes answered.
            Map<String, Object> activityInfoMap = (HashMap<String, Object> ) statMap.get("activityinfo");
            if (activityInfoMap == null) {
                LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_ACTIVITY_STATS.format(),
                        "Did not get activity stats Info from appnode");
                throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_ACTIVITY_STATS.format(),
                        "Did not get activity stats Info from appnode");
            }
            for (Object obj : activityInfoMap.values()) {
                // Values that are not maps are skipped.
                if (obj instanceof Map) {
                    tMap = (Map) obj;
                    ActivityInfo activityInfo = new ActivityInfo();
                    activityInfo.setActivityName((String) tMap.get("activityName"));
                    activityInfo.setProcessName((String) tMap.get("processName"));
                    activityInfo.setModuleName((String) tMap.get("appName"));
                    // Each numeric field must be present; a missing one yields null, and calling
                    // longValue on it throws NullPointerException, which is not caught here.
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
            // One list per appnode; a repeated appnode name replaces the earlier list.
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
            // null fills the appnode position, as for activity statistics.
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
            // As with activity statistics, a missing "processinfo" map on any appnode aborts the
            // whole call.
            Map<String, Object> pInfoMap = (HashMap<String, Object> ) statMap.get("processinfo");
            if (pInfoMap == null) {
                LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_STATS.format(),
                        "Did not get process stats Info from appnode");
                throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_STATS.format(),
                        "Did not get process stats Info from appnode");
            }
            for (Object obj : pInfoMap.values()) {
                if (obj instanceof Map) {
                    tMap = (Map) obj;
                    ProcessInfo processInfo = new ProcessInfo();
                    processInfo.setProcessName((String) tMap.get("processName"));
                    processInfo.setAppName((String) tMap.get("appName"));
                    // Every numeric field, including the two averages, must be present, or
                    // longValue on null throws NullPointerException.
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
            // A repeated appnode name replaces the earlier list.
            processInfoMap.put(appnode, pInfoList);
        }

        return processInfoMap;
    }
    
    @TeaOperation(objectType = "application", name = "getApplicationStatsEnablements", methodType = MethodType.READ, description = "Get the enablement of Statistics Collection for Application", internal = true)
    @TeaRequires("read")
    public Map<String, Object> getApplicationStatsEnablements(@KeyParam String key)
            throws TeaException
    {
    
        String keys[] = key.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        String nameAndVersion = keys[2];
        
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String appName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());
        
        Map<String, Object> statsMap = new HashMap<String, Object>();
        
        Collection<Map<String, Object>> stats = null;
        ApplicationProvider provider = agentConfig.getApplicationProvider();
        try {
            // null fills the appnode position.
            stats = provider.getApplicationStatsEnablements(domainName, appSpaceName, null, appName, appVersion);
        } catch (Exception e) {
        	String msg = e.getLocalizedMessage();
        	LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_STATS_COLLECTION_ENABLEMENT.format(), e);
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_STATS_COLLECTION_ENABLEMENT.format(), msg, e);
        }
        
        Iterator<Map<String, Object>> iter = stats.iterator();
        Collection<Map<String, Object>> nList = new ArrayList<Map<String, Object>>();

        while(iter.hasNext()) {  //This loop is to handle N number of App nodes
            Map<String, Object> tMap = iter.next();
            String appNode = (String)tMap.get("appnode");
            Map<String, Object> enabledMap = (Map<String, Object>)tMap.get("enablements");
            // Each appnode becomes a single-entry map, e.g. {"n1": enablements}, collected in a
            // list rather than merged, so repeated appnode names stay separate.
            Map<String, Object> nMap = new HashMap<String, Object>();
            nMap.put(appNode, enabledMap);
            nList.add(nMap);
        }

        // The result holds "appname", "appversion" and "enablements", the last being that list.
        statsMap.put("appname", appName);
        statsMap.put("appversion", appVersion);
        statsMap.put("enablements", nList);

        return statsMap;
    }
    
    
	@TeaOperation(objectType = "application", name = "enablestats", description = "Enable Statistics Collection for Application", internal = true, methodType = MethodType.UPDATE)
    @TeaRequires("full_control")
    public String enableApplicationStatsCollection(@KeyParam String key,
    		@TeaParam(name="statType", description="Statistics type to be collected") String statType, Principal principal)
            throws TeaException {
        String keys[] = key.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        String nameAndVersion = keys[2];
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String appName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());
        ApplicationProvider provider = agentConfig.getApplicationProvider();
        try {
            // The statistics type is passed as received; success and failure messages name the
            // application and version.
            provider.enableApplicationStatsCollection(domainName, appSpaceName, appName, appVersion, statType, principal);
            return  AgentMessageBundle.TEA_BW6_ENABLED_APPLICATION_STATS.format(appName, appVersion);
        } catch (Exception e) {
        	String msg = e.getLocalizedMessage();
        	LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_ENABLE_APPLICATION_STATS.format(appName, appVersion), e);
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_ENABLE_APPLICATION_STATS.format(appName, appVersion), msg, e);
        }
    }
    
	@TeaOperation(objectType = "application", name = "disablestats", description = "Disable Statistics Collection for Application", internal = true, methodType = MethodType.UPDATE)
    @TeaRequires("full_control")
    public String disableApplicationStatsCollection(@KeyParam String key,
    		@TeaParam(name="statType", description="Statistics type to be diabled") String statType, Principal principal)
            throws TeaException {
        String keys[] = key.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        String nameAndVersion = keys[2];
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String appName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());
        ApplicationProvider provider = agentConfig.getApplicationProvider();
        try {
            // Mirrors enableApplicationStatsCollection with the disable call.
            provider.disableApplicationStatsCollection(domainName, appSpaceName, appName, appVersion, statType, principal);
            return  AgentMessageBundle.TEA_BW6_DISABLED_APPLICATION_STATS.format(appName, appVersion);
        } catch (Exception e) {
        	String msg = e.getLocalizedMessage();
        	LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_DISABLE_APPLICATION_STATS.format(appName, appVersion), e);
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_DISABLE_APPLICATION_STATS.format(appName, appVersion), msg, e);
        }
    }
	
	@TeaOperation(objectType = "application", name = "getCommandHistory", methodType = MethodType.READ, description = "Get Command History", internal = true)
	@TeaRequires("read")
	public List<CommandHistoryRecord> getCommandHistory(
			@KeyParam String key)
		throws TeaException
	{
		// Colons are replaced by " % ", so "d1:s1:orders-1.0" becomes "d1 % s1 % orders-1.0"
		// before the history lookup for object type "application".
		String keyWithPercentSeparator = key.replaceAll(":"," % ");
		List<CommandHistoryRecord> records = new ArrayList<CommandHistoryRecord>();
		try
		{
			for (ExecutedCommand executedCommand : agentConfig.getAgentProvider()
					.getCommandHistory(keyWithPercentSeparator, "application"))
			{	
				// Timestamps are formatted with the pattern "yyyy/MM/dd HH:mm:ss" in the default
				// time zone; a new formatter is made per record.
				DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				String timeStamp = formatter.format(executedCommand.getTimestamp() );
				
				CommandHistoryRecord chr = new CommandHistoryRecord();
				chr.setCommandName(executedCommand.getCommandName());
				chr.setCommandParams(executedCommand.getCommandParams());
				chr.setExecutionStatus(executedCommand.getStatus());
				chr.setTimestamp(timeStamp);
				chr.setUsername(executedCommand.getUsername());
				records.add(chr);
				
			} 
			return records;
		} catch (Exception e) {
			e.printStackTrace();
			String msg = e.getLocalizedMessage();
			if (LOG.isDebugEnabled()) LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_COMMAND_HISTORY.format(), e);
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_COMMAND_HISTORY.format(), msg, e);
		}
		
	}
    
    @TeaOperation(objectType = "application", name = "getProcessDetailsStatistics", methodType = MethodType.READ, description = "Get the Process details Statistics of Activity", internal = true)
    @TeaRequires("read")
    public Map<String, Collection<ProcessInstanceInfo>> getProcessDetailsStatistics(@KeyParam String key,
        @TeaParam(name="processName", alias="processName", description="Name of the Process") String processName)
            throws TeaException 
	{
        String keys[] = key.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        String nameAndVersion = keys[2];
        
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String appName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());        	
        
        Map<String, Collection<ProcessInstanceInfo>> processStatsResult = new HashMap<String, Collection<ProcessInstanceInfo>>();
        
        Collection<Map<String, Object>> processStats = null;
        try{
             // null fills both the appnode position and the final argument.
             processStats = agentConfig.getApplicationProvider()
                     .getProcessDetailsStatistics(domainName, appSpaceName, null, appName, appVersion, 
                     processName, null);
        } catch (Exception e) {
        	String msg = e.getMessage();
        	LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_DETAILS_STATS.format(), e);
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_DETAILS_STATS.format(), msg, e);
        }
                
        Iterator<Map<String, Object>> iter = processStats.iterator();
        
        while (iter.hasNext()) {
        	Map<String, Object> statMap = iter.next();
            
            String appnode = (String) statMap.get("appnode");
            List<ProcessInstanceInfo> infoList = new ArrayList<ProcessInstanceInfo>();
            
            // The provider's map is looked up under the key "processsinfo" as written; if it is
            // missing for any appnode, the whole call fails.
            Map<String, Object> processInfoMap = ((HashMap<String, Object>)statMap.get("processsinfo"));
            if (processInfoMap == null) {
            	LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_DETAILS_STATS.format(),"Did not get process details stats Info from appnode");
            	throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_DETAILS_STATS.format(),"Did not get process details stats Info from appnode");
            }	

            for (Object obj: processInfoMap.values()) {
                if (obj instanceof Map) {
                    Map<String, Object> tMap = (Map<String, Object>)obj;
                    ProcessInstanceInfo processInfo = new ProcessInstanceInfo();

                	processInfo.setProcessInstanceId((String)tMap.get("processInstanceId"));
                	processInfo.setProcessInstanceState((String)tMap.get("processInstanceState")); 
                	processInfo.setProcessName((String)tMap.get("processName"));
                	processInfo.setMainProcessName((String)tMap.get("mainProcessName")); 
                	processInfo.setParentProcessName((String)tMap.get("parentProcessName")); 
                	processInfo.setParentProcessInstanceId((String)tMap.get("parentProcessInstanceId")); 
                	processInfo.setAppName((String)tMap.get("appName")); 
                	processInfo.setAppVersion((String)tMap.get("appVersion")); 
                	processInfo.setModuleName((String)tMap.get("moduleName")); 

                	// Start and elapsed times are kept as strings here, unlike the numeric fields
                	// of getProcessInstrumentationStatistics.
                	processInfo.setStartTime((String)tMap.get("startTime")); 
                	processInfo.setElapsedTime((String)tMap.get("elapsedTime")); 
                	
                    infoList.add(processInfo);
                } 
            } 

            processStatsResult.put(appnode, infoList);
        }   
        return processStatsResult;
	}
    
    private List<com.tibco.bw.tea.dtos.Property> getProperties(
			Collection<Property> props,
			String filter)
	{
		List<com.tibco.bw.tea.dtos.Property> properties = new ArrayList<com.tibco.bw.tea.dtos.Property>();
		// Applies the same exclusions as getConfigGeneral: "BW." prefixes, "//BW." segments and
		// private properties are left out, and the filter is a substring test on the raw name.
		for (Property p : props)
		{
			String pn = p.getName();
			if (!pn.startsWith("BW.") && !pn.contains("//BW.") && !"private".equals(p.getVisibility()) && (filter == null || pn.contains(filter))) {
			// Collapses doubled slashes until none remain.
			for ( ; pn.indexOf("//") > -1 ; pn = pn.replaceAll("//", "/")) ;
			com.tibco.bw.tea.dtos.Property record = new com.tibco.bw.tea.dtos.Property();
			record.setPath(pn);
			// The type keeps only the text after the last '/' and then after the last '}', as in
			// getConfigGeneral.
			String[] typeTokens = p.getType().split("/");
			String typeString = typeTokens[typeTokens.length-1];
			typeTokens = typeString.split("\\}");
			String type = typeTokens[typeTokens.length-1];
			record.setType(type);
			record.setPublicAccess(!"private".equals(p.getVisibility()));
			// Unlike getConfigGeneral, a null value leaves the record's value unset instead of "".
			if (p.getValue() != null)
				record.setValue(p.getValue().toString());
			if (p.getTags() != null && p.getTags().contains("network-port")) {
            	record.setMinPort(0);
            	record.setMaxPort(65535);
            }
			properties.add(record);
		}
		}
		return properties;
	}
    
    // Walks the path segments in keys, creating nested TreeMaps as needed, and puts prop at the leaf level.
    private void insertMap(int idx, String keys[], Map prop, Map groups)
	{
		// Walks the path one segment per call; insertMap and findMap call each other and have the
		// same body.
		String key = keys[idx];
		// An existing segment is descended into through findMap.
		if (groups.containsKey(key))
		{
			idx += 1;
			findMap(idx, keys, prop, (Map)groups.get(key));
		}
		else
		{
			idx += 1;
			// At the last segment the prepared leaf map is merged into the current level;
			// otherwise a new TreeMap level is made and the walk continues. Trace: ["a", "b", "c"]
			// on an empty map gives {a: {b: {c: leaf}}}.
			if (idx == keys.length)
			{
				groups.putAll(prop);
			}
			else
			{
				Map m = new TreeMap();
				groups.put(key, m);
				insertMap(idx, keys, prop, m);
			}
		}
	}
	
	private void findMap(int idx, String keys[], Map prop, Map groups)
	{
		// Same steps as insertMap. A full path that already exists advances idx past the end, so
		// keys[keys.length] throws ArrayIndexOutOfBoundsException; an existing value that is not a
		// Map makes the cast throw ClassCastException.
		String key = keys[idx];
		if (groups.containsKey(key))
		{
			idx += 1;
			findMap(idx, keys, prop, (Map)groups.get(key));
		}
		else
		{
			idx += 1;
			if (idx == keys.length)
			{
				groups.putAll(prop);
			}
			else
			{
				Map m = new TreeMap();
				groups.put(key, m);
				insertMap(idx, keys, prop, m);
			}
		}
	}
    
    private void getProperties(
			ConfigTypeRecord record,
			Map configs)
	{
		String pn = record.getName();
		// Slash runs are shortened in three passes: "a////b" becomes "a/b" in the first pass,
		// "a///b" in the second, and a remaining "a//b" in the third.
		pn = pn.replaceAll("////", "/");
		pn = pn.replaceAll("///", "/");
		pn = pn.replaceAll("//", "/");
		// A single leading slash is removed so the first segment is not empty.
		if (pn.startsWith("/"))
		{
			pn = pn.substring(1);
		}
		String names[] = pn.split("/");
		TreeMap<String, Object> prop = new TreeMap<String, Object>();
		Map<String, String> values = new HashMap<String, String>();
		values.put("type", record.getType());
		values.put("value", record.getValue());
		// The leaf is keyed by the last segment and holds "type" and "value": "/jms/queue" becomes
		// {jms: {queue: {type, value}}} in configs.
		prop.put(names[names.length-1], values);
		insertMap(0, names, prop, configs);
	}
    
    private AppRecord populateRecord(
			String domainName,
			AppSpace appSpace,
			Application app)
	{
		Collection<com.tibco.bw.tea.dtos.Process> processes = new ArrayList<com.tibco.bw.tea.dtos.Process>();
		Collection<Component> components = new ArrayList<Component>();
		// Components and processes are copied into DTOs field by field.
		for (BWComponent component : app.getComponents())
		{
			Component c = new Component();
			c.setModuleName(component.getModuleName());
			c.setName(component.getName());
			c.setProcessName(component.getProcessName());
			c.setReferences(component.getReferences());
			c.setServices(component.getServices());
			c.setAutoStart(component.isAutoStart());
			components.add(c);
		}
		for (BWProcess process : app.getProcesses())
		{
			com.tibco.bw.tea.dtos.Process p = new com.tibco.bw.tea.dtos.Process();
			p.setName(process.getName());
			p.setModuleName(process.getModuleName());
			if (process.getDiagram() != null)
			{
			// Diagram and diagram-config bytes are decoded as UTF-8.
			p.setDiagramString( new String(process.getDiagram(),StandardCharsets.UTF_8));
			}
			
			if (process.getDiagramConfig() != null)
			{
				p.setDiagramConfigString(new String(process.getDiagramConfig(), StandardCharsets.UTF_8 ));
			}
			p.setReferences(BWTeaUtil.toReferences(process.getReferences()));
			p.setSource(process.getSource());
			processes.add(p);
		}
		String spaceName = appSpace.getName();
		String status = app.getStatus();
		AppRecord record = new AppRecord();
		record.setName(app.getName());
		record.setStatus(status);
		record.setDescription(app.getDescription());
		record.setAppSpaceName(spaceName);
		record.setDocURL(app.getDocURL());
		record.setDeploymentState(app.getDeploymentStatus().toString());
		// The appnode sum is the appspace's appnode count, while the minimum instance field below
		// comes from the appspace's minimum node setting; getApplications uses the appnode count
		// for both.
		record.setAppNodeSum(String.valueOf(appSpace.getAppNodes().size()));
		record.setVersion(app.getVersion());
		
		Collection<ApplicationNode> allAppnodes = appSpace.getAppNodes();
		ArrayList<String> nodes = new ArrayList<String>();
		if( allAppnodes != null ){
			for(ApplicationNode appNode : allAppnodes){
				nodes.add(appNode.getName());
			}
			record.setAllAppnodes(nodes);
		}
		record.setComponents(components);
		record.setProcesses(processes);
		// The object key uses colons throughout, "domain:appspace:name:version".
		record.setObjectKey(new StringBuilder(String.valueOf(domainName))
		 .append(":").append(appSpace.getName())
		 .append(":").append(app.getName())
		 .append(":").append(app.getVersion()).toString());
		Collection<Endpoint> ePoints = new ArrayList<Endpoint>();
		// Endpoints are gathered only from instances whose status equals Running, compared
		// case-insensitively; endpoints of type "SwaggerUI" are skipped.
		for (AppInstance appInst : app.getAppInstances()) {
			if (ApplicationRuntimeState.ApplicationRuntimeStates.Running.toString().equalsIgnoreCase(appInst.getStatus())) {
			for (com.tibco.bw.thor.management.model.domain.Endpoint e : appInst.getEndpoints())
			{
				if ("SwaggerUI".equalsIgnoreCase(e.getType())) continue;
				Endpoint endPoint = new Endpoint();
				// The endpoint name is split at '/', so "orders/list" gives name "orders" and
				// service "list"; a name without '/' gives service "", and a null name leaves both
				// unset.
				String[] parts = e.getName() != null ? e.getName().split("\\/") : null;
				if (parts != null) {
					endPoint.setName(parts[0]);
					endPoint.setService(parts.length > 1 ? parts[1] : "");
				}
				endPoint.setProperties(e.getProperties());
				endPoint.setType(e.getType());
				endPoint.setUrl(e.getUrl());
				endPoint.setReverseProxyUrl(e.getReverseProxyUrl());
				ePoints.add(endPoint);
			}
			// The same growing list is set after each running instance, so the record ends with
			// endpoints from all running instances; with no running instance the endpoints stay
			// unset.
			record.setEndpoints(ePoints);
			}
		}
		record.setMinInst(String.valueOf(appSpace.getMinNodes()));
		Collection<AppInstance> instances = app.getAppInstances();
		record.setTotalInst(String.valueOf(instances.size()));
		int r = 0;
		String err = "";
		// Instances not running add an "appnode - detail" line to the error text, e.g. "n2 -
		// stopped" plus a newline; running ones are counted instead.
		for (AppInstance instance : instances) {
			String state = instance.getStatus();
			if (ApplicationRuntimeState.ApplicationRuntimeStates.Running.name().equals(state)) r += 1;
			else {
				err = err + instance.getAppNodeName() + " - " + instance.getRuntimeStatusDetail() + "\n";
			}
		}
		record.setRunningInst(String.valueOf(r));
		record.setError(err);
		Collection<String> deploymentStatusDetails = app.getDeploymentStatusDetail();
		String deploymmentErrors = "";
		// Deployment status details are joined with a newline after each entry.
		Iterator<String> itr = deploymentStatusDetails.iterator();
		while(itr.hasNext()){
			deploymmentErrors =  deploymmentErrors + itr.next() + "\n";
		}
		record.setDeploymentStatusDetail(deploymmentErrors);
		if (SetupUtils.isWindows()) {
			app.getProfileName().split("\\\\");
		} else {
			app.getProfileName().split("/");
		}
		// The profile name is stored as the application reports it; getApplication strips the UUID
		// afterwards.
		record.setProfileName(app.getProfileName());
		return record;
	}
    
    
	private AppSpace getAppSpace(
			String domainName,
			String appSpaceName)
		throws TeaException
	{
		// The appspace query runs without status lookup.
		Collection<AppSpace> appSpaces = agentConfig.getAppSpaceProvider().getAppSpaces(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withStatus(false).withDomainName(domainName).withName(appSpaceName).build());
		int size = appSpaces.size();
		// Exactly one appspace must match; the error names the appspace and domain.
		if (size > 1)
			throw new TeaException(AgentMessageBundle.APPSPACE_NOT_UNIQUE.format(appSpaceName, domainName));
		else if (size == 0)
			throw new TeaException(AgentMessageBundle.APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
		return appSpaces.iterator().next();
	}
    
	private List<AppRecord> getAppRecord(
			String domainName,
			String spaceName,
			String appName, boolean showStatus)
		throws TeaException
	{
		// The fixed "level2" value is passed on as the apps filter.
		String filter = "level2";
		List<AppRecord> records = getAppRecords(domainName, spaceName, appName, filter, showStatus);
		// An empty result is an error naming application, domain and appspace.
		if (records.isEmpty())
			throw new TeaException(AgentMessageBundle.APPLICATION_NOT_FOUND.format(appName, domainName, spaceName));
		return records;
	}
	
	private List<AppRecord> getAppRecords(
			String domainName,
			String spaceName,
			String appName,
			String filter,
			boolean showStatus)
		throws TeaException
	{
		List<AppRecord> records = new ArrayList<AppRecord>();
		// The appspace is resolved first, so a missing or ambiguous appspace fails before any
		// application is read.
		AppSpace appSpace = getAppSpace(domainName, spaceName);
		for (Application app : agentConfig.getApplicationProvider().getApplications(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withStatus(showStatus).withDomainName(domainName).withName(spaceName).withAppsFilter(filter).build()))
		{
			// A null appName keeps every application; otherwise only exact name matches, which can
			// include several versions.
			if ((appName == null) || appName.equals(app.getName()))
			{
				AppRecord record = populateRecord(domainName, appSpace, app);
				records.add(record);
			}
		}
		return records;
	}

    private String showApplications(String domainName, String spaceName, String appName, boolean runStatus)
        throws TeaException
    {

        int i = 0, total = 0;
        Collection<ApplicationNode> appNodes;
        // The appnode query honours runStatus.
        appNodes = agentConfig.getAppNodeProvider().getAppNodes(
            AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withStatus(runStatus).withDomainName(domainName).withName(spaceName).build());

        // Running appnodes are counted only when runStatus is true; otherwise both counts stay 0.
        if (runStatus)
        {
            for (ApplicationNode appNode : appNodes)
            {
                total++;
                if (AppNodeRuntimeState.AppNodeRuntimeStates.Running.name().equals(appNode.getRuntimeStatus().getState()))
                {
                    i++;
                }
            }
        }
        String appString = "";
        int runningAppNodes = i;
        int totalAppNode = total;
        for (Application app : agentConfig.getApplicationProvider().getApplications(
            AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withStatus(runStatus).withDomainName(domainName).withName(spaceName).build()))
        {
            if (appName == null || appName.equals(app.getName()))
            {
                // Each application shows the running-appnode count only when its own status is
                // Running: with 3 appnodes of which 2 run, a running application reports 2 of 3
                // and a stopped one 0 of 3.
                i = runningAppNodes;
                String appStatus = app.getStatus();
                if (!ApplicationRuntimeState.ApplicationRuntimeStates.Running.name().equals(appStatus))
                {
                    i = 0;
                }
                appString += BWTeaUtil.getAppFormat(app, appStatus, i, totalAppNode, runStatus);
            }
        }
        // The header uses the size of the appnode collection even when runStatus is false.
        String appHeader = BWTeaUtil.getAppHeader(domainName, spaceName, appNodes.size(), runStatus) + appString;
        return appHeader;
    }

    private String showAppInsts(String domainName, String spaceName, String appName, boolean runStatus)
        throws TeaException
    {

        AgentObjectIdentifier[] parentObjectIdentifier;

        String appInstString = "";
        // The parent key joins domain, appspace and appName with colons, so appName must itself be
        // in "name-version" form for getAppInstances to split it at the last hyphen.
        String parentName = domainName + ":" + spaceName + ":" + appName;
        // A null filter becomes no filter in getAppInstances, since only "AGENT_DEFAULT_VALUE" is
        // mapped there.
        parentObjectIdentifier = getAppInstances(parentName, null, BWTeaUtil.SortBy.name.name(), runStatus, BWTeaUtil.SortOrder.ascending.name());

        for (AgentObjectIdentifier appInst : parentObjectIdentifier)
        {
            appInstString += BWTeaUtil.getAppInstFormat((AppInst) appInst.getConfig(), runStatus);
        }

        String appInstHeader = BWTeaUtil.getAppInstHeader(domainName, spaceName, runStatus) + appInstString;
        return appInstHeader;
    }

    /*
     * When several EAR files match, the one whose parent is "root" is preferred,
     * otherwise the first match is returned.
     */
    private EarFile getEarFile(String domainName, String fileName, String earFilePath)
        throws TeaException
    {
        Collection<EarFile> domainEarFile;
        EarFile fileObject;
        // Ear files are looked up by domain, path and name, with their content loaded.
        domainEarFile = agentConfig.getEarFileProvider()
            .getEarFiles(EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withEarFilePath(earFilePath).withEarFileName(fileName)
                .withContent(true).build());
        int size = domainEarFile.size();
        // No match is an error naming the file and domain.
        if (size == 0)
        {
            throw new TeaException(AgentMessageBundle.EARFILE_NOT_FOUND.format(fileName, domainName));
        }
        else if (size > 1)
        {
            LOG.debug(AgentMessageBundle.EARFILE_NOT_UNIQUE.format(fileName, domainName));
            for (EarFile earFile : domainEarFile)
            {
                if ("root".equals(earFile.getParent()))
                {
                    return earFile;
                }
            }
        }
        // Reached with exactly one match, or with several and none whose parent is "root"; either
        // way the iterator's first element is returned.
        fileObject = domainEarFile.iterator().next();

        return fileObject;
    }

    /*
     * This method is for adding job Tuning Properties for application . Flow limit
     * & Page Threshold
     */
    private Properties configAppspaceApplicationJobTuningProperties(List<String> jobTuningPropertiesList, String domainName,
        String appSpaceName, String nameFilter, String sortBy, String sortOrder, String appNameAndVersion)
    {

        Map<String, List<ConfigRecord>> appSpaceGeneralProps, appspaceUserProps;
        List<ConfigRecord> configRecords;
        // Two appspace configuration maps are fetched, one with the first argument true and one
        // with it false, each keyed by appspace name.
        appSpaceGeneralProps = BWTeaUtil.getAppSpaceConfig(true, domainName, appSpaceName, nameFilter, null, null, agentConfig);
        appspaceUserProps = BWTeaUtil.getAppSpaceConfig(false, domainName, appSpaceName, nameFilter, null, null, agentConfig);

        configRecords = appSpaceGeneralProps.get(appSpaceName);
        Properties props;
        props = new Properties();
        List<ConfigRecord> userAppSpaceConfigRecords = appspaceUserProps.get(appSpaceName);
        // Records from the false-flag map are copied first, then those of the true-flag map whose
        // source is "appspace", so on a shared name the latter wins.
        for (ConfigRecord userAppSpaceProp : userAppSpaceConfigRecords)
        {
            props.setProperty(userAppSpaceProp.getName(), userAppSpaceProp.getValue());
        }
        for (ConfigRecord prop : configRecords)
        {
            if (prop.getSource().equals("appspace"))
            {
                props.setProperty(prop.getName(), prop.getValue());
            }
        }
        for (String str : jobTuningPropertiesList)
        {

            // Each entry is split into at most three pieces: "orders.1.0=5=10" sets
            // "bw.application.job.flowlimit.orders.1.0" to "5" and
            // "bw.application.job.pageThreshold.orders.1.0" to "10", trimmed. An entry with fewer
            // pieces throws ArrayIndexOutOfBoundsException, which config reports as an appspace
            // configuration failure.
            String[] flowLimitAndPageThreshold = str.split("=", 3);
            try
            {
                String flowLimitCount = "bw.application.job.flowlimit." + flowLimitAndPageThreshold[0];
                String PageThresholdCount = "bw.application.job.pageThreshold." + flowLimitAndPageThreshold[0];
                props.setProperty(flowLimitCount, flowLimitAndPageThreshold[1].trim());
                props.setProperty(PageThresholdCount, flowLimitAndPageThreshold[2].trim());
            }
            catch (NumberFormatException e)
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug("Invalid Value for Job Tuning Properties. " + str);
                }
            }

        }
        // remove set properties
        props.remove("bw.domain");
        // These keys are removed after all merging, so they never reach AppSpaceProvider.configure
        // in config, whatever the records held.
        props.remove("bw.appnode");
        props.remove("runspaces");
        props.remove("org.osgi.service.http.port");
        props.remove("osgi.console");
        props.remove("login");

        return props;
    }

    /**
     * This function should be used to update the auto-start status of a component of an application
     * 
     * @param primaryKey
     *            domain:appspace:appName-version:component:autoStart - {@link String}
     * @throws TeaException
     */
    @TeaOperation(objectType = "application", name = "updateComponentAutoStart", description = "Upadtes Component's auto-start status", methodType = MethodType.UPDATE, internal = true)
    @TeaRequires("full_control")
    public String updateComponentAutoStart(@KeyParam String primaryKey, Principal user)
        throws TeaException
    {
        // Five parts: "domain:appspace:name-version:component:autoStart", e.g.
        // "d1:s1:orders-1.0:C1:true"; autoStart is passed to the provider as text.
        String[] compAutoStart = primaryKey.split(":");
        String domainName = compAutoStart[0];
        String appSpaceName = compAutoStart[1];
        String appNameAndVersion = compAutoStart[2];
        String componentName = compAutoStart[3];
        String autoStart = compAutoStart[4];
        int index = appNameAndVersion.lastIndexOf("-");
        String appName = appNameAndVersion.substring(0, index);
        String appVersion = appNameAndVersion.substring(index + 1, appNameAndVersion.length());
        ApplicationProvider obj = agentConfig.getApplicationProvider();
                try
                {
                    // null fills the appnode position.
                    obj.updateAutoStartPropertyOfComponent(domainName, appSpaceName, null, appName, appVersion, componentName, autoStart, user);
                }
                catch (Exception ex)
                {
                if (LOG.isDebugEnabled())
                    LOG.debug(AgentMessageBundle.FAILED_TO_UPDATE_AUTOSTART_PROPERTY_OF_COMPONENT.format(componentName, appName,
                        appSpaceName, domainName), ex);
                    // The thrown exception carries only the message; the cause is logged at debug
                    // level and not attached.
                    throw new TeaException(AgentMessageBundle.FAILED_TO_UPDATE_AUTOSTART_PROPERTY_OF_COMPONENT.format(componentName, appName,
                            appSpaceName, domainName));
                }
        return AgentMessageBundle.AUTOSTART_PROPERTY_OF_COMPONENT_UPDATED_SUCCESSFULLY.format(componentName, appName, appSpaceName, domainName);
    }

    /**
     * Resumes the given process instances of an application, grouped by AppNode.
     * 
     * @throws TeaException
     */
    @TeaOperation(objectType = "application", name = "resumeProcessInstances", description = "Resume the process instances", methodType = MethodType.UPDATE, internal = true)
    @TeaRequires("full_control")
    public Map<String, List<String>> resumeProcessInstances(@KeyParam String primaryKey,
                                                @TeaParam(name = "processInstanceList", description = "JS Array ['a=b=c','d=e=f','p=q=r']") List<String> processInstances,
                                                Principal user)
        throws TeaException
    {
        // Four parts: "domain:appspace:name-version:process".
        String[] processInstanceURL = primaryKey.split(":");
        String domainName = processInstanceURL[0];
        String appSpaceName = processInstanceURL[1];
        String appNameAndVersion = processInstanceURL[2];
        String processtName = processInstanceURL[3];
        int index = appNameAndVersion.lastIndexOf("-");
        String appName = appNameAndVersion.substring(0, index);
        String appVersion = appNameAndVersion.substring(index + 1, appNameAndVersion.length());
        // An empty list is only logged; the provider is still called, with an empty map.
        if (processInstances.isEmpty())
        {
            LOG.debug("Process instance list is empty.");
        }
        Map<String, List<String>> resumeProcessInstanceResult = null;
        Map<String, List<String>> appnodeInstancesList = new HashMap<>();

        // the process instance list is taken as it is passed, without validating the records

        for (String dataString : processInstances)
        {
            List<String> temp = null;
            // Each entry "appnode:instance" is grouped by appnode: ["n1:a", "n1:b", "n2:c"]
            // becomes {n1: [a, b], n2: [c]}; an entry without a colon throws
            // ArrayIndexOutOfBoundsException, and parts after a second colon are dropped.
            String[] appnodeListAndindex = dataString.split(":");
            if (appnodeInstancesList.get(appnodeListAndindex[0]) == null)
            {
                temp = new ArrayList<>();
                temp.add(appnodeListAndindex[1]);
                appnodeInstancesList.put(appnodeListAndindex[0], temp);
            }
            else
            {
                temp = appnodeInstancesList.get(appnodeListAndindex[0]);
                temp.add(appnodeListAndindex[1]);
                appnodeInstancesList.put(appnodeListAndindex[0], temp);
            }
        }
        ApplicationProvider obj = agentConfig.getApplicationProvider();
                try
                {
                    // The provider's per-appnode result map is returned as is.
                    resumeProcessInstanceResult = obj.resumeProcessInst(domainName, appSpaceName, null, appName, appVersion, processtName, appnodeInstancesList, user);
                }
                catch (Exception ex)
                {
                    if (LOG.isDebugEnabled())
                        LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_RESUME_PROCESS_INST.format(appName, appSpaceName, domainName), ex);
                    // The cause is logged at debug level and not attached to the thrown exception.
                    throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_RESUME_PROCESS_INST.format(appName, appSpaceName, domainName));
                }
        return resumeProcessInstanceResult;
    }

    /**
     * Suspends the given process instances of an application, grouped by AppNode.
     * 
     * @throws TeaException
     */
    @TeaOperation(objectType = "application", name = "suspendProcessInstances", description = "Suspend the process instances", methodType = MethodType.UPDATE, internal = true)
    @TeaRequires("full_control")
    public Map<String, List<String>> suspendProcessInstances(@KeyParam String primaryKey,
                                                @TeaParam(name = "processInstanceList", description = "JS Array ['a=b=c','d=e=f','p=q=r']") List<String> processInstances,
                                                Principal user)
        throws TeaException
    {
        Map<String, List<String>> suspendProcessInstanceResult = null;
        Map<String, List<String>> appnodeInstancesList = new HashMap<>();

        // Same four-part key as resumeProcessInstances.
        String[] processInstanceURL = primaryKey.split(":");
        String domainName = processInstanceURL[0];
        String appSpaceName = processInstanceURL[1];
        String appNameAndVersion = processInstanceURL[2];
        String processtName = processInstanceURL[3];
        int index = appNameAndVersion.lastIndexOf("-");
        String appName = appNameAndVersion.substring(0, index);
        String appVersion = appNameAndVersion.substring(index + 1, appNameAndVersion.length());

        // An empty list is only logged; the provider is still called.
        if (processInstances.isEmpty())
        {
            LOG.debug("Process instance list is empty.");
        }

        // the process instance list is taken as it is passed, without validating the records

        for (String dataString : processInstances)
        {
            List<String> temp = null;
            // Grouped by appnode exactly as in resumeProcessInstances.
            String[] appnodeListAndindex = dataString.split(":");
            if (appnodeInstancesList.get(appnodeListAndindex[0]) == null)
            {
                temp = new ArrayList<>();
                temp.add(appnodeListAndindex[1]);
                appnodeInstancesList.put(appnodeListAndindex[0], temp);
            }
            else
            {
                temp = appnodeInstancesList.get(appnodeListAndindex[0]);
                temp.add(appnodeListAndindex[1]);
                appnodeInstancesList.put(appnodeListAndindex[0], temp);
            }
        }
        ApplicationProvider obj = agentConfig.getApplicationProvider();
                try
                {
                    // The provider's per-appnode result map is returned as is.
                    suspendProcessInstanceResult = obj.suspendProcessInst(domainName, appSpaceName, null, appName, appVersion, processtName, appnodeInstancesList, user);
                }
                catch (Exception ex)
                {
                    if (LOG.isDebugEnabled())
                        LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_SUSPEND_PROCESS_INST.format(appName, appSpaceName, domainName), ex);
                    throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_SUSPEND_PROCESS_INST.format(appName, appSpaceName, domainName));
                }
        return suspendProcessInstanceResult;
    }

    /**
     * Enable Statistics Collection for Replay Process
     * 
     * @throws TeaException
     */
    @TeaOperation(objectType = "application", name = "enableStatsForReplay", description = "Enable Statistics Collection for Replay Process", internal = true, methodType = MethodType.UPDATE)
    @TeaRequires("full_control")
    public String enableApplicationReplayableStatsCollection(@KeyParam String primaryKey,
            @TeaParam(name = "statType", description = "Statistics type to be collected") String statType,
            Principal user) throws TeaException {
        // Parses "domain:appspace:name-version", splitting at the last hyphen.
        String[] applicationKeys = primaryKey.split(":");
        String domainName = applicationKeys[0];
        String appSpaceName = applicationKeys[1];
        String appNameAndVersion = applicationKeys[2];
        int index = appNameAndVersion.lastIndexOf("-");
        String appName = appNameAndVersion.substring(0, index);
        String appVersion = appNameAndVersion.substring(0 + index + 1, appNameAndVersion.length());
        ApplicationProvider app = agentConfig.getApplicationProvider();
        try {
            // The statistics type is passed as received; failures are logged at error level and
            // wrapped.
            app.enableApplicationReplayableStatsCollection(domainName, appSpaceName, appName, appVersion, statType, user);
            return AgentMessageBundle.TEA_BW6_ENABLED_APPLICATION_REPLAY_STATS.format(appName, appVersion);
        } catch (Exception e) {
            String msg = e.getLocalizedMessage();
            LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_ENABLE_APPLICATION_REPLAY_STATS.format(appName, appVersion), e);
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_ENABLE_APPLICATION_REPLAY_STATS.format(appName, appVersion), msg, e);
        }
    }

    /**
     * Disable Statistics Collection for Replay Process
     * 
     * @throws TeaException
     */
    @TeaOperation(objectType = "application", name = "disableStatsForReplay", description = "Disable Statistics Collection for Replay Process", internal = true, methodType = MethodType.UPDATE)
    @TeaRequires("full_control")
    public String disableApplicationReplayableStatsCollection(@KeyParam String primaryKey,
            @TeaParam(name = "statType", description = "Statistics type to be collected") String statType,
            Principal user) throws TeaException {
        String[] applicationKeys = primaryKey.split(":");
        String domainName = applicationKeys[0];
        String appSpaceName = applicationKeys[1];
        String appNameAndVersion = applicationKeys[2];
        int index = appNameAndVersion.lastIndexOf("-");
        String appName = appNameAndVersion.substring(0, index);
        String appVersion = appNameAndVersion.substring(0 + index + 1, appNameAndVersion.length());
        ApplicationProvider app = agentConfig.getApplicationProvider();
        try {
            // Mirrors the enable call with the disable operation.
            app.disableApplicationReplayableStatsCollection(domainName, appSpaceName, appName, appVersion, statType, user);
            return AgentMessageBundle.TEA_BW6_DISABLED_APPLICATION_REPLAY_STATS.format(appName, appVersion);
        } catch (Exception e) {
            String msg = e.getLocalizedMessage();
            LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_DISABLE_APPLICATION_REPLAY_STATS.format(appName, appVersion), e);
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_DISABLE_APPLICATION_REPLAY_STATS.format(appName, appVersion), msg, e);
        }
    }

    // Throws the given throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the throwable is thrown unchanged,
        // checked or not, without a throws clause naming it; the RuntimeException return type lets
        // callers write "throw rethrow$(t)" so the statement ends the path.
        throw (T) thrown;
    }
}
