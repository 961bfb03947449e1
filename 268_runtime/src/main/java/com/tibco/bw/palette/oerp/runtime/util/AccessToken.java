/*
 * Renews an OAuth access token on a shared connection resource only when it is due. create treats
 * the token as due once the resource's stored end time has passed or the resource is flagged as
 * first use after token creation. It then reads the token interval module property, requests a new
 * token through the OAuth handler, and stores a new end time on the resource. The expiry in
 * seconds is kept in an instance field that setModuleProp fills and setTokenTime reads, so the two
 * must run in that order.
 */
package com.tibco.bw.palette.oerp.runtime.util;

import com.tibco.bw.palette.oerp.runtime.OERPConstants;
import com.tibco.bw.palette.oerp.runtime.OERPLoggingHelper;
import com.tibco.bw.palette.oerp.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ModulePropertyNotFoundException;
import com.tibco.bw.runtime.ModulePropertyNotRegisteredException;
import com.tibco.bw.sharedresource.oerpconnection.runtime.OERPConnectionResource;
import com.tibco.bw.sharedresource.oerpconnection.runtime.oauth.OERPOAuthHandler;

public class AccessToken<N> implements OERPConstants {

	/**
	 * Token lifetime in seconds, derived from the interval property; it stays 0 until
	 * setModuleProp assigns it.
	 */
	long accessTokenExpiryOnOracleServer;

	private long getAccessTokenExpiryOnOracleServer() {
		return accessTokenExpiryOnOracleServer;
	}

	private void setAccessTokenExpiryOnOracleServer(
			long accessTokenExpiryOnOracleServer) {
		this.accessTokenExpiryOnOracleServer = accessTokenExpiryOnOracleServer;
	}

	/**
	 * Ends the token 300 seconds early so it is renewed before the server expires it; for example,
	 * 3600 seconds gives start + 3300. Lifetimes of 300 seconds or less are used whole, so the end
	 * time never falls before the start.
	 */
	private void setTokenTime(OERPConnectionResource oerpConnectionResource) {		
		if (accessTokenExpiryOnOracleServer > 300) {
			oerpConnectionResource.setTokenEndTime(oerpConnectionResource.getTokenStartTime() + (accessTokenExpiryOnOracleServer) - 300);
		} else {
			oerpConnectionResource.setTokenEndTime(oerpConnectionResource.getTokenStartTime() + accessTokenExpiryOnOracleServer);		
		}
	}

	private void setModuleProp(ActivityContext<N> activityContext, String activityNameWithUUID) {

		if(activityContext != null) {
			try {
				activityContext.registerModuleProperty(
						"com.tibco.bw.palette.oerp.accessTokenInterval");
				
				String accessTokenIntervalValue = activityContext.getModuleProperty("com.tibco.bw.palette.oerp.accessTokenInterval");								
				// The property is given in minutes, so 60 becomes 3600 seconds.
				accessTokenExpiryOnOracleServer = Integer.parseInt(accessTokenIntervalValue)*60;
				
				if (OERPLoggingHelper.activityLogger.isTraceEnabled()) {					
					Object[] parameter = new Object[2];
					parameter[0] = activityNameWithUUID;
					parameter[1] = accessTokenExpiryOnOracleServer;
					OERPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.OFCAS_ACCESS_TOKEN_INTERVAL,parameter);				
				}

			} catch (ModulePropertyNotFoundException e) {
				// With no property set, the lifetime defaults to one hour.
				accessTokenExpiryOnOracleServer = 3600;
				
				if (OERPLoggingHelper.activityLogger.isTraceEnabled()) {					
					Object[] parameter = new Object[1];
					parameter[0] = activityNameWithUUID;
					OERPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.OFCAS_ACCESS_TOKEN_INTERVAL_DEFAULT,parameter);				
				}			
			} catch (NumberFormatException e) {
				if (OERPLoggingHelper.activityLogger.isTraceEnabled()) {
					Object[] parameter = new Object[2];
					parameter[0] = e.toString();
					parameter[1] = activityNameWithUUID;
					OERPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.OFCAS_ACCESS_TOKEN_INTERVAL_NUMBER_EXCEPTION,parameter);				
				}
			} catch (ModulePropertyNotRegisteredException e) {
				if (OERPLoggingHelper.activityLogger.isTraceEnabled()) {
					Object[] parameter = new Object[2];
					parameter[0] = e.toString();
					parameter[1] = activityNameWithUUID;
					OERPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.OFCAS_ACCESS_TOKEN_INTERVAL_PROP_NOT_REGISTERED,parameter);				
				}
			}

			setAccessTokenExpiryOnOracleServer(accessTokenExpiryOnOracleServer);	

		}


	}

	/**
	 * Returns true when the current time in seconds has reached the end time or the first-use flag
	 * is still set.
	 */
	private boolean checkForTokenExpiry(OERPConnectionResource oerpConnectionResource) {
		long currentTime = System.currentTimeMillis()/1000;		

		if ((currentTime < oerpConnectionResource.getTokenEndTime())&& (!(oerpConnectionResource.isFirstTimeAfterTokenCreation()))) {		
			return false;
		} else {
			return true;
		}
	}

	public void create(OERPConnectionResource oerpConnectionResource, ActivityContext<N> activityContext, String activityNameWithUUID) {		
		
		if (checkForTokenExpiry(oerpConnectionResource)) {
			
			// Reads the interval before the request so setTokenTime sees the current lifetime.
			setModuleProp(activityContext,activityNameWithUUID);

			OERPOAuthHandler oerpoAuthHandler = new OERPOAuthHandler(oerpConnectionResource);		

			oerpoAuthHandler.requestAccessToken(oerpConnectionResource);			
			
			// The end time is computed from the resource's start time, so this must follow the
			// token request.
			setTokenTime(oerpConnectionResource);

			if (OERPLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[1];
				parameter[0] = activityNameWithUUID;				
				OERPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.OFCAS_ACCESS_TOKEN_CREATED,parameter);
			}
			
			// Clearing the flag means later calls depend only on the end time.
			oerpConnectionResource.setFirstTimeAfterTokenCreation(false);
			
		}

	}
}
