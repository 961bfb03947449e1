/*
 * Keeps the state of one Salesforce login: the login result element, the session ID and server URL
 * taken from it, and the login time used to judge expiry.
 */
package com.tibco.bw.palette.sfbulk.soap;

import org.w3c.dom.Element;

public class SalesforceSession implements SalesforceConstants{
	
	final boolean used = false;
	
	Login.SalesforceUser salesforceUser  = null;
	
	private Element loginResult = null;
	
	private String sessionId;

	private String serverUrl;

	long lastLogin = 0;
	
	public Element getLoginResult() {
		return loginResult;
	}
	
	public void setLoginResult(Element loginResult, String projectName) throws Exception {
		this.loginResult = (Element) loginResult.getFirstChild();
		// Reads the text of the first serverUrl and sessionId descendants in the project's service
		// namespace. If either is absent, item(0) is null and a NullPointerException follows.
		this.serverUrl = loginResult.getElementsByTagNameNS(ServiceFacade.getService(projectName).getServiceNamespace(), "serverUrl").item(0).getFirstChild().getNodeValue();
		this.sessionId = loginResult.getElementsByTagNameNS(ServiceFacade.getService(projectName).getServiceNamespace(), "sessionId").item(0).getFirstChild().getNodeValue();
	}
	
	public String getSessionId() {
		return sessionId;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	/**
	 * Whether session timeout or not.
	 * 
	 * @return timeout or not. true:invalid,false:valid
	 */
	boolean isSessionTimeout(){
		long curTime = System.currentTimeMillis();
		// sessionTimeout is treated as minutes, so 30 gives 1,800,000 ms. While lastLogin is still
		// 0, the elapsed time is the whole clock value, so the session counts as timed out.
		long sessionTimeout = salesforceUser.sessionTimeout * 60000;
		
		if((curTime - lastLogin) >= sessionTimeout){
			return true;
		}else{
			return false;
		}
	}
}
