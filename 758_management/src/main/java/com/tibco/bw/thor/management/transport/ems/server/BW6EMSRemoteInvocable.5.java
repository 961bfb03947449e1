package com.tibco.bw.thor.management.transport.ems.server;

import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import java.util.HashMap;
import javax.jms.MessageListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles messages for querying an application node's configuration and for
 * starting or stopping an application node, including the reply properties sent back.
 */
public class BW6EMSRemoteInvocable implements MessageListener{

	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

	

	/**
	 * Builds the reply for a configuration request. status is "failed" with a message on any
	 * missing piece, otherwise "success" with the configuration serialised to bytes.
	 */
	public HashMap<String, Object> appNodeConfig(HashMap<String, Object> requestMessage) {

		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("appNodeName");
		String agentName = (String)requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		if(logger.isDebugEnabled())
			logger.debug("AppNodeConfig "+" AppSpace:"+appSpaceName+" Domain:"+domainName+" AppNode:"+name);
		BWAdminDataManager adm = null;
		String domainHome =null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager "+e.getMessage());
			logger.error("Failed to get the DataManager",e);
			return replyProperties;
		}
		try {
		    // Any lookup error is logged and swallowed. A null domainHome is then reported as the
		    // machine being absent.
		    DomainConfig agent = adm.getBWAgentOfADomain(domainName,agentName);		
			domainHome = agent.getHome();
		} catch (Exception e) {
			logger.error("Error in getting the domainHome for the domain [ " + domainName + "] ",e);
		}
		if(null == domainHome){
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The machine  in the domain [" + domainName + "] is not present.") ;
			return replyProperties;
		}		
		if(logger.isDebugEnabled())
			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
		AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
		builder.withDomainName(domainName).withName(name).withAppSpaceName(appSpaceName);
		ApplicationNode appNode= null;
		try{
			// The node must exist in the datastore before its configuration is read from files
			// under domainHome.
			appNode = adm.getAppNode(builder.build());
		}catch(Exception e){
			logger.error("Error in getting the AppNode "+ name + " in AppSpace "+ appSpaceName + " in Domain " + domainName + " from the datastore",e);
		}
		if (null == appNode){
			replyProperties.put("status","failed");
			replyProperties.put("message","The AppNode " + name + "  in the domain is not present.");
			logger.error("AppNode " +name+" in AppSpace "+ appSpaceName + " in Domain " + domainName + " is not found in the the datastore.");
			return replyProperties;
		}
		AppNodeConfig config = BW6DomainManagementUtil.getConfigurationOfAppNodeLocally(domainHome,domainName,appSpaceName,name);
		if(null == config){
			replyProperties.put("status","failed");
			replyProperties.put("message","The AppNode "+name+"  in the domain is not present.");
			return replyProperties;
		}
		replyProperties.put("domainName", config.getDomainName());
		replyProperties.put("appspaceName", config.getAppSpaceName());
		// This echoes the requested name, while domain and appspace come from the loaded
		// configuration.
		replyProperties.put("appNodeName",  name);
		replyProperties.put("properties", BW6DomainManagementUtil.toBytes(config.getProperties()));
		replyProperties.put("traFileProperties", BW6DomainManagementUtil.toBytes(config.getTraFileProperties()));
		replyProperties.put("appspaceTraFileProperties", BW6DomainManagementUtil.toBytes(config.getAppSpaceTraFileProperties()));
		replyProperties.put("defaultTraFileProperties", BW6DomainManagementUtil.toBytes(config.getDefaultTraFileProperties()));									
		replyProperties.put("status", "success");
		if(logger.isDebugEnabled())
			logger.debug("Configuration of AppNode " + name + " in AppSpace " + appSpaceName + "in Domain " + domainName + " is obtained successfully");
		return replyProperties;

	}

	
	
	/**
	 * Starts or stops a node and records the outcome both in the reply and in the datastore.
	 */
	public HashMap<String, Object> startStopAppNode(HashMap<String, Object> requestMessage) {

		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String httpPort= (String) requestMessage.get("httpPort");
		long apnStartTimeout = 0;
		// The commandName key must be present, since every branch calls equals on it. Any value
		// other than "startappnode" is handled as a stop, except in the catch block below, which
		// checks for "stopappnode" by name.
		if(requestMessage.get("commandName").equals("startappnode")){
			if(requestMessage.containsKey("appNodeStartTimeout")){
				try{
					// appNodeStartTimeout must be a Long. If the key is absent, the timeout passed
					// to startAppNode stays 0.
					apnStartTimeout =(Long) requestMessage.get("appNodeStartTimeout");
				}catch(NumberFormatException ne){
					logger.error("Invalid value for Appnode Start Timeout ",ne);
				}
				
				if(logger.isDebugEnabled())
					logger.debug("start AppNode Timeout for  "+name +" : " + apnStartTimeout);
			}
		}
		if(logger.isDebugEnabled()){
			if(requestMessage.get("commandName").equals("startappnode"))
				logger.debug("StartAppNode "+" Domain:"+domainName+" AppNode:"+name);
			else
				logger.debug("StopAppNode "+" Domain:"+domainName+" AppNode:"+name);
			
		}
		
		BWAdminDataManager adm = null;
		String domainHome=null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e) {
			// This method replies with status "Failed", capitalised, while appNodeConfig uses
			// "failed".
			replyProperties.put("status", "Failed");
			replyProperties.put("message", "Error while getting DataManager "+e.getMessage());
			if(logger.isErrorEnabled())
				logger.error("Failed to get the DataManager ",e);
			return replyProperties;
		}
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName,agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if(logger.isErrorEnabled())
				logger.error("Error in getting the domainHome for the domain [ " + domainName +"]",e);
		}
		if(null == domainHome){
			replyProperties.put("status", "Failed");
			replyProperties.put("message", "The machine  in the domain [" + domainName + "] is not present.");
			return replyProperties;
		}		
		if(logger.isDebugEnabled())
			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
		AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
		builder.withDomainName(domainName).withName(name).withAppSpaceName(appSpaceName);
		ApplicationNode appNode=null;
		try{
			appNode = adm.getAppNode(builder.build());
			// A node missing from the datastore is not rejected here. The action still runs, and
			// the finally block skips the result update.
			if(appNode != null){
				if(requestMessage.get("commandName").equals("startappnode"))
					appNode.setLastLifeCycleAction("start");
				else
					appNode.setLastLifeCycleAction("stop");      
				appNode.setLastLifeCycleActionResult("In progress");
				// The node is marked "In progress" before the action runs. The finally block
				// overwrites this with "success" or "Failed" once the action ends, even if it
				// throws.
				adm.updateAppNode(builder.build(),appNode);
			}
		}catch(Exception e){
			replyProperties.put("status", "Failed");
			replyProperties.put("message", "The AppNode could not be found in datastore.");
			if(logger.isErrorEnabled())
				logger.error("Error in updating the AppNode "+name+" in Domain "+domainName+" in the datastore",e);
			return replyProperties;
		}
		String appNodeActionStatus=null;
		try{
			if(requestMessage.get("commandName").equals("startappnode")){
				if(logger.isDebugEnabled())
					logger.debug("Starting the AppNode " +name+" in the AppSpace "+appSpaceName+" Domain "+domainName);
				AppNodeRuntimeState runtimeState=BW6DomainManagementUtil.startAppNode(domainHome,domainName,appSpaceName,name,httpPort,apnStartTimeout);
				String details = "";
				if(runtimeState.getState().equals(AppNodeRuntimeState.AppNodeRuntimeStates.StartFailed.toString())){
					appNodeActionStatus="Failed";
					replyProperties.put("status", "Failed");
					details = details+ "Failed to start Appnode "+name +" on port "+httpPort;
					if(logger.isDebugEnabled())
						logger.debug("Failed to start the AppNode "+name+" in the AppSpace "+appSpaceName+" Domain "+domainName);
				}else{
					appNodeActionStatus="success";
					// On success the status is the runtime state string itself, not "success".
					// Callers must treat anything other than "Failed" as started.
					replyProperties.put("status",  runtimeState.getState());
					if(logger.isDebugEnabled())
						logger.debug("Started the AppNode "+name+" in the AppSpace "+appSpaceName+" Domain "+domainName);
				}
				// Each detail is appended with a trailing separator. For example, details
				// ["a","b"] after a success give "a, b, ".
				if(runtimeState.getDetails() != null){
					for(String s: runtimeState.getDetails()){
						details = details + s+", ";
					}
				}
				adm.setAppNodeRuntimeState(runtimeState);        
				replyProperties.put("message", details);
			}else{
				if(logger.isDebugEnabled())
					logger.debug("Stopping the AppNode " +name+" in the AppSpace "+appSpaceName+" Domain "+domainName);
				// timeouttoforceshutdown must be a Long. If it is missing, unboxing throws, and
				// the catch block answers with status "Failed".
				long timeOutToForceShutdown = (Long)requestMessage.get("timeouttoforceshutdown");
				// The stop uses the HTTP port stored for the node, not the httpPort from the
				// request.
				AppNodeRuntimeState state = BW6DomainManagementUtil.stopAppNode(domainHome,domainName,appSpaceName,name,appNode.getHttpPort(),timeOutToForceShutdown);
				appNodeActionStatus="success";
				replyProperties.put("status","Stopped");
				replyProperties.put("message","Stopped the app node successfully.");
				if(logger.isDebugEnabled())
					logger.debug("Stopped the AppNode ["+name+"] successfully.");
				// Uptime is reset to 0 so the stored state of a stopped node shows no uptime.
				state.setUptime(0);
				adm.setAppNodeRuntimeState(state);     
				if(logger.isDebugEnabled())
					logger.debug("Stopped the AppNode "+name+" in the AppSpace "+appSpaceName+" Domain "+domainName);
			}   
		}catch(Exception e){                
			replyProperties.put("message",e.getMessage());
			replyProperties.put("status", "Failed");
			appNodeActionStatus="Failed";
			// Only a stop failure stores a runtime state, marked Stopping, with the exception text
			// as its details. A start failure, or a command that is neither name, leaves the
			// stored runtime state untouched.
			if(requestMessage.get("commandName").equals("stopappnode")){
				AppNodeRuntimeState state = new AppNodeRuntimeState();
				state.setAppspace(appSpaceName);
				state.setAppNodeRuntimeConfigState(AppNodeRuntimeState.AppNodeRuntimeConfigStates.InSync);
				state.setDomain(domainName);
				state.setName(name);
				state.setAppNodeRuntimeState(AppNodeRuntimeState.AppNodeRuntimeStates.Stopping);
				state.setDetails(new String[]{e.toString()});
				try{
					// This is wrapped separately so a datastore failure here is only logged and
					// does not replace the reply built above.
					adm.setAppNodeRuntimeState(state);
				}catch(Exception e1){
					logger.error("Error updating AppNodeRuntimeState",e1);
				}
			}
			if(logger.isDebugEnabled()){
				if(requestMessage.get("commandName").equals("startappnode"))
					logger.debug("AppNode could not be started successfully",e);
				else
					logger.debug("AppNode could not be stopped successfully",e);
			}
			
		}finally{
			if(appNode!= null){
				appNode.setLastLifeCycleActionResult(appNodeActionStatus);
				try{
					// A failure to record the result is logged only at debug level and never
					// changes the reply.
					adm.updateAppNode(builder.build(),appNode);          
				}catch(Exception e){
					if(logger.isDebugEnabled())
						logger.debug("ActionStatus of  AppNode could not be updated",e);
				}
			}
		}      
		return replyProperties;
	}
}
