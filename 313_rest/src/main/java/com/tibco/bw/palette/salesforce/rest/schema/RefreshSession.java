/*
 * Public-field carrier of the settings needed to log in again and refresh a session.
 */
package com.tibco.bw.palette.salesforce.rest.schema;

public class RefreshSession {
	public boolean isExternalSession;
	
	public boolean retry;
	
	public String projectName;
	
	public String loginUrl;
	
	public String username;
	
	public String password;
	
	public int sessionTimeout;
}
