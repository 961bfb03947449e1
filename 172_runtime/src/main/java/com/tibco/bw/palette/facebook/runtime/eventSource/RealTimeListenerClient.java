/*
 * Manages a Facebook app's real-time subscriptions through the Graph API subscriptions endpoint.
 * Callers set the app id and access token, and for subscribing also the object type, fields,
 * callback URL and verify token. They then choose POST, DELETE or GET with setMethod before
 * calling executeMethod. executeMethod builds the endpoint URL, opens a connection through
 * ProxyWebRequestor with the verb-specific query string, reads the response body with
 * getReponseBody and disconnects in all cases. Failures surface as a single Exception whose
 * message carries the cause's text.
 */
package com.tibco.bw.palette.facebook.runtime.eventSource;

import com.tibco.bw.palette.facebook.runtime.api.ProxyWebRequestor;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;

public class RealTimeListenerClient {
    
    private String objectType;
    private String fields;
    private String callback_url; //Callback URL that will receive the POST request for Updates and GET request for verification.
    private String access_token;
    private String verify_token;
    private String appId;
    /**
     * Selects the call in executeMethod, compared ignoring case; any other value sends no request.
     */
    private String method;
    
    /**
     * Overwritten on every getFBServiceBaseUrl call, so it only mirrors the last URL built.
     */
    private String fbApiBaseurl = null;
    
    /**
     * Appended after the app id, e.g. base .../v13.0/ with app id 123 gives
     * .../v13.0/123/subscriptions.
     */
    private String POST_URL_SUFIX= "/subscriptions";
    
    public String executeMethod(ActivityLogger logger) throws Exception{
        String resultString = null;
        HttpURLConnection httpConnection =null;
        
        String url = generateRealTimeURL();
        try {            
            // When method matches none of the three verbs, the connection stays null and
            // getReponseBody returns null without sending anything.
            if("POST".equalsIgnoreCase(getMethod())) {
                httpConnection =subscribeToFB( url,  logger);
            } else if("DELETE".equalsIgnoreCase(getMethod())) {
                httpConnection =unsbuscribeToFB(url,  logger);   
            }else if("GET".equalsIgnoreCase(getMethod())) {
                httpConnection =listSbuscriptions(url,  logger);  
            }
            
            // Throws for status 400 and above, and the generic catch below rewraps that with the
            // plugin prefix.
            resultString = getReponseBody(httpConnection,this.method,logger);
            
            // The status code and body are logged only at debug level, after the body has been
            // read.
            if(logger.isDebugEnabled()){
                logResponseFromFB(logger,this.method, new StringBuilder().append(httpConnection.getResponseCode()).append("\n")
                                                                         .append(resultString).toString());  
            }
            
        } catch (UnknownHostException e) {
            // UnknownHostException is caught before the general Exception clause so that it keeps
            // its network-specific message.
            throw new Exception("A network error occurred while trying to communicate with Facebook:"+e.getMessage());
        } catch(Exception e) {
        	throw new Exception("Plugin exception in executing real time method. Message = " + e.getMessage());
        }finally{
            // Disconnect runs on success and failure alike, once the body has been read or the
            // error raised.
            if(httpConnection != null)
                httpConnection.disconnect();
        }
        return resultString;
    }
    
    /**
     * All subscription settings travel in the query string; the output stream is opened and closed
     * with nothing written, so the POST goes out with an empty body.
     */
    private HttpURLConnection subscribeToFB(String baseUrl, ActivityLogger logger)
            throws Exception {
        String queryString = getQueryString();
        ProxyWebRequestor requestor = new ProxyWebRequestor(logger);
        HttpURLConnection conToFB = requestor
                .openConnection(new URL(new StringBuilder().append(baseUrl)
                        .append("?").append(queryString).toString()));
        conToFB.setRequestMethod("POST");
        addDefaultHTTPParameters(conToFB);

        if (logger.isDebugEnabled()) {
            logRequestToFB(logger, "Subscribe", conToFB.getURL().toString());
        }
        DataOutputStream wr = new DataOutputStream(conToFB.getOutputStream());
        wr.flush();
        wr.close();
        return conToFB;
    }
    
