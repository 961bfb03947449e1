package com.tibco.plugin.salesforce.axis;

import com.tibco.plugin.salesforce.util.AbstractDebugSupport;
import com.tibco.plugin.salesforce.util.SalesforcePluginConstants;

import org.w3c.dom.Element;

/**
 * Salesforce Session which will be used to invoke method
 * 
 */
public class SalesforceSession extends AbstractDebugSupport implements
		SalesforcePluginConstants {
	final boolean used = false; // Whether this session is used?
	Login.SalesforceUser salesforceUser = null;
	private Element loginResult = null; // result from the salesforce login
										// method
	private String sessionId;
	private String serverUrl;

	/**
	 * Milliseconds since the epoch of the last successful login. The initial 0 means a new session
	 * counts as timed out.
	 */
	long lastLogin = 0L;

	public Element getLoginResult() {
		return this.loginResult;
	}

	/**
	 * Set login result
	 * 
	 * @throws Exception
	 */
	public void setLoginResult( Element element, String projectName ) throws Exception {
		// The argument is the login response element. A missing serverUrl or sessionId element
		// makes item(0) null, and the call throws.
		this.loginResult = ( Element )element.getFirstChild();
		this.serverUrl = element.getElementsByTagNameNS(
				ServiceFacade.getService( projectName ).getServiceNamespace(),
				"serverUrl" ) //$NON-NLS-1$
		      .item( 0 ).getFirstChild().getNodeValue();
		this.sessionId = element.getElementsByTagNameNS(
				ServiceFacade.getService( projectName ).getServiceNamespace(),
				"sessionId" ) //$NON-NLS-1$
		      .item( 0 ).getFirstChild().getNodeValue();

		debug( "LoginResult Server Url: " + this.serverUrl ); //$NON-NLS-1$
		// the session id is a credential, so only its presence is logged
		debug( "LoginResult Session Id received: " + ( this.sessionId != null ) ); //$NON-NLS-1$
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	/**
	 * Check if it's over session timeout
	 */
	boolean isSessionTimeout() {
		long curTime = System.currentTimeMillis();
		// Minutes to milliseconds: the default 120 gives 7,200,000.
		long sessionTimeout = salesforceUser.sessionTimeout * 60000;
		if( curTime - lastLogin >= sessionTimeout ) {
			return true;
		}
		return false;
	}
}
