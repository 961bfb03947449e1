/*
 * Gets and renews access tokens from an account's OAuth token-request endpoint, using HTTP Basic
 * client credentials. The first token comes from exchanging an authorization code, which also
 * yields a refresh token. Later, expired access tokens are renewed with that refresh token, and
 * only when it has also expired is the code exchange tried again. Tokens and their absolute expiry
 * times are cached in this object and mirrored into the SnowflakeJdbc model through recorded EMF
 * commands. getAccessToken decides which request to make, and every request method is synchronized
 * on the instance.
 */
package com.tibco.bw.sharedresource.snowflake.design.oauth;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.sharedresource.snowflake.design.util.Utils;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;
import com.tibco.security.AXSecurityException;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.StringJoiner;

import javax.net.ssl.HttpsURLConnection;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class SnowflakeInternalOAuth {
    
    private String accessToken;
    private String refreshToken;
    /**
     * This is an absolute deadline in epoch milliseconds and stays zero until the code exchange
     * succeeds. In that state isRefreshTokenExpired reports true.
     */
    private long refreshTokenExpiresIn;
    /**
     * This is the absolute deadline of the access token in epoch milliseconds. It is zero before
     * the first fetch.
     */
    private long expiresIn;
    
    // variables required to execute api call for generating access token using grant type authorization_code
    private String account;
    private String clientId;
    private String clientSecret;
    private String authorizationCode;
    private String redirectUri;

    private SnowflakeJdbc snowflakeJdbc;
    
    public SnowflakeInternalOAuth(String account, String clientId, String clientSecret, String authorizationCode, String redirectUri, SnowflakeJdbc snowflakeJdbc) {
        this.account = account;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.authorizationCode = authorizationCode;
        this.redirectUri = redirectUri;
        
        this.snowflakeJdbc = snowflakeJdbc;
    }


    /**
     * Exchanges the authorization code for an access token and a refresh token and sets all four
     * cached token fields. On an error reply or any exception it throws SnowflakeOAuthException
     * and leaves the cached fields unchanged.
     */
    public synchronized void getAccessTokenFromAuthCode() throws SnowflakeOAuthException {
        HttpsURLConnection connection = null;

        try {
            String urlString = "https://<account_identifier>.snowflakecomputing.com/oauth/token-request";
            urlString = urlString.replace("<account_identifier>", account);
            
            URL url = new URL(urlString); 
            
            connection = (HttpsURLConnection) url.openConnection();
            connection.setRequestMethod("POST"); 
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The client is authenticated by the Basic header, so the form body carries only the
            // grant fields.
            connection.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(getAuthorizationValue()).toString());
            connection.setDoInput(true);
            connection.setDoOutput(true);
            
            connection.getOutputStream().write(getAuthCodePostData());
            
            // Reading the status sends the request. getErrorStream then returns a stream only for
            // an error status that has a body.
            connection.getResponseCode();
            
            InputStream errorStream = connection.getErrorStream();
            if(errorStream != null) {
                ObjectMapper mapper = new ObjectMapper();
                Map<String, Object> jsonMap = mapper.readValue(errorStream, Map.class);
                
                // Only the "error" and "message" keys are read here. Either one may be null in the
                // resulting text.
                String error = (String)jsonMap.get("error");
                String errorMessage = (String)jsonMap.get("message");
                
                errorStream.close();
                
                String detailedErrorMessage = new StringBuilder().append("error: ").append(error).append(", error description: ").append(errorMessage).toString();
                throw new SnowflakeOAuthException(detailedErrorMessage);
            }
            
            InputStream inputStream = connection.getInputStream();
            if(inputStream != null) {
                ObjectMapper mapper = new ObjectMapper();
                Map<String, Object> jsonMap = mapper.readValue(inputStream, Map.class);
                
                accessToken = (String) jsonMap.get("access_token");
                refreshToken = (String)jsonMap.get("refresh_token");
                
                // This product is computed as a long because of 1000L, so a large count such as
                // 7776000 seconds gives now + 7,776,000,000 ms.
                refreshTokenExpiresIn = System.currentTimeMillis() + (((Integer)jsonMap.get("refresh_token_expires_in")) * 1000L);
                expiresIn = System.currentTimeMillis() + (((Integer)jsonMap.get("expires_in")) * 1000);
                
                // All four values are written inside one recorded command so that the
                // transactional editing domain accepts the model change.
                WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopyFor(snowflakeJdbc);
                TransactionalEditingDomain editingDomain = (TransactionalEditingDomain)workingCopy.getEditingDomain();
                RecordingCommand cmd = new RecordingCommand(editingDomain) {
                
                    @Override
                    protected void doExecute() {
                        snowflakeJdbc.setAccessToken(accessToken);
                        snowflakeJdbc.setRefreshToken(refreshToken);
                        snowflakeJdbc.setRefreshTokenExpiresIn(refreshTokenExpiresIn);
                        snowflakeJdbc.setExpiresIn(expiresIn);
                    }
                };
                editingDomain.getCommandStack().execute(cmd);
                
                inputStream.close();
            }
        }
        catch(Exception e){
            // Any failure, including the error-reply exception above, is rewrapped with only its
            // message.
            throw new SnowflakeOAuthException(e.getMessage());
        }
        finally {
            if(connection != null) {
                connection.disconnect();
            }
        }
    }
    
    /**
     * Renews the access token using the cached refresh token, which must already have been set by
     * getAccessTokenFromAuthCode. Only the access token and its expiry change, and the refresh
     * token and its deadline keep their earlier values.
     */
    public synchronized void getAccessTokenFromRefreshToken() throws SnowflakeOAuthException {
        HttpsURLConnection connection = null;

        try {
            String urlString = "https://<account_identifier>.snowflakecomputing.com/oauth/token-request";
            urlString = urlString.replace("<account_identifier>", account);
            
            URL url = new URL(urlString);

            connection = (HttpsURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(getAuthorizationValue()).toString());
            connection.setDoInput(true);
            connection.setDoOutput(true);

            // The form body is built from the refreshToken field as it stands when this line runs.
            connection.getOutputStream().write(getRefreshTokenPostData());

            connection.getResponseCode();

            InputStream errorStream = connection.getErrorStream();
            if(errorStream != null) {
                ObjectMapper mapper = new ObjectMapper();
                Map<String, Object> jsonMap = mapper.readValue(errorStream, Map.class);

                String error = (String) jsonMap.get("error");
                String errorMessage = (String) jsonMap.get("message");

                errorStream.close();

                String detailedErrorMessage = new StringBuilder().append("error: ").append(error).append(", error description: ").append(errorMessage).toString();
                throw new SnowflakeOAuthException(detailedErrorMessage);
            }
            
            InputStream inputStream = connection.getInputStream();
            if(inputStream != null) {
                ObjectMapper mapper = new ObjectMapper();
                Map<String, Object> jsonMap = mapper.readValue(inputStream, Map.class);
                
                accessToken = (String) jsonMap.get("access_token");
                expiresIn = System.currentTimeMillis() + (((Integer)jsonMap.get("expires_in")) * 1000);
                
                WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopyFor(snowflakeJdbc);
                TransactionalEditingDomain editingDomain = (TransactionalEditingDomain)workingCopy.getEditingDomain();
                // Only the access token and its expiry are written back, matching the two cached
                // fields that changed.
                RecordingCommand cmd = new RecordingCommand(editingDomain) {
                
                    @Override
                    protected void doExecute() {
                        snowflakeJdbc.setAccessToken(accessToken);
                        snowflakeJdbc.setExpiresIn(expiresIn);
                    }
                };
                editingDomain.getCommandStack().execute(cmd);
                
                inputStream.close();
            }
        }
        catch(Exception e){
            throw new SnowflakeOAuthException(e.getMessage());
        }
        finally {
            if(connection != null) {
                connection.disconnect();
            }
        }
    }
    
    /**
     * Builds grant_type=authorization_code&code=<code>&redirect_uri=<uri>, with every name and
     * value passed through Utils.encodeValue. The result is UTF-8 bytes that are written straight
     * to the connection.
     */
    public byte[] getAuthCodePostData() throws UnsupportedEncodingException{
        StringJoiner postData = new StringJoiner("&");
        
        postData.add(new StringBuilder().append(Utils.encodeValue("grant_type")).append("=").append(Utils.encodeValue("authorization_code")).toString())
                .add(new StringBuilder().append(Utils.encodeValue("code")).append("=").append(Utils.encodeValue(authorizationCode)).toString())
                .add(new StringBuilder().append(Utils.encodeValue("redirect_uri")).append("=").append(Utils.encodeValue(redirectUri)).toString());
        
        return postData.toString().getBytes(StandardCharsets.UTF_8);
    }
    
    /**
     * Builds grant_type=refresh_token&refresh_token=<token>, encoded the same way as the
     * authorization-code body.
     */
    public byte[] getRefreshTokenPostData() throws UnsupportedEncodingException {
        StringJoiner postData = new StringJoiner("&");
        
        postData.add(new StringBuilder().append(Utils.encodeValue("grant_type")).append("=").append(Utils.encodeValue("refresh_token")).toString())
                .add(new StringBuilder().append(Utils.encodeValue("refresh_token")).append("=").append(Utils.encodeValue(refreshToken)).toString());
        
        return postData.toString().getBytes(StandardCharsets.UTF_8);
    }
    
    /**
     * Returns the Base64 form of "clientId:decryptedSecret", with the bytes taken in the platform
     * default charset. For example, "id:secret" becomes "aWQ6c2VjcmV0", which callers put after
     * "Basic ".
     */
    public String getAuthorizationValue() throws AXSecurityException {
        
        Base64.Encoder encoder = Base64.getEncoder();
        String decryptedClientSecret = Utils.getDecryptedPassword(clientSecret);
        String basicAuthString = new StringBuilder().append(clientId).append(":").append(decryptedClientSecret).toString();
        
        return encoder.encodeToString(basicAuthString.getBytes());
    }
    
    /**
     * With no cached token it does the code exchange. With an expired access token it uses the
     * refresh token while that is still valid, and otherwise retries the code exchange. A token
     * that has not expired is returned without any request.
     */
    public synchronized String getAccessToken() throws SnowflakeOAuthException {
        if(accessToken == null) {
            getAccessTokenFromAuthCode();
        }
        else if(isAccessTokenExpired()) {
            if(!isRefreshTokenExpired()) {
                // An exception from the refresh request passes up unchanged, and the method does
                // not fall back to the code exchange.
                getAccessTokenFromRefreshToken();
            }
            else {
                try {
                    getAccessTokenFromAuthCode();
                }
                catch(Exception e) {
                    // When the retried code exchange fails, the original message is replaced by
                    // this one, because the stored authorization code was already used for the
                    // first exchange.
                    throw new SnowflakeOAuthException("Refresh Token has expired. Please provide new Authorization Code to generate new Access Token and Refresh Token");
                }
            }
        }
        return accessToken;
    }
    
    public String getRefreshToken() {
        return refreshToken;
    }
    
    public long getRefreshTokenExpiresIn() {
        return refreshTokenExpiresIn;
    }
    
    public long getExpiresIn() {
        return expiresIn;
    }
    
    public boolean isAccessTokenExpired() {
        long currentTimeInMiliseconds = System.currentTimeMillis();
        // The comparison is strictly greater, so the token is still valid at the exact millisecond
        // of its deadline.
        if(currentTimeInMiliseconds > expiresIn) {
            return true;
        }
        else {
            return false;
        }
    }
    
    public boolean isRefreshTokenExpired() {
        long currentTimeInMiliseconds = System.currentTimeMillis();
        // This uses the same rule as the access-token check, but against the refresh deadline. It
        // reports true until a code exchange has succeeded.
        if(currentTimeInMiliseconds > refreshTokenExpiresIn) {
            return true;
        }
        else {
            return false;
        }
    }
}
