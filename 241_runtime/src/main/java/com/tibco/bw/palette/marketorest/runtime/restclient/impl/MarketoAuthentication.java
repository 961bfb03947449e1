/*
 * Obtains and caches OAuth access tokens for Marketo REST calls, one per srId, inside a single
 * shared instance. getAccessToken returns the cached token, or on a miss calls
 * generateAccessToken, which trims the credentials and sends a client_credentials GET to the
 * identity URL's oauth/token path through makeMarketoRESTRequest. clearCache and setWrongToken
 * change the cached entry, so the next getAccessToken either fetches anew or returns the replaced
 * value. The logger is static and must be set through setLogger before any token is generated,
 * because the request path traces without a null check.
 */
package com.tibco.bw.palette.marketorest.runtime.restclient.impl;

import com.tibco.bw.palette.marketorest.runtime.fault.MarketoBaseException;
import com.tibco.bw.palette.marketorest.runtime.util.ICommonLogger;
import com.tibco.bw.palette.marketorest.runtime.util.MD5Util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.glassfish.jersey.apache.connector.ApacheConnectorProvider;
import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.ClientProperties;

/**
* singleton of handle oauth
*/
public class MarketoAuthentication {
	public static final int RETRY_DELAY_MS = 1000;
	/**
	 * Cached tokens keyed by srId. It is a plain HashMap, so every read and write goes through one
	 * of the synchronized methods.
	 */
	private Map<String,String> tokenMap = new HashMap<String,String>();
	/**
	 * Static, so the last value passed to setLogger by any caller is used by every trace in this
	 * class.
	 */
	public static ICommonLogger logger;
	/**
	 * Holder idiom: the instance is created the first time getInstance touches this class, and
	 * class initialization makes that happen once.
	 */
	private static class SingletonHolder {
		private static MarketoAuthentication instance = new MarketoAuthentication();
	}
	private MarketoAuthentication() {

	}
	public static MarketoAuthentication getInstance() {
		return SingletonHolder.instance;
	}
	/**
	 * Dropping the entry makes the next getAccessToken for this srId fetch a fresh token.
	 */
	public synchronized void clearCache(String srId){
		tokenMap.remove(srId);
	}
	
	/**
	 * Stores a fixed literal as the token for srId. getAccessToken then returns that literal
	 * without fetching until clearCache removes it.
	 */
	public synchronized void setWrongToken(String srId){
		tokenMap.put(srId, "346e0268-c4e3-4f2a-8f65-9b1b0af45614:sj");
	}

	public void setLogger(ICommonLogger logger){
		MarketoAuthentication.logger = logger;
	}

	/**
	 * The lookup and the fetch both run under the instance lock. Concurrent callers for any srId
	 * wait while one token request is in flight, and a missing token is fetched once rather than
	 * by each caller. A null or empty cached value counts as missing, and the URL and credentials
	 * are used only on a miss.
	 */
	public synchronized String getAccessToken(String srId,String identityURL, String clientId, String clientSecret,int timeOut,HttpConfigurationParam httpConfiguration)
            throws MarketoBaseException,Exception{
		String tokenKey = srId;
		String accessToken = tokenMap.get(tokenKey);
		if(accessToken == null || accessToken.isEmpty()){
			accessToken = generateAccessToken(identityURL,clientId,clientSecret,timeOut,httpConfiguration);
			tokenMap.put(tokenKey, accessToken);
		}
		return accessToken;
	}

	/**
	 * Uncached, so every call makes a network request. A null clientId, clientSecret or
	 * identityURL fails at trim with a NullPointerException.
	 */
	public String generateAccessToken(String identityURL, String clientId, String clientSecret,int timeOut,HttpConfigurationParam httpConfiguration)
            throws MarketoBaseException,Exception{
		clientId=clientId.trim();
		clientSecret = clientSecret.trim();
		identityURL = identityURL.trim();
		String accessToken=null;
		Map<String,String> queryParameters = new HashMap<String,String>();
		queryParameters.put("grant_type", "client_credentials");
		queryParameters.put("client_id", clientId);
		queryParameters.put("client_secret", clientSecret);
		Map<String,String> headers = new HashMap<String,String>();
		headers.put("Content-type", "application/json");
		headers.put("accept","application/json");
		Map<String,Object> bodyParameters = new HashMap<String,Object>();
		// The body map stays empty; the request is a GET, and the credentials travel only as query
		// parameters.
		String[] response = makeMarketoRESTRequest(identityURL, "oauth/token",queryParameters,  headers, bodyParameters,timeOut,httpConfiguration);
		String status = response[0];
		if("200".equals(status)){
			ObjectMapper mapper = new ObjectMapper();
			String entity=response[1];

			byte[] bt=entity.getBytes();
			JsonNode rootnode = mapper.readTree(entity.getBytes());
			// If the body has no access_token field, get returns null and getTextValue throws a
			// NullPointerException.
			JsonNode result  = rootnode.get("access_token");
			accessToken= result.getTextValue();
			return accessToken;
		}else{
			// For any non-200 status the reason is the status info text from
			// makeMarketoRESTRequest, not the response body. For example, status 401 gives a
			// message starting "[status:401,reason:".
			throw new MarketoBaseException("InvalidSignature",new Exception("[status:"+ String.valueOf(response[0])+",reason:"+response[1]+"]"));
		}

	}


