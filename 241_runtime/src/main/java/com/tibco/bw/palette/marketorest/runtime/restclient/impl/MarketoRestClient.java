/*
 * Sends Marketo REST requests with a cached OAuth token and retries them. makeMarketoRESTRequest
 * runs a loop: it takes a token from the shared MarketoAuthentication, sends through
 * sendApiRequest, and turns 502, 503 and 504 into exceptions with qualifiedErrorHandler. When
 * isQualifiedException accepts a failure, it sleeps and resends. A 200 JSON reply whose errors
 * carry code 600, 601 or 602 clears the cached token in accessTokenHasIssue and causes another
 * pass. The result is a two-element array holding the status text and either the body or the
 * reason text. setHttpConfiguration, setLogger and a positive setRetryInterval must be called
 * before sending.
 */
package com.tibco.bw.palette.marketorest.runtime.restclient.impl;

import com.tibco.bw.palette.marketorest.runtime.fault.MarketoBaseException;
import com.tibco.bw.palette.marketorest.runtime.restclient.IMarketoAPISender;
import com.tibco.bw.palette.marketorest.runtime.restclient.IMarketoRestClient;
import com.tibco.bw.palette.marketorest.runtime.util.ICommonLogger;
import com.tibco.bw.palette.marketorest.runtime.util.MD5Util;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import net.sf.json.JSONObject;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.glassfish.jersey.apache.connector.ApacheConnectorProvider;
import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.ClientProperties;
import org.glassfish.jersey.media.multipart.MultiPart;
import org.glassfish.jersey.media.multipart.MultiPartFeature;
import org.glassfish.jersey.media.multipart.file.FileDataBodyPart;

public class MarketoRestClient implements IMarketoRestClient {
    private String identityURL;
    private String clientId;
    private String clientSecret;
    private HttpConfigurationParam httpConfiguration;
    private ICommonLogger logger;
    private String srID;
    /**
     * The single shared authenticator, so token caching, clearCache and its static logger are
     * common to every client instance.
     */
    private MarketoAuthentication marketoAuth;
    /**
     * Zero until setRetryInterval is called; makeMarketoRESTRequest rejects any value that is not
     * positive.
     */
    private int retryInterval = 0;
    public static final int RETRY_DELAY_MS = 1000;
    
    @Override
    public int getRetryInterval() {
    	return retryInterval;
    }
    
    @Override
    public void setRetryInterval(int retryInterval) {
    	this.retryInterval = retryInterval;
    }

    @Override
    public HttpConfigurationParam getHttpConfiguration() {
    	return httpConfiguration;
    }
    
    @Override
    public void setHttpConfiguration(HttpConfigurationParam httpConfiguration) {
    	this.httpConfiguration = httpConfiguration;
    }

    @Override
    public ICommonLogger getLogger(){
        return logger;
    }

    /**
     * Also replaces the static logger in MarketoAuthentication, so the last client to call this
     * sets token-request logging for all clients.
     */
    @Override
    public void setLogger(ICommonLogger logger){
    	this.logger = logger;
    	marketoAuth.setLogger(logger);
    }

    /**
     * httpConfiguration and logger stay null here. Both are dereferenced without checks while
     * sending, so their setters must run first.
     */
    public MarketoRestClient(String identityURL, String clientId, String clientSecret, String srID){
    	this.srID=srID;
    	this.identityURL = identityURL;
    	this.clientId = clientId;
    	this.clientSecret = clientSecret;
    	marketoAuth = MarketoAuthentication.getInstance();
    }

