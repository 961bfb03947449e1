package com.tibco.bw.palette.ftp.model.ftpPalette;

/**
 * This class/interface declares the error codes for all the error messages
 * 
 * 
 */
public interface MessageCode {

	/**
	 * Indicates that FTP Conection is not specified
	 */
	 public static final String FTP_CONNECTION_NOT_SPECIFIED = "BW-FTP-100001";
}
