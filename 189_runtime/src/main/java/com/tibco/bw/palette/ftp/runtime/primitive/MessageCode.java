package com.tibco.bw.palette.ftp.runtime.primitive;

/**
 * Error codes of the runtime's own checks, in the sequence of the model's codes.
 */
public interface MessageCode {

	/**
	 * The change-directory activity's input gives no new directory.
	 */
	public static final String FTP_CWD_ERROR1 = "BW-FTP-100002";
}
