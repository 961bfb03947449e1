/*
 * Holds the state of one OAuth login: the cached JWT, the access token, the instance and identity
 * URLs, the last error from the token endpoint, and the parts used to build the server URL.
 * OauthLogin fills it after each token exchange and decides when to reuse it.
 */
package com.tibco.bw.palette.salesforce.rest.login;

public class OauthSFSession  extends SalesforceSession 
{
	
	  public static final int DEFAULT_JWT_TIMEOUT = 3*60 * 1000;
	  public static final int DEFAULT_SESSION_TIMEOUT = 2*60;

	  private String jwt;
	  private String sessionId;
	  private String instanceUrl;
	  private String identityUrl;
	  private String sessionAppend;
	  long lastLogin=0;
	  SalesforceSessionError sessionError = new SalesforceSessionError();
	  int sessionTimeout =120;
	  int jwtExpiry= 180000 ;

	  public OauthSFSession()
	  {}

	  public OauthSFSession(String sessionId, String instanceUrl, String identityUrl)
	  {
	    // The token is stored both in the superclass and in this field, as setSessionId below also
	    // does, so the two copies match.
	    super.setSessionId(sessionId);
	    this.sessionId = sessionId;
	    this.instanceUrl = instanceUrl;
	    this.identityUrl = identityUrl;
	  }
	  
	  
	  public void setSessionAppendString(String loginUrl)
	  {
	    String[] tokens = loginUrl.split("services");
	    sessionAppend = ("/services" + tokens[1]);
	  }
	  public String getSessionAppend() {
		  
		  String[] idtokens = identityUrl.split("id/",-1);
		  String idtoken = idtokens[1].split("/")[0];
		 
		return sessionAppend + "/" + idtoken;}
	  /**
	   * Always false, so OauthLogin never treats these sessions as expired by time.
	   */
	  @Override
	  boolean isSessionTimeout()
	  {return false;}
	  @Override
	  public String getSessionId()
	  {
	    return sessionId;
	  }
	  @Override
	  public void setSessionId(String sessionId)
	  {
	    super.setSessionId(sessionId);
	    this.sessionId = sessionId;
	  }
	  public String getInstanceUrl()
	  {
	    return instanceUrl;
	  }
	  public void setInstanceUrl(String instanceUrl)
	  {
	    this.instanceUrl = instanceUrl;
	  }
	  public String getIdentityUrl()
	  {
	    return identityUrl;
	  }
	  public void setIdentityUrl(String identityUrl)
	  {
	    this.identityUrl = identityUrl;
	  }
	  public long getLastLogin()
	  {
	    return lastLogin;
	  }
	  @Override
	  public void setLastLogin(long lastLogin)
	  {
		 this.lastLogin = lastLogin;
	  }
	  
	  public SalesforceSessionError getSessionError()	  
	  {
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

	
}
