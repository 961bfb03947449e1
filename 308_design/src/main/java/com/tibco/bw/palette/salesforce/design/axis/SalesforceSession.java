/*
 * Holds the outcome of a Salesforce login, namely the login result element plus the serverUrl and
 * sessionId text taken from it, together with the user and the last login time used to judge
 * whether the session has expired.
 */
package com.tibco.bw.palette.salesforce.design.axis;

import com.tibco.bw.palette.salesforce.design.SalesforcePaletteConstants;

import org.w3c.dom.Element;

public class SalesforceSession implements SalesforcePaletteConstants {
    
	final boolean used = false;	
	Login.SalesforceUser salesforceUser = null;
	private Element loginResult = null;	
	
	private String sessionId;
	private String serverUrl;
	/**
	 * Epoch milliseconds of the last login; the initial 0 makes isSessionTimeout report true.
	 */
	long lastLogin = 0;

	public Element getLoginResult() {
		return loginResult;
	}

	/**
	 * The project's service must already be initialised through ServiceFacade, since its namespace
	 * is used to find the first serverUrl and sessionId elements; the element kept is the first
	 * child of the one passed in.
	 */
	public void setLoginResult(Element loginResult, String projectName) throws Exception {
		this.loginResult = (Element)loginResult.getFirstChild();
		serverUrl = loginResult.getElementsByTagNameNS(ServiceFacade.getService(projectName).getServiceNamespace(), "serverUrl").item(0).getFirstChild().getNodeValue();
		sessionId = loginResult.getElementsByTagNameNS(ServiceFacade.getService(projectName).getServiceNamespace(), "sessionId").item(0).getFirstChild().getNodeValue();
	}

	public String getSessionId() {
		return sessionId;
	}
	
	public String getServerUrl() {
		return serverUrl;
	}
	
	boolean isSessionTimeout() {
		long curTime = System.currentTimeMillis();
		// sessionTimeout is in minutes, so 120 becomes 7,200,000 ms.
		long sessionTimeout = salesforceUser.sessionTimeout*60000;
		if (curTime - lastLogin>=sessionTimeout) {
			return true;
		} 
		return false;
	}
}
