/*
 * Exposes BusinessWorks AppNode management to a TEA agent as two object types, the "appnodes"
 * group and the "appnode" process under an appspace, whose annotated methods the agent framework
 * calls as info, member and operation handlers. Most operations split a colon-separated object key
 * (domain, domain:appspace or domain:appspace:appnode), pass the parts to a provider obtained from
 * the shared BWTeaAgentConfig, and map the returned domain objects into DTO records such as
 * AppNodeSummaryRecord or ConfigRecord. Most provider failures are wrapped in TeaException, and
 * missing inputs are rejected with HTTP 400. Listing operations follow one pattern: an empty or
 * sentinel filter becomes null, a filter without '*' is wrapped in wildcards, and sorting happens
 * only when neither the sort field nor the order is "none". The private helpers populatRecord and
 * getAppNodeConfigs hold the shared record-building and configuration-layering logic.
 */
package com.tibco.bw.tea.object;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.BWTeaUtil;
import com.tibco.bw.tea.CloseableFileDataSource;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.tea.dtos.AppNodeApp;
import com.tibco.bw.tea.dtos.AppNodeRuntimeInfoRecord;
import com.tibco.bw.tea.dtos.AppNodeShortRecord;
import com.tibco.bw.tea.dtos.AppNodeSummaryRecord;
import com.tibco.bw.tea.dtos.BWEngineRecord;
import com.tibco.bw.tea.dtos.CommandHistoryRecord;
import com.tibco.bw.tea.dtos.ConfigRecord;
import com.tibco.bw.tea.dtos.ResultRecord;
import com.tibco.bw.thor.management.common.AdminUtil;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppNodeQuery.AppNodeQueryBuilder;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery.AppSpaceQueryBuilder;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery.ApplicationQueryBuilder;
import com.tibco.bw.thor.management.data.query.MachineQuery;
import com.tibco.bw.thor.management.domain.exceptions.BW6EntityException;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.ExecutedCommand;
import com.tibco.bw.thor.management.model.domain.Machine;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.model.node.BWEngineInfo;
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
import com.tibco.tea.agent.server.TeaAgentServer;
import com.tibco.tea.agent.support.TeaException;
import com.tibco.tea.agent.types.AgentObjectIdentifier;
import com.tibco.tea.agent.types.AgentObjectInfo;
import com.tibco.tea.agent.types.AgentObjectStatus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Principal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.activation.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers the two object types the annotated methods below refer to through objectType:
 * "appnodes" is a GROUP node, and "appnode" is a PROCESS node whose parent type is "appspace".
 */
@TeaObjectTypes
(
	{
		@TeaObjectType
		(
			name = "appnodes",
			concept = TeaConcept.GROUP,
			description = "BusinessWorks Appnodes"
		),
	    @TeaObjectType
	    (
			parentObjectType = "appspace",
			name = "appnode",
			concept = TeaConcept.PROCESS,
			description = "BusinessWorks Appnode"
	    )
	}
)
public class BWAppNodes
{

	// Gives every provider (AppNode, AppSpace, Application, Agent, Machine) and the agent settings
	// (version, agent info, data-store properties); it is the only state the operations read.
	private final BWTeaAgentConfig agentConfig;
	// A plain HashMap handed out by getPaginationCache; no method in this class adds entries, so
	// its contents belong to whoever uses that getter, and concurrent access needs outside
	// synchronization.
	private final Map<String, List<AppNodeSummaryRecord>> cache = new HashMap<String, List<AppNodeSummaryRecord>>(); 
	private final static Logger LOG = LoggerFactory.getLogger (BWAppNodes.class.getName());	
   
	
	
	// Only agentConfig is kept; the teaAgent argument is not stored.
	public BWAppNodes(BWTeaAgentConfig agentConfig, TeaAgentServer teaAgent)
	{
		this.agentConfig = agentConfig;
	}
	
	@TeaGetInfo (objectType = "appnode")
	public AgentObjectInfo getInfoAppNode (
			@KeyParam
			String key)
			throws TeaException
	{
		// Example: key "dom:space:node" splits into domain "dom", appspace "space" and node
		// "node"; key "dom" leaves both optional parts null.
		String[] keys = key.split(":");	
		String domainName = keys[0];
		String appSpaceName = keys.length > 1 ? keys[1]:null;
		String appNodeName = keys.length > 2 ? keys[2]:null;
		
		AgentObjectInfo info = new AgentObjectInfo();
		// A lookup needs both the appspace and the node part; a shorter key returns an
		// AgentObjectInfo with no name or description instead of an error.
		if(appSpaceName != null && appNodeName != null)
		{
			info.setName (appNodeName);
			
			AppNodeQuery query = AppNodeQueryBuilder.newQuery().withDomainName (domainName).withAppSpaceName (appSpaceName).withName (appNodeName).build();
			ApplicationNode appNode = agentConfig.getAppNodeProvider().getAppNode(query);
			// A node that is not found is not an error here: the name from the key is already set,
			// and only the description stays empty.
			if(appNode != null)
			{
				info.setName (appNodeName);
				info.setDesc (appNode.getDescription());						
			}
		}	
		return info;
	}
	
	// Reads live runtime metrics for one node through the provider's loosely typed map and copies
	// each known key into an AppNodeRuntimeInfoRecord.
	@TeaOperation (
			objectType = "appnode",
			name = "getAppNodeRuntimeInfo",
			description = "Get runtime information about the appnode",	
			internal = true,
			methodType = MethodType.READ)
	@TeaRequires("read")
	public AppNodeRuntimeInfoRecord getAppNodeRuntimeInfo(@KeyParam String key)
	throws TeaException
	{
		String[] keys = key.split(":");	
		String domainName = keys[0];
		String appSpaceName = keys.length > 1 ? keys[1]:null;
		String appNodeName = keys.length > 2 ? keys[2]:null;
		AppNodeRuntimeInfoRecord info = new AppNodeRuntimeInfoRecord();
				
		// Unlike getInfoAppNode, a key without appspace or node part is rejected with HTTP 400
		// before any provider call.
		if(appSpaceName == null)
			throw new TeaException (AgentMessageBundle.APPSPACE_NAME_MISSING.format()).withHttpStatusCode (400);
		
		if(appNodeName == null)
			throw new TeaException (AgentMessageBundle.APPNODE_NAME_MISSING.format()).withHttpStatusCode (400);
		
		AppNodeQuery query = AppNodeQueryBuilder.newQuery().withDomainName (domainName).withAppSpaceName (appSpaceName).withName (appNodeName).build();
		Map<String, Object> aRInfoMap = null;
		try
		{
			// Any provider failure is logged at error level and rethrown with the node name in the
			// message and the original message as detail.
			aRInfoMap = agentConfig.getAppNodeProvider().getAppNodeRuntimeInfo (query);
		}
		catch (Exception e) 
		{
			final String msg = e.getLocalizedMessage();
			LOG.error (AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPNODE_RUNTIME_INFO.format(appNodeName),e);
			throw new TeaException (AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPNODE_RUNTIME_INFO.format (appNodeName),msg,e);
		}
		// A null map gives an empty record, not an error. Each metric is copied only when its key
		// is present, so absent metrics keep the record's defaults.
		if(aRInfoMap != null)
		{
			info.setNodeName((String)aRInfoMap.get("appnodeName"));
			if(aRInfoMap.get("activeThreadCount") != null) {
				// The thread count can arrive as Long (narrowed with intValue) or as Integer; any
				// other numeric type would surface as a ClassCastException from this method.
				if(aRInfoMap.get("activeThreadCount") instanceof Long)
					info.setActiveThreadCount(((Long)aRInfoMap.get("activeThreadCount")).intValue());
				else
					info.setActiveThreadCount(((Integer)aRInfoMap.get("activeThreadCount")));
				
			}
			if(aRInfoMap.get("freeMemoryInBytes") != null)
				info.setFreeMemoryInBytes((Long)aRInfoMap.get("freeMemoryInBytes"));
			if(aRInfoMap.get("percentCpuUsed") != null)
				info.setPercentCpuUsed((Double)aRInfoMap.get("percentCpuUsed"));
			if(aRInfoMap.get("percentMemoryUsed") != null)
				info.setPercentMemoryUsed((Double)aRInfoMap.get("percentMemoryUsed"));
			if(aRInfoMap.get("systemProcessId") != null)
				info.setSystemProcessId(aRInfoMap.get("systemProcessId").toString());
			if(aRInfoMap.get("totalMemoryInBytes") != null)
				info.setTotalMemoryInBytes((Long)aRInfoMap.get("totalMemoryInBytes"));
			if(aRInfoMap.get("upSince") != null)
				info.setUpSince((Long)aRInfoMap.get("upSince"));
			if(aRInfoMap.get("usedMemoryInBytes") != null)
				info.setUsedMemoryInBytes((Long)aRInfoMap.get("usedMemoryInBytes"));
			if(aRInfoMap.get("totalHeapMemoryInBytes") != null)
				info.setTotalHeapMemoryInBytes((Long)aRInfoMap.get("totalHeapMemoryInBytes"));
			if(aRInfoMap.get("freeHeapMemoryInBytes") != null)
				info.setFreeHeapMemoryInBytes((Long)aRInfoMap.get("freeHeapMemoryInBytes"));
			if(aRInfoMap.get("usedHeapMemoryInBytes") != null)
				info.setUsedHeapMemoryInBytes((Long)aRInfoMap.get("usedHeapMemoryInBytes"));
			if(aRInfoMap.get("maxHeapMemoryInBytes") != null)
				info.setMaxHeapMemoryInBytes((Long)aRInfoMap.get("maxHeapMemoryInBytes"));
			
		}
		return info;
	}

    @TeaGetInfo (objectType = "appnodes")
	public AgentObjectInfo getInfoAppNodes(@KeyParam String key)
	{		
		AgentObjectInfo info = new AgentObjectInfo();
		// Example: key "dom:space" gives name "AppNodes" and description "All Nodes in dom:space".
		info.setName ("AppNodes");
		info.setDesc (new StringBuilder("All Nodes in ").append(key).toString());				
		return info;
	}    
    
	@TeaGetMembers (objectType = "appnode")
	public Collection<AgentObjectIdentifier> getChildrenOfAppNode(@KeyParam String key)
	{		
		// An appnode has no members in the object tree, so every key gets a fresh empty list.
		return new ArrayList<AgentObjectIdentifier>();
	}
    