    private HttpURLConnection unsbuscribeToFB(String baseUrl, ActivityLogger logger) throws Exception{
        // Deleting needs only the access token, so the query string carries nothing else.
        String queryString =new StringBuilder().append("access_token=")
                .append(URLEncoder.encode(access_token, "UTF-8")).toString();
        HttpURLConnection conToFB= new ProxyWebRequestor(logger).openConnection(new URL(new StringBuilder().append(baseUrl)
                                                                 .append("?").append(queryString)
                                                                 .toString()));
        conToFB.setRequestMethod("DELETE");
        addDefaultHTTPParameters(conToFB);

        if (logger.isDebugEnabled()) {
            logRequestToFB(logger, "Delete subscription", conToFB.getURL()
                    .toString());
        }
        // As with subscribing, the output stream is opened and closed without writing data.
        DataOutputStream wr = new DataOutputStream(conToFB.getOutputStream());
        wr.flush();
        wr.close();
        return conToFB;
    }
    
    /**
     * Listing sets GET and opens no output stream; the request goes out when getReponseBody asks
     * for the status code.
     */
    private HttpURLConnection listSbuscriptions(String baseUrl, ActivityLogger logger)throws Exception{
        String queryString = new StringBuilder().append("access_token=")
                .append(URLEncoder.encode(access_token, "UTF-8")).toString();
        HttpURLConnection conToFB= new ProxyWebRequestor(logger).openConnection(new URL(new StringBuilder().append(baseUrl)
                                                                 .append("?").append(queryString)
                                                                 .toString()));
        conToFB.setRequestMethod("GET");
        addDefaultHTTPParameters(conToFB);
        // The request URL passes through logRequestToFB, which masks the access token before
        // writing it.
        logRequestToFB(logger, "List all subscriptions", conToFB.getURL()
                .toString());
        return conToFB;
    }
    
    private String getReponseBody( HttpURLConnection connection,String method,ActivityLogger logger)
            throws Exception {
        if (connection == null) {
            return null;
        }
        // getResponseCode sends the request if it has not been sent yet.
        int responseCode = connection.getResponseCode();
        String reponseBody = null;
        // Any status below 400, including redirects, is treated as success and its body returned;
        // only 200 is logged as successful.
        if (responseCode < 400) {
            reponseBody = convertToString(new InputStreamReader(
                    connection.getInputStream()));
            if (responseCode == 200) {
                log(logger, method, " successful");
            }
            return reponseBody;
        } else {
            // Error bodies come from the error stream, falling back to the input stream when there
            // is none, and are put into the thrown message.
            InputStream errorStream = connection.getErrorStream();
            if (errorStream == null) {
                errorStream = connection.getInputStream();
            }
            if (errorStream != null) {
                reponseBody = convertToString(new InputStreamReader(errorStream));
            }
            log(logger, method, "failed");
            throw new Exception(
                    "Fail to get message from Facebook response for real time service: \n"
                            + reponseBody);
        }
    }
    
    private void log(ActivityLogger logger, String method, String str){
        if (logger.isDebugEnabled()) {
            logger.debug("200000", method + str);
        }
    }
    
