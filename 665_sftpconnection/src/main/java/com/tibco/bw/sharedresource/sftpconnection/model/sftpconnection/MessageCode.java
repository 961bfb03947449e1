/*
 * String error codes that the validator attaches to the errors it creates, one code per missing
 * connection setting.
 */
package com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection;

public interface MessageCode {
	
	public static final String HOST_NOT_SPECIFIED = "BW-SFTP-100010";
	
	public static final String PORT_NOT_SPECIFIED = "BW-SFTP-100011";
	
	public static final String USER_NAME_NOT_SPECIFIED = "BW-SFTP-100012";
	
	public static final String PWD_NOT_SPECIFIED = "BW-SFTP-100013";
	
	public static final String PRV_KEY_NOT_SPECIFIED = "BW-SFTP-100014";
	
	public static final String KNOWN_HOST_FILE_NOT_SPECIFIED = "BW-SFTP-100015";
	
	/**
	 * The two proxy codes use a different numbering from the 1000xx codes above.
	 */
	public static final String PROXY_HOST_NOT_SPECIFIED = "BW-SFTP-88888";
	
	public static final String PROXY_PORT_NOT_SPECIFIED = "BW-SFTP-99999";

}
