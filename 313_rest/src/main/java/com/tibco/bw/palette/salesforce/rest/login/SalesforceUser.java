/*
 * Credentials and login server URL paired with their session; equals compares only username,
 * password and login server URL and ignores the session.
 */
package com.tibco.bw.palette.salesforce.rest.login;

public class SalesforceUser {

	String username = "";
	String password = "";
	String loginServerURL = "";
	SalesforceSession session;
	
	@Override
	public boolean equals(Object obj) {
		SalesforceUser aUser = (SalesforceUser) obj;
		if(this.username.equals(aUser.username) &&
				this.password.equals(aUser.password) &&
				this.loginServerURL.equals(aUser.loginServerURL)){
			return true;
		}
		else 
			return false;
		
	}
}
