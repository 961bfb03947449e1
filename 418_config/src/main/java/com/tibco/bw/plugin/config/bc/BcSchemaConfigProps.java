/*
 * Byte keys for one schema entry: its name, its content, and flags for compression and for
 * parsing.
 */
package com.tibco.bw.plugin.config.bc;

import com.tibco.bw.plugin.config.CommonProps;

public interface BcSchemaConfigProps extends CommonProps{
	public static final byte SCHEMA_NAME     = 11;
	public static final byte CONTENT		 = 12;
	public static final byte COMPRESSED      = 13;
	public static final byte PARSE_SCHEMA    = 14;
}
