/*
 * Names the keys of the adapter2plugin JSON file: path segments that the readers follow from the
 * root through plugin and bwpluginsiebel (or common) down to a section, and sets of the keys each
 * section may hold. A reader passes one of these sets to getSetValues, which copies the matching
 * entries into a map and logs every other key, except a comment key, as unexpected; the JsonUtils
 * validators then read that map back by the same key constants.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.json;

import java.util.HashSet;
import java.util.Set;

/**
 * 
 * Json constants defined
 *
 */
public class JsonConstants {

	public static String FILE_NAME = "/adapter2plugin.json";
	public static String ADAPTER_2_PLUGIN = "adapter2plugin";
	public static String PLUGIN = "plugin";
	public static String BW_PLUGIN_SIEBEL = "bwpluginsiebel";
	public static String SHAREDRESOURCE = "sharedresource";
	public static String SIEBEL_CONNECTION = "siebelConnection";
	public static String ACTIVITY = "activity";
	/**
	 * getSetValues matches this key ignoring case and skips it without storing or logging it.
	 */
	public static String COMMENT = "comment";
	public static String COMMON = "common";
	
	public static final String CLIENT = "client";
	public static final String ADVANCED = "advanced";
	public static final String NULL="null";
	public static final String SERVER = "server";

	public static final String HOST = "host";
	public static final String ENTERPRISER_SERVER = "enterpriserServer";
	public static final String OBJECT_MANAGER = "objectManager";
	/**
	 * The encoding is stored under the JSON key "language", and validateClientInputs looks it up
	 * by this constant.
	 */
	public static final String ENCODING = "language";
	public static final String TRANSPORT = "transport";
	public static final String ENCRYPTION = "encryption";
	public static final String COMPRESSION = "compression";
	public static final String USERNAME = "userName";
	/**
	 * getSetValues prints "********" in the log for any key whose lower-cased name contains
	 * "password", so this key, loginPassword and keyAliasPassword are all masked.
	 */
	public static final String PASSWORD = "password";
	public static final String MAX_RECONNECT_ATTEMPTS = "maxReconnectAttempts";
	public static final String INTERVAL_BETN_RECONNECT_ATTEMPTS = "intervalBetnReconnectAttempts";
	public static final String CONNECTION_POOL_SIZE = "connectionPoolSize";
	public static final String LOGIN_PASSWORD = "loginPassword";
	public static final String USE_SSL = "useSSL";
	public static final String SIEBEL_PORT = "siebelPort";
	/**
	 * Same text as TRANSPORT, so a server section's "transport" is checked by
	 * validateServerInputs, which accepts only HTTP (any case), while a client section's is
	 * matched against the transport types.
	 */
	public static final String OUTBOUND_TRANSPORT = "transport";
	public static final String NUMBER_OF_CONN_TO_SIEBEL = "numberOfConnectionsToSiebel";
	public static final String SSL_SERVER_RESOURCE = "sslServerResource";
	public static final String KEY_ALIAS_NAME = "keyAliasName";
	public static final String KEY_ALIAS_PASSWORD = "keyAliasPassword";
	public static final String SSL_SECURITY_PROVIDER = "sslSecurityProvider";
	public static final String SSL_PROTOCOL = "sslProtocol";
	public static final String SSL_CIPHER_CLASS = "sslCipherClass";
	public static final String KEYSTORE_PROVIDER_RESOURCE = "keystoreProviderResource";
	public static final String PROVIDER = "provider";
	public static final String URL = "url";
	/**
	 * Same key text as PASSWORD, so keystore passwords are masked in the log in the same way.
	 */
	public static final String KEYSTORE_PASSWORD = "password";
	public static final String TYPE = "type";
	public static final String REFRESH_INTERVAL = "refreshInterval";
	public static final String ENABLED_SQL_TRACE = "enabledSQLTrace";
	public static final String SQL_TRACE_FILE = "sqlTraceFile";
	public static final String NUMBER_OF_THREADS = "numberOfThreads";

	
	public static final String INVOKE_BUSINESS_OBJECT = "InvokeBusinessObject";
	public static final String INVOKE_INTEGRATION_OBJECT = "InvokeIntegrationObject";
	public static final String INVOKE_BUSINESS_SERVICE = "InvokeBusinessService";
	public static final String INVOKE_WORK_FLOW = "InvokeWorkflow";
	public static final String SERVER_REQUEST = "serverRequest";
	public static final String ASYNC_WF_REQUEST = "asyncWFRequest";
	
