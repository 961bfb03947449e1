/*
 * Byte constants numbered 1 through 12, one per SFTP connection setting, including the four proxy
 * settings; every value is distinct, so each setting has its own number.
 */
package com.tibco.bw.sharedresource.sftpconnection.config;

public interface SFTPConnectionConfigurationIDs {
	
	public final static byte HOST = 1;
	public final static byte PORT = 2;
	public final static byte USER_NAME = 3;
	public final static byte PASSWORD = 4;
	public final static byte MODE = 5;
	public final static byte CONNECTION_TIMEOUT = 6;
	public final static byte REMOTE_FILE_NAME_ENCODING = 7;
	public final static byte FIREWALL = 8;
	public final static byte PROXY_HOST = 9;
	public final static byte PROXY_PORT = 10;
	public final static byte PROXY_USER_NAME = 11;
	public final static byte PROXY_PASSWORD = 12;
	

}
