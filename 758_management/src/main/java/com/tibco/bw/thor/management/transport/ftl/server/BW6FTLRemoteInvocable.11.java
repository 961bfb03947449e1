package com.tibco.bw.thor.management.transport.ftl.server;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.ftl.SubscriberListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles remote admin requests: each handler reads string keys from the request map and returns a
 * reply map that always has "status" ("success", "incomplete" or "failed") and usually "message".
 * A value of the wrong type under a read key throws ClassCastException out of the handler, because
 * those casts sit outside every try block.
 */
public class BW6FTLRemoteInvocable implements SubscriberListener
{
	private final Logger logger = LoggerFactory.getLogger(BW6FTLRemoteInvocable.class.getName());
	
	
/**
 * Pauses or resumes one application. An action other than exactly "pause" or "resume"
 * (case-sensitive, null included) gives a "failed" reply.
 */
private HashMap<String,Object> pauseResumeApp(HashMap<String,Object> requestMessage){
		
		HashMap<String,Object> replyProperties = new HashMap<String,Object>();
		
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName =(String) requestMessage.get("appName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");
		
		String  action =(String) requestMessage.get("action");
	
		
		// The guard keeps the StringBuilder from being built when debug logging is off.
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("PauseResumeApp  AppSpace:")
							.append(appSpaceName)
							.append(" Domain:")
							.append(domainName)
							.append(" Application:")							
							.append(appName)
				            .append(" Action:")
				            .append(action).toString());
		}
		
		String domainHome = null;
		BWAdminDataManager adm = null;
		
		try {
			// Without a data manager nothing else can run, so this returns at once with "failed"
			// and the exception message.
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception exp) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", exp);
			}			
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("Error while getting DataManager ")
					.append(exp.getMessage()).toString());
			return replyProperties;
		}
		try {
			// agentName selects which agent of the domain supplies the home directory. If the
			// lookup throws, or returns null so that getHome() throws, the error is only logged
			// and domainHome stays null.
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error(
						new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName)
								.append("]").toString(),
						e);
			}
		}

		
		// This one check covers every lookup outcome: an exception above, or getHome() returning
		// null, both end here as "failed" with the "not present" message.
		if (domainHome == null) {
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						new StringBuilder("The machine  in the domain [").append(domainName)
						.append("] is not present.").toString());
	
				return replyProperties;
			}

			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName)
			            .append("] :").append(domainHome).toString());
			}
				Collection<String> results = null;
		try{
				// An unknown action is thrown here rather than handled separately, so it reaches
				// the same catch and reply as a failure from the deployment call, for example
				// "unsupported command null" when no action was sent.
				if("pause".equals(action))
					results = BW6DeploymentUtil.pauseApplication(domainName, domainHome, appSpaceName, appNodeName,appName,appVersion);
				else if("resume".equals(action))
					results = BW6DeploymentUtil.resumeApplication(domainName, domainHome, appSpaceName, appNodeName,appName,appVersion);
				else
					throw new Exception(new StringBuilder("unsupported command ").append(action).toString());
			
			}catch(Exception e){
				// getMessage() can be null, so the reply's "message" may be null.
				logger.error(e.getMessage(),e);
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());

				return replyProperties;
			
			}
			StringBuilder msg = new StringBuilder("");
			// Every entry that is not "success" (ignoring case) is kept, each followed by a comma.
			// For example, ["success", "timeout", "SUCCESS", "node down"] gives "timeout,node
			// down,".
			for(String s : results){
				if(!"success".equalsIgnoreCase(s))	
					msg.append(s).append(',');
			}
		
					
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("Application [ ")
					.append(appName)
					.append("] in AppSpace [")
					.append(appSpaceName)
					.append("] ")
					.append(action)
			        .append("ed the application successfully")
			        .toString());
		}
		
		// An empty msg means every entry was "success" or the collection was empty; both count as
		// full success. Otherwise the reply is "incomplete" and lists the other entries. The
		// message is the action plus "ed", so "pause" gives "paused the application successfully".
		if("".equals(msg.toString())){
			replyProperties.put("message", new StringBuilder().append(action).append("ed the application successfully").toString());		
			replyProperties.put("status", "success");
		}else{
			replyProperties.put("message", new StringBuilder().append(action).append(" of the application was not entirely successful. ").append(msg).toString());		
			replyProperties.put("status", "incomplete");
		}
		
		return replyProperties;
	
	}

