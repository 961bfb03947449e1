/*
 * Copies a Redshift connection resource's settings into a string map under fixed keys, adding the
 * SSO endpoint and provider only for federated authentication and deriving the database name from
 * the JDBC URL.
 */
package com.tibco.bw.palette.amazonredshift.runtime.util;

import com.tibco.bw.sharedresource.amazonredshift.runtime.RedshiftConnectionResource;

import java.util.HashMap;
import java.util.Map;

public class RedshiftClientUtils {
	/**
	 * Keys under which getSharedResourceDetails stores each value; changing a string changes the
	 * key that readers of the map must look up.
	 */
	private static String DATABASE_URL = "dbURL";
	private static String USER_NAME = "user";
	private static String PASSWORD = "password";
	private static String CLUSTER_NAME = "clusterName";
	private static String AWS_ACCESS_KEY = "accessKey";
	private static String AWS_SECRET_KEY = "secretKeyId";
	private static String AWS_REGION = "regionName";
	private static String AUTH_TYPE = "authenticationType";
	private static String OKTA_ENDPOINT_URL = "ssoUrl";
	private static String AWS_ROLE_ARN = "roleArn";
	private static String OKTA_PRINCIPAL_ARN = "principalArn";
	private static String TOKEN_EXPIRATION_DURATION = "tokenExpiration";
	private static String ROLE_SESSION_NAME = "roleSessionName";
	private static String DATABASE_NAME = "datbaseName";
	private static String PROVIDER_NAME =  "providerName";
	
	/**
	 * Builds a new HashMap on every call, so values may be null; a null connResource throws
	 * NullPointerException at the first get.
	 */
	public static Map<String,String> getSharedResourceDetails(RedshiftConnectionResource connResource) {
		Map<String,String> detailsMap = new HashMap<String,String>();
		
		detailsMap.put(DATABASE_URL, connResource.getJdbcUrl());
		detailsMap.put(USER_NAME, connResource.getUsername());
		detailsMap.put(PASSWORD, connResource.getPassword());
		detailsMap.put(CLUSTER_NAME, connResource.getClusterName());
		detailsMap.put(AWS_ACCESS_KEY, connResource.getAccessKey());
		detailsMap.put(AWS_SECRET_KEY, connResource.getSecretKey());
		detailsMap.put(AWS_REGION, connResource.getRegionName());
		detailsMap.put(AUTH_TYPE, connResource.getAuthenticationType());
		String password = connResource.getPassword();
		// Calling equals on the literal keeps a null authentication type from throwing; for any
		// other type the ssoUrl and providerName keys are left out entirely.
		if("Federated Authentication And SSO".equals(connResource.getAuthenticationType())){
			detailsMap.put(OKTA_ENDPOINT_URL, connResource.getOktaEndpointUrl());
			detailsMap.put(PROVIDER_NAME, connResource.getProvider());
		}
		// The role, principal, token and session entries are written for every authentication
		// type.
		detailsMap.put(AWS_ROLE_ARN, connResource.getRoleArn());
		detailsMap.put(OKTA_PRINCIPAL_ARN, connResource.getPrincipalArn());
		detailsMap.put(TOKEN_EXPIRATION_DURATION, String.valueOf(connResource.getTokenExpirationDuration()));
		detailsMap.put(ROLE_SESSION_NAME, connResource.getSessionName());
		String database = connResource.getJdbcUrl();
		// The database name is the last part of the JDBC URL's path, e.g. dev in
		// jdbc:redshift://host:5439/dev?ssl=true.
		detailsMap.put(DATABASE_NAME, database == null ? null : database.substring(database.lastIndexOf('/') + 1).split("[?;]")[0]);
		return detailsMap;
	}
	
	

}
