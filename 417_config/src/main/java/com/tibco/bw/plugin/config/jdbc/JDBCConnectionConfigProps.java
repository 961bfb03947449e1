/*
 * Byte keys for a JDBC connection's settings, numbered without gaps from 0xB to 0x19 on top of
 * CommonProps.
 */
package com.tibco.bw.plugin.config.jdbc;

import com.tibco.bw.plugin.config.CommonProps;

public abstract interface JDBCConnectionConfigProps extends CommonProps
{
	public final static byte JDBC_CONNECTION_TYPE = 0xB;
	public final static byte JDBC_DRIVER = 0xC;
	public final static byte DATABASE_URL = 0xD;
	public final static byte MAXIMUM_CONNECTIONS = 0xE;
	public final static byte USERNAME = 0xF;
	public final static byte PASSWORD = 0x10;
	
	/**
	 * The blank-line groups do not affect the values; numbering continues unbroken through the
	 * JNDI keys, 0x12 to 0x18.
	 */
	public final static byte LOGIN_TIMEOUT = 0x11;
	public final static byte USE_SHARED_JNDI_CONFIG = 0x12;
	public final static byte SHARED_JNDI_CONFIGURATION = 0x13;
	public final static byte JNDI_CONTEXT_FACTORY = 0x14;
	public final static byte JNDI_CONTEXT_URL = 0x15;
	public final static byte JNDI_USERNAME = 0x16;
	public final static byte JNDI_PASSWORD = 0x17;
	public final static byte JNDI_DATASOURCE_NAME = 0x18;
	
	/**
	 * XA_DATASOURCE_CLASS closes the run at 0x19.
	 */
	public final static byte XA_DATASOURCE_CLASS = 0x19;
}
