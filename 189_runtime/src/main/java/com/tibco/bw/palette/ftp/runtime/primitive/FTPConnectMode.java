package com.tibco.bw.palette.ftp.runtime.primitive;

/**
 * The private constructor limits instances to ACTIVE and PASV, so modes are compared by identity.
 */
public class FTPConnectMode {

	public static FTPConnectMode ACTIVE = new FTPConnectMode();
	public static FTPConnectMode PASV = new FTPConnectMode();

	/**
	 * Creates a new instance of a object.
	 */
	private FTPConnectMode() {
	}

}
