package com.tibco.bw.thor.management.transport.ems.server;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import javax.jms.MessageListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each public handler reads its own entries from the request map and returns a new reply map.
 * Failures go into the reply under "status" and "message" instead of being thrown. The only
 * exception is a missing boolean flag, which throws.
 */
public class BW6EMSRemoteInvocable implements MessageListener {

    private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());
	/**
	 * 
	 * @param requestMessage
	 * @return map json object
	 */
	public HashMap<String,Object> getActivityStats(HashMap<String, Object> requestMessage) {
	    
	    // Returns activity stats keyed by "appname;appversion;process". On failure it returns only
	    // "status" = "failed" plus a "message".
	    HashMap<String,Object> replyProperties = new HashMap<>();
	        
	    String agentName = (String) requestMessage.get("agentName");        
	    String domainName = (String) requestMessage.get("domainName");
	    String appSpaceName = (String)requestMessage.get("appSpaceName");
	    String appNodeName = (String)requestMessage.get("appNodeName");	        
	    String appName = (String)requestMessage.get("appName");
	    String appVersion = (String)requestMessage.get("appVersion");
	    String processName = (String)requestMessage.get("processName");
	    String scope = (String)requestMessage.get("scope");
	    // The "logbackAppenderFlag" key must be present and hold a Boolean. Unboxing a missing
	    // entry throws NullPointerException before any reply is built, so the caller gets an
	    // exception and no "failed" reply.
	    boolean logbackAppenderFlag = (boolean)requestMessage.get("logbackAppenderFlag");
	    
	    if(logger.isDebugEnabled()){
	        logger.debug("AppNodeStatus"+"  AppSpace:"+appSpaceName+" Domain:"+domainName+" AppNode:"+appNodeName);
	    }
	    // The steps run in a fixed order: data manager, then domain home, then app node. Each
	    // later step needs the result of the one before, and each failure returns at once with a
	    // failed reply.
	    BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception ex) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting DataManager "+ex.getMessage());
            if(logger.isErrorEnabled()){
                logger.error("Failed to get the DataManager "+ex.getMessage());
            }
            return replyProperties;
        }
        
        String domainHome = null;
        try{
            // If no agent is found and this returns null, the getHome call throws. That is caught
            // below and ends in the same "failed" reply as a missing home.
            DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);                
            domainHome = machine.getHome();
        }catch (Exception e) {
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the domainHome for the domain [ "+domainName+"]"+e.getMessage());
            }
        }
        
        // domainHome is null both when the agent lookup threw and when the agent has no home set.
        if(domainHome==null){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The machine  in the domain ["+domainName+"] is not present.");
            return replyProperties;
        }else{
            if(logger.isDebugEnabled()){
                logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome);
            }
        }
                                
        // The node record is needed for its HTTP port, which every stats call below takes.
        AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
        builder.withDomainName(domainName).withName(appNodeName)
            .withAppSpaceName(appSpaceName);
            
        ApplicationNode appNode = null;
        try {
            // A lookup error is logged and then handled like a node that does not exist.
            appNode = adm.getAppNode(builder.build());
        } catch (Exception ex) {
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the AppNode "+appNodeName+
                        " in AppSpace "+appSpaceName+
                        " in Domain "+domainName+
                        " from the datastore, Exception:"+ex.getMessage());
            }
        }		       
        
        if(appNode==null){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The AppNode "+appNodeName+"  in the domain is not present.");
         
            if(logger.isDebugEnabled()){                
                logger.debug("AppNode "+appNodeName+
                        " in AppSpace "+appSpaceName+
                        " in Domain "+domainName+
                        " is not found in the the datastore.");
            }
            
            return replyProperties;
        }
        
        try {
            // A null scope behaves like "appnode" and covers every matching application on the
            // node. Any other value asks for node-level stats as a single map.
            if(scope==null || scope.equals("appnode")){
                Collection<Map<String,Object>> activityStatsList = BW6DomainManagementUtil.getActivityInstrumentationStatsForAppNodeApplications(domainHome, 
                        domainName, appSpaceName, appNodeName, appName, appVersion, processName, appNode.getHttpPort(), logbackAppenderFlag);
                String activitystatString = null;
                // An empty collection leaves the reply empty. On success no "status" key is
                // written, so callers see only these stat entries.
                for(Map<String,Object> activityStatsMap: activityStatsList) {
                	try{
                		activitystatString = ConverterUtil.mapToJSONString(activityStatsMap);
                	}catch(Exception e) {
                		if(logger.isDebugEnabled()){
                			logger.debug(" Cannot serialize the application ["+activityStatsMap.get("name")+"] into json");
                		}
                	}
                	if(activitystatString!=null){
                		// The reply key joins app name, version and process with ";", for example
                		// "orders;1.0;Main". A null part appears as the text "null". Two maps with
                		// the same three values share one key, so only the last one is kept.
                		replyProperties.put(activityStatsMap.get("appname") + ";" + activityStatsMap.get("appversion") + ";" + activityStatsMap.get("process"), activitystatString);
                	}
                }
            }else{
                Map<String,Object> activityStatsMap = BW6DomainManagementUtil.getActivityInstrumentationStatsForAppNode(domainHome, 
                        domainName, appSpaceName, appNodeName, appName, appVersion, processName, appNode.getHttpPort(), logbackAppenderFlag);
                // A null result leaves the reply empty, with no "status" entry.
                if(activityStatsMap!=null) {
                    String activitystatString = null;
                    try{
                        activitystatString = ConverterUtil.mapToJSONString(activityStatsMap);
                    }catch(Exception e) {
                        if(logger.isDebugEnabled()){
                            logger.debug(" Cannot serialize the node ["+activityStatsMap.get("name")+"] into json");
                        }
                    }
                    if(activitystatString!=null){
                        replyProperties.put(activityStatsMap.get("appname") + ";" + activityStatsMap.get("appversion") + ";" + activityStatsMap.get("process"), activitystatString);
                    }
                }
            }
        } catch (Exception e) {
            if(logger.isDebugEnabled()){
                logger.debug("Cannot get the metrics for applications from the AppNode "+appNodeName+
                        " in AppSpace "+appSpaceName+
                        " in Domain "+domainName+
                        ", Exception:"+e.getMessage());
            }
            replyProperties.put("status", "failed");
            // getMessage may return null, so the "message" entry can hold null.
            replyProperties.put("message", e.getMessage());            
            return replyProperties;
        }            
        return replyProperties;        	
    }

    /**
	 * 
	 * @param requestMessage
	 * @return map json object
	 */
	public HashMap<String,Object> getProcessDetailsStats(HashMap<String, Object> requestMessage) {
	    
	    // Returns process detail stats as one JSON string under an "appname;appversion;process"
	    // key. Failures return "status" = "failed" plus a "message".
	    HashMap<String,Object> replyProperties = new HashMap<>();
	        
	    String agentName = (String) requestMessage.get("agentName");        
	    String domainName = (String) requestMessage.get("domainName");
	    String appSpaceName = (String)requestMessage.get("appSpaceName");
	    String appNodeName = (String)requestMessage.get("appNodeName");	        
	    String appName = (String)requestMessage.get("appName");
	    String appVersion = (String)requestMessage.get("appVersion");
	    String processName = (String)requestMessage.get("processName");
	    String processState = (String)requestMessage.get("processState");
	    String scope = (String)requestMessage.get("scope");
	    // As in the other stats handlers, a missing "logbackAppenderFlag" entry throws
	    // NullPointerException here instead of producing a reply.
	    boolean logbackAppenderFlag = (boolean)requestMessage.get("logbackAppenderFlag");
	    
	    if(logger.isDebugEnabled()){
	        logger.debug("AppNodeStatus"+"  AppSpace:"+appSpaceName+" Domain:"+domainName+" AppNode:"+appNodeName);
	    }
	    BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception ex) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting DataManager "+ex.getMessage());
            if(logger.isErrorEnabled()){
                logger.error("Failed to get the DataManager "+ex.getMessage());
            }
            return replyProperties;
        }
        
        String domainHome = null;
        try{
            DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);                
            domainHome = machine.getHome();
        }catch (Exception e) {
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the domainHome for the domain [ "+domainName+"]"+e.getMessage());
            }
        }
        
        if(domainHome==null){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The machine  in the domain ["+domainName+"] is not present.");
            return replyProperties;
        }else{
            if(logger.isDebugEnabled()){
                logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome);
            }
        }
                                
        AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
        builder.withDomainName(domainName).withName(appNodeName)
            .withAppSpaceName(appSpaceName);
            
        ApplicationNode appNode = null;
        try {
            appNode = adm.getAppNode(builder.build());
        } catch (Exception ex) {
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the AppNode "+appNodeName+
                        " in AppSpace "+appSpaceName+
                        " in Domain "+domainName+
                        " from the datastore, Exception:"+ex.getMessage());
            }
        }		       
        
        if(appNode==null){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The AppNode "+appNodeName+"  in the domain is not present.");
         
            if(logger.isDebugEnabled()){                
                logger.debug("AppNode "+appNodeName+
                        " in AppSpace "+appSpaceName+
                        " in Domain "+domainName+
                        " is not found in the the datastore.");
            }
            
            return replyProperties;
        }
        
        try {
            // Only a null or "appnode" scope fetches anything here. Any other scope returns an
            // empty reply with no "status".
            if(scope==null || scope.equals("appnode")){
                Map<String,Object> processStatsInfo = BW6DomainManagementUtil.getProcessDetailsStatsForAppNodeApplications(domainHome, 
                        domainName, appSpaceName, appNodeName, appName, appVersion, processName,processState, appNode.getHttpPort(), logbackAppenderFlag);
                String processDetailstatString = null;
                try{
                	// Unlike the other handlers this gets one map, not a collection, so the reply
                	// holds at most one stat entry.
                	processDetailstatString = ConverterUtil.mapToJSONString(processStatsInfo);
                }catch(Exception e) {
                	if(logger.isDebugEnabled()){
                		logger.debug(" Cannot serialize the application ["+processStatsInfo.get("name")+"] into json");
                	}
                }
                if(processDetailstatString!=null){
                	replyProperties.put(processStatsInfo.get("appname") + ";" + processStatsInfo.get("appversion") + ";" + processStatsInfo.get("process"), processDetailstatString);
                }                
            }
        } catch (Exception e) {
            if(logger.isDebugEnabled()){
                logger.debug("Cannot get the metrics for process details from the AppNode "+appNodeName+
                        " in AppSpace "+appSpaceName+
                        " in Domain "+domainName+
                        ", Exception:"+e.getMessage());
            }
            replyProperties.put("status", "failed");
            replyProperties.put("message", e.getMessage());            
            return replyProperties;
        }            
        return replyProperties;        	
    }

	/**
	 * 
	 * @param requestMessage
	 * @return map json object
	 */
    public HashMap<String,Object> getProcessStats(HashMap<String, Object> requestMessage) {
	    
	    // Returns process stats keyed by "appname;appversion;process", in the same reply shape as
	    // getActivityStats.
	    HashMap<String,Object> replyProperties = new HashMap<>();
	        
	    String agentName = (String) requestMessage.get("agentName");        
	    String domainName = (String) requestMessage.get("domainName");
	    String appSpaceName = (String)requestMessage.get("appSpaceName");
	    String appNodeName = (String)requestMessage.get("appNodeName");	        
	    String appName = (String)requestMessage.get("appName");
	    String appVersion = (String)requestMessage.get("appVersion");
	    String processName = (String)requestMessage.get("processName");
	    String processState = (String)requestMessage.get("processState");
	    String scope = (String)requestMessage.get("scope");
	    // A missing "logbackAppenderFlag" entry throws NullPointerException here, before any
	    // failure reply can be built.
	    boolean logbackAppenderFlag = (boolean)requestMessage.get("logbackAppenderFlag");
	    
	    if(logger.isDebugEnabled()){
	        logger.debug("AppNodeStatus"+"  AppSpace:"+appSpaceName+" Domain:"+domainName+" AppNode:"+appNodeName);
	    }
	    BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception ex) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting DataManager "+ex.getMessage());
            if(logger.isErrorEnabled()){
                logger.error("Failed to get the DataManager "+ex.getMessage());
            }
            return replyProperties;
        }
        
        String domainHome = null;
        try{
            DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);                
            domainHome = machine.getHome();
        }catch (Exception e) {
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the domainHome for the domain [ "+domainName+"]"+e.getMessage());
            }
        }
        
        if(domainHome==null){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The machine  in the domain ["+domainName+"] is not present.");
            return replyProperties;
        }else{
            if(logger.isDebugEnabled()){
                logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome);
            }
        }
                                
        AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
        builder.withDomainName(domainName).withName(appNodeName)
            .withAppSpaceName(appSpaceName);
            
        ApplicationNode appNode = null;
        try {
            appNode = adm.getAppNode(builder.build());
        } catch (Exception ex) {
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the AppNode "+appNodeName+
                        " in AppSpace "+appSpaceName+
                        " in Domain "+domainName+
                        " from the datastore, Exception:"+ex.getMessage());
            }
        }		       
        
        if(appNode==null){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The AppNode "+appNodeName+"  in the domain is not present.");
         
            if(logger.isDebugEnabled()){                
                logger.debug("AppNode "+appNodeName+
                        " in AppSpace "+appSpaceName+
                        " in Domain "+domainName+
                        " is not found in the the datastore.");
            }
            
            return replyProperties;
        }
        
        try {
            // A null scope is treated as "appnode", which covers all applications on the node.
            if(scope==null || scope.equals("appnode")){
                Collection<Map<String,Object>> processStatsList = BW6DomainManagementUtil.getProcessInstrumentationStatsForAppNodeApplications(domainHome, 
                        domainName, appSpaceName, appNodeName, appName, appVersion, processName,appNode.getHttpPort(),logbackAppenderFlag);
                String processstatString = null;
                for(Map<String,Object> processStatsMap: processStatsList) {
                    try{
                        processstatString = ConverterUtil.mapToJSONString(processStatsMap);
                    }catch(Exception e) {
                        if(logger.isDebugEnabled()){
                            logger.debug(" Cannot serialize the application ["+processStatsMap.get("name")+"] into json");
                        }
                    }
                    if(processstatString!=null){
                        // Maps with the same app, version and process overwrite each other in the
                        // reply.
                        replyProperties.put(processStatsMap.get("appname") + ";" + processStatsMap.get("appversion") + ";" + processStatsMap.get("process"), processstatString);
                    }
                }
            }else{
                //call the method for getting process metrics of appnode
                Map<String,Object> processStatsMap = BW6DomainManagementUtil.getProcessInstrumentationStatsForAppNode(domainHome, 
                        domainName, appSpaceName, appNodeName, appName, appVersion, processName, appNode.getHttpPort(), logbackAppenderFlag);
                if(processStatsMap !=null){
                    String processstatString = null;
                    try{
                        processstatString = ConverterUtil.mapToJSONString(processStatsMap);
                    }catch(Exception e) {
                        if(logger.isDebugEnabled()){
                            logger.debug(" Can not serialize the node ["+processStatsMap.get("name")+"] into json");
                        }
                    }
                    if(processstatString!=null){
                        replyProperties.put(processStatsMap.get("appname") + ";" + processStatsMap.get("appversion") + ";" + processStatsMap.get("process"), processstatString);
                    }                    
                }
            }
        } catch (Exception e) {
            if(logger.isDebugEnabled()){
                logger.debug("Can not get the metrics for applications from the AppNode "+appNodeName+
                        " in AppSpace "+appSpaceName+
                        " in Domain "+domainName+
                        ", Exception:"+e.getMessage());
            }
            replyProperties.put("status", "failed");
            replyProperties.put("message", e.getMessage());            
            return replyProperties;
        }            
        return replyProperties;        	
    }
    
    
    
    /**
     * 
     * @param requestMessage
     * @return AppNode TRAfile is returned.
     */
    public HashMap<String,Object> getAppNodeTRAFile(HashMap<String, Object> requestMessage){
        
        // Returns the AppNode TRA file bytes under "content". These file handlers write "success"
        // or "Failed", while the stats handlers write "failed" and no status on success.
        HashMap<String,Object> replyProperties = new HashMap<>();
        
        String domainName = (String) requestMessage.get("domainName");
        // The AppNode name arrives under the "serverName" key, not "appNodeName".
        String name = (String) requestMessage.get("serverName");
        String agentName = (String) requestMessage.get("agentName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");
        requestMessage.get("httpPort");
        
        byte[] content;
        
        if(logger.isDebugEnabled()){
            logger.debug("Get AppNodeTRAFile"+"  Domain "+"["+domainName+"] AppSpace ["+appSpaceName+"] AppNode ["+name+"]");
        }
        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception ex) {
            replyProperties.put("status", "Failed");
            replyProperties.put("message", "Error while getting DataManager "+ex.getMessage());
            if(logger.isErrorEnabled()){
                logger.error("Failed to get the DataManager ",ex);
            }
            return replyProperties;
        }
        
        String domainHome = null;
        try{
            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);                
            domainHome = agent.getHome();
        }catch (Exception e) {
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the domainHome for the domain [ "+domainName+"]",e);
            }
        }
        if(domainHome==null){
            // The file is never read without a domain home, because the file lookup needs it.
            replyProperties.put("status", "Failed");
            replyProperties.put("message", "No domain home found for domain ["+domainName+"]");
            return replyProperties;
        }else{
            if(logger.isDebugEnabled()){
                logger.debug("domainHome for the domain ["+domainName+"] : "+domainHome);
            }
        }
        
        try{
            
            content = BW6DomainManagementUtil.getAppNodeTRAFile(name, appSpaceName,domainHome,domainName);
            // "content" and "status" are set only after the read returns, so a failed read leaves
            // no "content" entry.
            replyProperties.put("content", content);
            replyProperties.put("status", "success");
            if(logger.isDebugEnabled()){
                logger.debug("Obtained the TRA file of the AppNode");
            }
        }catch(Exception e){
            // The localized message is sent to the caller and may be null.
            replyProperties.put("message", e.getLocalizedMessage());
            replyProperties.put("status", "Failed");
            if(logger.isDebugEnabled()){
                logger.debug("Could not obtain the log file of the AppNode",e);
            }
        }
        return replyProperties;
    }
    
    /**
     * 
     * @param requestMessage
     * @return TRAfile of the AppSpace is returned
     */
    public HashMap<String,Object> getAppSpaceTRAFile(HashMap<String, Object> requestMessage){
        // Returns the AppSpace TRA file bytes under "content", with "status" set to "success" or
        // "Failed".
        HashMap<String,Object> replyProperties = new HashMap<>();
        
        String domainName = (String) requestMessage.get("domainName");
        String agentName = (String) requestMessage.get("agentName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");
        requestMessage.get("httpPort");
        
        byte[] content;
        
        if(logger.isDebugEnabled()){
            logger.debug("Get AppSpaceTRAFile"+"  Domain "+"["+domainName+"] AppSpace ["+appSpaceName+"]");
        }
        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception ex) {
            replyProperties.put("status", "Failed");
            replyProperties.put("message", "Error while getting DataManager "+ex.getMessage());
            if(logger.isErrorEnabled()){
                logger.error("Failed to get the DataManager ",ex);
            }
            return replyProperties;
        }
        
        String domainHome = null;
        try{
            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);                
            domainHome = agent.getHome();
        }catch (Exception e) {
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the domainHome for the domain [ "+domainName+"]",e);
            }
        }
        // An AppSpace with no domain home ends here, before the file lookup.
        if(domainHome==null){
            replyProperties.put("status", "Failed");
            replyProperties.put("message", "No domain home found for domain ["+domainName+"]");
            return replyProperties;
        }else{
            if(logger.isDebugEnabled()){
                logger.debug("domainHome for the domain ["+domainName+"] : "+domainHome);
            }
        }
        
        try{
            
            content = BW6DomainManagementUtil.getAppSpaceTRAFile(appSpaceName,domainHome,domainName);
            // "content" is present only when the read succeeded.
            replyProperties.put("content", content);
            replyProperties.put("status", "success");
            if(logger.isDebugEnabled()){
                logger.debug("Obtained the TRA file of the AppSpace");
            }
        }catch(Exception e){
            replyProperties.put("message", e.getLocalizedMessage());
            replyProperties.put("status", "Failed");
            if(logger.isDebugEnabled()){
                logger.debug("Could not obtain the log file of the AppNode",e);
            }
        }
        return replyProperties;
    }
}
