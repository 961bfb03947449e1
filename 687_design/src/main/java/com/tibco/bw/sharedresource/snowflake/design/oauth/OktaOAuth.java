/*
 * Gets an access token by the OAuth password grant. It posts the client id, username, decrypted
 * password, decrypted client secret and an optional scope as a form to the configured token
 * endpoint, then parses the JSON reply. It caches the token and its absolute expiry time and
 * writes both into the SnowflakeJdbc model through a recorded EMF command. getAccessToken is the
 * entry point and calls generateAccessToken only when no token is cached or the expiry has passed.
 * An error reply becomes a SnowflakeOAuthException that carries the error code and its
 * description.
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
import java.util.Map;
import java.util.StringJoiner;

import javax.net.ssl.HttpsURLConnection;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class OktaOAuth {
    
    private String accessToken;
    /**
     * This is an absolute time in epoch milliseconds, not a duration. It stays zero until a token
     * is fetched, so isAccessTokenExpired reports true before the first fetch.
     */
    private long expiresIn;
    
    private String user;
    /**
     * The password and the client secret are kept as given and are passed through
     * Utils.getDecryptedPassword only when the request body is built.
     */
    private String password;
    private String oktaTokenEndpoint;
    private String clientId;
    private String clientSecret;
    private String scope;
    private SnowflakeJdbc snowflakeJdbc;
    
    public OktaOAuth(String user, String password, String oktaTokenEndpoint, String clientId, String clientSecret, String scope, SnowflakeJdbc snowflakeJdbc) {
        this.user = user;
        this.password = password;
        this.oktaTokenEndpoint = oktaTokenEndpoint;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.snowflakeJdbc = snowflakeJdbc;
        this.scope = scope;
    }

    /**
     * It is synchronized on the same monitor as getAccessToken, so a fetch cannot interleave with
     * a read of the cached fields.
     */
    public synchronized void generateAccessToken() throws SnowflakeOAuthException {
        
        HttpsURLConnection connection = null;
        try {
            URL url = new URL(oktaTokenEndpoint);

            connection = (HttpsURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setDoInput(true);
            connection.setDoOutput(true);

            connection.getOutputStream().write(getAccessTokenPostData());

            // Reading the status forces the request to be sent before the code chooses a stream.
            // getErrorStream returns null unless the server answered with an error status and a
            // body.
            connection.getResponseCode();
            
            InputStream errorStream = connection.getErrorStream();
            if(errorStream != null) {   
                ObjectMapper mapper = new ObjectMapper();
                Map<String, Object> jsonMap = mapper.readValue(errorStream, Map.class);
                
                String error = null;
                // The code is taken from "error" or else "errorCode". The description is taken
                // from "message", then "error_description", then "errorSummary". A key that is
                // missing shows up as "null" in the exception text.
                if(jsonMap.containsKey("error")) {
                    error = (String) jsonMap.get("error");
                } 
                else if(error == null && jsonMap.containsKey("errorCode")) {
                    error = (String) jsonMap.get("errorCode");
                }
                
                String errorMessage = null;
                if(jsonMap.containsKey("message")) {
                    errorMessage = (String) jsonMap.get("message");
                } 
                else if(errorMessage == null && jsonMap.containsKey("error_description")) {
                    errorMessage = (String) jsonMap.get("error_description");
                }
                else if(errorMessage == null && jsonMap.containsKey("errorSummary")) {
                    errorMessage = (String) jsonMap.get("errorSummary");
                }
                
                errorStream.close();
                
                String detailedErrorMessage = new StringBuilder().append("Error: ").append(error).append(", Error Description: ").append(errorMessage).toString();
                throw new SnowflakeOAuthException(detailedErrorMessage);
            }
            
            InputStream inputStream = connection.getInputStream();
            if(inputStream != null) {
                ObjectMapper mapper = new ObjectMapper();
                Map<String, Object> jsonMap = mapper.readValue(inputStream, Map.class);
                
                accessToken = (String) jsonMap.get("access_token");
                // expires_in is in seconds and is turned into an absolute deadline. For example,
                // expires_in 3600 read at time T gives T + 3,600,000 ms.
                expiresIn = System.currentTimeMillis() + (((Integer) jsonMap.get("expires_in")) * 1000);
                
                // The model is changed inside a RecordingCommand on the command stack, because a
                // transactional editing domain only accepts changes to its objects within a write
                // transaction.
                WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopyFor(snowflakeJdbc);
                TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) workingCopy.getEditingDomain();
                RecordingCommand cmd = new RecordingCommand(editingDomain) {
                
                    @Override
                    protected void doExecute() {
                        snowflakeJdbc.setOktaAccessToken(accessToken);
                        snowflakeJdbc.setOktaExpiresIn(expiresIn);
                    }
                };
                editingDomain.getCommandStack().execute(cmd);
                
                inputStream.close();
            }
        } 
        catch(Exception e) {
            // Every failure is rewrapped with only its message, including the exception thrown
            // above for an error reply, so the original exception type and stack are not kept.
            throw new SnowflakeOAuthException(e.getMessage());
        }
        finally {
            if(connection != null) {
                connection.disconnect();
            }
        }
    }
    
    /**
     * Each name and value is passed through Utils.encodeValue and the pairs are joined with "&",
     * giving for example
     * client_id=<id>&username=<user>&password=<pw>&grant_type=password&client_secret=<secret>.
     */
    public byte[] getAccessTokenPostData() throws AXSecurityException, UnsupportedEncodingException{
        
        StringJoiner postData = new StringJoiner("&");
        
        postData.add(new StringBuilder().append(Utils.encodeValue("client_id")).append("=").append(Utils.encodeValue(clientId)).toString())
                .add(new StringBuilder().append(Utils.encodeValue("username")).append("=").append(Utils.encodeValue(user)).toString())
                .add(new StringBuilder().append(Utils.encodeValue("password")).append("=").append(Utils.encodeValue(Utils.getDecryptedPassword(password))).toString())
                .add(new StringBuilder().append(Utils.encodeValue("grant_type")).append("=").append(Utils.encodeValue("password")).toString())
                .add(new StringBuilder().append(Utils.encodeValue("client_secret")).append("=").append(Utils.encodeValue(Utils.getDecryptedPassword(clientSecret))).toString());
        
        // The scope pair is added only when scope is neither null nor empty.
        if(scope != null && !"".equals(scope)){
            postData.add(new StringBuilder().append(Utils.encodeValue("scope")).append("=").append(Utils.encodeValue(scope)).toString());
        }
        
        return postData.toString().getBytes(StandardCharsets.UTF_8);
    }
    
    public synchronized String getAccessToken() throws SnowflakeOAuthException {
        // A cached token is reused until its deadline has passed. The first call always fetches
        // because accessToken starts as null.
        if(accessToken == null || isAccessTokenExpired()) {
            generateAccessToken();
        }
        return accessToken;
    }
    
    public long getExpiresIn() {
        return expiresIn;
    }
    
    public boolean isAccessTokenExpired() {
        long currentTimeInMiliseconds = System.currentTimeMillis();
        // The comparison is strictly greater, so a token still counts as valid at the exact
        // millisecond of its deadline.
        if(currentTimeInMiliseconds > expiresIn) {
            return true;
        }
        else {
            return false;
        }
    }
}
