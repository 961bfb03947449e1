package com.tibco.bw.tea.object;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.BWTeaUtil;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.tea.dtos.AppRecord;
import com.tibco.bw.tea.dtos.CommandHistoryRecord;
import com.tibco.bw.tea.dtos.Component;
import com.tibco.bw.tea.dtos.ConfigTypeRecord;
import com.tibco.bw.tea.dtos.Endpoint;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.BWComponent;
import com.tibco.bw.thor.management.model.domain.BWProcess;
import com.tibco.bw.thor.management.model.domain.ExecutedCommand;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.model.node.ProcessInstanceInfo;
import com.tibco.tea.agent.annotations.KeyParam;
import com.tibco.tea.agent.annotations.TeaObjectType;
import com.tibco.tea.agent.annotations.TeaObjectTypes;
import com.tibco.tea.agent.annotations.TeaOperation;
import com.tibco.tea.agent.annotations.TeaParam;
import com.tibco.tea.agent.annotations.TeaRequires;
import com.tibco.tea.agent.api.MethodType;
import com.tibco.tea.agent.api.TeaConcept;
import com.tibco.tea.agent.support.TeaException;
import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TeaObjectTypes(
        {
        @TeaObjectType(
        name = "applications",
        concept = TeaConcept.GROUP,
        description = "BusinessWorks Applications"
    ),
        @TeaObjectType(
                parentObjectType = "appspace",
                name = "application",
                concept = TeaConcept.APPLICATION,
                description = "BusinessWorks Applications",
                showInstancesInUI = false
        )    
    }
)              
public class BWApplications {
    
