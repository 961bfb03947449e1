/*
 * Byte identifiers 1 through 10, one per connection setting from server name to retry interval;
 * every value is distinct.
 */
package com.tibco.bw.sharedresource.pi.config;

public interface PIConfigurationIDs {
	
	public final byte SERVERNAME = 1;
	public final byte NETWORKNODE = 2;
	public final byte SECURITYTYPE = 3;
	public final byte USERNAME = 4;
	public final byte PASSWORD = 5;
	public final byte SERVERROLE = 6;
	public final byte TESTPIPOINT = 7;
	public final byte MAXRETRIES = 8;
	public final byte RETRIESBEFORESUSPEND = 9;
	public final byte RETRYINTERVAL = 10;
}
