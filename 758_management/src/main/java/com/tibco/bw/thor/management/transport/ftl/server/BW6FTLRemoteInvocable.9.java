package com.tibco.bw.thor.management.transport.ftl.server;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.model.node.LibraryRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.transport.BW6AdminServerResponse;
import com.tibco.ftl.SubscriberListener;
import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receives remote management requests as a map of string keys and answers with a reply map.
 * Failure replies always carry "status" set to "failed" plus a "message". Success replies vary by
 * operation.
 */
public class BW6FTLRemoteInvocable implements SubscriberListener
{

	private final Logger logger = LoggerFactory.getLogger(BW6FTLRemoteInvocable.class.getName()); 

	// Start or stop the application, or preview what a stop would do.
	private HashMap<String, Object> startStopApplication(HashMap<String, Object> requestMessage) 
	{
		HashMap<String, Object> replyProperties=new HashMap<String, Object>();
		
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String category = (String) requestMessage.get("appType");
		String appName=(String) requestMessage.get("appName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");
		String action = (String) requestMessage.get("action");
		int requestTimeout = 60000;
		try
    	{
			requestTimeout = (Integer) requestMessage.get("bw.agent.technology.requestTimeout");
    	}
		catch(NumberFormatException ne)
		{
			replyProperties.put("status","failed");
			replyProperties.put("message",BWAdminMessageBundle.BW6_ADMIN_AGENT_REMOTE_INVOCATION_TIMEOUT_ERROR + ne.getMessage());
		    return replyProperties;
		}
    	boolean preview = false;
    	// Without a "previewStop" entry, a stop is carried out for real rather than previewed.
    	if(requestMessage.get("previewStop")!=null)
    	{
    		preview = (Boolean)requestMessage.get("previewStop");
    	}
		
		if(logger.isDebugEnabled())
		{
			logger.debug(new StringBuilder("StartStopApp  AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" Application:").append(appName).append(" Category :").append(category).append(" Action:").append(action).toString());
		}
		
		BWAdminDataManager adm = null;
	    try 
	    {
	        adm=  BWAdminDataManagerFactory.getInstance();
	    } 
	    catch (Exception e1) 
	    {
	        if (logger.isErrorEnabled())
	        {
	            logger.error("Failed to get the DataManager ",e1);      
	        }
	        replyProperties.put("status","failed");
	        replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
	        return replyProperties;
	    }
	    
	    String domainHome = null;
	    try
	    {
	    	// If no agent is found, the call on the null result throws inside this try. That case
	    	// then ends up as a null domainHome, as does any lookup failure.
	    	DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
	    	domainHome = machine.getHome();
	    }
	    catch(Exception e)
	    {
	    	if (logger.isErrorEnabled())
      		{
      			logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
	    	}
	    }
	
	    // A null home covers both a failed lookup, which is logged above, and an agent with no
	    // home set. Either way the caller sees the same "not present" reply.
	    if(domainHome == null)
	    {
	    	replyProperties.put("status","failed");
	        replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
	        return replyProperties;
	    }
	    
	    if (logger.isDebugEnabled())
	    {
	    	logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
	    }
	  
		Collection<String> stopResults=null;
		try 
		{
			// Only the exact string "start" starts the application. Any other action, including a
			// missing one, goes to the stop path.
			if("start".equals(action))
			{	
				BW6AdminServerResponse serverResponse = BW6DeploymentUtil.startApplication(domainName,domainHome, appSpaceName, appNodeName, appName, appVersion, category, requestTimeout);
				replyProperties.put("serverResponse", serverResponse);
			}
			else
			{
				stopResults = BW6DeploymentUtil.stopApplication(domainName,domainHome, appSpaceName, appNodeName, appName,appVersion, category, preview);
				String aggregateStopPreviewResult = "";
				// In a preview, the stop results are joined with no separator, so ["a", "b"]
				// becomes "ab". The method returns here, so a preview never reaches the generic
				// success message below.
				if(preview)
				{
					for(String stopResult : stopResults)
					{
						aggregateStopPreviewResult = aggregateStopPreviewResult + stopResult;
					}
					replyProperties.put("message", aggregateStopPreviewResult);
					replyProperties.put("status", "success");
					return replyProperties;
				}
			}
		} 
		catch (Exception e) 
		{
			replyProperties.put("status","failed");
			replyProperties.put("message",e.getMessage());
			return replyProperties;
		}
		logger.debug(new StringBuilder("Application [ ").append(appName).append("] in AppSpace [").append(appSpaceName).append("] ").append(action).append("ed the application successfully").toString());
		// The message is built from the action word, so "start" gives "started the application
		// successfully".
		replyProperties.put("message",new StringBuilder(String.valueOf(action)).append("ed the application successfully").toString());
		replyProperties.put("status","success");
		return replyProperties;
	}
		
	/**
	 * Applies the stored configuration of one application, identified by domain, AppSpace, name,
	 * category and version. If an AppNode is named, it also marks that node's instance as
	 * deployed.
	 */
	private HashMap<String, Object> configureApplication(HashMap<String, Object> requestMessage) 
	{
		HashMap<String, Object> replyProperties=new HashMap<String, Object>();
		
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String category = (String) requestMessage.get("appType");
		String appName=(String) requestMessage.get("appName");
		String appVersion = (String) requestMessage.get("appVersion");
		
		
		if(this.logger.isDebugEnabled())
		{
			this.logger.debug(new StringBuilder("DeployApp  AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" Application:").append(appName).append(" Category :").append(category).toString());
		}
		
		BWAdminDataManager adm = null;
	    try 
	    {
	        adm=  BWAdminDataManagerFactory.getInstance();
	    } 
	    catch (Exception e1) 
	    {
	        if (this.logger.isErrorEnabled())
	        {
	            this.logger.error("Failed to get the DataManager ",e1);      
	        }
	        replyProperties.put("status","failed");
	        replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
	        return replyProperties;
	    }

	    //get the application from the data store 
	    Application application = null;
	    try
	    {
	    	application = adm.getApplication(ApplicationQuery.ApplicationQueryBuilder.newQuery().
	                withDomainName(domainName).withAppSpaceName(appSpaceName).withName(appName).withCategory(category).withVersion(appVersion).build());
	    	if(application == null)
	    	{
	    		 // Throwing here sends a missing application through the same failure reply as a
	    		 // datastore error.
	    		 throw new Exception("Application not found");
	    	}
	    }
	    catch(Exception ex)
	    {
	    	replyProperties.put("status","failed");
	    	replyProperties.put("message", new StringBuilder("The application could not be obtained from datastore, <CausedBy> ").append(ex.getMessage()).toString());
	    	return replyProperties;
	    }
	    
		try 
		{
			Map<String, String> resultstates =BW6DeploymentUtil.configureApplication(application, appNodeName);
			// Every entry returned by the deployment utility is copied into the reply. On success,
			// the "status" and "message" set below overwrite any entries with those keys.
			for(Map.Entry<String, String> e : resultstates.entrySet())
			{
				replyProperties.put(e.getKey(), e.getValue());
			}
		}
		catch (Exception e)
		{
			replyProperties.put("status","failed");
			replyProperties.put("message", new StringBuilder("Failed to configure Application ").append(appName).append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" ").append(e.getMessage()).toString());
			if (this.logger.isErrorEnabled())
			{
				logger.error(new StringBuilder("Failed to configure application ").append(appName).append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).toString(), e);
			}
			return replyProperties;
		}
		
		//update the deployment status of the app instance
	    if(appNodeName != null)
	    {
	    	try
	    	{
    			// The instance is matched by AppNode name and application id, not by application
    			// name.
    			AppInstanceQuery iquery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppNodeName(appNodeName).withAppId(application.getId()).build();
    			AppInstance appinstance = adm.getAppInstance(iquery);
    			if(appinstance != null)
    			{
    				appinstance.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.Deployed.toString());
    				adm.updateAppInstance(iquery, appinstance, application);
    			}
	    	}
	    	catch(Exception ex)
	        {
	        	logger.error(String.format("Failed to update deployment status of application %s for AppNode %s", application.getName(), appNodeName), ex);
	        }
	    }
		
		replyProperties.put("message", "Configured the application successfully");
		replyProperties.put("status", "success");
		if(this.logger.isDebugEnabled())
		{
			this.logger.debug(new StringBuilder("Configured the application ").append(appName).append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" successfully").toString());
		}
	    return replyProperties;
	}
	
