/*
 * Serves the domain level of a management agent. The annotated methods answer info, member and
 * reference lookups for the "domains" group and for each "domain". They also create, delete,
 * configure, list, show and back up domains, and list a domain's appspaces, appnodes,
 * applications, archives, machines, agents and installations. Most methods build a query with the
 * matching builder, send it to a provider taken from the shared agentConfig, and map the model
 * objects that come back into record DTOs or AgentObjectIdentifier arrays. Parameters left at the
 * sentinel "AGENT_DEFAULT_VALUE" count as absent, and plain name filters are wrapped in '*'
 * wildcards. Results are sorted by passing a blank record, set up with sortBy and sortOrder, to
 * the sort as its comparator.
 */
package com.tibco.bw.tea.object;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.BWTeaUtil;
import com.tibco.bw.tea.BWTeaUtil.SortBy;
import com.tibco.bw.tea.BWTeaUtil.SortOrder;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.tea.dtos.AgentShortSummaryRecord;
import com.tibco.bw.tea.dtos.AgentSummaryRecord;
import com.tibco.bw.tea.dtos.AppArchiveSummaryRecord;
import com.tibco.bw.tea.dtos.AppNodeSummaryRecord;
import com.tibco.bw.tea.dtos.AppRecord;
import com.tibco.bw.tea.dtos.DomainStatesRecord;
import com.tibco.bw.tea.dtos.DomainSummaryRecord;
import com.tibco.bw.tea.dtos.InstallationSummaryRecord;
import com.tibco.bw.tea.dtos.MachineRecord;
import com.tibco.bw.tea.dtos.ResultRecord;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.data.providers.DomainProvider;
import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery.AppSpaceQueryBuilder;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery.ApplicationQueryBuilder;
import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery.EarFileQueryBuilder;
import com.tibco.bw.thor.management.data.query.MachineQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.domain.EarFile.EarFileEntryType;
import com.tibco.bw.thor.management.model.domain.Installation;
import com.tibco.bw.thor.management.model.domain.Machine;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState.AppNodeRuntimeStates;
import com.tibco.bw.thor.management.model.node.AppSpaceRuntimeStates;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState.ApplicationRuntimeStates;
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
import com.tibco.tea.agent.internal.types.AgentParamUsage;
import com.tibco.tea.agent.server.TeaAgentServer;
import com.tibco.tea.agent.support.TeaException;
import com.tibco.tea.agent.types.AgentObjectIdentifier;
import com.tibco.tea.agent.types.AgentObjectInfo;

import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.activation.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Declares the two object types that the annotated methods below serve. The "domains" group is a
 * single object whose key is the literal "domains", and several methods check for that key. Each
 * "domain" object is keyed by its domain name.
 */
@TeaObjectTypes ({
    @TeaObjectType(name="domains", concept=TeaConcept.GROUP, description="BusinessWorks Domains"),
    @TeaObjectType(name="domain", concept=TeaConcept.GROUP, description="BusinessWorks Domain")
})
public class BWDomains {

	// Source of every provider used below: domain, appspace, appnode, application, ear file, agent
	// and machine. It is set once in the constructor and never replaced.
	private final BWTeaAgentConfig agentConfig;
	private final String APP_PAGINATION_CONSTANT = "APPS";
	// Map of application record lists keyed by string. It starts empty and is handed out by
	// reference from getPaginationCache, so whatever callers store in it is shared by everyone
	// using this instance. Nothing in this class fills it.
	private final Map<String,List<AppRecord>> cache = new HashMap<String,List<AppRecord>>();
	
	private static final Logger LOG = LoggerFactory.getLogger(BWDomains.class.getName());
	
	// Keeps only the agent configuration. Every lookup goes through its providers at call time, so
	// no domain data is loaded at construction.
	public BWDomains(BWTeaAgentConfig agentConfig, TeaAgentServer teaAgent){
		this.agentConfig = agentConfig;
	}

	// Resolves the info for one domain by loading every domain without its configs and comparing
	// names with equals. The match is therefore exact and case-sensitive: key "D1" does not find a
	// domain named "d1". Returns null when no domain has the name.
	@TeaGetInfo(objectType="domain")
    public AgentObjectInfo getInfoDomain(@KeyParam String key) {
        if( LOG.isTraceEnabled() ) {
        	LOG.trace(new StringBuilder("getInfoDomain key {").append(key).append("}").toString());
        }

    	Collection<Domain> domainCollection = agentConfig.getDomainProvider().getDomains(DomainQueryBuilder.newQuery().withDomainConfig(false).build());
      	
     	for(Domain domain : domainCollection){
    		String domainName = domain.getName();
    		if(domainName.equals(key)){  
		        AgentObjectInfo info = new AgentObjectInfo();
		        info.setName(domainName);
		        info.setDesc(domain.getDescription());
		        return info;
    		}
    	}
        return null;
    }
	
	
	// Returns fixed info for the group object. The key is ignored, so any key yields the same name
	// and description.
	@TeaGetInfo(objectType="domains")
    public AgentObjectInfo getInfoDomains(@KeyParam String key) {
       
		AgentObjectInfo info = new AgentObjectInfo();
        info.setName("Domains");
        info.setDesc("BusinessWorks Domains");
        return info;
    }
 
    // Lists a domain's members: first one identifier per appspace, keyed "domain:appspace", then
    // one per archive, keyed "domain:file:path". For key "d1" with appspace "as1" and an archive
    // "a.ear" whose path is p, the keys are "d1:as1" and "d1:a.ear:p". Appspaces always come
    // before archives in the list.
    @TeaGetMembers(objectType="domain")
    public Collection<AgentObjectIdentifier> getChildrenOfDomain(@KeyParam String key) {
     
         if( LOG.isTraceEnabled()) {
             LOG.trace(new StringBuilder("getChildrenOfDomain key {").append(key).append("}").toString());
         }
     
        List<AgentObjectIdentifier> list = new ArrayList<AgentObjectIdentifier>();
        
    	AppSpaceQuery appspaceQuery = AppSpaceQueryBuilder.newQuery().withDomainName(key).build();
    	for( AppSpace appspace : agentConfig.getAppSpaceProvider().getAppSpaces(appspaceQuery) ) {
    		 String appspaceName = appspace.getName();
             AgentObjectIdentifier app = new AgentObjectIdentifier();
             app.setName(appspaceName);
             app.setKey(key + ':' + appspaceName);
             app.setType("appspace");
             list.add(app);
           
    	}
    	
    	EarFileQuery query = EarFileQueryBuilder.newQuery().withDomainName(key).build();
    	Collection<EarFile> earFiles = agentConfig.getEarFileProvider().getEarFiles(query);
    	for(EarFile earfile: earFiles){
            AgentObjectIdentifier archive = new AgentObjectIdentifier();
            String earFileName = earfile.getFileName();
            earfile.getEarFilePath();
            archive.setName(earFileName);
            archive.setKey(key + ':' + earFileName + ':' + earfile.getEarFilePath());
            archive.setType("apparchive");
            list.add(archive);  
    	
    	}
        
        return list;
    }    

    // Returns the reference to a domain's appspaces collection. The identifier reuses the domain
    // key unchanged, so the collection is resolved by domain name alone.
    @TeaReference(name = "appspaces", objectType = "domain")
    public AgentObjectIdentifier getAppspaceReferenceOfDomain(@KeyParam String key) {
       
         if( LOG.isTraceEnabled() ) {
        	 LOG.trace(new StringBuilder("getAppspaceReferenceOfDomain key {").append(key).append("}").toString());
         }
        
		AgentObjectIdentifier app = new AgentObjectIdentifier();
        app.setName("appspaces");
        app.setKey(key);
        app.setType("appspaces");
        return app;
    }   

    // Returns the reference to a domain's archive collection. Like the appspaces reference, it
    // carries the domain key unchanged and only the name and type differ.
    @TeaReference(name = "apparchives", objectType = "domain")
    public AgentObjectIdentifier getArchiveReferenceOfDomain(@KeyParam String key) {
       
         if( LOG.isTraceEnabled() ) {
        	 LOG.trace(new StringBuilder("getArchiveReferenceOfDomain key {").append(key).append("}").toString());
        }
        
		AgentObjectIdentifier archive = new AgentObjectIdentifier();
        archive.setName("apparchives");
        archive.setKey(key);
        archive.setType("apparchives");
        
        return archive;
    }   

    
    // Returns the group's members: one "domain" identifier per known domain, with name and key
    // both set to the domain name. That is the key getInfoDomain and the domain-level operations
    // expect.
    @TeaGetMembers(objectType="domains")
    public Collection<AgentObjectIdentifier> getChildrenOfDomains(@KeyParam String key) {
     
         if( LOG.isTraceEnabled() ) {
        	 LOG.trace(new StringBuilder("getChildrenOfDomains key {").append(key).append("}").toString());
         }
     
        List<AgentObjectIdentifier> list = new ArrayList<AgentObjectIdentifier>();
        
        Collection<Domain> domains = agentConfig.getDomainProvider().getDomains(DomainQueryBuilder.newQuery().withDomainConfig(false).build());
        for(Domain domain: domains){
        
            AgentObjectIdentifier obj = new AgentObjectIdentifier();
            String domainName = domain.getName();
            obj.setName(domainName);
            obj.setKey(domainName);
            obj.setType("domain");
            list.add(obj);
        }
        return list;
    }    
    
		    
	// Creates a domain with the given name and an optional agent and description. The order of
	// checks matters: sentinel defaults are cleared, a null name is rejected with 400, an
	// over-long name is cut to 100 characters, and only then is the name compared with its
	// normalized form. Truncation therefore happens before validation.
	@TeaOperation(
			objectType = "domains", 
			name = "createdomain", 
			methodType = MethodType.UPDATE, 
			description = "create a domain",
			internal=true
    )
    @TeaRequires("full_control")
	public ResultRecord createDomain(@TeaParam(name = "name", description = "name of the domain") String domainName,
								  @TeaParam(name = "agent", description = "name of the agent", defaultValue="AGENT_DEFAULT_VALUE") String agentName,
			                      @TeaParam(name = "description", description = "Description of the entity", defaultValue="AGENT_DEFAULT_VALUE") String description,
								  Principal principal) throws TeaException {
		// The framework passes the literal "AGENT_DEFAULT_VALUE" when a parameter is omitted.
		// Mapping it to null here lets the later null checks skip setting the description or the
		// agent.
		String descr = ("AGENT_DEFAULT_VALUE".equals(description)) ? null : description;
		String agName = ("AGENT_DEFAULT_VALUE".equals(agentName)) ? null : agentName;

		if ( domainName == null) {
			throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format())
					.withHttpStatusCode(400);
		}
		String entityName = domainName;
		// A name over 100 characters is cut, not rejected: a 120-character name keeps its first
		// 100 characters, and a warning is logged.
		if ( entityName.length() > 100) {
			if(LOG.isWarnEnabled()){
				LOG.warn(AgentMessageBundle.TEA_ADMIN_INVALID_NAME_TRUNC.format());
			}
			entityName = entityName.substring(0, 100);
		}
		
		// normalizeIdentifier must return the name unchanged. A null result, or any difference,
		// means the name contains something normalization would rewrite. The request then fails
		// with 400 in the else branch instead of creating a domain under a changed name.
		String n = BW6DomainManagementUtil.normalizeIdentifier(entityName);
		
