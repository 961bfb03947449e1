/*
 * Byte keys for a JDBC update, numbered 0xB to 0x11 without gaps.
 */
package com.tibco.bw.plugin.config.jdbc;

import com.tibco.bw.plugin.config.CommonProps;

public abstract interface JDBCUpdateConfigProps extends CommonProps
{
	public final static byte JDBC_CONNECTION = 0xB;
	public final static byte SQL_STATEMENT = 0xC;
	public final static byte TIMEOUT = 0xD;
	/**
	 * Unlike the query keys, this name is spelled PARAMETERS, and its value is 0xE rather than
	 * 0xF.
	 */
	public final static byte PREPARED_PARAMETERS = 0xE;
	public final static byte OVERRIDE_TX = 0xF;
	public final static byte INTERPRET_EMPTY_STRING_NULL = 0x10;
	public final static byte BATCH_UPDATE = 0x11;
}
