package com.tibco.bw.thor.management.domain.utils;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handlers for agent request maps. Each one reads its inputs by key and returns a new reply map
 * that always carries "status" and "message" on failure.
 */
public class BW6AgentUtil 
{
	private final static Logger logger = LoggerFactory.getLogger(BW6AgentUtil.class.getName());
	/**
	 * Lock used only by configureAppNode. appNodeConfig and startStopAppNode do not take it.
	 */
	final private static Object gate = new Object();
	
	
	/**
	 * Writes local AppNode config from the request. configData is optional properties bytes, and
	 * httpPort and osgiPort, when present, override the same keys in it. The status is "failed",
	 * "portUnavailable" or "success".
	 */
	public static HashMap<String,Object> configureAppNode(HashMap<String,Object> requestMessage)
	{
		// any throwable is passed on unchecked
		try {
		HashMap<String,Object> replyProperties = new HashMap<String,Object>();
		String appSpaceName = (String)requestMessage.get("appSpaceName");
		String domainName = (String)requestMessage.get("domainName");
		String agentName = (String)requestMessage.get("agentName");
		String appNodeName = (String)requestMessage.get("appNodeName");
		String httpPort = (String)requestMessage.get("httpPort");
		String osgiPort = (String)requestMessage.get("osgiPort");
		byte[] configData = (byte[])requestMessage.get("configData");
		if (logger.isDebugEnabled())
			logger.debug("Configuring  AppNode" + appNodeName + "AppSpace:" + appSpaceName + " Domain:" + domainName);
		// All configureAppNode calls in this JVM run one at a time, from lookup through the temp
		// file to the local configure step.
		synchronized(gate)
		{	
			BWAdminDataManager adm = null;
			try {
			 adm = BWAdminDataManagerFactory.getInstance();
			} catch (Exception e) 
			{
				replyProperties.put("status", "failed");
				replyProperties.put("message", "Error while getting DataManager "+e.getMessage());
				if (logger.isErrorEnabled())
					logger.error("Failed to get the DataManager ",e);
				return replyProperties;
			}
			String domainHome =null;
			try
			{
				DomainConfig agent = adm.getBWAgentOfADomain(domainName,agentName);
				// A null agent throws here and is caught, so domainHome stays null and the reply
				// below reports the domain as absent.
				domainHome = agent.getHome();
			}
			catch (Exception e){
				if (logger.isErrorEnabled())
				logger.error("Error in getting the domainHome for the domain [ "+domainName+"]",e);
			}
			if (domainHome==null)
			{
				replyProperties.put("status", "failed");
				replyProperties.put("message", "The domain ["+domainName+"] is not present on the local machine.");
				return replyProperties;
			}
			if (logger.isDebugEnabled())
				logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome);
			AppNodeQuery.AppNodeQueryBuilder anQb = AppNodeQuery.AppNodeQueryBuilder.newQuery()
					.withDomainName(domainName)
					.withName(appNodeName)
					.withAppSpaceName(appSpaceName);
			ApplicationNode appNode = null;
			try
			{
				// A lookup exception is logged only at debug level and then handled the same as a
				// node that is not found.
				appNode = adm.getAppNode(anQb.build());
			} catch(Exception e){
				if (logger.isDebugEnabled())
					logger.debug(e.getMessage(), e);
			}
			if(appNode == null)
			{
				logger.error(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
				replyProperties.put("status", "failed");
				replyProperties.put("message",BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
				return replyProperties;
			}
			Properties p = new Properties();
			if(configData != null)
			{
				try (ByteArrayInputStream fis = new  ByteArrayInputStream(configData))
				{
					p.load(fis);
				} catch (IOException e) 
				{
					if (logger.isDebugEnabled())
						logger.debug("Can not load properties from the config data sent",e);
					replyProperties.put("status", "failed");
					replyProperties
							.put("message",
									"Failed to load the properties from the config data sent" + e.getMessage());
					return replyProperties;
				}
				// Ports are put after load so they win over any same keys in configData.
				if (httpPort != null)
					p.put("org.osgi.service.http.port", httpPort);
				if (osgiPort != null)
					p.put("osgi.console", osgiPort);
			}
			else
			{
				// Without configData the file holds only the port keys given, and may be empty.
				if (httpPort != null)
					p.put("org.osgi.service.http.port", httpPort);
				if (osgiPort != null)
					p.put("osgi.console", osgiPort);
			}
			Path tempFile=null;
			try {
				// createTempFile adds a unique part between prefix and suffix, so concurrent JVMs
				// do not share a file.
				tempFile = Files.createTempFile(domainName+"_"+appSpaceName+"_"+appNodeName+"_config", ".ini");
				// Early returns below skip the explicit delete, so the file would otherwise stay
				// until JVM exit.
				tempFile.toFile().deleteOnExit();
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				// store writes a comment line and a timestamp line before the escaped key=value
				// pairs.
				p.store(bout, "Merged AppNode config properties");
				Files.write(tempFile, bout.toByteArray());
			} catch (IOException ex) {
				if (logger.isErrorEnabled())
				logger.error("Failed to create a temp file to write the config file contents",ex);
				replyProperties.put("status", "failed");
				replyProperties
						.put("message",
								"Failed to create a temp file and write the config file contents" + ex.getMessage());
				return replyProperties;
			}
			// The port check runs only when at least one port was sent, and only after the temp
			// file is written.
			if (httpPort != null || osgiPort != null) {
				try {
					BW6DomainManagementUtil.checkPortAvailabilityLocally(domainName, appSpaceName, appNodeName,
							httpPort, osgiPort);
				} catch (Exception ex) {
					// A distinct status lets the caller tell a busy port from other failures.
					replyProperties.put("status", "portUnavailable");
					replyProperties.put("message", ex.getMessage());
					if (logger.isDebugEnabled()) {
						logger.debug(ex.getMessage(), ex);
					}
					return replyProperties;
				}
			}
			try {

				BW6DomainManagementUtil.configureLocalAppNode(domainName,domainHome,
						appSpaceName, appNodeName,
						tempFile.toAbsolutePath().toString());

			} catch (Exception e) {
				logger.error("Failed in configuring the AppNode " + appNodeName + " on the local file system ", e);
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				return replyProperties;
			}
			if (tempFile != null)
			{
				 try {
					Files.deleteIfExists(tempFile);
				} catch (IOException e) {
					logger.error("Error deleting temp file "+tempFile,e);
				}
			}
			if (logger.isDebugEnabled())
				logger.debug("Successfully configured AppNode :" + appNodeName + " in the  domain [ " + domainName
						+ "] on the file system.");
			replyProperties.put("status", "success");
			replyProperties.put("message","Configured the AppNode ["+appNodeName+"] successfully");
		}
		return replyProperties;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}	
	/**
	 * Reads the node's config from the local domain home. Property sets are returned as bytes from
	 * toBytes.
	 */
	public static HashMap<String,Object> appNodeConfig(HashMap<String,Object> requestMessage)
	{
		HashMap<String,Object> replyProperties = new HashMap<String,Object>();
		String domainName = (String)requestMessage.get("domainName");
		String name = (String)requestMessage.get("appNodeName");
		String agentName = (String)requestMessage.get("agentName");
		String appSpaceName = (String)requestMessage.get("appSpaceName");
		if (logger.isDebugEnabled())
			logger.debug("AppNodeConfig " +" AppSpace:"+appSpaceName+" Domain:"+domainName+" AppNode:"+name);
		BWAdminDataManager adm = null;
		try {
		 adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e) 
		{
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager "+e.getMessage());
			logger.error("Failed to get the DataManager",e);
			return replyProperties;
		}
		String domainHome =null;
		try
		{
			DomainConfig agent = adm.getBWAgentOfADomain(domainName,agentName);
			domainHome = agent.getHome();
		}
		catch (Exception e){
			logger.error("Error in getting the domainHome for the domain [ "+domainName+"] ",e);
		}
		if (domainHome==null)
		{
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The machine "+" in the domain ["+domainName+"] is not present.");
			return replyProperties;
		}
		if (logger.isDebugEnabled())
			logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome);
		
		AppNodeQuery.AppNodeQueryBuilder anQb =AppNodeQuery.AppNodeQueryBuilder.newQuery();
		anQb.withDomainName(domainName)
			.withName(name).withAppSpaceName(appSpaceName);
		ApplicationNode appNode = null;
		try {
			appNode = adm.getAppNode(anQb.build());
		} catch (Exception e) 
		{
			logger.error("Error in getting the AppNode "+name+" in AppSpace "+appSpaceName+" in Domain "+domainName+" from the datastore",e);
		}
		if (appNode==null)
		{
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The AppNode "+name+"  in the domain is not present.");
			logger.error("AppNode "+name+" in AppSpace "+appSpaceName+" in Domain "+domainName+" is not found in the the datastore.");
			return replyProperties;
		}
		// Exceptions from the local read are not caught here and reach the caller.
		AppNodeConfig config = BW6DomainManagementUtil.getConfigurationOfAppNodeLocally(domainHome,domainName, appSpaceName, name);
		if(config == null)
		{
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The AppNode "+name+"  in the domain is not present.");
			return replyProperties;
		}
		replyProperties.put("domainName", config.getDomainName());
		// The reply key is spelled "appspaceName", unlike the request key "appSpaceName".
		replyProperties.put("appspaceName", config.getAppSpaceName());
		replyProperties.put("appNodeName", name);
		replyProperties.put("properties", BW6DomainManagementUtil.toBytes(config.getProperties()));
		replyProperties.put("traFileProperties", BW6DomainManagementUtil.toBytes(config.getTraFileProperties()));
		replyProperties.put("appspaceTraFileProperties", BW6DomainManagementUtil.toBytes(config.getAppSpaceTraFileProperties()));
		replyProperties.put("defaultTraFileProperties", BW6DomainManagementUtil.toBytes(config.getDefaultTraFileProperties()));
		replyProperties.put("status", "success");
		if (logger.isDebugEnabled())
			logger.debug("Configuration of AppNode "+name+" in AppSpace "+appSpaceName+"in Domain "+domainName+" is obtained successfully");
		
		return replyProperties;
	}
	
	 /**
	  * Starts the node when commandName is "startappnode" and stops it for any other value.
	  * commandName must be present, because equals is called on it outside any try. The node name
	  * comes from "serverName", and failure statuses here are "Failed" with a capital F.
	  */
	 public static HashMap<String, Object> startStopAppNode(HashMap<String,Object> requestMessage)
	   {
		   HashMap<String,Object> replyProperties = new HashMap<>();
		   String domainName = (String)requestMessage.get("domainName");
		   String name = (String)requestMessage.get("serverName");
		   String agentName = (String)requestMessage.get("agentName");
		   String appSpaceName = (String)requestMessage.get("appSpaceName");
		   String httpPort = (String)requestMessage.get("httpPort");
		   if (logger.isDebugEnabled())
		   {
			   if(requestMessage.get("commandName").equals("startappnode"))
					logger.debug("StartAppNode "+" Domain:"+domainName+" AppNode:"+name);	
			   else
					logger.debug("StopAppNode "+" Domain:"+domainName+" AppNode:"+name);	
		   }
			BWAdminDataManager adm = null;
			try {
			 adm = BWAdminDataManagerFactory.getInstance();
			} catch (Exception e) 
			{
				replyProperties.put("status", "Failed");
				replyProperties.put("message", "Error while getting DataManager "+e.getMessage());
				if (logger.isErrorEnabled())
					logger.error("Failed to get the DataManager ",e);
				return replyProperties;
			}
			String domainHome =null;
			try
			{
				DomainConfig agent = adm.getBWAgentOfADomain(domainName,agentName);
				domainHome = agent.getHome();
			}
			catch (Exception e){
					if (logger.isErrorEnabled())
				logger.error("Error in getting the domainHome for the domain [ "+domainName+"]",e);
			}
			if (domainHome==null)
			{
				replyProperties.put("status", "Failed");
				replyProperties.put("message", "The machine "+" in the domain ["+domainName+"] is not present.");
				return replyProperties;
			}
			if (logger.isDebugEnabled())
				logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome);
			AppNodeQuery.AppNodeQueryBuilder anQb =AppNodeQuery.AppNodeQueryBuilder.newQuery();
			anQb.withDomainName(domainName)
				.withName(name).withAppSpaceName(appSpaceName);
			ApplicationNode appNode = null;
			// Records the pending action as "In progress" before running it. The finally block
			// below replaces that with the outcome.
			try {
				appNode = adm.getAppNode(anQb.build());
				if(appNode!=null)
				{
					if(requestMessage.get("commandName").equals("startappnode"))
						appNode.setLastLifeCycleAction("start");
					else appNode.setLastLifeCycleAction("stop");
					appNode.setLastLifeCycleActionResult("In progress");
					adm.updateAppNode(anQb.build(), appNode);
				}
				} catch (Exception e) 
						{
							replyProperties.put("status", "Failed");
							replyProperties.put("message", "The AppNode could not be found in datastore.");
							if (logger.isErrorEnabled())
						logger.error("Error in updating the AppNode "+name+" in Domain "+domainName+" in the datastore",e);
					// Any lookup or update error ends the request before the start or stop is
					// attempted.
					return replyProperties;
			
				}
			// These values go only into the node's last-action result. The reply status is set
			// separately.
			final String SUCCESS="success";
			final String FAILED="Failed";
			String actionStatus=null;
			try
			{
				if(requestMessage.get("commandName").equals("startappnode"))
				{
					if (logger.isDebugEnabled())
						logger.debug("Starting the AppNode "+name+" in the AppSpace "+appSpaceName+" Domain "+domainName);
					AppNodeRuntimeState runtimeState = BW6DomainManagementUtil.startAppNode(domainHome,domainName, appSpaceName,name, httpPort);
					actionStatus=SUCCESS;
					
					// The start reply status is the runtime state string, not SUCCESS. Each detail
					// gets ", " appended, so ["a","b"] gives "a, b, ".
					replyProperties.put("status",runtimeState.getState());
					String details = "";
					
					if (runtimeState.getDetails() != null) {
						for (String s : runtimeState.getDetails()) {
							details += s +", ";
						}
					}
					replyProperties.put("message", details);
					
					if (logger.isDebugEnabled())
						logger.debug("Started the AppNode "+name+" in the AppSpace "+appSpaceName+" Domain "+domainName);
				}
				else
				{
					if (logger.isDebugEnabled())
						logger.debug("Stopping the AppNode "+name+" in the AppSpace "+appSpaceName+" Domain "+domainName);
					// The value must be a Long. A missing or Integer value throws here and is
					// reported as Failed.
					long timeOutToForceShutdown=(long)requestMessage.get("timeouttoforceshutdown");
					// Stop uses the HTTP port stored on the node record, not the request's
					// httpPort.
					AppNodeRuntimeState state = BW6DomainManagementUtil.stopAppNode(domainHome,domainName, appSpaceName,name,appNode.getHttpPort(),timeOutToForceShutdown);
					actionStatus=SUCCESS;
					replyProperties.put("status","Stopped");
					replyProperties.put("message","Stopped the app node successfully.");
					if (logger.isDebugEnabled())
					{
						logger.debug("Stopped the AppNode ["+name+"] successfully.");
					}
					// Uptime is zeroed before the stopped state is persisted.
					state.setUptime(0L);
					adm.setAppNodeRuntimeState(state);
					if (logger.isDebugEnabled()) {
						logger.debug("Stopped the AppNode " + name + " in the AppSpace " + appSpaceName + " Domain " + domainName);
					}
				}
						
			}catch(Exception startStopexcpetion )
			{
				replyProperties.put("message", startStopexcpetion.getMessage());
				replyProperties.put("status", "Failed");
				actionStatus=FAILED;
				
				// Only a failed stop records the node as Unreachable, with the exception text as
				// detail. A failed start leaves the runtime state unchanged.
				if(requestMessage.get("commandName").equals("stopappnode")) {

					AppNodeRuntimeState state = new AppNodeRuntimeState();

					state.setAppspace(appSpaceName);
					state.setAppNodeRuntimeConfigState(AppNodeRuntimeState.AppNodeRuntimeConfigStates.InSync);
					state.setDomain(domainName);
					state.setName(name);
					state.setAppNodeRuntimeState(AppNodeRuntimeState.AppNodeRuntimeStates.Unreachable);
					state.setDetails(new String[]{startStopexcpetion.toString()});

					try {
						adm.setAppNodeRuntimeState(state);
					} catch (Exception ex) {
						logger.error("Error updating AppNodeRuntimeState", ex);
					}
				}

				if (logger.isDebugEnabled()) {
					if(requestMessage.get("commandName").equals("startappnode")) {
						logger.debug("AppNode could not be started successfully", startStopexcpetion);
					} else {
						logger.debug("AppNode could not be stopped successfully", startStopexcpetion);
					}
				}
			}
			finally
			{
				// A failure to write the final result is logged only at debug level and does not
				// change the reply.
				if(appNode!=null)
				{
					appNode.setLastLifeCycleActionResult(actionStatus);
					try {
						adm.updateAppNode(anQb.build(), appNode);
						
					}catch(Exception updateexp)
					{
						if (logger.isDebugEnabled())
						{
							logger.debug("ActionStatus of  AppNode could not be updated",updateexp);
						}
					}
				}
			}
		
		  return replyProperties;
	   }
	
}