	/**
	 * Proxy settings apply only when a proxy host is set. The URI always uses the http scheme, and
	 * the proxy user and password are each added only when non-empty.
	 */
	private Client configureHTTPParameters(Client client, HttpConfigurationParam httpConfiguration){
		if(httpConfiguration.getProxyHost() != null){
			String proxyURI = "http://" + httpConfiguration.getProxyHost()+":"+httpConfiguration.getProxyPort();
			client.property(ClientProperties.PROXY_URI, proxyURI);
			if(httpConfiguration.getPassword() != null && !httpConfiguration.getPassword().isEmpty())
				client.property(ClientProperties.PROXY_PASSWORD,httpConfiguration.getPassword());
			if(httpConfiguration.getUserName() != null && !httpConfiguration.getUserName().isEmpty())
				client.property(ClientProperties.PROXY_USERNAME,httpConfiguration.getUserName());
		}
		return client;
	}

	/**
	 * web-client make web request
	 */
	private String[] makeMarketoRESTRequest(String URL, String path, Map<String, String> queryParameters,
                                            Map<String, String>  headers, Map<String, Object> bodyParameters,
                                            int timeout,HttpConfigurationParam httpConfiguration)
            throws Exception {
		// The context class loader is switched to this class's loader, so lookups that Jersey
		// makes through it resolve from here. The finally block puts the caller's loader back.
		ClassLoader startingClassLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		Response response = null;
		Client client = null;
		String entity = null;
		String[] result = new String[2];
		try{

			logger.trace("200001", new String[0]);
			logger.trace("200006","URL",URL+"/"+path);
			
			ClientConfig config = new ClientConfig();
			// Each call builds its own pooled Apache connector, using timeout in milliseconds for
			// both connecting and reading. The pool lives only as long as the client that is
			// closed in finally.
			config.property("jersey.config.apache.client.connectionManager", new PoolingHttpClientConnectionManager());
			config.property("jersey.config.apache.client.requestConfig", RequestConfig.custom().setConnectTimeout(timeout).setSocketTimeout(timeout).build());
			config.connectorProvider(new ApacheConnectorProvider());
			client = ClientBuilder.newClient(config);
			client = configureHTTPParameters(client, httpConfiguration);

			WebTarget webTarget = client.target(URL);
			WebTarget target = webTarget.path(path);
			Iterator<Map.Entry<String, String>> iter = queryParameters.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, String> entry = iter.next();
				String key = entry.getKey();
				String value = entry.getValue();
				target = target.queryParam(key, value);
				//print log
				if("access_token".equals(key) ||"client_id".equals(key) || "client_secret".equals(key)){
					// Credentials and the token are logged only as keyed digests.
					logger.trace("200006","Query", key+"=" + MD5Util.MD5(value));
				}else{
					logger.trace("200006","Query", key+"=" + value);
				}
			}
			Invocation.Builder invocationBuilder = target.request(MediaType.TEXT_PLAIN_TYPE);
			iter = headers.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, String> entry = iter.next();
				String key = entry.getKey();
				String value = entry.getValue();
				invocationBuilder.header(key, value);
				//print log
				logger.trace("200006","Header", key+"=" +value);
			}

			response = invocationBuilder.get();
			result[0] = String.valueOf(response.getStatus());
			// Only a 200 keeps the body. Any other status puts the status info text in result[1],
			// so callers read result[0] to tell the two apart.
			if (response.getStatus() == 200) {
				entity = response.readEntity(String.class);
			} else {
				entity = response.getStatusInfo().toString(); //return fault message if status code neq 200
			}
			result[1] = entity;
			logger.trace("200001", new String[0]);
			return result;
		}finally{
			Thread.currentThread().setContextClassLoader(startingClassLoader);
			if(client != null){
				client.close();
			}
		}
	}


}
