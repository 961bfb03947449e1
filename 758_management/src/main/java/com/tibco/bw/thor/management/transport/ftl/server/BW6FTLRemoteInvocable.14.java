package com.tibco.bw.thor.management.transport.ftl.server;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.ftl.SubscriberListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles remote requests for application node statistics, process statistics,
 * logging configuration and runtime information.
 */
public class BW6FTLRemoteInvocable implements SubscriberListener
{
	private final Logger logger = LoggerFactory.getLogger(BW6FTLRemoteInvocable.class.getName());
	
	/**
	 * Get the process details stats of a particular process
	 * @param	requestMessage	the input message
	 * @return	the map containing the response
	 */
	public HashMap<String, Object> getProcessDetailsStats(HashMap<String, Object> requestMessage) {
		// On failure the reply holds only "status" and "message". On success no "status" key is
		// set; the reply holds one JSON string per result, keyed by its composite key.
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String agentName 	= (String)requestMessage.get("agentName");
		String domainName 	= (String)requestMessage.get("domainName");
		String appSpaceName	= (String)requestMessage.get("appSpaceName");
		String appNodeName 	= (String)requestMessage.get("appNodeName");
		String appName 		= (String)requestMessage.get("appName");
		String appVersion 	= (String)requestMessage.get("appVersion");
		String processName  = (String)requestMessage.get("processName");
		String processState	= (String)requestMessage.get("processState");
		String scope 		= (String)requestMessage.get("scope");
		// The flag is unboxed straight from the request, so a missing or non-Boolean
		// "logbackAppenderFlag" throws before any reply is built and escapes this method instead
		// of producing a "failed" reply.
		boolean logbackAppenderFlag = (boolean)requestMessage.get("logbackAppenderFlag");
		if (logger.isDebugEnabled()) {
			logger.debug("AppNodeStatus  AppSpace:" + appSpaceName + " Domain:" + domainName + " AppNode:" + appNodeName);
		}
		// Nothing can be looked up without the data manager, so its failure ends the request at
		// once.
		BWAdminDataManager adm = null;
		try{
			adm = BWAdminDataManagerFactory.getInstance();
		}catch(Exception e1){
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager "+e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager "+e1.getMessage());
			}
			return replyProperties;
		}
		String domainHome 				= null;
		try{
			// A missing agent makes getHome throw a NullPointerException. It is caught here and
			// reported through the domainHome null check below, the same as an unknown domain.
			DomainConfig machine		= adm.getBWAgentOfADomain(domainName, agentName);
			domainHome 				= machine.getHome();
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName + "]" +e.getMessage());
			}
		}
		if(domainHome == null){
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The machine  in the domain [" + domainName + "] is not present.");
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
		}
		// check if the AppNode is present
		AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
		builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);
		// check if the AppNode is present in the datastore
		ApplicationNode appNode = null;
		try{
			// A lookup exception is logged and leaves appNode null, so a datastore error and an
			// absent AppNode give the same "not present" reply.
			appNode = adm.getAppNode(builder.build());
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the AppNode "+appNodeName+ " in AppSpace "+appSpaceName+" in Domain "+domainName+
						" from the datastore, Exception:"+e.getMessage());
			}
		}
		if(appNode == null){
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The AppNode "+ appNodeName +"  in the domain is not present.");
			if (logger.isDebugEnabled()) {
				logger.debug("AppNode "+appNodeName+ " in AppSpace "+appSpaceName+" in Domain "+domainName+
						" is not found in the the datastore.");
			}
			return replyProperties;
		}
		try{
			// A missing scope is treated as "appnode". Any other scope skips the query, so the
			// reply comes back empty with no status.
			if(scope == null || scope.equals("appnode")){
				// The HTTP port comes from the stored AppNode record, not from the request.
				Map<String, Object> processStatsInfo = BW6DomainManagementUtil.getProcessDetailsStatsForAppNodeApplications(domainHome, domainName,
						appSpaceName, appNodeName, appName, appVersion, processName, processState, appNode.getHttpPort(), logbackAppenderFlag);
				String processDetailstatString = null;
				try {
					processDetailstatString = ConverterUtil.mapToJSONString(processStatsInfo);
				} catch (Exception e) {
					if (logger.isDebugEnabled()) {
						logger.debug(" Cannot serialize the application [" + processStatsInfo.get("name") + "] into json");
					}
				}
				// When serialization fails the entry is left out and no failure status is set, so
				// the reply may be empty.
				if ( processDetailstatString != null){
					// Composite key appname;appversion;process, for example app "orders", version
					// "1.0", process "Main.bwp" gives "orders;1.0;Main.bwp". A map lacking a part
					// yields the text "null" in that slot.
					replyProperties.put(processStatsInfo.get("appname")+";"+processStatsInfo.get("appversion")
							+";"+processStatsInfo.get("process"), processDetailstatString);
				}
			}
		}catch(Exception e){
			if (logger.isDebugEnabled()) {
				logger.debug("Cannot get the metrics for process details from the AppNode "+appNodeName+
						" in AppSpace "+appSpaceName+" in Domain "+domainName+
						", Exception:"+e.getMessage());
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());
		}
		return replyProperties;
	}
	
	/**
	 * Get the stats of a process
	 * @param	requestMessage	the input message
	 * @return	the map containing the response
	 */
	public HashMap<String, Object> getProcessStats(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String agentName 	= (String)requestMessage.get("agentName");
		String domainName 	= (String)requestMessage.get("domainName");
		String appSpaceName	= (String)requestMessage.get("appSpaceName");
		String appNodeName 	= (String)requestMessage.get("appNodeName");
		String appName 		= (String)requestMessage.get("appName");
		String appVersion 	= (String)requestMessage.get("appVersion");
		String processName  = (String)requestMessage.get("processName");
		String scope 		= (String)requestMessage.get("scope");
		boolean logbackAppenderFlag = (boolean)requestMessage.get("logbackAppenderFlag");
		if (logger.isDebugEnabled()) {
			logger.debug("AppNodeStatus  AppSpace:" + appSpaceName + " Domain:" + domainName + " AppNode:" + appNodeName);
		}
		BWAdminDataManager adm = null;
		try{
			adm = BWAdminDataManagerFactory.getInstance();
		}catch(Exception e1){
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager "+e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager "+e1.getMessage());
			}
			return replyProperties;
		}
		String domainHome 				= null;
		try{
			DomainConfig machine		= adm.getBWAgentOfADomain(domainName, agentName);
			domainHome 				= machine.getHome();
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName + "]" +e.getMessage());
			}
		}
		if(domainHome == null){
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The machine  in the domain [" + domainName + "] is not present.");
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
		}
		// check if the AppNode is present
		AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
		builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);
		// check if the AppNode is present in the datastore
		ApplicationNode appNode = null;
		try{
			appNode = adm.getAppNode(builder.build());
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the AppNode "+appNodeName+ " in AppSpace "+appSpaceName+" in Domain "+domainName+
						" from the datastore, Exception:"+e.getMessage());
			}
		}
		if(appNode == null){
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The AppNode "+ appNodeName +"  in the domain is not present.");
			if (logger.isDebugEnabled()) {
				logger.debug("AppNode "+appNodeName+ " in AppSpace "+appSpaceName+" in Domain "+domainName+
						" is not found in the the datastore.");
			}
			return replyProperties;
		}
		try{
			if(scope == null || scope.equals("appnode")){
				Collection<Map<String, Object>> processStatsList=BW6DomainManagementUtil.getProcessInstrumentationStatsForAppNodeApplications(domainHome, domainName,
						appSpaceName, appNodeName, appName, appVersion, processName, appNode.getHttpPort(), logbackAppenderFlag);
				String processstatString = null;
				// Entries added before an exception in this loop stay in the reply, and the outer
				// catch then adds "status" and "message" beside them.
				for ( Map<String, Object> processStatsMap : processStatsList ){
					try {
						processstatString = ConverterUtil.mapToJSONString(processStatsMap);
					} catch (Exception e) {
						if (logger.isDebugEnabled()) {
							logger.debug(" Cannot serialize the application [" + processStatsMap.get("name") + "] into json");
						}
					}
					if ( processstatString != null){
						replyProperties.put(processStatsMap.get("appname")+";"+processStatsMap.get("appversion")
								+";"+processStatsMap.get("process"), processstatString);
					}
				}
			}else{
				// For any scope other than "appnode", the single-application call for this node is
				// used instead of the per-application collection.
				Map<String, Object> processStatsMap = BW6DomainManagementUtil.getProcessInstrumentationStatsForAppNode(domainHome, domainName, 
						appSpaceName, appNodeName, appName, appVersion, processName, appNode.getHttpPort(), logbackAppenderFlag);
				// A null result returns the reply with neither entries nor status, which callers
				// cannot tell apart from an empty success.
				if(processStatsMap == null){
					return replyProperties;
				}
				String processstatString = null;
				try {
					processstatString = ConverterUtil.mapToJSONString(processStatsMap);
				} catch (Exception e) {
					if (logger.isDebugEnabled()) {
						logger.debug(" Can not serialize the node [" + processStatsMap.get("name") + "] into json");
					}
				}
				if ( processstatString!= null){
					replyProperties.put(processStatsMap.get("appname")+";"+processStatsMap.get("appversion")
							+";"+processStatsMap.get("process"), processstatString);
				}
			}
		}catch(Exception e){
			// The exception message becomes the reply message and may be null.
			if (logger.isDebugEnabled()) {
				logger.debug("Can not get the metrics for applications from the AppNode "+appNodeName+
						" in AppSpace "+appSpaceName+" in Domain "+domainName+
						", Exception:"+e.getMessage());
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());
		}
		return replyProperties;
	}
	
	/**
	 * Get the stats collection enablements of an appnode
	 * @param	requestMessage	the input message
	 * @return	the map containing the response
	 */
	public HashMap<String, Object> getStatsCollectionEnablements(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String agentName 	= (String)requestMessage.get("agentName");
		String domainName 	= (String)requestMessage.get("domainName");
		String appSpaceName	= (String)requestMessage.get("appSpaceName");
		String appNodeName 	= (String)requestMessage.get("appNodeName");
		String appName 		= (String)requestMessage.get("appName");
		String appVersion 	= (String)requestMessage.get("appVersion");
		String scope 		= (String)requestMessage.get("scope");
		boolean logbackAppenderFlag = (boolean)requestMessage.get("logbackAppenderFlag");
		if (logger.isDebugEnabled()) {
			logger.debug("AppNodeStatus  AppSpace:" + appSpaceName + " Domain:" + domainName + " AppNode:" + appNodeName);
		}
		BWAdminDataManager adm = null;
		try{
			adm = BWAdminDataManagerFactory.getInstance();
		}catch(Exception e1){
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager "+e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager "+e1.getMessage());
			}
			return replyProperties;
		}
		String domainHome 				= null;
		try{
			DomainConfig machine		= adm.getBWAgentOfADomain(domainName, agentName);
			domainHome 				= machine.getHome();
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName + "]" +e.getMessage());
			}
		}
		if(domainHome == null){
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The machine  in the domain [" + domainName + "] is not present.");
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
		}
		// check if the AppNode is present
		AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
		builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);
		// check if the AppNode is present in the datastore
		ApplicationNode appNode = null;
		try{
			appNode = adm.getAppNode(builder.build());
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the AppNode "+appNodeName+ " in AppSpace "+appSpaceName+" in Domain "+domainName+
						" from the datastore, Exception:"+e.getMessage());
			}
		}
		if(appNode == null){
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The AppNode "+ appNodeName +"  in the domain is not present.");
			if (logger.isDebugEnabled()) {
				logger.debug("AppNode "+appNodeName+ " in AppSpace "+appSpaceName+" in Domain "+domainName+
						" is not found in the the datastore.");
			}
			return replyProperties;
		}
		try{
			// Node-level enablements are returned only when both appName and appVersion are
			// absent. If just one is given, the application branches below run with the other
			// still null.
			if(appName == null && appVersion == null){
				Map<String, Object> appEnablement = BW6DomainManagementUtil.getStatsEnablementsForAppNode(domainHome, domainName,
						appSpaceName, appNodeName, appNode.getHttpPort(), logbackAppenderFlag);
				if(appEnablement != null){
					String appEnablementString = null;
					try {
						appEnablementString = ConverterUtil.mapToJSONString(appEnablement);
					} catch (Exception e) {
						if (logger.isDebugEnabled()) {
							logger.debug("Cannot serialize the data into json");
						}
					}
					if ( appEnablementString!= null){
						// The node-level result is keyed by its "appnode" value alone, not by an
						// appname;appversion key. A non-String value there fails the cast and
						// lands in the outer catch as "failed".
						replyProperties.put((String) appEnablement.get("appnode"), appEnablementString);
					}
				}
			}else{
				if(scope == null || scope.equals("appnode")){
					Collection<Map<String, Object>> appEnablements = BW6DomainManagementUtil.getStatsEnablementsForApplications(domainHome, domainName,
							appSpaceName, appNodeName, appName, appVersion, appNode.getHttpPort(), logbackAppenderFlag);
					String appEnablementString = null;
					for(Map<String, Object> tEnablement : appEnablements){
						try {
							appEnablementString = ConverterUtil.mapToJSONString(tEnablement);
						} catch (Exception e) {
							if (logger.isDebugEnabled()) {
								logger.debug("Cannot serialize the data into json");
							}
						}
						if ( appEnablementString != null){
							// Keys have two parts here, for example app "orders" version "1.0"
							// gives "orders;1.0", unlike the three-part process keys.
							replyProperties.put(tEnablement.get("appname")+";"+tEnablement.get("appversion"), appEnablementString);
						}
					}
				}else{
					// Non-"appnode" scopes with an app given use the single node-application call.
					// A null result leaves the reply empty with no status.
					Map<String, Object> appEnablement = BW6DomainManagementUtil.getStatsEnablementsForNodeApplication(domainHome, domainName,
							appSpaceName, appNodeName, appName, appVersion, appNode.getHttpPort(), logbackAppenderFlag);
					if(appEnablement != null){
						String appEnablementString = null;
						try {
							appEnablementString = ConverterUtil.mapToJSONString(appEnablement);
						} catch (Exception e) {
							if (logger.isDebugEnabled()) {
								logger.debug("Cannot serialize the data into json");
							}
						}
						if ( appEnablementString != null){
							replyProperties.put(appEnablement.get("appname")+";"+appEnablement.get("appversion"), appEnablementString);
						}
					}
				}
			}
		}catch(Exception e){
			if (logger.isDebugEnabled()) {
				logger.debug("Can not get the metrics for applications from the AppNode "+appNodeName+
						" in AppSpace "+appSpaceName+" in Domain "+domainName+
						", Exception:"+e.getMessage());
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());
		}
		return replyProperties;
	}
	
	/**
	 * Get the runtime info of an appnode
	 * @param	requestMessage	the input message
	 * @return	the map containing the response
	 */
	public HashMap<String, Object> getAppNodeRuntimeInfo(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName 		= (String)requestMessage.get("domainName");
		// The AppNode name is read from "serverName", not "appNodeName".
		String name 			= (String)requestMessage.get("serverName");
		String agentName 		= (String)requestMessage.get("agentName");
		String appSpaceName		= (String)requestMessage.get("appSpaceName");
		requestMessage.get("httpPort");
		if (logger.isDebugEnabled()) {
			logger.debug("StartAppNode  Domain:" + domainName + " AppNode:" + name);
		}
		BWAdminDataManager adm = null;
		try{
			adm = BWAdminDataManagerFactory.getInstance();
		}catch(Exception e1){
			// Every failure in this method reports "Failed" with a capital F, where the stats
			// methods use "failed".
			replyProperties.put("status", "Failed");
			replyProperties.put("message", "Error while getting DataManager "+e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			return replyProperties;
		}
		String domainHome 				= null;
		try{
			DomainConfig agent			= adm.getBWAgentOfADomain(domainName, agentName);
			domainHome 				= agent.getHome();
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName + "]",e);
			}
		}
		if(domainHome == null){
			replyProperties.put("status", "Failed");
			replyProperties.put("message", "The machine  in the domain [" + domainName + "] is not present.");
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
		}

		try {
			// Unlike the stats methods, this does not look the AppNode up in the datastore first;
			// only the domain home must resolve.
			Map<String, Object> aRInfo = BW6DomainManagementUtil.getAppNodeRuntimeInfo(domainHome, domainName, appSpaceName, name);
			// The runtime info is stored as a raw map under the node name, not as a JSON string.
			// "status" is set to "success" only after the call returns.
			replyProperties.put(name, aRInfo);
			replyProperties.put("status", "success");
			if (logger.isDebugEnabled()) {
				logger.debug("Obtained the runtime info of the AppNode successfully");
			}
		} catch (Exception e) {
			// On this path the reply carries the localized message and "Failed" with a capital F.
			replyProperties.put("message", e.getLocalizedMessage());
			replyProperties.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug("Could not obtain the runtime info of the AppNode",e);
			}
		}
		return replyProperties;
	}
	
	/**
	 * Update the logback file of an appnode
	 * @param	requestMessage	the input message
	 * @return	the map containing the response
	 */
	public HashMap<String, Object> updateLogbackFileAppnode(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String appSpaceName	= (String)requestMessage.get("appSpaceName");
		String domainName 	= (String)requestMessage.get("domainName");
		String agentName = (String)requestMessage.get("agentName");
		String appNodeName 	= (String)requestMessage.get("appNodeName");
		String uploadedBy = (String)requestMessage.get("uploadedBy");
		byte[] uploadInputStreamBytes = (byte[])requestMessage.get("uploadInputStreamBytes");
		// The port is taken from the request as a String and passed on unchecked. A non-String
		// value fails the cast before any reply is built.
		String httpPort = (String)requestMessage.get("httpPort");
		BWAdminDataManager adm = null;
		try{
			adm = BWAdminDataManagerFactory.getInstance();
		}catch(Exception e1){
			// This early failure reports "Failed"; the later failures in this method report
			// "failed".
			replyProperties.put("status", "Failed");
			replyProperties.put("message", "Error while getting DataManager "+e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			return replyProperties;
		}
		String domainHome 				= null;
		try{
			DomainConfig machine		= adm.getBWAgentOfADomain(domainName, agentName);
			domainHome 				= machine.getHome();
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName + "]" ,e);
			}
		}
		if(domainHome == null){
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The machine  in the domain [" + domainName + "] is not present.");
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
		}
		try {
			// The uploaded bytes and port go to the util as received. "success" is set only if
			// this call returns without throwing.
			BW6DomainManagementUtil.addLogbackFile(domainHome, uploadedBy, domainName, appSpaceName, appNodeName, uploadInputStreamBytes, agentName, httpPort);
		} catch (Exception ex) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", ex.getMessage());
			if (logger.isDebugEnabled()) {
				logger.debug(ex.getMessage(),ex);
			}
			return replyProperties;
		}
		replyProperties.put("status", "success");
		return replyProperties;
	}
}