	/**
	 * Reports application or library states for one AppNode. Each state is put into the reply as a
	 * JSON string under the key "name;version", for example "orders;1.0". "status" and "message"
	 * are set only on failure.
	 */
	private HashMap<String, Object> getApplicationStatus(HashMap<String, Object> requestMessage) 
	{
		HashMap<String, Object> replyProperties=new HashMap<String, Object>();
		
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String category = (String) requestMessage.get("category");
		String level = (String) requestMessage.get("level");
		
		if(logger.isDebugEnabled())
		{
			logger.debug(new StringBuilder("AppNodeStatus  AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" AppNode:").append(name).toString());
		}
		
		BWAdminDataManager adm = null;
	    try 
	    {
	        adm=  BWAdminDataManagerFactory.getInstance();
	    } 
	    catch (Exception e1) 
	    {
	        replyProperties.put("status","failed");
	        replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
	        if (logger.isErrorEnabled())
	        {
	            logger.error(new StringBuilder("Failed to get the DataManager ").append(e1.getMessage()).toString());      
	        }
	        return replyProperties;
	    }
	    
	    String domainHome = null;
	    try
	    {
	    	DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
	    	domainHome = machine.getHome();
	    }
	    catch(Exception e)
	    {
	    	if (logger.isErrorEnabled())
      		{
      			logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").append(e.getMessage()).toString());
	    	}
	    }
	    
	    if(domainHome == null)
	    {
	    	replyProperties.put("status","failed");
	        replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
	        return replyProperties;
	    }
	    
	    if (logger.isDebugEnabled())
	    {
	    	logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
	    }
		
		
		//get the AppNode from the datastore to know which all are running
		AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
		builder.withDomainName(domainName).withName(name).withAppSpaceName(appSpaceName);
		ApplicationNode appNode = null;
		try 
		{
			appNode = adm.getAppNode(builder.build());
		}
		catch(Exception e)
		{
			 if (logger.isErrorEnabled())
		        {
		            logger.error(new StringBuilder("Error in getting the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(" from the datastore, Exception:").append(e.getMessage()).toString());      
		        }
		}
		// A null node covers both a datastore error, which is logged above, and a node that does
		// not exist.
		if(appNode == null)
		{	
			replyProperties.put("status", "failed");
			replyProperties.put("message",new StringBuilder("The AppNode ").append(name).append("  in the domain is not present.").toString());
			if(logger.isErrorEnabled())
			{
				logger.error(new StringBuilder("AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(" is not found in the the datastore.").toString());
			}
			return replyProperties;
		}
		
		// The node's HTTP port is passed so its runtime state can be queried.
		AppNodeRuntimeState status = BW6DomainManagementUtil.getStatusOfAppNode(domainHome, domainName, appSpaceName, appNode.getName(), appNode.getHttpPort());
		
		if(logger.isDebugEnabled())
		{
			logger.debug(new StringBuilder("AppNode [").append(name).append("] in AppSpace [").append(appSpaceName).append("] in Domain [").append(domainName).append("] is ").append(status.getState()).toString());
		}
		// Only a Running or Stopping node is asked for live application states. In every other
		// state, the list comes from the datastore with fixed placeholder states.
		if(AppNodeRuntimeState.AppNodeRuntimeStates.Running.toString().equals(status.getState()) || AppNodeRuntimeState.AppNodeRuntimeStates.Stopping.toString().equals(status.getState()))
		{
			List<Map<String , Object>> applications = null;
			try
			{
				// Only the level "level2" is passed through. Any other level is sent as null.
				if("level2".equals(level))
				{
					applications = BW6DeploymentUtil.getAppStatus(domainName, domainHome, appSpaceName, name, level, null, category, null);
				}
				else
				{
					applications = BW6DeploymentUtil.getAppStatus(domainName, domainHome, appSpaceName, name, null, null, category, null);
				}
			}
			catch(Exception e)
			{
				if(logger.isDebugEnabled())
				{
					logger.debug(new StringBuilder("Cannot get the status of applications from the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(", Exception:").append(e.getMessage()).toString());
				}
			}
			
			// If the live query failed, the reply goes back empty, with no "status" or "message"
			// entry.
			if(applications == null)
			{
				return replyProperties;
			}
			if(logger.isDebugEnabled())
			{
				logger.debug(new StringBuilder("Obtained the status of applications successfully from AppNode ").append(name).toString());
			}
			
			String appStateString = null;
			for(Map<String, Object> application : applications)
			{
				try
				{
					appStateString = ConverterUtil.mapToJSONString(application);
				}
				catch(Exception e)
				{
					if(logger.isDebugEnabled())
					{
						logger.debug(new StringBuilder(" Cannot serialize the application [").append(application.get("name")).append("] into json").toString());
					}
				}
				if(appStateString != null)
				{
					// Two applications with the same name and version map to one key, so the later
					// one replaces the earlier.
					replyProperties.put(application.get("name")+";"+application.get("version"), appStateString);
				}
			}
		}
		else
		{
			if(logger.isDebugEnabled())
			{
				logger.debug(new StringBuilder("The AppNode ").append(name).append(" is not running, so obtaining the applications from datastore and populating the status").toString());
			}
			Collection<Application> applications=null;
			try
			{
				applications=adm.getApplications(ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(domainName).withAppSpaceName(appSpaceName).withCategory(category).build());
			}
			catch(Exception e)
			{
				replyProperties.put("status","failed");
				replyProperties.put("message","Failed to get the list fo applications of an appspace from datastore.");
				if(logger.isErrorEnabled())
				{
					logger.error(new StringBuilder("Failed to get the list fo applications of an appspace ").append(appSpaceName).append(" from datastore.").toString());
				}
				return replyProperties;
			}
			
			String appStateString = null;
			for(Application app : applications)
			{
				// The category "apps" is reported as a stopped application. Every other category
				// is reported as a deactivated library. Both are marked InSync, since a stopped
				// node gives no configuration state.
				if("apps".equals(category))
				{
					Map<String, Object> appState = new HashMap<String, Object>();
					appState.put("name", app.getName());
					appState.put("version", app.getVersion());
					appState.put("state", ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.toString());
					appState.put("details", new String[]{"AppNode is not running"});
					appState.put("configState", ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString());
					// Reset for each entry so that a failed serialization drops only this entry
					// instead of reusing the previous entry's JSON.
					appStateString = null;
					try
					{
						appStateString = ConverterUtil.mapToJSONString(appState);
					}
					catch(Exception e)
					{
						if(logger.isDebugEnabled())
						{
							logger.debug(new StringBuilder(" Can not serialize the application [").append(app.getName()).append("] into json").toString());
						}
					}
					if(appStateString!= null)
					{
						replyProperties.put(appState.get("name")+";"+appState.get("version"), appStateString);
					}
				}
				else
				{
					Map<String, Object> libState = new HashMap<String,Object>();
					libState.put("name", app.getName());
					libState.put("version", app.getVersion());
					libState.put("state", LibraryRuntimeState.LibraryRuntimeStates.Deactivated.toString());
					libState.put("details", new String[]{"AppNode is not running"});
					libState.put("configState", ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString());
					appStateString = null;
					try
					{
						appStateString = ConverterUtil.mapToJSONString(libState);
					}
					catch(Exception e)
					{
						if(logger.isDebugEnabled())
						{
							logger.debug(new StringBuilder("Can not serialize the library state [").append(app.getName()).append("] into json").toString());
						}
					}
					if(appStateString!= null)
					{
						replyProperties.put(libState.get("name")+";"+libState.get("version"), appStateString);
					}
				}
			}
		}
			if(logger.isDebugEnabled())
			{
				logger.debug(new StringBuilder("Returning the status of applications on AppNode ").append(name).toString());
			}
		return replyProperties;
	}
	
	/**
	 * Copies a stored EAR file from the datastore into the domain home on the agent's machine.
	 */
	private HashMap<String, Object> uploadEAR(HashMap<String, Object> requestMessage)
	{
		HashMap<String, Object> replyProperties=new HashMap<String, Object>();
		
		String domainName = (String) requestMessage.get("domainName");
		String appName=(String) requestMessage.get("appName");
		// The version is read here but not used. The messages below report the "earVersion" value
		// instead.
		requestMessage.get("appVersion");
		String earFileName = (String) requestMessage.get("earFileName");
		String earFilePath = (String) requestMessage.get("earFilePath");
		String earFileVersion = (String) requestMessage.get("earVersion");
		String agentName = (String) requestMessage.get("agentName");
	
		BWAdminDataManager adm = null;
	    try 
	    {
	        adm=  BWAdminDataManagerFactory.getInstance();
	    } 
	    catch (Exception e1) 
	    {
	        if (logger.isErrorEnabled())
	        {
	            logger.error("Failed to get the DataManager ",e1);      
	        }
	        replyProperties.put("status","failed");
	        replyProperties.put("message",new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
	        return replyProperties;
	    }
	    
	    String domainHome = null;
	    try
	    {
	    	DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
	    	domainHome = agent.getHome();
	    }
	    catch(Exception e)
	    {
	    	if(logger.isErrorEnabled())
      		{
      			logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
	    	}
	    }
	    
	    if(domainHome == null)
	    {
	    	replyProperties.put("status", "failed");
	        replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
	        return replyProperties;
	    }
	    
	    if(logger.isDebugEnabled())
	    {
	    	logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
	    }
		
		// A missing path is sent to the query as an empty string rather than null.
		if(earFilePath == null)
		{
			earFilePath = "";
		}
		// Content is requested with the summary because the copy below writes the file from it.
		EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withEarFileName(earFileName).withEarFilePath(earFilePath).withContent(true).build();
		EarFile earFile = null;
		try
		{
			earFile = adm.getEarFileSummary(query);
		}
		catch(Exception e)
		{
			replyProperties.put("status", "failed");
			replyProperties.put("message",new StringBuilder("Exception while getting the ear file for [").append(appName).append("][").append(earFileVersion).append("] from datastore :").append(e.getMessage()).toString());
			return replyProperties;
		}
		if(earFile == null)
		{
			if(logger.isDebugEnabled())
			{
				logger.debug(new StringBuilder("The ear file for [").append(appName).append("][").append(earFileVersion).append("] is not present in the domain [").append(domainName).append("]").toString());
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("Ear file could not be downloaded to the local machine : [").append(appName).append("][").append(earFileVersion).append("] from datastore.").toString());
			return replyProperties;
		}
		
		// A null result means the copy failed, and it is reported as a failure, not an exception.
		File localEarFile = BW6DomainManagementUtil.copyEarFileToDomain(domainHome, domainName, earFile);
		if(localEarFile == null)
		{
			replyProperties.put("status", "failed");
			replyProperties.put("message",new StringBuilder("Could not copy the ear file for [").append(appName).append("][").append(earFileVersion).append("] into the domain :").append(domainName).toString());
			return replyProperties;
		}
		
		replyProperties.put("status", "success");
		replyProperties.put("message", new StringBuilder("Copied the ear file for [").append(appName).append("][").append(earFileVersion).append("] into the domain :").append(domainName).append("on the agent [").append(agentName).append("]").toString());
		return replyProperties;
	}
}
