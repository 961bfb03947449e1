/*
 * Defines four byte property ids for a schema entry, 11 to 14. Here SCHEMA_NAME is 11, while in
 * BcSchemaInfoConfigProps it is 12.
 */
package com.tibco.bw.tools.migrator.v6.palette.bc.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface BcSchemaConfigProps extends CommonProps {
	public static final byte SCHEMA_NAME = 11;
	public static final byte CONTENT = 12;
	public static final byte COMPRESSED = 13;
	public static final byte PARSE_SCHEMA = 14;
}
