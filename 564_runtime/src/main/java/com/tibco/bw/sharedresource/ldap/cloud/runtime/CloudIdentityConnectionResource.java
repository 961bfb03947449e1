/*
 * Holds the connection settings and current OAuth tokens for one cloud identity shared resource,
 * and renews the access token on demand. The factory copies settings and initial tokens in from
 * configuration and injects the logger. Callers then invoke validateAndRefershToken. It uses the
 * refresh token and expiry to decide whether to request new tokens through TokenGeneration, and
 * stores them through tokenSetter. Both synchronized methods lock the same instance, so a refresh
 * and a token write never interleave.
 */
package com.tibco.bw.sharedresource.ldap.cloud.runtime;

import com.microsoft.aad.adal4j.AuthenticationResult;
import com.tibco.bw.sharedresource.ldap.cloud.model.oauth.TokenGeneration;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;

import java.util.Calendar;

/**
 * The runtime class for LDAP Connection
 * 
 * 
 */
public class CloudIdentityConnectionResource {
	private String cloudIdentityType;
	private String authorizationUrl;
	private String username;
	private String password;
	private String appId;
	/**
	 * The access token, refresh token and expiry are written together only through tokenSetter;
	 * expiresOn is in epoch milliseconds.
	 */
	private String accessToken;
	private String refreshToken;
	private Long expiresOn;
	/**
	 * Must be set through setLogger before validateAndRefershToken runs, since that method calls
	 * it without a null check.
	 */
	private SharedResourceLogger logger;


    /**
     * Package-private so that only code in this package, such as the factory, injects the logger.
     */
    void setLogger (SharedResourceLogger srLogger) {
    	this.logger = srLogger;
    }
    
	/**
	 * @return the cloudIdentityType
	 */
	public String getCloudIdentityType() {
		return cloudIdentityType;
	}
	/**
	 * @param cloudIdentityType the cloudIdentityType to set
	 */
	public void setCloudIdentityType(String cloudIdentityType) {
		this.cloudIdentityType = cloudIdentityType;
	}

	public String getAuthorizationURL() {
		return authorizationUrl;
	}

	public void setAuthorizationURL(String authorizationURL) {
		this.authorizationUrl = authorizationURL;
	}

	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
    public String getAccessToken() {
		return accessToken;
	}
	/**
	 * The token setters are private, so token state changes only through tokenSetter.
	 */
	private void setAccessToken(String accessToken) { 
		this.accessToken = accessToken;
	}
	private String getRefreshToken() {
		return refreshToken;
	}
	private void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	private Long getExpiresOn() {
		return expiresOn;
	}
	private void setExpiresOn(Long expiresOn) {
		this.expiresOn = expiresOn;
	}
	
	/**
	 * Method to validate existing access token and regenerate the token incase of expiry 
	 * @param jobId
	 * @param processName
	 * @param activityId
	 * @param threadName
	 * @return error message
	 */
	public synchronized String validateAndRefershToken(String jobId, String processName,String activityId, String threadName){
		if(logger.isDebugEnabled()){
			logger.debug(RuntimeMessageBundle.LDAP_CLOUD_CONNECTION_START_TOKEN_REFRESH, new Object[]{jobId, processName,activityId,threadName});
		}
		// An empty string means no error, which is what callers get when no refresh was needed or
		// the refresh succeeded.
		String errorMessage ="";
		Calendar now = Calendar.getInstance();
        // Expiry is tested against now plus five minutes, so a token is renewed early: a token
        // expiring at 10:03 is renewed by a check at 10:00, because 10:03 <= 10:05.
        now.add(Calendar.MINUTE, 5);
        TokenGeneration tokenObject = new TokenGeneration();
        AuthenticationResult result = null;
		// A missing refresh token forces a new request, and that test comes first, so expiresOn is
		// only unboxed when a refresh token exists.
		if(getRefreshToken()==null || getExpiresOn() <= now.getTimeInMillis()){
			if(logger.isDebugEnabled()){
				logger.debug(RuntimeMessageBundle.LDAP_CLOUD_CONNECTION_BEFORE_TOKEN_REFRESH, new Object[]{getUsername(), getAppId(), getExpiresOn(),jobId, processName,threadName, mask(getRefreshToken()), mask(getAccessToken())});
			}
			// The current refresh token and expiry are passed along with the credentials; the
			// outcome is read from result and from tokenObject.getErrorMessage().
			result = tokenObject.getAccessTokenFromUserCredentials(getAuthorizationURL(), getUsername(),
					getPassword(), getAppId(), getRefreshToken(), getExpiresOn());
		}else{
			if(logger.isDebugEnabled()){
				logger.debug(RuntimeMessageBundle.LDAP_CLOUD_CONNECTION_NO_TOKEN_REFRESH);
			}
		}
		// New tokens are stored only when there is a result and no error message; if both are
		// present or both absent, the stored tokens stay unchanged and the empty message is
		// returned.
		if(tokenObject.getErrorMessage() == null && result != null){
	    	Calendar calendar = Calendar.getInstance();
	    	// Converts the result's expiry date to epoch milliseconds, the same unit used by the
	    	// expiry check above.
	    	calendar.setTime(result.getExpiresOnDate());
	        Long expiryDateInMillSec = calendar.getTimeInMillis(); 
	        tokenSetter(result.getAccessToken(), expiryDateInMillSec, result.getRefreshToken());
	        if(logger.isDebugEnabled()){
				logger.debug(RuntimeMessageBundle.LDAP_CLOUD_CONNECTION_AFTER_TOKEN_REFRESH, new Object[]{getUsername(), getAppId(), getExpiresOn(),jobId, processName, threadName, mask(getRefreshToken()), mask(getAccessToken())});
			}
	    }else if(result == null && tokenObject.getErrorMessage() != null){
	    	errorMessage = tokenObject.getErrorMessage();
	    }
		if(logger.isDebugEnabled()){
			logger.debug(RuntimeMessageBundle.LDAP_CLOUD_CONNECTION_END_TOKEN_REFRESH, new Object[]{jobId, processName,activityId,threadName});
		}
	   return errorMessage;
	}

	/**
	 * Hides a token value so that it does not appear in log output.
	 */
	private static String mask(String token) {
		// Null stays null, so the log still shows whether a token is present.
		return token == null ? null : "******";
	}

	/**
	 * @param accessToken
	 * @param date
	 * @param refreshToken
	 */
	synchronized void tokenSetter(String accessToken,Long date,String refreshToken){
		setAccessToken(accessToken);
		setExpiresOn(date);
		setRefreshToken(refreshToken);
	}

	
}
