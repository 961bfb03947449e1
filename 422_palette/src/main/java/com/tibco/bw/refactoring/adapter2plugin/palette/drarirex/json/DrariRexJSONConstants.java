package com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.json;

import java.util.HashSet;
import java.util.Set;

/**
 * Constants for the Adapter2Plugin JSON file.
 *
 */
public interface DrariRexJSONConstants {

	/**
	 * Expected at the project root; see DrariRexJsonUtils.getJSONFile.
	 */
	String JSON_FILE_NAME = "adapter2plugin.json";
	String ADAPTER_2_PLUGIN = "adapter2plugin";
	String PLUGIN = "plugin";
	String BW_PLUGIN_DRARIREX = "bwpluginpeoplesoft";
	String SHAREDRESOURCE = "sharedresource";
	String COMMENT = "comment";
	String DRARIREX_CONNECTION = "drarirexConnection";

	/**
	 * These keys are upper-case because getSetValues upper-cases each JSON key before looking it
	 * up in JSON_SR_KEYS.
	 */
	String APPLICATION_SERVER = "APPLICATIONSERVER";
	String LOGIN_NAME = "LOGINNAME";
	String PASSWORD = "PASSWORD";
	String USE_DOMAIN_PASSWORD = "USEDOMAINPASSWORD";
	String DOMAIN_PASSWORD = "DOMAINPASSWORD";
	String MAX_RECONNECT_ATTEMPTS = "MAXRECONNECTATTEMPTS";
	String RECONNECT_INTERVAL = "RECONNECTINTERVAL";


	/**
	 * Used for checking for extra/unexpected keys in JSON file. It contains list of
	 * all expected JSON keys for DrariRex Shared Resource.
	 */
	Set<String> JSON_SR_KEYS = new HashSet<String>() {
		{
			// Any key added here must also be upper-case, or it will never match.
			add(APPLICATION_SERVER);
			add(LOGIN_NAME);
			add(PASSWORD);
			add(USE_DOMAIN_PASSWORD);
			add(DOMAIN_PASSWORD);
			add(MAX_RECONNECT_ATTEMPTS);
			add(RECONNECT_INTERVAL);
		}
	};
	
	/**
	 * Compared case-insensitively by isONOrOFF and toBoolean.
	 */
	String BOOLEAN_ON = "ON";
	String BOOLEAN_OFF = "OFF";

}
