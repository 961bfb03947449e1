/*
 * Gives each connection setting, such as server type, credentials, SSL and timeout, its own byte
 * code from 0x01 to 0x0a.
 */
package com.tibco.bw.sharedresource.dynamicscrm.config;

public interface DynamicscrmConfigurationIDs {
	byte SERVERTYPE = 0x01;
	byte SERVICEURL = 0x02;
	byte ORGANIZATIONSERVICE = 0x03;
	byte USERNAME = 0x04;
	byte PASSWORD = 0x05;
	byte ORGANIZATIONUNIQUENAME = 0x06;
	byte SSL = 0x07;
	byte TIMEOUT = 0x08;
	byte SERVERVERSION = 0x09;
	byte REFRESHSCHEMA = 0x0a;
}