    @Override
    public String[] makeMarketoRESTRequest(final String URL, final String path, final Map<String, String> queryParameters,
                                           final Map<String, String>  headers, final Map<String, Object> bodyParameters, IMarketoAPISender.Method methodType,int timeout,boolean isMultipart)
            throws MarketoBaseException,Exception{
        // As in MarketoAuthentication, the context class loader is swapped for the send and
        // restored in the outer finally on every exit.
        ClassLoader startingClassLoader = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
        Response response = null;
        String entity = null;
        String[] result = new String[2];
        try{
        	int retry=0;
        	int retryTimeDelay =RETRY_DELAY_MS;
			// A non-positive interval is refused before any request is made. For example, 0 throws
			// InternalError with the text "It can't be 0".
			if(retryInterval > 0){
				retryTimeDelay=retryInterval;
			}else{
				throw new MarketoBaseException("InternalError",new Exception("The value of Retry Interval Field is millisecond, It can't be "+retryInterval));
			}
            
		while(true){
                try{
                    // Fetched on every pass. It is a cache hit unless accessTokenHasIssue or
                    // clearCache removed the entry, in which case a new token is requested.
                    String accessToken=marketoAuth.getAccessToken(this.srID,this.identityURL,this.clientId,this.clientSecret,timeout, httpConfiguration);
                    response = sendApiRequest(accessToken,URL,path,queryParameters,headers,bodyParameters,methodType,timeout,isMultipart);
                    // Turns 502, 503 and 504 responses into exceptions, so they take the same
                    // retry path as network failures.
                    qualifiedErrorHandler(response);
                }catch (Exception e){
                    // Anything isQualifiedException does not recognize is rethrown at once, with
                    // no retry.
                    if(!isQualifiedException(e)) throw e;

                    if(httpConfiguration.getRetryCount() <=0) throw e; //if retryCount equal 0 or less  do not retry send request
                    retry++;
                    // retry counts both failure retries and token-error resends. With retryCount 2
                    // and only failures, the first and second failures sleep retryTimeDelay and
                    // resend, and a third failure is rethrown, giving three attempts.
                    if(retry<=httpConfiguration.getRetryCount()){//retry
                        try {
                            logger.trace("200001",new String[0]);
                            logger.trace("200010",String.valueOf(retry)); //print retry log
                            Thread.sleep(retryTimeDelay);
                            continue;
                        } catch (InterruptedException ex) {
                            // An interrupt during the pause ends the request as RetryInterrupted.
                            throw new MarketoBaseException("RetryInterrupted",ex);
                        }
                    }else{
                        throw e;
                    }
                }
                logger.trace("200001",new String[0]);
                // Reached only after a send that raised nothing; result[0] holds the status as
                // text.
                result[0] = String.valueOf(response.getStatus());
                // Only a 200 body is read. For other statuses result[1] holds the status info text
                // instead.
                if (response.getStatus() == 200) { //if it is json. need to check errorCode 601 602
                    entity = response.readEntity(String.class);
                } else {
                    entity = response.getStatusInfo().toString(); //return fault message if status code neq 200
                }
                result[1] = entity;
                // Non-JSON bodies, including non-200 reason phrases, are returned directly, as is
                // JSON without a token error. After a token error the cache is already cleared,
                // and the loop sends again unless retryCount is negative or retry already exceeds
                // it. This branch increments retry after that check, so a renewed token is always
                // tried once.
                if(isJson(entity)){
                    // Example with retryCount 0: a first token error finds retry at 0, which is
                    // not above 0, so retry becomes 1 and the loop resends with a fresh token. A
                    // second token error returns that result.
                    if(accessTokenHasIssue(response,entity)==true){
                        if(httpConfiguration.getRetryCount() <0) return result;
                        if(retry>httpConfiguration.getRetryCount()){
                            return result;
                        }
                        retry++;
                    }else{
                        return result;
                    }
                }else{
                    return result; // not json
                }

            }
        }finally{
            Thread.currentThread().setContextClassLoader(startingClassLoader);
        }
    }

