package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * These static helpers take a request map keyed by names such as "domainName" and "agentName".
 * They return a new reply map whose "status" is "success", "failed" or "incomplete", usually with
 * a "message".
 */
public class BW6AgentUtil {

	private static final Logger logger = LoggerFactory.getLogger(BW6AgentUtil.class.getName());

	/**
	 * This starts one component on the agent named in the request, after resolving that agent's
	 * domain home.
	 */
	public static HashMap<String, Object> startComponent( HashMap<String, Object> requestMessage) {

		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		// These casts run before any try block, so a value that is not a String under one of these
		// keys throws ClassCastException out of the method instead of producing a "failed" reply.
		// A missing key just yields null.
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName = (String) requestMessage.get("appName");
		String componentName = (String) requestMessage.get("componentName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");

		// The guard keeps the string concatenation from running when debug logging is off.
		if (logger.isDebugEnabled()) {
			logger.debug("startComponent  : Domain:"+domainName+" AppSpace:"+appSpaceName+" Application:"+appName+" Component:"+componentName);
		}
		BWAdminDataManager adm = null;
		String domainHome=null;
		// Both lookup failures end the same way. An exception from the agent lookup, including a
		// NullPointerException when no agent comes back, is logged and leaves domainHome null. The
		// null check below then turns it into a "failed" reply.
		try {
			adm = BWAdminDataManagerFactory.getInstance();
			//get the DomainHome in the machine 
			try {
				DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			}catch(Exception e) {
				if(logger.isErrorEnabled())
					logger.error("Error in getting the domainHome for the domain [ "+domainName+"]", e);
			}

			// A domain home of null means the agent could not be resolved for this domain. The
			// method returns before any deployment call is attempted.
			if(domainHome == null ) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", "The machine  in the domain ["+domainName+"] is not present.");
				return replyProperties;
			}

			if(logger.isDebugEnabled()) {
				logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome );
			}
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
			return replyProperties;
		}

		Collection<String> results;
		try {
			results = BW6DeploymentUtil.startComponent(domainName,domainHome, appSpaceName,appNodeName,  appName,appVersion, componentName );
		} catch (Exception e) {
			// If the exception has no message, the reply carries a null "message".
			logger.error(e.getMessage(), e);
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());
			return replyProperties;
		}
		// Every result that is not "success" (compared ignoring case) is appended with a trailing
		// comma. For example, ["success", "node1 down", "SUCCESS"] gives "node1 down,". An empty
		// collection leaves msg empty and counts as success.
		StringBuilder msg = new StringBuilder("");
		for (String s : results) {
			if (!"success".equalsIgnoreCase(s)) {
				msg.append(s).append(',');
			}
		}
		if ("".equals(msg.toString())) {
			replyProperties.put("message", "Component started successfully");
			if (logger.isDebugEnabled()) {
				logger.debug("Component [" + componentName + " ] of application [ "+appName+"] in AppSpace ["+appSpaceName+"] started successfully");
			}
			replyProperties.put("status", "success");
		} else {

			// msg is appended with no separator, giving for example "Component could not be
			// started successfullynode1 down,".
			replyProperties.put("message", "Component could not be started successfully"+msg);
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to start component [" + componentName + " ] of application [ "+appName+"] in AppSpace ["+appSpaceName+"] ");
			}
			// "incomplete" marks a call that ran but reported non-success entries. "failed" is
			// used only when the call itself could not be made or threw.
			replyProperties.put("status", "incomplete");
		}
		return replyProperties;
	}

	//stop a component
	public static HashMap<String, Object> stopComponent( HashMap<String, Object> requestMessage) {

		// This mirrors startComponent but stops the component. It uses the same lookup, the same
		// failure replies and the same result folding.
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName = (String) requestMessage.get("appName");
		String componentName = (String) requestMessage.get("componentName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");

		if (logger.isDebugEnabled()) {
			logger.debug("stopComponent  : Domain:"+domainName+" AppSpace:"+appSpaceName+" Application:"+appName+" Component:"+componentName);
		}
		BWAdminDataManager adm = null;
		String domainHome=null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
			//get the DomainHome in the machine 
			try {
				DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			}catch(Exception e) {
				if(logger.isErrorEnabled())
					logger.error("Error in getting the domainHome for the domain [ "+domainName+"]", e);
			}

			if(domainHome == null ) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", "The machine  in the domain ["+domainName+"] is not present.");
				return replyProperties;
			}

			if(logger.isDebugEnabled()) {
				logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome );
			}
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
			return replyProperties;
		}

		Collection<String> results;
		try {
			results = BW6DeploymentUtil.stopComponent(domainName,domainHome, appSpaceName,appNodeName,  appName,appVersion, componentName );
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());
			return replyProperties;
		}
		StringBuilder msg = new StringBuilder("");
		for (String s : results) {
			if (!"success".equalsIgnoreCase(s)) {
				msg.append(s).append(',');
			}
		}
		if ("".equals(msg.toString())) {
			replyProperties.put("message", "Component stopped successfully");
			if (logger.isDebugEnabled()) {
				logger.debug("Component [" + componentName + " ] of application [ "+appName+"] in AppSpace ["+appSpaceName+"] stopped successfully");
			}
			replyProperties.put("status", "success");
		} else {

			replyProperties.put("message", "Component could not be stopped successfully"+msg);
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to stop component [" + componentName + " ] of application [ "+appName+"] in AppSpace ["+appSpaceName+"] ");
			}
			replyProperties.put("status", "incomplete");
		}
		return replyProperties;
	}

	//get component detail
	public static HashMap<String, Object> getComponentDetail( HashMap<String, Object> requestMessage) {

		// The reply holds "status" plus every entry of the detail map. A failure yields "failed"
		// and the exception message.
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName = (String) requestMessage.get("appName");
		String componentName = (String) requestMessage.get("componentName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");

		if (logger.isDebugEnabled()) {
			logger.debug("getComponentDetail  : Domain:"+domainName+" AppSpace:"+appSpaceName+" Application:"+appName+" Component:"+componentName);
		}
		BWAdminDataManager adm = null;
		String domainHome=null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
			//get the DomainHome in the machine 
			try {
				DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			}catch(Exception e) {
				if(logger.isErrorEnabled())
					logger.error("Error in getting the domainHome for the domain [ "+domainName+"]", e);
			}

			if(domainHome == null ) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", "The machine  in the domain ["+domainName+"] is not present.");
				return replyProperties;
			}

			if(logger.isDebugEnabled()) {
				logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome );
			}
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
			return replyProperties;
		}
		try {
			Map<String,String> results = BW6DeploymentUtil.getComponentDetail(domainName,domainHome, appSpaceName,appNodeName,  appName,appVersion, componentName );
			replyProperties.put("status", "success");
			// putAll runs after "status" is set, so a "status" key in the detail map replaces
			// "success".
			replyProperties.putAll(results);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());
			return replyProperties;
		}

		return replyProperties;
	}
	
	//get the list of components
		public static HashMap<String, Object> getComponents( HashMap<String, Object> requestMessage) {

			// This method reads no "componentName", because it lists all components of the
			// application version.
			HashMap<String, Object> replyProperties = new HashMap<String, Object>();
			String domainName = (String) requestMessage.get("domainName");
			String appSpaceName = (String) requestMessage.get("appSpaceName");
			String appName = (String) requestMessage.get("appName");
			String appNodeName = (String) requestMessage.get("appNodeName");
			String appVersion = (String) requestMessage.get("appVersion");
			String agentName = (String) requestMessage.get("agentName");

			if (logger.isDebugEnabled()) {
				logger.debug("getComponents  : Domain:"+domainName+" AppSpace:"+appSpaceName+" Application:"+appName);
			}
			BWAdminDataManager adm = null;
			String domainHome=null;
			try {
				adm = BWAdminDataManagerFactory.getInstance();
				//get the DomainHome in the machine 
				try {
					DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
					domainHome = agent.getHome();
				}catch(Exception e) {
					if(logger.isErrorEnabled())
						logger.error("Error in getting the domainHome for the domain [ "+domainName+"]", e);
				}

				if(domainHome == null ) {
					replyProperties.put("status", "failed");
					replyProperties.put("message", "The machine  in the domain ["+domainName+"] is not present.");
					return replyProperties;
				}

				if(logger.isDebugEnabled()) {
					logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome );
				}
			} catch (Exception e1) {
				if (logger.isErrorEnabled()) {
					logger.error("Failed to get the DataManager ", e1);
				}
				replyProperties.put("status", "failed");
				replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
				return replyProperties;
			}
			try {
				List<String> results = BW6DeploymentUtil.getComponents(domainName,domainHome, appSpaceName,appNodeName,  appName,appVersion );
				replyProperties.put("status", "success");
				// The component list is stored as one JSON string, not as a list object.
				String componets = ConverterUtil.toJSONString(results);
				// The reply key joins name and version with a semicolon. For example, app "orders"
				// version "1.0" is stored under "orders;1.0".
				replyProperties.put(appName + ";"+appVersion, componets);
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				return replyProperties;
			}

			return replyProperties;
		}
		
		
		//start-stop process starters
		public static HashMap<String, Object> startStopProcessStarters( HashMap<String, Object> requestMessage) {

			// The "action" value must be exactly "startprocessstarters" or "stopprocessstarters".
			// Any other value, including null, produces a "failed" reply.
			HashMap<String, Object> replyProperties = new HashMap<String, Object>();
			String domainName = (String) requestMessage.get("domainName");
			String appSpaceName = (String) requestMessage.get("appSpaceName");
			String appName = (String) requestMessage.get("appName");
			String appNodeName = (String) requestMessage.get("appNodeName");
			String appVersion = (String) requestMessage.get("appVersion");
			String agentName = (String) requestMessage.get("agentName");
			String action = (String) requestMessage.get("action");

			if (logger.isDebugEnabled()) {
				logger.debug("StartStop process starters of :"+appSpaceName+" Domain:"+domainName+" Application:"+appName+" Action:"+action);
			}
			BWAdminDataManager adm = null;
			String domainHome=null;
			try {
				adm = BWAdminDataManagerFactory.getInstance();
				//get the DomainHome in the machine 
				try {
					DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
					domainHome = agent.getHome();
				}catch(Exception e) {
					if(logger.isErrorEnabled())
						logger.error("Error in getting the domainHome for the domain [ "+domainName+"]", e);
				}

				if(domainHome == null ) {
					replyProperties.put("status", "failed");
					replyProperties.put("message", "The machine  in the domain ["+domainName+"] is not present.");
					return replyProperties;
				}

				if(logger.isDebugEnabled()) {
					logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome );
				}
			} catch (Exception e1) {
				if (logger.isErrorEnabled()) {
					logger.error("Failed to get the DataManager ", e1);
				}
				replyProperties.put("status", "failed");
				replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
				return replyProperties;
			}

			Collection<String> results;
			try {
				// The comparison is case-sensitive, so "StartProcessStarters" is rejected as
				// unsupported.
				if("startprocessstarters".equals(action)) {
					results = BW6DeploymentUtil.startProcessStarters(domainName, domainHome, appSpaceName,appNodeName,  appName,appVersion);
				}
				else if("stopprocessstarters".equals(action)) {
					results = BW6DeploymentUtil.stopProcessStarters(domainName, domainHome, appSpaceName,appNodeName,  appName,appVersion);
				} else {
					throw new Exception("unsupported command "+action); 
				}
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				return replyProperties;
			}
			StringBuilder msg = new StringBuilder("");
			for (String s : results) {
				if (!"success".equalsIgnoreCase(s)) {
					msg.append(s).append(',');
				}
			}
			if ("".equals(msg.toString())) {
				
				// Only the two accepted actions can reach this point, so exactly one of these
				// branches sets the message.
				if("startprocessstarters".equals(action)) {
						replyProperties.put("message", "Process starters started successfully");
						if (logger.isDebugEnabled()) {
							logger.debug("Process starters of application [ "+appName+"] in AppSpace ["+appSpaceName+"] started successfully");
						}
				}
				if("stopprocessstarters".equals(action)) {
						replyProperties.put("message", "Process starters stopped successfully");
						if (logger.isDebugEnabled()) {
							logger.debug("Process starters of application [ "+appName+"] in AppSpace ["+appSpaceName+"] stopped successfully");
						}
				} 
			
				replyProperties.put("status", "success");
			} else {
				// The same holds here: the action has already been validated, so exactly one
				// branch supplies the "could not be" message followed by the collected non-success
				// entries.
				if("startprocessstarters".equals(action)) {
					replyProperties.put("message", "Process starters could not be started successfully"+msg);
					if (logger.isDebugEnabled()) {
						logger.debug("Failed to start process starters of application [ "+appName+"] in AppSpace ["+appSpaceName+"] ");
					}
				} 
				if("stopprocessstarters".equals(action)) {
					replyProperties.put("message", "Process starters could not be stopped successfully"+msg);
					if (logger.isDebugEnabled()) {
						logger.debug("Failed to stop process starters of application [ "+appName+"] in AppSpace ["+appSpaceName+"] ");
					}
				}
				replyProperties.put("status", "incomplete");
			}
			return replyProperties;
		}
}
