/*
 * Adds one key, 13, after the two inherited common FTP keys.
 */
package com.tibco.bw.plugin.config.ftp;

public interface FTPDirConfigProps extends FTPActivitiesCommonConfigProps{
	
	public static final byte NLST=13;
		
}