		if(n != null && n.equals(entityName)){
		    if(LOG.isTraceEnabled()){
		    	LOG.debug("creating domain");
		    }
		    try{
		        // The principal is cast to TeaPrincipal to read the user name. A null principal
		        // makes the owner "<unknown>".
		        TeaPrincipal tprincipal = (TeaPrincipal) principal;
		        String username = tprincipal != null ? tprincipal.getName():"<unknown>";

				Domain domain = new Domain();
			    domain.setName(entityName);
			    if(descr != null){
			    	domain.setDescription(descr);
			    }
			    domain.setOwner(username);
		        
			    // The DomainConfig ties the new domain to an agent. When no agent was given, the
			    // config is still passed, just without an agent name.
			    DomainConfig dc = new DomainConfig();
			    dc.setDomainName(entityName);
			    if(agName != null){
			    	dc.setAgentName(agName);
			    }
			    
		    	agentConfig.getDomainProvider().createDomain(domain, dc);
		    	
		    }catch (Exception e) {
		        String msg = e.getLocalizedMessage();
		        if(LOG.isDebugEnabled()){
		        	LOG.debug(msg, e);
		        }
		        // Any provider failure is logged at debug level with its stack trace. It is then
		        // rethrown as a TeaException that names the domain as it was actually submitted,
		        // which may be truncated, and carries the original message and cause.
		        throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_CREATE_DOMAIN.format(entityName), msg, e);
		    }
		    if(LOG.isTraceEnabled()){
		    	LOG.debug("created domain");
		    }
		    // The result carries the name actually used, which differs from the request when the
		    // name was truncated.
		    ResultRecord result = new ResultRecord(entityName, AgentMessageBundle.TEA_BW6_DOMAIN_CREATED_SUCCESSFULLY.format(entityName));
	        return result;
		}else{
	    	throw new TeaException(AgentMessageBundle.TEA_ADMIN_INVALID_NAME.format())
			.withHttpStatusCode(400);
		}		
		
	}	
	
	// Deletes a domain given its key. Only the part before the first ':' is used, so key "d1:as1"
	// deletes domain "d1". An empty key splits into one empty part and gets a 400 before the
	// provider is called.
	@TeaOperation(
			objectType = "domain", 
			name = "delete", 
			methodType = MethodType.DELETE, 
			description = "Delete the domain",
			internal=true
    )
    @TeaRequires("full_control")
	public String delete(@KeyParam String key, Principal principal) throws TeaException {
		String[] keys=key.split(":");
		String domainName=keys[0];
		// The timeout handed to deleteDomain together with the true flag. It is always 0 here.
		long timeOutToForceShutdown = 0;
        if( LOG.isTraceEnabled()) {
        	LOG.trace(new StringBuilder("delete domain {").append(domainName).append("}").toString());
        }		
		
		
		if ( domainName == null || domainName.isEmpty() ) {
			throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format())
					.withHttpStatusCode(400);
		}
	    
	    try{
	        TeaPrincipal tprincipal = (TeaPrincipal) principal;
	        String username = tprincipal != null ? tprincipal.getName():"<unknown>";
	        if( LOG.isDebugEnabled()){
	        	LOG.debug("User [{}] is deleting domain [{}]", username, domainName);
	        }
	    	
	        Domain domain = new Domain();
	        domain.setName(domainName);
	    	// A bare Domain holding only the name identifies the target. The provider receives the
	    	// principal object itself, not just the user name.
	    	agentConfig.getDomainProvider().deleteDomain(domain, true, principal, timeOutToForceShutdown);
	        if( LOG.isInfoEnabled()){
	        	LOG.info("User [{}] has deleted domain [{}]", username, domainName);
	        }
	    }catch (Exception e) {
	        String msg = e.getLocalizedMessage();
	        if(LOG.isDebugEnabled()){
	        	LOG.debug(msg, e);
	        }
	        throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_DELETE_DOMAIN.format(domainName), msg, e);
	    }		
		
		return AgentMessageBundle.TEA_BW6_DOMAIN_DELETED_SUCCESSFULLY.format(domainName);
	}

	// Text view for the command line; entity picks which table to build. The domain comes from the
	// domain parameter, otherwise from the key unless the key is the group key "domains". Every
	// entity except "domains" needs a resolved domain name; when it is missing, the
	// DOMAIN_NAME_MISSING message is returned as text rather than thrown.
	@TeaOperation(
			name = "show", 
			methodType = MethodType.READ, 
			description = "Show Domains, or AppSpaces/AppNodes/Applications/Application Archives/Machines of a Domain."
    )
    @TeaRequires("read")	
	public String show(@KeyParam String key, 
 		               @TeaParam(name = "entity", description = "Type of entity [domains | appspaces | appnodes | applications | apparchives | machines]") String entity,
 		               @TeaParam(name = "domain", description = "Domain Name", defaultValue="AGENT_DEFAULT_VALUE") String domainName,
 		               @TeaParam(name = "showStatus", description = "Display entity runtime status, default = true", defaultValue = "true") boolean showStatus) throws TeaException{

		// A missing entity is answered with a message, not an exception, so the caller always gets
		// text back.
		if ( entity == null ) {
			return AgentMessageBundle.ENTITY_NOT_SPECIFIED.format();
		}
				
		// Worked cases: domain "d1" with any key gives "d1". Domain left at the sentinel with key
		// "d2" gives "d2". Sentinel with key "domains" gives null. A null domainName also falls
		// back to the key.
		String name = (domainName != null && !"AGENT_DEFAULT_VALUE".equals(domainName)) ? domainName : "domains".equals(key) ? null : key;
		String result = null;
		// Entity names are matched ignoring case, so "AppSpaces" and "appspaces" pick the same
		// table. An unknown entity returns the ENTITY_NOT_FOUND message.
		if ( ( name != null && !"AGENT_DEFAULT_VALUE".equals(name) ) || "domains".equalsIgnoreCase(entity)) {		
			if ( "domains".equalsIgnoreCase(entity)) {
				result = showDomains(key, name);
			}else if ( "appspaces".equalsIgnoreCase(entity)) {
				result = showAppSpaces(name, showStatus);
			}else if ( "apparchives".equalsIgnoreCase(entity)) {
				result = showArchives(name);
			}else if ( "appnodes".equalsIgnoreCase(entity)) {
				result = showAppNodes(name, showStatus);
			}else if ( "applications".equalsIgnoreCase(entity)) {
				result = showApplications(name, showStatus);
			}else if ( "machines".equalsIgnoreCase(entity)) {
				result = showMachines(name, showStatus);
			} else {
				result = AgentMessageBundle.ENTITY_NOT_FOUND.format(entity);
			}
		} else {
			result = AgentMessageBundle.DOMAIN_NAME_MISSING.format();
		}
		
		return result;
	}
	
	// Collects runtime state strings per domain. With the group key "domains" and no domain
	// parameter, one record is built per domain. Otherwise a single record is built, for the
	// domain parameter or for the key when that parameter is null.
	@TeaOperation(
			objectType = "domains", 
			name = "getStates", 
			methodType = MethodType.READ, 
			description = "Get domain states",
			internal=true
    )
    @TeaRequires("read")	
	public List<DomainStatesRecord> getStates(@KeyParam String key, 
			                       @TeaParam(name = "domain", description = "Domain Name") String domainName,
			                       @TeaParam(name = "entityType", description = "Type of entities [ appspaces | appnodes | applications ]", defaultValue="notype") String entityType ) {
        if( LOG.isTraceEnabled()) {
        	LOG.trace(new StringBuilder("getStates key {").append(key).append("}").toString());
        }
		
        List<DomainStatesRecord> records = new ArrayList<DomainStatesRecord>();
        
        // Only the all-domains case returns early. The other branches fall through to the shared
        // return, each having added exactly one record.
        if("domains".equals(key)){
        	if(domainName == null) {
        	    Collection<Domain> domains = agentConfig.getDomainProvider().getDomains(DomainQueryBuilder.newQuery().withDomainConfig(false).build());
        		for(Domain domain : domains){
        		    records.add(getStatesRecord(domain.getName(), entityType));
        		}        
        	    return records;
        	} else{
        		String name = domainName;
	        	records.add(getStatesRecord(name, entityType));          
        	}
        } else{
        	if(domainName == null) {
        		records.add(getStatesRecord(key, entityType));         
        	} else{
        		records.add(getStatesRecord(domainName, entityType));         
        	}	
        }
        return records;
	}

	// Returns domain identifiers whose config is a DomainSummaryRecord. List mode (group key and
	// no domain) queries with the name filter and a shallow copy. Single mode asks for one named
	// domain and fails with 400 when none matches and 409 when several do.
	@TeaOperation(
			objectType = "domains", 
			name = "getDomains", 
			methodType = MethodType.READ, 
			description = "Get Domain(s)",
			internal=true
    )
    @TeaRequires("read")	
	public AgentObjectIdentifier[] getDomains(@KeyParam String key ,
			    @TeaParam(name = "domain", description = "Domain Name") String domainName,
			    @TeaParam(name = "nameFilter", description = "filter by name", defaultValue="AGENT_DEFAULT_VALUE") String nameFilter,
   			    @TeaParam(name = "sortBy", description = "name|createBy|createDate|none", defaultValue="none") String sortBy,
		        @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue="none") String sortOrder,
		        @TeaParam(name = "showStatus", description = "false - get structure data only; true - get status", defaultValue="false") boolean showStatus) throws TeaException {

        if( LOG.isTraceEnabled()) {
        	LOG.trace(new StringBuilder(">>> getDomains key [").append(key).append("], domain [").append(domainName).append("], show status [{}]").toString(), showStatus);
        }
	
		// A filter without '*' becomes a contains-match by wrapping: "prod" becomes "*prod*",
		// while "prod*" is passed as is. The same rule recurs in the other listing methods below.
		String filter = ( "AGENT_DEFAULT_VALUE".equals(nameFilter) ) ? null : nameFilter;
		if ( filter != null && filter.indexOf('*') == -1 ) {
			filter = "*" + filter + "*";
		}
		
		AgentObjectIdentifier[] records = null;
    	if(("domains".equals(key)) && (domainName == null)){
		    Collection<Domain> domains = agentConfig.getDomainProvider().getDomains(DomainQueryBuilder.newQuery().withFilter(filter).deepCopy(false).build());
		    
    		// The array is sized from the collection and filled in iteration order, one slot per
    		// domain, so the counter ends equal to its length.
    		records = new AgentObjectIdentifier[domains.size()];
 
    		int i = 0;
    		for(Domain domain : domains){
    			
    			DomainSummaryRecord record = getDomainSummaryRecord(domain, showStatus);

		        records[i] = new AgentObjectIdentifier();
		        records[i].setType("domain");
		        records[i].setKey(record.getName());
		        records[i].setConfig(record);
		        i++;
    		}
    	} else {
			// The explicit domain parameter wins over the key. dName is null only when both are
			// null, which is rejected before any query runs.
			String dName = domainName != null ? domainName : key;
			if ( dName == null ) {
				throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format() );
			} else {
				
			    // Unlike list mode, this lookup selects by name, asks for a deep copy, and
			    // includes status info when showStatus is true.
			    Collection<Domain> domains = agentConfig.getDomainProvider().getDomains(DomainQueryBuilder.newQuery().withName(dName).deepCopy(true).withStatusInfo(showStatus).build());
			    
	        		int size = domains.size();
	        		if ( size == 0 ) {
	        			throw new TeaException(AgentMessageBundle.DOMIAN_NOT_FOUND.format(dName))
						.withHttpStatusCode(400);
	        		}
	        		if ( size > 1 ) {
	        			throw new TeaException(AgentMessageBundle.DOMIAN_NOT_UNIQUE.format(dName))
						.withHttpStatusCode(409);
	        		}
	        		
	        		records = new AgentObjectIdentifier[domains.size()];
	      		
	        		int i = 0;
	        		for(Domain domain : domains){
	        			
	        			DomainSummaryRecord record = getDomainSummaryRecord(domain, showStatus);

	    		        records[i] = new AgentObjectIdentifier();
	    		        records[i].setType("domain");
	    		        records[i].setKey(record.getName());
	    		        records[i].setConfig(record);
	    		        i++;
	        		}				
			}		
	    }
	        return records;
	}
	
	// Builds a DomainStatesRecord for one domain, filling only the lists entityType selects:
	// appspace statuses, appnode runtime states, application statuses, or all three for "notype".
	// The type is lowercased first, so "AppNodes" works. Any other value leaves the record holding
	// just its name.
	private DomainStatesRecord getStatesRecord(String domainName, String entityType){
		List<String> appSpaceStatus = new ArrayList<String>();
    	List<String> appNodeStatus = new ArrayList<String>();
    	List<String> appStatus = new ArrayList<String>();
    	
    	
    	DomainStatesRecord record = new DomainStatesRecord();
        record.setName(domainName);       
		AppSpaceQuery appSpaceQuery = AppSpaceQueryBuilder.newQuery().withDomainName(domainName).deepCopy(false).build();
		// A lighter query without content, config info or properties, used only by the
		// "applications" case. The "notype" case reuses the plain appSpaceQuery for applications
		// as well.
		AppSpaceQuery appSpaceQueryApps = AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withContent(false).withConfigInfo(false).withProperties(false).build();
		switch(entityType.toLowerCase()){
		case   "appspaces" :
	    	for(AppSpace as : agentConfig.getAppSpaceProvider().getAppSpaces(appSpaceQuery)){
	    		appSpaceStatus.add(as.getStatus());
	    	}
	    	record.setAppSpaceStatus(appSpaceStatus);
			break;	
	    case   "appnodes" :			
	        for(ApplicationNode an : agentConfig.getAppNodeProvider().getAppNodes(appSpaceQuery)){
	    		// Each node adds the state string from its runtime status, one entry per node.
	    		// Duplicates are kept, so the list length equals the node count.
	    		appNodeStatus.add(an.getRuntimeStatus().getState());
	    	}
	        record.setAppNodeStatus(appNodeStatus);
	    	break;	
	    case   "applications" :			
	            for(Application a : agentConfig.getApplicationProvider().getApplications(appSpaceQueryApps)){
	        		appStatus.add(a.getStatus());
	        	}
	    	record.setAppStatus(appStatus);	    	
	    	break;	
		case   "notype" :
	    	for(AppSpace as : agentConfig.getAppSpaceProvider().getAppSpaces(appSpaceQuery)){
	    		appSpaceStatus.add(as.getStatus());
	    	}
	        for(ApplicationNode an : agentConfig.getAppNodeProvider().getAppNodes(appSpaceQuery)){
	    		appNodeStatus.add(an.getRuntimeStatus().getState());
	    	}
	    	for(Application a : agentConfig.getApplicationProvider().getApplications(appSpaceQuery)){
	    		appStatus.add(a.getStatus());
	    	}
	    	record.setAppSpaceStatus(appSpaceStatus);	
	    	record.setAppNodeStatus(appNodeStatus);
	    	record.setAppStatus(appStatus);    	
			break;	
		}	
		return record;  
   } 
	
	// Summarises one domain: distinct agents, archive count, appspace, appnode and application
	// counts, an alert flag, and the number of distinct machines. With showStatus it walks the
	// live appspaces and applications to count them and to raise the alert. Without it, it asks
	// the providers for plain counts and the alert stays false.
	private DomainSummaryRecord getDomainSummaryRecord(Domain domain, boolean showStatus) {
  	
	    
    	DomainSummaryRecord record = new DomainSummaryRecord();

    	String domainName = domain.getName();
        if( LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("   get domain [").append(domainName).append("] with status ").append(showStatus).toString());
        }      	
    	
    	// Agent Sum
    	List<String> agents = new ArrayList<String>();
    	// Agent names are collected without duplicates, so several configs of the same agent count
    	// once. This list later drives the machine count.
    	for(DomainConfig dc : domain.getDomainConfigs()){
    		String agent = dc.getAgentName();
    		if(!agents.contains(agent)){
    			agents.add(agent);
    		}
    	}	
    	
    	// Apparchives count
    	long archives = 0;
    	// Only entries of type File are counted, so folder entries in the archive tree do not add
    	// to the archive sum.
    	EarFileQuery efq = EarFileQueryBuilder.newQuery().withDomainName(domainName).withEntryType(EarFileEntryType.File.toString()).build();
    	archives = agentConfig.getEarFileProvider().getArchiveCount(efq);    	

    	
    	
    	// Appspaces and appnodes and applications
    	long appspaces = 0;
    	long appnodes = 0;
    	long applications = 0;
    	boolean showAlert = false;


    	if(showStatus){
    		AppSpaceQuery queryWithStatus = AppSpaceQueryBuilder.newQuery().withStatus(showStatus).deepCopy(false)
    				  .withDomainName(domainName)
					  .withName(null)
					  .withFilter(null).build();
    		Collection<AppSpace> appSpaces =agentConfig.getAppSpaceProvider().getAppSpaces(queryWithStatus);
    		List<AppSpace>  uniqueAppspaces = new ArrayList<AppSpace>();
    		for(AppSpace as : appSpaces){
	    		// Any appspace whose status string is not Running turns the alert on. Unlike the
	    		// node and application loops below, this check runs for every appspace.
	    		if(!AppSpaceRuntimeStates.Running.toString().equals(as.getStatus())){
	    			showAlert = true;
	    		}
    			
    			// Appspaces are de-duplicated by name and domain name, so a space returned more
    			// than once counts once in the appspace total.
    			boolean found = false;
    			for(AppSpace ap : uniqueAppspaces){
    				if((ap.getName().equals(as.getName())) && (ap.getDomainName().equals(as.getDomainName()))){
    					found = true;
    				}
    			}
    			if(!found){
    				uniqueAppspaces.add(as);
    			}

		    	Collection<ApplicationNode>  appnodecoll = as.getAppNodes();
		    	// The node count is taken from the collection size before the loop. It stays
		    	// complete even though the loop below stops checking once showAlert is already
		    	// true.
		    	appnodes = appnodes + appnodecoll.size();
	    		// The loop guard ends the scan at the first alert. Nodes are only inspected here,
	    		// never counted.
	    		for(Iterator<ApplicationNode> it = appnodecoll.iterator(); (it.hasNext()) && (!showAlert) ;){
	    			ApplicationNode node = it.next();
	    			if(!node.getRuntimeStatus().equals(AppNodeRuntimeStates.Running)){
		    			showAlert = true;
	    			}
	    		}
	    		
	    		// Applications are fetched per appspace by name, with status, so each space costs
	    		// one extra provider call. Their count is added before the early-stopping status
	    		// scan, so the total stays complete.
	    		Collection<Application> appcoll = agentConfig.getApplicationProvider().getApplications(AppSpaceQueryBuilder.newQuery().withStatus(showStatus).withDomainName(domainName).withContent(false).withName(as.getName()).withAppsFilter(null).build());
	    		applications = applications + appcoll.size(); 
		    	
	    		for(Iterator<Application> it1 = appcoll.iterator(); (it1.hasNext()) && (!showAlert);){
	    			Application app = it1.next();
	    			if(!ApplicationRuntimeStates.Running.toString().equals(app.getStatus())){
		    			showAlert = true;
	    			}
	    		}
    		}
    		appspaces = uniqueAppspaces.size();


    	}else{
       try{		    	
    		// Without status, the counts come from count queries that skip config info and status.
    		// A failure is only logged, so any count not reached yet stays 0 and the record is
    		// still returned. For example, if the appnode count fails, appspaces keeps its value
    		// while appnodes and applications remain 0.
    		AppSpaceQuery asquery = AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withConfigInfo(false).withStatus(false).deepCopy(false).build();
    		appspaces = agentConfig.getAppSpaceProvider().getAppSpaceCount(asquery);    		
    		appnodes = agentConfig.getAppNodeProvider().getAppNodeCount(asquery);    		
    		// The "*" filter selects every application of the domain for the count.
    		ApplicationQuery appquery = ApplicationQueryBuilder.newQuery().withDomainName(domainName).withFilter("*").build();
    		applications = agentConfig.getApplicationProvider().getApplicationCount(appquery);    		    		
		    }catch(Exception ex){
		    	LOG.warn("Failed to obtain AppSpace and AppNode count", ex);
		    }
    		
    	}

    	record.setName(domainName);
        record.setDescription(domain.getDescription());	   	
        record.setOwner(domain.getOwner());
        record.setCreationDate(domain.getDate());
	    record.setArchiveSum(String.valueOf(archives));	    
	    record.setAppSpaceSum(String.valueOf(appspaces));
	    record.setAppNodeSum(String.valueOf(appnodes));
	    record.setApplicationSum(String.valueOf(applications));
	    // The library sum is always reported as "0".
	    record.setLibSum("0");
		// The alert flag is sent as the string "true" or "false". It is always "false" when
		// showStatus is off, because only the status branch sets it.
		record.setShowAlert(Boolean.toString(showAlert));
		record.setObjectKey(domainName);
		// Machine sum
    	int machines = 0;
    	// Machine counting can throw for any agent. The failure is logged at debug level and the
    	// sum falls back to 0 instead of failing the whole summary.
    	try{
    		machines = getMachineSum(agents);
    	}catch(TeaException e){
		    if(LOG.isDebugEnabled()){
		    	LOG.debug(e.getLocalizedMessage(), e);
		    }    		
    	}
		
		record.setMachineSum(String.valueOf(machines));
    	
		return record;
	}

    // Counts distinct machine names that host the given agents. Each agent is looked up by name
    // without status, and every returned AgentInfo adds its machine once: agents a1 and a2 on m1
    // plus a3 on m2 give 2. An empty agent list gives 0. The first lookup failure aborts the whole
    // count with a TeaException.
    private int getMachineSum(Collection<String> agents) throws TeaException {
    	int machines = 0;
    	
    	List<String> machinelist = new ArrayList<String>();
    	for(String agent : agents){
    		try{
    		
		    	for(AgentInfo info : agentConfig.getAgentProvider().getAgents(AgentQuery.newQueryBuilder().withName(agent).withStatus(false).build()) ){
		    		String machine = info.getMachineName();
		    		if(!machinelist.contains(machine)){
		    			machinelist.add(machine);
		    		}
		    	}
    		}catch(Exception e){
		        String msg = e.getLocalizedMessage();
		        if(LOG.isDebugEnabled()){
		        	LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_MACHINES.format(), e);
		        }
		        throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_MACHINES.format(), msg, e);   		
    		}
    	}
	    
    	
    	machines = machinelist.size();
	
		return machines;
	}

	private String showDomains(String key, String domainName) throws TeaException {
		
		String header = BWTeaUtil.getDomainHeader();
		String formatted = "";
		
		
		
		return header + formatted;
	}
	
	private String showArchives(String domainName) throws TeaException{
		String header = BWTeaUtil.getArchiveHeader(domainName);
		String formatted = "";
		return header + formatted;
	}
	
	// Builds the appspace table for a domain: the header, then one row per appspace formatted by
	// BWTeaUtil. Each row shows the space's application count and the number of distinct machines
	// behind its agents. A machine-count failure is logged and that row shows 0 machines, rather
	// than aborting the table.
	private String showAppSpaces(String domainName, boolean showStatus){
		String formatted = "";
		
    	for(AppSpace space : agentConfig.getAppSpaceProvider().getAppSpaces(AppSpaceQueryBuilder.newQuery().withStatus(showStatus).withDomainName(domainName).build())){
    		ApplicationProvider appProvider = agentConfig.getApplicationProvider();
    		// The application count uses a separate status-free query per appspace, so each row
    		// costs one more provider call.
    		AppSpaceQuery query = AppSpaceQueryBuilder.newQuery().withStatus(false).withDomainName(space.getDomainName()).withName(space.getName()).build();
    		int apps = appProvider.getApplications(query).size();
    		List<String> agents = new ArrayList<String>();
    		for(AppSpaceConfig config : space.getAppspaceConfigs()){
    			String agent = config.getAgentName();
    			if(!agents.contains(agent)){
    				agents.add(agent);
    			}
    		}
    		int machines = 0;
    		try{    		
    		machines = getMachineSum(agents);
    		}catch(TeaException e){
			    if(LOG.isDebugEnabled()){
			    	LOG.debug(e.getLocalizedMessage(), e);
			    }    
    		}
    		formatted = formatted + BWTeaUtil.getAppSpaceFormat(space, apps, machines, showStatus); 		
    	}
    	
	    
		return BWTeaUtil.getSpaceHeader(domainName, showStatus) + formatted;
	}	
	 
	// Builds one header per appspace followed by that space's node rows. Appspaces are listed
	// without status, while each space's nodes are fetched with showStatus, so the status columns
	// come only from the node query.
	private String showAppNodes(String domainName, boolean showStatus) throws TeaException{
		String formatted = "";
    	for(AppSpace space : agentConfig.getAppSpaceProvider().getAppSpaces(AppSpaceQueryBuilder.newQuery().withStatus(false).withDomainName(domainName).build())){

    		String spaceName = space.getName();
    		String nodeString = "";
    		
    		for(ApplicationNode node : agentConfig.getAppNodeProvider().getAppNodes(AppSpaceQueryBuilder.newQuery().withStatus(showStatus).withDomainName(domainName).withName(spaceName).build())){
    			try{    		
    		    // The machine is taken from the first agent returned for the node's agent name. If
    		    // none comes back, iterator().next() throws NoSuchElementException, which the
    		    // catch turns into a TeaException that aborts the whole table.
    		    String machine = agentConfig.getAgentProvider().getAgents(AgentQuery.newQueryBuilder().withName(node.getAgentName()).withStatus(false).build()).iterator().next().getMachineName();
    		    // Every node row receives the application count of its appspace.
    		    nodeString = nodeString + BWTeaUtil.getAppNodeFormat(node, space.getApplications().size(), machine, showStatus);     		    	
    		    }catch(Exception e){
			        String msg = e.getLocalizedMessage();
			        if(LOG.isDebugEnabled()){
			        	LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPNODES.format(), e);
			        }
			        throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPNODES.format(), msg, e); 		
    			}
    		}
    		formatted = formatted +  BWTeaUtil.getAppNodeHeader(domainName, spaceName, showStatus) + nodeString; 		
    	}
	    
		return formatted;		
	}

	// Builds one header per appspace followed by its application rows. Every application in a
	// space gets the same status, derived from how many of the space's nodes are running.
	private String showApplications(String domainName, boolean showStatus) throws TeaException{
		String formatted = "";
    	for(AppSpace space : agentConfig.getAppSpaceProvider().getAppSpaces(AppSpaceQueryBuilder.newQuery().withStatus(false).withDomainName(domainName).build())){
    		String spaceName = space.getName();
    		// This node count feeds only the header. The r and t values used for the rows come
    		// from the status query below and stay 0 when showStatus is off.
    		int nodes = space.getAppNodes().size();
    		int r = 0;
    		int t = 0;
    		// Impaired is the default. It survives when showStatus is off, and when some but not
    		// all nodes run. Example: t = 3 nodes with r = 2 running gives Impaired; r = 0 gives
    		// Stopped, including when t = 0; r = 3 gives Running.
    		String status = ApplicationRuntimeStates.Impaired.name();
    		
    		if(showStatus){
	    		for(ApplicationNode node : agentConfig.getAppNodeProvider().getAppNodes(AppSpaceQueryBuilder.newQuery().withStatus(showStatus).withDomainName(domainName).withName(spaceName).build())){
	    			t = t+1;
	    	    	if(AppNodeRuntimeStates.Running.name().equals(node.getRuntimeStatus().getState())){
	        	    			r=r+1;
	        	    }
	        	}     		
	    		if(r==0){
	    			status = ApplicationRuntimeStates.Stopped.name();
	    		}else{
	    			if(r == t){
	    				status = ApplicationRuntimeStates.Running.name();
	    			}
	    		}
    		}
    		
    		String appString = "";
    		for(Application app : agentConfig.getApplicationProvider().getApplications(AppSpaceQueryBuilder.newQuery().withStatus(showStatus).withDomainName(domainName).withName(spaceName).build())){
    			appString = appString + BWTeaUtil.getAppFormat(app, status, r, t, showStatus); 
    			
    		}
    		formatted = formatted +  BWTeaUtil.getAppHeader(domainName, spaceName, nodes, showStatus) + appString; 		
    	}
	    
		return formatted;
	}
	
	// Delegates to getMachines with no name filter and an ascending sort by name, then appends one
	// formatted row per machine under a header whose scope is "All". Any failure, including the
	// domain not being found, is rewrapped as a machines-lookup TeaException.
	private String showMachines(String domainName, boolean showStatus) throws TeaException {
		String formatted ="";
    	try{
    		for(MachineRecord record : getMachines(domainName, null, SortBy.name.name(), SortOrder.ascending.name(), showStatus)){
    			formatted = formatted + BWTeaUtil.getMachineFormat(record, showStatus);
    			
    		}
    	}catch(Exception e){
	        String msg = e.getMessage();
	        if(LOG.isDebugEnabled()){
	        	LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_MACHINES.format(), e);
	        }
	        throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_MACHINES.format(), msg, e); 		
    	}
		return BWTeaUtil.getMachineHeader(domainName, "All", showStatus) + formatted;
	}
	
	
	
	// Updates a domain's description. A missing domain name gets a 400. A description left at the
	// sentinel makes the call a no-op, so the provider is contacted only when a new description is
	// supplied.
	@TeaOperation(
			objectType = "domain", 
			name = "configure", 
			methodType = MethodType.UPDATE, 
			description = "Update the description",
			internal=true
    )
    @TeaRequires("full_control")	
	public void configure(@TeaParam(name = "domain", description = "Domain Name") String domainName,
						  @TeaParam(name = "description", description = "Description of the entity", defaultValue="AGENT_DEFAULT_VALUE") String description ) throws TeaException {
		
		if ( domainName == null) {
			throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format())
					.withHttpStatusCode(400);
		}
		
		String descr = ("AGENT_DEFAULT_VALUE".equals(description)) ? null : description;
		
		DomainProvider provider = agentConfig.getDomainProvider();
		
		try{
		    if (descr != null){
		        provider.configure(domainName,descr);
			}	
		}catch(Exception e){
	        String msg = e.getMessage();
	        if(LOG.isDebugEnabled()){
	        	LOG.debug(AgentMessageBundle.TEA_BW6_CONFIGURE_DOMAIN_FAILED.format(domainName), e);
	        }
	        throw new TeaException(AgentMessageBundle.TEA_BW6_CONFIGURE_DOMAIN_FAILED.format(domainName), msg, e); 
		}    		

	}

	// Lightweight listing: one record per domain with only name, description and object key, read
	// without configs or status info. Records are filled only when the key is the group key
	// "domains"; any other key yields an empty list.
	@TeaOperation(
			objectType = "domains", 
			name = "getDomainNames", 
			methodType = MethodType.READ, 
			description = "Get all Domain names",
			internal=true
	)
	@TeaRequires("read")	
	public List<DomainSummaryRecord> getDomainNames(@KeyParam String key,
			                      @TeaParam(name = "sortBy", description = "name|createBy|createDate|none", defaultValue="none") String sortBy,
			                      @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue="none") String sortOrder) throws TeaException {

        if( LOG.isTraceEnabled() ) {
        	LOG.trace(new StringBuilder("getAllDomains key [").append(key).append("]").toString());
        }
        // The start time is read only when trace logging is on, and the elapsed time is logged at
        // the end under the same condition.
        long time = ( LOG.isTraceEnabled() ) ? System.currentTimeMillis() : 0;

    	List<DomainSummaryRecord> records = new ArrayList<DomainSummaryRecord>();
    	if("domains".equals(key)){
		    Collection<Domain> domains = agentConfig.getDomainProvider().getDomains(DomainQueryBuilder.newQuery().withDomainConfig(false).withStatusInfo(false).build());
	        for(Domain domain : domains){
	        	
	        	DomainSummaryRecord record = new DomainSummaryRecord();
	        	record.setName(domain.getName());
	        	record.setDescription(domain.getDescription());

	        	record.setObjectKey(domain.getName());
	        	records.add(record);
	        }       
    	} 
	    String by = (sortBy == null) ? SortBy.none.name() : sortBy;
	    String order = (sortOrder == null) ? SortOrder.none.name() : sortOrder;
	
	    // Sorting needs both a field and a direction: sortBy "name" with sortOrder "none" leaves
	    // the provider's order. The blank record acts as the Comparator, carrying the chosen field
	    // and direction.
	    if ( !SortBy.none.name().equals(by) && !SortOrder.none.name().equals(order)) {
	    	DomainSummaryRecord record = new DomainSummaryRecord();
            record.setSortBy(by);
            record.setSortOrder(order);
            Collections.sort(records, record);			
		}
	    
	    if(LOG.isTraceEnabled()){
	    	time = System.currentTimeMillis() - time;
	    	LOG.trace("getAllDomains key [{}] took {}ms", key, time);
	    }
	    
	    return records;
	}
	
	// Lists a domain's appnodes as identifiers whose config is an AppNodeSummaryRecord. Nodes are
	// fetched by domain, optional appspace and name filter, then narrowed by an agent filter or a
	// machine filter on the agent name. Machine names come from the machine lookup when there is
	// one, otherwise from a per-node agent lookup. The returned array is trimmed to the nodes
	// kept.
	@TeaOperation(
			objectType = "domain", 
			name = "getAppNodes", 
			methodType = MethodType.READ, 
			description = "Get AppNodes",
			internal=true
	)
	@TeaRequires("read")	
	public AgentObjectIdentifier[] getAppNodes(@KeyParam String key ,
		                    @TeaParam(name = "appspace", description = "AppSpace Name", defaultValue = "AGENT_DEFAULT_VALUE") String appSpaceName,
		                    @TeaParam(name = "machine", description = "Machine Name", defaultValue = "AGENT_DEFAULT_VALUE") String machineName,
		                    @TeaParam(name = "agent", description = "Agent Name", defaultValue = "AGENT_DEFAULT_VALUE") String agentName,			    		
		                    @TeaParam(name = "nameFilter", description = "filter by name", defaultValue="AGENT_DEFAULT_VALUE") String nameFilter,
		                    @TeaParam(name = "sortBy", description = "name|status|appSpace|configState|application|machine|agent|uptime|none", defaultValue="none") String sortBy,
		                    @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue="none") String sortOrder,
		                    @TeaParam(name = "showStatus", description = "Display entity runtime status, default = true", defaultValue = "true") boolean showStatus) throws TeaException {

        if( LOG.isTraceEnabled()) {
        	LOG.trace(new StringBuilder("getAppNodes key {").append(key).append("}").toString());
        }      	

		String spaceFilter = ( appSpaceName == null || "AGENT_DEFAULT_VALUE".equals(appSpaceName) ) ? null : appSpaceName;
		String machineFilter = ( machineName == null || "AGENT_DEFAULT_VALUE".equals(machineName) ) ? null : machineName;
		String agentFilter = ( agentName == null || "AGENT_DEFAULT_VALUE".equals(agentName) ) ? null : agentName;
		String filter = ( "AGENT_DEFAULT_VALUE".equals(nameFilter) ) ? null : nameFilter;
		if ( filter != null && filter.indexOf('*') == -1 ) {
			filter = "*" + filter + "*";
		}    	
    	Collection<ApplicationNode> nodes = agentConfig.getAppNodeProvider().getAppNodes(AppSpaceQueryBuilder.newQuery().withStatus(showStatus).withDomainName(key).withName(spaceFilter).withFilter(filter).build());
    	AgentObjectIdentifier[] records = new AgentObjectIdentifier[nodes.size()];
        // Maps agent name to machine name. It holds either the single agent filter, with a null
        // machine filled in per node later, or every agent of the first machine matching the
        // machine filter. It stays empty when neither filter applies. An agent filter makes the
        // machine filter ignored.
        Map<String, String> agents = new HashMap<String,String>();
        if ( agentFilter == null ) {
        	if ( machineFilter != null ) {
            	try {
		            Collection<Machine> machines = agentConfig.getMachineProvider().getMachines(MachineQuery.newQueryBuilder().withStatus(false).withName(machineFilter).build());
		    		// When the machine filter matches several machines, only the first is used.
		    		if(machines != null && !machines.isEmpty()) {
		    		    Machine m = machines.iterator().next();
		    		    String mName = m.getName();
		    			for ( AgentInfo agent : m.getAgents() ) {
		    				agents.put(agent.getName(), mName);
		    			}
		    		}
            	} catch (Exception e) {
            	   String msg = e.getMessage();
           	       if(LOG.isDebugEnabled()){
           	       	LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_MACHINES.format(), e);
           	       }
           	       throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_MACHINES.format(), msg, e);
            	}
    		}
        } else {
        	agents.put(agentFilter, null);
        }

        
        
        Map<String, Collection<String>> appsMap = new HashMap<String,Collection<String>>();
        // Applications are grouped by appspace name only when showStatus is on. Otherwise the map
        // stays empty and every record shows 0 applications.
        if(showStatus) {
            try {
                Collection<Application> appsInDomain = agentConfig.getApplicationProvider().getApplications(ApplicationQueryBuilder.newQuery().withDomainName(key).withConfiguration(false).withContent(false).withProperties(false).build());

                for (Application app : appsInDomain) {
                    if(appsMap.get(app.getAppSpaceName()) != null)
                    {
                        appsMap.get(app.getAppSpaceName()).add( app.getName());
                    }else
                    {
                        Collection<String> apps = new ArrayList<String>();
                        apps.add(app.getName());
                        appsMap.put(app.getAppSpaceName(), apps);
                    }
                }


            } catch (Exception e) {
                String msg = e.getLocalizedMessage();
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Failed to get Applications", e);
                }
                throw new TeaException("Failed to get Applications", msg, e);
            }

        }

        int i = 0;
    	for(ApplicationNode node : nodes) {
    		   String nodeAgentName = node.getAgentName();
    		   // A node is skipped when a filter is active and its agent is not in the map. With a
    		   // machine filter that matched no machine, the map is empty but the filter is set,
    		   // so every node is skipped and the result is empty.
    		   if ( (!agents.isEmpty() || machineFilter != null) && !agents.containsKey(nodeAgentName) ) {
    			   continue;
    		   }
    		   AppNodeSummaryRecord record = new AppNodeSummaryRecord();
    		   record.setName(node.getName());
   		       record.setAgent(nodeAgentName);
    		   String spaceName = node.getAppSpaceName();
    		   record.setAppSpaceName(spaceName);
    		   // The application sum is the number of applications in the node's appspace, so it
    		   // is the same for every node of that space.
    		   record.setApplicationSum(String.valueOf(appsMap.get(node.getAppSpaceName())==null?0:appsMap.get(node.getAppSpaceName()).size()));
    		   String mName = agents.get(nodeAgentName);
    		   // A null here means the agent came from the agent filter, or no machine is known
    		   // for it. The agent is then looked up, and an unknown agent aborts the whole
    		   // listing.
    		   if ( mName == null ) {
	            	try{    		
	           		   AgentInfo agentInfo = agentConfig.getAgentProvider().getAgentInfo(AgentQuery.newQueryBuilder().withName(nodeAgentName).withStatus(false).build());
	            		   if ( agentInfo == null ) {
	            			   throw new TeaException(AgentMessageBundle.AGENT_NOT_FOUND.format(nodeAgentName));
	            		   }
	            		   mName = agentInfo.getMachineName();
	           	    }catch(Exception e){
	           	       String msg = e.getLocalizedMessage();
	                   if(LOG.isDebugEnabled()){
	                   	LOG.debug(msg, e);
	                   }
	                   throw new TeaException("Failed to get Agent info", msg, e);    		
	           	    }
    		   }
    		   record.setMachineName(mName);
    		   
    		   AppNodeRuntimeState state = node.getRuntimeStatus();
    		   record.setConfigState(state.getConfigState());
               record.setUpTime(String.valueOf(state.getUptime()));
               record.setObjectKey(key);
    		    
    		   if(showStatus){
    		       record.setStatus(state.getState());
    		       if(!state.equals(AppNodeRuntimeStates.Running)){
    		    	   // When state details are present, only the last detail string is kept as
    		    	   // the error. Null details leave the error unset.
    		    	   String[] details = state.getDetails();
    		    	   if(details != null){
    		               record.setError(details[details.length-1]); 
    		    	   }
    		       }
    		   }else{
		    		 // Without status, the placeholder "checking" is shown instead of a state.
		    		 record.setStatus("checking");    			   
    		   }
    		   
    		   records[i] = new AgentObjectIdentifier();
    		   records[i].setName(node.getName());
    		   records[i].setDescription(node.getDescription());
   		       // Node keys have the form "domain:appspace:node", for example "d1:as1:n1".
   		       records[i].setKey(node.getDomainName() + ":" + node.getAppSpaceName() + ":" + node.getName());
    		   records[i].setType("appnode");
    		   records[i].setConfig(record);
    		   i++;
		    		   
    	}

	    String by = (sortBy == null) ? SortBy.none.name() : sortBy;
	    String order = (sortOrder == null) ? SortOrder.none.name() : sortOrder;

	    if ( !SortBy.none.name().equals(by) && !SortOrder.none.name().equals(order)) {
	        AppNodeSummaryRecord record = new AppNodeSummaryRecord();
	        record.setSortBy(by);
	        record.setSortOrder(order);
	        // Only the first i slots are sorted. The slots past i are still null, because skipped
	        // nodes leave no entry.
	        BWTeaUtil.sortIdentifiers(records, i, record);
		}
    	// Arrays.copyOf trims the trailing null slots: with 5 nodes fetched and 2 skipped, a
    	// 3-element array is returned.
    	return Arrays.copyOf(records, i);
	}
	
	// Counts a domain's appnodes after appspace, name-filter, agent and machine narrowing. It
	// builds no records, fetches no status and resolves no machines.
	@TeaOperation(
			objectType = "domain", 
			name = "getAppNodesSum", 
			methodType = MethodType.READ, 
			description = "Get AppNodes Sum",
			internal=true
	)
	@TeaRequires("read")	
	public int getAppNodesSum(@KeyParam String key ,
		                    @TeaParam(name = "appspace", description = "AppSpace Name", defaultValue = "AGENT_DEFAULT_VALUE") String appSpaceName,
		                    @TeaParam(name = "machine", description = "Machine Name", defaultValue = "AGENT_DEFAULT_VALUE") String machineName,
		                    @TeaParam(name = "agent", description = "Agent Name", defaultValue = "AGENT_DEFAULT_VALUE") String agentName,			    		
		                    @TeaParam(name = "nameFilter", description = "filter by name", defaultValue="AGENT_DEFAULT_VALUE") String nameFilter) throws TeaException {

        if( LOG.isTraceEnabled()) {
        	LOG.trace(new StringBuilder("getAppNodes key {").append(key).append("}").toString());
        }      	

		String spaceFilter = ( appSpaceName == null || "AGENT_DEFAULT_VALUE".equals(appSpaceName) ) ? null : appSpaceName;
		String machineFilter = ( machineName == null || "AGENT_DEFAULT_VALUE".equals(machineName) ) ? null : machineName;
		String agentFilter = ( agentName == null || "AGENT_DEFAULT_VALUE".equals(agentName) ) ? null : agentName;
		String filter = ( "AGENT_DEFAULT_VALUE".equals(nameFilter) ) ? null : nameFilter;
		if ( filter != null && filter.indexOf('*') == -1 ) {
			filter = "*" + filter + "*";
		}    	

		int records = 0;
    	Collection<ApplicationNode> nodes = agentConfig.getAppNodeProvider().getAppNodes(AppSpaceQueryBuilder.newQuery().withDomainName(key).withName(spaceFilter).withFilter(filter).build());
        Map<String, String> agents = new HashMap<String,String>();
        if ( agentFilter == null ) {
        	if ( machineFilter != null ) {
            	try {
		            Collection<Machine> machines = agentConfig.getMachineProvider().getMachines(MachineQuery.newQueryBuilder().withStatus(false).withName(machineFilter).build());
		    		if(machines != null && !machines.isEmpty()) {
		    		    Machine m = machines.iterator().next();
		    		    String mName = m.getName();
		    			for ( AgentInfo agent : m.getAgents() ) {
		    				agents.put(agent.getName(), mName);
		    			}
		    		}
            	} catch (Exception e) {
            	   String msg = e.getMessage();
           	       if(LOG.isDebugEnabled()){
           	       	LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_MACHINES.format(), e);
           	       }
           	       throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_MACHINES.format(), msg, e);
            	}
    		}
        } else {
        	agents.put(agentFilter, null);
        }

        
        
        Map<String, Collection<String>> appsMap = new HashMap<String,Collection<String>>();

        // If the domain's applications cannot be loaded, the count is aborted with a TeaException.
        try {
            Collection<Application> appsInDomain = agentConfig.getApplicationProvider().getApplications(ApplicationQueryBuilder.newQuery().withDomainName(key).build());

            for (Application app : appsInDomain) {
                if(appsMap.get(app.getAppSpaceName()) != null)
                {
                    appsMap.get(app.getAppSpaceName()).add( app.getName());
                }else
                {
                    Collection<String> apps = new ArrayList<String>();
                    apps.add(app.getName());
                    appsMap.put(app.getAppSpaceName(), apps);
                }
            }

        } catch (Exception e) {
            String msg = e.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug("Failed to get Applications", e);
            }
            throw new TeaException("Failed to get Applications", msg, e);
        }
	    
    	for(ApplicationNode node : nodes) {
 		   String nodeAgentName = node.getAgentName();
		   // A node is counted when no agent names were gathered or when its agent is among them.
		   // With agent filter "a1", only nodes run by "a1" count.
		   if ( !agents.isEmpty() && !agents.containsKey(nodeAgentName) ) {
			   continue;
		   }
		   records += 1;
    	}  
    	
    	return records;
	}
	
	// Lists a domain's applications as identifiers whose config is an AppRecord. With showStatus,
	// the appspace-based query returns applications with runtime status. Without it, a plain
	// application query skips content and properties, and its failures are rewrapped with a
	// message naming the domain.
	@TeaOperation(
			objectType = "domain", 
			name = "getApplications", 
			methodType = MethodType.READ, 
			description = "Get Applications of the domain",
			internal=true
	)
	@TeaRequires("read")	
	public AgentObjectIdentifier[] getApplications(@KeyParam String key , 
		                        @TeaParam(name = "appspace", description = "AppSpace Name", defaultValue="AGENT_DEFAULT_VALUE") String appSpaceName,
			                    @TeaParam(name = "nameFilter", description = "filter by name", defaultValue="AGENT_DEFAULT_VALUE") String nameFilter,
		                        @TeaParam(name = "sortBy", description = "name|none", defaultValue="none") String sortBy,
		                        @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue="none") String sortOrder,
		                        @TeaParam(name = "showStatus", description = "Display entity runtime status, default = true", defaultValue = "true") boolean showStatus) throws TeaException {

        if( LOG.isTraceEnabled()) {
        	LOG.trace(new StringBuilder("getApplications key {").append(key).append("}").toString());
        }    	
        
		String spaceFilter = ( appSpaceName == null || "AGENT_DEFAULT_VALUE".equals(appSpaceName) ) ? null : appSpaceName;
		String filter = ( "AGENT_DEFAULT_VALUE".equals(nameFilter) ) ? null : nameFilter;
		if ( filter != null && filter.indexOf('*') == -1 ) {
			filter = "*" + filter + "*";
		}
		Collection<Application> apps;
		if (showStatus) {

    		 apps = agentConfig.getApplicationProvider().getApplications(AppSpaceQueryBuilder.newQuery().withStatus(showStatus).withContent(false).withConfigInfo(false).withDomainName(key).withName(spaceFilter).withAppsFilter(filter).build());

		} else {
			ApplicationQuery appQuery = ApplicationQueryBuilder.newQuery().withDomainName(key).withAppSpaceName(spaceFilter).withContent(false).withProperties(false).build();
			try {
				apps = agentConfig.getApplicationProvider().getApplications(appQuery);
			} catch (Exception ex) {
				throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPLICATIONS_DOMAIN.format(key), ex.getMessage(), ex);
			}
		}
		
		AgentObjectIdentifier[] records = new AgentObjectIdentifier[apps.size()];

		
		int i = 0;
		for(Application app : apps){
			   String spaceName = app.getAppSpaceName();
			   AppRecord record = new AppRecord();
			   record.setName(app.getName());
			   record.setVersion(app.getVersion());
			   record.setDescription(app.getDescription());
			   
			   record.setAppSpaceName(spaceName);
			   record.setDeploymentState(app.getDeploymentStatus().toString());
			   record.setProfileName(app.getProfileName());
			   
			   records[i] = new AgentObjectIdentifier();
			   records[i].setName(app.getName());
			   // Application keys have the form "domain:appspace:name-version", for example
			   // "d1:as1:app-1.0.0".
			   records[i].setKey(app.getDomainName() + ":" + spaceName + ":" + app.getName() + "-" + app.getVersion());
			   records[i].setType("application");
			   
			   if(showStatus){
			      record.setStatus(app.getStatus());
			   }else{
			      record.setStatus("checking");
			   }
			   Collection<AppInstance> instances = app.getAppInstances();
			   // Node sum, minimum and total instances are all set to the instance count here.
			   // Running instances are those whose status equals Running. Example: 3 instances
			   // with 2 running give 3, 3, 3 and 2 running.
			   record.setAppNodeSum(String.valueOf(instances.size()));
			   record.setMinInst(String.valueOf(instances.size()));
			   record.setTotalInst(String.valueOf(instances.size()));
			   int r = 0;
			   for(AppInstance instance : instances){
	        	   if(ApplicationRuntimeStates.Running.name().equals(instance.getStatus())){
	        		   r=r+1;
	        	   }
			   }
			   record.setRunningInst(String.valueOf(r));
			   records[i].setConfig(record);
			   i++;
			   
		}

	    String by = (sortBy == null) ? SortBy.none.name() : sortBy;
	    String order = (sortOrder == null) ? SortOrder.none.name() : sortOrder;

	    if ( !SortBy.none.name().equals(by) && !SortOrder.none.name().equals(order)) {
	        AppRecord record = new AppRecord();
	        record.setSortBy(by);
	        record.setSortOrder(order);
	        BWTeaUtil.sortIdentifiers(records, i, record);
		}
		
		// No rows are skipped, so i equals the array length and the whole array is returned
		// untrimmed.
		return records;
	}


    // Variant that is not an operation and returns AppRecord objects directly, sorted like the
    // operations. Unlike getApplications, it reads the node sum and minimum instances from each
    // application's appspace. That costs one appspace lookup per application.
    public List<AppRecord> getAppRecords(String domainName, String nameFilter, String sortBy, String sortOrder) {

        String filter = ( "AGENT_DEFAULT_VALUE".equals(nameFilter) ) ? null : nameFilter;
        if ( filter != null && filter.indexOf('*') == -1 ) {
            filter = "*" + filter + "*";
        }

        List<AppRecord> records = new ArrayList<AppRecord>();
        Collection<Application> apps = agentConfig.getApplicationProvider().getApplications(AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withAppsFilter(filter).build());

        for(Application app : apps){
            String spaceName = app.getAppSpaceName();
            AppRecord record = new AppRecord();
            record.setName(app.getName());
            record.setVersion(app.getVersion());
            record.setDescription(app.getDescription());

            record.setAppSpaceName(spaceName);
            record.setDeploymentState(app.getDeploymentStatus().toString());

            // Takes the first appspace returned for the name. If none is found, iterator().next()
            // throws NoSuchElementException and the whole call fails.
            AppSpace appSpace = agentConfig.getAppSpaceProvider().getAppSpaces(AppSpaceQueryBuilder.newQuery().withStatus(false).withDomainName(domainName).withName(spaceName).build()).iterator().next();
            record.setAppNodeSum(String.valueOf(appSpace.getAppNodes().size()));
            record.setMinInst(String.valueOf(appSpace.getMinNodes()));

            Collection<AppInstance> instances = app.getAppInstances();
            record.setTotalInst(String.valueOf(instances.size()));
            int r = 0;
            for(AppInstance instance : instances){
                if(ApplicationRuntimeStates.Running.name().equals(instance.getStatus())){
                    r=r+1;
                }
            }
            record.setRunningInst(String.valueOf(r));

            records.add(record);

        }

        String by = (sortBy == null) ? SortBy.none.name() : sortBy;
        String order = (sortOrder == null) ? SortOrder.none.name() : sortOrder;

        if ( !SortBy.none.name().equals(by) && !SortOrder.none.name().equals(order)) {
            AppRecord record = new AppRecord();
            record.setSortBy(by);
            record.setSortOrder(order);
            Collections.sort(records,record);
        }

        return records;
    }

	// Lists the archive entries in one folder of a domain's archive tree. The optional path is
	// resolved below "root". Each entry becomes an apparchive identifier with an
	// AppArchiveSummaryRecord, and null text fields are replaced by empty strings. With
	// showStatus, each record also lists the appspaces running an application deployed from that
	// exact file.
	@TeaOperation(
			objectType = "domain",
			name = "getAppArchives",
			methodType = MethodType.READ, 
			description = "Get Application Archives of the domain",
			internal=true
    )
    @TeaRequires("read")		
	public AgentObjectIdentifier[] getAppArchives(@KeyParam String key ,
			    @TeaParam(name = "nameFilter", description = "filter by name", defaultValue="AGENT_DEFAULT_VALUE") String nameFilter,
		        @TeaParam(name = "path", description = "parent path", defaultValue="AGENT_DEFAULT_VALUE") String path,
		        @TeaParam(name = "sortBy", description = "name|none", defaultValue="none") String sortBy,
		        @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue="none") String sortOrder,
		        @TeaParam(name= "showStatus", description = "Get deployed appspaces for apparchives", defaultValue="false") boolean showStatus) throws TeaException {

        if( LOG.isTraceEnabled()) {
        	LOG.trace(new StringBuilder("getAppArchives key {").append(key).append("}").toString());
        }

		String filter = ( "AGENT_DEFAULT_VALUE".equals(nameFilter) ) ? null : nameFilter;
		if ( filter != null && filter.indexOf('*') == -1 ) {
			filter = "*" + filter + "*";
		}
		// Folder paths are rooted at "root": with no path the query targets "root" itself, and
		// path "a/b" targets "root/a/b".
		String parent = ( "AGENT_DEFAULT_VALUE".equals(path) || path == null ) ? "root" : "root" + "/" + path;

		    AgentObjectIdentifier[] records = null;
		    Collection<EarFile> earFiles = agentConfig.getEarFileProvider().getEarFileSummaries(EarFileQueryBuilder.newQuery().withDomainName(key).withFilter(filter).withParent(parent).withProperties(false).build());
		    records = new AgentObjectIdentifier[earFiles.size()];

		    int i =0;
	        String appFilter = ( "AGENT_DEFAULT_VALUE".equals(nameFilter) ) ? null : nameFilter;
	        if ( appFilter != null && appFilter.indexOf('*') == -1 ) {
	        	appFilter = '*' + appFilter +'*';
	        }
	        Collection<Application> apps = null;
	        // All applications of the domain are loaded once, before the loop, and matched against
	        // every archive instead of being queried per archive.
	        if (showStatus) {
		        ApplicationQuery appQuery = ApplicationQueryBuilder.newQuery().withDomainName(key).withContent(false).withProperties(false).build();
		        try {
		            apps = agentConfig.getApplicationProvider().getApplications(appQuery);
		        } catch (Exception ex) {
		            throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_APPLICATIONS_DOMAIN.format(key), ex.getMessage(), ex);
		        }
	    	}

		    for(EarFile earFile : earFiles){
			   AppArchiveSummaryRecord record = new AppArchiveSummaryRecord();
			   record.setAppName(earFile.getAppName());
			   record.setType(BWTeaUtil.getType(earFile));
			   record.setName(earFile.getFileName());
			   record.setUploadedTime(earFile.getUploadedTime());
        	   String desc = (earFile.getDescription() == null) ? "" : earFile.getDescription();
			   record.setDescription(desc);
        	   record.setSize(String.valueOf(earFile.getSize()));
			   record.setObjectKey(key);
			   records[i] = new AgentObjectIdentifier();
			   records[i].setName(earFile.getFileName());
			   // Archive keys have the form "domain:file:path", the same form getChildrenOfDomain
			   // produces.
			   records[i].setKey(key + ":" + earFile.getFileName() + ":" + earFile.getEarFilePath());
			   records[i].setType("apparchive");
				// Earversion
			   String v = earFile.getEarVersion();
			   if(v != null){
				   record.setVersion(v);
			   }else{
        		   record.setVersion("");
			   }
			   
				// App version
			   String appVersion = earFile.getAppVersion();
			   if(appVersion != null){
				   record.setAppVersion(appVersion);
			   }else{
        		   record.setAppVersion("");
			   }
			   
				// Path
			   String earPath = earFile.getEarFilePath();
			   if(earPath != null){
				   record.setEarPath(earPath);
			   }else{
        		   record.setEarPath("");
			   }
			   
				// Uploaded By
			   String u = earFile.geUserUploaded();
			   if(u == null){
        		   record.setUploadedBy("");
			   }else{
				   record.setUploadedBy(u);
			   }
			  
			   // Parent
			   String p = earFile.getParent();
		       // The parent is stored relative to the root. "root" becomes "", and "root/a/b"
		       // becomes "a/b" by dropping "root" and the separator after it. A parent not
		       // starting with "root" is kept as is.
		       if(p.equals("root")){
					record.setParent("");
		       }else
				   if(p.startsWith("root")){
					record.setParent(p.substring("root".length() + 1));
		       }else{
					record.setParent(p);
		       }
		       
		       if(showStatus){
		    	   ArrayList<String> deployedAppSpaces = new ArrayList<String>();
		    	   
		    	   for(Application app : apps){
		    	   // An application belongs to this archive only when both its ear file name and
		    	   // its ear path match. The same file name in another folder does not count.
		    	   if(app.getEarFileName().equals(earFile.getFileName()) && app.getEarFilePath().equals(earFile.getEarFilePath())){
		    		   String spaceName = app.getAppSpaceName();
		   			 deployedAppSpaces.add(spaceName);
		    	   }
		    	   }
		    	   record.setDeployedAppSpaces(deployedAppSpaces);
		       }
		       
			  records[i].setConfig(record);
			  i++;

		    }
		    
		    

		    String by = (sortBy == null) ? SortBy.none.name() : sortBy;
		    String order = (sortOrder == null) ? SortOrder.none.name() : sortOrder;

		    if ( !SortBy.none.name().equals(by) && !SortOrder.none.name().equals(order)) {
		    	AppArchiveSummaryRecord record = new AppArchiveSummaryRecord();
	            record.setSortBy(by);
	            record.setSortOrder(order);
	            BWTeaUtil.sortIdentifiers(records, i, record);
		    }
		    
		return records;
	}

	// Lists a domain's machines with agent, installation and appnode counts. The domain must
	// resolve to exactly one match: none gives a 400 and several give a 409. The domain's distinct
	// agent names decide which of each machine's agents and installations are counted.
	@TeaOperation(
			objectType = "domain",
			name = "getMachines",
			methodType = MethodType.READ, 
			description = "Get Machine(s)",
			internal=true
    )
    @TeaRequires("read")	
	public List<MachineRecord> getMachines(@KeyParam String key,
			                     @TeaParam(name = "nameFilter", description = "filter by name", defaultValue="AGENT_DEFAULT_VALUE") String nameFilter,
			                     @TeaParam(name = "sortBy", description = "name|none", defaultValue="none") String sortBy,
	  	                         @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue="none") String sortOrder,
			                     @TeaParam(name = "showStatus", description = "Display entity runtime status, default = true", defaultValue = "true") boolean showStatus) throws TeaException {
		
		List<MachineRecord> records = new ArrayList<MachineRecord>();
		String filter = ( "AGENT_DEFAULT_VALUE".equals(nameFilter) ) ? null : nameFilter;
		if ( filter != null && filter.indexOf('*') == -1 ) {
			filter = "*" + filter + "*";
		}
        Collection<Domain> domains = agentConfig.getDomainProvider().getDomains(DomainQueryBuilder.newQuery().withName(key).build());
    	
    	if ( domains.size() == 0 ) {
			throw new TeaException(AgentMessageBundle.DOMIAN_NOT_FOUND.format())
					.withHttpStatusCode(400);
		} else if ( domains.size() > 1 ) {
			throw new TeaException(AgentMessageBundle.DOMIAN_NOT_UNIQUE.format())
					.withHttpStatusCode(409);
		}
		Collection<DomainConfig> dcs = domains.iterator().next().getDomainConfigs();
		List<String> agents = new ArrayList<String>();
		for(DomainConfig dc : dcs){
			if(!agents.contains(dc.getAgentName())){
				agents.add(dc.getAgentName());
			}
		}
		
		// find unique tibco homes
		Map<String, String> tibcoHomes = new HashMap<String, String>();
        try{
		    Collection<Machine> machines = agentConfig.getMachineProvider().getMachines(MachineQuery.newQueryBuilder().withStatus(showStatus).withDomain(key).withFilter(filter).build());

			for(Machine machine : machines){
			    String name = machine.getName();
			    MachineRecord record = new MachineRecord();
			    record.setName(name);
			    
			    record.setIpAddress(machine.getIpAddress());
			    record.setOs(machine.getOS());
			       
		        int agentCount = 0;
		        int installationCount = 0;
			    for( AgentInfo agent : machine.getAgents()){
			    	if(agents.contains(agent.getName())){
			    		tibcoHomes.put(agent.getTibcoHome(), agent.getName());
			    		agentCount++;
			    	}
			    }
		        record.setAgentSum(String.valueOf(agentCount));			    
			    
			    for( Installation installation : machine.getInstallations()){
			    	// An installation counts when its location equals the home of a domain agent
			    	// already recorded. A domain agent with home /opt/x makes an installation
			    	// located at /opt/x count once.
			    	if(tibcoHomes.containsKey(installation.getLocation())){
			    		installationCount++;
			    	}
			    }
		        record.setInstallations(String.valueOf(installationCount));
		        record.setAppNodeSum(String.valueOf(machine.getAppNodes().size()));
			    
		        String state = machine.getStatus();
		        record.setStatus(state);
			    if(showStatus){
	     	    		    
				    // With status on, a machine whose status is not Running gets a fixed generic
				    // error text. Without status, the status is still copied but no error is set.
				    if (!Machine.MachineStatus.Running.toString().equals(state)){
					    String err = "Unknown reason. Check machine log files.";
						record.setError(err);
					}
			     }	
	
		        records.add(record);	    
			}
        }catch(Exception e){
        	String msg = e.getLocalizedMessage();
        	if(LOG.isDebugEnabled()){
        		LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_MACHINES.format(), e);
        	}
	        throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_MACHINES.format(), msg, e);
		}
        
	    String by = (sortBy == null) ? SortBy.none.name() : sortBy;
	    String order = (sortOrder == null) ? SortOrder.none.name() : sortOrder;

	    if ( !SortBy.none.name().equals(by) && !SortOrder.none.name().equals(order)) {
	        MachineRecord record = new MachineRecord();
	        record.setSortBy(by);
	        record.setSortOrder(order);
            Collections.sort(records,record);			
		}		
		return records;
	}

	// Lists agents with version, uptime, machine, installation and appnode count. When an appspace
	// is given, the candidate names come from that appspace's configs, filtered by the name
	// pattern. Otherwise they come from the domain's configs, and the domain must resolve to
	// exactly one match.
	@TeaOperation(
			objectType = "domain",
			name = "getAgents",
			methodType = MethodType.READ, 
			description = "Get Agent(s)",
			internal=true
	)
    @TeaRequires("read")	
	public List<AgentSummaryRecord> getAgents(@KeyParam String key,
			                @TeaParam(name = "appspace", description = "AppSpace Name", defaultValue="AGENT_DEFAULT_VALUE") String appSpaceName,
    	 	                @TeaParam(name = "machine", description = "Machine Name", defaultValue="AGENT_DEFAULT_VALUE") String machineName,
			                @TeaParam(name = "nameFilter", description = "filter by name", defaultValue="AGENT_DEFAULT_VALUE") String nameFilter,
			                @TeaParam(name = "sortBy", description = "name|none|status|version|uptime|configState|appNode|machine|installation", defaultValue="none") String sortBy,
	  	                    @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue="none") String sortOrder,
			                @TeaParam(name = "showStatus", description = "Display entity runtime status, default = true", defaultValue = "true") boolean showStatus) throws TeaException {
		
		List<AgentSummaryRecord> records = new ArrayList<AgentSummaryRecord>();
		
		String spaceFilter = (appSpaceName == null || "AGENT_DEFAULT_VALUE".equals(appSpaceName)) ? null : appSpaceName;		
		String machineFilter = ( machineName == null || "AGENT_DEFAULT_VALUE".equals(machineName) ) ? null : machineName;
		String filter = ("AGENT_DEFAULT_VALUE".equals(nameFilter)) ? null : nameFilter;
		if (filter != null && filter.indexOf('*') == -1) {
			filter = '*' + filter + '*';
		}
		Set<String> agents = new HashSet<String>();
		if ( spaceFilter != null ) {
		    AppSpaceQuery query = AppSpaceQueryBuilder.newQuery().withName(spaceFilter).withDomainName(key).withFilter(filter).build();
		    AppSpaceProvider provider = agentConfig.getAppSpaceProvider();
		    AppSpace space = provider.getAppSpace(query);
		    for(AppSpaceConfig config : space.getAppspaceConfigs()){
				String agent = config.getAgentName();
				// SetupUtils turns the '*' filter into a case-insensitive pattern, and find() lets
				// it match anywhere in the agent name. With no filter, every config's agent is
				// kept.
				if ((filter == null || Pattern.compile(SetupUtils.getCaseInsensitiveFilterString(filter)).matcher(agent).find()) && !agents.contains(agent)) {
					agents.add(agent);
				}
			}
		} else {

	        Collection<Domain> domains = agentConfig.getDomainProvider().getDomains(DomainQueryBuilder.newQuery().withName(key).build());
	        
	    	if (domains.isEmpty()) {
	    		throw new TeaException(AgentMessageBundle.DOMIAN_NOT_FOUND.format(key)).withHttpStatusCode(400);
	    	}
	    	if (domains.size() > 1) {
	    		throw new TeaException(AgentMessageBundle.DOMIAN_NOT_UNIQUE.format());
	    	}
			Collection<DomainConfig> dcs = domains.iterator().next().getDomainConfigs();
		    for(DomainConfig dc : dcs){
		    	agents.add(dc.getAgentName());
		    }
		}	
	        
		try{
		    Collection<AgentInfo> agentInfos = agentConfig.getAgentProvider().getAgents(AgentQuery.newQueryBuilder().withMachineName(machineFilter).withFilter(filter).withStatus(showStatus).build());

		    for(AgentInfo agent : agentInfos){
			    String name = agent.getName();
		    	// An agent is reported when its name is among the gathered names. With an appspace
		    	// given, an empty set lets no agent through. Without one, an empty set lets every
		    	// agent returned by the query through.
		    	if((spaceFilter != null || !agents.isEmpty()) && !agents.contains(name)){
		    		continue;
		    	}
			    
			    AgentSummaryRecord record = new AgentSummaryRecord();
		        record.setName(agent.getName());
		        record.setVersion(agent.getVersion());
		        record.setUpTime(String.valueOf(agent.getUptime()));
			    record.setConfigState(agent.getConfigState());	    
			    record.setMachine(agent.getMachineName());
			    record.setInstallation(agent.getInstallationName());
			    // The appnode sum counts only this agent's nodes inside this domain, which costs
			    // one extra query per agent.
			    int ns = agentConfig.getAppNodeProvider().getAppNodes(AppSpaceQueryBuilder.newQuery().withStatus(false).withAgentName(name).withDomainName(key).build()).size();
			    record.setAppNodeSum(String.valueOf(ns));
		        String state = agent.getState();
		        record.setStatus(state);
			    if (showStatus) {
				    // With status on, an agent whose state is not Running gets an empty error
				    // string.
				    if (!AppNodeRuntimeStates.Running.name().equals(state)) {
					    String err = "";
						record.setError(err);
					}
			     }	

		        records.add(record);
		    }
		}catch(Exception e){
        	String msg = e.getLocalizedMessage();
        	if(LOG.isDebugEnabled()){
        		LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_AGENTS.format(), e);
        	}
	        throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_AGENTS.format(), msg, e);
		}
		
	    String by = (sortBy == null) ? SortBy.none.name() : sortBy;
	    String order = (sortOrder == null) ? SortOrder.none.name() : sortOrder;

	    if ( !SortBy.none.name().equals(by) && !SortOrder.none.name().equals(order)) {
        	AgentSummaryRecord record = new AgentSummaryRecord();
	        record.setSortBy(by);
	        record.setSortOrder(order);
            Collections.sort(records, record);			
		}
		return records;		
	}

	// Short form of getAgents: only the names and object keys of the domain's agents, optionally
	// narrowed by machine and name filter. It gathers no status and no appnode counts.
	@TeaOperation(
			objectType = "domain",
			name = "getAgentNames",
			methodType = MethodType.READ, 
			description = "Get Agent Names",
			internal=true
	)
    @TeaRequires("read")	
	public List<AgentShortSummaryRecord> getAgentNames(@KeyParam String key,
			                @TeaParam(name = "machine", description = "Machine Name", defaultValue="AGENT_DEFAULT_VALUE") String machineName,
			                @TeaParam(name = "nameFilter", description = "filter by name", defaultValue="AGENT_DEFAULT_VALUE") String nameFilter,
			                @TeaParam(name = "sortBy", description = "name|none|status|version|uptime|configState|appNode|machine|installation", defaultValue="none") String sortBy,
	  	                    @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue="none") String sortOrder) throws TeaException {
		
		List<AgentShortSummaryRecord> records = new ArrayList<AgentShortSummaryRecord>();
		
		String machineFilter = ( machineName == null || "AGENT_DEFAULT_VALUE".equals(machineName) ) ? null : machineName;
		String filter = ("AGENT_DEFAULT_VALUE".equals(nameFilter)) ? null : nameFilter;
		if (filter != null && filter.indexOf('*') == -1) {
			filter = '*' + filter + '*';
		}
		
        Collection<Domain> domains = agentConfig.getDomainProvider().getDomains(DomainQueryBuilder.newQuery().withName(key).build());
        
    	if (domains.isEmpty()) {
    		throw new TeaException(AgentMessageBundle.DOMIAN_NOT_FOUND.format(key)).withHttpStatusCode(400);
    	}
    	if (domains.size() > 1) {
    		throw new TeaException(AgentMessageBundle.DOMIAN_NOT_UNIQUE.format());
    	}
		Collection<DomainConfig> dcs = domains.iterator().next().getDomainConfigs();
		Set<String> agents = new HashSet<String>();
	    for(DomainConfig dc : dcs){
	    	agents.add(dc.getAgentName());
	    }
	        
		try{
		    Collection<AgentInfo> agentInfos = agentConfig.getAgentProvider().getAgents(AgentQuery.newQueryBuilder().withMachineName(machineFilter).withFilter(filter).build());

		    for(AgentInfo agent : agentInfos){
			    String name = agent.getName();
		    	// As in getAgents without an appspace, a domain with no agent configs lets every
		    	// agent returned by the query through.
		    	if(!agents.isEmpty() && !agents.contains(name)){
		    		continue;
		    	}
			    
			    AgentShortSummaryRecord record = new AgentShortSummaryRecord();
		        record.setName(agent.getName());
		        record.setObjectKey(agent.getName());
		        
		        records.add(record);
		    }
		}catch(Exception e){
        	String msg = e.getLocalizedMessage();
        	if(LOG.isDebugEnabled()){
        		LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_AGENTS.format(), e);
        	}
	        throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_AGENTS.format(), msg, e);
		}
		
	    String by = (sortBy == null) ? SortBy.none.name() : sortBy;
	    String order = (sortOrder == null) ? SortOrder.none.name() : sortOrder;

	    if ( !SortBy.none.name().equals(by) && !SortOrder.none.name().equals(order)) {
        	AgentSummaryRecord record = new AgentSummaryRecord();
	        record.setSortBy(by);
	        record.setSortOrder(order);
            Collections.sort(records, record);			
		}
		return records;		
	}
	
	
	// Lists installations on machines that host one of the domain's agents. For each machine, the
	// homes of matching agents are collected first. Each installation at one of those locations
	// then becomes a record with its location, machine, name, and the first agent using that
	// installation name.
	@TeaOperation(
			objectType = "domain",
			name = "getInstallations",
			methodType = MethodType.READ, 
			description = "Get Installation(s)",
			internal=true
	)
    @TeaRequires("read")	
	public List<InstallationSummaryRecord> getInstallations(@KeyParam String key,
			                @TeaParam(name = "installation", defaultValue="AGENT_DEFAULT_VALUE") String installationName,
			                @TeaParam(name = "machine", description = "Machine Name", defaultValue="AGENT_DEFAULT_VALUE") String machineName,
			                @TeaParam(name = "nameFilter", description = "filter by name", defaultValue="AGENT_DEFAULT_VALUE") String nameFilter,
			                @TeaParam(name = "sortBy", description = "name|none", defaultValue="none") String sortBy,
	  	                    @TeaParam(name = "sortOrder", description = "ascending|descending|none", defaultValue="none") String sortOrder) throws TeaException {
		
		List<InstallationSummaryRecord> records = new ArrayList<InstallationSummaryRecord>();
		Collection<Domain> domains = agentConfig.getDomainProvider().getDomains(DomainQueryBuilder.newQuery().withName(key).build());
		if (domains.isEmpty()) {
			throw new TeaException(AgentMessageBundle.DOMIAN_NOT_FOUND.format(key)).withHttpStatusCode(400);
		}
		
    	if (domains.size() > 1) {
    		throw new TeaException(AgentMessageBundle.DOMIAN_NOT_UNIQUE.format());
    	}
			
		Collection<DomainConfig> dcs = domains.iterator().next().getDomainConfigs();
		List<String> agents = new ArrayList<String>();
		for(DomainConfig dc : dcs){
				agents.add(dc.getAgentName());
		}
		
		// Unlike the other listings, this filter is not wrapped in '*'. It is matched
		// case-insensitively as a substring of the agent's home location, so "opt" matches
		// "/OPT/x".
		String filter = ("AGENT_DEFAULT_VALUE".equals(nameFilter)) ? null : nameFilter;
		String machineFilter = (machineName == null || "AGENT_DEFAULT_VALUE".equals(machineName)) ? null : machineName;

		try{
		    Collection<Machine> machines = agentConfig.getMachineProvider().getMachines(MachineQuery.newQueryBuilder().withName(machineFilter).build());
			for(Machine machine : machines){
			    Collection<AgentInfo> infos = machine.getAgents();
	       	    // Rebuilt for each machine, so only homes on the same machine select its
	       	    // installations.
	       	    Map<String, String> tibcoHomes = new HashMap<String, String>();
			    for(AgentInfo info : infos) {
		    	    if (filter == null || info.getTibcoHome().toLowerCase().contains(filter.toLowerCase())) {
		    		    if(agents.contains(info.getName())){
		       				tibcoHomes.put(info.getTibcoHome(), info.getName());
		    		    }
		    	    }
			    }	
			    Collection<Installation> installations = machine.getInstallations();
				for(Installation installation : installations) {
				    String name = installation.getName();
					if(tibcoHomes.get(installation.getLocation()) != null){
						InstallationSummaryRecord record = new InstallationSummaryRecord();
						record.setLocation(installation.getLocation());
				        record.setMachine(machine.getName());
						record.setName(name);
						// Records the first agent of the machine whose installation name equals
						// this installation's name. If none matches, the agent stays unset.
						for(AgentInfo agent : machine.getAgents()){
							if(name.equals(agent.getInstallationName())){
								record.setAgent(agent.getName());
								break;
							}
						}
						records.add(record);
					}
				}
			}
		}catch(Exception e){
        	String msg = e.getLocalizedMessage();
        	if(LOG.isDebugEnabled()){
        		LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_INSTALLATIONS.format(), e);
        	}
	        throw new TeaException(AgentMessageBundle.TEA_BW6_FAILED_TO_GET_INSTALLATIONS.format(), msg, e);
		}
		
	    String by = (sortBy == null) ? SortBy.none.name() : sortBy;
	    String order = (sortOrder == null) ? SortOrder.none.name() : sortOrder;

	    if ( !SortBy.none.name().equals(by) && !SortOrder.none.name().equals(order)) {
	        InstallationSummaryRecord record = new InstallationSummaryRecord();
	        record.setSortBy(by);
	        record.setSortOrder(order);
	        Collections.sort(records,record);
		}
		return records;	
	}
	
	
	// Exports the matching domains as a command script plus side files and returns them as a
	// DataSource. Steps: check name and destination, refuse a destination that is an existing
	// directory, create a temp folder for side files, write the preamble, and let the provider
	// export each matching domain into the folder and script. It then makes sure the destination
	// file exists and packages everything.
	@TeaOperation(
			objectType = "domain", 
			name = "backupDomain", 
			methodType = MethodType.UPDATE, 
			description = "Export the current persisted state into a bwadmin command file.\n\tThe created command file may be fed to the bwadmin utility to recreate the environment, e.g. ./bwadmin -f domain_d1_backup.cmd\n\tAdditional *.substvar files may be created in the target folder containing the individual application configuration."
	)
    @TeaRequires("full_control")	
	public DataSource backup( @TeaParam(name = "destination", alias = "s", description = "Name of the bwadmin command file to create. Additional profile files may be written to the same folder.") String destination, 
						   @TeaParam(name = "noarchives", alias = "na", description = "If set, the archives will not be backed up", defaultValue = "false", usage = AgentParamUsage.NAMED)  boolean noarchives,
			               @TeaParam(name = "entity", description = "Type of entity [domain | agent | appspace | appnode | application]", usage = AgentParamUsage.POSITIONAL ) String entity,
			               @TeaParam(name = "name", description = "Name of entity [ Name of application | Name of archive prepended with path | ...]. May contain '*' wildcard to match multiple entries", usage = AgentParamUsage.POSITIONAL ) String name
			               ) throws TeaException {

		DataSource ds = null;		
		
		if ( name == null) {
			throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format()).withHttpStatusCode(400);
		}
		if(destination == null){
			throw new TeaException(AgentMessageBundle.TEA_BW6_BACKUP_DESTINATION_MISSING.format()).withHttpStatusCode(400);
		}
		
		Path destFolder = null;
		Path destFile = Paths.get(destination);
		
		// An existing regular file is accepted as the destination; only an existing directory is
		// rejected with 400.
		if(Files.exists(destFile)) {
			
			if(Files.isDirectory(destFile)){
				throw new TeaException(AgentMessageBundle.TEA_BW6_BACKUP_DESTINATION_INVALID.format()).withHttpStatusCode(400);
			}
		}
		try {
			
			try{
				// Side files go into a fresh temporary directory with the "bwadmin_backup" prefix,
				// not next to the destination. A failure here aborts before any export starts.
				destFolder = Files.createTempDirectory("bwadmin_backup");
			}catch (IOException e) {
	        	String msg = e.getMessage();
	        	if(LOG.isDebugEnabled()){
	        		LOG.debug("Failed to create temp directory for back up", e);
	        	}
		        throw new TeaException("Failed to create temp directory for back up", msg, e);
			}
			
			if(destFolder == null){
				destFolder = Paths.get(".");
			}
			// Make sure folder containing destination file exists, create if necessary
			if(!Files.exists(destFolder)){
				try{
					Files.createDirectories(destFolder);
				}catch(Exception ex){
					throw new TeaException("Failed to create folder containing destination file, ", ex.toString(), ex);
				}
			}
			StringBuilder output = new StringBuilder();

			BWTeaUtil.writePreamble(output);
			
			DomainQuery query = DomainQueryBuilder.newQuery().withName(name).deepCopy(true).build();

			DomainProvider dProvider = agentConfig.getDomainProvider();
			Collection<Domain> domains = dProvider.getDomains(query);
			
			if(!domains.isEmpty()){
				for(Domain d: domains){
					// Each domain appends its commands to the shared output builder in turn.
					// noarchives is passed through so archives can be left out of the export.
					dProvider.exportDomain(d, destFolder, noarchives, output, true);
				}
				
				// make sure that the file exists
				try {
				    Files.createFile(destFile);
				} catch (FileAlreadyExistsException fx) {
					// no problem 
				}
				// getDataSource assembles the result from the script text, the side-file folder
				// and the destination file.
				ds = BWTeaUtil.getDataSource(output, destFolder, destFile, true);
			} else {
				// When no domain matches, a TeaException with the reason "No such domain" is
				// thrown and nothing is packaged.
				throw new TeaException(AgentMessageBundle.TEA_BW6_BACKUP_DOMAIN_FAILED.format(name), "No such domain");
			}
		}catch(TeaException te){
			throw te;
		}catch(Exception e){
			throw new TeaException(AgentMessageBundle.TEA_BW6_BACKUP_DOMAIN_FAILED.format(name), e.getMessage(), e);
		}
		return ds;
	}

	// Returns the live cache map itself, not a copy, so changes made by callers are visible
	// through this instance.
	public Map<String,List<AppRecord>> getPaginationCache(){
		return this.cache;
	}
}
