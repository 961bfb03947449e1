/*
 * Holds the settings of one cloud identity connection (type, authority URL, username, password,
 * application id) and, after a token request, the access token, its expiry and the signed-in
 * account. The factory in this package fills the settings, attaches a PublicClientApplication
 * built from the application id and URL, then calls setAccountFromResult. That method decrypts the
 * password if needed, runs a username/password token request and hands the result to
 * setResultDetails. setResultDetails copies the token fields under the object's lock.
 */
package com.tibco.bw.sharedresource.ldap.cloud.runtime;

import com.microsoft.aad.msal4j.IAccount;
import com.microsoft.aad.msal4j.IAuthenticationResult;
import com.microsoft.aad.msal4j.PublicClientApplication;
import com.microsoft.aad.msal4j.UserNamePasswordParameters;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.HashSet;
import java.util.Set;

public class CloudIdentityConnectionResource {

	private String cloudIdentityType;

	private String authorizationUrl;

	private String username;

	private String password;

	private String appId;

	private String accessToken;

	private String refreshToken;

	/**
	 * Expiry time in milliseconds since the epoch, taken from the result's
	 * expiresOnDate().getTime().
	 */
	private Long expiresOn;

	/**
	 * Must be set before setAccountFromResult runs, because that method calls acquireToken on it
	 * directly; left null, the call throws a NullPointerException.
	 */
	private PublicClientApplication publicClientApp = null;

	private IAccount account = null;

	private SharedResourceLogger logger;

	public void setLogger(final SharedResourceLogger srLogger) {
		this.logger = srLogger;
	}

	public CloudIdentityConnectionResource() {

	}

	public String getCloudIdentityType() {
		return cloudIdentityType;
	}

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

	private void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	private String getRefreshToken() {
		return refreshToken;
	}

	private void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public Long getExpiresOn() {
		return expiresOn;
	}

	private void setExpiresOn(Long expiresOn) {
		this.expiresOn = expiresOn;
	}

	public PublicClientApplication getPublicClientApp() {
		return publicClientApp;
	}

	public void setPublicClientApp(PublicClientApplication publicClientApp) {
		this.publicClientApp = publicClientApp;
	}


	public IAccount getAccount() {
		return account;
	}

	public void setAccount(IAccount account) {
		this.account = account;
	}

	/**
	 * Synchronized so the token, expiry and account writes of one call cannot interleave with
	 * another synchronized call on the same object.
	 */
	public synchronized void setResultDetails(final IAuthenticationResult result) {
		this.setAccessToken(result.accessToken());
		this.setExpiresOn(result.expiresOnDate().getTime());
		this.setAccount(result.account());
	}


	/**
	 * The request uses an empty scope set and blocks on join() until the token future completes. A
	 * failed future makes join() throw a CompletionException to the caller. Only a non-null result
	 * replaces the stored token details.
	 */
	void setAccountFromResult(String userName, String password) {
		Set<String> scope=new HashSet<>();
		IAuthenticationResult result;
		String decryptedPassword="";
		try {
			// The password is decrypted only if it carries the encryption prefix; plain text is
			// passed through unchanged.
			decryptedPassword = this.unobfuscate(password);
		} catch (AXSecurityException e) {
			e.printStackTrace();
		}
		UserNamePasswordParameters userNamePasswordParams = UserNamePasswordParameters.builder(scope,userName,decryptedPassword.toCharArray()).build();
		result  = getPublicClientApp().acquireToken(userNamePasswordParams).join();
		if(result!=null) {
			this.setResultDetails(result);
		}
	}

	// Decrypts the password only when it carries the obfuscation prefix.
	private String unobfuscate(String password) throws AXSecurityException {
		// A null password skips the prefix check and is returned as null.
		if ((password != null) && (ObfuscationEngine.hasEncryptionPrefix(password))) {
			password = String.valueOf(ObfuscationEngine.decrypt(password));
		}
		return password;
	}


}
