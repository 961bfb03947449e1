package com.tibco.bw.tools.migrator.v6.palette.drarirex.json;

import java.util.HashSet;
import java.util.Set;

/**
 * Field names in adapter2plugin.json. Interface fields are implicitly public static final, so
 * every implementing class sees them unqualified.
 */
public interface DrariRexJSONConstants {

	String JSON_FILE_NAME = "adapter2plugin.json";

	String ADAPTER_2_PLUGIN = "adapter2plugin";
	/* Top level constants under Adapter2plugin */
	String PLUGIN = "plugin";
	String BW_PLUGIN_DRARIREX = "bwpluginpeoplesoft";

	/* Level 1 under BW Plugin DrariRex */
	String SHAREDRESOURCE = "sharedresource";
	String COMMENT = "comment";

	/* Level 2 under Shared Resource */
	String DRARIREX_CONNECTION = "drarirexConnection";

	/* Level 3 - Under DrariRex Connection */
	String APPLICATION_SERVER = "APPLICATIONSERVER";
	String LOGIN_NAME = "LOGINNAME";
	String PASSWORD = "PASSWORD";
	String USE_DOMAIN_PASSWORD = "USEDOMAINPASSWORD";
	String DOMAIN_PASSWORD = "DOMAINPASSWORD";
	String MAX_RECONNECT_ATTEMPTS = "MAXRECONNECTATTEMPTS";
	String RECONNECT_INTERVAL = "RECONNECTINTERVAL";
	String OUTBOUND_POLLING_INTERVAL = "OUTBOUNDPOLLINGINTERVAL";
	/**
	 * The reader passes this set only when the requested element is drarirexConnection. The set
	 * is a mutable HashSet shared by every user of the interface.
	 */
	Set<String> JSON_SR_KEYS = new HashSet<String>() {
		{
			this.add(APPLICATION_SERVER);
			this.add(LOGIN_NAME);
			this.add(PASSWORD);
			this.add(USE_DOMAIN_PASSWORD);
			this.add(DOMAIN_PASSWORD);
			this.add(MAX_RECONNECT_ATTEMPTS);
			this.add(RECONNECT_INTERVAL);
			this.add(OUTBOUND_POLLING_INTERVAL);
		}
	};

	/* Boolean Json Values */
	String BOOLEAN_ON = "ON";
	String BOOLEAN_OFF = "OFF";
	String BOOLEAN_TRUE = "true";
	String BOOLEAN_FALSE = "false";

	/* Activity element names */
	String CI_EVENT_RECEVIER = "CIEventReceiver";
	String IB_REQUEST = "IBRequest";

	/* Adapter Subscriber fields */
	String PUBLISH_ON = "publishOn";
	String PUBLISH_CURRENT_RECORD = "publishCurrentRecord";

	/* Different operations performed on key fields of Record */
	String PUBLISH_ADD = "add";
	String PUBLISH_UPDATE = "update";
	String PUBLISH_UPDATE_ALL = "updateAll";
	String PUBLISH_CORRECTION = "correction";

	String EMPTY_STRING = "";
	/**
	 * This is the four-letter text "null", not a null reference.
	 */
	String NULL = "null";

	/* HTTP(S) Advanced Tab properties */
	String REQUESTING_NODE = "requestingNode";
	String HTTP_URL = "httpUrl";
	/**
	 * Same value as EMPTY_STRING.
	 */
	String BLANK = "";
	String NODE_PASSWORD = "nodePassword";

	/* CIEventReceiver properties to be present in activity input */
	Set<Object> JSON_ADAPTER_SUBSCRIBER_KEYS = new HashSet<Object>() {
		{
			this.add(PUBLISH_ON);
			this.add(PUBLISH_CURRENT_RECORD);
		}

	};

	/* HTTP URL and Integration Node fields */
	Set<Object> IB_REQUEST_ADVANCED_TAB_KEYS = new HashSet<Object>() {
		{
			this.add(REQUESTING_NODE);
			this.add(HTTP_URL);
			this.add(NODE_PASSWORD);
		}
	};

	/* creating keys pool for publish-on */
	Set<Object> PUBLISH_ON_KEYS = new HashSet<Object>() {
		{
			this.add(PUBLISH_ADD);
			this.add(PUBLISH_UPDATE);
			this.add(PUBLISH_UPDATE_ALL);
			this.add(PUBLISH_CORRECTION);
		}
	};

}
