package com.tibco.bw.plugin.v5.salesforce.config;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * This interface manages the datafields of the config data
 */

public interface SalesforceConfigProps extends CommonProps{

	//Common Process properties
	public static final byte SALESFORCE_CONNECTION = 11;
	/**
	 * Kept at 100, well apart from the run begun at 11.
	 */
	public static final byte SALESFORCE_WSDL_PATH_GV = 100;

}
