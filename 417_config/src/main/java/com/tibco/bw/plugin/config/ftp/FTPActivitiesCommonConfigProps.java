/*
 * Holds the keys shared by the FTP activity key sets, 11 and 12, so subinterfaces start their own
 * keys at 13.
 */
package com.tibco.bw.plugin.config.ftp;

import com.tibco.bw.plugin.config.CommonProps;

public interface FTPActivitiesCommonConfigProps extends CommonProps{
	
	public static final byte FTP_CONNECTION=11;
	public static final byte FTP_QUIT=12;
	
}
