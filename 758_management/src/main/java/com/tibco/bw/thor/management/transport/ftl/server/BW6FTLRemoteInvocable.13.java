package com.tibco.bw.thor.management.transport.ftl.server;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.common.SigarUtil;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.SystemProcessInfo;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.ftl.SubscriberListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles management requests delivered over FTL. Each handler reads its arguments from a request
 * map by fixed string keys and returns a reply map. Most failures go into the reply under "status"
 * and "message" rather than being thrown. A request value of the wrong type still throws
 * ClassCastException from its cast.
 */
public class BW6FTLRemoteInvocable implements SubscriberListener {

    private final Logger logger = LoggerFactory.getLogger(BW6FTLRemoteInvocable.class.getName());

    /**
     * Reports process and memory figures from SigarUtil. The agent name is used only for logging.
     */
    private HashMap<String, Object> getAgentProcessInfo(HashMap<String, Object> requestMessage) {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String agentName =
            (String)requestMessage.get("agentName");
        if(logger.isDebugEnabled()){
            logger.debug("Agent system process info of "+agentName);
        }
        try {
            SystemProcessInfo systemProcInfo = SigarUtil.getSystemProcessInfo();
            // A null result produces a reply with only the "result" key and no "status" entry.
            if (systemProcInfo == null) {
                replyProperties.put("result", "Failed");
            } else {
                replyProperties.put("systemProcessId", systemProcInfo.getSystemProcessId());
                replyProperties.put("activeThreadCount", systemProcInfo.getActiveThreadCount());
                replyProperties.put("totalMemoryInBytes", systemProcInfo.getTotalMemoryInBytes());
                replyProperties.put("freeMemoryInBytes", systemProcInfo.getFreeMemoryInBytes());
                replyProperties.put("usedMemoryInBytes", systemProcInfo.getUsedMemoryInBytes());
                replyProperties.put("percentMemoryUsed", systemProcInfo.getPercentMemoryUsed());
                replyProperties.put("percentCpuUsed", systemProcInfo.getPercentCpuUsed());
                replyProperties.put("upSince", systemProcInfo.getUpSince());
                replyProperties.put("status", "success");
            }

        } catch (Throwable e) {
            // Throwable is caught, so an Error raised while probing the process still yields a
            // reply instead of escaping to the listener.
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting system process info "+e.getMessage());
        }
        return replyProperties;
    }
    /**
     * Enable the debug port for the node.
     */
    private HashMap<String, Object> enableDebugPort(HashMap<String, Object> requestMessage) {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName =
            (String)requestMessage.get("domainName");
        String name =
            (String)requestMessage.get("serverName");
        String agentName =
            (String)requestMessage.get("agentName");

        String appSpaceName =
            (String)requestMessage.get("appSpaceName");

        String host = (String)requestMessage.get("host");
        // "port" must be present as an Integer. A missing value throws NullPointerException on
        // unboxing before any reply is built, because this line sits outside every try block.
        int port = (Integer)requestMessage.get("port");

        if(logger.isDebugEnabled()){
            logger.debug("Enable debug port in Domain:"+domainName+" AppNode:"+name);
        }
        String domainHome = null;
        BWAdminDataManager adm = null;
        try{
            adm = BWAdminDataManagerFactory.getInstance();
        }catch(Exception e1){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting DataManager "+e1.getMessage());
            if(logger.isErrorEnabled()){
                logger.error("Failed to get the DataManager ",e1);
            }
            return replyProperties;
        }
        // A failed lookup, including a null DomainConfig, is only logged here. domainHome stays
        // null and is reported by the check below as a missing machine.
        try{
            DomainConfig cc = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = cc.getHome();
        }catch(Exception e){
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the domainHome for the domain [ "+domainName+"]",e);
            }
        }
        // A null domainHome, whether from a failed lookup or a config without a home, stops the
        // request before the engine is touched.
        if(domainHome == null){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The machine  in the domain ["+domainName+"] is not present.");
            return replyProperties;
        }else{
            if(logger.isDebugEnabled()){
                logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome);
            }
        }
        // Any exception from the engine call becomes a failed reply that carries only the
        // exception message. The stack trace is logged only at debug level.
        try {
            BW6DomainManagementUtil.enableEngineDebugPort(domainHome, domainName, appSpaceName,name,host,port);
            replyProperties.put("status", "success");
            replyProperties.put("message", "debugger enabled");
            if(logger.isDebugEnabled()){
                logger.debug("Enabled debug port on AppNode " + name);
            }
        } catch (Exception ex) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",ex.getMessage());
            if(logger.isDebugEnabled()){
                logger.debug("Failed to enable debug port on AppNode " + name,ex);
            }
        }
        return replyProperties;
    }

    /**
     * Disable the debug port for the node.
     */
    private HashMap<String, Object> disableDebugPort(HashMap<String, Object> requestMessage) {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName =
            (String)requestMessage.get("domainName");
        String name =
            (String)requestMessage.get("serverName");
        String agentName =
            (String)requestMessage.get("agentName");

        String appSpaceName =
            (String)requestMessage.get("appSpaceName");

        if(logger.isDebugEnabled()){
            logger.debug("Disable debug port in Domain:"+domainName+" AppNode:"+name);
        }
        String domainHome = null;
        BWAdminDataManager adm = null;
        try{
            adm = BWAdminDataManagerFactory.getInstance();
        }catch(Exception e1){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting DataManager "+e1.getMessage());
            if(logger.isErrorEnabled()){
                logger.error("Failed to get the DataManager ",e1);
            }
            return replyProperties;
        }
        // The lookup and null check follow the same rules as in enableDebugPort: failures are
        // logged and end in a "not present" reply.
        try{
            DomainConfig cc = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = cc.getHome();
        }catch(Exception e){
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the domainHome for the domain [ "+domainName+"]",e);
            }
        }
        if(domainHome == null){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The machine  in the domain ["+domainName+"] is not present.");
            return replyProperties;
        }else{
            if(logger.isDebugEnabled()){
                logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome);
            }
        }
        try {
            BW6DomainManagementUtil.disableEngineDebugPort(domainHome, domainName, appSpaceName,name);
            replyProperties.put("status", "success");
            replyProperties.put("message", "debugger enabled");
            if(logger.isDebugEnabled()){
                logger.debug("Disabled engine debug port on AppNode " + name);
            }
        } catch (Exception ex) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",ex.getMessage());
            if(logger.isDebugEnabled()){
                logger.debug("Failed to disable engine debug port on AppNode " + name,ex);
            }
        }
        return replyProperties;
    }

    /**
     * Unlike the debug-port handlers, this method resolves the domain home locally and does not
     * look up the agent in the data manager. httpPort and engineName are passed through as
     * strings.
     */
    private HashMap<String, Object> getBWEngineInfo(HashMap<String, Object> requestMessage) {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String agentName =
            (String)requestMessage.get("agentName");
       if(logger.isDebugEnabled()){
           logger.debug("Agent system process info of "+agentName);
       }

       String domainName =
           (String)requestMessage.get("domainName");
       // This runs outside the try block, so an exception here leaves the method instead of
       // becoming a failed reply.
       String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
       String appSpaceName =
           (String)requestMessage.get("appSpaceName");
       String appNodeName =
           (String)requestMessage.get("serverName");
       String httpPort =
           (String)requestMessage.get("httpPort");
       String engineName =
           (String)requestMessage.get("engineName");
       try{
           Map<String,Object> results = BW6DomainManagementUtil.getBWEngineInfo(domainHome, domainName, appSpaceName, appNodeName, httpPort,engineName);
           // "status" is put before the results are merged, so a "status" entry in the results
           // replaces "success".
           replyProperties.put("status", "success");
           replyProperties.putAll(results);
           return replyProperties;
       }catch(Exception e){
           if(logger.isDebugEnabled()){
               logger.debug(e.getMessage(),e);
           }
           replyProperties.put("status", "failed");
           replyProperties.put("message", e.getMessage());
           return replyProperties;
       }
    }

    /**
     * Turns statistics collection on or off for one application. Only the exact action "enable"
     * enables it. Any other value, including null, takes the disable path.
     */
    private HashMap<String, Object> enableDisableApplicationStats(HashMap<String, Object> context) {
        String domainName = (String)context.get("domainName");
        String appSpaceName	=	(String)context.get("appSpaceName");
        String appName = (String)context.get("appName");
        String appNodeName = (String)context.get("appNodeName");
        String appVersion = (String)context.get("appVersion");
        String agentName = (String)context.get("agentName");
        String action = (String)context.get("action");
        String statType = (String)context.get("statType");
        String processName = (String)context.get("processName");
        String activityName = (String)context.get("activityName");
        // "logbackAppenderFlag" must be present as a Boolean. A missing value throws
        // NullPointerException on unboxing outside any try block.
        boolean logbackAppenderFlag = (Boolean)context.get("logbackAppenderFlag");
        if(logger.isDebugEnabled()){
            logger.debug("EnableDisableAppStats  AppSpace:"+appSpaceName+" Domain:"+domainName+" Application:"+appName+" Version:"+appVersion+" Type:"+statType+" Action:"+action);
        }
        HashMap<String,Object> result = new HashMap<String,Object>();
        String domainHome = null;
        BWAdminDataManager adm =  null;
        try{
            adm =  BWAdminDataManagerFactory.getInstance();
        }catch(Exception e1){
            if(logger.isErrorEnabled()){
                logger.error("Failed to get the DataManager ",e1);
            }
            result.put("status", "failed");
            result.put("message", "Error while getting DataManager "+e1.getMessage());
            return result;
        }
        try{
            DomainConfig cc = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = cc.getHome();
        }catch(Exception e){
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the domainHome for the domain [ "+domainName+"]",e);
            }
        }
        if(domainHome == null){
            result.put("status", "failed");
            result.put("message", "The machine  in the domain [" +domainName+"] is not present.");
            return result;
        }else{
            if(logger.isDebugEnabled()){
                logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome);
            }
        }
        try{
            if("enable".equals(action)){
                BW6DeploymentUtil.enableApplicationStats(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, statType, processName, activityName, logbackAppenderFlag);
            }else{
                BW6DeploymentUtil.disableApplicationStats(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, statType,processName, activityName, logbackAppenderFlag);
            }
        }catch(Throwable t){
        	// Throwable is caught here as well, so a failure in the deployment utility always ends
        	// in a failed reply.
        	if(logger.isDebugEnabled()){
                 logger.debug(t.getMessage(),t);
            }
            result.put("status", "failed");
            result.put("message", t.getMessage());
            return result;
        }
        if(logger.isDebugEnabled()){
            logger.debug("Application [ "+appName+"] in AppSpace ["+appSpaceName+ "] "+action+"ed the application successfully");
        }
        result.put("message","The application statistics collection is successfully "+ action+"ed.");
        result.put("status","success");
        return result;
    }
    /**
     * Gets the Activity Stats
     */
    public HashMap<String, Object> getActivityStats(HashMap<String, Object> requestMessage){
        // Collects activity instrumentation stats as JSON strings. The domain home comes from the
        // agent's DomainConfig and the HTTP port from the stored AppNode, so both lookups must
        // succeed first.
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String agentName = (String)requestMessage.get("agentName");
        String domainName = (String)requestMessage.get("domainName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");
        String appNodeName = (String)requestMessage.get("appNodeName");
        String appName = (String)requestMessage.get("appName");
        String appVersion = (String)requestMessage.get("appVersion");
        String processName = (String)requestMessage.get("processName");
        String scope = (String)requestMessage.get("scope");
        // This unboxing has the same rule as in enableDisableApplicationStats: the flag must be
        // present as a Boolean, or the method throws before any reply exists.
        boolean logbackAppenderFlag = (Boolean)requestMessage.get("logbackAppenderFlag");
        if(logger.isDebugEnabled()){
          logger.debug("AppNodeStatus  AppSpace:"+appSpaceName+" Domain:"+domainName+" AppNode:"+appNodeName);
        }
        BWAdminDataManager adm = null;
        String domainHome = null;
        try{
            adm =  BWAdminDataManagerFactory.getInstance();
        }catch(Exception e1){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting DataManager "+e1.getMessage());
            if(logger.isErrorEnabled()){
                logger.error("Failed to get the DataManager "+e1.getMessage());
            }
            return replyProperties;
        }
        try{
            DomainConfig cc = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = cc.getHome();
        }catch(Exception e){
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the domainHome for the domain [ "+domainName+"]"+e.getMessage());
            }
        }
        if(domainHome == null){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The machine  in the domain ["+domainName+"] is not present.");
            return replyProperties;
        }else{
            if(logger.isDebugEnabled()){
                logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome);
            }
        }
        // The AppNode is identified by domain, name and AppSpace together. A lookup exception is
        // logged and treated the same as not found.
        com.tibco.bw.thor.management.data.query.AppNodeQuery.AppNodeQueryBuilder builder =
            AppNodeQuery.AppNodeQueryBuilder.newQuery();
        builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);
        ApplicationNode appNode = null;
        try{
            appNode = adm.getAppNode(builder.build());
        }catch(Exception e){
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the AppNode "+appNodeName+" in AppSpace "+appSpaceName+" in Domain "+domainName+" from the datastore, Exception:"+e.getMessage());
            }
        }
        if(appNode == null){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The AppNode "+appNodeName+"  in the domain is not present.");
            if(logger.isDebugEnabled()){
                logger.debug("AppNode "+appNodeName+" in AppSpace "+appSpaceName+" in Domain "+domainName+" is not found in the the datastore.");
            }
            return replyProperties;
        }
        try{
            // A missing scope defaults to "appnode", which returns one entry per application. Any
            // other scope value asks for a single stats map.
            if(scope == null || scope.equals("appnode")){
                Collection<Map<String,Object>> activityStatsList = BW6DomainManagementUtil.getActivityInstrumentationStatsForAppNodeApplications(domainHome, domainName, appSpaceName, appNodeName, appName, appVersion, processName,appNode.getHttpPort(),logbackAppenderFlag);
                String activitystatString = null;
                for(Map<String, Object> activityStatsMap :activityStatsList){
                    try{
                        activitystatString = ConverterUtil.mapToJSONString(activityStatsMap);
                    }catch(Exception e){
                        if(logger.isDebugEnabled()){
                            logger.debug(" Cannot serialize the application ["+activityStatsMap.get("name")+"] into json");
                        }
                    }
                    if(activitystatString != null){
                        // Each entry is keyed "appname;appversion;process", for example
                        // "orders;1.0;Main". When two maps give the same key, the later one
                        // replaces the earlier.
                        replyProperties.put(activityStatsMap.get("appname")+";"+activityStatsMap.get("appversion")+";"+activityStatsMap.get("process"), activitystatString);
                    }
               }
               // A successful reply carries only stat entries and no "status" key, so callers must
               // treat a missing status as success. An empty collection gives an empty reply.
               return replyProperties;
            }else{
                Map<String,Object> activityStatsMap = BW6DomainManagementUtil.getActivityInstrumentationStatsForAppNode(domainHome, domainName, appSpaceName, appNodeName, appName, appVersion, processName,appNode.getHttpPort(),logbackAppenderFlag);
                // A null map produces a reply with no entries and no status.
                if(activityStatsMap != null){
                    String activitystatString = null;
                    try{
                        activitystatString = ConverterUtil.mapToJSONString(activityStatsMap);
                    }catch(Exception e){
                        if(logger.isDebugEnabled()){
                            logger.debug(" Cannot serialize the node ["+activityStatsMap.get("name")+"] into json");
                        }
                    }
                    if(activitystatString != null){
                        replyProperties.put(activityStatsMap.get("appname")+";"+activityStatsMap.get("appversion")+";"+activityStatsMap.get("process"), activitystatString);
                    }
                }
            }
        }catch(Exception e){
        	if(logger.isDebugEnabled()){
                logger.debug("Cannot get the metrics for applications from the AppNode "+appNodeName+" in AppSpace "+appSpaceName+" in Domain "+domainName+", Exception:"+e.getMessage());
            }
            // Entries added before the failure stay in the reply next to the failed status.
            replyProperties.put("status", "failed");
            replyProperties.put("message", e.getMessage());
        }
        return replyProperties;
    }

}
