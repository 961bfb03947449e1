/*
 * Contract for FQL query objects: set the query, access token and id, then call getXMLResult with
 * the activity context to run the query and get the response text.
 */
package com.tibco.bw.palette.facebook.runtime.api;

import com.tibco.bw.palette.facebook.runtime.fault.FBPaletteException;
import com.tibco.bw.runtime.ActivityContext;

public abstract interface FQLQuery {
	
	public abstract void setQuery(String query);
	
	public abstract void setAccessToken(String accessToken);
	
	public abstract void setID(String id);
	
	public abstract String getXMLResult(ActivityContext activityContext) throws FBPaletteException;

}
