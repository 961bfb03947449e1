/*
 * Byte keys for getting a JDBC connection, 0xB and 0xC.
 */
package com.tibco.bw.plugin.config.jdbc;

import com.tibco.bw.plugin.config.CommonProps;

public abstract interface JDBCGetConnectionConfigProps extends CommonProps
{
	public final static byte JDBC_CONNECTION = 0xB;
	public final static byte OVERRIDE_TX = 0xC;
}