/**
 * Suspends or resumes the given process instances, depending on the action
 * in the request.
 */
private HashMap<String,Object> SuspendResumeProcessInstance(HashMap<String,Object> requestMessage){
	
	// The request must carry "processInstanceID" (singular) as a List of String; the list is
	// passed on to the deployment utility without being checked here.
	HashMap<String,Object> replyProperties = new HashMap<String,Object>();
	
	String domainName = (String) requestMessage.get("domainName");
	String appSpaceName = (String) requestMessage.get("appSpaceName");
	String appName =(String) requestMessage.get("appName");
	String appNodeName = (String) requestMessage.get("appNodeName");
	String appVersion = (String) requestMessage.get("appVersion");
	String agentName = (String) requestMessage.get("agentName");
	String processName = (String) requestMessage.get("processName");
	// This is an unchecked cast. A non-List value throws ClassCastException here, while a List
	// holding non-String elements gets past this line.
	List<String> processInstanceIDs = (List<String>) requestMessage.get("processInstanceID");
	String  action =(String) requestMessage.get("action");
    
	
	if (logger.isDebugEnabled()){
		logger.debug(new StringBuilder("SuspendResumeProcessInstance  AppSpace:")
						.append(appSpaceName)
						.append(" Domain:")
						.append(domainName)
						.append(" Application:")							
						.append(appName)
						.append("Process Name:")
						.append(processName)
						.append(" Action:")
			            .append(action).toString());
	}
	
	String domainHome = null;
	BWAdminDataManager adm = null;
	
	try {
		adm = BWAdminDataManagerFactory.getInstance();
	} catch (Exception exp) {
		if (logger.isErrorEnabled()) {
			logger.error("Failed to get the DataManager ", exp);
		}			
		replyProperties.put("status", "failed");
		replyProperties.put("message", new StringBuilder("Error while getting DataManager ")
				.append(exp.getMessage()).toString());
		return replyProperties;
	}
	try {
		DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
		domainHome = agent.getHome();
	} catch (Exception e) {
		if (logger.isErrorEnabled()) {
			logger.error(
					new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName)
							.append("]").toString(),
					e);
		}
	}

	
	if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message",
					new StringBuilder("The machine  in the domain [").append(domainName)
					.append("] is not present.").toString());

			return replyProperties;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName)
		            .append("] :").append(domainHome).toString());
		}
	Map<String,Object> resultList = new HashMap<String,Object>();
	
		try{
			// Only "suspend" and "resume" are accepted, and the match is case-sensitive.
			if("suspend".equals(action))
				resultList = BW6DeploymentUtil.suspendProcessInstance(domainName, domainHome, appSpaceName, appNodeName,appName,appVersion,processInstanceIDs);
			else if("resume".equals(action))
				resultList = BW6DeploymentUtil.resumeProcessInstance(domainName, domainHome, appSpaceName, appNodeName,appName,appVersion,processInstanceIDs);
			else
				throw new Exception(new StringBuilder("unsupported command ").append(action).toString());
		
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());

			return replyProperties;
		
		}
				
		String resultstatString = null;
		// The reply is "success" whenever the result map has any entry, whatever those entries
		// say; only an empty map gives "incomplete".
		if (!resultList.isEmpty()) {
			try {
				// A serialization failure is logged at debug level only. The reply is still
				// "success" but has no "Result" key.
				resultstatString = ConverterUtil.mapToJSONString(resultList);
			} catch (Exception e) {
				if (logger.isDebugEnabled()) {
					logger.debug(" Cannot serialize the application resultstatString into json");
				}
			}
			if (resultstatString != null) {
				// The key is "Result" with a capital R, unlike the lower-case "status" and
				// "message".
				replyProperties.put("Result", resultstatString);
			}
			replyProperties.put("message",
					new StringBuilder().append(action).append("ed the process instances successfully").toString());
			replyProperties.put("status", "success");
		} else {
			replyProperties.put("message", new StringBuilder().append(action)
					.append(" of the process instances was not entirely successful. ").toString());
			replyProperties.put("status", "incomplete");
		}
		
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("Application [ ")
					.append(appName)
					.append("] in AppSpace [")
					.append(appSpaceName)
					.append("] ")
					.append(action)
			        .append("ed the process Instances successfully")
			        .toString());
		}
	
	return replyProperties;

	}





	/**
	 * Starts or stops all the process starters of the application, depending
	 * on the action in the request.
	 */
	private HashMap<String,Object> startStopProcessStarters(HashMap<String,Object> requestMessage){
		
		HashMap<String,Object> replyProperties = new HashMap<String,Object>();
		
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName =(String) requestMessage.get("appName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");
		
		String  action =(String) requestMessage.get("action");
	
		
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("StartStop process starters of :")
							.append(appSpaceName)
							.append(" Domain:")
							.append(domainName)
							.append(" Application:")							
							.append(appName)
				            .append(" Action:")
				            .append(action).toString());
		}
		
		String domainHome = null;
		BWAdminDataManager adm = null;
		
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception exp) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", exp);
			}			
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("Error while getting DataManager ")
					.append(exp.getMessage()).toString());
			return replyProperties;
		}
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error(
						new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName)
								.append("]").toString(),
						e);
			}
		}

		
		if (domainHome == null) {
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						new StringBuilder("The machine  in the domain [").append(domainName)
						.append("] is not present.").toString());
	
				return replyProperties;
			}

			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName)
			            .append("] :").append(domainHome).toString());
			}
				Collection<String> results = null;
		try{
				// The action strings must be exactly "startprocessstarters" or
				// "stopprocessstarters" in lower case.
				if("startprocessstarters".equals(action))
					results = BW6DeploymentUtil.startProcessStarters(domainName, domainHome, appSpaceName, appNodeName,appName,appVersion);
				else if("stopprocessstarters".equals(action))
					results = BW6DeploymentUtil.stopProcessStarters(domainName, domainHome, appSpaceName, appNodeName,appName,appVersion);
				else
					throw new Exception(new StringBuilder("unsupported command ").append(action).toString());
			
			}catch(Exception e){
				logger.error(e.getMessage(),e);
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());

				return replyProperties;
			
			}
			StringBuilder msg = new StringBuilder("");
			for(String s : results){
				if(!"success".equalsIgnoreCase(s))	
					msg.append(s).append(',');
			}
		
					
		
		// Unknown actions already returned above, so exactly one of the two inner branches sets
		// "message" here.
		if("".equals(msg.toString())){
			if("startprocessstarters".equals(action)){
				replyProperties.put("message","Process starters started successfully");
				if (logger.isDebugEnabled()){
					logger.debug(new StringBuilder("Process starters of application [ ")
							.append(appName)
							.append("] in AppSpace [")
							.append(appSpaceName)
							.append("] ")
					        .append("started successfully")
					        .toString());
				}
			}
			if("stopprocessstarters".equals(action)){
				replyProperties.put("message","Process starters stopped successfully");
				if (logger.isDebugEnabled()){
					logger.debug(new StringBuilder("Process starters of application [ ")
							.append(appName)
							.append("] in AppSpace [")
							.append(appSpaceName)
							.append("] ")
					        .append("stopped successfully")
					        .toString());
				}
			}
			// The status is set once after the branches, so it does not depend on which action
			// ran.
			replyProperties.put("status", "success");
		}else{
			if("startprocessstarters".equals(action)){
				// msg is appended with no separator. For example, with msg "timeout," the message
				// becomes "Process starters could not be started successfullytimeout,".
				replyProperties.put("message", new StringBuilder("Process starters could not be started successfully").append(msg).toString());
					if (logger.isDebugEnabled()){
					logger.debug(new StringBuilder("Failed to start process starters of application [ ").append(appName)
							.append("] in AppSpace [")
							.append(appSpaceName)
							.append("] ").toString());
				}
			}
			if("stopprocessstarters".equals(action)){
				replyProperties.put("message", new StringBuilder("Process starters could not be stopped successfully").append(msg).toString());		
					if (logger.isDebugEnabled()){
						logger.debug(new StringBuilder("Failed to stop process starters of application [ ").append(appName)
								.append("] in AppSpace [")
								.append(appSpaceName)
								.append("] ").toString());
				}
			}
			replyProperties.put("status", "incomplete");
		}
		
		
		return replyProperties;
	
	}





	/**
	 * Starts the component.
	 */
