/*
 * Byte keys for calling a stored procedure or function, numbered without gaps from 0xB to 0x14 on
 * top of CommonProps.
 */
package com.tibco.bw.plugin.config.jdbc;

import com.tibco.bw.plugin.config.CommonProps;

public abstract interface JDBCCallProcedureConfigProps extends CommonProps
{
	public final static byte JDBC_CONNECTION = 0xB;
	public final static byte SCHEMA = 0xC;
	public final static byte CATALOG_OR_PACKAGE = 0xD;
	public final static byte PROCEDURE_OR_FUNCTION_NAME = 0xE;
	public final static byte TIMEOUT = 0xF;
	public final static byte MAXIMUM_ROWS = 0x10;
	public final static byte PARAMTER_TYPES = 0x11;			
	/**
	 * OVERRIDE_TX has a different byte in each JDBC key interface, here 0x12, so it cannot be read
	 * without knowing the interface.
	 */
	public final static byte OVERRIDE_TX = 0x12;
	public final static byte INTERPRET_EMPTY_STRING_NULL = 0x13;
	public final static byte RESULTSET_USE_SCHEMA = 0x14;
}
