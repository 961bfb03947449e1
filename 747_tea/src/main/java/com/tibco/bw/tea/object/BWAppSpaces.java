/*
 * Serves BusinessWorks AppSpaces to a TEA agent. The annotated methods answer info,
 * member-listing, reference and read requests for the two object types declared on the class, and
 * they also create, configure, update, start, stop and delete AppSpaces. Each request carries an
 * object key that methods split on ':' into a domain name and, for a single AppSpace, its name.
 * They then build AppSpace, Application, Agent or Machine queries against providers fetched from
 * the shared BWTeaAgentConfig on every call, and copy the results into DTO records whose counts
 * are strings. Optional sorting uses a record set up with sortBy and sortOrder as the Comparator.
 * Most provider failures become TeaException, but a few count lookups log the error and fall back
 * to zero instead.
 */
package com.tibco.bw.tea.object;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.BWTeaUtil;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.tea.dtos.AgentSummaryRecord;
import com.tibco.bw.tea.dtos.AppSpaceShortRecord;
import com.tibco.bw.tea.dtos.AppSpaceSummaryRecord;
import com.tibco.bw.tea.dtos.CommandHistoryRecord;
import com.tibco.bw.tea.dtos.ConfigRecord;
import com.tibco.bw.tea.dtos.InstallationSummaryRecord;
import com.tibco.bw.tea.dtos.MachineRecord;
import com.tibco.bw.tea.dtos.ResultRecord;
import com.tibco.bw.thor.management.data.providers.AgentProvider;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery.AppSpaceQueryBuilder;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery.ApplicationQueryBuilder;
import com.tibco.bw.thor.management.data.query.MachineQuery;
import com.tibco.bw.thor.management.domain.exceptions.BW6EntityException;
import com.tibco.bw.thor.management.domain.exceptions.EmptyAppSpaceException;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.ExecutedCommand;
import com.tibco.bw.thor.management.model.domain.Installation;
import com.tibco.bw.thor.management.model.domain.Machine;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState.AppNodeRuntimeStates;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.tea.agent.annotations.KeyParam;
import com.tibco.tea.agent.annotations.TeaGetInfo;
import com.tibco.tea.agent.annotations.TeaGetMembers;
import com.tibco.tea.agent.annotations.TeaObjectType;
import com.tibco.tea.agent.annotations.TeaObjectTypes;
import com.tibco.tea.agent.annotations.TeaOperation;
import com.tibco.tea.agent.annotations.TeaParam;
import com.tibco.tea.agent.annotations.TeaReference;
import com.tibco.tea.agent.annotations.TeaRequires;
import com.tibco.tea.agent.api.MethodType;
import com.tibco.tea.agent.api.TeaConcept;
import com.tibco.tea.agent.api.TeaPrincipal;
import com.tibco.tea.agent.server.TeaAgentServer;
import com.tibco.tea.agent.support.TeaException;
import com.tibco.tea.agent.types.AgentObjectIdentifier;
import com.tibco.tea.agent.types.AgentObjectInfo;
import com.tibco.tea.agent.types.AgentObjectStatus;

import java.security.Principal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers two object types. The "appspaces" key is a bare domain name, and its members are the
 * domain's AppSpaces. The "appspace" type is a child of "domain", and its key has the form
 * domain:appspace. Each method below binds to one of these through its objectType attribute, so
 * the key shape a method must parse depends on which type it serves.
 */
@TeaObjectTypes({@TeaObjectType(name = "appspaces", concept = TeaConcept.GROUP,
        description = "BusinessWorks Appspaces"),
    @TeaObjectType(parentObjectType = "domain", name = "appspace", concept = TeaConcept.GROUP,
           description = "BusinessWorks Appspace")})
public class BWAppSpaces {
	
	private final String APPSPACE_PAGINATION_CONSTANT = "APPSPACES";

    private static final Logger LOG = LoggerFactory.getLogger(BWAppSpaces.class.getName());
    
    // Exposed as-is through getPaginationCache, so every caller of that getter reads and writes
    // this same map for the life of the instance. It maps String keys to lists of AppSpace summary
    // records.
    private final Map<String, List<AppSpaceSummaryRecord>> cache = new HashMap<String, List<AppSpaceSummaryRecord>>();

    // The single source of every provider and of the version stamped on new AppSpaces. Methods
    // call its getters each time rather than keeping provider references, so whatever the
    // configuration returns at call time is what gets queried.
    private final BWTeaAgentConfig agentConfig;

    public BWAppSpaces(final BWTeaAgentConfig agentConfig, final TeaAgentServer teaAgent) {
        super();
        this.agentConfig = agentConfig;
    }
    
    // Builds the info for one AppSpace from a domain:appspace key. A key without ':' makes keys[1]
    // throw ArrayIndexOutOfBoundsException, a precondition shared by every method here that reads
    // keys[1]. The name always comes from the key. The description is filled only when the lookup
    // returns exactly one AppSpace; zero matches, several matches or a null collection leave the
    // info with the name alone.
    @TeaGetInfo(objectType = "appspace")
    public AgentObjectInfo getInfoAppSpace(@KeyParam String key) throws TeaException {
    	String[] keys = key.split(":");
		String domainName = keys[0];
		String appSpaceName = keys[1];
    	
    	AgentObjectInfo info = new AgentObjectInfo();
    	info.setName(appSpaceName);
        Collection<AppSpace> appSpaces = agentConfig.getAppSpaceProvider().getAppSpaces(
				// Build a query
				AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).deepCopy(false).build());
        if (appSpaces != null && appSpaces.size() == 1) {
            AppSpace appSpace=appSpaces.iterator().next();
            info.setDesc(appSpace.getDescription());
        }
        
