/*
 * Holds the JSON key names and the accepted-key sets the readers use to walk the adapter2plugin
 * file, plus the literal values used to check and convert settings. The path runs adapter2plugin,
 * then plugin, then BW_PLUGIN_DRARIREX, then sharedresource or activity, then an element name.
 * Shared-resource keys are upper-case because their reader upper-cases JSON keys before lookup.
 * Activity keys keep camel case because the nested-map reader matches them exactly.
 */
package com.tibco.bw.tools.migrator.v6.palette.drarirex.json;

import java.util.HashSet;
import java.util.Set;

public interface DrariRexJSONConstants {

	/**
	 * getJSONFile looks for this name directly under the source project directory.
	 */
	String JSON_FILE_NAME = "adapter2plugin.json";
	String ADAPTER_2_PLUGIN = "adapter2plugin";
	String PLUGIN = "plugin";
	String BW_PLUGIN_DRARIREX = "bwpluginpeoplesoft";
	String SHAREDRESOURCE = "sharedresource";
	String COMMENT = "comment";

	/**
	 * Global Constants for DrariRex Shared Resource
	 * 
	 */
	String DRARIREX_CONNECTION = "drarirexConnection";
	String APPLICATION_SERVER = "APPLICATIONSERVER";
	String LOGIN_NAME = "LOGINNAME";
	String PASSWORD = "PASSWORD";
	String USE_DOMAIN_PASSWORD = "USEDOMAINPASSWORD";
	String DOMAIN_PASSWORD = "DOMAINPASSWORD";
	String MAX_RECONNECT_ATTEMPTS = "MAXRECONNECTATTEMPTS";
	String RECONNECT_INTERVAL = "RECONNECTINTERVAL";
	String OUTBOUND_POLLING_INTERVAL = "OUTBOUNDPOLLINGINTERVAL";

	/**
	 * Interface fields are public static final, but this HashSet stays mutable and is shared by
	 * every reader, so nothing should add to it or remove from it at run time.
	 */
	Set<String> JSON_SR_KEYS = new HashSet<String>() {
		{
			add(APPLICATION_SERVER);
			add(LOGIN_NAME);
			add(PASSWORD);
			add(USE_DOMAIN_PASSWORD);
			add(DOMAIN_PASSWORD);
			add(MAX_RECONNECT_ATTEMPTS);
			add(RECONNECT_INTERVAL);
			add(OUTBOUND_POLLING_INTERVAL);
		}
	};
	
	/**
	 * Matched case-insensitively by isONOrOFF and toBoolean, which map them to BOOLEAN_TRUE and
	 * BOOLEAN_FALSE.
	 */
	String BOOLEAN_ON = "ON";
	String BOOLEAN_OFF = "OFF";
	
	String BOOLEAN_TRUE = "true";
	String BOOLEAN_FALSE = "false";

	/**
	 * Global Constants for DrariRex Activity
	 * 
	 */
	String CI_EVENT_RECEVIER = "CIEventReceiver";
	String IB_REQUEST = "IBRequest";
	String IB_EVENT_RECEVIER = "IBEventReceiver";
	String IB_EVENT_INVOCATION = "IBEventInvocation";
	
	String PUBLISH_ON = "publishOn";
	String PUBLISH_CURRENT_RECORD = "publishCurrentRecord";
	
	String PUBLISH_ADD = "add";
	String PUBLISH_UPDATE = "update";
	String PUBLISH_UPDATE_ALL = "updateAll";
	String PUBLISH_CORRECTION = "correction";
	
	String EMPTY_STRING = "";
	String NULL = "null";
	
	String REQUESTING_NODE = "requestingNode";
	String HTTP_URL = "httpUrl";
	String HTTP_PORT = "httpPort";
	String BLANK = "";
	String NODE_PASSWORD = "nodePassword";
	
	/**
	 * Declared as Set<Object> to fit the nested-map getSetValues overload, which takes this type.
	 */
	Set<Object> JSON_ADAPTER_SUBSCRIBER_KEYS = new HashSet<Object>() {
		{
			add(PUBLISH_ON);
			add(PUBLISH_CURRENT_RECORD);
		}
	};
	
	Set<Object> IB_REQUEST_ADVANCED_TAB_KEYS = new HashSet<Object>() {
		{
			add(REQUESTING_NODE);
			add(HTTP_URL);
			add(NODE_PASSWORD);
		}
	};
	
	Set<Object> IB_EVENT_RECEIVER_ADVANCED_TAB_KEYS = new HashSet<Object>() {
		{
			add(HTTP_PORT);
			add(PUBLISH_CURRENT_RECORD);
		}
	};
	
	Set<Object> IB_EVENT_INVOCATION_ADVANCED_TAB_KEYS = new HashSet<Object>() {
		{
			add(HTTP_PORT);
			add(PUBLISH_CURRENT_RECORD);
		}
	};
	
	/**
	 * Keys of the nested publishOn object; the nested reader applies this set to every nested
	 * object it meets.
	 */
	Set<Object> PUBLISH_ON_KEYS = new HashSet<Object>() {
		{
			add(PUBLISH_ADD);
			add(PUBLISH_UPDATE);
			add(PUBLISH_UPDATE_ALL);
			add(PUBLISH_CORRECTION);
		}
	};

}
