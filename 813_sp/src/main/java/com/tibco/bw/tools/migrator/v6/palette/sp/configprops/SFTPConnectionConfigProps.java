package com.tibco.bw.tools.migrator.v6.palette.sp.configprops;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * This is a separate key space for the connection resource. Values 11 to 20 overlap the activity
 * keys; for example, USERNAME is 13 like SFTP_CONNECTION, so a key only has meaning alongside its
 * matching ConfigProps.
 */
public interface SFTPConnectionConfigProps extends CommonProps{

	public static final byte HOST				    			= 11;       /* String Value */
	public static final byte PORT				    			= 12;       /* String Value */
	public static final byte USERNAME				    		= 13;       /* String Value */
	public static final byte CONNECTION_TIMEOUT				    = 14;       /* String Value */
	public static final byte PRIVATE_KEY_AUTHENTICATION			= 15;       /* Boolean Value */
	public static final byte PRIVATE_KEY						= 16;       /* String Value */
	public static final byte PRIVATE_KEY_PASSWORD				= 17;       /* String Value */
	public static final byte STRICT_HOSTKEY_CHECK				= 18;       /* Boolean Value */
	public static final byte KNOWN_HOST_FILE				    = 19;       /* String Value */
	public static final byte PASSWORD						    = 20;       /* String Value */

}
