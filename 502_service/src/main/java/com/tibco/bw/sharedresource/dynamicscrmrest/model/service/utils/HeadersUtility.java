/*
 * Prepares OAuth tokens and request headers for calls to the service. setOAuthHeaders returns a
 * usable token: it fetches one when none is passed and fetches a new one when the current token
 * expires within 30 seconds. setHeaders writes Accept into the caller's map, adds a Bearer
 * Authorization header for OAuth connections, and then passes the map to setProxyHeaders, which
 * adds Basic proxy credentials only for non-OAuth connections. Both header methods change the map
 * they receive and return that same map.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.oauth.OAuthConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.oauth.OAuthObject;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.ConnectionConfiguration;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.proxy.ProxySetting;

import java.util.Date;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;

public class HeadersUtility {
	
	public static OAuthObject setOAuthHeaders(ConnectionConfiguration connection, OAuthObject oauth) {
		  // Taken once at the start and used as "now" in the expiry check below.
		  Date objDate1 = new Date();
		if (oauth == null) {			
			oauth = OAuthConnection.getAccessToken(connection);
			
		}

		// refresh the token when it expires within 30 seconds
		if (oauth != null && oauth.getErrorMsg() == null && oauth.getAccessToken() != null 
				&& (((oauth.getTimeExpire().getTime() - objDate1.getTime()) / 1000) <= 30)) {
			  
			// Integer division cuts the remaining milliseconds down to whole seconds: 30999 ms
			// left gives 30 and forces a refresh, while 31000 ms gives 31 and keeps the token; a
			// token that has already expired gives a negative value and is refreshed too. A token
			// that has an error message or no access token is returned unchanged.
			oauth = OAuthConnection.getAccessToken(connection);
			System.out.println("New Access Token Acquired");
		}
		return oauth;
	} 
	
	public static Map<String, String> setHeaders(ConnectionConfiguration connection, Map<String, String> header, OAuthObject oauth) {
		 
	       header.put("Accept", "application/json"); 
		   // The auth type is compared by its string form; for OAuth, oauth must be non-null
		   // because its access token is read here.
		   if ((connection.getAuthType()).toString().equals("OAuth")) {
			 header.put("Authorization", "Bearer " + oauth.getAccessToken()); 
	       }
		   
		  header = setProxyHeaders(connection, header); 
		  return header; 	  
	}
	
	public static Map<String, String> setProxyHeaders(ConnectionConfiguration connection, Map<String, String> header) {
		  // Proxy credentials are skipped for OAuth connections; for any other type they are added
		  // only when a proxy setting exists and both username and password are non-empty.
		  if (!(connection.getAuthType().toString()).equals("OAuth")) { 
			  String proxyUserName = null;
			  String proxyPwd = null;
			  ProxySetting proxySetting = connection.getProxySetting(); 
			  if (proxySetting != null) { 
				  proxyUserName = proxySetting.getUsername(); 
				  proxyPwd =  proxySetting.getPassword(); 
				  if (proxyUserName != null && !proxyUserName.isEmpty() 
					  && proxyPwd != null && !proxyPwd.isEmpty()) { 
					  // Username and password are joined with a colon and Base64 encoded using the
					  // platform default charset; for example, user u and password p give u:p,
					  // which produces the header value Basic dTpw.
					  StringBuilder proxyBuilder = new StringBuilder(proxyUserName); proxyBuilder.append(":");
					  proxyBuilder.append(proxyPwd); final byte[] credentialsBytes = proxyBuilder.toString().getBytes();
					  String encoded = new String(Base64.encodeBase64(credentialsBytes)); 
					  header.put("Proxy-Authorization", "Basic " + encoded); 
				} // proxy username or password missing - do nothing
			  } 
		  } 
		  
		// header changes only when proxy credentials are added
		  return header; 
	}
	 
}