	@TeaGetMembers (objectType = "appnodes")
	public Collection<AgentObjectIdentifier> getChildrenOfAppNodes(@KeyParam String key)
	throws TeaException
	{		
		List<AgentObjectIdentifier> list = new ArrayList<AgentObjectIdentifier>();		
		AgentObjectIdentifier id;
		
		String [] keys = key.split(":");
		AppSpaceQueryBuilder queryBuilder = AppSpaceQueryBuilder.newQuery();
		// A one-part key lists the nodes of the whole domain; a longer key restricts the query to
		// the appspace in its second part.
		if(keys.length == 1)	
			queryBuilder.withDomainName (keys[0]);
		else
			queryBuilder.withDomainName (keys[0]).withName (keys[1]);
			
		Collection<ApplicationNode> appNodes = agentConfig.getAppNodeProvider().getAppNodes(queryBuilder.build());
		
		for(ApplicationNode appNode:appNodes)
		{
			id = new AgentObjectIdentifier();
			id.setName(appNode.getName());
			// Child keys must always be full domain:space:node keys. With key "dom", node "n1" in
			// space "s" gets "dom:s:n1"; with key "dom:s", the node name is simply appended,
			// giving the same result.
			if(keys.length == 1)
				id.setKey(new StringBuilder().append(key).append(":").append(appNode.getAppSpaceName()).append(":").append(appNode.getName()).toString());
			else
				id.setKey(new StringBuilder().append(key).append(":").append(appNode.getName()).toString());
			id.setType("appnode");
			
			list.add(id);
		}
		
		return list;
	}
	
	// Not annotated, so it is reached only by direct calls. It needs a three-part key; fewer parts
	// throw ArrayIndexOutOfBoundsException from the index reads below.
	public AgentObjectStatus getStatus(@KeyParam String key)
	{
		String[] keys = key.split(":");	
		String domainName = keys[0];
		String appSpaceName = keys[1];
		String appNodeName = keys[2];
		
		AgentObjectStatus status = new AgentObjectStatus();
	    
		AppNodeQuery  query = AppNodeQueryBuilder.newQuery().withDomainName (domainName).withAppSpaceName (appSpaceName).withName (appNodeName).withStatusInfo (true).build();
		ApplicationNode node = agentConfig.getAppNodeProvider().getAppNode(query);
		if(node != null)
		{
			status.setDesc (node.getDescription());
			status.setState (node.getRuntimeStatus().getState());
		}
		return status;
    }
	

