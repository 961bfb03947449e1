/*
 * Byte keys for one operation description: its name, a notify flag, and input and output schemas.
 */
package com.tibco.bw.plugin.config.bc;

import com.tibco.bw.plugin.config.CommonProps;

public interface BcOperationInfoConfigProps extends CommonProps{

	public static final byte OPERATION_NAME  = 11;
	public static final byte NOTIFY          = 12;
	public static final byte INPUT_SCHEMAS   = 13;
	public static final byte OUTPUT_SCHEMAS  = 14;

}
