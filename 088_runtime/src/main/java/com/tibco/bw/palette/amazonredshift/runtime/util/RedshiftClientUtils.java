/*
 * Flattens a Redshift connection shared resource into a string-keyed map. The map holds its
 * connection, AWS credential, authentication and client tuning settings, with numeric settings
 * turned into strings and the database name taken from the JDBC URL.
 */
package com.tibco.bw.palette.amazonredshift.runtime.util;

import com.tibco.bw.sharedresource.amazonredshift.runtime.RedshiftConnectionResource;

import java.util.HashMap;
import java.util.Map;

public class RedshiftClientUtils {

	/**
	 * Each constant is a key in the map built below, and callers read settings back by these exact
	 * strings, so renaming one changes what the map holds.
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
	private static String PROVIDER_NAME = "providerName";
	private static String CONNECTION_TIMEOUT = "connectionTimeout";
	private static String MAX_CONNECTIONS = "maxConnections";
	private static String REQUEST_TIMEOUT = "requestTimeout";
	private static String MAX_ERROR_RETRY = "maxErrorRetry";
	private static String CLIENT_EXECUTION_TIMEOUT= "clientExecutionTimeout";

	public static Map<String,String> getSharedResourceDetails(final RedshiftConnectionResource connResource) {
		final Map<String,String> detailsMap = new HashMap<String,String>();
		detailsMap.put(DATABASE_URL, connResource.getJdbcUrl());
		detailsMap.put(USER_NAME, connResource.getUsername());
		detailsMap.put(PASSWORD, connResource.getPassword());
		detailsMap.put(CLUSTER_NAME, connResource.getClusterName());
		detailsMap.put(AWS_ACCESS_KEY, connResource.getAccessKey());
		detailsMap.put(AWS_SECRET_KEY, connResource.getSecretKey());
		detailsMap.put(AWS_REGION, connResource.getRegionName());
		detailsMap.put(AUTH_TYPE, connResource.getAuthenticationType());
		connResource.getPassword();
		// The Okta endpoint and provider keys are put only for SAML authentication; for any other
		// type they are absent, so a lookup returns null rather than an empty string.
		if("SAML Authentication".equals(connResource.getAuthenticationType())){
			detailsMap.put(OKTA_ENDPOINT_URL, connResource.getOktaEndpointUrl());
			detailsMap.put(PROVIDER_NAME, connResource.getProvider());  
		}
		// The role and principal ARNs are copied whatever the authentication type.
		detailsMap.put(AWS_ROLE_ARN, connResource.getRoleArn());
		detailsMap.put(OKTA_PRINCIPAL_ARN, connResource.getPrincipalArn());
		// Numeric settings are stored as text through String.valueOf, so readers must parse them
		// back.
		detailsMap.put(CONNECTION_TIMEOUT,String.valueOf(connResource.getConnectionTimeout()));
		detailsMap.put(MAX_CONNECTIONS, String.valueOf(connResource.getMaximumConnections()));
		detailsMap.put(REQUEST_TIMEOUT, String.valueOf(connResource.getRequestTimeout()));	
		detailsMap.put(MAX_ERROR_RETRY, String.valueOf(connResource.getMaxErrorRetry()));
		detailsMap.put(TOKEN_EXPIRATION_DURATION, String.valueOf(connResource.getTokenExpirationDuration()));
		// A missing session name is stored as an empty string, so this key, unlike the ARNs, never
		// maps to null.
		if (connResource.getSessionName()==null){
			detailsMap.put(ROLE_SESSION_NAME, "");
		} else {
			detailsMap.put(ROLE_SESSION_NAME, connResource.getSessionName());
		}
		detailsMap.put(CLIENT_EXECUTION_TIMEOUT,String.valueOf(connResource.getClientExecutionTimeout()));
		String database = connResource.getJdbcUrl();
		// The database name is the last part of the JDBC URL's path, e.g. dev in
		// jdbc:redshift://host:5439/dev?ssl=true.
		detailsMap.put(DATABASE_NAME, database == null ? null : database.substring(database.lastIndexOf('/') + 1).split("[?;]")[0]);
		return detailsMap;
	}

}
