/*
 * Adds four byte codes, 11 through 14, to CommonProps, with the same names and values as
 * DynamicDeleteConfigProps.
 */
package com.tibco.bw.plugin.config.smartmapper;

import com.tibco.bw.plugin.config.CommonProps;

public interface DynamicLookupConfigProps extends CommonProps{

	public static final byte INPUTFORMAT_BYTE = 11;
	public static final byte SHOWTIMESTAMP_BYTE = 12;
	public static final byte CRITERIA_BYTE = 13;
	public static final byte ERMODELREF_BYTE = 14;
	
}
