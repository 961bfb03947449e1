/*
 * Opens and caches one JDBC connection to Amazon Redshift from a RedshiftConnection configuration,
 * and flattens that configuration into a string map. Each value is read through
 * SharedResourceUtil, so module-property substitutions apply before use. The connection lives in
 * one static field shared by all callers. initConnection fills it, getConnection reuses it and
 * closeConnection clears it, so close must run before a changed configuration can take effect.
 */
package com.tibco.bw.sharedresource.amazonredshift.design.util;

import com.tibco.bw.sharedresource.amazonredshift.model.helper.RedshiftJdbcConstants;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection;

import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ClientUtil {
	/**
	 * Loaded by name in initConnection so the driver registers itself with DriverManager before
	 * getConnection is called.
	 */
	private static final String CLASS_NAME = "com.amazon.redshift.jdbc42.Driver";
	/**
	 * Shared by every caller in the JVM; only initConnection sets it and only closeConnection sets
	 * it back to null.
	 */
	private static Connection connection = null;
	private static int connectionTimeout = 50000;
	private static String clusterIdentifier = "";
	
	private static String DATABASE_URL				= "dbURL";
	private static String USER_NAME 				= "user";
	private static String PASSWORD				  	= "password";
	private static String CLUSTER_NAME 				= "clusterName";
	private static String AWS_ACCESS_KEY			= "accessKey";
	private static String AWS_SECRET_KEY			= "secretKeyId";
	private static String AWS_REGION				= "regionName";
	private static String AUTH_TYPE					= "authenticationType";
	private static String OKTA_ENDPOINT_URL			= "ssoUrl";
	private static String PROVIDER_NAME				= "providerName";
	private static String TOKEN_EXPIRATION_DURATION = "tokenExpiration";
	private static String AWS_ROLE_ARN				= "roleArn";
	private static String OKTA_PRINCIPAL_ARN		= "principalArn";
	private static String ROLE_SESSION_NAME		 	= "roleSessionName";
	private static String DATABASE_NAME			 	= "datbaseName";
	private static String CONNECTION_TIMEOUT		= "connectionTimeout";
	private static String REQUEST_TIMEOUT			= "requestTimeout";
	private static String MAX_ERROR_RETRY			= "maxErrorRetry";
	private static String CLIENT_EXECUTION_TIMEOUT	= "clientExecutionTimeout";
	
	/**
	 * Always opens a new connection, even when one is cached, and stores it in the shared field
	 * before returning it. Fails with MalformedURLException or ArrayIndexOutOfBoundsException on
	 * an unusable Okta URL, and with the driver's SQLException on a failed login.
	 */
	public static Connection initConnection(RedshiftConnection redshiftClientConfiguration) throws Exception {
		String jdbcUrl = SharedResourceUtil.getJDBCURL(redshiftClientConfiguration);
		String userName = SharedResourceUtil.getUsername(redshiftClientConfiguration);
		String password = SharedResourceUtil.getPassword(redshiftClientConfiguration);
		String authType = SharedResourceUtil.getAuthenticationType(redshiftClientConfiguration);
		SharedResourceUtil.getProvider(redshiftClientConfiguration);
		String oktaUrl = SharedResourceUtil.getOktaEndpointUrl(redshiftClientConfiguration);
		String preferredRole = SharedResourceUtil.getRoleArn(redshiftClientConfiguration);
		
		// Throws ClassNotFoundException when the Redshift JDBC 4.2 driver is not on the classpath.
		Class.forName(CLASS_NAME);
        Properties properties = new Properties();
        properties.setProperty("user", userName);
        properties.setProperty("password", password);
	
        // Only SAML adds the Okta plugin settings. Any other type connects with user
        // and password only. A null type throws NullPointerException here.
        if(authType.equals(RedshiftJdbcConstants.FEDERATED_AUTHENTICATION_AND_SSO)) {
        	URL endpointUrl = new URL(oktaUrl);
        	String idpHost = endpointUrl.getHost();
        	String urlPath = endpointUrl.getPath();
        	// Okta app URL path: /home/<app_name>/<app_id part 1>/<app_id part 2>
        	String[] appParams = urlPath.split("/");
        	// For the path /home/myapp/abc/def, split gives ["", home, myapp, abc, def], so
        	// app_name is myapp and app_id is abc/def. A path with fewer than four segments throws
        	// ArrayIndexOutOfBoundsException.
        	String appId = appParams[3] + "/" + appParams[4];
        	String appName = appParams[2];
        	properties.setProperty("app_id" , appId);
        	properties.setProperty("app_name" , appName);
        	properties.setProperty("idp_host" , idpHost);
        	properties.setProperty("preferred_role", preferredRole);
        	properties.setProperty("plugin_name", "com.amazon.redshift.plugin.OktaCredentialsProvider");        
        }
        properties.setProperty("loginTimeout", String.valueOf(SharedResourceUtil.getLoginTimeoutValue(redshiftClientConfiguration)));

        System.out.println("Connecting to the database...");
		// If this throws, the shared field keeps its earlier value, so a previous connection stays
		// cached.
		connection = DriverManager.getConnection(jdbcUrl,properties);
		return connection;
	}
	
	
	
	/**
	 * Lazily opens the connection on first use. After that the argument is ignored, and the cached
	 * connection is returned even if it came from another configuration, until closeConnection
	 * runs.
	 */
	public static Connection getConnection(RedshiftConnection redshiftClientConfiguration) throws Exception {
		
		if (connection == null)
			initConnection(redshiftClientConfiguration);
		return connection;
	}

	/**
	 * If close throws, the field is not reset, so getConnection keeps returning the same
	 * connection.
	 */
	public static void closeConnection() throws Exception{
		if (connection != null)
			connection.close();
		connection = null;		
	}
	
	/**
	 * Builds a map of resolved settings keyed by the name constants above. Okta endpoint,
	 * provider, principal ARN and token expiration are added only for the federated SSO type. The
	 * other keys are always present, possibly with null values, since HashMap accepts them.
	 */
	public static Map<String, String> getSharedResourceDetails(RedshiftConnection clientConfig) {
		Map<String, String> detailsMap = new HashMap<String, String>();
		detailsMap.put(DATABASE_URL,SharedResourceUtil.getJDBCURL(clientConfig));
		detailsMap.put(USER_NAME,SharedResourceUtil.getUsername(clientConfig));
		detailsMap.put(PASSWORD,SharedResourceUtil.getPassword(clientConfig));		
		detailsMap.put(CLUSTER_NAME, SharedResourceUtil.getClusterName(clientConfig));
		detailsMap.put(AWS_ACCESS_KEY, SharedResourceUtil.getAccessKey(clientConfig));
		detailsMap.put(AWS_SECRET_KEY, SharedResourceUtil.getSecretKey(clientConfig));
		detailsMap.put(AWS_REGION, SharedResourceUtil.getRegionName(clientConfig));
		detailsMap.put(AUTH_TYPE, SharedResourceUtil.getAuthenticationType(clientConfig));
		clientConfig.getPassword();
		// This compares the value after module-property substitution.
		if (RedshiftJdbcConstants.FEDERATED_AUTHENTICATION_AND_SSO.equals(SharedResourceUtil.getAuthenticationType(clientConfig))) {
			detailsMap.put(OKTA_ENDPOINT_URL, SharedResourceUtil.getOktaEndpointUrl(clientConfig));
			detailsMap.put(PROVIDER_NAME, SharedResourceUtil.getProvider(clientConfig));			
			detailsMap.put(OKTA_PRINCIPAL_ARN, SharedResourceUtil.getPrincipalArn(clientConfig));
			// Throws NumberFormatException if the token expiration resolves to a non-integer
			// module property value.
			detailsMap.put(TOKEN_EXPIRATION_DURATION, String.valueOf(SharedResourceUtil.getTokenExpiration(clientConfig)));
		}
		detailsMap.put(AWS_ROLE_ARN, SharedResourceUtil.getRoleArn(clientConfig));
		detailsMap.put(ROLE_SESSION_NAME, SharedResourceUtil.getSessionName(clientConfig));
		detailsMap.put(DATABASE_NAME, SharedResourceUtil.getDatabaseValue(clientConfig));
		// These timeouts and the retry count come straight from the model getters, without
		// module-property substitution.
		detailsMap.put(CONNECTION_TIMEOUT, String.valueOf(clientConfig.getConnectiontimeout()));
		detailsMap.put(REQUEST_TIMEOUT, String.valueOf(clientConfig.getRequestTimeout()));
		detailsMap.put(MAX_ERROR_RETRY, String.valueOf(clientConfig.getMaxErrorRetry()));
		detailsMap.put(CLIENT_EXECUTION_TIMEOUT, String.valueOf(clientConfig.getClientExecutionTimeout()));
		return detailsMap;
	}

}
