/*
 * Declares a single byte key, 11, beyond the CommonProps constants.
 */
package com.tibco.bw.plugin.config.generalactivities;

import com.tibco.bw.plugin.config.CommonProps;

public interface AssignActivityConfigProps extends CommonProps{
	
	public static final byte PROCESS_VARIABLE_TO_SET=11;

}
