/*
 * Keeps a login result element along with the server URL and session id read from it, and tells
 * whether the session time has run out since lastLogin.
 */
package com.tibco.bw.sharedresource.salesforce.design.axis;

import org.w3c.dom.Element;

public class SalesforceSession implements SalesforcePaletteConstants{
	final boolean used = false;
	Login.SalesforceUser salesforceUser = null;
	
	// First child of the login result element.
    private Element loginResult = null;
    
    
	public Element getLoginResult() {
		return loginResult;
	}

	

	public void setLoginResult(Element loginResult,String projectName) throws Exception {
		// Only the first child is stored, while the URL and id below are read from the whole
		// element passed in.
		this.loginResult = (Element)loginResult.getFirstChild();
		
		// The tags are looked up in the service namespace registered for projectName, so
		// ServiceFacade.initService must have run for that project or getService throws.
		this.serverUrl = loginResult.getElementsByTagNameNS(ServiceFacade.getService(projectName).getServiceNamespace(), "serverUrl").item(0).getFirstChild().getTextContent();
		this.sessionId = loginResult.getElementsByTagNameNS(ServiceFacade.getService(projectName).getServiceNamespace(), "sessionId").item(0).getFirstChild().getTextContent();
		
	}

	private String sessionId;
    private String serverUrl;
    
    
	public String getSessionId() {
		return sessionId;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	long lastLogin = 0;
	
	boolean isSessionTimeout(){
		long curTime = System.currentTimeMillis();
		// Converts minutes to milliseconds to match currentTimeMillis; a sessionTimeout of 30
		// gives 1,800,000.
		long sessionTimeout = salesforceUser.sessionTimeout*60*1000;
		// Using >= makes reaching the exact limit count as expired.
		if(curTime - lastLogin>= sessionTimeout){
			// session time out.
			return true;
		}
		else
		return false;
	}

}
