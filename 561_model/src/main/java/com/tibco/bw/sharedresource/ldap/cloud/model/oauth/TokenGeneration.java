package com.tibco.bw.sharedresource.ldap.cloud.model.oauth;

import com.microsoft.aad.adal4j.AuthenticationContext;
import com.microsoft.aad.adal4j.AuthenticationResult;
import com.tibco.bw.sharedresource.ldap.cloud.model.helper.CloudIdentityConstants;
import com.tibco.bw.sharedresource.ldap.cloud.model.helper.Messages;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * errorMessage is not cleared on success, so a later successful call still reports an earlier
 * failure.
 */
public class TokenGeneration {
	private String errorMessage = null;
	/**
	 * This method will generate the OAuth access token for Azure AD using the username and password 
	 * @param username : It is the username of Azure AD
	 * @param password : It is the password of Azure AD
	 * @return AuthenticationResult : It contains the result of the authentication operation
	 */
	public AuthenticationResult getAccessTokenFromUserCredentials(String authorizationUrl, String username, String password, String appId, String rt, Long expiryDate) {
		AuthenticationContext context = null;
		AuthenticationResult result = null;
		ExecutorService service = null;
		String decryptedPassword = "";
		Boolean isRefreshTokenExecuted=false;
		try {
			// If decryption throws, the empty default password is used for the password grant.
			decryptedPassword = unobfuscate(password);
		} catch (AXSecurityException e1) {
			e1.printStackTrace();
		}
		Future<AuthenticationResult> future = null;
		try {
		
			// A single worker runs the asynchronous ADAL calls. The finally block shuts it down.
			service = Executors.newFixedThreadPool(1);
		
			try {
				context = new AuthenticationContext(authorizationUrl, 
						false, service);
			} catch (Exception e) {
				throw e;
			}
			
		
			//Refresh Token check
			if ((expiryDate != null && expiryDate > 0) && (rt != null && !rt.isEmpty()) && appId != null) {
				isRefreshTokenExecuted=true;
				future = context.acquireTokenByRefreshToken(rt, appId, null);
			} else {
				future = context.acquireToken(
						CloudIdentityConstants.CLOUDIDENTITY_DEFAULT_GRAPH_API_URL, appId, username,
						decryptedPassword, null);
			}
			
			// This blocks until the token call finishes. Failures arrive as exceptions here.
			result = future.get();
		
		} catch (Exception e) {
			// A failed refresh falls back to one username and password attempt.
			if (isRefreshTokenExecuted) {
				future = context.acquireToken(
						CloudIdentityConstants.CLOUDIDENTITY_DEFAULT_GRAPH_API_URL, appId, username,
						decryptedPassword, null);
				try {
					result = future.get();
				} catch(Exception e1) {
					// Errors are not rethrown. The result stays null and only errorMessage is set.
					getErrorCode(e1);
				}
			} else {
				getErrorCode(e);
			}
		} finally {
			service.shutdown();
			
		}
		return result;
	}
	
	private void getErrorCode(Exception e) {
		String errorMsg = e.getMessage();
		
		
		// A failure with a null message is reported as an unknown error.
		if(null != errorMsg) {
			// The first matching case wins. The app ID case needs both substrings.
			if (errorMsg.contains(Messages.CLOUD_IDENTITY_INCORRECT_PASSWORD_ERROR_SUBSTRING)) {
				setErrorMessage(Messages.CLOUD_IDENTITY_INCORRECT_PASSWORD_ERROR_MSG);
			} else if (errorMsg.contains(Messages.CLOUD_IDENTITY_INCORRECT_USERNAME_ERROR_SUBSTRING1) ||
						errorMsg.contains(Messages.CLOUD_IDENTITY_INCORRECT_USERNAME_ERROR_SUBSTRING2) ||
						errorMsg.contains(Messages.CLOUD_IDENTITY_INCORRECT_USERNAME_ERROR_SUBSTRING3)) {
				setErrorMessage(Messages.CLOUD_IDENTITY_INCORRECT_USERNAME_ERROR_MSG);
			} else if (errorMsg.contains(Messages.CLOUD_IDENTITY_INCORRECT_APP_ID_ERROR_SUBSTRING1) &&
						errorMsg.contains(Messages.CLOUD_IDENTITY_INCORRECT_APP_ID_ERROR_SUBSTRING2)) {
				setErrorMessage(Messages.CLOUD_IDENTITY_INCORRECT_APP_ID_ERROR_MSG);
			} else if (errorMsg.contains(Messages.CLOUD_IDENTITY_INCORRECT_HOSTNAME_ERROR_SUBSTRING)) {
				setErrorMessage(Messages.CLOUD_IDENTITY_INCORRECT_HOSTNAME_ERROR_MSG);
			} else {
				setErrorMessage(Messages.CLOUD_IDENTITY_UNKNOWN_ERROR_MSG + " : " + e.getMessage());
			}
		} else {
			setErrorMessage(Messages.CLOUD_IDENTITY_UNKNOWN_ERROR_MSG);
		}
	}
	
	/**
	 * This will get the error description.
	 * @return String: return error description.
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * This will set the error description.
	 * @param errorMessage the error description.
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	private String unobfuscate(String password) throws AXSecurityException{
		// Only prefixed values are decrypted. Null or plain passwords are returned as given.
		if (password!=null && ObfuscationEngine.hasEncryptionPrefix(password)){
			password =  String.valueOf(ObfuscationEngine.decrypt(password));
		}
		return password;
	}
}
