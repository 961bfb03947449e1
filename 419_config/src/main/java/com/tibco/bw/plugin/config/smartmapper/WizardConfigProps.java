/*
 * Adds three byte codes, 11 through 13, to CommonProps; CALLS_TYPE is a byte code like the others
 * despite lacking the _BYTE suffix.
 */
package com.tibco.bw.plugin.config.smartmapper;

import com.tibco.bw.plugin.config.CommonProps;

public interface WizardConfigProps extends CommonProps{
	
	public static final byte VERBOSE_BYTE = 11;
	public static final byte BASE_SCHEMA_BYTE = 12;
	public static final byte CALLS_TYPE = 13;

}
