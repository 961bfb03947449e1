/*
 * Answers a remote member invocation with activity statistics for one AppNode. invoke reads the
 * request fields from the incoming tuple and looks up the agent's domain home and the AppNode
 * through the data manager. It then asks BW6DomainManagementUtil for stats, using the node's HTTP
 * port. Each stats map is serialized to JSON and stored in the result tuple under an
 * appname;appversion;process key. Lookup and fetch failures set status to failed with a message,
 * and success sets no status field.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import java.util.Collection;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6ActivityStatRemoteInvocable implements MemberInvocable {

	private final Logger logger = LoggerFactory.getLogger(getClass().getName());

	//in order to differentiate the activity stats for each application in each appnode, an app name, version, and process path are needed
	private static final String SEPARATOR_CHAR = ";";
	
	public Tuple invoke(Space serverSpace, Tuple server) {
		String agentName = server.getString("agentName");
		String domainName = server.getString("domainName");
		String appSpace = server.getString("appSpaceName");
		String appNode = server.getString("appNodeName");
		String appName = server.getString("appName");
		String appVersion = server.getString("appVersion");
		String processName = server.getString("processName");
		String scope = server.getString("scope");
		boolean logbackAppenderFlag = server.getBoolean("logbackAppenderFlag");
		if (logger.isDebugEnabled()) {
			logger.debug("AppNodeStatus " + " AppSpace:" + appSpace + " Domain:" + domainName + " AppNode:" + appNode);
		}
		
		BWAdminDataManager adm = null;
		Tuple result = Tuple.create();
		String domainHome=null;
		// Nothing else can be looked up without a data manager, so on failure the method returns
		// at once with status failed.
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception ex) {
			result.putString("status", "failed");
			result.putString("message", "Error while getting DataManager " + ex.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager " + ex.getMessage());
			}
			return result;
		}
		// Any exception here, including a null DomainConfig, is only logged. The null check below
		// turns it into the failed result.
		try {
			DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = machine.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName + "]" + e.getMessage());
			}
		}
		if (domainHome == null) {
			result.putString("status", "failed");
			result.putString("message", "The machine  in the domain [" + domainName + "] is not present.");
			return result;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
		}

		
		// The query fixes domain, AppNode name and AppSpace, so the HTTP port comes from the
		// matching stored node.
		AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
		builder.withDomainName(domainName).withName(appNode).withAppSpaceName(appSpace);
		ApplicationNode appNodeObj = null;
		try {
			appNodeObj = adm.getAppNode(builder.build());
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error(
						"Error in getting the AppNode " + appNode + " in AppSpace " + appSpace + " in Domain " + domainName 
						+ " from the datastore, Exception:" + e.getMessage());
			}
		}
		// A lookup exception also ends here, since appNodeObj stays null.
		if (appNodeObj == null) {
			result.putString("status", "failed");
			result.putString("message",
					"The AppNode " + appNode + "  in the domain is not present.");
			if (logger.isDebugEnabled()) {
				logger.debug("AppNode " + appNode + " in AppSpace " + appSpace + " in Domain " + domainName 
						+ " is not found in the the datastore.");
			}
			return result;
		}
		
		
		try {
			// A missing scope counts as appnode. With scope null or "appnode" the stats come back
			// as a collection with one map per application; any other value fetches a single map.
			if(scope==null || scope.equals("appnode")) {
				Collection<Map<String,Object>> activityStatsList =  BW6DomainManagementUtil.getActivityInstrumentationStatsForAppNodeApplications(domainHome, domainName, appSpace, appNode, appName, appVersion, processName, appNodeObj.getHttpPort(), logbackAppenderFlag);
				String activitystatString = null;
				for(Map<String,Object> activityStatsMap: activityStatsList) {
					// Reset on each pass, so a failed serialization skips this entry instead of
					// storing the previous entry's JSON.
					activitystatString = null;
					try {
						activitystatString = ConverterUtil.mapToJSONString(activityStatsMap);
					} catch (Exception e) {
						// In this branch a map that fails to serialize is only logged and skipped,
						// so the other entries still reach the result.
						if (logger.isDebugEnabled()) {
							logger.debug(" Can not serialize the application ["+activityStatsMap.get("name")+"] into json");
						}
					}
					if(activitystatString!=null) {
						// The key joins three map values with ';'. For example, app "orders",
						// version "1.0" and process "p.Main" give "orders;1.0;p.Main". A missing
						// value appears as "null", and an entry with an equal key overwrites the
						// earlier one.
						result.put(activityStatsMap.get("appname")+
								SEPARATOR_CHAR+
								activityStatsMap.get("appversion")+
								SEPARATOR_CHAR+
								activityStatsMap.get("process"),
								activitystatString);
					}
				}
			} else {
				Map<String,Object> activityStatsMap = BW6DomainManagementUtil.getActivityInstrumentationStatsForAppNode(domainHome, domainName, appSpace, appNode, appName, appVersion, processName, appNodeObj.getHttpPort(), logbackAppenderFlag);
				// A null map adds nothing, so the result has neither entries nor a status field.
				if(activityStatsMap!=null) {
					String activitystatString = null;
					try {
						activitystatString = ConverterUtil.mapToJSONString(activityStatsMap);
					} catch (Exception e) {
						if (logger.isDebugEnabled()) {
							logger.debug(" Can not serialize the node ["+activityStatsMap.get("name")+"] into json");
						}
						// Unlike the collection branch, a serialization failure here marks the
						// whole result as failed.
						result.putString("status", "failed");
						result.putString("message", "Can not serialize the activity statistics into json " + e.getMessage());
					}
					if(activitystatString!=null) {
						result.put(activityStatsMap.get("appname")+
								SEPARATOR_CHAR + 
								activityStatsMap.get("appversion")+
								SEPARATOR_CHAR + 
								activityStatsMap.get("process"), 
								activitystatString);
					}
				}
			}
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Can not get the metrics for applications from the AppNode " + appNode + " in AppSpace " + appSpace + " in Domain " + domainName 
						+ ", Exception:" + e.getMessage());
			}
			// Errors from the stats calls end in status failed with the exception message, and any
			// entries already put stay in the tuple.
			result.putString("status", "failed");
			result.putString("message",e.getMessage());
		}
		
		return result;
	}

}
