/*
 * Tests a schema registry connection by requesting its subject list through RestClient and reports
 * success when the response body is non-empty.
 */
package com.tibco.bw.sharedresource.redis.design.utils;

import com.tibco.bw.sharedresource.redis.model.helper.Messages;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;

public class SchemaRegistryUtil {
		
	public boolean testSchemaRegistryConnection(String providerType, String httpEndpoint,
			String userName, String password, boolean isFileConnectionType, SSLContext sslContext,
			HostnameVerifier hostnameVerifier) throws Exception {

		RestClient client = new RestClient();	
		
		String path = "subjects";
		// The TIBCO registry serves subjects under "schema/v1/subjects", while other providers use
		// "subjects".
		if(providerType.equals(Messages.TIBCO_Schema_Registry)) {
			path = "schema/v1/subjects";
		}
		
		if( !httpEndpoint.endsWith("/") ){
			httpEndpoint += "/";
		}
		
		// The socket factory is taken from the SSL context only when one was given; with HTTPS and
		// no context, sendGET fails.
		String result = client.sendGET(httpEndpoint, path, sslContext!=null?sslContext.getSocketFactory():null,
				userName, password, hostnameVerifier, providerType);
		System.out.println("Subjects - "+ result);
		// Connection errors reach the caller as exceptions, so false means only that the registry
		// answered with an empty body or sendGET returned null.
		if (result != null && result.length() > 0)			
			return true;
		return false;
	}

	
}
