/*
 * Declares byte keys 15 to 17 for R3 loader client, server and total connection settings,
 * extending CommonProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.sharedresource.configprops;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * 
 * R3 loader Config Prop Extended
 * 
 */
public interface R3LoaderConfigProps extends CommonProps {

	byte CLIENT_CONNECTION =15;
	byte SERVER_CONNECTION =16;
	byte TOTAL_CONNECTIONS =17;
}