    @TeaOperation(objectType = "application", name = "getApplicationStatsEnablements", methodType = MethodType.READ, description = "Get the enablement of Statistics Collection for Application", internal = true)
    @TeaRequires("read")
    public Map<String, Object> getApplicationStatsEnablements(@KeyParam String key)
            throws TeaException
    {
    
        // The key must have the form "domain:appspace:name-version". Fewer than three ':' segments
        // throws ArrayIndexOutOfBoundsException.
        String keys[] = key.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        String nameAndVersion = keys[2];
        
        // Splitting at the last '-' lets application names contain hyphens. For example,
        // "my-app-1.0" gives name "my-app" and version "1.0". With no '-', lastIndex is -1 and
        // substring throws.
        int lastIndex = nameAndVersion.lastIndexOf("-");
        String appName = nameAndVersion.substring(0, lastIndex);
        String appVersion = nameAndVersion.substring(lastIndex + 1, nameAndVersion.length());
        
        Map<String, Object> statsMap = new HashMap<String, Object>();
        
        Collection<Map<String, Object>> stats = null;
        ApplicationProvider provider = agentConfig.getApplicationProvider();
        try {
            stats = provider.getApplicationStatsEnablements(domainName, appSpaceName, null, appName, appVersion);
        } catch (Exception e) {
        	String msg = e.getLocalizedMessage();
        	LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_STATS_COLLECTION_ENABLEMENT.format(), e);
            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_STATS_COLLECTION_ENABLEMENT.format(), msg, e);
        }
        
        // A failed provider call has already thrown above. Each entry here is one appnode's
        // result.
        Iterator<Map<String, Object>> iter = stats.iterator();
        Collection<Map<String, Object>> nList = new ArrayList<Map<String, Object>>();

        while(iter.hasNext()) {  //This loop is to handle N number of App nodes
            Map<String, Object> tMap = iter.next();
            String appNode = (String)tMap.get("appnode");
            Map<String, Object> enabledMap = (Map<String, Object>)tMap.get("enablements");
            // Each appnode becomes its own single-entry map (appnode -> enablements), so the
            // output is a list with one map per node.
            Map<String, Object> nMap = new HashMap<String, Object>();
            nMap.put(appNode, enabledMap);
            nList.add(nMap);
        }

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
		// The provider looks up history by the key with " % " between segments. For example,
		// "d:as:app-1.0" becomes "d % as % app-1.0".
		String keyWithPercentSeparator = key.replaceAll(":"," % ");
		List<CommandHistoryRecord> records = new ArrayList<CommandHistoryRecord>();
		try
		{
			for (ExecutedCommand executedCommand : agentConfig.getAgentProvider()
					.getCommandHistory(keyWithPercentSeparator, "application"))
			{	
				// The formatter is created locally for each record, so no SimpleDateFormat
				// instance is shared between threads. The output uses a 24-hour clock in the JVM
				// default time zone.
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
			// The failure is logged only at debug level, but it is always rethrown to the caller.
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
        // This parses the same "domain:appspace:name-version" key as the stats operations, with
        // the same failure on malformed input.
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
            
            Map<String, Object> processInfoMap = ((HashMap<String, Object>)statMap.get("processsinfo"));
            // If any single appnode returns no process info, the whole call fails instead of
            // returning partial results.
            if (processInfoMap == null) {
            	LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_DETAILS_STATS.format(),"Did not get process details stats Info from appnode");
            	throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_PROCESS_DETAILS_STATS.format(),"Did not get process details stats Info from appnode");
            }	

            for (Object obj: processInfoMap.values()) {
                // Non-map values in the process info are ignored.
                if (obj instanceof Map) {
                    Map<String, Object> tMap = (Map<String, Object>)obj;
                    ProcessInstanceInfo processInfo = new ProcessInstanceInfo();

                	processInfo.setProcessInstanceId((String)tMap.get("processInstanceId"));
                	processInfo.setProcessInstanceState((String)tMap.get("processInstanceState")); 
                	processInfo.setProcessName((String)tMap.get("parentProcessName"));
                	processInfo.setMainProcessName((String)tMap.get("mainProcessName")); 
                	processInfo.setParentProcessName((String)tMap.get("parentProcessName")); 
                	processInfo.setParentProcessInstanceId((String)tMap.get("parentProcessInstanceId")); 
                	processInfo.setAppName((String)tMap.get("appName")); 
                	processInfo.setAppVersion((String)tMap.get("appVersion")); 
                	processInfo.setModuleName((String)tMap.get("moduleName")); 

                	processInfo.setStartTime((String)tMap.get("startTime")); 
                	processInfo.setElapsedTime((String)tMap.get("elapsedTime")); 
                	
                    infoList.add(processInfo);
                } 
            } 

            // The result is keyed by appnode. A second entry for the same appnode replaces the
            // earlier list.
            processStatsResult.put(appnode, infoList);
        }   
        return processStatsResult;
	}
    
    // This converts domain properties to DTOs for display. A null filter keeps every property that
    // is not excluded below.
    private List<com.tibco.bw.tea.dtos.Property> getProperties(
			Collection<Property> props,
			String filter)
	{
		List<com.tibco.bw.tea.dtos.Property> properties = new ArrayList<com.tibco.bw.tea.dtos.Property>();
		for (Property p : props)
		{
			String pn = p.getName();
			// Properties named with a "BW." prefix or a "//BW." segment are dropped, as are
			// private ones. When a filter is given, the name must contain it.
			if (!pn.startsWith("BW.") && !pn.contains("//BW.") && !"private".equals(p.getVisibility()) && (filter == null || pn.contains(filter))) {
			// The replacement is repeated until no "//" is left, so any run of slashes collapses
			// to one. For example, "a////b" becomes "a/b".
			for ( ; pn.indexOf("//") > -1 ; pn = pn.replaceAll("//", "/")) ;
			com.tibco.bw.tea.dtos.Property record = new com.tibco.bw.tea.dtos.Property();
			record.setPath(pn);
			// The type keeps only the text after the last '/' and then after the last '}'. For
			// example, "{urn:x}int" becomes "int".
			String[] typeTokens = p.getType().split("/");
			String typeString = typeTokens[typeTokens.length-1];
			typeTokens = typeString.split("\\}");
			String type = typeTokens[typeTokens.length-1];
			record.setType(type);
			// This is always true here, because private properties were skipped above.
			record.setPublicAccess(!"private".equals(p.getVisibility()));
			if (p.getValue() != null)
				record.setValue(p.getValue().toString());
			if (p.getTags() != null && p.getTags().contains("network-port")) {
            	// Properties tagged "network-port" get the full TCP/UDP port range, 0 to 65535.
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
		String key = keys[idx];
		// An existing group is reused, so sibling properties share their parent maps.
		if (groups.containsKey(key))
		{
			idx += 1;
			findMap(idx, keys, prop, (Map)groups.get(key));
		}
		else
		{
			idx += 1;
			// The last path segment never becomes a group of its own. Its entry comes from prop,
			// which the caller keys by that segment.
			if (idx == keys.length)
			{
				groups.putAll(prop);
			}
			else
			{
				// A TreeMap keeps the groups sorted by name.
				Map m = new TreeMap();
				groups.put(key, m);
				insertMap(idx, keys, prop, m);
			}
		}
	}
	
	// This is the counterpart of insertMap for descending into a group that already exists. Both
	// methods create missing levels the same way.
	private void findMap(int idx, String keys[], Map prop, Map groups)
	{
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
    
    // This adds one config entry to the nested configs tree. For example, "/a//b/c" with type T
    // and value V becomes {a:{b:{c:{type:T, value:V}}}}.
    private void getProperties(
			ConfigTypeRecord record,
			Map configs)
	{
		String pn = record.getName();
		// Longer runs are replaced first, so up to four consecutive slashes become a single '/'.
		pn = pn.replaceAll("////", "/");
		pn = pn.replaceAll("///", "/");
		pn = pn.replaceAll("//", "/");
		// Stripping the leading '/' keeps split from producing an empty first segment.
		if (pn.startsWith("/"))
		{
			pn = pn.substring(1);
		}
		String names[] = pn.split("/");
		TreeMap<String, Object> prop = new TreeMap<String, Object>();
		Map<String, String> values = new HashMap<String, String>();
		values.put("type", record.getType());
		values.put("value", record.getValue());
		prop.put(names[names.length-1], values);
		insertMap(0, names, prop, configs);
	}
    
    // This builds the UI record for one application. It includes components, processes, endpoints
    // of running instances, instance counts and error text.
    private AppRecord populateRecord(
			String domainName,
			AppSpace appSpace,
			Application app)
	{
		Collection<com.tibco.bw.tea.dtos.Process> processes = new ArrayList<com.tibco.bw.tea.dtos.Process>();
		Collection<Component> components = new ArrayList<Component>();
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
		// The object key has the form "domain:appspace:name:version". Here the version is
		// separated by ':', not by '-'.
		record.setObjectKey(new StringBuilder(String.valueOf(domainName))
		 .append(":").append(appSpace.getName())
		 .append(":").append(app.getName())
		 .append(":").append(app.getVersion()).toString());
		Collection<Endpoint> ePoints = new ArrayList<Endpoint>();
		for (AppInstance appInst : app.getAppInstances()) {
			// Endpoints are collected only from instances whose status equals Running, ignoring
			// case.
			if (ApplicationRuntimeState.ApplicationRuntimeStates.Running.toString().equalsIgnoreCase(appInst.getStatus())) {
			for (com.tibco.bw.thor.management.model.domain.Endpoint e : appInst.getEndpoints())
			{
				// SwaggerUI endpoints are never listed.
				if ("SwaggerUI".equalsIgnoreCase(e.getType())) continue;
				Endpoint endPoint = new Endpoint();
				// An endpoint name of the form "name/service" is split into its parts. Segments
				// after the second are ignored, and a name without '/' gets an empty service.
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
			// The same collection holds endpoints from all running instances. If no instance is
			// running, the record's endpoints are never set.
			record.setEndpoints(ePoints);
			}
		}
		record.setMinInst(String.valueOf(appSpace.getMinNodes()));
		Collection<AppInstance> instances = app.getAppInstances();
		record.setTotalInst(String.valueOf(instances.size()));
		int r = 0;
		String err = "";
		for (AppInstance instance : instances) {
			String state = instance.getStatus();
			// Every instance that is not running adds one "appnode - detail" line to the error
			// text.
			if (ApplicationRuntimeState.ApplicationRuntimeStates.Running.name().equals(state)) r += 1;
			else {
				err = err + instance.getAppNodeName() + " - " + instance.getRuntimeStatusDetail() + "\n";
			}
		}
		record.setRunningInst(String.valueOf(r));
		record.setError(err);
		Collection<String> deploymentStatusDetails = app.getDeploymentStatusDetail();
		String deploymmentErrors = "";
		Iterator<String> itr = deploymentStatusDetails.iterator();
		while(itr.hasNext()){
			// Each deployment status detail goes on its own line. An empty detail collection gives
			// an empty string.
			deploymmentErrors =  deploymmentErrors + itr.next() + "\n";
		}
		record.setDeploymentStatusDetail(deploymmentErrors);
		if (SetupUtils.isWindows()) {
			app.getProfileName().split("\\\\");
		} else {
			app.getProfileName().split("/");
		}
		record.setProfileName(app.getProfileName());
		return record;
	}
    
    
	// This requires exactly one matching appspace. Zero matches or more than one raise distinct
	// errors.
	private AppSpace getAppSpace(
			String domainName,
			String appSpaceName)
		throws TeaException
	{
		Collection<AppSpace> appSpaces = agentConfig.getAppSpaceProvider().getAppSpaces(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withStatus(false).withDomainName(domainName).withName(appSpaceName).build());
		int size = appSpaces.size();
		if (size > 1)
			throw new TeaException(AgentMessageBundle.APPSPACE_NOT_UNIQUE.format(appSpaceName, domainName));
		else if (size == 0)
			throw new TeaException(AgentMessageBundle.APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
		return appSpaces.iterator().next();
	}
    
	// This fails with APPLICATION_NOT_FOUND when nothing matches. Otherwise it may return several
	// records, one per matching application entry.
	private List<AppRecord> getAppRecord(
			String domainName,
			String spaceName,
			String appName, boolean showStatus)
		throws TeaException
	{
		String filter = "level2";
		List<AppRecord> records = getAppRecords(domainName, spaceName, appName, filter, showStatus);
		if (records.isEmpty())
			throw new TeaException(AgentMessageBundle.APPLICATION_NOT_FOUND.format(appName, domainName, spaceName));
		return records;
	}
	
	// A null appName returns every application in the appspace. The appspace is looked up first,
	// so a missing or ambiguous appspace fails before applications are read.
	private List<AppRecord> getAppRecords(
			String domainName,
			String spaceName,
			String appName,
			String filter,
			boolean showStatus)
		throws TeaException
	{
		List<AppRecord> records = new ArrayList<AppRecord>();
		AppSpace appSpace = getAppSpace(domainName, spaceName);
		for (Application app : agentConfig.getApplicationProvider().getApplications(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withStatus(showStatus).withDomainName(domainName).withName(spaceName).withAppsFilter(filter).build()))
		{
			if ((appName == null) || appName.equals(app.getName()))
			{
				AppRecord record = populateRecord(domainName, appSpace, app);
				records.add(record);
			}
		}
		return records;
	}

    private final BWTeaAgentConfig agentConfig;
    
    private final static Logger LOG = LoggerFactory.getLogger(BWApplications.class.getName());
    
}
