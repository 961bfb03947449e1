/*
 * Holds the state of one OAuth login, which OauthLogin fills and reads: the cached JWT, access
 * token, instance and identity URLs, the last error reply and the time of the last successful
 * login. isSessionTimeout decides when OauthLogin must log in again. getLoginResult presents the
 * session as an XML login result built from these fields.
 */
package com.tibco.bw.palette.salesforce.runtime.axis;

import com.tibco.bw.palette.salesforce.rest.login.SalesforceSessionError;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axis2.util.XMLUtils;
import org.w3c.dom.Element;

public class OauthSFSession extends SalesforceSession {
	/**
	 * JWT will expire in 3mins
	 */
	public static final int DEFAULT_JWT_TIMEOUT = 1000 * 60 * 3;

	/**
	 * Salesforce session duration in minutes
	 */
	public static final int DEFAULT_SESSION_TIMEOUT = 120;

	private String jwt;

	private String sessionId;

	private String instanceUrl;

	private String identityUrl;

	private String sessionAppend;

	/**
	 * Starts at 0, so a new session counts as timed out until a login sets this value.
	 */
	long lastLogin = 0L;

	SalesforceSessionError sessionError = new SalesforceSessionError();

	/**
	 * Minutes. OauthLogin copies this from the connection when it creates the session.
	 */
	int sessionTimeout = DEFAULT_SESSION_TIMEOUT;
	
	int jwtExpiry = DEFAULT_JWT_TIMEOUT;

	public OauthSFSession() {
		// Do Nothing
	}

	public OauthSFSession(final String sessionId, final String instanceUrl, final String identityUrl) {
		this.sessionId = sessionId;
		this.instanceUrl = instanceUrl;
		this.identityUrl = identityUrl;
	}

	@Override
	boolean isSessionTimeout() {
		long curTime = System.currentTimeMillis();
		// Converts minutes to ms in int before widening, so 120 gives 7,200,000 ms. A login is due
		// once that much time has passed since lastLogin.
		long sessionTimeout = this.sessionTimeout * 60 * 1000;
		if ((curTime - lastLogin) >= sessionTimeout) {
			return true;
		}
		return false;
	}

	@Override
	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getInstanceUrl() {
		return instanceUrl;
	}

	public void setInstanceUrl(String instanceUrl) {
		this.instanceUrl = instanceUrl;
	}

	public String getIdentityUrl() {
		return identityUrl;
	}

	public void setIdentityUrl(String identityUrl) {
		this.identityUrl = identityUrl;
	}

	public long getLastLogin() {
		return lastLogin;
	}

	public void setLastLogin(long lastLogin) {
		this.lastLogin = lastLogin;
	}

	public SalesforceSessionError getSessionError() {
		return sessionError;
	}

	public String getJwt() {
		return jwt;
	}

	public void setJwt(String jwt) {
		this.jwt = jwt;
	}

	public void setSessionError(SalesforceSessionError sessionError) {
		this.sessionError = sessionError;
	}
	
	public int getJwtExpiry() {
		return jwtExpiry;
	}

	public void setJwtExpiry(int jwtExpiry) {
		this.jwtExpiry = jwtExpiry;
	}

	public void setSessionAppendString(String loginUrl){
		// Keeps the path from the first 'services' onward, so a server URL ending /services/A/B
		// gives /services/A/B. A second 'services' cuts the path there. A URL with nothing after
		// 'services' has no tokens[1] and throws ArrayIndexOutOfBoundsException.
		String[] tokens = loginUrl.split("services");
		this.sessionAppend = new StringBuilder("/services").append(tokens[1]).toString();
	}

	public String getSessionAppend(){
		// Takes the first path segment after 'id/' in the identity URL, so .../id/O/U gives O and
		// the result is sessionAppend/O. Needs identityUrl to have been set from a login reply.
		String[] idtokens = identityUrl.split("id/", -1);
		String idtoken = idtokens[1];
		idtoken = idtoken.split("/")[0];
		return new StringBuilder(String.valueOf(sessionAppend)).append("/").append(idtoken).toString();
	}
	
	@Override
	public Element getLoginResult(){
		OMFactory fac = OMAbstractFactory.getOMFactory();
		// Builds an unqualified result element. Both server URL children come from getServerUrl,
		// passwordExpired and sandbox are always false, and userId is the same identity segment
		// that getSessionAppend uses. If the DOM conversion fails, the error is printed and null
		// is returned.
		OMElement result = fac.createOMElement("result","","");
		
		OMElement metadataServerUrl = fac.createOMElement("metadataServerUrl", "","");
		metadataServerUrl.setText(getServerUrl());
		
		OMElement passwordExpired= fac.createOMElement("passwordExpired", "","");
		passwordExpired.setText("false");

		OMElement sandbox= fac.createOMElement("sandbox", "","");
		sandbox.setText("false");

		OMElement serverUrl = fac.createOMElement("serverUrl", "","");
		serverUrl.setText(getServerUrl());

		OMElement sessionId= fac.createOMElement("sessionId", "","");
		sessionId.setText(getSessionId());

		OMElement userId = fac.createOMElement("userId", "","");
		String[] idtokens = identityUrl.split("id/", -1);
		String idtoken = idtokens[1];
		idtoken = idtoken.split("/")[0];
		userId.setText(idtoken);
		
		result.addChild(metadataServerUrl);
		result.addChild(passwordExpired);
		result.addChild(sandbox);
		result.addChild(serverUrl);
		result.addChild(sessionId);
		result.addChild(userId);

		Element retEl = null;
		try {
			retEl = XMLUtils.toDOM(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retEl;
		
	}
	
	public static void main(String[] args) {
		// Prints the segment that getSessionAppend and getLoginResult take from a sample identity
		// URL.
		String x = "https://login.salesforce.com/id/00D000000000000AAA/005000000000000AAA";
		String[] tokens = x.split("id/", -1);
		System.out.println(tokens[1].split("/")[0]);
	}
	
}
