/*
 * Holds the palette's localized message keys as static BundleMessage fields, which
 * MessageBundle.initializeMessages sets up for this class when it is first loaded.
 * FTPActivityCommon builds its faults from EX_CANT_CONNECT_FTP and EX_COMMAND_EXECUTION_ERROR.
 */
package com.tibco.bw.palette.ftp.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class BWFTPPaletteMessageBundle extends MessageBundle{
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.ftp.runtime.Resources";
	
	public static BundleMessage  
	EX_INVALID_CREDENTIALS,
	EX_CANT_CONNECT_FTP, 
	EX_FILE_NOT_EXIST, 
	EX_COMMAND_EXECUTION_ERROR, 
	EX_ACTIVE_DATA_SOCKET_ERROR, 
	EX_CLIENT_IS_NOT_INITIALIZED,
	EX_FILE_ALREADY_EXISTS,
	EX_LOCAL_FILE_NOT_FOUND,
	EX_UNEXPECTED_REPLY, 
	EX_MGET_ERRR,
	EX_PUT_MPUT_ERROR,
	EX_PUT_MPUT_COMMAND_ERROR,
	EX_GET_MGET_COMMAND_ERROR,
	EX_GET_MGET_ERROR;
static{
	MessageBundle.initializeMessages(BWFTPPaletteMessageBundle.class);
}

}