	/**
	 * Keys that validateClientInputs checks; CONNECTION_POOL_SIZE must be an integer from 1 to
	 * 65535 or a global variable reference.
	 */
	public static final Set<String> JSON_CLIENT_KEYS = new HashSet<String>(){{
    	add(HOST);
    	add(ENTERPRISER_SERVER);
    	add(OBJECT_MANAGER);
    	add(ENCODING);
    	add(TRANSPORT);
    	add(ENCRYPTION);
    	add(COMPRESSION);
    	add(USERNAME);
    	add(PASSWORD);
    	add(MAX_RECONNECT_ATTEMPTS);
    	add(INTERVAL_BETN_RECONNECT_ATTEMPTS);
    	add(CONNECTION_POOL_SIZE);
    }};

	/**
	 * ENABLED_SQL_TRACE must be true or false in any case, and NUMBER_OF_THREADS must be 1 or
	 * more; otherwise the value is blanked.
	 */
	public static final Set<String> JSON_ADVANCED_KEYS = new HashSet<String>(){{
    	add(ENABLED_SQL_TRACE);
    	add(SQL_TRACE_FILE);
    	add(NUMBER_OF_THREADS);
    }};

	public static final Set<String> JSON_SERVER_KEYS = new HashSet<String>(){{
		add(SIEBEL_PORT);
		add(OUTBOUND_TRANSPORT);
		add(USE_SSL);
		add(NUMBER_OF_CONN_TO_SIEBEL);
	}};
	
	/**
	 * validateInvokeWorkflowInputs accepts only true or false, ignoring case, for both keys.
	 */
	public static final Set<String> JSON_INVOKE_WORK_FLOW_KEYS = new HashSet<String>(){{
		add(SERVER_REQUEST);
		add(ASYNC_WF_REQUEST);
	}};
	
	/**
	 * The client keys without CONNECTION_POOL_SIZE, plus the two SQL trace keys of the advanced
	 * set, but not NUMBER_OF_THREADS.
	 */
	public static final Set<String> JSON_SR_KEYS = new HashSet<String>(){{
		add(HOST);
    	add(ENTERPRISER_SERVER);
    	add(OBJECT_MANAGER);
    	add(ENCODING);
    	add(TRANSPORT);
    	add(ENCRYPTION);
    	add(COMPRESSION);
    	add(USERNAME);
    	add(PASSWORD);
    	add(MAX_RECONNECT_ATTEMPTS);
    	add(INTERVAL_BETN_RECONNECT_ATTEMPTS);
    	add(ENABLED_SQL_TRACE);
    	add(SQL_TRACE_FILE);
	}};

	public static final Set<String> SSL_SERVER_RESOURCE_KEYS = new HashSet<String>(){{
    	add(KEY_ALIAS_NAME);
    	add(KEY_ALIAS_PASSWORD);
    	add(SSL_SECURITY_PROVIDER);
    	add(SSL_PROTOCOL);
    	add(SSL_CIPHER_CLASS);
	}};
	
	/**
	 * REFRESH_INTERVAL must be between 1000 and 3600000 inclusive, e.g. 500 is blanked, and TYPE
	 * must be exactly "JKS".
	 */
	public static final Set<String> KEYSTORE_PROVIDER_RESOURCE_KEYS = new HashSet<String>(){{
    	add(PROVIDER);
    	add(URL);
    	add(KEYSTORE_PASSWORD);
    	add(TYPE);
    	add(REFRESH_INTERVAL);
	}};
}
