package com.tibco.bw.plugin.v5.salesforce.config;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * This interface manages the datafields of the config data
 */

public interface SalesforceConnectionConfigProps extends CommonProps{	
	
	//Configure Connection properties
	public static final byte SF_SERVER_URL = 11;
	/**
	 * Ids run 11 to 16 without gaps; a new field takes 17, within byte range.
	 */
	public static final byte SF_USER_NAME = 12;
	public static final byte SF_PASSWORD = 13;
	public static final byte SF_SESSION_TIMEOUT = 14;
	public static final byte SF_WSDL_CONTENT = 15;
	public static final byte SF_WSDL_PATH = 16;
	
}