    /**
     * Any parse failure, checked or unchecked, counts as not JSON; the parsed tree is discarded.
     */
    private boolean isJson(String entity){
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.readTree(entity.getBytes());
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * The first three messages are exactly those that qualifiedErrorHandler throws. The rest match
     * exception class names anywhere in the message text, so wrapped network errors also qualify.
     * A null message never qualifies.
     */
    private boolean isQualifiedException(Exception e){
        if(e.getMessage()==null) return false;
        if("HTTP_GATEWAY_TIMEOUT".equals(e.getMessage())){ //status is 504
            return true;
        }else if("HTTP_UNAVAILABLE".equals(e.getMessage())){ //status is 503
            return true;
        }else if("HTTP_BAD_GATEWAY".equals(e.getMessage())){ //status is 502
            return true;
        }else if(e.getMessage().contains("java.net.SocketTimeoutException")){
            return true;
        }else if(e.getMessage().contains("org.apache.http.conn.ConnectTimeoutException")){
            return true;
        }else if(e.getMessage().contains("java.net.UnknownHostException")){
            return true;
        }else if(e.getMessage().contains("java.net.SocketException")){
            return true;
        }else if(e.getMessage().contains("org.apache.http.conn.HttpHostConnectException")){
            return true;
        }else if(e.getMessage().contains("java.net.NoRouteToHostException")){
            return true;
        }else{
            return false;
        }
    }



    /**
     * Same proxy rules as in MarketoAuthentication, but read from the httpConfiguration field:
     * applied only when a proxy host is set, with the http scheme, and with credentials only when
     * non-empty.
     */
    private Client configureHTTPParameters(Client client){
        if(httpConfiguration.getProxyHost() != null){
            String proxyURI = "http://" + httpConfiguration.getProxyHost()+ ":"+httpConfiguration.getProxyPort();
            client.property(ClientProperties.PROXY_URI, proxyURI);
            if(httpConfiguration.getPassword() != null && !httpConfiguration.getPassword().isEmpty())
                client.property(ClientProperties.PROXY_PASSWORD,httpConfiguration.getPassword());
            if(httpConfiguration.getUserName() != null && !httpConfiguration.getUserName().isEmpty())
                client.property(ClientProperties.PROXY_USERNAME,httpConfiguration.getUserName());
        }
        return client;
    }
    /**
     * Checks only 200 responses. If success is absent or true, there is no issue. If success is
     * false, the errors array is scanned, and the first container element whose code text is 600,
     * 601 or 602 clears this srID's cached token and returns true. For example,
     * {"success":false,"errors":[{"code":"601"}]} yields true. Parse failures become
     * InternalError.
     */
    private boolean accessTokenHasIssue(Response response, String entity) throws MarketoBaseException{
        boolean hasIssue=false;
        if (response.getStatus() == 200) { //if it is json. need to check errorCode 601 602
            ObjectMapper mapper = new ObjectMapper();
            try {
                JsonNode rootnode = mapper.readTree(entity.getBytes());
                JsonNode success  = rootnode.get("success");
                if(success == null){
                    return hasIssue;
                }
                if(success.asBoolean()==false){
                    JsonNode errors  = rootnode.get("errors");
                    Iterator<JsonNode> element=errors.getElements();
                    while(element.hasNext()) {
                        JsonNode node =element.next();
                        if(node.isContainerNode()){
                            JsonNode code  = node.get("code");
                            String codeNode= code.getTextValue();
                            if(codeNode.equals("602")||codeNode.equals("601")||codeNode.equals("600") ){
                                marketoAuth.clearCache(srID);
                                return true;//means error code is 602 601 600
                            }
                        }
                    }
                    return hasIssue;//means has error info and error code not equal 602 and 601 600
                }else{
                    return hasIssue;//success return true
                }
            } catch (JsonParseException e) {
                throw new MarketoBaseException("InternalError",e);
            } catch (JsonMappingException e) {
                throw new MarketoBaseException("InternalError",e);
            } catch (IOException e) {
                throw new MarketoBaseException("InternalError",e);
            }
        }
        return hasIssue;
    }

    @Override
    public Response sendApiRequest(String accessToken,String URL, String path, Map<String, String> queryParameters,Map<String, String>  headers, Map<String, Object> bodyParameters, IMarketoAPISender.Method methodType, int timeout, boolean isMultipart) {
        Response response=null;
        // Writes the token into the caller's map, so the map is changed and each retry overwrites
        // the previous token before the query is built.
        queryParameters.put("access_token", accessToken);
        ClientConfig config = new ClientConfig();
        config.property("jersey.config.apache.client.connectionManager", new PoolingHttpClientConnectionManager());
        config.property("jersey.config.apache.client.requestConfig", RequestConfig.custom().setConnectTimeout(timeout).setSocketTimeout(timeout).build());
        config.connectorProvider(new ApacheConnectorProvider());
        logger.trace("200001",new String[0]);
        logger.trace("200006","URL",URL+"/"+path);
        Client client = null;
        // The multipart client is built without config, so it has neither the pooled Apache
        // connector nor the request timeouts. Only the CONNECT_TIMEOUT set below applies to it.
        if(isMultipart){
            client = ClientBuilder.newBuilder()
                    .register(MultiPartFeature.class)
                    .build();
        }else{
            client = ClientBuilder.newClient(config);
        }
        client = configureHTTPParameters(client);
        client.property(ClientProperties.CONNECT_TIMEOUT, timeout);
        WebTarget webTarget = client.target(URL);
        WebTarget target = webTarget.path(path);
        Iterator<Map.Entry<String, String>> iter = queryParameters.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String value = entry.getValue();
            // A file entry, matched ignoring case, is kept out of the URL because it names the
            // file to upload; it is still logged below.
            if(!key.equalsIgnoreCase("file")) target = target.queryParam(key, value);
            //print log
            if("access_token".equals(key) ||"client_id".equals(key) || "client_secret".equals(key)){
                logger.trace("200006","Query", key+"=" + MD5Util.MD5(value));
            }else{
                logger.trace("200006","Query", key+"=" + value);
            }
        }

        Invocation.Builder invocationBuilder = null;
        // Multipart uploads accept JSON; other requests ask for text/plain.
        if(isMultipart){
        	invocationBuilder = target.request(MediaType.APPLICATION_JSON_TYPE);
        }else{
        	invocationBuilder = target.request(MediaType.TEXT_PLAIN_TYPE);
        }
        iter = headers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String value = entry.getValue();
            invocationBuilder.header(key, value);
            //print log
            logger.trace("200006","Header",key+"=" +value);
        }
        if (methodType== IMarketoAPISender.Method.GET) {
            response = invocationBuilder.get();
        } else if (methodType==IMarketoAPISender.Method.DELETE) {
            response = invocationBuilder.delete();
        }else if(methodType== IMarketoAPISender.Method.POST) {
            if(isMultipart){
                MultiPart multiPart = new MultiPart();
                multiPart.setMediaType(MediaType.MULTIPART_FORM_DATA_TYPE);
                // The file path comes from the file query parameter and is sent as a part named
                // file with the octet-stream type.
                FileDataBodyPart fileDataBodyPart = new FileDataBodyPart("file", new File(queryParameters.get("file")),
                        MediaType.APPLICATION_OCTET_STREAM_TYPE);
                multiPart.bodyPart(fileDataBodyPart);
                logger.trace("200006", "Body", multiPart.getMediaType().toString());
                response = invocationBuilder.post(Entity.entity(multiPart, multiPart.getMediaType()));
            }else if(bodyParameters.isEmpty()){
                // An empty body map posts an empty JSON entity rather than {}.
                response = invocationBuilder.post(Entity.json(""));
            }else{
                // A non-empty body map is serialized with json-lib, and the JSON text is traced
                // before sending.
                JSONObject jsonObject =JSONObject.fromObject(bodyParameters);
                logger.trace("200006", "Body", jsonObject.toString());
                response = invocationBuilder.post(Entity.json(jsonObject.toString()));
            }
        }else if( methodType== IMarketoAPISender.Method.PUT) {

        }
        return response;
    }

    /**
     * A null response, and any status other than 502, 503 and 504, passes through. Those three
     * throw with the exact messages that isQualifiedException retries on.
     */
    private void qualifiedErrorHandler(Response response)throws MarketoBaseException{
        if(response==null)return;
        switch (response.getStatus()){
            case 504:{
                throw new MarketoBaseException("HTTP_GATEWAY_TIMEOUT");
            }
            case 503:{
                throw new MarketoBaseException("HTTP_UNAVAILABLE");
            }
            case 502:{
                throw new MarketoBaseException("HTTP_BAD_GATEWAY");
            }
            default :
        }
    }
}
