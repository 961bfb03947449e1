/*
 * Byte keys for direct SQL, numbered 0xB to 0xE.
 */
package com.tibco.bw.plugin.config.jdbc;

import com.tibco.bw.plugin.config.CommonProps;

public abstract interface SQLDirectConfigProps extends CommonProps 
{
	public final static byte JDBC_CONNECTION = 0xB;
	public final static byte TIMEOUT = 0xC;
	public final static byte MAXIMUM_ROWS = 0xD;
	/**
	 * OVERRIDE_TX is 0xE here.
	 */
	public final static byte OVERRIDE_TX = 0xE;
}
