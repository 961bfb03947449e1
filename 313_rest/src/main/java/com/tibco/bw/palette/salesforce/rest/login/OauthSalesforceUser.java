/*
 * Holds the JWT-bearer credentials of one Salesforce user, copied from a connection resource, plus
 * the session last obtained for that user. OauthLogin keeps one per subject and client id and
 * reads these fields back when signing a JWT.
 */
package com.tibco.bw.palette.salesforce.rest.login;

public class OauthSalesforceUser extends SalesforceUser{
	private  String clientId = "";
	private  String audience = "";
	private  String subject = "";
	/**
	 * Milliseconds added to the current time for the JWT expiry; 180000 is three minutes.
	 */
	private  int jwtExpiry= 180000 ;
	private int sessionTimeout =120;
	private  String keystoreUrl = "";
	private  String keystorePwd = "";
	private  String keyalias = "";
	private  String keypwd = "";
	private  String keytype = "";
	/**
	 * Package-visible so OauthLogin can set it directly after the first successful login; it is
	 * null until then.
	 */
	OauthSFSession session;
	public int getJwtExpiry() {
		return jwtExpiry;
	}
	public void setJwtExpiry(int jwtExpiry) {
		this.jwtExpiry = jwtExpiry;
	}
	public int getSessionTimeout() {
		return sessionTimeout;
	}
	public void setSessionTimeout(int sessionTimeout) {
		this.sessionTimeout = sessionTimeout;
	}
	
	public String getClientId() {
		return clientId;
	}
	public String getAudience() {
		return audience;
	}
	public String getSubject() {
		return subject;
	}
	public String getKeystoreUrl() {
		return keystoreUrl;
	}
	public String getKeystorePwd() {
		return keystorePwd;
	}
	public String getKeyalias() {
		return keyalias;
	}
	public String getKeypwd() {
		return keypwd;
	}
	
		
	public OauthSFSession getSession() {
		return session;
	}
	public void setSession(OauthSFSession session) {
		this.session = session;
	}
	@Override
	public boolean equals(Object obj) {
		// Two users are equal when client id, audience and subject match; keystore settings and
		// timeouts are not compared. The unchecked cast means an argument of another type throws
		// ClassCastException.
		OauthSalesforceUser aUser = (OauthSalesforceUser) obj;
		if(this.getClientId().equals(aUser.getClientId()) &&
				this.getAudience().equals(aUser.getAudience()) &&
				this.getSubject().equals(aUser.getSubject())){								
			return true;
		}
		return false;	
	}
	public String getKeytype() {
		return keytype;
	}
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	public void setAudience(String audience) {
		this.audience = audience;
	}
	public void setKeystoreUrl(String keystoreUrl) {
		this.keystoreUrl = keystoreUrl;
	}
	public void setKeystorePwd(String keystorePwd) {
		this.keystorePwd = keystorePwd;
	}
	public void setKeyalias(String keyalias) {
		this.keyalias = keyalias;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public void setKeypwd(String keypwd) {
		this.keypwd = keypwd;
	}
	public void setKeytype(String keytype) {
		this.keytype = keytype;
	}
}
