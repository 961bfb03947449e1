/*
 * Looks up one entity's EntitySetName with a single GET and no retry, returning it under the
 * "entitysetname" key. The headers are built here: a JSON Accept header, a bearer token for OAuth
 * connections, and proxy Basic credentials for other connections. Failures are thrown as
 * RuntimeExceptions, and the response is released in a finally block.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.oauth.OAuthObject;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.ConnectionConfiguration;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.proxy.ProxySetting;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.RestOperationsUtility;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.ParseException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class EntitySetNameServiceHandler {

	ConnectionConfiguration connection;

	public EntitySetNameServiceHandler(ConnectionConfiguration connection) {
		this.connection = connection;
	}

	public Map<String, Object> getEntitySetName(String entityName, CloseableHttpClient _client, OAuthObject oauth) {
		String resource = "/EntityDefinitions(LogicalName='" + entityName + "')";
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Accept", "application/json");
		if (connection.getAuthType().toString().equals("OAuth")) {
			// oauth is dereferenced only for OAuth connections, so other connections may pass
			// null.
			headers.put("Authorization", "Bearer " + oauth.getAccessToken());
		}
		setProxyHeaders(headers, connection);
		
		CloseableHttpResponse response = RestOperationsUtility.executeGet(connection, _client, resource, headers,
				null);
		try {
			String entitySetName = null;
			if (response != null && response.getStatusLine() != null) {
				int code = response.getStatusLine().getStatusCode();
				// 200 and 201 succeed; 5xx responses are not retried here. Any status other than
				// 401 reports a JSON body's error.message when present and the status line
				// otherwise.
				if ((code == 201) || (code == 200)) {
					try {
						JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
						entitySetName = jsonResponse.getString("EntitySetName");
						
					} catch (JSONException | ParseException | IOException e) {	
						throw new RuntimeException(e);
					}
				} else if (code == 401) {
					throw new RuntimeException(
							"Invalid credentials on the connection. Response status from backend is : "
									+ response.getStatusLine().toString());

				} else {
					if (response.getEntity() != null) {
						if (response.getEntity().getContentType() != null
								&& response.getEntity().getContentType().getValue().contains("json")) {
							try {
								JSONObject jsonResponse = new JSONObject(
										EntityUtils.toString(response.getEntity()));
								throw new RuntimeException(jsonResponse.getJSONObject("error").getString("message"));
							} catch (IOException e) {
								throw new RuntimeException(e);
							}
						}  
					}
					throw new RuntimeException(response.getStatusLine().toString());
				}
			}else {
				throw new RuntimeException("Response from the Server is Empty ");
			}

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("entitysetname", entitySetName);
			return map;
			
		} finally {
			// Releases the connection on every exit; close failures are only printed.
			if (response != null) {
				try {
					EntityUtils.consume(response.getEntity());
					response.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Adds Proxy-Authorization to the map it is given and returns that same map. The header is set
	 * only for non-OAuth connections whose proxy setting has both a non-empty user name and a
	 * non-empty password.
	 */
	private Map<String, String> setProxyHeaders(Map<String, String> headers, ConnectionConfiguration connection) {
		if (!connection.getAuthType().toString().equals("OAuth")) {
			String proxyUserName = null;
			String proxyPwd = null;

			ProxySetting proxySetting = connection.getProxySetting();

			if (proxySetting != null) {
				proxyUserName = proxySetting.getUsername();
				proxyPwd = proxySetting.getPassword();
				if (proxyUserName != null && !proxyUserName.isEmpty() && proxyPwd != null && !proxyPwd.isEmpty()) {
					String contentce = proxyUserName + ":" + proxyPwd;
					// Joins user name and password with a colon and Base64-encodes the bytes from
					// the platform default charset, as the Basic scheme expects.
					contentce = new String(Base64.encodeBase64(contentce.getBytes()));
					headers.put("Proxy-Authorization", "Basic " + contentce);
				} 
			}
		}
		return headers;
	}
}
