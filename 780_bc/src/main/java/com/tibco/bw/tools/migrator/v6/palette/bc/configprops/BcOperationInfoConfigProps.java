/*
 * Gives the four byte property ids of an operation info entry, 11 to 14, which extend the ids in
 * CommonProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.bc.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface BcOperationInfoConfigProps extends CommonProps {
	public static final byte OPERATION_NAME = 11;
	public static final byte NOTIFY = 12;
	public static final byte INPUT_SCHEMAS = 13;
	public static final byte OUTPUT_SCHEMAS = 14;
}
