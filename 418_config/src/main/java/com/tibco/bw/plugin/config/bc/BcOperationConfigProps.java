/*
 * Single byte key naming the value of one operation entry.
 */
package com.tibco.bw.plugin.config.bc;

import com.tibco.bw.plugin.config.CommonProps;

public interface BcOperationConfigProps extends CommonProps{

	public static final byte VALUE  = 11;

}
