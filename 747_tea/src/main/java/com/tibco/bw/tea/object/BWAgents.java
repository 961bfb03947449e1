/*
 * Exposes BusinessWorks agents to a TEA agent server as two object types: a group that stands for
 * every agent, and one object per agent. Each handler builds a query, passes it to a provider
 * reached through the shared agent config (agents, app nodes, machines or domains), and maps the
 * results into DTO records or TEA identifiers. The group key "bwagents" means all agents; any
 * other key is taken as an agent name. Optional string parameters arrive as "AGENT_DEFAULT_VALUE"
 * or "" when not given and are turned into null before querying. Most provider failures are
 * wrapped in TeaException, but the info and status lookups log the failure and return empty
 * objects.
 */
package com.tibco.bw.tea.object;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.BWTeaUtil;
import com.tibco.bw.tea.CloseableFileDataSource;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.tea.dtos.AgentAppNode;
import com.tibco.bw.tea.dtos.AgentShortSummaryRecord;
import com.tibco.bw.tea.dtos.AgentSummaryRecord;
import com.tibco.bw.tea.dtos.ConfigRecord;
import com.tibco.bw.thor.management.data.providers.AgentProvider;
import com.tibco.bw.thor.management.data.providers.MachineProvider;
import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.data.query.MachineQuery;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.SystemProcessInfo;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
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
import com.tibco.tea.agent.server.TeaAgentServer;
import com.tibco.tea.agent.support.TeaException;
import com.tibco.tea.agent.types.AgentObjectIdentifier;
import com.tibco.tea.agent.types.AgentObjectInfo;
import com.tibco.tea.agent.types.AgentObjectStatus;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.activation.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers the group type "bwagents" and the per-agent type "bwagent"; the annotated methods
 * below are bound to one of these names through their objectType attribute. Single agents are
 * hidden from the UI instance lists.
 */
@TeaObjectTypes({@TeaObjectType(name="bwagents", concept=TeaConcept.GROUP, description = "BusinessWorks Agents"), @TeaObjectType(name="bwagent", concept=TeaConcept.PROCESS, description = "BusinessWorks Agent", showInstancesInUI=false)})
public class BWAgents {

	private static final Logger LOG = LoggerFactory.getLogger(BWAgents.class.getName());
	// Every provider call in this class goes through this config, so the instance has no other
	// shared state.
	private final BWTeaAgentConfig agentConfig;

	// Only the config is kept; handlers fetch providers from it on each call rather than caching
	// them.
	public BWAgents(BWTeaAgentConfig agentConfig,TeaAgentServer teaAgent) {
		this.agentConfig = agentConfig;
	};

	/******************************************************** <oType> *************************************************************/

	@TeaGetInfo(objectType = "bwagent")
	public AgentObjectInfo getInfoAgent(@KeyParam String key) throws TeaException {

		// Starts empty and is returned as is when the lookup fails or does not resolve to exactly
		// one agent, so callers get a blank info object rather than an error.
		AgentObjectInfo info = new AgentObjectInfo();

		AgentQuery query = AgentQuery.newQueryBuilder().withName(key).build();

		Collection<AgentInfo> agents = null;
		try {
			agents = agentConfig.getAgentProvider().getAgents(query);
		} catch (Exception e) {
			LOG.error("Failed to read agents list",e);
		}
		// Zero or several matches for the name are treated like a failed read: name and
		// description stay unset.
		if (agents != null && agents.size() == 1) {
			AgentInfo ai = agents.iterator().next();
			info.setName(ai.getName());
			info.setDesc(ai.getDescription());
		}
		return info;
	}
	// Mirrors getInfoAgent, but copies state, description and uptime; with no unique match the
	// status object comes back empty.
	public AgentObjectStatus getStatus(@KeyParam String key) {
		AgentObjectStatus info = new AgentObjectStatus();

		AgentQuery query = AgentQuery.newQueryBuilder().withName(key).build();

		Collection<AgentInfo> agents = null;
		try {
			agents = agentConfig.getAgentProvider().getAgents(query);
		} catch (Exception e) {
			LOG.error("Failed to read agents list",e);
		}
		if (agents != null && agents.size() == 1) {
			AgentInfo ai = agents.iterator().next();
			info.setState(ai.getState());
			info.setDesc(ai.getDescription());
			info.setUptime(ai.getUptime());
		}

		return info;

	}
	// The group is not looked up anywhere; the name is fixed and the description just embeds the
	// key, e.g. key "bwagents" gives "All Agents in bwagents".
	@TeaGetInfo(objectType = "bwagents")
	public AgentObjectInfo getInfoAgents(@KeyParam String key) {
		AgentObjectInfo info = new AgentObjectInfo();

		info.setName("bwagents");

		info.setDesc("All Agents in " + key);

		return info;
	}

