/*
 * Byte keys, numbered upward from 0xb, for the settings of an EJB connection shared resource,
 * covering context factory and URL, credentials, connection limits and shared JNDI options, read
 * from ConfigProps by the resource migrator.
 */
package com.tibco.bw.tools.migrator.v6.palette.ejb.sharedresource.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface EJBConnectionResourceConfigProps extends CommonProps {
	final static byte CONTEXTFACTORY = 0xb;
	final static byte CONTEXTURL = 0xc;
	final static byte USERNAME = 0xd;
	final static byte PASSWORD = 0xe;
	final static byte MAXCONNECTION = 0xf;
	final static byte CONNRETRIES = 0x10;
	final static byte TESTCONNECTION = 0x11;
	final static byte USESHAREDJNDICONFIG = 0x12;
	final static byte JNDISHAREDCONFIGURATION = 0x13;
}