	@TeaOperation (
			objectType = "appnode",
			name = "getAppNodeLogFile",
			methodType = MethodType.READ,
			description = "Get the log of the AppNode",
			internal = true)
	@TeaRequires("read")
	public String getAppNodeLog(
			@KeyParam
			String key,
			@TeaParam
			(name = "appnode", description = "AppNode Name")
			final String appNodeName)
	throws TeaException
	{
		// The key needs at least domain and appspace. The node name comes from the third key part
		// when present, and otherwise from the "appnode" parameter.
		String[] keys = key.split(":");	
		final String domainName = keys[0];
		final String appSpaceName = keys[1];
		final String nName = keys.length > 2 ? keys[2]:appNodeName;
		if (nName == null)
		{
			throw new TeaException (AgentMessageBundle.APPNODE_NAME_MISSING.format()).withHttpStatusCode (400);
		}
		
		String result = null;
		
		try 
		{
			// The final false selects the node's log file; downloadLog passes true in the same
			// position to get logback.xml.
			result = agentConfig.getAppNodeProvider().getAppNodeLogFileAsString(null, domainName, appSpaceName, nName, false);
	    }
		catch (final Exception e)
		{
			// Failures are logged only at debug level, then rethrown with the provider's message
			// as detail.
			final String msg = e.getMessage();
			if (LOG.isDebugEnabled())
			{
				LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPNODE_LOG_FILE.format(), e);
			}
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPNODE_LOG_FILE.format(),msg,e);
		}
		return result;
	}
	
	
	@TeaOperation (
			objectType = "appnode",
			name = "getAppNodeThreadDump",
			methodType = MethodType.READ,
			description = "Get the thread dump of the AppNode",
			internal = true)
	@TeaRequires("read")
	public String getAppNodeThreadDump(
			@KeyParam
			String key,
			@TeaParam
			(name = "appnode", description = "AppNode Name")
			final String appNodeName)
	throws TeaException
	{
		String[] keys = key.split(":");	
		final String domainName = keys[0];
		final String appSpaceName = keys[1];
		// Same name resolution as getAppNodeLog: a node part in the key wins over the "appnode"
		// parameter, and if both are missing the result is HTTP 400.
		final String nName = keys.length > 2 ? keys[2]:appNodeName;
		if (nName == null)
		{
			throw new TeaException (AgentMessageBundle.APPNODE_NAME_MISSING.format()).withHttpStatusCode (400);
		}
		
		String result = null;
		
		try 
		{
			result = agentConfig.getAppNodeProvider().getAppNodeThreadDumpAsString(null, domainName, appSpaceName, nName);
	    }
		catch (final Exception e)
		{
			final String msg = e.getMessage();
			if (LOG.isDebugEnabled())
			{
				LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPNODE_TD.format(), e);
			}
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPNODE_TD.format(),msg,e);
		}
		return result;
	}

	

   /**
    * Creates an AppNode in the AppSpace given by the key.
    */
	@TeaOperation (
			objectType = "appnodes",
			name = "createappnode",
			methodType = MethodType.UPDATE,
			description = "Create an AppNode",	
			internal = true)
	@TeaRequires("full_control")
	public ResultRecord createAppNode(
			@KeyParam
			String key,
			@TeaParam
			(name = "descr", alias = "descr", description = "Description of the AppNode", defaultValue="")
			String description,			
			@TeaParam
			(name = "osgiInterface", alias = "osgiInterface", description = "OSGi interface", defaultValue="")
			String osgiInterface,			
			@TeaParam
			(name = "osgiPort", alias = "osgiPort", description = "Port used for the OSGi console for debugging", defaultValue="-1")
			int osgiPort,	
			@TeaParam
			(name = "agent", alias = "agent", description = "Name of the agent of the installation where to create the AppNode")
			String agentName,
			@TeaParam
			(name = "httpPort", alias = "httpPort", description = "HTTP port used for managemet of the AppNode (mandatory)", defaultValue = "-1")
			int httpPort,
			@TeaParam 
			(name = "name", description = "AppNode name")
			String appNodeName,
			final Principal principal)
	throws TeaException
	{
		// Validation runs in a fixed order (agent, name, name length and form, HTTP port, key
		// parts), so a request with several problems reports only the first.
		if(agentName == null)
		{
			throw new TeaException (AgentMessageBundle.AGENT_NAME_MISSING.format()).withHttpStatusCode (400);			
		}
		
		if(appNodeName == null)
		{
			throw new TeaException (AgentMessageBundle.APPNODE_NAME_MISSING.format()).withHttpStatusCode (400);			
		}
		String entityName = appNodeName;
		// Names longer than 100 characters are cut to 100 with a warning before the identifier
		// check, so the created node, the log lines and the result all use the shortened name.
		if (entityName.length() > 100)
		{
			if (LOG.isWarnEnabled())
			{
				LOG.warn (AgentMessageBundle.TEA_ADMIN_INVALID_NAME_TRUNC.format());
			}
			entityName = entityName.substring(0, 100);
		}
		
		// normalizeIdentifier must return the name unchanged; a null result or any difference
		// means the name contains something it would alter, and the request fails with 400.
		final String n = BW6DomainManagementUtil.normalizeIdentifier(entityName);
		if ((n == null) || (!n.equals(entityName)))
		{
			throw new TeaException(AgentMessageBundle.TEA_ADMIN_INVALID_NAME.format()).withHttpStatusCode(400);
		}
		
		if(httpPort == -1)
		{
			throw new TeaException(AgentMessageBundle.APPNODE_HTTP_PORT_MISSING.format()).withHttpStatusCode(400);
		}
		// Example: key "dom:space" gives domain "dom" and appspace "space"; key "dom" leaves
		// appspace null and is rejected with 400 below.
		final String [] keys = key.split(":");	
		final String domainName = keys[0];
		final String appSpaceName = keys.length > 1 ? keys[1] : null;
		
		if(domainName == null)
		{
			throw new TeaException (AgentMessageBundle.DOMAIN_NAME_MISSING.format()).withHttpStatusCode (400);
		}
		if(appSpaceName == null)
		{
			throw new TeaException (AgentMessageBundle.APPSPACE_NAME_MISSING.format()).withHttpStatusCode (400);
		}
			
		try 
		{	
			TeaPrincipal tprincipal = (TeaPrincipal)principal;

	    	String username = tprincipal != null ? tprincipal.getName():"<unknown>";
	    	
	    	if(LOG.isDebugEnabled())
	    		LOG.debug("User [{}] is creatinging AppNode [{}]",new Object[]{username,appNodeName});
	    	
	    	ApplicationNode  appNode = new ApplicationNode();
	    	appNode.setAppSpaceName(appSpaceName);
	    	appNode.setName (entityName);
	    	if((httpPort > 0) && (httpPort < 65536))
	    		appNode.setHttpPort (String.valueOf(httpPort));
	    	// The new node takes the product version of this agent's configuration.
	    	appNode.setProductVersion (agentConfig.getVersion());
	    	appNode.setAgentName (agentName);
	    	String osgiString = null;
	    	if ((osgiPort > 0) && (osgiPort <65536))
	    	{
	    		if(("".equals(osgiInterface)) || (osgiInterface == null))
	    			osgiString = new StringBuilder("localhost:").append(osgiPort).toString();
    			else
    				osgiString = new StringBuilder(osgiInterface).append(":").append(osgiPort).toString();
	    		appNode.setOsgiPort (osgiString);
	    	}
	    		
	    	// An empty description, which is the parameter default, leaves the node's description
	    	// unset.
	    	if((description != null) && (!"".equals(description)))
	    	{
	    		appNode.setDescription (description);	    		
	    	}	    			
		    
			
			agentConfig.getAppNodeProvider().createAppNode (domainName, appNode, principal);
			
			if(LOG.isInfoEnabled())
				LOG.info("User [{}] has created AppNode [{}]", new Object[] { username, entityName });
		}
		catch (final Exception e) 
		{
			final String msg = e.getLocalizedMessage();
			if (LOG.isDebugEnabled())
			{
				LOG.debug(msg, e);
			}
			// Any failure during building or creation, including provider errors, is rethrown with
			// the node, appspace and domain in the message.
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_CREATE_APPNODE.format(entityName, appSpaceName, domainName),msg,e);
		}
		// The result record is keyed by the possibly truncated node name.
		ResultRecord result = new ResultRecord(entityName, AgentMessageBundle.TEA_BW6_APPNODE_CREATED.format(entityName, appSpaceName, domainName));		
		return result;
	}
	
	@TeaOperation(
			objectType = "appnode",
		    name = "config",
		    methodType = MethodType.UPDATE,
			description = "Configure AppNode",		
			internal = true)
	@TeaRequires("full_control")
		public String configure
	(
			@KeyParam final String key,
			final Principal principal,
			@TeaParam
			(name = "httpPort", alias = "httpPort", description = "HTTP port used for managemet of the AppNode", defaultValue = "-1")  
			int httpPort,
			@TeaParam
			(name = "osgiPort", alias = "osgiPort", description = "Port used for the OSGi console for debugging", defaultValue="-1")
			final int osgiPort,
			@TeaParam
			(name = "descr", alias = "descr", description = "Description of the AppNode", defaultValue = "AGENT_DEFAULT_VALUE")
			final String description,
			@TeaParam
			(name = "configList", description = "JS Array ['a=b','c=d','e=f']")
			final List<String> configList
	)
	throws TeaException
	{
		// Needs a full three-part key; fewer parts throw ArrayIndexOutOfBoundsException before any
		// work is done.
		final String[] keys = key.split (":");
		final String domainName = keys[0];
		final String appSpaceName = keys[1];
		final String appNodeName = keys[2];
		
	    final java.util.Properties configProps = new java.util.Properties();
		
		String oPort = null;		
		if(configList != null )
		{
			for(String s : configList)
			{
				// Each entry is split at the first '=' only. Example: ["a=b", "x=y=z", "bad"]
				// gives a=b and x="y=z"; "bad" has no '=' and is dropped silently.
				final String[] parts = s.split("=", 2);
				if(parts.length == 2)
					configProps.put(parts[0], parts[1]);
			}	
			// osgi.console is moved out of the property set into the separate OSGi argument. The
			// HTTP port, domain, appspace, runspaces and node-name keys are dropped, so configList
			// cannot pass them in the property set.
			oPort = configProps.getProperty("osgi.console");		
			configProps.remove ("osgi.console");
			configProps.remove ("org.osgi.service.http.port");
			configProps.remove ("bw.domain");
			configProps.remove ("runspaces");
			configProps.remove ("bw.appnode");
			configProps.remove ("bw.appspace");
		}
		
	    // -1 (the default) becomes null for the provider. Any other value is passed as text
	    // without a range check, unlike update.
	    final String hPort = (httpPort==-1 ? null:String.valueOf(httpPort));
	    final String oPort2 = oPort;
	    // The "AGENT_DEFAULT_VALUE" sentinel means no description was given, and it is passed on
	    // as null.
	    final String desc = ("AGENT_DEFAULT_VALUE".equals(description) ? null:description);
	    
		AppNodeProvider appNodeProvider = agentConfig.getAppNodeProvider();	    
	
		try 
		{
			appNodeProvider.configure (domainName, appSpaceName, appNodeName, configProps, hPort, oPort2, desc);			
		}
		catch (Exception ex) 
		{
		    // The failure message embeds the provider's message, but the original exception is not
		    // attached as cause.
		    throw new TeaException(AgentMessageBundle.TEA_BW6_ADMIN_APPNODE_CONFIG_FAILED.format(appNodeName, appSpaceName,domainName,ex.getMessage()));
		}
		return AgentMessageBundle.TEA_BW6_ADMIN_APPNODE_CONFIGURED_SUCCESSFULLY.format(appNodeName, appSpaceName,domainName);
	}

	
	@TeaOperation (
			objectType = "appnode",
			name = "update",
			methodType = MethodType.UPDATE,
			description = "Update AppNode configuration",		
			internal = true)
	@TeaRequires("full_control")	
	public String update
	(
			@KeyParam  final  String key,
			final Principal principal,
			@TeaParam
			(name = "description", alias = "description", description = "Description of the AppNode", defaultValue="AGENT_DEFAULT_VALUE")
			final String description,
			@TeaParam
			(name = "osgiInterface", alias = "osgiInterface", description = "OSGi interface", defaultValue="")
			final String osgiInterface,			
			@TeaParam
			(name = "osgiPort", alias = "osgiPort", description = "Port used for the OSGi console for debugging", defaultValue="-1")
			final int osgiPort,	
			@TeaParam
			(name = "httpPort", alias = "httpPort", description = "HTTP port used for managemet of the AppNode (mandatory)", defaultValue="-1")
			final int httpPort
		)
	throws TeaException
	{		
		String[] keys = key.split(":");	
		final String domainName = keys[0];
		final String appSpaceName = keys[1];
		final String appNodeName = keys[2];
		
		AppNodeProvider appNodeProvider = agentConfig.getAppNodeProvider();
		
		String httpString = null;
		
		// Example: 8080 gives "8080"; -1, 0 or 70000 all leave the HTTP port null, because only
		// 1–65535 is converted.
		if(httpPort > 0 && httpPort < 65536)
			httpString = String.valueOf(httpPort);
				
		if(httpPort == -1)
			httpString = null;

		String osgiString = null;
		// The OSGi value follows the same rule as createAppNode: port 8090 with no interface gives
		// "localhost:8090". A port outside 1–65535 leaves it null, whether it is -1 or not.
		if(osgiPort > 0 && osgiPort < 65536)
		{
			if(("".equals(osgiInterface)) || (osgiInterface == null))
				osgiString = new StringBuilder("localhost:").append(osgiPort).toString();
			else
				osgiString = new StringBuilder(osgiInterface).append(":").append(osgiPort).toString();
		} 
		
		else if (osgiPort == -1)
			osgiString = null;
		
		String descr = null;
		// Only the "AGENT_DEFAULT_VALUE" sentinel turns into null; an empty string is passed on as
		// a description.
		if(!"AGENT_DEFAULT_VALUE".equals(description))
			descr = description;
	
		
		try
		{
			// An empty Properties object is passed, so this path changes only the ports and the
			// description, never other configuration keys.
			appNodeProvider.configure(domainName, appSpaceName, appNodeName, new Properties(), httpString, osgiString, descr);
		} 
		catch (final Exception e)
		{
			// The stack trace is also printed to standard error before the exception is wrapped;
			// the cause is not attached to the TeaException.
			e.printStackTrace();
			throw new TeaException (AgentMessageBundle.TEA_BW6_ADMIN_APPNODE_CONFIG_FAILED.format(appNodeName, appSpaceName, domainName, e.getMessage()));
		}
		
		
		return AgentMessageBundle.TEA_BW6_ADMIN_APPNODE_CONFIGURED_SUCCESSFULLY.format(appNodeName, appSpaceName, domainName);		
	}


	/**
    * Removes the AppNode given by the key.
    */
    @TeaOperation(
		objectType = "appnode",
		name = "delete",
		methodType = MethodType.DELETE,
		description = "Delete the AppNode",	
		internal = true)
    @TeaRequires("full_control")
    public String delete
    	(@KeyParam  final  String key,
    			final Principal principal)
    throws TeaException
    {
    	// Needs a full domain:appspace:appnode key; fewer parts throw
    	// ArrayIndexOutOfBoundsException.
    	String [] keys = key.split(":");
		final String domainName = keys[0];
		final String appSpaceName = keys[1];
		final String appNodeName = keys[2];

		try		    
	    {
	    	TeaPrincipal tprincipal = (TeaPrincipal)principal;

	    	String username = tprincipal != null ? tprincipal.getName():"<unknown>";
	    	
	    	if(LOG.isDebugEnabled())
	    		LOG.debug("User [{}] is deleting AppNode [{}]",new Object[]{username,appNodeName});
	    	
	    	// The provider takes the names in node, appspace, domain order, the reverse of the
	    	// key, plus fixed true and 0L arguments and the caller's Principal.
	    	agentConfig.getAppNodeProvider().deleteAppNode(appNodeName, appSpaceName, domainName, true,0L, principal);
	    		
	    	if(LOG.isInfoEnabled())
	    		LOG.info("User [{}] has deleted AppNode [{}]",new Object[]{username,appNodeName});
	    }
	    catch (final Exception e)
	    {
			// Every failure is rethrown with node, appspace and domain in the message and the
			// provider's message as detail.
			final String msg = e.getLocalizedMessage();
			if (LOG.isDebugEnabled())
			{
				LOG.debug(msg, e);
			}
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_DELETE_APPNODE.format(appNodeName,appSpaceName,domainName),msg,e);
	    }
		return AgentMessageBundle.TEA_BW6_APPNODE_DELETED.format(appNodeName, appSpaceName, domainName);
    }
	
   /**
    * Starts the AppNode given by the key.
    */
    @TeaOperation(objectType = "appnode", name = "start", methodType = MethodType.UPDATE, description = "Start an AppNode", internal = true)
    @TeaRequires("lifecycle")
    public void start (@KeyParam  final  String key,
					  final Principal principal) throws TeaException
    {
		// Needs a three-part key; the node name is the third part.
		final String[] keys = key.split(":");
		final String domainName = keys[0];
		final String appSpaceName = keys[1];
		final String nName = keys[2];
		if (nName == null)
		{
			final String msg = AgentMessageBundle.APPNODE_NAME_MISSING.format();
			throw new TeaException(msg).withHttpStatusCode(400);
		}	  
		try 
	    {	
	    	TeaPrincipal tprincipal = (TeaPrincipal)principal;

	    	String username = tprincipal != null ? tprincipal.getName():"<unknown>";
	    	
	    	if(LOG.isDebugEnabled())
	    		LOG.debug("User [{}] is starting AppNode [{}]",new Object[]{username,nName});
	    	
	    	// Arguments go in node, appspace, domain order, the reverse of the key.
	    	agentConfig.getAppNodeProvider().startAppNode (nName, appSpaceName, domainName);
	    		
	    	if(LOG.isInfoEnabled())
	    		LOG.info("User [{}] has started AppNode [{}]",new Object[]{username,nName});
	    }
	    catch (BW6EntityException bsee)
		{ 
			if (LOG.isDebugEnabled())
				LOG.debug (AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STARTED.format(bsee.getBWentityType(),nName,bsee.getErrMsg()));
			throw new TeaException(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STARTED.format(bsee.getBWentityType(),nName,bsee.getErrMsg()));
		}	
	    catch (final Exception e)
	    {
			// Any other failure is reported as a general start failure with the original message
			// as detail.
			final String msg = e.getLocalizedMessage();
			if (LOG.isDebugEnabled())
			{
				LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_START_APPNODE.format(),e);
			}
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_START_APPNODE.format(),msg,e);
	    }
	}
	
   /**
    * Stops the AppNode given by the key.
    */
   @TeaOperation(objectType = "appnode", name = "stop", methodType = MethodType.UPDATE, description = "Stop an AppNode", internal = true)
   @TeaRequires("lifecycle")
   public void stop(
      @KeyParam  final  String key,
      final Principal principal,
      @TeaParam(name = "timeToForceStop", alias = "timeToForceStop", description = "Timeout to force stop an AppNode", defaultValue = "0")
      final long timeOutToForceShutDown) throws TeaException {
	   
	final String[] keys = key.split(":");	
	final String domainName = keys[0];
	final String appSpaceName = keys[1];
	final String nName = keys[2];
    if (nName == null)
    {
    	final String msg = AgentMessageBundle.APPNODE_NAME_MISSING.format();
		throw new TeaException(msg).withHttpStatusCode(400);
    }   
    	
    try 
    {	
	    	TeaPrincipal tprincipal = (TeaPrincipal)principal;

	    	String username = tprincipal != null ? tprincipal.getName():"<unknown>";
	    	
	    	if(LOG.isDebugEnabled())
	    		LOG.debug("User [{}] is stopping AppNode [{}]",new Object[]{username,nName});
	    	
	    	// timeOutToForceShutDown is passed to the provider unchanged; its default is 0.
	    	agentConfig.getAppNodeProvider().stopAppNode(nName, appSpaceName, domainName, timeOutToForceShutDown);
	    		
	    	if(LOG.isDebugEnabled())
	    		LOG.debug("User [{}] has stopped AppNode [{}]",new Object[]{username,nName});
    }
    catch (BW6EntityException bsee)
	{ 
		// As in start, a BW6EntityException becomes the already-stopped message, including entity
		// type and error text.
		if (LOG.isDebugEnabled())
			LOG.debug (AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STOPPED.format(bsee.getBWentityType(),nName,bsee.getErrMsg()));
		throw new TeaException(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STOPPED.format(bsee.getBWentityType(),nName,bsee.getErrMsg()));
	}	
   	catch (final Exception e)
   	{
		final String msg = e.getLocalizedMessage();
		if (LOG.isDebugEnabled())
		{
			LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_STOP_APPNODE.format(),e);
		}
		// A general failure is rethrown only when no force-stop timeout was given. With a nonzero
		// timeout the method returns normally after the debug log.
		if(timeOutToForceShutDown == 0)
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_STOP_APPNODE.format(),msg,e);
    }
   }
	
    
	@TeaOperation(objectType = "appnode", name = "getAppNode", methodType = MethodType.READ, description = "Get AppNode(s)", internal = true)
   @TeaRequires("read")
   public AppNodeSummaryRecord getAppNode(@KeyParam    String            key, @TeaParam(name = "showStatus", description = "false - get structure data only; true - get status", defaultValue = "false") boolean             showStatus) throws TeaException {
      String[] keys = key.split(":");
      final String domainName = keys[0];
      final String spaceName = keys[1];
      final String nodeName = keys[2];
      AppNodeSummaryRecord record = null;
		
		// showStatus goes into the query's status flag; the record is then built by populatRecord,
		// which also looks up the agent's machine and the appspace's application count.
		ApplicationNode node = agentConfig.getAppNodeProvider().getAppNode (AppNodeQueryBuilder.newQuery().withStatusInfo (showStatus).withDomainName (domainName).withAppSpaceName (spaceName).withName (nodeName).build());
		// A node that is not found yields HTTP 404 with node, appspace and domain in the message.
		if (node == null)
			throw new TeaException(AgentMessageBundle.APPNODE_NOT_FOUND.format(nodeName, spaceName, domainName)).withHttpStatusCode(404);

		record = populatRecord(domainName,node);
		
	  return record;
   }
	
   /**
    * Returns identifiers of the AppNodes matching the given filters.
    */
    @TeaOperation(objectType = "appnodes", name = "getAppNodeNames", methodType = MethodType.READ, description = "Get AppNode names by name, appspace, application, or agent name", internal = true, developerNotes="objectKey=domain")
	@TeaRequires("read")
	public AgentObjectIdentifier[] getAppNodeNames 
		(
			@KeyParam   final   String key,			
			@TeaParam (name ="nameFilter", description = "filter by name", defaultValue = "")
			final   String      nameFilter,
			@TeaParam (name ="appspace", description = "Name of the AppSpace", defaultValue = "")			
			String      appSpaceName,
			@TeaParam (name ="agent", description = "Name of the Agent", defaultValue = "")			
			String      agentName,
			@TeaParam (name ="machine", description = "Name of a Machine", defaultValue = "")			
			final   String      machineName,
			@TeaParam (name ="sortBy", description = "name|appSpaceName|agent|none", defaultValue = "none")			
			final   String      sortBy,
			@TeaParam (name ="sortOrder", description = "ascending|descending|none", defaultValue = "none")			
			final   String      sortOrder
		)
	throws TeaException {
		AgentObjectIdentifier[] records = null;
		String[] keys = key.split(":");
		final String domainName = keys[0];		
		// Example: nameFilter "abc" becomes "*abc*"; "ab*" already has a wildcard and is left as
		// is; "" becomes null, which means no filter.
		String filter =  "".equals(nameFilter) ? null:nameFilter;

		if(filter != null && filter.indexOf('*') == -1)
			filter = new StringBuilder("*").append(filter).append("*").toString();
		
		// An empty appspace or agent parameter becomes null, so the query spans the whole domain
		// and all agents.
		if("".equals(appSpaceName))
			appSpaceName = null;
		
		if("".equals(agentName))
			agentName = null;		

		// A lightweight query: status, content, config info and deep copy are all turned off, so
		// only structure fields of each node are filled.
		AppSpaceQuery query = AppSpaceQueryBuilder.newQuery().withStatus (false).withDomainName (domainName).withName (appSpaceName).deepCopy (false).withContent (false).withConfigInfo (false).withAgentName (agentName).withFilter (filter).build();
		Collection<ApplicationNode> nodes = agentConfig.getAppNodeProvider().getAppNodes(query);
			
		records = new AgentObjectIdentifier[nodes.size()];
		int i = 0;

		for (ApplicationNode node: nodes)
		{
			// With a machine name, each node costs one agent lookup. The node is kept only when
			// its agent's machine matches, compared without regard to case. Any lookup failure
			// aborts the whole call.
			if(!"".equals(machineName))
			{
				AgentQuery aquery = AgentQuery.newQueryBuilder().withName (node.getAgentName()).build();
				AgentInfo agent;
				try {
					agent = agentConfig.getAgentProvider().getAgentInfo(aquery);
					if(!machineName.equalsIgnoreCase (agent.getMachineName()))
						continue;
				}
				catch (Exception e) {
					throw new TeaException ("failed to read agent infos",e.getMessage(),e);
				}	
			}
			AppNodeShortRecord record = toAppNodeShortRecord(domainName,node);
			records[i] = new AgentObjectIdentifier();
			records[i].setName(node.getName());
			records[i].setDescription (node.getDescription());
			// Keys are rebuilt as domain:appspace:node from the requested domain and the node's
			// own appspace, so they work for nodes found across the domain.
			records[i].setKey(new StringBuilder(domainName).append(":").append(node.getAppSpaceName()).append(":").append(node.getName()).toString());
			records[i].setType("appnode");
			records[i].setConfig (record);
			i++;
		}
		
		// Example: 5 nodes where 2 match the machine give an array of length 2.
		records = Arrays.copyOf(records, i);
		final String order = sortOrder == null ? BWTeaUtil.SortOrder.none.name():sortOrder;
		final String by = sortBy == null ? BWTeaUtil.SortBy.name.name():sortBy;
		
		if (!BWTeaUtil.SortBy.none.name().equals(sortBy))
		{			
			AppNodeShortRecord record = new AppNodeShortRecord();

			record.setSortBy(by);
			record.setSortOrder(order);
		}
		return records;
	}   
	
	@TeaOperation(objectType = "appnodes", name = "getAppNodes", methodType = MethodType.READ, description = "Get AppNode(s)", internal = true)
	@TeaRequires("read")
	public AgentObjectIdentifier[] getAppNodes(@KeyParam    String     key, 
			@TeaParam(name = "machine", description = "Machine Name") final String machineName, 
			@TeaParam(name = "nameFilter", description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") 		final   String      nameFilter,
			@TeaParam(name = "showStatus", description = "false - get structure data only; true - get status", defaultValue = "false") boolean             showStatus,
			@TeaParam (name ="sortBy", description = "name|none", defaultValue = "none")			
			final   String      sortBy,
			@TeaParam (name ="sortOrder", description = "ascending|descending|none", defaultValue = "none")			
			final   String      sortOrder)
	throws TeaException
	{
	  AgentObjectIdentifier[] records = null;
      String[] keys = key.split(":");
      String domainName = keys[0];	
      String spaceName = keys[1];		
      	      		
      List<String> agents = new ArrayList<String>();
      
      // A machine name is turned into the list of its agents' names. Only the first machine in the
      // result is used, and an empty result throws NoSuchElementException, which is wrapped as
      // "Failed to obtain machines".
      if (machineName != null)
  		{
  			try
  			{
  				Machine machine = agentConfig.getMachineProvider().getMachines(MachineQuery.newQueryBuilder().withStatus (false).withDomain (domainName).withName (machineName).build()).iterator().next();
  				for (AgentInfo agent : machine.getAgents())
  					agents.add(agent.getName());
  			}
  			catch (final Exception e)
  			{
  				final String msg = e.getLocalizedMessage();
  				if (LOG.isDebugEnabled())
  				{
  					LOG.debug("Failed to obtain machines", e);
  				}
  				throw new TeaException("Failed to obtain machines",msg,e);
  			}
  		}
          
      // Same filter rule as getAppNodeNames, except that the sentinel "AGENT_DEFAULT_VALUE", not
      // an empty string, means no filter.
      String filter = "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null : nameFilter;

      if (filter != null)
      {
          if (filter.indexOf('*') == -1)
          {
              filter = new StringBuilder().append('*').append(filter).append('*').toString();
          }
      }
      
      // Unlike getAppNodeNames, this query is limited to the appspace in the key's second part, so
      // a two-part key is required.
      Collection<ApplicationNode> nodes = agentConfig.getAppNodeProvider().getAppNodes (AppSpaceQueryBuilder.newQuery().withStatus (showStatus).withDomainName (domainName).withName (spaceName).withFilter (filter).build());
      records = new AgentObjectIdentifier[nodes.size()];		
      int i=0;
      for (ApplicationNode node: nodes)
      {
          // An empty agent list disables machine filtering. This covers a null machine name and
          // also a machine that has no agents, where all nodes are returned.
          if(!agents.isEmpty())
  		{
    		if (!agents.contains(node.getAgentName()))
       			continue;
  		}
          records[i] = new AgentObjectIdentifier();
          records[i].setName (node.getName());
          records[i].setDescription (node.getDescription());
          // String.valueOf turns a null domain on the node into the text "null" in the key instead
          // of failing.
          records[i].setKey (new StringBuilder(String.valueOf(node.getDomainName())).append(':').append(node.getAppSpaceName()).append(':').append(node.getName()).toString());
          records[i].setType("appnode");
          // Each identifier carries a full summary record as its config, which costs an agent
          // lookup and an application query per node (see populatRecord).
          records[i].setConfig (populatRecord(keys[0],node));
          i++;
      }
	
		final String by = sortBy == null ? BWTeaUtil.SortBy.none.name():sortBy;
		final String order = sortOrder == null ? BWTeaUtil.SortOrder.none.name():sortOrder;

		// Sorting runs only when both field and order are given and neither is "none"; a null
		// field or order counts as "none".
		if (!BWTeaUtil.SortBy.none.name().equals(by) && !BWTeaUtil.SortOrder.none.name().equals(order))
		{			
			AppNodeSummaryRecord record = new AppNodeSummaryRecord();
			record.setSortBy(by);
			record.setSortOrder(order);
			BWTeaUtil.sortIdentifiers(records, i, record);
		}
      records = Arrays.copyOf(records, i);
      return records;	
    }
	
	// Not annotated, so it is reached only by direct calls. It lists nodes across the whole
	// domain, not one appspace, without status, and uses the same machine and filter rules as
	// getAppNodes.
	public List<AppNodeSummaryRecord> getAppNodeSummaryRecords(String machineName, String domainName, String nameFilter, String sortBy, String sortOrder)
	{
		List<AppNodeSummaryRecord> records = new ArrayList<AppNodeSummaryRecord>();		
	    List<String> agents = new ArrayList<String>();
	    
	    if (machineName != null)
			{
				try
				{
					// The same machine resolution as getAppNodes: the first matching machine
					// supplies the agent names, and no match ends in "Failed to obtain machines".
					Machine machine = agentConfig.getMachineProvider().getMachines(MachineQuery.newQueryBuilder().withStatus (false).withDomain (domainName).withName (machineName).build()).iterator().next();
					for (AgentInfo agent : machine.getAgents())
						agents.add(agent.getName());
				}
				catch (final Exception e)
				{
					final String msg = e.getLocalizedMessage();
					if (LOG.isDebugEnabled())
					{
						LOG.debug("Failed to obtain machines", e);
					}
					throw new TeaException("Failed to obtain machines",msg,e);
				}
			}
	       
	    String filter = "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null : nameFilter;

	    if (filter != null)
	    {
	        if (filter.indexOf('*') == -1)
	        {
	            filter = new StringBuilder().append('*').append(filter).append('*').toString();
	        }
	    }    
	      
		Collection<ApplicationNode> nodes = agentConfig.getAppNodeProvider().getAppNodes (AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withFilter(filter).withStatus (false).build());     
		
		for (ApplicationNode n: nodes)
		{
			// An empty agent list means no machine filter, so every node found in the domain is
			// summarized.
			if(!agents.isEmpty())
				if (!agents.contains(n.getAgentName()))
					continue;
			
			records.add(populatRecord(domainName,n));
			
		}
		
		final String by = sortBy == null ? BWTeaUtil.SortBy.none.name():sortBy;
		final String order = sortOrder == null ? BWTeaUtil.SortOrder.none.name():sortOrder;

		if (!BWTeaUtil.SortBy.none.name().equals(by) && !BWTeaUtil.SortOrder.none.name().equals(order))
		{			
			AppNodeSummaryRecord record = new AppNodeSummaryRecord();
			record.setSortBy(by);
			record.setSortOrder(order);

			// The record carrying the sort field and order acts as the Comparator.
			Collections.sort(records, record);
		}		
		
		return records;	
	}
	
	@TeaOperation (
			objectType = "appnode",
			name = "getApplications",
			methodType = MethodType.READ,
			description = "Get Application Instances",	
			internal = true)
	@TeaRequires("read")
	public List<AppNodeApp> getApplications
	(
			@KeyParam   final String                      key,
			@TeaParam (name = "showStatus", description = "Status of appinstance", defaultValue = "true")
			final    boolean                      showStatus,		
			@TeaParam (name = "nameFilter", description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE")
	        final	 String                       nameFilter,
	        @TeaParam (name ="sortBy", description = "name|none", defaultValue = "none")			
			final   String                        sortBy,
			@TeaParam (name ="sortOrder", description = "ascending|descending|none", defaultValue = "none")			
			final   String                        sortOrder
	)
	throws TeaException
	{
		if (LOG.isTraceEnabled())
		{
			LOG.trace(new StringBuilder().append("getApplications key {").append(key).append ("}").toString());
		}

		List<AppNodeApp>	records = new ArrayList<AppNodeApp>();
		String[] keys = key.split(":");
		String domainName = keys[0];
		String spaceName = keys[1];
		String nodeName = keys[2];
		

		// A filter of "AGENT_DEFAULT_VALUE" means all applications; "orders" becomes "*orders*".
		String filter = "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null : nameFilter;

		  if (filter != null)
		    {
		        if (filter.indexOf('*') == -1)
		        {
		            filter = new StringBuilder().append('*').append(filter).append('*').toString();
		        }
		    }   
		

		// Applications are queried for the whole appspace, and the node is chosen below by
		// matching each instance, so apps without an instance on this node produce no record.
		Collection<Application> apps = agentConfig.getApplicationProvider().getApplications(AppSpaceQueryBuilder.newQuery().withDomainName (domainName).withName (spaceName).withStatus (showStatus).withAppsFilter (filter).build());

		for (Application app : apps)
		{
			String name = app.getName();
			String version = app.getVersion();
			
			for (AppInstance inst : app.getAppInstances())
			{
				// An application yields one record for each of its instances on the node named in
				// the key.
				if (inst.getAppNodeName().equals(nodeName))
				{
					AppNodeApp record = new AppNodeApp();
				
					record.setName(name);
					record.setVersion(version);
					record.setAppnode(nodeName);
					
					// Missing instance values get defaults: status "Stopped" and config state
					// InSync. The profile comes from the instance, or from the application when
					// the instance has none, with removeUUID applied in both cases.
					record.setStatus (inst.getStatus()==null ? "Stopped":inst.getStatus());
					
	                record.setError(inst.getRuntimeStatusDetail());
					record.setDescription(app.getDescription());
					record.setDeploymentState(inst.getDeploymentStatus());
					record.setConfigState(inst.getConfigState() == null ? ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString():inst.getConfigState());
					record.setProfileName(inst.getProfileName() == null ? AdminUtil.removeUUID(app.getProfileName()):AdminUtil.removeUUID(inst.getProfileName()));
					
					//set the object key.
					String appSpaceName = app.getAppSpaceName();
	                StringBuilder instKey = new StringBuilder();
	                // Example: domain "dom", appspace "s", app "orders" version "1.0", node "n1"
	                // give key "dom:s:orders:1.0:n1", the form that identifies one application
	                // instance.
	                instKey.append(domainName).append(':').append(appSpaceName).append(':').append(app.getName()).append(':').append(app.getVersion()).append(':').append(nodeName);
	                record.setObjectKey(instKey.toString());
	                records.add(record);
				}
			}
		}

		if (LOG.isTraceEnabled())
		{
			LOG.trace(new StringBuilder().append("getApplications key {").append(key).append("} returned ").append(records.size()).append(" records.").toString());
		}
		
		final String by = sortBy == null ? BWTeaUtil.SortBy.none.name():sortBy;
		final String order = sortOrder == null ? BWTeaUtil.SortOrder.none.name():sortOrder;

		if (!BWTeaUtil.SortBy.none.name().equals(by) && !BWTeaUtil.SortOrder.none.name().equals(order))
		{			
			AppNodeApp record = new AppNodeApp();
			record.setSortBy(by);
			record.setSortOrder(order);

			Collections.sort(records, record);
		}
		
		return records;	
	}
	
    @TeaOperation(objectType = "appnode", name = "downloadLog", description = "Download AppNode logfile", 
  			 methodType = MethodType.UPDATE, internal = true)
   @TeaRequires("read")
   public DataSource downloadLog(    @KeyParam     String             key, 
                                     @TeaParam(name = "isLogback", 
                                     		description = "true - get logback.xml; false - get the appnode log file", 
                                     		defaultValue = "false")
                                     boolean            isLogback) throws TeaException {
      final String[] keys = key.split(":");
      final String domainName = keys[0];
      final String appSpaceName = keys[1];
      final String appNodeName = keys[2];
      
      final AppNodeProvider provider = agentConfig.getAppNodeProvider();
      String logFile = null;
      CloseableFileDataSource fds = null;
      File tempFile = null;
      
      try {
			// isLogback true fetches logback.xml, and false fetches the node's log file; either
			// way the whole content arrives as one String.
			logFile = provider.getAppNodeLogFileAsString(null, domainName, appSpaceName, appNodeName, isLogback);
			
	         // The temp file name suffix follows what was fetched, ".xml" or ".log", which matters
	         // for the name the caller sees.
	         Path temp = isLogback ? Files.createTempFile("logback", ".xml") : Files.createTempFile("bwappnode", ".log");
	         // getBytes uses the platform default charset. A null result from the provider fails
	         // here with NullPointerException, which the catch wraps like any other failure.
	         temp = Files.write(temp, logFile.getBytes());
	         tempFile = temp.toFile();
	         // The temp file is removed only when the JVM exits, so every download leaves one file
	         // on disk until then.
	         tempFile.deleteOnExit();
	         fds = new CloseableFileDataSource(tempFile);
	         
	      } catch (final Exception e) {
	         // toString keeps the exception class name in the detail text, unlike the other
	         // handlers, which use only the message.
	         final String msg = e.toString();

	         if (LOG.isDebugEnabled()) {
	            LOG.debug(msg, e);
	         }

	         throw new TeaException("Failed to download AppNode log file", msg , e);	         
	      }
      
     
	  return fds;
   }
    
    @TeaOperation(objectType = "appnode", name = "enabledebugport", description = "Download AppNode logfile", 
  			 methodType = MethodType.UPDATE, internal = true)
   @TeaRequires("full_control")
   public String enableDebugPort(@KeyParam     String             key, 
                              @TeaParam(name = "host", description = "Interface to be used")
                                 String host,
                              @TeaParam(name = "port", description = "Port to be used")
                                 int      port,
                              final Principal principal) throws TeaException {
	   
	   final String[] keys = key.split(":");
	   final String domainName = keys[0];
	   final String appSpaceName = keys[1];
	   final String appNodeName = keys[2];
      final AppNodeProvider provider = agentConfig.getAppNodeProvider();
     
      try
      {
    	  // Host and port are passed through unchecked; any validation is left to the provider.
    	  provider.enableEngineDebugPort (domainName, appSpaceName, appNodeName, host, port); 
      }
	  catch (final Exception e)
	  {
		    final String msg = e.getLocalizedMessage();		 
	        LOG.error(AgentMessageBundle.FAILED_TO_ENABLE_DEBUG_PORT.format(), e);
	        throw new TeaException(AgentMessageBundle.FAILED_TO_ENABLE_DEBUG_PORT.format(),msg,e);
	  }
            
      return AgentMessageBundle.DEBUG_PORT_ENABLED.format();
   }
    
    @TeaOperation(objectType = "appnode", name = "enablestats", description = "Start Statistics Collection for Applications on AppNode", 
  			 methodType = MethodType.UPDATE, internal = true)
   @TeaRequires("full_control")
   public String enableApplicationStatsCollection(
      @KeyParam  final    String   key,
      final Principal principal,
      @TeaParam(name = "statType", description = "Statistics type to be collected")
         String                   statType) throws TeaException {
      final String[] keys = key.split(":");
      final String domainName = keys[0];
      final String appSpaceName = keys[1];
      final String appNodeName = keys[2];
      final AppNodeProvider provider = agentConfig.getAppNodeProvider();

		try
		{
			// The two trailing nulls are passed as-is to the provider; statType is taken unchanged
			// from the request.
			provider.enableApplicationStatsCollection (domainName, appSpaceName, appNodeName, statType, null, null);
		}
		catch (final Exception e)
		{			
			final String msg = e.getLocalizedMessage();	
			LOG.error (AgentMessageBundle.TEA_BW6_APPNODE_FAILED_TO_ENABLE_APPLICATION_STATS.format(appNodeName,e.getMessage()), e);
			throw new TeaException(AgentMessageBundle.TEA_BW6_APPNODE_FAILED_TO_ENABLE_APPLICATION_STATS.format(appNodeName),msg,e);
		}
            
      return AgentMessageBundle.TEA_BW6_APPNODE_ENABLED_APPLICATION_STATS.format();
    }
    
    @TeaOperation(objectType = "appnode", name = "enableopentracing", description = "Enable Open Tracing on AppNode", 
  			 methodType = MethodType.UPDATE, internal = true)
   @TeaRequires("full_control")
   public String enableOpenTracingOnAppNode(
      @KeyParam  final    String   key, final Principal principal) throws TeaException {
      final String[] keys = key.split(":");
      final String domainName = keys[0];
      final String appSpaceName = keys[1];
      final String appNodeName = keys[2];
      final AppNodeProvider provider = agentConfig.getAppNodeProvider();

		try
		{
			// Enables tracing for the whole node; the key must have three parts.
			provider.enableOpenTracing(domainName, appSpaceName, appNodeName);
		}
		catch (final Exception e)
		{			
			final String msg = e.getLocalizedMessage();	
			LOG.error (AgentMessageBundle.TEA_BW6_APPNODE_FAILED_TO_ENABLE_OPEN_TRACING.format(appNodeName,e.getMessage()), e);
			throw new TeaException(AgentMessageBundle.TEA_BW6_APPNODE_FAILED_TO_ENABLE_OPEN_TRACING.format(appNodeName),msg,e);
		}
            
      return AgentMessageBundle.TEA_BW6_APPNODE_ENABLED_OPEN_TRACING.format();
    }
    
    @TeaOperation(objectType = "appnode", name = "disableopentracing", description = "Disable Open Tracing on AppNode", 
 			 methodType = MethodType.UPDATE, internal = true)
  @TeaRequires("full_control")
  public String disableOpenTracingOnAppNode(
     @KeyParam  final     String   key, final Principal principal) throws TeaException {
     final String[] keys = key.split(":");
     final String domainName = keys[0];
     final String appSpaceName = keys[1];
     final String appNodeName = keys[2];

   final AppNodeProvider provider = agentConfig.getAppNodeProvider();

	try
	{
		// Failures here are logged and wrapped with the same message keys that
		// enableOpenTracingOnAppNode uses, and success returns the same text as well.
		provider.disableOpenTracing(domainName, appSpaceName, appNodeName);
	}
	catch (final Exception e)
	{			
		final String msg = e.getLocalizedMessage();	
		LOG.error (AgentMessageBundle.TEA_BW6_APPNODE_FAILED_TO_ENABLE_OPEN_TRACING.format(appNodeName,e.getMessage()), e);
		throw new TeaException(AgentMessageBundle.TEA_BW6_APPNODE_FAILED_TO_ENABLE_OPEN_TRACING.format(appNodeName),msg,e);
	}
           
     return AgentMessageBundle.TEA_BW6_APPNODE_ENABLED_OPEN_TRACING.format();
   }
    
    @TeaOperation(objectType = "appnode", name = "disablestats", description = "Stop Statistics Collection for Applications on AppNode", 
 			 methodType = MethodType.UPDATE, internal = true)
    @TeaRequires("full_control")
    public String disableApplicationStatsCollection(
       @KeyParam  final    String   key, 
       final Principal principal,
       @TeaParam(name = "statType", description = "Statistics type to be diabled")
          String   statType) throws TeaException {
       final String[] keys = key.split(":");
       final String domainName = keys[0];
       final String appSpaceName = keys[1];
       final String appNodeName = keys[2];
       final AppNodeProvider provider = agentConfig.getAppNodeProvider();

		try
		{
			// Mirrors enableApplicationStatsCollection, with the same two trailing nulls.
			provider.disableApplicationStatsCollection(domainName, appSpaceName, appNodeName, statType, null, null);
		}
		catch (final Exception e)
		{				
			final String msg = e.getLocalizedMessage();	
			LOG.error (AgentMessageBundle.TEA_BW6_APPNODE_FAILED_TO_DISABLE_APPLICATION_STATS.format(appNodeName,e.getMessage()), e);
			throw new TeaException(AgentMessageBundle.TEA_BW6_APPNODE_FAILED_TO_DISABLE_APPLICATION_STATS.format(appNodeName),msg,e);
		}
             
       return AgentMessageBundle.TEA_BW6_APPNODE_DISABLED_APPLICATION_STATS.format();
     }
    
    @TeaOperation(objectType = "appnode", name = "getStatsEnablements", description = "Get the enablement of Statistics Collection for Applications on AppNode", 
 			 methodType = MethodType.READ, internal = true)
    @TeaRequires("read")
   public Map<String, Map<String, Object>> getStatsEnablements
   (
      @KeyParam   final      String   key 
   )
   throws TeaException {
      final String[] keys = key.split(":");
      final String domainName = keys[0];
      final String appSpaceName = keys[1];
      final String appNodeName = keys[2];     
      Map<String, Map<String, Object>> statsEnablementMap = new HashMap<String, Map<String, Object>>();
      final AppNodeProvider provider = agentConfig.getAppNodeProvider();

		try
		{
	      // The provider returns a map with an "appnode" name and an "enablements" map. They are
	      // repacked as a one-entry map from node name to enablements.
	      Map<String, Object> enabledMap = provider.getStatsCollectionEnablements(domainName, appSpaceName, appNodeName,
					null, null);
			
			String appnode = (String) enabledMap.get("appnode");
			// An unchecked cast: a value of another type would fail later, when the map is used,
			// not here. A null provider result fails with NullPointerException, which the catch
			// wraps.
			Map<String, Object> statsMap = (Map<String, Object>) enabledMap.get("enablements");
			statsEnablementMap.put(appnode, statsMap);
			
			return statsEnablementMap;
		}
		catch (final Exception e)
		{
			final String msg = e.getLocalizedMessage();	
			LOG.error (AgentMessageBundle.TEA_BW6_FAILED_TO_GET_STATS_COLLECTION_ENABLEMENT.format(),e);
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_STATS_COLLECTION_ENABLEMENT.format(),msg,e);
		}                     
     }
    
    @TeaOperation(objectType = "appnode", name = "disabledebugport", description = "Download AppNode logfile", 
  			 methodType = MethodType.UPDATE, internal = true)
   @TeaRequires("full_control")
   public String disableDebugPort(@KeyParam     String             key,
	                              final Principal principal) throws TeaException {
	   
	   final String[] keys = key.split(":");
	   final String domainName = keys[0];
	   final String appSpaceName = keys[1];
	   final String appNodeName = keys[2];
      final AppNodeProvider provider = agentConfig.getAppNodeProvider();
     
      try
      {
    	  // Mirrors enableDebugPort, without host or port.
    	  provider.disableEngineDebugPort (domainName, appSpaceName, appNodeName); 
      }
	  catch (final Exception e)
	  {
		    final String msg = e.getLocalizedMessage();		 
	        LOG.error(AgentMessageBundle.FAILED_TO_DISABLE_DEBUG_PORT.format(), e);
	        throw new TeaException(AgentMessageBundle.FAILED_TO_DISABLE_DEBUG_PORT.format(),msg,e);
	  }
            
      return AgentMessageBundle.DEBUG_PORT_DISABLED.format();
   }

    @TeaOperation(objectType = "appnode", name = "getEngineInfo", description = "Get information about the BW Engine", 
 			 methodType = MethodType.READ, internal = true)
   @TeaRequires("read")
   public BWEngineRecord getBWEngineInfo(@KeyParam     String             key) throws TeaException {
   	      
	  final String[] keys = key.split(":");
      final String domainName = keys[0];
      final String appSpaceName = keys[1];
      final String appNodeName = keys[2];
      final AppNodeProvider provider = agentConfig.getAppNodeProvider();
      	   		
		try
		{			
			// "Main" names the engine asked for; the first null argument is passed as in the log
			// and thread-dump calls.
			BWEngineInfo info = provider.getBWEngineInfo(null, domainName, appSpaceName, appNodeName, "Main");
			final BWEngineRecord engineinfo = BWTeaUtil.toBWEngineRecord(info);
			final StringBuilder instKey = new StringBuilder();
			// The object key is rebuilt from the domain, appspace and node names reported by the
			// engine info, not from the request key.
			instKey.append(info.getDomainName()).append(':').append(info.getAppSpaceName()).append(':').append(info.getAppNodeName());
			engineinfo.setObjectKey (instKey.toString());
			return engineinfo;
		}
		catch (final Exception e)
		{
			final String msg = e.getLocalizedMessage();				 
	        LOG.error(AgentMessageBundle.FAILED_TO_GET_ENGINE_INFO.format(), e);
	        throw new TeaException(AgentMessageBundle.FAILED_TO_GET_ENGINE_INFO.format(),msg,e);
		}
   	      
   	   
   }  
   
   
	@TeaOperation(objectType = "appnodes", name = "getConfigGeneral", methodType = MethodType.READ, description = "Get General Configurations", internal = true)
   @TeaRequires("read")
   public Map<String,List<ConfigRecord>> getConfigGeneral (@KeyParam   String      key, @TeaParam (name = "appnode", description = "AppNode Name") String appNodeName, @TeaParam (name = "nameFilter", description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") final String nameFilter,
   	      @TeaParam (name ="sortBy", description = "name|none", defaultValue = "none")			
   		final   String      sortBy,
   		@TeaParam (name ="sortOrder", description = "ascending|descending|none", defaultValue = "none")			
   		final   String      sortOrder) throws TeaException
   {	   
		if (LOG.isTraceEnabled())
		{
			LOG.trace(new StringBuilder().append("getAppNodeConfigsGeneral key {").append(key).append("}").toString());
		}
		
		// true selects reserved properties, the "general" set; getConfigUser passes false for the
		// rest. See getAppNodeConfigs.
		return getAppNodeConfigs(true,key, appNodeName, nameFilter,sortBy,sortOrder);
   }
   
   
   
	@TeaOperation(objectType = "appnodes", name = "getConfigUser", methodType = MethodType.READ, description = "Get User-defined Configurations", internal = true)
   @TeaRequires("read")
   public Map<String, List<ConfigRecord>> getConfigUser (@KeyParam   String      key, @TeaParam (name = "appnode", description = "AppNode Name") String appNodeName, @TeaParam (name = "nameFilter", description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") final String nameFilter,
   	      @TeaParam (name ="sortBy", description = "name|none", defaultValue = "none")			
   		final   String      sortBy,
   		@TeaParam (name ="sortOrder", description = "ascending|descending|none", defaultValue = "none")			
   		final   String      sortOrder) throws TeaException
   {	   
		if (LOG.isTraceEnabled())
		{
			LOG.trace(new StringBuilder().append("getAppNodeConfigsUser key {").append(key).append("}").toString());
		}
		
	   // false selects the properties that are not reserved, the user-defined set, from the same
	   // layered view as getConfigGeneral.
	   return getAppNodeConfigs(false,key, appNodeName,nameFilter,sortBy,sortOrder);
   }   	 
    
	@TeaOperation(objectType = "appnodes", name = "getNames", methodType = MethodType.READ, description = "Get AppNode Names", internal = true)
	@TeaRequires("read")
	public List<String> getNames
	(
			@KeyParam   final String      key
	)
	throws TeaException
	{			
	   if (LOG.isTraceEnabled())
	   {
	       LOG.trace(new StringBuilder().append("getInstNames key {").append(key).append("}").toString());
	   }	
	   	
	   String[] keys = key.split(":");
	   String domainName = keys[0];
	   String spaceName = keys[1];
	   List<String> nodes = new ArrayList<String>();
	   
	   try
	   {
			// Names come from a status-free query on the appspace in the key, in the order the
			// provider returns them.
			for (ApplicationNode node : agentConfig.getAppNodeProvider().getAppNodes (AppSpaceQueryBuilder.newQuery().withStatus (false).withDomainName (domainName).withName (spaceName).build()))
		    {
				nodes.add(node.getName());
		    }
	   }
	   catch(final Exception e)
	   {
		   final String msg = e.getLocalizedMessage();
		   LOG.error(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPNODE_NAMES.format(), e);
		   throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPNODE_NAMES.format(),msg,e);
	   }
	   return nodes;
    }
    
	@TeaOperation(objectType = "appnodes", name = "uploadlogbackfile", methodType = MethodType.UPDATE, description = "Upload a ligback file for an Appnode", internal = true)
	@TeaRequires("full_control")
	public ResultRecord uploadLogbackFile
	(
			@KeyParam
			String key,
			final Principal principal,
			@TeaParam
		    (name = "location", alias = "location", description = "Location of the ear file")			
 		    final DataSource location
	) throws TeaException
	{
		      
	   final String [] keys = key.split(":");
		final String domainName = keys[0];
		final String appSpaceName = keys[1];
		final String appNodeName = keys[2];
		// The agent name comes from this agent's own info, not from the key or a parameter.
		String agentName =  agentConfig.getAgentInfo().getName();
		
		
		if(agentName == null)
		{
			throw new TeaException (AgentMessageBundle.AGENT_NAME_MISSING.format()).withHttpStatusCode (400);			
		}
		
		if(appNodeName == null)
		{
			throw new TeaException (AgentMessageBundle.APPNODE_NAME_MISSING.format()).withHttpStatusCode (400);			
		}		
		if(domainName == null)
		{
			throw new TeaException (AgentMessageBundle.DOMAIN_NAME_MISSING.format()).withHttpStatusCode (400);
		}
		if(appSpaceName == null)
		{
			throw new TeaException (AgentMessageBundle.APPSPACE_NAME_MISSING.format()).withHttpStatusCode (400);
		}
		final AppNodeProvider provider = agentConfig.getAppNodeProvider();
		
		// Uploading works only when the data store technology is "dbems" or "dbftl". Any other
		// value, a missing property (NullPointerException) or the TeaException thrown just below
		// is caught and reported as not supported for Active Spaces.
		final String type = (String)agentConfig.getDataStoreProps().get ("bw.agent.technology.type");
		try
		{			
			if( !( type.equalsIgnoreCase ("dbems") || type.equalsIgnoreCase ("dbftl") ) )
			{
				throw new TeaException ("Failed to upload the logback file");
			}
		} 
		catch (final Exception e)
		{
			final String msg = e.getLocalizedMessage();		
			throw new TeaException ("This feature is not supported for Active Spaces.", msg, e);
		}		
		ByteArrayOutputStream buffer = null;
			 
		// try-with-resources closes the uploaded stream on every path, including failures.
		try (InputStream is = location.getInputStream())
	    {	
	    	TeaPrincipal tprincipal = (TeaPrincipal)principal;

	    	String uploadedBy = tprincipal != null ? tprincipal.getName():"<unknown>";
	    	
	    	if(LOG.isDebugEnabled())
	    		LOG.debug("User [{}] is updating a logback file for AppNode [{}]",new Object[]{uploadedBy,appNodeName});  
	    	
			// The whole upload is copied into memory in 1 KB reads, so the provider receives the
			// complete file as one byte array.
			buffer = new ByteArrayOutputStream();
			int nRead;
			byte[] data = new byte[1024];
			while ((nRead = is.read (data, 0, data.length)) != -1)
				buffer.write (data, 0, nRead);

			buffer.flush();
			byte[] byteArray = buffer.toByteArray();
			provider.uploadLogbackFile (uploadedBy, domainName, appSpaceName, appNodeName, byteArray);	    		
	    		
	    	if(LOG.isDebugEnabled())
	    		LOG.debug("User [{}] has uploaded the logback file",new Object[]{uploadedBy});
	    	if (buffer != null) {
	    	    buffer.close();
	    	}
	    }
	    catch (final Exception e)
	    {
			final String msg = e.getLocalizedMessage();
			if (LOG.isDebugEnabled())
			{
				LOG.debug(msg, e);
			}
			throw new TeaException("Failed to upload the logback file",msg,e);
	    }
		ResultRecord result = new ResultRecord(appNodeName, "Uploaded logback file successfully.");
		return result;
	  }
	
    
    @TeaOperation(objectType = "appnodes", name = "getCommandHistory", methodType = MethodType.READ, description = "Get Command History", internal = true)
    @TeaRequires("read")
    public List<CommandHistoryRecord> getCommandHistory(@KeyParam   String      key) throws TeaException   {
	  // Example: "dom:space:node" becomes "dom % space % node", the key form passed to the
	  // command-history lookup.
	  String keyWithPercentSeparator = key.replaceAll(":"," % ");
 	  String[] keys = key.split(":");
	  String spaceName = keys[1];
	  String appNodeName = keys[2];
	  List<CommandHistoryRecord>     records = new ArrayList<CommandHistoryRecord>();
	  
		try
		{
			Collection<ExecutedCommand> commands = agentConfig.getAgentProvider().getCommandHistory (keyWithPercentSeparator, "appnodes");
					
			for (ExecutedCommand executedCommand : commands)
			{
			// A command belongs to this node when its parameters end with "appnode <name>" or
			// contain "appnode <name> ". For node "n1", "... appnode n1" matches but "... appnode
			// n10" does not.
			if ( ((executedCommand.getCommandParams()).endsWith("appnode " + appNodeName)) || (executedCommand.getCommandParams()).contains("appnode " + appNodeName + " ")  )
			{				
				// Example: a timestamp formats as "2020/01/31 14:05:09" in the JVM's default time
				// zone.
				DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				String timeStamp =  formatter.format(executedCommand.getTimestamp());
				final CommandHistoryRecord chr = new CommandHistoryRecord();
				chr.setCommandName(executedCommand.getCommandName());
				chr.setCommandParams(executedCommand.getCommandParams());
				chr.setExecutionStatus(executedCommand.getStatus());
				chr.setTimestamp(timeStamp);
				chr.setUsername (executedCommand.getUsername());
				records.add(chr);
			}
		 }	
	  }
	  catch (final Exception e)
	  {
		  	// The stack trace also goes to standard error, while the debug log gets it only when
		  	// debug is enabled.
		  	e.printStackTrace();
		  	final String msg = e.getLocalizedMessage();
		  	if (LOG.isDebugEnabled())
		  	{
		  		LOG.debug (AgentMessageBundle.TEA_BW6_FAILED_TO_GET_COMMAND_HISTORY.format(), e);
		  	}
		  	throw new TeaException (AgentMessageBundle.TEA_BW6_FAILED_TO_GET_COMMAND_HISTORY.format(),msg,e);
	  }		
	 return records;
   }   
	
	// Builds a layered view of a node's configuration. Agent defaults come first, appspace
	// properties override them, and node properties override both. Each value's source is tagged,
	// so it can be reported in the matching ConfigRecord fields.
	private  Map<String, List<ConfigRecord>> getAppNodeConfigs
	(
		boolean isGeneral,
		String key,
		String nodeName,	
		String nameFilter,		
		String sortBy,
		String sortOrder
	)
	throws TeaException
	{
		String[] keys = key.split(":");
		String domainName = keys[0];
		String spaceName = keys[1];
		// The node name comes from the key's third part when present, and otherwise from the
		// "appnode" parameter.
		nodeName = keys.length > 2 ? keys[2]:nodeName;		
		String filter = "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null : nameFilter;
		Map<String,List<ConfigRecord>> result = new TreeMap<String,List<ConfigRecord>>();
		List<ConfigRecord> records = new ArrayList<ConfigRecord>();			
		Map<String,String> configProps = new HashMap<String,String>();	
		Map<String, String> defaults = agentConfig.getAgentProvider().getDefaults();			
		for (Map.Entry<String, String> entry : defaults.entrySet()) 
		{
			configProps.put(entry.getKey(), entry.getValue() + " (default)");
		}
		
		try 
		{
			Map<String, String> appspaceprops = agentConfig.getAppSpaceProvider().getAppSpaceConfig(AppSpaceQueryBuilder.newQuery().withDomainName (domainName).withName (spaceName).withStatus (false).build()).getProperties();

			for (Map.Entry<String, String> entry : appspaceprops.entrySet()) 
			{
				// Appspace values replace defaults for the same key and are tagged " (AppSpace
				// level)".
				configProps.put(entry.getKey(), entry.getValue() + " (AppSpace level)");
			}
			
			Map<String, String> p = agentConfig.getAppNodeProvider().getAppNodeConfig(AppNodeQueryBuilder.newQuery().withStatusInfo (false).withDomainName (domainName).withAppSpaceName (spaceName).withName (nodeName).build()).getProperties();	
			
			String runspaces = p.remove ("runspaces");
			p.put ("bw.appspace", runspaces);
			
			for (Map.Entry<String, String> config : p.entrySet()) 
			{
				// Node-level values are untagged and overwrite both earlier layers; an untagged
				// value is what marks it as appnode-level below.
				configProps.put(config.getKey(), config.getValue());
			}
			
			String httpPort = configProps.remove("org.osgi.service.http.port");			
			configProps.put ("org.osgi.service.http.port", httpPort);						
			
			String engineName = configProps.get("bw.engine.name");
			for (Map.Entry<String, String> entry : configProps.entrySet())
			{
				// Whether a key is reserved can depend on the engine name, which is why
				// bw.engine.name is read first.
				boolean reserved = BWTeaUtil.isReservedProperty (engineName, entry.getKey());
				
				// XOR keeps reserved keys for the general view and the other keys for the user
				// view. Example: isGeneral true and reserved true give false, so the entry is
				// kept; reserved false gives true, so it is skipped.
				if((reserved ^ isGeneral) || (filter != null && !entry.getKey().contains(filter)))
					continue;			
				
				ConfigRecord c = new ConfigRecord();
				String type;	
				// Known keys get a UI type, and both port keys also get the range 1–65535. Any key
				// not listed is typed "unknown".
				switch(entry.getKey())
				{
					case "logback.configurationFile":
						type = "string";
						break;
					case "bw.palette.messageEncoding":
						type = "string";
						break;
					case "login":
						type = "string";
						break;
					case "bw.engine.persistenceMode":
						type = "string";
						break;								
					case "bw.engine.disableStatisticsCollection":
						type = "boolean";
						break;
					case "bw.engine.shutdownOnFailure":
						type = "boolean";
						break;
					case "bw.engine.stepCount":
						type = "integer";
						break;
					case "bw.engine.threadCount":					
						type = "integer";
						break;								
					case "org.osgi.service.http.port":
						type = "integer";
						c.setMinVal (1);
						c.setMaxVal (65535);
						break;
					case "bw.appnode":
						type="string";
						break;
					case "bw.appspace":
						type="string";
						break;
					case "bw.domain":
						type="string";
						break;
					case "osgi.console":
						type = "integer";
						c.setMinVal (1);
						c.setMaxVal (65535);
						break;
					default:
						type = "unknown";
						break;					
				}
				// The source is recovered from the tag. Example: "8 (default)" gives source
				// "default", value "8" and default value "8"; an untagged value gives source
				// "appnode".
				if(entry.getValue().contains("(default)"))
				{
					c.setSource("default");
					c.setValue(entry.getValue().replace("(default)","").trim());
					c.setDefaultValue (entry.getValue().replace("(default)","").trim());
				}
				else if(entry.getValue().contains("(AppSpace level)"))
				{					
					c.setSource("appspace");
					c.setValue(entry.getValue().replace("(AppSpace level)","").trim());
					c.setAppSpaceLevelValue (entry.getValue().replace("(AppSpace level)","").trim());
					// For an appspace-level value, the default is also filled in when one exists,
					// so the UI can show what it overrides.
					if(defaults.get (entry.getKey()) != null)
					c.setDefaultValue (defaults.get (entry.getKey()).replace("(default)","").trim());
				}
				else
				{
					c.setSource("appnode");
					c.setValue(entry.getValue());
					// A node-level value also reports any appspace-level and default values for
					// the same key, for comparison.
					if(appspaceprops.get (entry.getKey()) != null)
					c.setAppSpaceLevelValue (appspaceprops.get (entry.getKey()).replace("(AppSpace level)","").trim());
					if(defaults.get (entry.getKey()) != null)
					c.setDefaultValue (defaults.get (entry.getKey()).replace("(default)","").trim());					
				}
				// The domain, appspace and node identity keys stay read-only, and every other
				// entry is marked editable.
				if(!"bw.appnode".equals(entry.getKey()) && !"bw.appspace".equals(entry.getKey()) && !"bw.domain".equals(entry.getKey()))
					c.setEditable(true);
				c.setName (entry.getKey());
				c.setType (type);
						
				records.add(c);
			}	
			
			final String by = sortBy == null ? BWTeaUtil.SortBy.none.name():sortBy;
			final String order = sortOrder == null ? BWTeaUtil.SortOrder.none.name():sortOrder;

			if (!BWTeaUtil.SortBy.none.name().equals(by) && !BWTeaUtil.SortOrder.none.name().equals(order))
			{			
				ConfigRecord c = new ConfigRecord();
				c.setSortBy(by);
				c.setSortOrder(order);

				// The ConfigRecord holding the sort field and order acts as the Comparator.
				Collections.sort(records, c);
			}
		} 
		catch (Exception e)
		{
			final String msg = e.getLocalizedMessage();
         	LOG.error(msg, e);
         	throw new TeaException("Failed to obtain AppNode config properties",msg,e);
		}
		// The result is a one-entry map from the node name to its records. Any failure above
		// throws, so no partial list is returned.
		result.put (nodeName,records);

		return result;
	}
	
	private AppNodeSummaryRecord populatRecord(String domainName, ApplicationNode node)
	throws TeaException
	{
		AppNodeSummaryRecord record = new AppNodeSummaryRecord();
		String appSpaceName = node.getAppSpaceName();
		
		record.setName(node.getName());				
		record.setDescription(node.getDescription());
		record.setAppSpaceName (appSpaceName);
		record.setHttpPort (node.getHttpPort());
		if(node.getOsgiPort() != null)
		{
			// Example: "host:8090" gives interface "host" and port "8090", and "8090" gives only
			// the port. A value with more than one colon sets neither.
			String[] tokens = node.getOsgiPort().split(":");
			if(tokens.length == 2)
			{			
				record.setOsgiInterface(tokens[0]);
				record.setOsgiPort(tokens[1]);				
			}
			if(tokens.length == 1)
				record.setOsgiPort(tokens[0]);
		}
		else
		{
			record.setOsgiInterface (null);
			record.setOsgiPort (null);
		}
		String agent = node.getAgentName();
		record.setAgent (agent);
		try
		{
			// A failed agent lookup is logged at debug level and leaves the machine name unset;
			// the record is still returned.
			AgentInfo agentInfo = agentConfig.getAgentProvider().getAgentInfo(AgentQuery.newQueryBuilder().withName (agent).build());
			record.setMachineName(agentInfo.getMachineName());
		}
		catch(Exception e)
		{
			 String msg = e.getLocalizedMessage();
	    	 if (LOG.isDebugEnabled())
	    	 {
	    		 LOG.debug(msg, e);
	    	 }
		}
		
    	  	// The application count covers the node's whole appspace, not only the applications on
    	  	// this node; a failed count is logged at debug level and left unset.
    	  	ApplicationQuery appQuery = ApplicationQueryBuilder.newQuery().withDomainName (domainName).withAppSpaceName (appSpaceName).build();	 
    	  	try
    	  	{
    	  		record.setApplicationSum(String.valueOf(agentConfig.getApplicationProvider().getApplications(appQuery).size()));
    	  	}
    	  	catch (Exception e) 
    	  	{
    	  		String msg = e.getLocalizedMessage();
		    	if (LOG.isDebugEnabled())
		    	{
		    		LOG.debug(msg, e);
		    	}
		 	}
    	  	// Status, config state and uptime come from the node's runtime status.
    	  	final AppNodeRuntimeState state = node.getRuntimeStatus();
			record.setStatus(state.getState());
			record.setConfigState(state.getConfigState());
    	  	record.setUpTime(String.valueOf(state.getUptime()));
    	  	record.setObjectKey(new StringBuilder().append(domainName).append(':').append(node.getAppSpaceName()).append(':').append(node.getName()).toString());
    	  	if(!state.equals(AppNodeRuntimeState.AppNodeRuntimeStates.Running))
		    {
	    		// The last entry of the details array is used as the error text; a null array
	    		// leaves the error unset.
	    		String [] details = state.getDetails();
	    		if(details != null)
	    		record.setError(details[details.length - 1]);
		    }
    	  	return record;
	}
	
	// Builds a text table for one appspace: a header from BWTeaUtil, then one formatted row per
	// node. When name is non-null, only the node with that exact name is included.
	private String showAppNodes(String domainName, String spaceName, String name, boolean showStatus)
	throws TeaException
	{		
		String nodeString = "";
		// The application count is computed once for the appspace and repeated in every row.
		final int apps = agentConfig.getApplicationProvider().getApplications(AppSpaceQueryBuilder.newQuery().withStatus (false).withDomainName (domainName).withName (spaceName).build()).size();
		
		for (ApplicationNode node: agentConfig.getAppNodeProvider().getAppNodes (AppSpaceQueryBuilder.newQuery().withStatus (showStatus).withDomainName (domainName).withName (spaceName).build()))
		{
			try
    	  	{
				String n = node.getName();
				
				if ((name != null) && (!name.equals(n)))
					continue;
				
				// The machine comes from the first agent matching the node's agent name. An empty
				// result, or any failure in the row, aborts the whole table with "Failed to obtain
				// machines".
				String machine = (agentConfig.getAgentProvider().getAgents(AgentQuery.newQueryBuilder().withName (node.getAgentName()).withStatus (false).build() ).iterator().next()).getMachineName();
				
				nodeString += BWTeaUtil.getAppNodeFormat (node, apps, machine, showStatus);
    	  	}
    	  	catch(final Exception e)
    	  	{
    	  		final String msg = e.getLocalizedMessage();
		    	if (LOG.isDebugEnabled())
		    	{
		    		LOG.debug("Failed to obtain machines", e);
		    	}
		    	throw new TeaException("Failed to obtain machines",msg,e);
    	  	}
		}
    	return BWTeaUtil.getAppNodeHeader(domainName, spaceName, showStatus) + nodeString;
	}

	// A light record with agent, appspace, name and a domain:appspace:node key; unlike
	// populatRecord, it makes no provider calls.
	private AppNodeShortRecord toAppNodeShortRecord(String domainName, ApplicationNode node)
	{
		AppNodeShortRecord record = new AppNodeShortRecord();	
		record.setAgent (node.getAgentName());
		record.setAppspace (node.getAppSpaceName());
		record.setName (node.getName());
		record.setObjectKey (new StringBuilder().append(domainName).append(':').append(node.getAppSpaceName()).append(':').append(node.getName()).toString());
    	return record;
	}
	
	// Returns the field itself, so changes made by the caller go straight into this object's map.
	public Map<String, List<AppNodeSummaryRecord>> getPaginationCache()
	{
		return cache;
	}
}
