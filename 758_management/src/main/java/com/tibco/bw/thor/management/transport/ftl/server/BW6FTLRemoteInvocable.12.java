package com.tibco.bw.thor.management.transport.ftl.server;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.ftl.SubscriberListener;
import com.tibco.neo.exception.BaseException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Answers management requests that arrive over FTL. Each handler reads its arguments from a
 * request map and returns a fresh reply map. Failures carry "status" and "message". Failure status
 * is "failed" in getComponents, appMetrics, getAgentLogFile and updateAppNodePorts, but "Failed"
 * in the log and TRA file handlers. Callers comparing status text depend on that casing.
 */
public class BW6FTLRemoteInvocable implements SubscriberListener {

	/**
	 * Lock held by updateAppNodePorts so that, within this instance, one request's port check and
	 * file update cannot interleave with another's. Otherwise two requests could both pass the
	 * check with the same port.
	 */
	private final Object gate = new Object();

	private final Logger logger = LoggerFactory.getLogger(BW6FTLRemoteInvocable.class.getName());

	 



    
    
//Get the components for the application
    public HashMap<String, Object> getComponents(HashMap<String, Object> requestMessage){
    	// Replies with the components of one application under the key appName;appVersion, for
    	// example "shop;1.0". The value is the JSON of the component list. The domain home comes
    	// from the agent named in the request, not from the local process.
    	HashMap<String, Object> replyProperties = new HashMap<String, Object>();
    	String domainName = (String) requestMessage.get("domainName");
    	String appSpaceName = (String) requestMessage.get("appSpaceName");
    	String appName = (String) requestMessage.get("appName");
        String appNodeName = (String) requestMessage.get("appNodeName");
    	String appVersion = (String) requestMessage.get("appVersion");

        //The agent name selects the agent whose domain home is used
        String agentName = (String)requestMessage.get("agentName");
		    if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("getComponents  : Domain:")
							.append(domainName).append(" AppSpace:").append(appSpaceName)
							.append(" Application:").append(appName).toString());

		}

        BWAdminDataManager adm = null;
	    String domainHome = null;
	    try{
		    adm = BWAdminDataManagerFactory.getInstance();
	    }catch(Exception e) {
		    if (logger.isErrorEnabled()) {
			    logger.error("Failed to get the DataManager ",e);
		    }
		    replyProperties.put("status","failed");
		    replyProperties.put("message","Error while getting DataManager "+e.getMessage());
		   return replyProperties;
	    }
    	try{
		    // A null agent makes getHome throw. The catch only logs, so domainHome stays null and
		    // the check below turns it into a failed reply.
		    DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
		    domainHome = agent.getHome();
		}catch(Exception e){
	   		if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(),e);
			}
	    }
		if (domainHome==null) {
			replyProperties.put("status","failed");
			replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName)
					.append("] is not present.").toString());

			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName)
					.append("] :").append(domainHome)
					.toString());
		}
		try{
			List<String> results = BW6DeploymentUtil.getComponents(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion);
			// An empty result still produces the key with "" as its value, so a successful reply
			// always holds appName;appVersion.
			if(results.isEmpty()){
				replyProperties.put( new StringBuilder().append(appName).append(";").append(appVersion).toString(), "");

			}else{
				String componets = ConverterUtil.toJSONString(results);
				replyProperties.put( new StringBuilder().append(appName).append(";").append(appVersion).toString(),componets);
			}
			replyProperties.put("status","success");
			return replyProperties;
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			replyProperties.put("status","failed");
			replyProperties.put("message",e.getMessage());
			return replyProperties;
		}
    	
    } 
	private HashMap<String, Object> appMetrics(HashMap<String, Object> requestMessage) {
		// Replies with application or AppNode metrics. On success no "status" key is ever set;
		// only the failure paths add one. Callers must treat a reply without status as success.
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name= (String) requestMessage.get("serverName");
        String agentName = (String)requestMessage.get("agentName");
		String appSpaceName =(String) requestMessage.get("appSpaceName");
		String appName = (String) requestMessage.get("appName");
		String appVersion = (String) requestMessage.get("appVersion");

		// Scope is compared case-sensitively. Null or "appnode" returns one entry per application.
		// Any other value returns a single entry for the node.
		String scope = (String) requestMessage.get("scope");
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("AppNodeStatus  AppSpace:").append(appSpaceName)
					.append(" Domain:").append(domainName).append(" AppNode:").append(name).toString());
		}

		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		}catch (Exception e1) {
			replyProperties.put("status","failed");
			replyProperties.put("message","Error while getting DataManager "+e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Failed to get the DataManager ").append(e1.getMessage()).toString());
			}
			return  replyProperties;
		}
		try{
	        DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
	        domainHome = machine.getHome();
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").append(e.getMessage()).toString());
			}			
		}
		if (domainHome==null) {
			replyProperties.put("status","failed");
			replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName)
					.append("] is not present.").toString());

			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName)
					.append("] :").append(domainHome).toString());
		}
		AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
		builder.withDomainName(domainName).withName(name).withAppSpaceName(appSpaceName);
		ApplicationNode appNode = null;
		try {
			appNode = adm.getAppNode(builder.build());
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the AppNode ").append(name)
						.append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
						.append(" from the datastore, Exception:").append(e.getMessage()).toString());
			}
		}
		// The AppNode must be in the datastore, because its HTTP port is what the metric calls use
		// to reach it.
		if(appNode == null){
			replyProperties.put("status","failed");
			replyProperties.put("message", new StringBuilder("The AppNode ").append(name)
					.append("  in the domain is not present.").toString());
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("AppNode ").append(name)
						.append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
						.append(" is not found in the the datastore.").toString());
			}
			return replyProperties;
		}
		try{
			String appStateString = null;
			if(scope==null || scope.equals("appnode")){
				Collection<Map<String, Object>> applications = 
						BW6DomainManagementUtil.getLocalApplicationMetricsForAppNodeApplications(domainHome, 
								domainName, appSpaceName, name, appName, appVersion, appNode.getHttpPort());

						for (Map<String, Object> application : applications) {
						try{
							appStateString = ConverterUtil.mapToJSONString(application);
						}catch(Exception e){
							if (logger.isDebugEnabled()) {
								logger.debug(new StringBuilder(" Can not serialize the application [")
										.append(application.get("name")).append("] into json")
										.toString()); 
							}
						}
						// Entries are keyed name;version, so two applications with the same name
						// and different versions stay separate.
						if(appStateString!=null)  replyProperties.put(application.get("name")+";"+application.get("version"), appStateString);
						}
			}else{
				//scope must be node
				Map<String, Object> node = BW6DomainManagementUtil.getLocalApplicationMetricsForAppNode( domainHome, 
						domainName, appSpaceName, name, appNode.getHttpPort());
				// A null node result gives a reply with neither metrics nor status.
				if(node!=null){
					try{
					appStateString = ConverterUtil.mapToJSONString(node);
					}catch(Exception e){
						if (logger.isDebugEnabled()) {
							logger.debug(new StringBuilder(" Can not serialize the node [")
									.append(node.get("name")).append("] into json").toString());
						}
					}
					if(appStateString!=null) replyProperties.put((String)node.get("name"), appStateString);
				}
			}
		}catch(Exception e){
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Can not get the metrics for applications from the AppNode ").append(name)
						.append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
						.append(", Exception:").append(e.getMessage()).toString());  
			}
			replyProperties.put("status","failed");
			replyProperties.put("message",e.getMessage());
			return replyProperties;
		}	
		return  replyProperties;
	}

	private HashMap<String, Object> getAppNodeLogFile(	HashMap<String, Object> requestMessage) {
		// Replies with the AppNode log as a string under "logFile". The agent log handler uses
		// "logfile" instead.
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name= (String) requestMessage.get("serverName");
        String agentName = (String)requestMessage.get("agentName");
		String appSpaceName =(String) requestMessage.get("appSpaceName");
		// Unboxing cast. A missing "isLogBack" throws NullPointerException, and a non-Boolean
		// value throws ClassCastException. Either escapes before any reply is built.
		boolean  isLogBack= (boolean) requestMessage.get("isLogBack");
		requestMessage.get("httpPort");
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("StartAppNode  Domain:").append(domainName)
					.append(" AppNode:").append(name).toString());
		}
		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		}catch (Exception e1) {
			replyProperties.put("status","Failed");
			replyProperties.put("message","Error while getting DataManager "+e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ",e1);
			}
			return  replyProperties;
		}
		try{
	        DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
	        domainHome = agent.getHome();
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(),e);
			}			
		}
		if (domainHome==null) {
			replyProperties.put("status","Failed");
			replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName)
					.append("] is not present.").toString());

			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName)
					.append("] :").append(domainHome).toString());
		}
		try{
			String appNodeLogFile = null;
			appNodeLogFile = BW6DomainManagementUtil.getLogFileAsString( domainHome, domainName,
					appSpaceName, name, isLogBack);
			replyProperties.put("logFile",appNodeLogFile);
			replyProperties.put("status", "success");
			if (logger.isDebugEnabled()) {
				logger.debug("Obtained the log file of the AppNode successfully");
			}
		}catch(Exception e){
			replyProperties.put("message",e.getLocalizedMessage());
			replyProperties.put("status", "Failed");
			if(logger.isDebugEnabled()){
				logger.debug("Could not obtain the log file of the AppNode", e);
			}
		}
		return replyProperties;
	}

	private HashMap<String, Object> getAppNodeTRAFile( HashMap<String, Object> requestMessage) {
		// Replies with the raw bytes of the AppNode TRA file under "content". The failure message
		// for an unknown domain home differs from the AppNode log handler's.
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name= (String) requestMessage.get("serverName");
		String agentName = (String)requestMessage.get("agentName");
		String appSpaceName =(String) requestMessage.get("appSpaceName");
		requestMessage.get("httpPort");
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Get AppNodeTRAFile  Domain [").append(domainName)
					.append("] AppSpace [").append(appSpaceName).append("] AppNode [").append(name).append("]").toString());
		}
		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		}catch (Exception e1) {
			replyProperties.put("status","Failed");
			replyProperties.put("message","Error while getting DataManager "+e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ",e1);
			}
			return  replyProperties;
		}
		try{
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(),e);
			}		
		}
		if (domainHome==null) {
			replyProperties.put("status","Failed");
			replyProperties.put("message", new StringBuilder("No domain home found for domain [").append(domainName)
					.append("]").toString());
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [").append(domainName)
					.append("] : ").append(domainHome).toString());
		}
		try{

			// Argument order here is name, appSpaceName, domainHome, domainName. This differs from
			// the other utility calls, which take domainHome first.
			byte[] content = BW6DomainManagementUtil.getAppNodeTRAFile(name, appSpaceName, domainHome, domainName);
			replyProperties.put("content",content);
			replyProperties.put("status", "success");
			if(logger.isDebugEnabled()){
				logger.debug("Obtained the TRA file of the AppNode");
			}
		}catch(Exception e){
			replyProperties.put("message",e.getLocalizedMessage());
			replyProperties.put("status", "Failed");
			if(logger.isDebugEnabled()){
				logger.debug("Could not obtain the log file of the AppNode", e);
			}
		}
		return replyProperties;
	}	
	
	
	

	private HashMap<String, Object> getAppSpaceTRAFile( HashMap<String, Object> requestMessage) {
		// Replies with the raw bytes of the AppSpace TRA file under "content". The AppSpace is
		// resolved under the domain home of the named agent.
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String agentName = (String)requestMessage.get("agentName");
		String appSpaceName =(String) requestMessage.get("appSpaceName");
		requestMessage.get("httpPort");
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Get AppSpaceTRAFile  Domain [").append(domainName)
					.append("] AppSpace [").append(appSpaceName).append("]").toString());
		}
		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		}catch (Exception e1) {
			replyProperties.put("status","Failed");
			replyProperties.put("message","Error while getting DataManager "+e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ",e1);
			}
			return  replyProperties;
		}
		try{
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(),e);
			}		
		}
		if (domainHome==null) {
			replyProperties.put("status","Failed");
			replyProperties.put("message", new StringBuilder("No domain home found for domain [").append(domainName)
					.append("]").toString());
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [").append(domainName)
					.append("] : ").append(domainHome).toString());
		}
		try{

			byte[] content = BW6DomainManagementUtil.getAppSpaceTRAFile(appSpaceName, domainHome, domainName);
			replyProperties.put("content",content);
			replyProperties.put("status", "success");
			if(logger.isDebugEnabled()){
				logger.debug("Obtained the TRA file of the AppSpace");
			}
		}catch(Exception e){
			replyProperties.put("message",e.getLocalizedMessage());
			replyProperties.put("status", "Failed");
			if(logger.isDebugEnabled()){
				logger.debug("Could not obtain the log file of the AppNode", e);
			}
		}
		return replyProperties;
	}	
	
	private HashMap<String, Object> getAgentLogFile(HashMap<String, Object> requestMessage) {
		// Reads the log of the agent running this code. The request is ignored.
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		if(logger.isDebugEnabled()){
			logger.debug("Get the Agent log file");
		}
		String logFile = null;
		try{
			// Only BaseException is turned into a failed reply. Any runtime exception from this
			// call propagates to the caller.
			logFile = BW6DomainManagementUtil.getAgentLogFileAsString( );
		}catch(BaseException e){
			if(logger.isDebugEnabled()){
				logger.debug("Failed to get the Agent Log file"); 
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getLocalizedMessage());
			return replyProperties;
		}
		replyProperties.put("status", "success");
		replyProperties.put("logfile", logFile);
		return replyProperties;
	}
	
	//Always replies success, so the caller can tell that the agent is online.
	private HashMap<String, Object> pingAgent(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		
		replyProperties.put("status", "success");
		return replyProperties;
	}
	
	//Updates the ports of an AppNode.
	private HashMap<String, Object> updateAppNodePorts(HashMap<String, Object> requestMessage) {
		// Writes new HTTP and/or OSGi console ports for an AppNode into the local files. Only keys
		// present in the request go into the properties written. The availability check gets null
		// for any port not supplied.
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String appSpaceName =  (String) requestMessage.get("appSpaceName");
		String domainName = (String) requestMessage.get("domainName");
		String agentName = (String)requestMessage.get("agentName");
		String appNodeName = (String)requestMessage.get("appNodeName");
		String httpPort = null; 
		String osgiPort = (String)requestMessage.get("osgiPort");
		Properties ports = new Properties();
		// Properties rejects null values. A request with "httpPort" present but null throws
		// NullPointerException here, before the lock is taken.
		if(requestMessage.containsKey("httpPort")){
			httpPort = (String)requestMessage.get("httpPort");
			ports.put("org.osgi.service.http.port", httpPort);
		}
		if(requestMessage.containsKey("osgiPort")){
			osgiPort = (String)requestMessage.get("osgiPort");
			// osgi.console holds the console port, and org.osgi.service.http.port holds the HTTP
			// port. The update is applied under these property names.
			ports.put("osgi.console", osgiPort);
		}
		if(logger.isDebugEnabled()){
			logger.debug(new StringBuilder("Updating AppNode [").append(appNodeName)
					.append("] in AppSpace [").append(appSpaceName).append("] in Domain [")
					.append(domainName).append("] with ports ").append(ports.toString()).toString());
		}
    	// Everything from the data manager lookup to the file update runs under the lock. The
    	// check below is therefore only meaningful while the lock is held across the write.
    	synchronized (gate) {

		
    	
		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		}catch (Exception e1) {
			replyProperties.put("status","failed");
			replyProperties.put("message","Error while getting DataManager "+e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ",e1);
			}
			return  replyProperties;
		}
    	try{
    		DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
    		domainHome = agent.getHome();
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(),e);
			}
	    }
		// This message names both domain and agent. A wrong agent name is reported the same way as
		// a missing domain.
		if (domainHome==null) {
			replyProperties.put("status","failed");
			replyProperties.put("message", new StringBuilder("The domain [").append(domainName)
					.append("] does not exist with the agent [").append(agentName).append("]").toString());

			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName)
					.append("] ").append(domainHome).toString());
		}

    	AppNodeQuery anQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName)
				.withName(appNodeName).withAppSpaceName(appSpaceName).build();
		ApplicationNode appNode = null;

		try {
			appNode = adm.getAppNode(anQuery);
		} catch (Exception e1) {			
			if (logger.isDebugEnabled()) {
				logger.debug(e1.getMessage(), e1);
			}				
		}
		// The datastore record is needed only as a precondition. Ports of an AppNode the datastore
		// does not know are never written.
		if (appNode == null){
			logger.error(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
			replyProperties.put("status","failed");
			replyProperties.put("message",BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
			return replyProperties;
		}
		
		
		try{
			//Before we go getting the hands dirty update the local file we have to make sure if the ports are not clashing
			//with any other nodes.
			BW6DomainManagementUtil.checkPortAvailabilityLocally(domainName, appSpaceName, appNodeName, httpPort, osgiPort);
		}catch(Exception ex){
			// A clash is reported as "portUnavailable" rather than "failed", so the caller can
			// tell a port conflict apart from other errors. In that case nothing has been written.
			replyProperties.put("status","portUnavailable");
			replyProperties.put("message",ex.getMessage());
			if (logger.isDebugEnabled()) {
				logger.debug(ex.getMessage(), ex);
			}			
			return replyProperties;
		}		
		
		try{
			// Reached only after the check passed. A failure here is reported as "failed" with the
			// exception message.
			BW6DomainManagementUtil.updateLocalAppNodePorts(domainName, domainHome, appSpaceName, appNodeName, ports);
			}catch(Exception e){
				logger.error(new StringBuilder("Error updating the AppNode [")
						.append(appNodeName).append("] on the local file system ").toString(), e);
			replyProperties.put("status","failed");
			replyProperties.put("message",e.getMessage());
			return replyProperties;
		}	
	
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Updated ports of AppNode [").append(appNodeName)
					.append("] in AppSpace [").append(appSpaceName).append("] in Domain [").append(domainName)
					.append("]").toString());;
		}  
		
		// The reply message names the AppNode but not the ports that were applied.
		replyProperties.put("status","success");
		replyProperties.put("message", new StringBuilder("Updated ports of AppNode [").append(appNodeName)
				.append("]").toString()); 
		return replyProperties;
	}
	}
}