        return info;
    }

	// Info for the AppSpaces group needs no lookup because the key is the domain name itself, so
	// key "dom1" yields the description "All AppSpaces in dom1".
	@TeaGetInfo(objectType = "appspaces")
	public AgentObjectInfo getInfoAppSpaces(@KeyParam String key) {
		AgentObjectInfo info = new AgentObjectInfo();
		info.setName("AppSpaces");
		info.setDesc("All AppSpaces in " + key);
        return info;
	}

	// Lists the children of one AppSpace: first one identifier per application, then one per
	// AppNode, so callers always see applications ahead of nodes in the returned list.
	@TeaGetMembers(objectType = "appspace")
	public Collection<AgentObjectIdentifier> getChildrenOfAppSpace(@KeyParam String key) {
		// Wrap things up
		List<AgentObjectIdentifier> list = new ArrayList<>();
		String[] keys = key.split(":");
		String domainName = keys[0];
		String appSpaceName = keys[1];
		
		// Applications are fetched without runtime status. Each child key extends the AppSpace key
		// with the application name and version, so app "orders" version "1.0" under "dom:as1"
		// gets key "dom:as1:orders:1.0" and type "application".
		Collection<Application> apps = agentConfig.getApplicationProvider().getApplications(
				AppSpaceQueryBuilder.newQuery().withStatus(false).withDomainName(domainName).withName(appSpaceName)
						.build());

		for (Application app : apps) {
			String appName = app.getName();
			String appVersion = app.getVersion();
			AgentObjectIdentifier id = new AgentObjectIdentifier();
	        id.setName(appName);
	        id.setKey(key + ":" + appName + ":" + appVersion);
	        id.setType("application");
	        list.add(id);
		}

		// Do the AppNodes
		String[] nodeKeys = key.split(":");
		AppSpaceQueryBuilder queryBuilder = AppSpaceQueryBuilder.newQuery();
		if (nodeKeys.length == 1) {
			// Only the domain. Get the AppNodes from all AppSpaces.
			queryBuilder.withDomainName(nodeKeys[0]);
		} else {
			queryBuilder.withDomainName(nodeKeys[0]).withName(nodeKeys[1]);
		}

		// AppNodes come from the AppNode provider for the same domain and AppSpace name, and they
		// are appended after all the applications.
		final Collection<ApplicationNode> appNodes = agentConfig.getAppNodeProvider().getAppNodes(queryBuilder.build());
		for (ApplicationNode appNode : appNodes) {
			AgentObjectIdentifier id = new AgentObjectIdentifier();
			id.setName(appNode.getName());
			if (nodeKeys.length == 1) {
				id.setKey(key + ":" + appNode.getAppSpaceName() + ":" + appNode.getName());
			} else {
				// Node keys append the node name to the incoming key, so "dom:as1" and node "n1"
				// give "dom:as1:n1" with type "appnode".
				id.setKey(key + ":" + appNode.getName());
			}
			id.setType("appnode");
			list.add(id);
		}
		return list;
	}

	// Reference from an AppSpace to its appnodes collection. No lookup is made; the identifier
	// reuses the AppSpace key unchanged with type "appnodes", so the target is addressed by the
	// same domain:appspace key.
	@TeaReference(name="appnodes", objectType="appspace")
	public AgentObjectIdentifier getAppnodeReferenceOfAppspace(@KeyParam String key) {
		if (LOG.isTraceEnabled()) {
			LOG.trace("getAppnodeReferenceOfAppspace key {" + key + "}");
		}
		AgentObjectIdentifier id = new AgentObjectIdentifier();
		id.setName("appnodes");
		id.setKey(key);
		id.setType("appnodes");
		return id;
	}
	
	//Add link from Application directly to AppSpace
	@TeaReference(name="applications", objectType="appspace")
	public AgentObjectIdentifier getApplicationReferenceOfAppspace(@KeyParam String key) {
		if (LOG.isTraceEnabled()) {
			LOG.trace("getApplicationReferenceOfAppspace key {" + key + "}");
		}
		// Same pattern as the appnodes reference: the applications collection shares the AppSpace
		// key unchanged, and only the name and type differ.
		AgentObjectIdentifier id = new AgentObjectIdentifier();
		id.setName("applications");
		id.setKey(key);
		id.setType("applications");
		return id;
	}

	// Return the AppSpaces
	@TeaGetMembers(objectType = "appspaces")
	public Collection<AgentObjectIdentifier> getChildrenOfAppSpaces(@KeyParam String key) {
		// Wrap things up
		List<AgentObjectIdentifier> list = new ArrayList<>();
		
		// For the "appspaces" type the whole key is the domain name. Each member key is built as
		// domain:appspace, the form the single-AppSpace methods split apart later, so "dom1" and
		// space "dev" give "dom1:dev".
		final String domainName=key;
		
		final Collection<AppSpace> spaces = agentConfig.getAppSpaceProvider().getAppSpaces(
				AppSpaceQueryBuilder.newQuery().withDomainName(domainName).build());

		for (AppSpace space : spaces) {
			String appSpaceName = space.getName();
	        AgentObjectIdentifier id = new AgentObjectIdentifier();
	        id.setName(appSpaceName);
	        id.setKey(domainName + ":" + appSpaceName);
	        id.setType("appspace");
	        list.add(id);
		}
		return list;
	}
    
    // Reports the description and state of one AppSpace, both copied from the provider's AppSpace.
    // More than one match raises a TeaException naming the AppSpace and domain. The first element
    // is then taken, so at least one match is needed, because next() on an empty collection throws
    // NoSuchElementException.
    public AgentObjectStatus getStatus(@KeyParam String key) throws TeaException {
    	AgentObjectStatus status = new AgentObjectStatus();
    	String[] keys = key.split(":");
        String domainName = keys[0];
        String appSpaceName = keys[1];
        
        Collection<AppSpace> appSpaces = agentConfig.getAppSpaceProvider().getAppSpaces(
				// Build a query
				AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build());
        if (appSpaces.size() > 1) {
            throw new TeaException(AgentMessageBundle.APPSPACE_NOT_UNIQUE.format(appSpaceName, domainName));
        }
        AppSpace appSpace = appSpaces.iterator().next();
        status.setDesc(appSpace.getDescription());
        
        status.setState(appSpace.getStatus());
    	return status;
    }

	// Returns one summary record for a domain:appspace key. showStatus decides whether the query
	// asks for runtime status, and that in turn decides how the status and running-node fields are
	// filled.
	@TeaOperation(objectType = "appspace", name = "getAppSpace", methodType = MethodType.READ, description = "Get AppSpace", internal = true, 
			developerNotes = "objectKey=domain:appspace")
	@TeaRequires(value = "read")
	public AppSpaceSummaryRecord getAppSpace(@KeyParam String key,
			@TeaParam(name = "showStatus", description = "false - get structure data only; true - get status", defaultValue = "false") boolean showStatus)
			throws TeaException {

		String[] keys = key.split(":");
		String domainName = keys[0];
        String aName = keys[1];
		
		AppSpaceSummaryRecord record = null;
		
		AppSpaceQuery queryWithStatus = AppSpaceQueryBuilder.newQuery().withStatus(showStatus).withDomainName(domainName).withName(aName).build();
		Collection<AppSpace> appSpaces = agentConfig.getAppSpaceProvider().getAppSpaces(queryWithStatus);
		// No match is reported as 404, both as the exception code and as its HTTP status. Several
		// matches raise a not-unique TeaException instead.
		if (appSpaces.size()==0) {
			throw new TeaException(AgentMessageBundle.APPSPACE_NOT_FOUND.format(), 404).withHttpStatusCode(404);
		}
		if (appSpaces.size() > 1) {
			throw new TeaException(AgentMessageBundle.APPSPACE_NOT_UNIQUE.format());
		}
		AppSpace space = appSpaces.iterator().next();
		int running = 0;
		String spaceName = space.getName();

		// The single match is used only if its name equals the requested name exactly; otherwise
		// no record is built and the method returns null.
		if (aName.equals(spaceName)) {
			
			record = new AppSpaceSummaryRecord();
			
			String spaceState = space.getStatus();
			if (showStatus) {
				record.setStatus(spaceState);

				// When the AppSpace state equals the Running name of AppNodeRuntimeStates, every
				// AppNode counts as running, so 3 nodes give "3". In any other state the
				// provider's running count is used and the record's error is set to the empty
				// string.
				if (AppNodeRuntimeStates.Running.name().equals(spaceState)) {
					running = space.getAppNodes().size();
				} else {
					//Clear any error
					String err = "";
					running = space.getRunningAppNodeCount();
					record.setError(err);
				}
			} else {
				//Status not requested
				record.setStatus("checking");
			}

			// Without status the record shows "checking" and running stays 0, so this field reads
			// "0" whatever the nodes are doing.
			record.setAppNodeRunning(String.valueOf(running));
			
			record.setName(spaceName);
			record.setDescription(space.getDescription());
			record.setApplicationSum(String.valueOf(space.getApplications().size()));
			// The library count is fixed at "0" here, whereas getAppSpaceSummaryRecords queries
			// the libraries. The application count comes from the AppSpace object itself rather
			// than from a separate query.
			record.setLibSum(String.valueOf(0));
			
			int ms = 0;
			// A failed machine count must not fail the whole read. The exception is logged at
			// debug level only, and the machine sum stays "0".
			try {
				ms = getMachineSum(space);
			} catch (Exception e) {
				String msg = e.getLocalizedMessage();
				if (LOG.isDebugEnabled()) {
					LOG.debug(msg, e );
				}
			}

			record.setMachineSum(String.valueOf(ms));
			record.setAppNodeSum(String.valueOf(space.getAppNodes().size()));
			record.setDomainName(domainName);
			// Installations are counted as AppSpace configs, one per config entry, not per
			// distinct agent or machine.
			record.setInstallations(String.valueOf(space.getAppspaceConfigs().size()));
			record.setMinNodes(space.getMinNodes() + "");
			record.setCreatedOn(space.getDate());
			record.setDeploymentState(BWTeaUtil.getAppSpaceDeployState(space));
		}
		
		return record;
	}

	@TeaOperation(objectType = "appspaces", name = "getAppSpaceNamesNameOnly", methodType = MethodType.READ, 
			description = "Get AppSpace names",internal=true, developerNotes = "objectKey=domain")
	@TeaRequires(value="read")
	public List<String> getAppSpaceNamesNameOnly(@KeyParam String key) throws TeaException {
		String[] keys = key.split(":");
		String domainName = keys[0];
		
		List<String> records = new ArrayList<>();

		// Build an AppSpace query
		final AppSpaceQuery query = AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withStatus(false).deepCopy(false).build();
		// The query asks for neither status nor a deep copy, because only names are needed.
		final Collection<AppSpace> appSpaces = agentConfig.getAppSpaceProvider().getAppSpaces(query);
		
		for (AppSpace space : appSpaces) {
			String appSpaceName = space.getName();
			records.add(appSpaceName);
		}
		// Names are sorted in natural String order, which is case-sensitive: ["beta", "Alpha",
		// "alpha"] becomes ["Alpha", "alpha", "beta"].
		Collections.sort(records);

		return records;
	}
	

	// Lists the AppSpaces of a domain as identifiers whose config holds a short record. The list
	// can be narrowed by a name filter and by an archive name and path, and the empty-string
	// defaults mean no filter.
	@TeaOperation(objectType = "appspaces", name = "getAppSpaceNames", methodType = MethodType.READ, description = "Get AppSpace names by filter",internal=true, 
			developerNotes = "objectKey=domain, path and earfile name parameters can be null")
	@TeaRequires(value="read")
	public AgentObjectIdentifier[] getAppSpaceNames(
			@KeyParam String key,
			@TeaParam(name = "nameFilter", description = "filter by name", defaultValue = "") String nameFilter,
			@TeaParam(name = "earfilepath", description = "optional path of an archive, '/' delimited ('/' == '%2F' encoded)", defaultValue = "") String earFilePath,
			@TeaParam(name = "earfilename", description = "name of the ear file to filter by", defaultValue = "") String earFileName,
			@TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") String sortOrder
			)
			throws TeaException {
		
		String[] keys = key.split(":");
		String domainName = keys[0];

		// Name-filter rules shared by several methods: an empty value means no filter, and a value
		// without '*' is wrapped to match anywhere. So "dev" becomes "*dev*", while "dev*" passes
		// unchanged and keeps its anchoring.
		String filter = "".equals(nameFilter) ? null : nameFilter;
		//Wrap a plain filter in wildcards
		if (filter != null && filter.indexOf('*') == -1) {
			filter = "*" + filter + "*";
		}

		String earfilename = null;
		String earfilepath = null;
		// The archive path is considered only together with a file name. With no file name both
		// stay null and the path parameter is ignored.
		if (!"".equals(earFileName)) {
			earfilename = earFileName;
			// The decoding maps both ':' and '|' to '/', so "apps:v1|lib" becomes "apps/v1/lib".
			if (!"".equals(earFilePath)) {
				//undo the path encoding
				earfilepath = earFilePath.replace(':','/').replace('|','/');
			}
		}
		
		AgentObjectIdentifier[] records = null;

		// Build an AppSpace query
		final AppSpaceQuery query = AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withStatus(false).deepCopy(true).withContent(false).withEarFilePath(earfilepath).withEarFileName(earfilename)
				.withFilter(filter).build();
		final Collection<AppSpace> appSpaces = agentConfig.getAppSpaceProvider().getAppSpaces(query);

		AppSpaceShortRecord record = null;
		// The array is sized to the match count, and every slot is filled because this loop skips
		// nothing.
		records = new AgentObjectIdentifier[appSpaces.size()];
		int i = 0;
		for (AppSpace space : appSpaces) {
			
			// The short record carries the AppSpace name and an object key built from the raw
			// incoming key, so key "dom1" and space "dev" give "dom1:dev".
			record = toAppSpaceShortRecord(key, space);

			//Building a table object array
			records[i] = new AgentObjectIdentifier();

			records[i].setName(space.getName());
			records[i].setDescription(space.getDescription());
			// The identifier key uses only the domain part, so it always has the domain:appspace
			// form even if the incoming key had more parts.
			records[i].setKey(domainName + ":" + space.getName());
			records[i].setType("appspace");
			records[i].setConfig(record);
			
			i++;
		}

		record = new AppSpaceShortRecord();
		record.setSortBy(BWTeaUtil.SortBy.name.name());
		record.setSortOrder(sortOrder);
		
		return records;
	}


	// Returns identifier records for the AppSpaces of a domain, each carrying a full summary
	// record as its config. The AppSpace can be named by the second key part or by the "appspace"
	// parameter. The other parameters control status, filtering and how detailed the counts are.
	@TeaOperation(objectType = "appspaces", name = "getAppSpaces", methodType = MethodType.READ, 
			description = "Get AppSpace(s)", internal = true)
	@TeaRequires(value="read")
	public AgentObjectIdentifier[] getAppSpaces(@KeyParam String key,
			@TeaParam(name = "showStatus", description = "false - get structure data only; true - get status", defaultValue = "false") boolean showStatus,
			@TeaParam(name = "appspace", description = "Name of the AppSpace") String appSpaceName,
			@TeaParam(name = "nameFilter", description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter,
			@TeaParam(name = "sortBy", description = "name|none", defaultValue = "none") String sortBy,
			@TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") String sortOrder)
			throws TeaException {

		if (LOG.isTraceEnabled()) {
			LOG.trace("getAppSpaces key {" + key + "}, showStatus {" + showStatus + "}, appspace {" + appSpaceName + "}");
		}
		
		String[] keys = key.split(":");
		String domainName = keys[0];
		// The key's second part wins over the parameter. Key "dom1" with no "appspace" parameter
		// leaves aName null, so the exact-name check below is skipped.
		String aName = keys.length > 1 ? keys[1] : appSpaceName;
		// The sentinel "AGENT_DEFAULT_VALUE" maps to a null filter; any other value gets the same
		// '*' wrapping as in getAppSpaceNames, so "qa" becomes "*qa*".
		String filter="AGENT_DEFAULT_VALUE".equals(nameFilter)?null:nameFilter;
		if (filter!= null && filter.indexOf('*')==-1) {
			filter = "*"+filter+"*";
		}
		
		AgentObjectIdentifier[] records = null;
		
		// deepCopy(false) keeps the provider query light, and status is requested only when the
		// caller asks for it.
		AppSpaceQuery queryWithStatus = AppSpaceQueryBuilder.newQuery().withStatus(showStatus).deepCopy(false).withDomainName(domainName).withName(aName).withFilter(filter).build();
		Collection<AppSpace> spaces = agentConfig.getAppSpaceProvider().getAppSpaces(queryWithStatus);
		records = new AgentObjectIdentifier[spaces.size()];
		int i=0;
		for (AppSpace space : spaces) {
			String spaceName = space.getName();
			// When a name was given, provider matches are re-checked for an exact name, and
			// AppSpaces with other names are skipped.
			if (aName != null && !aName.equals(spaceName)) {
				continue;
			}

			AppSpaceSummaryRecord record = new AppSpaceSummaryRecord();
			// The running count is taken from the AppSpace in both modes, unlike getAppSpace,
			// which reports 0 without status.
			int running = space.getRunningAppNodeCount();
			String spaceState = space.getStatus();
			record.setError("");
			if (showStatus) {
				record.setStatus(spaceState);
				// With status, the AppNode total is the size of the AppSpace's own node
				// collection.
				record.setAppNodeSum(String.valueOf(space.getAppNodes().size()));
			} else {
				//Status not requested
				record.setStatus("checking");
				// Without status, the AppNode count is taken with a per-AppSpace query.
				long appNodes=0l;
				// Without status, the total comes from a separate count query per AppSpace. Any
				// failure is logged as an error and the total stays "0".
				try {
					appNodes=agentConfig.getAppNodeProvider().getAppNodeCount(AppSpaceQueryBuilder.newQuery().withStatus(false).withDomainName(domainName).withName(spaceName).build());
				} catch (Exception e) {
					LOG.error("Failed to get AppNodeCount",e);
				}
				record.setAppNodeSum(String.valueOf(appNodes));
			}

			long appCount=0l;

			// Applications are counted only when status is requested, through a count query that
			// skips configuration. Without status, or when the count fails, the sum is "0".
			if (showStatus) {
				try {
					ApplicationQuery aQuery=ApplicationQueryBuilder.newQuery().withDomainName(domainName).withAppSpaceName(spaceName).
							withConfiguration(false).build();
					appCount = agentConfig.getApplicationProvider().getApplicationCount(aQuery);
				} catch (Exception e) {
					LOG.error("Failed to get Application count",e);
				}		
			}
			record.setApplicationSum(String.valueOf(appCount));
			record.setLibSum("0");

			int ms = 0;
			try {
				// Here a failed machine count is logged at error level, whereas getAppSpace logs
				// the same case at debug level; in both the value stays 0.
				ms = getMachineSum(space);
			} catch (Exception e) {
				String msg = e.getMessage();
				LOG.error(msg,e);
			}

			int ags = 0;
			try {
				// The agent sum counts distinct agent names in the AppSpace configs. A failure is
				// logged as a warning and leaves 0.
				ags = getAgentSum(space);
			} catch (Exception e) {
				String msg = e.getLocalizedMessage();
				if (LOG.isWarnEnabled()) {
					LOG.warn(msg, e);
				}
			}

			record.setMachineSum(String.valueOf(ms));
			record.setName(spaceName);
			record.setAgentSum(String.valueOf(ags));
			record.setDomainName(domainName);
			record.setInstallations(String.valueOf(space.getAppspaceConfigs().size()));
			record.setMinNodes(String.valueOf(space.getMinNodes()));
			record.setCreatedOn(space.getDate());
			record.setDeploymentState(BWTeaUtil.getAppSpaceDeployState(space));
			record.setAppNodeRunning(String.valueOf(running));
			// The summary record turns a null description into "", while the identifier below
			// keeps the raw value, which may be null.
			record.setDescription(space.getDescription()==null?"":space.getDescription());
			// The object key has the domain:appspace form, the same shape as the identifier key
			// set below.
			record.setObjectKey(domainName + ":" + space.getName());
			records[i] = new AgentObjectIdentifier();
			records[i].setName(spaceName);
			records[i].setDescription(space.getDescription());
			records[i].setKey(domainName + ":" + spaceName);
			records[i].setType("appspace");
			records[i].setConfig(record);

			i++;
		}

		if (LOG.isTraceEnabled()) {
			LOG.trace("getAppSpaces key {" + key + "}, showStatus {" + showStatus + "}, appspace {" + appSpaceName + "} returned " + records.length + " records.");
		}

		String by = sortBy == null ? BWTeaUtil.SortBy.none.name() : sortBy;

		String order = sortOrder == null ? BWTeaUtil.SortOrder.none.name() : sortOrder;

		if (!BWTeaUtil.SortBy.none.name().equals(by) && !BWTeaUtil.SortOrder.none.name().equals(order)) {
			AppSpaceSummaryRecord record = new AppSpaceSummaryRecord();
			record.setSortBy(by);
			record.setSortOrder(order);
		}
		
		return records;
	}

	/**
	 * Fetches a list of TIBCO AppSpace summary records
	 * 
	 * @param domainName - domain name
	 * @param aName - name of AppSpace, or null for all
	 * @param showStatus - is status to be fetched or not
	 * @param filter - name filter
	 * @param sortBy - field to sort by
	 * @param sortOrder - sort order
	 * @return the summary records
	 */
	public List<AppSpaceSummaryRecord> getAppSpaceSummaryRecords(final String domainName, final String aName, final boolean showStatus, final String filter, String sortBy, String sortOrder) {
		List<AppSpaceSummaryRecord> records = new ArrayList<>();
		
		// Status is fetched only when asked for. aName null means every AppSpace of the domain,
		// and a given name is re-checked for exact equality in the loop.
		AppSpaceQuery queryWithStatus = AppSpaceQueryBuilder.newQuery().withStatus(showStatus).withDomainName(domainName).withName(aName).withFilter(filter).build();
		Collection<AppSpace> spaces = agentConfig.getAppSpaceProvider().getAppSpaces(queryWithStatus);
		for (AppSpace space : spaces) {
			
			String spaceName = space.getName();
			if (aName != null && !aName.equals(spaceName)) {
				continue;
			}

			AppSpaceSummaryRecord record = new AppSpaceSummaryRecord();
			int running = 0;
			String spaceState = space.getStatus();

			if (showStatus) {
				record.setStatus(spaceState);

				// Same running rule as getAppSpace: a Running AppSpace counts all its nodes, any
				// other state uses the provider's running count and clears the error, and without
				// status running stays 0.
				if (AppNodeRuntimeStates.Running.name().equals(spaceState)) {
					
					running = space.getAppNodes().size();
				} else {
					//Clear any error
					String err = "";
					running = space.getRunningAppNodeCount();
					record.setError(err);
				}
			} else {
				//Status not requested
				record.setStatus("checking");
			}

			record.setAppNodeRunning(String.valueOf(running));
			
			record.setName(spaceName);
			record.setDescription(space.getDescription());
			
			ApplicationProvider appProvider = agentConfig.getApplicationProvider();
			// One status-free query per AppSpace serves both the application and the library
			// lookups, and a null collection from either counts as 0.
			AppSpaceQuery queryNoStatus = AppSpaceQueryBuilder.newQuery().withStatus(false).withDomainName(domainName).withName(spaceName).build();
			Collection<Application> apps = appProvider.getApplications(queryNoStatus);
			if (apps == null) {
				record.setApplicationSum(String.valueOf(0));
			} else {
				record.setApplicationSum(String.valueOf(apps.size()));
			}
			
			Collection<Application> libs = appProvider.getLibraries(queryNoStatus);
			if (libs == null) {
				record.setLibSum(String.valueOf(0));
			} else {
				record.setLibSum(String.valueOf(libs.size()));
			}
            
			int ms = 0;
			try {
				// Machine-count failures are logged at debug level and the sum stays 0, so one bad
				// agent lookup does not drop the record.
				ms = getMachineSum(space);
			} catch (Exception e) {
				String msg = e.getLocalizedMessage();
				if (LOG.isDebugEnabled()) {
					LOG.debug(msg, e );
				}
			}

			record.setMachineSum(String.valueOf(ms));
			record.setAppNodeSum(String.valueOf(space.getAppNodes().size()));
			record.setDomainName(domainName);
			record.setInstallations(String.valueOf(space.getAppspaceConfigs().size()));
			record.setMinNodes(space.getMinNodes() + "");
			record.setCreatedOn(space.getDate());
			record.setDeploymentState(BWTeaUtil.getAppSpaceDeployState(space));
			
			records.add(record);
		}
		
		String by = sortBy == null ? BWTeaUtil.SortBy.none.name() : sortBy;
		String order = sortOrder == null ? BWTeaUtil.SortOrder.none.name() : sortOrder;
		
		// Sorting happens only when both sortBy and sortOrder are set and neither is "none"; a
		// null value counts as "none". The temporary record, given the field and order (for
		// example "name" and "descending"), serves as the Comparator.
		if (!BWTeaUtil.SortBy.none.name().equals(by) && !BWTeaUtil.SortOrder.none.name().equals(order)) {
			AppSpaceSummaryRecord record = new AppSpaceSummaryRecord();
			record.setSortBy(by);
			record.setSortOrder(order);
			Collections.sort(records, record);
		}
		
		return records;
	}
	
	// Lists the machines of the AppSpace's domain, each with how many of its agents and AppNodes
	// belong to this AppSpace. Every machine the domain query returns is included, even when both
	// counts are 0.
	@TeaOperation(objectType = "appspace", name = "getMachines", methodType = MethodType.READ, description = "Get Machine(s)",internal = true)
	@TeaRequires(value="read")
	public List<MachineRecord> getMachines(@KeyParam String key,
			@TeaParam(name = "nameFilter", description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter,
			@TeaParam(name = "sortBy", description = "name|none", defaultValue = "none") String sortBy, 
			@TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") String sortOrder) throws TeaException {

		if (LOG.isTraceEnabled()) {
			LOG.trace("getMachines key {" + key + "}");
		}
		
		String[] keys = key.split(":");
		String domainName = keys[0];
		String aName = keys[1];
		List<MachineRecord> records = new ArrayList<>();
		Set<String> agents = new HashSet<>();
		
		//Get the AppSpace, as it is from there that we need to list the machines...
		Collection<AppSpace> spaces = agentConfig.getAppSpaceProvider().getAppSpaces(AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(aName).deepCopy(false).build());
		// Needs at least one AppSpace match and uses the first one; its configs name the agents
		// that belong to the AppSpace.
		AppSpace space = spaces.iterator().next();

		Collection<AppSpaceConfig> configs = space.getAppspaceConfigs();
		// A set keeps each agent name once, however many configs name it.
		for (AppSpaceConfig config : configs) {
			agents.add(config.getAgentName());
		}
		String filter="AGENT_DEFAULT_VALUE".equals(nameFilter)?null:nameFilter;
		if (filter!= null && filter.indexOf('*')==-1) {
			filter = "*"+filter+"*";
		}
		
		try {
		    // Machines are queried for the whole domain with status, narrowed only by the wrapped
		    // name filter. The AppSpace restriction is applied in the counts below.
		    for (Machine machine : agentConfig.getMachineProvider().getMachines(MachineQuery.newQueryBuilder().withDomain(domainName).withStatus(true).withFilter(filter).build())) {
				int numAppNodes = 0;
				// Only nodes whose AppSpace name equals this AppSpace's name are counted, so a
				// machine hosting nodes of "dev", "dev" and "test" gives 2 for "dev".
				for (ApplicationNode an : machine.getAppNodes()) {
					if (an.getAppSpaceName().equals(aName)) {
						++numAppNodes;
					}
				}
	
				int numAgents = 0;
				// An agent counts when its name is among the agents named by this AppSpace's
				// configs.
				for (AgentInfo ai : machine.getAgents()) {
					if (agents.contains(ai.getName())) {
						++numAgents;
					}
				}
				
				MachineRecord record = new MachineRecord();
				record.setName(machine.getName());
				record.setStatus(machine.getStatus());
				record.setOs(machine.getOS());
				record.setIpAddress(machine.getIpAddress());
				record.setAgentSum(numAgents + "");
				record.setAppNodeSum(numAppNodes + "");
				record.setStatus(machine.getStatus());
				// The object key points to the AppSpace, not the machine, so each row leads back
				// to the AppSpace.
				record.setObjectKey(domainName + ":" + space.getName());
				records.add(record);
			}
		} catch (Exception e) {
			// Any failure while querying or reading machines discards the partial list and is
			// rethrown as TeaException, with the localized message as detail.
			String msg = e.getLocalizedMessage();
			if (LOG.isDebugEnabled()) {
				LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_MACHINES_APPSPACE.format(), e );
			}
			throw new TeaException (AgentMessageBundle.TEA_BW6_FAILED_TO_GET_MACHINES_APPSPACE.format(), msg, e);
		}
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("getMachines key {" + key + "} returned " + records.size() + " records.");
		}
		
		String by = sortBy == null ? BWTeaUtil.SortBy.none.name() : sortBy;
		String order = sortOrder == null ? BWTeaUtil.SortOrder.none.name() : sortOrder;
		// Same sorting rule as the other list methods, with a MachineRecord as the Comparator.
		if (!BWTeaUtil.SortBy.none.name().equals(by) && !BWTeaUtil.SortOrder.none.name().equals(order)) {
			MachineRecord record = new MachineRecord();
			record.setSortBy(by);
			record.setSortOrder(order);
			Collections.sort(records, record);
		}
		
		return records;
	}

	// Creates an AppSpace in the key's domain after validating its name and checking that it does
	// not already exist. The minimum node count, description, owner and agent are optional.
	@TeaOperation(objectType = "appspaces", name = "createappspace", methodType = MethodType.UPDATE, description = "Create an AppSpace", internal = true, 
			developerNotes = "objectKey=domain")
	@TeaRequires(value= "full_control")
	public ResultRecord createAppSpace(@KeyParam String key, @TeaParam(
            name = "descr",
            alias = "descr", 
            description = "Description of the AppSpace", defaultValue = "AGENT_DEFAULT_VALUE") String description,
	            @TeaParam(name = "minNodes", alias = "minNodes", description = "Minimum AppNodes", defaultValue = "1") int minNodes,
	            @TeaParam(
	            name = "name",
	            alias = "",
	            description = "Name of the AppSpace") String appSpaceName,
		        @TeaParam(name = "agent", alias = "agent", description = "Agent name, applicable when entity is an AppSpace or AppNode", defaultValue = "AGENT_DEFAULT_VALUE") String agentName,
		        Principal principal) throws TeaException {
		
		String[] keys = key.split(":");
		String domainName = keys[0];
		if (domainName == null) {
			throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format()).withHttpStatusCode(400);
		}
		if (appSpaceName == null) {
			throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format()).withHttpStatusCode(400);
		}
		String entityName = appSpaceName;
		
		// The principal is cast to TeaPrincipal. Without one, the user is logged as "<unknown>"
		// and no owner is set.
		TeaPrincipal tprincipal = (TeaPrincipal) principal;
		String username = (tprincipal != null) ? tprincipal.getName() : "<unknown>";
		
		if (LOG.isDebugEnabled()) {
			LOG.debug("User [{}] is creating AppSpace [{}]", username, entityName);
		}

		//Check upfront if AppSpace name is not too long
		if (entityName.length() > 100) {
			LOG.error(AgentMessageBundle.TEA_ADMIN_INVALID_NAME_TRUNC.format());
			// Names longer than 100 characters are cut to their first 100 before validation, with
			// an error logged. A 130-character name is therefore validated and created as its
			// first 100 characters.
			entityName = entityName.substring(0, 100);
		}
		// normalizeIdentifier must return exactly the same string; a null result or any difference
		// fails the request with 400.
		String n = BW6DomainManagementUtil.normalizeIdentifier(entityName);
		if (n == null || !n.equals(entityName)) {
			throw new TeaException (AgentMessageBundle.TEA_ADMIN_INVALID_NAME.format(), 400).withHttpStatusCode(400);
		}
		// The new AppSpace is always elastic and always carries the domain name; its other fields
		// follow the parameters.
		AppSpace appSpace = new AppSpace();
		appSpace.setName(entityName);
		appSpace.setElastic(true);
		appSpace.setDomainName(domainName);
		// A non-positive minNodes falls back to 1, so 0 or -3 both become 1.
		if(minNodes > 0){
			appSpace.setMinNodes(minNodes);
		} else {
			appSpace.setMinNodes(1);
		}
		if(!"<unknown>".equals(username)) {
		 appSpace.setOwner(username);
		}

		// The sentinel "AGENT_DEFAULT_VALUE" maps description and agent to null. A null
		// description leaves the AppSpace without one, and a null agent is passed on to the
		// provider as is.
		String descr="AGENT_DEFAULT_VALUE".equals(description)?null:description;
		String agName="AGENT_DEFAULT_VALUE".equals(agentName)?null:agentName;
		if (descr != null) {
			appSpace.setDescription(descr);
		}
		//Use the version from the agent configuration
		appSpace.setVersion (agentConfig.getVersion());
		
		boolean exists = false;
		try {
			// The existence check runs before creation. A failing check is wrapped as a create
			// failure, and an existing AppSpace is rejected with 409, so createAppSpace is never
			// called for it.
			exists = agentConfig.getAppSpaceProvider().isAppSpaceExists(appSpaceName, domainName);
		} catch (Exception e) {
			String msg = e.getLocalizedMessage();
			if (LOG.isDebugEnabled()) {
				LOG.debug(msg, e );
			}
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_CREATE_APPSPACE.format(entityName, domainName), msg, e);
		}
		if (exists) {
			throw new TeaException(AgentMessageBundle.TEA_BW6_APPSPACE_AREADY_EXISTS.format(appSpaceName, domainName), 409).withHttpStatusCode(409);
		}

		try {
			// The provider receives the domain, the prepared AppSpace, the optional agent and the
			// principal. Failures become TeaException with the localized message.
			agentConfig.getAppSpaceProvider().createAppSpace(domainName, appSpace, agName, tprincipal);
			if (LOG.isInfoEnabled()) {
				LOG.info("User [{}] has created AppSpace [{}]", username, entityName);
			}
		} catch (Exception e) {
			String msg = e.getLocalizedMessage();
			if (LOG.isDebugEnabled()) {
				LOG.debug(msg, e );
			}
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_CREATE_APPSPACE.format(entityName, domainName), msg, e);
		}
		
		// On success the result pairs the name that was actually used, possibly truncated, with
		// the created message.
		ResultRecord result = new ResultRecord(entityName, AgentMessageBundle.TEA_BW6_APPSPACE_CREATED.format(entityName));
		return result;
	}

	// Replaces the configuration properties of an AppSpace with entries parsed from "name=value"
	// strings, while keeping its description and minimum node count.
	@TeaOperation(objectType = "appspace", name = "config", methodType = MethodType.UPDATE, description = "Configure AppSpace", internal = true, 
			developerNotes = "objectKey=domain:appspace")
	@TeaRequires(value = "full_control")
	public String configure(@KeyParam String key,
			@TeaParam(name = "configList", description = "JS Array ['a=b','c=d','e=f'] Set 'a=' for a property of null value") List<String> configList, 
			Principal principal) throws TeaException {
		
		String[] keys = key.split(":");
		String domainName = keys[0];
		String appSpaceName = keys[1];
		
		Properties configProps = new Properties();

		final AppSpaceProvider appSpaceProvider = agentConfig.getAppSpaceProvider();

		// An empty domain part, as in key ":dev", is rejected with 400.
		if (domainName == null || "".equals(domainName)) {
			throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format()).withHttpStatusCode(400);
		}


		try {
			if (configList != null) {
				for (String s : configList) {
					// Splitting with limit 2 keeps '=' inside values: "a=b=c" gives key "a" and
					// value "b=c", "a=" gives value "", and an entry without '=' is skipped. A
					// later duplicate key overwrites an earlier one.
					String [] parts = s.split("=",2);
					if (parts.length == 2) {
						configProps.put(parts[0], parts[1]);
					}
				}
				//Don't push any reserved properties...
				configProps.remove("bw.domain");
				// Together with the removal just above, these calls drop reserved keys after
				// parsing, so those keys never reach the provider even when the list contains
				// them.
				configProps.remove("bw.appnode");

				configProps.remove("runspaces");
				configProps.remove("org.osgi.service.http.port");
				configProps.remove("osgi.console");

				configProps.remove("login");
			}			
		} catch (Exception e) {
			String msg = e.getLocalizedMessage();
			if (LOG.isDebugEnabled()) {
				LOG.debug(msg, e );
			}
			// Parsing failures are reported as TeaException with the localized message as detail.
			throw new TeaException("Failed to create file from List", msg, e);
		}
		

		try {
			// The current AppSpace supplies the description (null becomes "") and minNodes, so
			// configure receives them unchanged along with the new properties. A lookup or
			// configure failure surfaces as a config-failed TeaException.
			AppSpace appSpace = appSpaceProvider.getAppSpace(
					AppSpaceQueryBuilder.newQuery().withName(appSpaceName).withDomainName(domainName).build());
			String description = appSpace.getDescription();
			if (description == null) {
				description = "";
			}
			appSpaceProvider.configure(appSpaceName, domainName, description, configProps, appSpace.getMinNodes(), principal);
		} catch (Exception ex) {
			String msg = ex.getLocalizedMessage();
			throw new TeaException(AgentMessageBundle.TEA_BW6_ADMIN_APPSPACE_CONFIG_FAILED.format(appSpaceName, domainName, ex.getMessage()), msg, ex);
		}
		
		return AgentMessageBundle.TEA_BW6_ADMIN_APPSPACE_CONFIGURED_SUCCESSFULLY.format(appSpaceName, domainName);
	}
	
	
	// Updates the minimum node count and description of an AppSpace while passing its stored
	// properties back unchanged.
	@TeaOperation(objectType = "appspace", name = "update", methodType = MethodType.UPDATE, description = "Update AppSpace", internal = true)
	@TeaRequires(value = "full_control")
	public String update(@KeyParam String key,
			@TeaParam(name = "minNodes", alias = "minNodes", description = "Minimum number of AppNodes", defaultValue="-1") int minNodes,
			@TeaParam(name = "description", alias = "description", description = "describe AppSpace", defaultValue="") String description, 
			Principal principal) throws TeaException {

		String[] keys = key.split(":");
		String domainName = keys[0];
		String appSpaceName = keys[1];
		
		final AppSpaceProvider appSpaceProvider = agentConfig.getAppSpaceProvider();
		AppSpace appSpace = appSpaceProvider.getAppSpace(
				AppSpaceQueryBuilder.newQuery().withName(appSpaceName).withDomainName(domainName).build());
		
		// A null lookup result is reported as 404.
		if (appSpace == null) {
			throw new TeaException(AgentMessageBundle.APPSPACE_NOT_FOUND.format(), 404).withHttpStatusCode(404);
        }
		// Only positive values change minNodes; the default -1, or 0, keeps the stored count.
		if(minNodes > 0) {
			appSpace.setMinNodes(minNodes);
		}
		
		Properties properties = null; 
		
		// The stored "appspace.config.ini.props" entry is passed back so configure keeps the
		// current properties. With no config map an empty Properties is passed; with a map lacking
		// that entry the value passed is null.
		final Map<String, Properties> map=appSpace.getConfigMap();
		if (map != null) {
			properties = map.get("appspace.config.ini.props");
        } else {
        	properties = new Properties();
        }
		try {
			// The description is passed exactly as received, including the default empty string.
			appSpaceProvider.configure(appSpaceName, domainName, description, properties, appSpace.getMinNodes(), principal);
		} catch (Exception ex) {
			String msg = ex.getLocalizedMessage();
			throw new TeaException(AgentMessageBundle.TEA_BW6_ADMIN_APPSPACE_CONFIG_FAILED.format(appSpaceName, domainName, ex.getMessage()), msg, ex);
		}
		
		return AgentMessageBundle.TEA_BW6_ADMIN_APPSPACE_CONFIGURED_SUCCESSFULLY.format(appSpaceName, domainName);
	}

	
	// Deletes one AppSpace named by a domain:appspace key, after checking that the name resolves
	// to exactly one AppSpace.
	@TeaOperation(objectType = "appspace", name = "delete", methodType = MethodType.DELETE, description = "Delete the AppSpace", internal = true, 
			developerNotes = "objectKey=domain:appspace")
	@TeaRequires(value = "full_control")
	public String delete(@KeyParam String key, Principal principal) throws TeaException {
		// Delete AppSpace

		String[] keys = key.split(":");
		String domainName = keys[0];
		String appSpaceName = keys[1];
		
		if (appSpaceName == null) {
			throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format(), 404);
		}

		AppSpaceQuery query = AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build();
		Collection<AppSpace> appSpaces = agentConfig.getAppSpaceProvider().getAppSpaces(query);
		// Exactly one match is required: more than one raises not-unique, and none raises
		// not-found with code 404.
		int size = appSpaces.size();
		if (size > 1) {
			throw new TeaException(AgentMessageBundle.APPSPACE_NOT_UNIQUE.format(appSpaceName, domainName));
		}
		if (size == 0) {
			throw new TeaException(AgentMessageBundle.APPSPACE_NOT_FOUND.format(appSpaceName, domainName), 404);
		}
		
		try {
			TeaPrincipal tprincipal = (TeaPrincipal) principal;
			String username = (tprincipal != null) ? tprincipal.getName() : "<unknown>";
			if (LOG.isDebugEnabled()) {
				LOG.debug("User [{}] is deleting AppSpace [{}]", username, appSpaceName);
			}
			if (size == 1) {
				AppSpace appSpace = appSpaces.iterator().next();
				// The matched AppSpace object, not just its name, is handed to the provider. Any
				// provider failure is wrapped with the delete-failed message.
				agentConfig.getAppSpaceProvider().deleteAppSpace(domainName, appSpace, true, principal, 0L);
				if (LOG.isDebugEnabled()) {
					LOG.debug("User [{}] has deleted AppSpace [{}]", username, appSpaceName);
				}
			}
		} catch (Exception e) {
			String msg = e.getLocalizedMessage();
			if (LOG.isDebugEnabled()) {
				LOG.debug(msg, e );
			}
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_DELETE_APPSPACE.format(appSpaceName, domainName), msg, e);
		}
		
		// Success returns the deleted message for the AppSpace and domain.
		return AgentMessageBundle.TEA_BW6_APPSPACE_DELETED.format(appSpaceName, domainName);
	}

	
	// Starts an AppSpace after confirming it exists. BW6EntityException and EmptyAppSpaceException
	// must be caught before the generic Exception branch, which handles everything else.
	@TeaOperation(objectType = "appspace", name = "start", methodType = MethodType.UPDATE, description = "Start an AppSpace", internal = true)
	@TeaRequires(value = "lifecycle")
	public void start(@KeyParam String key, 
			Principal principal) throws TeaException {
		// Start AppSpace
		
		String[] keys = key.split(":");
		String domainName = keys[0];
		String aName = keys[1];
		
		if (aName == null) {
			throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format());
		}
		try {
			TeaPrincipal tprincipal = (TeaPrincipal) principal;
			String username = (tprincipal != null) ? tprincipal.getName() : "<unknown>";
			if (LOG.isDebugEnabled()) {
				LOG.debug("User [{}] is starting AppSpace [{}]", username, aName);
			}
			boolean exists = false;
			try {
				// A failing existence check is wrapped with the start-failed message. A false
				// result throws the not-found TeaException inside the outer try.
				exists = agentConfig.getAppSpaceProvider().isAppSpaceExists(aName, domainName);
			} catch (Exception e) {
				String msg = e.getLocalizedMessage();
				if (LOG.isDebugEnabled()) {
					LOG.debug(msg, e );
				}
				throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_START_APPSPACE.format(), msg, e);
			}
			if (!exists) {
				throw new TeaException(AgentMessageBundle.APPSPACE_NOT_FOUND.format(), 404).withHttpStatusCode(404);
			}
			// The cast principal, possibly null, is handed to the provider together with the
			// domain and AppSpace name.
			agentConfig.getAppSpaceProvider().startAppSpace(domainName, aName, tprincipal);
			if (LOG.isDebugEnabled()) {
				LOG.debug("User [{}] has started AppSpace [{}]", username, aName);
			}
		} 
		catch (BW6EntityException bsee) {
			if (LOG.isDebugEnabled()) {
				AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STARTED.format(bsee.getBWentityType(), aName, bsee.getErrMsg());
			}
			// BW6EntityException is turned into the already-started message, built from the entity
			// type, the AppSpace name and the error text.
			throw new TeaException(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STARTED.format(bsee.getBWentityType(), aName, bsee.getErrMsg()));
		}
		catch (EmptyAppSpaceException ea) {
			// EmptyAppSpaceException is not treated as an error: it is logged at debug level and
			// the method returns normally.
			if(LOG.isDebugEnabled()) {
				LOG.debug(ea.getMessage());
			}
		}
		catch (Exception e) {
			// Every other exception, including the not-found TeaException thrown above, is wrapped
			// with the start-failed message and the localized text.
			String msg = e.getLocalizedMessage();
			if (LOG.isDebugEnabled()) {
				LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_START_APPSPACE.format(), e );
			}
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_START_APPSPACE.format(), msg, e);
		}
	}

	// Stops an AppSpace after confirming it exists, mapping exceptions the same way as start but
	// with the already-stopped message.
	@TeaOperation(objectType = "appspace", name = "stop", methodType = MethodType.UPDATE, description = "Stop an AppSpace", 
			internal = true)
	@TeaRequires(value = "lifecycle")
	public void stop(@KeyParam String key,
			@TeaParam(name = "appspace", description = "Name of the AppSpace") String appSpaceName, 
			Principal principal) throws TeaException {
		// Stop AppSpace
		
		String[] keys = key.split(":");
		String domainName = keys[0];
        // As in getAppSpaces, the key's second part wins, and the "appspace" parameter is used
        // only for a domain-only key. If both are missing, the request fails.
        String aName = keys.length > 1 ? keys[1] : appSpaceName;

		if (aName == null) {
			throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format());
		}
		
		try {
			TeaPrincipal tprincipal = (TeaPrincipal) principal;
			String username = (tprincipal != null) ? tprincipal.getName() : "<unknown>";
			if (LOG.isDebugEnabled()) {
				LOG.debug("User [{}] is stopping AppSpace [{}]", username, aName);
			}
			boolean exists = false;
			try {
				exists = agentConfig.getAppSpaceProvider().isAppSpaceExists(aName, domainName);
			} catch (Exception e) {
				String msg = e.getLocalizedMessage();
				if (LOG.isDebugEnabled()) {
					LOG.debug(msg, e );
				}
				throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_CREATE_APPSPACE.format(aName, domainName), msg, e);
			}
			if (!exists) {
				throw new TeaException(AgentMessageBundle.APPSPACE_NOT_FOUND.format(), 404).withHttpStatusCode(404);
			}
			agentConfig.getAppSpaceProvider().stopAppSpace(domainName, aName, tprincipal, 0L);
			if (LOG.isDebugEnabled()) {
				LOG.debug("User [{}] has stopped AppSpace [{}]", username, aName);
			}
		} 
		catch (BW6EntityException bsee) {
			if(LOG.isDebugEnabled()) {
				AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STOPPED.format(bsee.getBWentityType(), aName, bsee.getErrMsg());
			}
			// BW6EntityException becomes the already-stopped message, built from the entity type,
			// AppSpace name and error text.
			throw new TeaException(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STOPPED.format(bsee.getBWentityType(), aName, bsee.getErrMsg()));
		}
		catch (EmptyAppSpaceException ea) {
			// An empty AppSpace ends the call quietly, as it does in start.
			if(LOG.isDebugEnabled()) {
				LOG.debug(ea.getMessage());
			}
		}
		catch (Exception e) {
			// All remaining failures, the not-found TeaException included, are wrapped with the
			// stop-failed message.
			String msg = e.getLocalizedMessage();
			if (LOG.isDebugEnabled()) {
				LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_STOP_APPSPACE.format(), e );
			}
			throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_STOP_APPSPACE.format(), msg, e);
		}
	}

    
	// Delegates to BWTeaUtil.getAppSpaceConfig with true as the first flag and forwards the raw
	// filter and sort parameters. getConfigsUser is identical except that it passes false.
	@TeaOperation(objectType = "appspace", name = "getConfigsGeneral", methodType = MethodType.READ, description = "Get AppSpace configuration", 
			internal = true, 
			developerNotes = "objectKey=domain:appspace")
	@TeaRequires(value="read")
	public Map<String, List<ConfigRecord>> getConfigsGeneral(@KeyParam String key,
			@TeaParam(name = "nameFilter", description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter,
			@TeaParam(name = "sortBy", description = "name|none", defaultValue = "none") String sortBy,
			@TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") String sortOrder
			)	throws TeaException {
		
		String[] keys = key.split(":");
		String domainName = keys[0];
		String name = keys[1];

		final Map<String, List<ConfigRecord>> out=BWTeaUtil.getAppSpaceConfig(true, domainName, name, nameFilter, sortBy, sortOrder, agentConfig);
		return out;
	}

	@TeaOperation(objectType = "appspace", name = "getConfigsUser", methodType = MethodType.READ, description = "Get AppSpace configuration", 
			internal = true, 
			developerNotes = "objectKey=domain:appspace")
	@TeaRequires(value="read")
	public Map<String, List<ConfigRecord>> getConfigsUser(@KeyParam String key,
			@TeaParam(name = "nameFilter", description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter,
			@TeaParam(name = "sortBy", description = "name|none", defaultValue = "none") String sortBy,
			@TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") String sortOrder
			)	throws TeaException {

		String[] keys = key.split(":");
		String domainName = keys[0];
		String name = keys[1];
		// Same delegation as getConfigsGeneral, with the flag set to false.
		final Map<String, List<ConfigRecord>> out=BWTeaUtil.getAppSpaceConfig(false, domainName, name, nameFilter, sortBy, sortOrder, agentConfig);
		return out;
	}

	// Builds the effective configuration of one AppSpace: agent defaults overlaid with the
	// AppSpace's own properties, one ConfigRecord per key. The records are returned in a map whose
	// only entry is keyed by the AppSpace name.
	@TeaOperation(objectType = "appspace", name = "getAllConfigs", methodType = MethodType.READ, description = "Get AppSpace configuration", 
			internal = true, 
			developerNotes = "objectKey=domain:appspace")
	@TeaRequires(value="read")
	public Map<String, List<ConfigRecord>> getAllConfigs(@KeyParam String key,
			@TeaParam(name = "nameFilter", description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter,
			@TeaParam(name = "sortBy", description = "name|none", defaultValue = "none") String sortBy,
			@TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") String sortOrder
			)	throws TeaException {
		
		String[] keys = key.split(":");
		String domainName = keys[0];
		String name = keys[1];
		
		List<ConfigRecord> records = new ArrayList<>();
		String filter="AGENT_DEFAULT_VALUE".equals(nameFilter)?null:nameFilter;
		if (filter!= null && filter.indexOf('*')==-1) {
			filter = "*"+filter+"*";
		}
		
		try {
			// Status is not needed, and the wrapped name filter goes into the AppSpace query
			// itself. Only the first match is used.
			Collection<AppSpace> spaces = agentConfig.getAppSpaceProvider().getAppSpaces(AppSpaceQueryBuilder.newQuery().withStatus(false).withDomainName(domainName).withName(name).withFilter(filter).withStatus(false).build());
			if (spaces != null && !spaces.isEmpty()) {
				AppSpace space = spaces.iterator().next();
				Map<String, String> configProps = new HashMap<>();
				//Do we have any defaults?
				final Map<String, String> defaults=agentConfig.getAgentProvider().getDefaults();
				// Defaults are copied first with " (default)" appended, so "8" is stored as "8
				// (default)". That suffix is how each value's source is told apart later.
				for (Entry<String, String> entry : defaults.entrySet()) {
					//Mark this as a default
					configProps.put(entry.getKey(), entry.getValue() + " (default)");
				}
				//Overlay the AppSpace properties on the defaults
				Properties properties = space.getConfigMap().get("appspace.config.ini.props");
				// AppSpace properties overwrite defaults of the same key with their plain value,
				// which removes the suffix for that key. A missing properties entry leaves only
				// the defaults.
				if (properties != null) {
					for (Object k : properties.keySet()) {
						configProps.put((String)k, properties.getProperty((String)k));
					}
				}
				String engineName = configProps.get("bw.engine.name");
				for (Entry<String, String> entry : configProps.entrySet()) {
					BWTeaUtil.isReservedProperty(engineName, entry.getKey());
					ConfigRecord record = new ConfigRecord();

					// Known keys get a value type for display: the two count keys are "integer",
					// the two flags are "boolean", and encoding and persistence mode are "string".
					// Every other key, such as "bw.engine.name", is "unknown".
					switch(entry.getKey()) {
					case "bw.engine.stepCount":
					case "bw.engine.threadCount":
						record.setType("integer");
						break;
					case "bw.engine.disableStatisticsCollection":
					case "bw.engine.shutdownOnFailure":
						record.setType("boolean");
						break;
					case "bw.palette.messageEncoding":
						record.setType("string");
						break;
					case "bw.engine.persistenceMode":
						record.setType("string");
						break;
					default:
						record.setType("unknown");
					}
					
					record.setName(entry.getKey());
					
					// The source is taken from the "(default)" marker rather than from a lookup.
					// Default values have the marker and surrounding space removed, so "8
					// (default)" reads as "8". AppSpace values are shown as stored, and the
					// matching default, if any, is attached for comparison.
					if (entry.getValue().contains("(default)")) {
						record.setSource("default");
						record.setValue(entry.getValue().replace("(default)","").trim());
						record.setDefaultValue(entry.getValue().replace("(default)","").trim());
					} else {
						record.setSource("appspace");
						record.setValue(entry.getValue());
						// For an AppSpace value, the matching default, if any, is attached without
						// its suffix, for example value "16" with default "8".
						if (defaults.get(entry.getKey())!=null) {
							record.setDefaultValue(defaults.get(entry.getKey()).replace("(default)","").trim());
						}
					}

					// Every record is marked editable, whatever its source.
					record.setEditable(true);
					record.setName(entry.getKey());
					records.add(record);
				}
				
				// Records are sorted only when both sortBy and sortOrder are set to something
				// other than "none", with a ConfigRecord as the Comparator. Otherwise they follow
				// HashMap iteration order, which is unspecified.
				String by = sortBy == null ? BWTeaUtil.SortBy.none.name() : sortBy;
				String order = sortOrder == null ? BWTeaUtil.SortOrder.none.name() : sortOrder;
				if (!BWTeaUtil.SortBy.none.name().equals(by) && !BWTeaUtil.SortOrder.none.name().equals(order)) {
					ConfigRecord record = new ConfigRecord();
					record.setSortBy(by);
					record.setSortOrder(order);
					Collections.sort(records, record);
				}
			} else {
				// A null or empty result raises 404, naming the AppSpace and domain.
				throw new TeaException(AgentMessageBundle.APPSPACE_NOT_FOUND.format(name, domainName), 404).withHttpStatusCode(404);
			}
		} catch (TeaException te) {
			// TeaException is rethrown unchanged so the 404 above keeps its status; anything else
			// is logged and wrapped.
			throw te;
		} catch (Exception ex) {
			LOG.error("Failed to get AppSpace configuration ",ex);
            throw new TeaException ("Failed to get AppSpace configuration",ex.getMessage(),ex);
		}
		//Sorted by key
		Map<String, List<ConfigRecord>>  result = new TreeMap<>();
		// The single entry is keyed by the AppSpace name taken from the key.
		result.put(name, records);
		return result;
	}
	
	// Lists the agents named in this AppSpace's configs, each with its state and the number of
	// this AppSpace's AppNodes it runs.
	@TeaOperation(objectType = "appspace", name = "getAgents", methodType = MethodType.READ, description = "Get Agents of an appSpace", internal = true, 
			developerNotes = "objectKey=domain:appspace")
	@TeaRequires(value="read")
	public List<AgentSummaryRecord> getAgents(@KeyParam String key,
			@TeaParam(name = "nameFilter", description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter,
			@TeaParam(name = "sortBy", description = "name|none", defaultValue = "none") String sortBy,
			@TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") String sortOrder)
			throws TeaException {
    	
		String[] keys = key.split(":");
		String domainName = keys[0];
		String appSpaceName = keys[1];
		// Unlike most list methods, this filter is not wrapped in '*'. It is matched as a plain
		// case-insensitive substring of agent names, and it is also passed into the AppSpace and
		// agent queries.
		String filter="AGENT_DEFAULT_VALUE".equals(nameFilter)?null:nameFilter;
		
		final AppSpaceQuery query = AppSpaceQueryBuilder.newQuery().withName(appSpaceName).withDomainName(domainName).withFilter(filter).build();
		final AppSpaceProvider provider = agentConfig.getAppSpaceProvider();
        final AppSpace space = provider.getAppSpace(query);
		List<String> agents = new ArrayList<>();

		// Agent names are kept once each, in the order of first appearance. With filter "east",
		// "Agent-East1" matches and "west1" does not.
		for (AppSpaceConfig config : space.getAppspaceConfigs()) {
			String agent = config.getAgentName();
			if (filter != null && !agent.toLowerCase().contains(filter.toLowerCase())) {
				continue;
			}
			if (!agents.contains(agent)) {
				agents.add(agent);
			}
		}

	    final AgentProvider aProvider=agentConfig.getAgentProvider();
        List<AgentSummaryRecord> records = new ArrayList<>();
		for (String s : agents) {
            AgentInfo agent = null;
			try {
				// Each agent is looked up with status. A lookup failure, or a null result reported
				// as 404, aborts the whole list.
				agent = aProvider.getAgentInfo(AgentQuery.newQueryBuilder().withStatus(true).withName(s).withFilter(filter).build());
			} catch (Exception e) {
				String msg=e.getLocalizedMessage();
				if(LOG.isDebugEnabled()) {
				LOG.debug("Failed to get AgentInfo",e);
				}
				throw new TeaException ("Failed to get AgentInfo", msg, e);
			}

            if (agent == null) {
				throw new TeaException(AgentMessageBundle.AGENT_NOT_FOUND.format()).withHttpStatusCode(404);
			}
            AgentSummaryRecord record = new AgentSummaryRecord();

            String name = agent.getName();
            record.setName(name);
            record.setDescription(agent.getDescription());
            record.setVersion(agent.getVersion());
            record.setUpTime(String.valueOf(agent.getUptime()));
            record.setConfigState(agent.getConfigState());
            record.setMachine(agent.getMachineName());
            record.setInstallation(agent.getInstallationName());
            // The object key names the AppSpace, so each row leads back to it.
            record.setObjectKey(domainName + ":" + space.getName());

            String state = agent.getState();
            record.setStatus(state);
            int nodeSum = 0;
            // Both branches count the same way, using a status-free query by agent name and
            // AppSpace name. A non-Running agent also gets an empty error string.
            if (AppNodeRuntimeStates.Running.name().equals(state)) {
                nodeSum = agentConfig.getAppNodeProvider().getAppNodes(
                        AppSpaceQueryBuilder.newQuery().withStatus(false).withAgentName(name).withName(appSpaceName).build()).size();
                record.setAppNodeSum(String.valueOf(nodeSum));
            } else {
                String err = "";
                nodeSum = agentConfig.getAppNodeProvider().getAppNodes(
                        AppSpaceQueryBuilder.newQuery().withStatus(false).withAgentName(name).withName(appSpaceName).build()).size();

                record.setError(err);
                record.setAppNodeSum(String.valueOf(nodeSum));
            }

            records.add(record);
        }

				
		String by = sortBy == null ? BWTeaUtil.SortBy.none.name() : sortBy;

		String order = sortOrder == null ? BWTeaUtil.SortOrder.none.name() : sortOrder;

		// Sorted only when both settings are given and neither is "none", with an
		// AgentSummaryRecord as the Comparator.
		if (!BWTeaUtil.SortBy.none.name().equals(by) && !BWTeaUtil.SortOrder.none.name().equals(order)) {
			AgentSummaryRecord record = new AgentSummaryRecord();
			record.setSortBy(by);
			record.setSortOrder(order);
			Collections.sort(records, record);
		}
		return records;
	}
	
	// Counts distinct machines hosting the AppSpace's agents, so agents a1 and a2 on machine m1
	// plus a3 on m2 give 2. Every config entry triggers one status-free agent lookup. The first
	// failure, including a null AgentInfo, stops the count with a TeaException, which the summary
	// methods above log and turn into 0.
	private int getMachineSum(AppSpace space) throws TeaException {

		if (LOG.isTraceEnabled()) {
			LOG.trace("********************* getMachineSum(" + space.getName() + ")");
		}
		
		List<String> machines = new ArrayList<>();
		for (AppSpaceConfig config : space.getAppspaceConfigs()) {
			String agent = config.getAgentName();
			try {

				if (LOG.isTraceEnabled()) {
					LOG.trace("********************* getMachineSum(" + space.getName() + ") before getAgents(" + agent + ")");
				}

				AgentInfo info = agentConfig.getAgentProvider().getAgentInfo(AgentQuery.newQueryBuilder().withName(agent).withStatus(false).build());
			
				String machine = info.getMachineName();
				if (!machines.contains(machine)) {
					machines.add(machine);
				}
			} catch (Exception e) {
				String msg = e.getMessage();
				if (LOG.isDebugEnabled()) {
					LOG.debug("Failed to obtain Agent info",e);
				}
				throw new TeaException("Failed to obtain Agent info",msg,e);
			}
		}

		if (LOG.isTraceEnabled()) {
			LOG.trace("********************* getMachineSum(" + space.getName() + ") got " + machines.size() + " machines");
		}

		return machines.size();
	}

	// Counts distinct agent names across the AppSpace's configs, so configs for a1, a1 and a2 give
	// 2. No agent lookup is made.
	private int getAgentSum(AppSpace space) throws TeaException {

		if (LOG.isTraceEnabled()) {
			LOG.trace("********************* getAgentSum(" + space.getName() + ")");
		}

		List<String> agents = new ArrayList<>();
		for (AppSpaceConfig config : space.getAppspaceConfigs()) {
			String agent = config.getAgentName();
			if (!agents.contains(agent)) {
				agents.add(agent);
			}
		}

		return agents.size();
	}

	@SuppressWarnings("unused")
    private String showAppSpaces(String domainName, String spaceName, boolean showStatus) throws TeaException {
		String formatted = "";

		for (AppSpace space : agentConfig.getAppSpaceProvider().getAppSpaces(AppSpaceQueryBuilder.newQuery().withStatus(showStatus).withDomainName(domainName).build())) {
			if (spaceName != null && !spaceName.equals(space.getName())) {
				continue;
			}
			ApplicationProvider appProvider = agentConfig.getApplicationProvider();
			AppSpaceQuery query = AppSpaceQueryBuilder.newQuery().withStatus(false).withDomainName(space.getDomainName()).withName(space.getName()).build();
			Collection<Application> appCollection = appProvider.getApplications(query);
			int apps = 0;
			if (appCollection != null) {
				apps = appCollection.size();
			}
			int machines = getMachineSum(space);
			formatted += BWTeaUtil.getAppSpaceFormat(space, apps, machines, showStatus);
		}

		return BWTeaUtil.getSpaceHeader(domainName, showStatus) + formatted;
	}

	@SuppressWarnings("unused")
    private String showAppNodes(String domainName, String spaceName, boolean showStatus) throws TeaException {
		String nodeString = "";

		Collection<Application> appCollection = agentConfig.getApplicationProvider().getApplications(AppSpaceQueryBuilder.newQuery().withStatus(false).withDomainName(domainName).withName(spaceName).build());
		int apps = 0;
		if (appCollection != null) {
			apps = appCollection.size();
		}

		for (ApplicationNode node : agentConfig.getAppNodeProvider().getAppNodes(AppSpaceQueryBuilder.newQuery().withStatus(showStatus).withDomainName(domainName).withName(spaceName).build())) {
			try {
				AgentInfo info = agentConfig.getAgentProvider().getAgents(AgentQuery.newQueryBuilder().withName(node.getAgentName()).withStatus(false).build()).iterator().next();
				String machine = info.getMachineName();
				nodeString += BWTeaUtil.getAppNodeFormat(node, apps, machine, showStatus);
			} catch (Exception e) {
				String msg = e.getLocalizedMessage();
				if (LOG.isDebugEnabled()) {
					LOG.debug(msg, e );
				}
				throw new TeaException("Failed to obtain machine name",msg,e);
			}
		}

		return BWTeaUtil.getAppNodeHeader(domainName, spaceName, showStatus) + nodeString;
	}

	@SuppressWarnings("unused")
    private String showApplications(String domainName, String spaceName, boolean showStatus) throws TeaException {

		int r = 0;
		int t = 0;
		String status = ApplicationRuntimeState.ApplicationRuntimeStates.Impaired.name();

		Collection<ApplicationNode> nodes = agentConfig.getAppNodeProvider().getAppNodes(AppSpaceQueryBuilder.newQuery().withStatus(showStatus).withDomainName(domainName).withName(spaceName).build());
		if (showStatus) {
			for (ApplicationNode node : nodes) {
				t++;
				if (AppNodeRuntimeStates.Running.name().equals(node.getRuntimeStatus().getState())) {
					r++;
				}
			}

			if (r == 0) {
				status = ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.name();
			} else if (r == t) {
				status = ApplicationRuntimeState.ApplicationRuntimeStates.Running.name();
			}
		}

		String appString = "";

		for (Application app : agentConfig.getApplicationProvider().getApplications(AppSpaceQueryBuilder.newQuery().withStatus(showStatus).withDomainName(domainName).withName(spaceName).build())) {

			appString += BWTeaUtil.getAppFormat(app, status, r, t, showStatus);
		}

		return BWTeaUtil.getAppHeader(domainName, spaceName, nodes.size(), showStatus) + appString;
	}

	@SuppressWarnings("unused")
    private String showMachines(String domainName, String spaceName, boolean showStatus) throws TeaException {
		String header = BWTeaUtil.getMachineHeader(domainName, spaceName, showStatus);
		String machine = "";

		for (MachineRecord record : getMachines(domainName + ":" + spaceName, null, BWTeaUtil.SortBy.name.name(), BWTeaUtil.SortOrder.ascending.name())) {
			machine += BWTeaUtil.getMachineFormat(record, showStatus);
		}

		return header + machine;
	}

	// Lists the installations on machines that are used by an agent of this AppSpace, optionally
	// for one machine and narrowed by installation name.
	@TeaOperation(objectType = "appspace", name = "getInstallations", methodType = MethodType.READ, description = "Get Installation(s)", internal = true)
	@TeaRequires(value="read")
	public List<InstallationSummaryRecord> getInstallations(@KeyParam String key,
			@TeaParam(name = "machine", description = "Machine Name", defaultValue = "AGENT_DEFAULT_VALUE") String machineName, 
			@TeaParam(name = "nameFilter", description = "filter by name", defaultValue = "AGENT_DEFAULT_VALUE") String nameFilter,
			@TeaParam(name = "sortBy", description = "name|none", defaultValue = "none") String sortBy,
			@TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue = "none") String sortOrder)
			throws TeaException {

		String[] keys = key.split(":");
		String domainName = keys[0];
		String spaceName = keys[1];
		List<InstallationSummaryRecord> records = new ArrayList<>();
		
		AppSpace appspace = agentConfig.getAppSpaceProvider().getAppSpace(AppSpaceQueryBuilder.newQuery().withName(spaceName).withDomainName(domainName).build());
		Collection<AppSpaceConfig> appspaceConfigs = appspace.getAppspaceConfigs();
		
		agentConfig.getAgentProvider();
		Collection<String> agents = new HashSet<>();
		// A set of this AppSpace's agent names, each kept once.
		for (AppSpaceConfig config : appspaceConfigs) {
			agents.add(config.getAgentName());
		}

		String filter="AGENT_DEFAULT_VALUE".equals(nameFilter)?null:nameFilter;

		// A null machine name or the sentinel becomes a null name in the machine query. The
		// installation filter above is a plain case-insensitive substring, not wrapped in '*'.
		String machineFilter=machineName==null || "AGENT_DEFAULT_VALUE".equals(machineName)?null:machineName;

		try {
			for (Machine machine : agentConfig.getMachineProvider().getMachines(MachineQuery.newQueryBuilder().withName(machineFilter).build())) {
				Collection<AgentInfo> infos = machine.getAgents();
				// Maps each TIBCO home used by one of this AppSpace's agents on this machine to
				// that agent's name; only the keys are consulted below.
				Map<String, String> tibcoHomes = new HashMap<>();
				for (AgentInfo info : infos) {
					if (agents.contains(info.getName())) {
						tibcoHomes.put(info.getTibcoHome(), info.getName());
					}
				}

				Collection<Installation> installations = machine.getInstallations();
				for (Installation installation : installations) {
					String name = installation.getName();
					// An installation must pass the name filter and sit at a location found in
					// that map. An AppSpace agent with home "/opt/tibco" makes the installation at
					// "/opt/tibco" qualify, while one at "/opt/other" is skipped.
					if (filter != null && !name.toLowerCase().contains(filter.toLowerCase())) {
						continue;
					}
					// Only installations used by an agent of this AppSpace
					if (tibcoHomes.get(installation.getLocation())==null) {
						continue;
					}
					
					InstallationSummaryRecord record = new InstallationSummaryRecord();
					record.setLocation(installation.getLocation());
					record.setMachine(machine.getName());
					record.setName(name);
					record.setObjectKey(domainName + ":" + spaceName);
					// The agent shown is the first agent on the machine whose installation name
					// equals this one. The search covers all the machine's agents, not only those
					// of the AppSpace.
					for (AgentInfo agent : machine.getAgents()) {
						if (name.equals(agent.getInstallationName())) {
							record.setAgent(agent.getName());
							break;
						}
					}

					records.add(record);
				}
			}
		} catch (Exception e) {
			// Any failure discards the partial list and is wrapped with the installations message.
			String msg = e.getLocalizedMessage();
			if (LOG.isDebugEnabled()) {
				LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_INSTALLATIONS.format(), e );
			}
			throw new TeaException (AgentMessageBundle.TEA_BW6_FAILED_TO_GET_INSTALLATIONS.format(), msg, e);
		}
		
		// Same optional sort as the other lists, with an InstallationSummaryRecord as the
		// Comparator.
		String by = sortBy == null ? BWTeaUtil.SortBy.none.name() : sortBy;
		String order = sortOrder == null ? BWTeaUtil.SortOrder.none.name() : sortOrder;
		
		if (!BWTeaUtil.SortBy.none.name().equals(by) && !BWTeaUtil.SortOrder.none.name().equals(order)) {
			InstallationSummaryRecord record = new InstallationSummaryRecord();
			record.setSortBy(by);
			record.setSortOrder(order);
			Collections.sort(records, record);
		}
		return records;
	}
	
	// Returns the executed commands recorded for this AppSpace, with timestamps formatted for
	// display.
	@TeaOperation(objectType = "appspace", name = "getCommandHistory", methodType = MethodType.READ, description = "Get Command History", internal = true)
	@TeaRequires(value="read")
	public List<CommandHistoryRecord> getCommandHistory(
			@KeyParam String key) throws TeaException {
		//key with " % " as separator
		String keyWithPercentSeparator=key.replaceAll(":", " % ");
		// The history lookup uses the key with ':' replaced by " % ", so "dom1:dev" is sent as
		// "dom1 % dev". The second key part is still needed for the filter below.
		String[] keys = key.split(":");
		String spaceName = keys[1];
		String type = "appspace";
		List<CommandHistoryRecord> records = new ArrayList<>();

		try {
			Collection<ExecutedCommand> executedCommands = agentConfig.getAgentProvider().getCommandHistory(keyWithPercentSeparator, type);

			for (ExecutedCommand executedCommand : executedCommands) {
				// Keeps commands whose parameters end with "appspace <name>" or contain it
				// followed by a space. For "dev", "... appspace dev" and "... appspace dev -x"
				// match, while "... appspace dev2" does not.
				if (!executedCommand.getCommandParams().endsWith("appspace " + spaceName) && !executedCommand.getCommandParams().contains("appspace " + spaceName + " ")){
					continue; //keep only commands for this AppSpace
				}

				// Timestamps are rendered as four-digit year, month and day separated by '/',
				// followed by 24-hour time with seconds.
				DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				String timeStamp = formatter.format(executedCommand.getTimestamp());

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
			e.getLocalizedMessage();
			if (LOG.isDebugEnabled()) {
				LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_COMMAND_HISTORY.format(), e );
			}
			// Any failure is wrapped with the command-history message and an empty detail string.
			throw new TeaException (AgentMessageBundle.TEA_BW6_FAILED_TO_GET_COMMAND_HISTORY.format(), "", e);
		}
	}
	
	// Builds the short record attached to each getAppSpaceNames row: the name, plus an object key
	// formed by appending ':' and the name to the given key.
	private AppSpaceShortRecord toAppSpaceShortRecord(final String key, final AppSpace space) {
		final AppSpaceShortRecord record = new AppSpaceShortRecord();
		record.setName(space.getName());
		record.setObjectKey(key + ":" + space.getName());

		return record;
	}

	// Returns the live map held in the cache field, not a copy, so changes made through it are
	// seen by every later caller.
	public Map<String, List<AppSpaceSummaryRecord>> getPaginationCache() {
		return this.cache;
	}
}