public HashMap<String,Object> startComponent(HashMap<String,Object> requestMessage){
	
	HashMap<String,Object> replyProperties = new HashMap<String,Object>();
	
	String domainName = (String) requestMessage.get("domainName");
	String appSpaceName = (String) requestMessage.get("appSpaceName");
	String appName =(String) requestMessage.get("appName");
	String componentName =(String) requestMessage.get("componentName");
	String appNodeName = (String) requestMessage.get("appNodeName");
	String appVersion = (String) requestMessage.get("appVersion");
	String agentName = (String) requestMessage.get("agentName");
	
	if (logger.isDebugEnabled()){
		logger.debug(new StringBuilder("startComponent  : Domain:")
						.append(domainName)
						.append(" AppSpace:")
						.append(appSpaceName)
						.append(" Application:")							
						.append(appName)
						.append(" Component:")
			            .append(componentName).toString());
	}
	
	String domainHome = null;
	BWAdminDataManager adm = null;
	
	try {
		adm = BWAdminDataManagerFactory.getInstance();
	} catch (Exception exp) {
		if (logger.isErrorEnabled()) {
			logger.error("Failed to get the DataManager ", exp);
		}			
		replyProperties.put("status", "failed");
		replyProperties.put("message", new StringBuilder("Error while getting DataManager ")
				.append(exp.getMessage()).toString());
		return replyProperties;
	}
	try {
		DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
		domainHome = agent.getHome();
	} catch (Exception e) {
		if (logger.isErrorEnabled()) {
			logger.error(
					new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName)
							.append("]").toString(),
					e);
		}
	}

	
	if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message",
					new StringBuilder("The machine  in the domain [").append(domainName)
					.append("] is not present.").toString());

			return replyProperties;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName)
		            .append("] :").append(domainHome).toString());
		}
			Collection<String> results = null;
	try{
				// The result collection is reduced the same way as in the other handlers: any
				// entry other than "success" makes the reply "incomplete".
				results = BW6DeploymentUtil.startComponent(domainName, domainHome, appSpaceName, appNodeName,appName,appVersion,componentName);		
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());

			return replyProperties;
		
		}
		StringBuilder msg = new StringBuilder("");
		for(String s : results){
			if(!"success".equalsIgnoreCase(s))	
				msg.append(s).append(',');
		}
	
				
	if("".equals(msg.toString())){
			replyProperties.put("message","Component started successfully");
			if (logger.isDebugEnabled()){
				logger.debug(new StringBuilder("Component [")
						.append(componentName)
						.append(" ] of application [ ")
						.append(appName)
						.append("] in AppSpace [")
						.append(appSpaceName)
						.append("] ")
				        .append("started successfully")
				        .toString());
			}
		
		replyProperties.put("status", "success");
	}else{		
		
		// As in the process-starter replies, the non-success entries follow the text directly with
		// no space.
		replyProperties.put("message", new StringBuilder("Component could not be started successfully").append(msg).toString());
		
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("Failed to start component [")
					.append(componentName)
					.append(" ] of application [ ")
					.append(appName)
					.append("] in AppSpace [")
					.append(appSpaceName)
					.append("] ").toString());
		}
		replyProperties.put("status", "incomplete");
	}
	
	
	return replyProperties;

}



	/**
	 * Stops the component.
	 */
