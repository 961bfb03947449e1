/*
 * Declares byte keys 11 to 13 for connection manager settings, extending those inherited from
 * CommonProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.sharedresource.configprops;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * 
 * Connection Manager Config Prop Extended
 * 
 */
public interface ConnectionManagerConfigProps  extends CommonProps {

	
	byte  SERVER_CONN_POOLNAME=11;
	byte  CLIENT_CONN_POOLNAME=12;
	byte  CONN_NAME=13;
	
}
