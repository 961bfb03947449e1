/*
 * Two fixed instances compared by identity; the private constructor forbids any others.
 */
package com.tibco.bw.sharedresource.sftpconnection.design.test;

public class SFTPConnectMode {
	public static SFTPConnectMode ACTIVE = new SFTPConnectMode();
	public static SFTPConnectMode PASV = new SFTPConnectMode();

	private SFTPConnectMode(){
	}
}
