/*
 * Defines four byte property ids for a schema info entry, 11 to 14, on top of those in
 * CommonProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.bc.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface BcSchemaInfoConfigProps extends CommonProps {
	public static final byte ROOT_ELEMENT_NAME = 11;
	/**
	 * Has the same name as in BcSchemaConfigProps but the value 12, so always qualify it by its
	 * type.
	 */
	public static final byte SCHEMA_NAME = 12;
	public static final byte SCHEMA_NAMESPACE = 13;
	public static final byte VALIDATION_TYPE = 14;
}
