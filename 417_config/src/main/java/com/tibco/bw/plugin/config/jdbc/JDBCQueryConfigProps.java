/*
 * Byte keys for a JDBC query, numbered without gaps from 0xB to 0x13 on top of CommonProps.
 */
package com.tibco.bw.plugin.config.jdbc;

import com.tibco.bw.plugin.config.CommonProps;

public abstract interface JDBCQueryConfigProps extends CommonProps
{
	/**
	 * JDBC_CONNECTION is 0xB in every JDBC activity interface here, while later keys differ per
	 * interface.
	 */
	public final static byte JDBC_CONNECTION = 0xB;
	public final static byte SQL_STATEMENT = 0xC;
	public final static byte TIMEOUT = 0xD;
	public final static byte MAXIMUM_ROWS = 0xE;
	public final static byte PREPARED_PARAMTERS = 0xF;
	public final static byte OVERRIDE_TX = 0x10;
	public final static byte USE_NIL = 0x11;
	public final static byte INTERPRET_EMPTY_STRING_NULL = 0x12;
	public final static byte PROCESS_IN_SUBSETS = 0x13;
}