	//the appnodes of an agent
	@TeaGetMembers(objectType = "bwagent")
	public Collection<AgentObjectIdentifier> getChildrenOfAgent(@KeyParam String key) {
		//there are no children
		Collection<AgentObjectIdentifier> ids = new ArrayList<AgentObjectIdentifier>();
		// Agents expose no members here; app nodes are reached through the getAppNodes operation
		// instead.
		return ids;
		
	}
	//the agents
	@TeaGetMembers(objectType = "bwagents")
	public Collection<AgentObjectIdentifier> getChildrenOfAgents(@KeyParam String key) throws TeaException {
		List<AgentObjectIdentifier> ids = new ArrayList<AgentObjectIdentifier>();
		
		if(LOG.isTraceEnabled()) {
			LOG.trace("********************* getChildrenOfAgents(" + key + ")");
		}

		try {
			
			// An empty query builder applies no name, machine or filter restriction, so every
			// known agent is listed; the key is used only in the trace messages.
			Collection<AgentInfo> agents =
					agentConfig.getAgentProvider().getAgents(AgentQuery.newQueryBuilder().build());
			for (AgentInfo agent : agents) {
				AgentObjectIdentifier id= new AgentObjectIdentifier();
				String an = agent.getName();
				id.setKey(an);
				//the name is the same as the key
				id.setName(an);
				// The type must match the per-agent object type name so the server routes later
				// requests for these keys to the "bwagent" handlers.
				id.setType("bwagent");
				ids.add(id);
			}

		} catch (Exception e) {
			String msg = e.getMessage();
			if(LOG.isDebugEnabled()){
				LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_AGENTS.format(), e);
			}
			// Any provider failure, including a failure in the loop, turns into one TeaException,
			// so a partial list is never returned.
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_AGENTS.format(), msg,e);
		}

		if(LOG.isTraceEnabled())
			LOG.trace("********************* getChildrenOfAgents(" + key + ") got " + ids.size() + " agents");
		
		return ids;
		
	}
	
	
		

	/********************************************************* </oType> ************************************************************/


	@TeaOperation(objectType = "bwagent", name="downloadLog", description = "Download agent logfile", internal=true, methodType = MethodType.UPDATE)
	@TeaRequires(value= {"read"})
	public DataSource downloadLog(@KeyParam String key) throws TeaException {
		
		AgentProvider provider = agentConfig.getAgentProvider();
		CloseableFileDataSource fds = null;
		String logFile = null;

		File tempFile = null;
		try {
			// The log arrives as a single string, which is written to a temporary file so it can
			// be served as a DataSource.
			logFile = provider.getAgentLog(key);

			Path temp = Files.createTempFile("bwagent", ".log");
			// getBytes() uses the platform default charset, so non-ASCII log text is encoded
			// according to the JVM's settings.
			temp = Files.write(temp, logFile.getBytes());
			tempFile = temp.toFile();
			// The temp file is removed only when the JVM exits; each download creates a new file
			// in the meantime.
			tempFile.deleteOnExit();
			fds = new CloseableFileDataSource(tempFile);
		}
		catch (Exception e){
			String msg = e.getLocalizedMessage();
			if(LOG.isDebugEnabled())
				LOG.debug(msg, e);

			throw new  TeaException("Failed to get the agent log file", msg, e);

		}
		return fds;
	}
	
	
	@TeaOperation(objectType = "bwagent", name="delete", description = "delete an agent", internal=true, methodType = MethodType.DELETE)
	@TeaRequires(value= {"full_control"})
	public String delete(@KeyParam String key, @TeaParam(name="force", description="Force delete agent",defaultValue="true") boolean force) throws TeaException {
		
		AgentProvider provider = agentConfig.getAgentProvider();
		
		try {
			// The force flag is passed through unchanged; its default of true comes from the
			// TeaParam annotation when the caller omits it.
			provider.deleteAgent(key, force);
		}
		catch (Exception e){
			String msg = e.getMessage();
			if(LOG.isDebugEnabled())
				LOG.debug(msg, e);

			throw new TeaException(AgentMessageBundle.TEA_BW6_TEA_FAILED_TO_DELETE_AGENT.format(key), msg, e);

		}
		
		// On success the caller gets a formatted message naming the agent rather than a status
		// object.
		return AgentMessageBundle.TEA_BW6_DELETED_AGENT.format(key);
	}
	
	
	@TeaOperation(name="show", methodType = MethodType.READ, description = "Show Agents, or AppNodes of an Agent.")
	@TeaRequires(value = { "read" })
	public String show(@KeyParam String key, @TeaParam(name = "entity", description = "Type of entity [bwagents | appnodes]") String entity,
			@TeaParam(name = "agent", description = "Agent name", defaultValue = "AGENT_DEFAULT_VALUE") String agentName,
			@TeaParam(name = "showStatus", description = "Display entity runtime status, default = true", defaultValue = "true") boolean showStatus)
					throws TeaException {

		// A missing entity is answered with a message string, not an exception, so the command
		// always returns text.
		if (entity == null) {
			return AgentMessageBundle.ENTITY_NOT_SPECIFIED.format();
		}
		// On the group the agent comes from the "agent" parameter; on a single agent the key
		// itself is the name and that parameter is ignored, e.g. key "A1" gives name "A1".
		String name = "bwagents".equals(key) ? agentName : key;

		String result = null;
		//If we are searching for bwagents, the top group, there is no name specified
		if (name == null || "AGENT_DEFAULT_VALUE".equals(name)) {
			// Listing all agents needs no name, so the sentinel becomes null, which
			// getAgentRecords reads as no name restriction. Listing app nodes without a name is
			// answered with the missing-name message.
			if("bwagents".equalsIgnoreCase(entity)){
				name = null;
			} else {
				result = AgentMessageBundle.AGENT_NAME_MISSING.format();
				return result;
			}
		}

		// Entity names are compared case-insensitively, so "BWAgents" and "AppNodes" are accepted;
		// any other value yields the entity-not-found message.
		if ("bwagents".equalsIgnoreCase(entity)) {
			result = showAgents(name, showStatus);
		} else if ("appnodes".equalsIgnoreCase(entity)) {
			result = showAppNodes(name, showStatus);
		} else {
			result = AgentMessageBundle.ENTITY_NOT_FOUND.format(entity);
		}

		return result;
	}

	@TeaOperation(objectType="bwagent",name="getAgent", methodType = MethodType.READ, description = "Get Agent Details", internal = true)
	@TeaRequires(value={"read"})
	public List<AgentSummaryRecord> getAgent(@KeyParam String key) throws TeaException {
		// Uses the single-argument form, so there is no space, machine or name filter; with key
		// "bwagents" this returns every agent.
		return getAgentRecords(key);
	}
	
	@TeaOperation(objectType="bwagent",name="getAgentLog", methodType = MethodType.READ, description = "Get Agent log")
	@TeaRequires(value={"read"})
	public String getAgentLog(@KeyParam String key) throws TeaException {
		// Same provider call as downloadLog, but the log text is returned directly instead of
		// being written to a file.
		String result = null;
		try {
			result = agentConfig.getAgentProvider().getAgentLog(key);
		} catch (Exception e) {
			String msg = e.getLocalizedMessage();
			if (LOG.isDebugEnabled()) {
				LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_AGENT_LOG.format(), e);
			}
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_AGENT_LOG.format(), msg, e);
		}
		return result;
	}
	
	@TeaOperation(objectType="bwagent",name="isPortAvailable", methodType = MethodType.READ, description = "Determine if the interface:port pair is available for use")
	@TeaRequires(value={"read"})
	public boolean isPortAvailable(@KeyParam String key,
			                    @TeaParam(name="machineInterface", description="Interface string") String machineInterface,
			                    @TeaParam(name="port", description="Port to check for availability", defaultValue="65538") int port) throws TeaException {
		// The interface is checked first, so a call without it fails before the port is validated.
		if (machineInterface == null) {
		   throw new TeaException(
				   AgentMessageBundle.TEA_BW6_INTERFACE_MISSING.format());
		}
		String portString = null;
		
		// Only 1 to 65535 are valid ports. The default 65538 lies outside this range and is
		// treated below as "port not given", e.g. 8080 is checked, 65538 reports a missing port,
		// and 0 or 70000 gives a 400.
		if ( (port > 0) && (port < 65536) ) {
			portString = String.valueOf(port);
			
			// getAgent returns a list, and the first record's machine is used to build the machine
			// query; an agent name that matches nothing leaves the iterator empty at this point.
			Collection<AgentSummaryRecord> agentRecords = getAgent(key);
			MachineQuery query = MachineQuery.newQueryBuilder().withName(agentRecords.iterator().next().getMachine()).build();
			
			MachineProvider provider = agentConfig.getMachineProvider();
			boolean isPortAvailable = false;
			try {
				// The data store type decides which checks run; the property is read each call and
				// used without a null check.
				String persistenceType = agentConfig.getDataStoreProps().getProperty("bw.agent.technology.type");
				if (persistenceType.equalsIgnoreCase("dbems") || persistenceType.equalsIgnoreCase("dbftl") ){
					// For the "dbems" and "dbftl" types both the interface check and the database
					// check run, and the value returned is the one from the database check.
					isPortAvailable = provider.checkPortAvailablity(query, machineInterface, portString);
					isPortAvailable = provider.checkPortAvailabilityFromDB(query.getName(), portString);
				} else {
					isPortAvailable = provider.checkPortAvailablity(query, machineInterface, portString);
				}
				return isPortAvailable;
			} catch (Exception e) {
				String msg = e.getMessage();
				if(LOG.isDebugEnabled()){
					LOG.debug("Port is unavailable", e);
				}
				// Any failure during the check, including a missing property, is reported as an
				// unavailable port with HTTP 409.
				throw new TeaException(AgentMessageBundle.TEA_BW6_PORT_UNAVAILABLE.format(), msg,e).withHttpStatusCode(409);
			}			
		}
		else if (port == 65538) {
		   throw new TeaException(AgentMessageBundle.TEA_BW6_PORT_MISSING.format());
		}
		else {
		   throw new TeaException(
				   AgentMessageBundle.TEA_BW6_INVALID_PORT_NUMBER.format())
				   .withHttpStatusCode(400);
		}
	}
	
	

	@TeaOperation(objectType="bwagents",name="getAgentNames", methodType = MethodType.READ, description = "Get agent names", internal = true, developerNotes="objectKey=")
	@TeaRequires(value={"read"})
	public List<AgentShortSummaryRecord> getAgentNames(@KeyParam String key, @TeaParam(name = "domain", description = "Domain name", defaultValue = "") String domain, 
			@TeaParam(name = "appspace", description = "AppSpace name", defaultValue = "") String appSpaceName, 
			@TeaParam(name = "machine", description = "Machine name", defaultValue = "") String machineName, 
			@TeaParam(name = "sortBy", description = "name|none", defaultValue = "none") String sortBy, 
            @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") String sortOrder) throws TeaException {
		
		if(LOG.isTraceEnabled())
			LOG.trace("getAgentNames key {" + key + "}");
		
		// Empty strings are the annotation defaults, so each is mapped to null, meaning the
		// criterion was not given.
		if ("".equals(machineName))
            machineName = null;
		
		if ("".equals(domain))
			domain = null;
		
		// An appspace is only looked up inside a named domain, so supplying one without a domain
		// is rejected up front.
		if ("".equals(appSpaceName))
			appSpaceName = null;
		else if (domain == null)
			throw new TeaException("domain is mandatory argument when appspace is provided as parameter");
		
		List<AgentShortSummaryRecord> records = new ArrayList<AgentShortSummaryRecord>();
		
		// Only the machine restriction is pushed into the agent query; domain and appspace are
		// checked per agent in the loop.
		AgentQuery aquery = AgentQuery.newQueryBuilder().withMachineName(machineName).build();
		
		try {
			Collection<AgentInfo> agents = agentConfig.getAgentProvider().getAgents(aquery);
			
			Collection<Domain> domains = null;
			
			for (AgentInfo agent : agents) {
				
				if (domain != null) {
					// The domains are queried per agent. A deep copy is requested only when an
					// appspace must be matched, because the appspace lists are read only in that
					// case.
					DomainQuery dq = 
							DomainQueryBuilder.newQuery()
							.withAgentName(agent.getName())
						    .withStatusInfo(false)
						    .deepCopy(appSpaceName == null ? false : true)			    
						    .build();
					domains = agentConfig.getDomainProvider().getDomains(dq);
					// Agents with no domains are skipped. With a domain but no appspace, the
					// domain name itself is compared only in the appspace check below.
					if (domains.isEmpty())
						continue;
				}
				
				if (appSpaceName != null) {
					boolean found = false;					
					// The labeled block lets the nested loops stop at the first matching appspace
					// in the named domain; found stays false when no domain with that name holds
					// it.
					all: {
						for (Domain d : domains) {
							if (d.getName().equals(domain)) {
								for (AppSpace as : d.getAppspaces()) {
									if (as.getName().equals(appSpaceName)) {
										found = true;
										break all;
									}									
								}								
							}
						}						
					}					
					if (!found)
						continue;
				}
				
				AgentShortSummaryRecord record = new AgentShortSummaryRecord();
				record.setName(agent.getName());
				String an = agent.getName();
				// The agent name is also the object key, matching the keys produced by
				// getChildrenOfAgents.
				record.setObjectKey(an);
				records.add(record);
			}
		} catch (Exception e) {
			String msg = e.getMessage();
			if(LOG.isDebugEnabled()){
				LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_AGENTS.format(), e);
			}
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_AGENTS.format(), msg,e);
		}

		// A null sort value counts as "none"; sorting happens only when neither value is "none",
		// so giving just sortBy leaves the list in provider order.
		String by = (sortBy == null) ? BWTeaUtil.SortBy.none.name() : sortBy;
		String order = (sortOrder == null) ? BWTeaUtil.SortOrder.none.name() : sortOrder;
		if ( !BWTeaUtil.SortBy.none.name().equals(by) && !BWTeaUtil.SortOrder.none.name().equals(order) ) {
			// The record acts as the Comparator passed to Collections.sort, carrying the chosen
			// field and direction.
			AgentShortSummaryRecord record = new AgentShortSummaryRecord();
			record.setSortBy(by);
			record.setSortOrder(order);
			Collections.sort(records, record);
		}

		return records;
	}

	@TeaOperation(objectType="bwagents",name="getAgents", methodType = MethodType.READ, description = "Get Agent", internal = true)
	@TeaRequires(value={"read"})
	public List<AgentSummaryRecord> getAgents(@KeyParam String key, @TeaParam(name = "appspace", description = "AppSpace Name", defaultValue = "AGENT_DEFAULT_VALUE") String appSpaceName, 
			@TeaParam(name = "machine", description = "Machine Name", defaultValue = "AGENT_DEFAULT_VALUE") String machineName, 
			@TeaParam(name = "nameFilter", description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter,
            @TeaParam(name = "sortBy", description = "name|none", defaultValue = "none") String sortBy, 
            @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") String sortOrder) throws TeaException {
		
		if(LOG.isTraceEnabled())
			LOG.trace("getAgents key {" + key + "}");
		
		// The "AGENT_DEFAULT_VALUE" sentinel and null both mean no restriction for the appspace
		// and the machine.
		String spaceFilter = appSpaceName == null || "AGENT_DEFAULT_VALUE".equals(appSpaceName) ? null : appSpaceName;
		String machineFilter = machineName == null || "AGENT_DEFAULT_VALUE".equals(machineName) ? null : machineName;
		// A filter without '*' is wrapped on both sides, e.g. "dev" becomes "*dev*" for a
		// contains-style match, while "dev*" is passed unchanged.
		String filter = "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null : nameFilter;
		if (filter != null && filter.indexOf('*') == -1)
			filter = "*" + filter + "*";
		
		// With key "bwagents" getAgentRecords removes the name restriction, so the group key lists
		// all agents that pass the filters.
		List<AgentSummaryRecord> records = getAgentRecords(key, spaceFilter, machineFilter, filter);

		if(LOG.isTraceEnabled())
			LOG.trace("getAgents key {" + key + "} returned " + records.size() + " records.");
		// Same sort rule as getAgentNames: both values must be set and not "none".
		String by = (sortBy == null) ? BWTeaUtil.SortBy.none.name() : sortBy;
		String order = (sortOrder == null) ? BWTeaUtil.SortOrder.none.name() : sortOrder;
		if ( !BWTeaUtil.SortBy.none.name().equals(by) && !BWTeaUtil.SortOrder.none.name().equals(order) ) {
			AgentSummaryRecord record = new AgentSummaryRecord();
			record.setSortBy(by);
			record.setSortOrder(order);
			Collections.sort(records, record);
		}
		
		return records;
	}
    
	@TeaOperation(objectType="bwagent",name="getAppNodes", methodType = MethodType.READ, description = "Get All AppNodes of an Agent", internal = true)
	@TeaRequires(value={"read"})
	public AgentObjectIdentifier[] getAppNodes(@KeyParam String key, @TeaParam(name = "showStatus", description = "Status of the AppNode", defaultValue = "true") boolean showStatus,
            @TeaParam(name = "nameFilter", description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter,
            @TeaParam(name = "sortBy", description = "name|none", defaultValue = "none") String sortBy, 
            @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") String sortOrder) throws TeaException {
		
		if(LOG.isTraceEnabled())
			LOG.trace("getAppNodes key {" + key + "}");
		
		AgentObjectIdentifier[] records = null;
		// Same sentinel and wildcard handling as getAgents, e.g. "node" becomes "*node*".
		String filter = "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null : nameFilter;
		if (filter != null && filter.indexOf('*') == -1)
			filter = "*" + filter + "*";
		
		try {
			// The agent key and the filter go to the app node provider; showStatus decides whether
			// runtime status is requested.
			Collection<ApplicationNode> nodes = agentConfig.getAppNodeProvider().getAppNodes(
					AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
						.withStatus(showStatus)
						.withAgentName(key)
						.withFilter(filter)
						.build());
			// The array is sized from the collection first, and i fills it in iteration order, so
			// every slot is set when the loop ends.
			records = new AgentObjectIdentifier[nodes.size()];
			
			int i=0;
			for (ApplicationNode node : nodes) {
				AgentAppNode record = new AgentAppNode();
				record.setAppSpaceName(node.getAppSpaceName());
				record.setName(node.getName());
				AppNodeRuntimeState state = node.getRuntimeStatus();
				record.setStatus(state.getState());
				record.setConfigState(state.getConfigState());
				// Error detail is attached only for nodes not reported as Running; the last detail
				// line is used, so a three-line detail array gives its third line.
				if (!state.equals(AppNodeRuntimeState.AppNodeRuntimeStates.Running)) {
					String[] details = state.getDetails();
					if (details != null) {
						//we use the last line of error message
						String err = details[details.length - 1];
						record.setError(err);
					}
				}
				record.setDomainName(state.getDomain());				
				record.setUpTime(String.valueOf(state.getUptime()));
				record.setObjectKey(node.getAgentName());
				
				records[i] = new AgentObjectIdentifier();
				records[i].setName(node.getName());
				records[i].setDescription(node.getDescription());
				//key is domain:appspace:appnode
				records[i].setKey(node.getDomainName() + ":" + node.getAppSpaceName() + ":" + node.getName());
				records[i].setType("appnode");
				// The full AgentAppNode rides along as the identifier's config; showAppNodes casts
				// it back to format its output.
				records[i].setConfig(record);
				i++;
			}			
		} catch (Exception e) {
			String msg = e.getLocalizedMessage();
			if(LOG.isDebugEnabled())
				LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPNODES.format(), e);
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPNODES.format(), msg, e);
		}
		
		if(LOG.isTraceEnabled())
			LOG.trace("getAppNodes key {" + key + "} returned " + records.length + " records.");

		// Same sort rule as the other lists, but applied to the array through
		// BWTeaUtil.sortIdentifiers with the AgentAppNode as comparator.
		String by = (sortBy == null) ? BWTeaUtil.SortBy.none.name() : sortBy;
		String order = (sortOrder == null) ? BWTeaUtil.SortOrder.none.name() : sortOrder;
		if ( !BWTeaUtil.SortBy.none.name().equals(by) && !BWTeaUtil.SortOrder.none.name().equals(order) ) {
		    AgentAppNode record = new AgentAppNode();
		    record.setSortBy(by);
		    record.setSortOrder(order);
		    BWTeaUtil.sortIdentifiers(records, records.length, record);
		}
		
		return records;
	}
	
	@TeaOperation(objectType="bwagent",name="getConfigs", methodType = MethodType.READ, description = "Get Configurations", internal = true)
	@TeaRequires(value={"read"})
	public Map<String, List<ConfigRecord>> getConfigs(@KeyParam String key, 
			@TeaParam(name = "nameFilter", description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter,
			@TeaParam(name = "sortBy", description = "name|none", defaultValue = "none") String sortBy, 
            @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") String sortOrder) throws TeaException {
		
		if(LOG.isTraceEnabled()){
			LOG.trace("getConfigs key {" + key + "}");
		}
		
		// Same sentinel and wildcard handling as getAgents, but here the filter narrows the agent
		// lookup together with the name.
		String filter = "AGENT_DEFAULT_VALUE".equals(nameFilter) ? null : nameFilter;
		if (filter != null && filter.indexOf('*') == -1)
			filter = "*" + filter + "*";
		
		List<ConfigRecord> records = new ArrayList<ConfigRecord>();
		// The TreeMap ends up with one entry, keyed by the requested agent key and holding that
		// agent's config list.
		Map<String, List<ConfigRecord>> result = new TreeMap<String, List<ConfigRecord>>();
		
		try {
			Collection<AgentInfo> agents = agentConfig.getAgentProvider().getAgents(
					AgentQuery.newQueryBuilder().withName(key).withFilter(filter).build());
			// No match gives 404 and several matches give 409, so the config map is only read when
			// the lookup resolves to exactly one agent.
			if (agents == null || agents.isEmpty()) {
				throw new TeaException(AgentMessageBundle.AGENT_NOT_FOUND.format(key)).withHttpStatusCode(404);
			}
			if (agents.size() > 1) {
				throw new TeaException(AgentMessageBundle.AGENT_NOT_UNIQUE.format(key)).withHttpStatusCode(409);
			}
			Map<String, Object> map = agents.iterator().next().getConfigMap();
			// A null config map gives an empty list rather than an error.
			if (map != null){
				for (Map.Entry<String, Object> entry : map.entrySet()) {
					ConfigRecord record = new ConfigRecord();
					// Keys and values are converted with String.valueOf, so a null value shows up
					// as the text "null".
					record.setName(String.valueOf(entry.getKey()));
					record.setValue(String.valueOf(entry.getValue()));
					records.add(record);
				}
			}

			String by = (sortBy == null) ? BWTeaUtil.SortBy.none.name() : sortBy;
			String order = (sortOrder == null) ? BWTeaUtil.SortOrder.none.name() : sortOrder;
			if ( !BWTeaUtil.SortBy.none.name().equals(by) && !BWTeaUtil.SortOrder.none.name().equals(order) ) {
				ConfigRecord record = new ConfigRecord();
				record.setSortBy(by);
				record.setSortOrder(order);
				Collections.sort(records, record);
			}

			result.put(key, records);
			return result;
		} catch (TeaException e) {
			throw e;
		} catch (Exception e) {
			final String msg = e.getMessage();
			LOG.error(msg, e);
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_AGENT_CONFIGS.format(), msg, e);
		}
	}
	
	@TeaOperation(objectType="bwagent",name="getProcessInfo", methodType = MethodType.READ, description = "Get Process Info", internal = true)
	@TeaRequires(value={"read"})
	public SystemProcessInfo getProcessInfo(@KeyParam String key) {		
		SystemProcessInfo pInfo;
		try {
			// The provider result is returned as is; any failure is wrapped in a TeaException with
			// the system-info message.
			pInfo = agentConfig.getAgentProvider().getAgentSystemInfo(key);
		} catch (Exception e) {
			String msg = e.getMessage();
			if(LOG.isDebugEnabled()){
				LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_AGENT_SYSINFO.format(), e);
			}
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_AGENT_SYSINFO.format(), msg, e);
		}
		return pInfo;
	}
	
	@TeaOperation(objectType="bwagents",name="getFeatures", methodType = MethodType.READ, description = "Get Features", internal = true)
	@TeaRequires(value={"read"})
	public Map<String, String> getFeatures(@KeyParam String key) throws TeaException {
		
		// The provider's features arrive as JSON text and are parsed into a flat map; if parsing
		// fails, getValueMap returns null, which this method passes on.
		return getValueMap(agentConfig.getAgentProvider().getFeaturesAsJSON());
	}
	
	/************************* private methods ************************************/
	private List<AgentSummaryRecord> getAgentRecords(String agentName) throws TeaException {
		// Passes null for space, machine and filter, meaning no restriction on any of them.
		return getAgentRecords(agentName, null, null, null);
	}
	
	private List<AgentSummaryRecord> getAgentRecords(String agentName, String spaceName, String machineName, String filter) throws TeaException {
		List<AgentSummaryRecord> records = new ArrayList<AgentSummaryRecord>();
		// The group key means all agents, so it is mapped to a null name before the query.
		String aName = "bwagents".equals(agentName) ? null : agentName;
		try {
			Collection<AgentInfo> agents = agentConfig.getAgentProvider().getAgents( 
					AgentQuery.newQueryBuilder().withName(aName).withFilter(filter).build());
			
			for (AgentInfo agent : agents) {
				String machine = agent.getMachineName();
				// The machine restriction is applied here by comparing each agent's machine name,
				// not in the agent query; a null machineName accepts every agent.
				if (machineName == null || machineName.equals(machine)) {
					
					AgentSummaryRecord record = new AgentSummaryRecord();
					
					String name = agent.getName();
					record.setName(name);
					record.setDescription(agent.getDescription());
					record.setVersion(agent.getVersion());
					record.setUpTime(String.valueOf(agent.getUptime()));
					record.setConfigState(agent.getConfigState());
					record.setMachine(machine);
					record.setInstallation(agent.getInstallationName());
					record.setObjectKey(name);
					
					String state = agent.getState();
					record.setStatus(state);
					
					int nodeSum = 0;
					
					// Both branches count the agent's app nodes with the same query, restricted to
					// spaceName when one is given; the non-running branch also sets an empty error
					// string.
					if (AppNodeRuntimeState.AppNodeRuntimeStates.Running.name().equals(state)) {
						nodeSum = agentConfig.getAppNodeProvider()
								.getAppNodes(
										AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
											.withStatus(false)
											.withAgentName(name)
											.withName(spaceName)
											.build())
						.size();
						record.setAppNodeSum(String.valueOf(nodeSum));
					} else {
						String err = "";
						nodeSum = agentConfig.getAppNodeProvider()
								.getAppNodes(
										AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
											.withStatus(false)
											.withAgentName(name)
											.withName(spaceName)
											.build())
						.size();
						record.setError(err);
						record.setAppNodeSum(String.valueOf(nodeSum));
					}
					records.add(record);
				}
			}
			// Any failure, including one while counting app nodes, fails the whole listing with
			// one TeaException.
			return records;
		} catch (Exception e) {
			String msg = e.getMessage();
			if(LOG.isDebugEnabled()){
				LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_AGENTS.format(), e);
			}
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_AGENTS.format(), msg,e);
		}
	}
	
	private String showAgents(String agentName, boolean showStatus) throws TeaException {
		String formatted = "";
		// Each record is formatted on its own and appended; the header is put in front after the
		// loop so it appears once.
		for (AgentSummaryRecord r : getAgentRecords(agentName)) {
			formatted += BWTeaUtil.getAgentFormat(r, showStatus);
		}
		return BWTeaUtil.getAgentHeader(showStatus) + formatted;
	}
	
	private String showAppNodes(String agentName, boolean showStatus) throws TeaException {
		String formatted = "";
		// Null filter and sort arguments mean no name filter and no sorting, so nodes appear in
		// provider order.
		for (AgentObjectIdentifier r : getAppNodes(agentName, showStatus, null, null, null)) {
			formatted += BWTeaUtil.getAgentAppNodeFormat((AgentAppNode)r.getConfig(), showStatus);
		}
		return BWTeaUtil.getAgentAppNodeHeader(showStatus) + formatted;
	}
	
	@SuppressWarnings("unchecked")
	private Map<String, String> getValueMap(String jsonString){
		ObjectMapper mapper = new ObjectMapper();
		try {
			// The JSON text is encoded as UTF-8 and read by Jackson into a HashMap; the unchecked
			// warning comes from the raw HashMap class used as the target type.
			return mapper.readValue(new ByteArrayInputStream(jsonString.getBytes("UTF-8")), HashMap.class);
			} catch (Exception e) {
			e.printStackTrace();
			// Parse failures are printed and reported as null rather than thrown, so callers of
			// this method must allow for a null map.
			return null;
		}
	}
}
