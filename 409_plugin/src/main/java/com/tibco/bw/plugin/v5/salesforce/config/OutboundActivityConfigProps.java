package com.tibco.bw.plugin.v5.salesforce.config;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * This interface manages the datafields of the config data
 */

public interface OutboundActivityConfigProps extends CommonProps{
	
	//Configure Outbound Process properties
	public static final byte OUTBOUND_WSDL_PATH = 11;
	/**
	 * Ids follow 11 upward without gaps; the next field takes 16, still within byte range.
	 */
	public static final byte KEYSTORE_FIEL = 12;
	public static final byte KEYSTORE_PASSWORD = 13;
	public static final byte REQUIRES_CLIENT_AUTH = 14;
	public static final byte TRUST_CERTS_FOLDER = 15;
	
}