public HashMap<String,Object> stopComponent(HashMap<String,Object> requestMessage){
	
	HashMap<String,Object> replyProperties = new HashMap<String,Object>();
	
	String domainName = (String) requestMessage.get("domainName");
	String appSpaceName = (String) requestMessage.get("appSpaceName");
	String appName =(String) requestMessage.get("appName");
	String componentName =(String) requestMessage.get("componentName");
	String appNodeName = (String) requestMessage.get("appNodeName");
	String appVersion = (String) requestMessage.get("appVersion");
	String agentName = (String) requestMessage.get("agentName");
	
	if (logger.isDebugEnabled()){
		logger.debug(new StringBuilder("stopComponent  : Domain:")
						.append(domainName)
						.append(" AppSpace:")
						.append(appSpaceName)
						.append(" Application:")							
						.append(appName)
						.append(" Component:")
			            .append(componentName).toString());
	}
	
	String domainHome = null;
	BWAdminDataManager adm = null;
	
	try {
		adm = BWAdminDataManagerFactory.getInstance();
	} catch (Exception exp) {
		if (logger.isErrorEnabled()) {
			logger.error("Failed to get the DataManager ", exp);
		}			
		replyProperties.put("status", "failed");
		replyProperties.put("message", new StringBuilder("Error while getting DataManager ")
				.append(exp.getMessage()).toString());
		return replyProperties;
	}
	try {
		DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
		domainHome = agent.getHome();
	} catch (Exception e) {
		if (logger.isErrorEnabled()) {
			logger.error(
					new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName)
							.append("]").toString(),
					e);
		}
	}

	
	if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message",
					new StringBuilder("The machine  in the domain [").append(domainName)
					.append("] is not present.").toString());

			return replyProperties;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName)
		            .append("] :").append(domainHome).toString());
		}
			Collection<String> results = null;
	try{
				results = BW6DeploymentUtil.stopComponent(domainName, domainHome, appSpaceName, appNodeName,appName,appVersion,componentName);		
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());

			return replyProperties;
		
		}
		StringBuilder msg = new StringBuilder("");
		for(String s : results){
			if(!"success".equalsIgnoreCase(s))	
				msg.append(s).append(',');
		}
	
				
	if("".equals(msg.toString())){
			replyProperties.put("message","Component stopped successfully");
			if (logger.isDebugEnabled()){
				logger.debug(new StringBuilder("Component [")
						.append(componentName)
						.append(" ] of application [ ")
						.append(appName)
						.append("] in AppSpace [")
						.append(appSpaceName)
						.append("] ")
				        .append("stopped successfully")
				        .toString());
			}
		
		replyProperties.put("status", "success");
	}else{		
		
		replyProperties.put("message", new StringBuilder("Component could not be stopped successfully").append(msg).toString());
		
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("Failed to stop component [")
					.append(componentName)
					.append(" ] of application [ ")
					.append(appName)
					.append("] in AppSpace [")
					.append(appSpaceName)
					.append("] ").toString());
		}
		replyProperties.put("status", "incomplete");
	}
	
	
	return replyProperties;

}




	/**
	 * Returns the details of the component.
	 */
