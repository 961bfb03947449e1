/*
 * Holds the state of one login: session id, server and metadata URLs, the raw login result and the
 * time of the last login. setLoginResult fills the ids and URLs from a login response element or
 * throws on a fault. setLastLogin records when that happened, and isSessionTimeout compares that
 * time with sessionTimeout to tell whether a new login is due.
 */
package com.tibco.bw.palette.salesforce.rest.login;

import com.tibco.bw.palette.salesforce.rest.RestMessageBundle;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceLoginException;
import com.tibco.bw.palette.salesforce.rest.util.StringUtils;
import com.tibco.bw.runtime.ActivityContext;

import org.dom4j.Element;

public class SalesforceSession {

	public final static int DEFAULT_SESSION_TIMEOUT = 120;
	
	private String sessionId;
	private String serverUrl;
	private String metadataUrl;
	
	//the date and time the last login completed
    long lastLogin;
	
	private boolean isExternalSession; 

	/**
	 * Minutes: isSessionTimeout multiplies it by 60 * 1000, so the default of 120 gives 7,200,000
	 * ms.
	 */
	int sessionTimeout = DEFAULT_SESSION_TIMEOUT;
	//the result from the last login call
    private Element loginResult = null;
    
    public boolean isEmpty(){
		if(StringUtils.isEmpty(serverUrl)||
				StringUtils.isEmpty(sessionId)){
			return true;
		
		}else {
			return false;
		}
		
	}

	public void setExternalSession(boolean isExternalSession) {
		this.isExternalSession = isExternalSession;
	}

	public boolean isExternalSession() {
		return isExternalSession;
	}

	public void setLastLogin(long lastLogin) {
		this.lastLogin = lastLogin;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	
	public String getMetadataUrl() {
		return metadataUrl;
	}

	public void setMetadataUrl(String metadataUrl) {
		this.metadataUrl = metadataUrl;
	}

	public Element getLoginResult() {
		return loginResult;
		
	}

	public void setLoginResult(ActivityContext<?> activityContext, Element result, String projectName) throws SalesforceLoginException {

		loginResult = result;
		
		// The result is stored before this check, so getLoginResult also returns a failed
		// response. contains() on name() also matches prefixed names such as x:exceptionCode.
		Element errorCode = (Element) result.selectSingleNode(".//*[contains(name(), 'exceptionCode')]");
		if(errorCode != null){
			String errorMessage = ((Element) result.selectSingleNode(".//*[contains(name(), 'exceptionMessage')]")).getText();
			throw new SalesforceLoginException(activityContext, errorCode.getText(), errorMessage, RestMessageBundle.LOGIN_FAILED);
		}
		else {
			// On success each value is read by exact element name, prefix included, so all three
			// elements must be present or getText is called on null.
			this.sessionId = ((Element) result.selectSingleNode(".//*[name() = 'sessionId']")).getText();
			this.serverUrl = ((Element) result.selectSingleNode(".//*[name() = 'serverUrl']")).getText();
			this.metadataUrl = ((Element) result.selectSingleNode(".//*[name() = 'metadataServerUrl']")).getText();
		}
				
	}
	boolean isSessionTimeout(){
		
		long curTime = System.currentTimeMillis();
		long sessionTimeout = this.sessionTimeout * 60 * 1000;
		// A lastLogin of 0, its value before setLastLogin is called, counts as timed out against
		// the current clock with the default timeout.
		if(curTime - lastLogin >= sessionTimeout){
			return true;
		}
		
		return false;
	}
	
}
