package com.tibco.bw.tools.migrator.v6.palette.sp.configprops;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * Keys 13 and 14 are shared by all SFTP activities, and sub-interfaces number their own keys from
 * 15 upward.
 */
public interface SFTPActivitiesCommonConfigProps extends CommonProps {

	/* SFTP Connection  */
	public static final byte SFTP_CONNECTION = 13;   /* resource Reference*/

	/* Quit post command  */
	public static final byte SFTP_QUIT = 14;

}
