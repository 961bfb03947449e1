/*
 * Implements the shell "delete" command, which removes a domain, appspace, appnode, uploaded
 * archive or agent depending on the first argument. A name missing from the arguments or options
 * is read from the session keys DOMAIN, APPSPACE, APPNODE, ARCHIVE and AGENT. Successful domain,
 * appspace and appnode deletions then clear the matching session keys. Each branch returns a
 * Result: code 0 on success, code 1 on failure, and code 100 when agent deletion is refused in
 * local mode. Exceptions from the lifecycle and provider classes are caught inside each branch and
 * become code 1 results with their message.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.admin.cli.utils.DataStoreUtil;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.providers.AgentProvider;
import com.tibco.bw.thor.management.domain.exceptions.AppspaceNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.DeleteEarFailedException;
import com.tibco.bw.thor.management.domain.exceptions.DeleteEarPartialException;
import com.tibco.bw.thor.management.domain.utils.AppNodeLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.AppSpaceLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.ApplicationLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.DomainLifecycleCommand;
import com.tibco.bw.thor.management.model.domain.Domain;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Principal;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.CompleterValues;
import org.apache.felix.gogo.commands.Option;
import org.slf4j.LoggerFactory;

@Command(scope = "*", name = "delete", description = "Delete an entity, e.g. domain, appspace, appnode, archive.")
public class DeleteEntityCommand extends AbstractAdminCommand {
	
	@Option(name = "-d", aliases = { "-domain" },multiValued = false, required = false, description = "Domain name")
	private String domain;
	
	@Option(name = "-a", aliases = { "-appspace" },multiValued = false, required = false, description = "AppSpace name, Applicable when entity is an AppNode")
	private String appspace;
	
	/**
	 * When set, the appspace, appnode and archive branches check existence first and skip the
	 * delete if the entity is absent, still reporting success. For a domain, a missing entity
	 * gives code 0 instead of 1.
	 */
	@Option(name = "-r", aliases = { "-lax" }, required = false, description = "Return success even when the entity does not or no longer exists",valueToShowInHelp ="false")
	private boolean relaxed;
	
	@Option(name = "-v", aliases = { "-version" }, required = false, multiValued = false,description = "Version of BW. Only applies to an AppSpace")
	private String version;
	
	@Option(name = "-c", aliases = { "-force" }, required = false, description = "Force deletion even if there are child entities",valueToShowInHelp ="false")
	private boolean force;
	
	@Option(name = "-p", aliases = { "-path" }, required = false, multiValued = false, description = "Relative Path to the domain folder where an archive was uploaded to. Only applies to archive entity.")
	private String path;
	
	 /**
	  * Passed unchanged to the domain, appspace and appnode deletes, and reset to 0 after every
	  * run.
	  */
	 @Option(name = "-t", aliases = { "-timeout" }, required = false, multiValued = false, description = "Timeout in minutes.The appnode would be stopped irrespective of the current state of the jobs running.Default value is 0 minutes")
	 private long timeout;
	
	/**
	 * Lets the appspace and appnode branches run without a name and call their delete-all
	 * variants. In the domain branch it only lifts the missing-name check. The archive and agent
	 * branches ignore it.
	 */
	@Option(name = "-all", aliases = { "-all" }, required = false, multiValued = false, description = "Delete all instance of entity [appspace | appnode | archive]")
	private boolean deleteAll;
	
	@Argument(index = 0, name = "entity", required = true, multiValued = false, description = "Type of entity [domain | appspace | appnode | archive | agent]")
	private String entity;

	@Argument(index = 1, name = "name", required = false, multiValued = false, description = "Name of entity [domain | appspace | appnode | archive | agent]")
	private String name;
	
	public DeleteEntityCommand() {
        super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
    }
	
	/**
	 * Tab completion for the first argument offers exactly the five entity types the dispatcher
	 * below recognises.
	 */
	@CompleterValues(index = 0)
    public List<String> getCompleterValues() {
        return Arrays.asList("domain", "appnode", "appspace", "archive","agent");
    }
	
	@Override
	protected Object doExecute() throws Exception {
		try
		{
		return doExecuteInternal();		
		}
		finally
		{
			// Options live in fields, so the finally block clears them to keep one invocation's
			// values out of the next when the instance is reused. This also discards the version
			// default filled in during the run, so it is computed again each time.
			domain = null;
			appspace =null;
			path = null;
			force = false;
			relaxed = false;
			version = null;
			timeout = 0;
			deleteAll = false;
		}
	}
	
	private Object doExecuteInternal() throws Exception {
		Result result = null;
		// One property set, tagged with the CLI member name, is handed to every lifecycle and
		// provider class below.
		Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
		dataStoreProps.setProperty("bw.agent.memberName", DataStoreUtil.getCLIMemberName());
		// Only the agent branch consults the admin mode.
		String adminMode = (String)session.get("bw.admin.mode");
		
		if("domain".equalsIgnoreCase(entity)){
			String domainName = null;
			
			// An explicit name argument wins over the name remembered in the session.
			if (this.name != null) {				
				domainName = name;
			} else if (session.get("DOMAIN") != null) { 
				domainName  = (String)session.get("DOMAIN");
			}
		
			// With -all and no name, the check passes and domainName reaches getDomain as null.
			if (domainName == null && !deleteAll) { 
				result = new Result(1, "Domain name is not set. Domain name is the second argument after the entity type.");
				return result;
			}
			
			//get domain object 
			Domain domain ;
			
			DomainLifecycleCommand dlc = new DomainLifecycleCommand();
			
			try { 
				domain = dlc.getDomain(dataStoreProps, DataStoreUtil.getCLIMemberName(), domainName, true);
				
				// A null domain means the lookup found nothing; relaxed decides whether that
				// counts as success.
				if (domain != null) {
					dlc.deletedomain(dataStoreProps, DataStoreUtil.getCLIMemberName(), domain, force, (java.security.Principal) session.get("principal"), timeout);
					// After a domain is deleted, the session's domain, appspace and appnode keys
					// are all cleared, whatever values they held.
					if (session.get("DOMAIN") != null){
			    		  session.put("DOMAIN", null);
			    	}
			    	if (session.get("APPSPACE") != null){
			    		  session.put("APPSPACE", null);
			    	}
			    	if (session.get("APPNODE") != null){
			    		  session.put("APPNODE", null);
			    	}
					
					result = new Result(0, BWAdminMessageBundle.BW6_ADMIN_DOMAIN_DELETED_SUCCESSFULLY.format(domainName));
				} else {
					if (relaxed) {
						result  = new Result(0, "Domain not found. Nothing done.");
					} else { 
						result  = new Result(1, BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
					}
				}
			} catch (Exception ex) { 
				// Catches failures from both the lookup and the delete, so either one yields code
				// 1 with the exception message.
				result= new Result(1, BWAdminMessageBundle.BW6_ADMIN_DOMAIN_FAILED_TO_DELETE.format(domainName, ex.getMessage()));
			}
			
			return result;
			
		} else if ("appspace".equalsIgnoreCase(entity)){ 
			String appSpaceName = null;
			if (this.name != null) {				
				appSpaceName = name;
			} else if (session.get("APPSPACE") != null) {
				appSpaceName = (String)session.get("APPSPACE");
			}			
			if (appSpaceName == null && !deleteAll) { 
				result = new Result(1, "AppSpace name is not set. AppSpace name is the second argument after the entity type.");
				return result;
			}
			
			
			// An appspace is addressed within a domain, so a domain from -d or from the session is
			// required.
			String domainName = null;
			if (this.domain != null) { 
				domainName = this.domain;
			} else{
				domainName = (String)session.get("DOMAIN");
			}
			if (domainName == null ) { 
				result = new Result(1, "Domain name is not set. Provide the domain name with -d or -domain option");
				return result;
			}
			
			// Without -v, the installed product version is used for the appspace operation.
			if (version == null) {				
				version = SetupUtils.getProductVersion();				
			}
			AppSpaceLifecycleCommand appSpaceLifeCycle = AppSpaceLifecycleCommand.getInstance(dataStoreProps);		
			try { 
				// The delete-all path loads the Domain object and returns early, so the session
				// keys below are not cleared on this path.
				if (deleteAll) {
					DomainLifecycleCommand dlc = new DomainLifecycleCommand();
					Domain domain = dlc.getDomain(dataStoreProps, DataStoreUtil.getCLIMemberName(), domainName, true);
					appSpaceLifeCycle.deleteAllAppspace(DataStoreUtil.getCLIMemberName(), version, domain, force,(java.security.Principal) session.get("principal"), timeout);						
					result = new Result(0, BWAdminMessageBundle.BW6_ADMIN_ALL_APPSPACE_DELETED_SUCCESSFULLY.format(domainName));
					return result;
				} else if ( !relaxed || appSpaceLifeCycle.isAppSpaceExists(DataStoreUtil.getCLIMemberName(), appSpaceName, domainName) ) { 
					appSpaceLifeCycle.deleteappspace(DataStoreUtil.getCLIMemberName(), version, appSpaceName, domainName, force,(java.security.Principal) session.get("principal"), timeout);
					
				}
			} catch (AppspaceNotFoundException e) { 
				result = new Result(1,BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
				return result;
			} catch (Exception ex) { 
				
				if (deleteAll) {
					result = new Result(1,BWAdminMessageBundle.BW6_ADMIN_ALL_APPSPACE_FAILED_TO_DELETE.format(domainName, ex.getMessage()));
				} else { 
					result = new Result(1,BWAdminMessageBundle.BW6_ADMIN_APPSPACE_FAILED_TO_DELETE.format(appSpaceName, domainName, ex.getMessage()));
				}

				return result;
			}
			
			// After a single appspace is deleted, the session's appspace and appnode context is
			// dropped.
			if (session.get("APPSPACE") != null){
	    		  session.put("APPSPACE", null);
	    	}
	    	if (session.get("APPNODE") != null){
	    		  session.put("APPNODE", null);
	    	}
			
			result = new Result(0, BWAdminMessageBundle.BW6_ADMIN_APPSPACE_DELETED_SUCCESSFULLY.format(appSpaceName, domainName));		
			
			return result;
			
	
		} else if ("appnode".equalsIgnoreCase(entity)) {
			String appNodeName = null;
			
			if (this.name != null) {				
				appNodeName = name;
			}
			else if (session.get("APPNODE") != null) {  
				appNodeName  = (String)session.get("APPNODE");
			}
			if (appNodeName == null && !deleteAll) {
				result = new Result(1, "AppNode name is a mandatory argument or use -all argument to delete all the appnodes"); 
				return result;
			}
			
			// An appnode is addressed by appspace and domain, each taken from its option or else
			// from the session.
			String appSpaceName = null;
			if (this.appspace != null) { 
				appSpaceName = this.appspace;
			} else{
				appSpaceName = (String)session.get("APPSPACE");
			}
			
			if (appSpaceName == null) {
				result = new Result(1, "AppSpace name is not set. Provide AppSpace name with -a or -appspace option."); 
				return result;
			}
			
			String domainName = null;
			if (this.domain != null) { 
				domainName = this.domain;
			} else{
				domainName = (String)session.get("DOMAIN");
			}
			if (domainName == null ) { 
				result = new Result(1, "Domain name is not set. Provide the domain name with -d or -domain option");
				return result;
			}
			
			if (version == null) {				
				version = SetupUtils.getProductVersion();				
			}
			
			AppNodeLifecycleCommand appNodeLifeCycle = AppNodeLifecycleCommand.getInstance(dataStoreProps);
			

			try { 
				if (deleteAll) {
					
					// Unlike the appspace branch, delete-all here takes the property set directly
					// and passes timeout before the principal.
					appNodeLifeCycle.deleteAllAppnode(dataStoreProps, DataStoreUtil.getCLIMemberName(), appSpaceName, domainName, force, timeout,(java.security.Principal) session.get("principal"));					
					
				} else if ( !relaxed || appNodeLifeCycle.isAppNodeExists(dataStoreProps, DataStoreUtil.getCLIMemberName(), appNodeName, appSpaceName, domainName) ) {
					
					appNodeLifeCycle.deleteappnode(dataStoreProps, DataStoreUtil.getCLIMemberName(), appNodeName, appSpaceName, domainName, force, timeout,(java.security.Principal) session.get("principal"));
					
				}
				
			} catch (Exception ex) { 
				result = new Result(1,BWAdminMessageBundle.BW6_ADMIN_APPNODE_FAILED_TO_DELETE.format(appSpaceName, domainName, ex.getMessage()));
				return result;
			}
			
			// The appnode key is cleared after both single and delete-all success, before the
			// message is chosen.
			if (session.get("APPNODE") != null){
	    		  session.put("APPNODE", null);
	    	}
			if (deleteAll) {
				result = new Result(0, BWAdminMessageBundle.BW6_ADMIN_ALL_APPNODE_DELETED_SUCCESSFULLY.format(domainName, appSpaceName));
			}else { 
				result = new Result(0, BWAdminMessageBundle.BW6_ADMIN_APPNODE_DELETED_SUCCESSFULLY.format(appNodeName, domainName, appSpaceName));
			}
			return result;		
		} else if ("archive".equalsIgnoreCase(entity)) {
			// Archives have no delete-all form, and the name falls back to the session's ARCHIVE
			// key.
			String earFileName = null;
			if (this.name != null) {				
				earFileName = name;
			} else  {  
				earFileName  = (String)session.get("ARCHIVE");
			} 
			
			// Defaulting to an empty string lets the leading-slash strip and the path resolve
			// below work without null checks.
			if (this.path == null) { 
				path = "";
			}
			
			 if(path.startsWith("/"))
			 {
				 path = path.substring(1) ;
			 }
			 
			if (earFileName == null) {
				result = new Result(1, "Mandatory argument EAR file name is missing");
	            return result;
			}
			
			 if(earFileName.startsWith("/"))
			 {
				 earFileName = earFileName.substring(1);
			 } 
			
			// Any directory part of the archive name moves into the path. For example, name
			// "apps/v1/my.ear" with path "up" gives earFileName "my.ear" and path "up/apps/v1";
			// with no -p it gives path "apps/v1".
			Path p = Paths.get(earFileName);
	        earFileName = p.getFileName().toString();
			
			if (p.getParent() != null) {
				path = Paths.get(path).resolve(p.getParent()).toString().replace("\\", "/");
			} else { 
				if(path !=null)
				{
				// Backslashes, as produced by Windows paths, become forward slashes so the stored
				// path has the same form on every OS.
				path = path.replace("\\", "/");
				}
			}
			
			String domainName = null;
			if (this.domain != null) { 
				domainName = this.domain;
			} else{
				domainName = (String)session.get("DOMAIN");
			}
			if (domainName == null ) { 
				result = new Result(1, "Domain name is not set. Provide the domain name with -d or -domain option");
				return result;
			}
			
			 // The archive operations take a user name: the session principal's name, or "bwadmin"
			 // when no principal is stored.
			 Principal principal = (Principal) session.get("principal");
		    	
		     ApplicationLifecycleCommand dlc = ApplicationLifecycleCommand.getInstance(dataStoreProps);
		    	try { 
		    		if (principal != null) {
		    			if (!relaxed || dlc.existsEar(principal.getName(), domainName , path, earFileName)) { 
		    				dlc.deleteEar(principal.getName(), domainName , path, earFileName);
		    			}
		    		} else { 
		    			if (!relaxed || dlc.existsEar("bwadmin", domainName , path, earFileName)) { 
		    				dlc.deleteEar("bwadmin", domainName , path, earFileName);
		    			}		    			
		    		}
		    	} catch (DeleteEarPartialException e) { 
		    		result = new Result(1, BWAdminMessageBundle.BW6_ADMIN_APP_EAR_DELETE_PARTIAL.format(earFileName));
		    		return result;
		    	}
		    	catch (DeleteEarFailedException e) { 
		    		result = new Result(1, BWAdminMessageBundle.BW6_ADMIN_APP_EAR_DELETE_FAILED.format(earFileName));
		    		return result;
		    	} 
		    	catch (Exception ex) { 
		    		result = new Result(1, BWAdminMessageBundle.BW6_ADMIN_APP_EAR_DELETE_FAILED_DETAIL.format(earFileName, ex.getMessage()));
		    		return result;
		    	}	
		     result = new Result(0, BWAdminMessageBundle.BW6_ADMIN_APP_EAR_DELETED_SUCCESSFULLY.format(earFileName));
			return result;    
		} else if ("agent".equalsIgnoreCase(entity)) {			
			
			// Agent deletion is refused in local admin mode with the distinct code 100 rather than
			// 1.
			if ("local".equalsIgnoreCase(adminMode)){ 
				return new Result(100, BWAdminMessageBundle.BW6_ADMIN_OPERATION_NOT_ALLOWED_IN_LOCAL_MODE.format());
			}
			
			
			String agentName = null;
			
			if (this.name != null) {
				agentName = name;
            } else {
            	agentName = (String)session.get("AGENT");
            }
											
			// Works on a clone so the property added here stays out of dataStoreProps.
			Properties dsProps = (Properties) dataStoreProps.clone();
			dsProps.put("bw.agent.memberName", DataStoreUtil.getCLIMemberName());
			AgentProvider agentProvider = new AgentProvider(dsProps);
			try {				
				agentProvider.deleteAgent(agentName, force);
			} catch (Exception ex) {
				return new Result(1, BWAdminMessageBundle.BW6_ADMIN_AGENT_DELETE_FAILED.format(agentName, ex.getMessage()));
			}
			
			return new Result(0, BWAdminMessageBundle.BW6_ADMIN_AGENT_DELETE_SUCCESS.format(agentName));
			
		} else {
			// Any entity outside the five handled types is reported as unknown with code 1.
			return new Result(1,"Unknown entity type :"+entity);						
		}   
	}
}
