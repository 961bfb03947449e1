/*
 * Adds four byte codes, 11 through 14, to CommonProps; the names and values match
 * DynamicLookupConfigProps one for one.
 */
package com.tibco.bw.plugin.config.smartmapper;

import com.tibco.bw.plugin.config.CommonProps;

public interface DynamicDeleteConfigProps extends CommonProps{
	
public static final byte INPUTFORMAT_BYTE = 11;
public static final byte SHOWTIMESTAMP_BYTE = 12;
public static final byte CRITERIA_BYTE = 13;
public static final byte ERMODELREF_BYTE = 14;

}