public HashMap<String,Object> getComponentDetail(HashMap<String,Object> requestMessage){
	
	HashMap<String,Object> replyProperties = new HashMap<String,Object>();
	
	String domainName = (String) requestMessage.get("domainName");
	String appSpaceName = (String) requestMessage.get("appSpaceName");
	String appName =(String) requestMessage.get("appName");
	String componentName =(String) requestMessage.get("componentName");
	String appNodeName = (String) requestMessage.get("appNodeName");
	String appVersion = (String) requestMessage.get("appVersion");
	String agentName = (String) requestMessage.get("agentName");
	
	if (logger.isDebugEnabled()){
		logger.debug(new StringBuilder("getComponentDetail  : Domain:")
						.append(domainName)
						.append(" AppSpace:")
						.append(appSpaceName)
						.append(" Application:")							
						.append(appName)
						.append(" Component:")
			            .append(componentName).toString());
	}
	
	String domainHome = null;
	BWAdminDataManager adm = null;
	
	try {
		adm = BWAdminDataManagerFactory.getInstance();
	} catch (Exception exp) {
		if (logger.isErrorEnabled()) {
			logger.error("Failed to get the DataManager ", exp);
		}			
		replyProperties.put("status", "failed");
		replyProperties.put("message", new StringBuilder("Error while getting DataManager ")
				.append(exp.getMessage()).toString());
		return replyProperties;
	}
	try {
		DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
		domainHome = agent.getHome();
	} catch (Exception e) {
		if (logger.isErrorEnabled()) {
			logger.error(
					new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName)
							.append("]").toString(),
					e);
		}
	}

	
	if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message",
					new StringBuilder("The machine  in the domain [").append(domainName)
					.append("] is not present.").toString());

			return replyProperties;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName)
		            .append("] :").append(domainHome).toString());
		}
		
	try{
		Map<String,String> results = BW6DeploymentUtil.getComponentDetail(domainName, domainHome, appSpaceName, appNodeName,appName,appVersion,componentName);
	
		// The "not found" result is copied as is, so the caller sees "not found" as the status,
		// not "failed" or "success".
		if("not found".equals(results.get("status"))){
			replyProperties.putAll(results);
		}else{
			// "success" is put before putAll, so any other "status" value inside the results
			// overwrites it.
			replyProperties.put("status", "success");
			replyProperties.putAll(results);
		}
		return replyProperties;
	}catch(Exception e){
		// Any exception thrown inside this try, from the lookup or from reading or copying the
		// results, becomes a "failed" reply.
		logger.error(e.getMessage(),e);
		replyProperties.put("status", "failed");
		replyProperties.put("message", e.getMessage());

		return replyProperties;
	
	}

}
	
}
