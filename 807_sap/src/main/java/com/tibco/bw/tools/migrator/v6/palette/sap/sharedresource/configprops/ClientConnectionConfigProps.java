/*
 * Declares byte keys for SAP client connection settings on top of those inherited from
 * CommonProps. The values run without gaps from 11 to 40 and are distinct within this interface.
 * Several names also appear in ServerConnectionConfigProps with other numbers, so a key only has
 * meaning together with its interface.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.sharedresource.configprops;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * 
 * Client Connection Config Prop Extended
 * 
 */
public interface ClientConnectionConfigProps extends CommonProps {
	byte USE_SAP_RFC_INI = 11;
	byte USE_SNC = 12;
	byte USE_LOAD_BALANCING = 13;
	
	
	byte BSTOP_ON_RETRY_FAIL =14;
	byte MAX_ATTEMPTS_BEFORE_SUSPEND =15;
	byte MAX_ATTEMPTS =16;
	byte RETRY_INTERVAL =17;
	byte MAX_CONNECTIONS =18;
	byte MAX_RETRY_INTERVAL =19;
	byte SYSTEM_NUMBER =20;
	byte APPSERVER =21;
	byte RFC_TRACE =22;
	byte ABAP_DEBUG =23;
	byte USE_SAP_GUI =24;
	byte USERNAME =25;
	byte LANG_CODE =26;
	byte PASSWORD =27;
	byte SYS_NO =28;
	byte CLIENT_CONN_NAME =29;
	byte CLIENT_CONN_TYPE =30;
	
	byte CLIENT_NO =31;
	
	byte SNC_MODE =32;
	byte SNC_PARTNER_NAME =33;
	byte SNC_QOP =34;
	byte SNC_LIB =35;
	
	byte SYSTEM_NAME =36;
	byte MSG_SERVER =37;
	byte LOGON_GROUP =38;
	
	byte CODE_PAGE=39;
	
	byte CONNECTION_LESS=40;
	
	
	
	
}
