/*
 * Holds the error code string that is reported when the connection validation fails.
 */
package com.tibco.bw.palette.sp.model.sftpPalette;

public interface MessageCode {
	
	public static final String SFTP_CONNECTION_NOT_SPECIFIED = "BW-SFTP-100001";

}
