package com.tibco.bw.sharedresource.ldap.cloud.design.helper;

import com.microsoft.aad.msal4j.IAuthenticationResult;
import com.microsoft.aad.msal4j.PublicClientApplication;
import com.microsoft.aad.msal4j.UserNamePasswordParameters;
import com.tibco.bw.sharedresource.ldap.cloud.design.xsd.CreateDynamicSchema;
import com.tibco.bw.sharedresource.ldap.cloud.model.helper.Messages;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;

/**
 * This ConnectionTest test service is used for testing the connection
 * to the Microsoft cloud identity service.
 * 
 */
public class ConnectionTest {

	private String authorizationUrl;
	private String username;
	private String password;
	private String appId;
	private String errorMessage = null;
	/**
	 * Set only after a successful authentication; initialData resets it to null.
	 */
	public String accessToken = null;
	/**
	 * Starts true and is reset by initialData; test only ever sets it to false.
	 */
	private boolean pastTest = true;
	private EObject eObj = null;
	/**
	 * Not reset by initialData. After one success it stays true until setSuccess(false) is called.
	 */
	private boolean isSuccess= false;
		
	/**
	 * set shared resource model
	 * 
	 * @param eObject
	 */
	public ConnectionTest(EObject eObject){
		this.eObj = eObject;
	}    

    /**
     * This initialData method is used for initializing the connection data.
     * 
     * @param authorizationUrl
     * @param username
     * @param password
     * @param appId
     */
    public void initialData(String authorizationUrl, String username, String password, String appId) {
        this.authorizationUrl = authorizationUrl;
        this.username = username;
        this.password = password;
        this.appId = appId;
        // Clears the previous attempt's error and token so that they do not carry into the next
        // test.
        this.errorMessage = null;
        this.accessToken = null;
        this.pastTest = true;
    }

    /**
     * This test method is used for testing the connection
     * to the Microsoft cloud identity service.
     * 
     * @return whether pass test or not
     */
    public boolean test() {
        // A null or empty field fails at once, without any network call.
        if (authorizationUrl == null || username == null || password == null || appId == null || 
        		authorizationUrl.isEmpty() || username.isEmpty() || password.isEmpty() || appId.isEmpty())
        {
            errorMessage = Messages.CLOUD_IDENTITY_ONE_OR_MORE_FIELDS_EMPTY;
            this.pastTest = false;
            return this.pastTest;
        }
        
        // test authenticate
        if (!testAuthorization())
        {
            this.pastTest = false;
            return this.pastTest;
        }
        isSuccess = true;

        return this.pastTest;

    }
    
    
    /**
     * Authenticate your credentials.
     * 
     * @return a boolean which represents the result of authenticate.
     */
    private boolean testAuthorization() {
        IAuthenticationResult result = getAccessTokenFromUserCredentials();

        // Both conditions are needed: a failed request leaves result null and sets errorMessage.
        if (this.getErrorMessage() == null && result != null)
        {
            this.accessToken = result.accessToken();
            // The schema is generated only after a token has been obtained.
            CreateDynamicSchema xsd = new CreateDynamicSchema(eObj);
            xsd.generateXsd();
        }
        else
        {
            return false;
        }
        // get ok
        return true;
    }
    
    /**
     * Request access token using username and password.
     * 
     * @return a IAuthenticationResult object which contains user information.
     */
    private IAuthenticationResult getAccessTokenFromUserCredentials() {
       
        PublicClientApplication pca;
        IAuthenticationResult result = null;
        // The scope set is passed empty.
        Set<String> scope=new HashSet<String>();
        
        try {          
            // A new client is built on each call, with the authorization URL as its authority.
            pca = PublicClientApplication.builder(appId)
                    .authority(authorizationUrl).build();
            
            UserNamePasswordParameters userNamePasswordParams= UserNamePasswordParameters.builder(scope, username, password.toCharArray()).build();
            
            // join blocks until the token request finishes; a failure surfaces as an exception
            // caught below.
            result = pca.acquireToken(userNamePasswordParams).join();
        }
        catch (Exception e) {
            // Maps the exception text to a user message by substring. The order matters: the
            // password check wins first, and the app ID case needs both substrings. A null message
            // is reported as an unknown error.
            String errorMsg = null;
            errorMsg = e.getMessage();
            if (errorMsg != null) {
                if (errorMsg.contains(Messages.CLOUD_IDENTITY_INCORRECT_PASSWORD_ERROR_SUBSTRING)) {
                    errorMessage = Messages.CLOUD_IDENTITY_INCORRECT_PASSWORD_ERROR_MSG;
                } else if (errorMsg.contains(Messages.CLOUD_IDENTITY_INCORRECT_USERNAME_ERROR_SUBSTRING1)
                                || errorMsg.contains(Messages.CLOUD_IDENTITY_INCORRECT_USERNAME_ERROR_SUBSTRING2)
                                || errorMsg.contains(Messages.CLOUD_IDENTITY_INCORRECT_USERNAME_ERROR_SUBSTRING3)) {
                    errorMessage = Messages.CLOUD_IDENTITY_INCORRECT_USERNAME_ERROR_MSG;
                } else if (errorMsg.contains(Messages.CLOUD_IDENTITY_INCORRECT_APP_ID_ERROR_SUBSTRING1)
                                && errorMsg.contains(Messages.CLOUD_IDENTITY_INCORRECT_APP_ID_ERROR_SUBSTRING2)) {
                    errorMessage = Messages.CLOUD_IDENTITY_INCORRECT_APP_ID_ERROR_MSG;

                } else if (errorMsg.contains(Messages.CLOUD_IDENTITY_INCORRECT_HOSTNAME_ERROR_SUBSTRING)) {
                    errorMessage = Messages.CLOUD_IDENTITY_INCORRECT_HOSTNAME_ERROR_MSG;
                } else {
                    errorMessage = Messages.CLOUD_IDENTITY_UNKNOWN_ERROR_MSG;
                }
            } else {
                errorMessage = Messages.CLOUD_IDENTITY_UNKNOWN_ERROR_MSG;
            }
        }

        return result;
    }

    /**
     * Get errorMessage.
     * 
     * @return string
     */
    public String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * Get access Token.
     * 
     * @return string
     */
    public String getAccessToken()
    {
        return this.accessToken;
    }

    /**
     * Get pastTest.
     * 
     * @return boolean
     */
    public boolean isPastTest()
    {
        return this.pastTest;
    }

    /**
     * Set pastTest.
     * 
     */
    public void setPastTest(boolean pastTest)
    {
        this.pastTest = pastTest;
    }
    
    /**
	 * whether the connection succeeded
	 */
	public boolean isSuccess() {
		return isSuccess;
	}
	/**
	 * set connection succeeded
	 */
	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	


}
