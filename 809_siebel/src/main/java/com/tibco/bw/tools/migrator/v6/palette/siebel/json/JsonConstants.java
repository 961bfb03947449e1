/*
 * Holds the key names and expected-key sets for the adapter2plugin JSON file. The path names lead
 * through the tree: adapter2plugin, plugin, bwpluginsiebel, then sharedresource or activity. The
 * sets list the leaf keys that getSetValues keeps.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.json;

import java.util.HashSet;
import java.util.Set;

public class JsonConstants {

	public static final String FILE_NAME = "/adapter2plugin.json";
	public static final String ADAPTER_2_PLUGIN = "adapter2plugin";
	public static final String PLUGIN = "plugin";
	public static final String BW_PLUGIN_SIEBEL = "bwpluginsiebel";
	public static final String SHAREDRESOURCE = "sharedresource";
	public static final String SIEBEL_CONNECTION = "siebelConnection";
	public static final String ACTIVITY = "activity";
	public static final String COMMENT = "comment";
	public static final String CLIENT = "client";	
	/**
	 * "Advanced" and the activity names below are matched exactly against member names, unlike
	 * leaf keys, which are compared after lowercasing.
	 */
	public static final String ADVANCED = "Advanced";
	public static final String NULL = "null";
	public static final String HOST = "host";
	public static final String ENTERPRISER_SERVER = "enterpriserserver";
	public static final String OBJECT_MANAGER = "objectmanager";
	public static final String ENCODING = "language";
	public static final String TRANSPORT = "transport";
	public static final String ENCRYPTION = "encryption";
	public static final String COMPRESSION = "compression";
	public static final String USERNAME = "username";
	public static final String PASSWORD = "password";	
	public static final String MAX_RECONNECT_ATTEMPTS = "maxreconnectattempts";
	public static final String INTERVAL_BETN_RECONNECT_ATTEMPTS = "intervalbetnreconnectattempts";
	public static final String ENABLED_SQL_TRACE = "enabledsqltrace";
	public static final String SQL_TRACE_FILE = "sqltracefile";	
	public static final String INVOKE_BUSINESS_OBJECT = "InvokeBusinessObject";
	public static final String INVOKE_INTEGRATION_OBJECT = "InvokeIntegrationObject";
	public static final String INVOKE_BUSINESS_SERVICE = "InvokeBusinessService";
	public static final String INVOKE_WORK_FLOW = "InvokeWorkflow";
	public static final String SERVER_REQUEST = "serverrequest";
	public static final String ASYNC_WF_REQUEST = "asyncwfrequest";	

	/**
	 * Entries are all lowercase because getSetValues lowercases each JSON key before the lookup; a
	 * mixed-case entry here would never match. Each set is an anonymous HashSet subclass filled by
	 * an instance initializer and stays mutable.
	 */
	public static final Set<String> JSON_CLIENT_KEYS = new HashSet<String>(){
	{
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
	}
	};
	

	public static final Set<String> JSON_ADVANCED_KEYS = new HashSet<String>(){
		{
		    add(ENABLED_SQL_TRACE);
		    add(SQL_TRACE_FILE);
	
		}
		};
	public static final Set<String> JSON_INVOKE_WORK_FLOW_KEYS = new HashSet<String>(){
		{
		    add(SERVER_REQUEST);
		    add(ASYNC_WF_REQUEST);
	
		}
	};	
	/**
	 * Holds the union of the client and advanced key sets.
	 */
	public static final Set<String> JSON_SR_KEYS = new HashSet<String>(){
	{
	    add(HOST); add(ENTERPRISER_SERVER); add(OBJECT_MANAGER); add(ENCODING); add(TRANSPORT);
	    add(ENCRYPTION); add(COMPRESSION);
	    add(USERNAME); add(PASSWORD);
	    add(MAX_RECONNECT_ATTEMPTS); add(INTERVAL_BETN_RECONNECT_ATTEMPTS);
	    add(ENABLED_SQL_TRACE); add(SQL_TRACE_FILE);
	}
	};
}