    /**
     * readLine drops line terminators, so a body a\nb comes back as ab; decoding uses the platform
     * default charset of the InputStreamReader the caller built.
     */
    private String convertToString(InputStreamReader stream) throws IOException{
        if(stream == null)
            return null;
        
        BufferedReader reader = new BufferedReader(stream);
        StringBuilder result = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            result.append(line);
        }  
        return result.toString();
    }
    
    
    /**
     * The regex replaces each token value up to the next ampersand, e.g.
     * access_token=xyz&object=page becomes access_token=****&object=page.
     */
    private void logRequestToFB(ActivityLogger logger, String method,String message){
        // tokens in the request URL are masked before logging
        String safeMessage = message == null ? null
                : message.replaceAll("(access_token|verify_token)=[^&]*", "$1=****");
        logger.debug("200000",new StringBuilder().append("\n===========")
                    .append(method).append(" to FaceBook service============\n")
                    .append(safeMessage).append("\n===========End of ")
                    .append(method).append(".================\n").toString());
    }
    
    /**
     * Wraps the status code and body in banner lines that name the method.
     */
    private void logResponseFromFB(ActivityLogger logger, String method,String message){
        logger.debug("200000",new StringBuilder().append("\n===========Reponse from Facebook for ").append(method)
                                                                .append(" method===================\n")
                                                                .append(message).append("\n===========End for ")
                                                                .append(method).append(" method===================\n")
                                                                .toString());
    }
    
    /**
     * Each value is URL-encoded as UTF-8 and the object type is lowercased, so Page becomes page;
     * the object type must be non-null for toLowerCase.
     */
    private String getQueryString() throws UnsupportedEncodingException{
        return new StringBuilder().append("access_token=")
                .append(URLEncoder.encode(getAccess_token(), "UTF-8"))
                .append("&object=")
                .append(URLEncoder.encode(getObjectType().toLowerCase(), "UTF-8"))
                .append("&fields=")
                .append(URLEncoder.encode(fields, "UTF-8"))
                .append("&callback_url=")
                .append(URLEncoder.encode(getCallback_url(), "UTF-8"))
                .append("&verify_token=")
                .append(URLEncoder.encode(getVerify_token(), "UTF-8")).toString();
        
    }
    
    /**
     * doOutput must be true for the getOutputStream calls in subscribe and unsubscribe; caching is
     * turned off so each call reaches the server.
     */
    private void addDefaultHTTPParameters(HttpURLConnection conToFB){
        conToFB.setDoInput(true);
        conToFB.setDoOutput(true);
        conToFB.setUseCaches(false);
        conToFB.setRequestProperty("Accept-Charset", "utf-8");
        conToFB.setRequestProperty("Content-Type", "application/json");       
    }
    
    /**
     * Joins base URL, app id and suffix with no separator added, so the base must end with a
     * slash.
     */
    private String generateRealTimeURL(){
        return new StringBuilder().append(getFBServiceBaseUrl()).append(getAppId()).append(POST_URL_SUFIX).toString();
        
    }
  //-----------------------------Getter Setter-----------------

    /** Get the base url for hitting FB service. 
     *  It can be overridden by the facebook.baseUrl system property.
     */
    private String getFBServiceBaseUrl(){
        // The system property is read again on each call and used exactly as given; when it is
        // absent the default Graph API base is used.
        if (System.getProperty("facebook.baseUrl") != null) {
            this.fbApiBaseurl = System.getProperty("facebook.baseUrl");
        } else
            this.fbApiBaseurl = "https://graph.facebook.com/v13.0/";
        return fbApiBaseurl;
    }
    
    public String getMethod() {
        return method;
    }
    public void setMethod(String method) {
        this.method = method;
    }
    public String getObjectType() {
        return objectType;
    }
    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }
    public String getFields() {
        return fields;
    }
    public void setFields(String fields) {
        this.fields = fields;
    }
    public String getCallback_url() {
        return callback_url;
    }
    public void setCallback_url(String callback_url) {
        this.callback_url = callback_url;
    }
    public String getAccess_token() {
        return access_token;
    }
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
    public String getVerify_token() {
        return verify_token;
    }
    
    public void setVerify_token(String verify_token) {
        this.verify_token = verify_token;
    }
    
    public String getAppId() {
        return appId;
    }
    public void setAppId(String appId) {
        this.appId = appId;
    }
    
}
