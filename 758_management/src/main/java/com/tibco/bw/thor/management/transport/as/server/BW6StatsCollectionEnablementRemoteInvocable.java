/*
 * Answers a remote request to report statistics-collection enablement for the applications on one
 * AppNode, taking all of its inputs from the request tuple. It gets the shared admin data manager,
 * resolves the domain home from the agent's domain config, and looks up the AppNode to learn its
 * HTTP port. It then asks BW6DomainManagementUtil for the enablement data and puts each entry into
 * the reply as a JSON string. Lookup failures end the call early with a "failed" status and
 * message. An entry whose JSON serialization fails is left out and logged only at debug level.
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

/**
 * Each call builds its own reply tuple, so the only fields the instance holds are the logger and a
 * constant.
 */
public class BW6StatsCollectionEnablementRemoteInvocable implements MemberInvocable{
    
    private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());
	
    /**
     * Joins application name and version in reply keys; for example, name "orders" with version
     * "1.0" gives the key "orders;1.0".
     */
    private final static String SEPARATOR_CHAR = ";";
	/* (non-Javadoc)
	 * @see com.tibco.as.space.remote.MemberInvocable#invoke(com.tibco.as.space.Space, com.tibco.as.space.Tuple)
	 */
	@Override
	public Tuple invoke(Space serverSpace, Tuple server) {
		
		// Failure paths fill "status" and "message", while success paths add only enablement
		// entries and never set "status".
		Tuple result = Tuple.create();
		
		String agentName = (String)server.get("agentName");
		String domainName = (String)server.get("domainName");
		String appSpaceName = (String)server.get("appSpaceName");
		String appNodeName = (String)server.get("appNodeName");
		//appName and appVersion may both be null, in which case all applications of the AppNode are queried
		String appName = (String)server.get("appName");
		String appVersion = (String)server.get("appVersion");
		String scope = (String)server.get("scope");
		boolean logbackAppenderFlag = (boolean)server.getBoolean("logbackAppenderFlag");
		
		if(logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("GetStatsCollectionEnablement  ")
	        		  .append("AppSpace:").append(appSpaceName).append(" ")
	        		  .append("Domain:").append(domainName).append(" ")
	        		  .append("Application:").append(appName).append(" ")
	        		  .append("Version:").append(appVersion).toString());
		}
		
		//global AdminDataManager
        BWAdminDataManager adm = null;
        // Stays null unless the agent lookup succeeds, so the null check below turns both a thrown
        // lookup error and a missing home into one "failed" reply.
        String domainHome = null;
        
        try {
        	// Every later step needs the data manager, so failing to get it ends the call at once.
        	adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception exp) {
			result.put("status", "failed");
			result.put("message", new StringBuilder ("Error while getting DataManager ").append(exp.getMessage()).toString());
            if(logger.isErrorEnabled()) {
            	logger.error(new StringBuilder ("Failed to get the DataManager ").append(exp.getMessage()).toString());
            }
			return result;
        }
        
    	try {
    		// A null agent config makes getHome throw, and that exception is only logged; the
    		// domainHome null check then reports the missing machine.
    		DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = machine.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ")
						.append(domainName).append("]")
						.append(e.getMessage()).toString());
			}
		}

		if (domainHome == null) {
			result.put("status", "failed");
			result.put("message", new StringBuilder ("The machine in the domain [").append(domainName).append("]")
					.append(" is not present.").toString());
			return result;
		}
		
		if(logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ")
			.append(domainName).append("]")
			.append(" :").append(domainHome).toString());
		}
    	
        ApplicationNode appNode = null;
        
        // The AppNode is matched on domain, name and AppSpace together.
        AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
        builder.withDomainName(domainName)
                .withName(appNodeName)
                .withAppSpaceName(appSpaceName);
        
        try{
        	appNode = adm.getAppNode(builder.build());
        }
        catch(Exception e){
        	if(logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the AppNode ").append(appNodeName).append(" in AppSpace ")
						.append(appSpaceName).append(" in Domain ").append(domainName)
						.append(" from the datastore, Exception:")
						.append(e.getMessage()).toString());
			}
        }
			
		// Reached both when the query returns nothing and when it throws, since the catch above
		// only logs.
		if (appNode == null) {
			result.put("status", "failed");
			result.put("message", new StringBuilder ("The AppNode ").append(appNodeName)
					.append("  in the domain is not present.").toString());
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("AppNode ").append(appNodeName).append(" in AppSpace ")
							.append(appSpaceName).append(" in Domain ").append(domainName)
							.append(" is not found in the the datastore.").toString());
			}
			return result;
		}
		
       try{
        // Picks one of three lookups. If both appName and appVersion are null, the whole AppNode
        // is queried. Otherwise a null or "appnode" scope returns every matching application, and
        // any other scope returns one application. For example, appName "a" with appVersion null
        // and scope null takes the second branch.
        if (appName == null && appVersion == null) {
        	//enablement of all applications on the AppNode
        	Map<String, Object> appEnablement =  BW6DomainManagementUtil.getStatsEnablementsForAppNode(domainHome, domainName, appSpaceName, appNodeName,
            		appNode.getHttpPort(), logbackAppenderFlag);
            if(appEnablement!=null){
            	String appEnablementString = null;
            	try {
            		appEnablementString = ConverterUtil.mapToJSONString(appEnablement);
				} catch (Exception e) {
					if(logger.isDebugEnabled()) {
	                	logger.debug("Cannot serialize the data into json");
	                }
				}
            	// The key is the map's own "appnode" value; if serialization failed, nothing is
            	// added for this AppNode.
            	if(appEnablementString!=null)
            		result.put((String)appEnablement.get("appnode"), appEnablementString);
            }
        } else if(scope==null || scope.equals("appnode")){
        	//enablement of the matching applications on the AppNode, keyed by name and version
        	Collection<Map<String, Object>> appEnablements =  BW6DomainManagementUtil.getStatsEnablementsForApplications(domainHome, domainName, appSpaceName, appNodeName,
        			appName, appVersion,
            		appNode.getHttpPort(), logbackAppenderFlag);
        	String appEnablementString = null;
        	// An empty collection leaves the reply with no entries and no status.
        	for(Map<String, Object> tEnablement: appEnablements){
        		// Reset for each entry so that a failed serialization cannot reuse the JSON of the
        		// entry before it.
        		appEnablementString = null;
        		try {
        			appEnablementString = ConverterUtil.mapToJSONString(tEnablement);
				} catch (Exception e) {
					if(logger.isDebugEnabled()) {
	                	logger.debug("Cannot serialize the data into json");
	                }
				}
        		if(appEnablementString!=null)
        			result.put(tEnablement.get("appname")+SEPARATOR_CHAR+tEnablement.get("appversion"), appEnablementString);
        	}
        } else{
        	//enablement of a single application on the AppNode
        	Map<String, Object> appEnablement =  BW6DomainManagementUtil.getStatsEnablementsForNodeApplication(domainHome, domainName, appSpaceName, appNodeName,
        			appName, appVersion,
            		appNode.getHttpPort(), logbackAppenderFlag);
        	// A null map from the single-application lookup adds nothing and still leaves the
        	// reply without a status.
        	if(appEnablement!=null){
            	String appEnablementString = null;
            	try {
            		appEnablementString = ConverterUtil.mapToJSONString(appEnablement);
				} catch (Exception e) {
					if(logger.isDebugEnabled()) {
	                	logger.debug("Cannot serialize the data into json");
	                }
				}
            	if(appEnablementString!=null)
            		result.put(appEnablement.get("appname")+SEPARATOR_CHAR+appEnablement.get("appversion"), appEnablementString);
            }
        }
       }   catch (Exception e) {
        	// Any exception in the three branches other than JSON serialization errors lands here
        	// and adds a "failed" status. Entries already put into the reply stay in it alongside
        	// the failure.
        	if(logger.isDebugEnabled()) {
             	logger.debug(new StringBuilder("Can not get the metrics for applications from the AppNode ").append(appNodeName).append(" in AppSpace ")
     					.append(appSpaceName).append(" in Domain ").append(domainName)
     					.append(", Exception:").append(e.getMessage()).toString());
             }
        	result.put("status", "failed");
        	result.put("message", e.getMessage()); 
        }
		
		return result;
	}

}
