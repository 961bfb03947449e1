/*
 * Handles a remote request to configure a deployed application on one AppNode. It fetches the
 * application record from the datastore by domain, AppSpace, name, category and version. It passes
 * that record and the node name to BW6DeploymentUtil.configureApplication, then copies the
 * returned key/value states into the result tuple. Each failure returns early with status "failed"
 * and a message; otherwise status "success" and a summary message are added.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWConfigureAppRemoteInvocable implements MemberInvocable {

	private final Logger logger = LoggerFactory.getLogger(getClass().getName());
	
	public Tuple invoke(Space applicationSpace, Tuple context) {
		
		final String domainName = context.getString("domainName");
		final String appSpaceName = context.getString("appSpaceName");
		final String appNodeName  = context.getString("appNodeName");
		final String category     = context.getString("appType");
		final String appName      = context.getString("appName");
		final String appVersion   = context.getString("appVersion");

		if (logger.isDebugEnabled()) {
			logger.debug(String.format("ConfigureApp Application [%s:%s] in AppSpace [%s] in Domain [%s]", 
					appName, 
					appVersion,
					appSpaceName, 
					domainName ) );
		}
		
		Tuple result = Tuple.create();
		
		BWAdminDataManager adm = null;
		
		// Without a data manager nothing can be looked up, so the call ends here with a failed
		// result.
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			logger.error("Failed to get the DataManager ", e1);
			result.putString("status", "failed");
			result.putString("message", "Error while getting DataManager " + e1.getMessage());
			return result;
		}
		
		Application application = null;
		
		try {
			ApplicationQuery query = ApplicationQuery.ApplicationQueryBuilder.newQuery().
					withDomainName(domainName).
					withAppSpaceName(appSpaceName).
					withName(appName).
					withCategory(category).
					withVersion(appVersion).
					build();
			
			application = adm.getApplication(query);
		
			// A missing record is turned into an exception so that it shares the catch below,
			// which yields a message ending in "<CausedBy> Application not found".
			if ( application == null ) {
				throw new Exception( "Application not found" );
			}
	
		} catch ( Exception ex) {
			result.putString("status", "failed");
			result.putString("message", "The application could not be obtained from datastore, <CausedBy> " + ex.getMessage() );
			return result;			
		}
		
		try {
			Map<String,String> resultstates = 
					BW6DeploymentUtil.configureApplication( application, 
															appNodeName );
			// Every entry of the returned map is copied unchanged into the result, so callers see
			// the per-node states alongside the status and message.
			for ( Map.Entry<String,String> e : resultstates.entrySet() ) {
				result.put(e.getKey(), e.getValue());
			}
		} catch ( Exception e ) {					
			
			String msg = "Failed to configure Application [" + appName 
				+ "] in AppSpace [" + appSpaceName 
				+ "] in Domain [" + domainName
				+ "], <CausedBy> " + e.getMessage();
	
			result.putString("status", "failed");
			result.putString("message", msg);
			logger.error(msg, e);
			return result;
		}
		
		
		// The status and message are written after the copied states, so they replace any entries
		// with the same names that the map supplied.
		String msg = String.format("Configured Application [%s] in AppSpace [%s] in Domain [%s]", appName, appSpaceName, domainName);
		result.putString("message", msg);
		result.putString("status", "success");
		if (logger.isInfoEnabled()) {
			logger.info(msg);
		}
		return result;
	}
	
}
