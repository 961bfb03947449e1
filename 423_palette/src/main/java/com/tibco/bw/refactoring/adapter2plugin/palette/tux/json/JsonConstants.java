/*
 * Names the keys of the adapter2plugin JSON tree and the lowercase key sets that getSetValues
 * accepts for each kind of configuration.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.tux.json;

import java.util.HashSet;
import java.util.Set;

public class JsonConstants {
	
	public static final String FILE_NAME = "/adapter2plugin.json";

	// JSON keys to identify below JSON objects/elements
	public static final String ADAPTER_2_PLUGIN = "adapter2plugin";
	public static final String PLUGIN = "plugin";
	public static final String BW_PLUGIN_TUXEDO = "bwpluginTuxedo"; 
	public static final String SHAREDRESOURCE = "sharedresource"; 
	public static final String TUX_CONNECTION = "tuxedoConnection"; 
	public static final String ACTIVITY = "activity"; 

	public static final String COMMENT = "comment";
	/**
	 * Compared case-insensitively, so a value reading NULL or Null is also turned into an empty
	 * string.
	 */
	public static final String NULL = "null";
	
	public static final String TUX_PLUGIN_HEADER_FILES_PATH = "tuxedoPluginHeaderFilesPath";
	public static final String HEADER_FILES_MAPPING = "headerFilesMapping";


	/**
	 * Lowercase on purpose: getSetValues lowercases each JSON key before checking the set. A file
	 * may write numberOfThread or NumberOfThread and still match numberofthread.
	 */
	public static final String JOLT_SERVER_ADDRESS = "joltserveraddress";
	public static final String NUMBER_OF_THREADS = "numberofthread";
	public static final String USE_SSL = "usessl";
	public static final String CLIENT_CERTIFICATE = "clientcertificate";
	public static final String SECURITYL_LEVEL = "securitylevel";
	public static final String USER_NAME = "username";
	public static final String USER_PASSWORD = "userpassword";
	public static final String CLIENT_NAME = "clientname";
	public static final String APPLICATION_PASSWORD = "applicationpassword";

	/**
	 * Used as an object name under activity, so it keeps mixed case and must match the file
	 * exactly.
	 */
	public static final String INVOKE_ORACLE_SERVICE = "InvokeOracleTuxedoService";
	public static final String REQUEST_TIMEOUT = "requesttimeout";

	public static final String TUXAD_ADAPTER_CONFIG_NAME = "adapterconfigurationname";
	public static final String TUXAD_ADAPTER_SERVICE_NAME = "adapterservicename";
	public static final String TUXAD_REQUEST_SCHEMA_HEADER_FILE = "inputschema";
	public static final String TUXAD_REPLY_SCHEMA_HEADER_FILE = "outputschema";

	
    /* JSON Keys */
	/** Shared Resource Configuration - Plugin */
	public static final Set<String> JSON_SR_KEYS = 
		new HashSet<String>() {{
			add(JsonConstants.JOLT_SERVER_ADDRESS);  // joltserveraddress
			add(JsonConstants.NUMBER_OF_THREADS); // numberofthread
			add(JsonConstants.USE_SSL); // usessl	
			add(JsonConstants.CLIENT_CERTIFICATE); // clientcertificate
			add(JsonConstants.SECURITYL_LEVEL); // securitylevel	
			add(JsonConstants.USER_NAME); // username	
			add(JsonConstants.USER_PASSWORD); // userpassword
			add(JsonConstants.CLIENT_NAME); // clientname	
			add(JsonConstants.APPLICATION_PASSWORD); // applicationpassword
		}};		
		
	/** InvokeOracleTuxedoService */
	public static final Set<String> JSON_INVOKE_ORACLE_SERVICE_KEYS =  
			new HashSet<String>() {{
			add(JsonConstants.REQUEST_TIMEOUT); 
		}};		
				
    /** Oracle Tuxedo Adapter Configurations Header files JSON 'Keys' */
	public static final Set<String> JSON_ADAPTER_CONFIG_HEADER_KEYS = 
	    	new HashSet<String>() {{
				add(JsonConstants.TUXAD_REQUEST_SCHEMA_HEADER_FILE); 
				add(JsonConstants.TUXAD_REPLY_SCHEMA_HEADER_FILE); 
				add(JsonConstants.TUXAD_ADAPTER_CONFIG_NAME); 
				add(JsonConstants.TUXAD_ADAPTER_SERVICE_NAME); 
			}};
			
			 
}
