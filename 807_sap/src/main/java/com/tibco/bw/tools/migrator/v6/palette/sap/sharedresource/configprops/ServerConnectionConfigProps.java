/*
 * Declares byte keys 11 to 29 for SAP server connection settings, extending CommonProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.sharedresource.configprops;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * 
 * Server Connection Config Prop Extended
 * 
 */
public interface ServerConnectionConfigProps extends CommonProps  {
	byte TIMER_REF =11;
	/**
	 * These names also exist in ClientConnectionConfigProps but are shifted by one here:
	 * USE_SAP_RFC_INI is 12 and USE_SNC is 13, against 11 and 12 there.
	 */
	byte USE_SAP_RFC_INI = 12;
	byte USE_SNC = 13;
	
	byte BSTOP_ON_RETRY_FAIL =14;
	byte MAX_ATTEMPTS_BEFORE_SUSPEND =15;
	byte MAX_ATTEMPTS =16;
	byte RETRY_INTERVAL =17;
	byte MAX_CONNECTIONS =18;
	byte MAX_RETRY_INTERVAL =19;
	byte GATEWAY_SERVICE =20;
	byte RFC_TRACE =21;
	byte PROGRAM_ID =22;
	byte GATEWAY_HOST =23;
	
	byte SERVER_CONN_NAME =24;
	byte SERVER_CONN_TYPE =25;
	
	byte SNC_MODE =26;
	byte SNC_MY_NAME =27;
	byte SNC_QOP =28;
	byte SNC_LIB =29;
	
	
	
}
