/*
 * Adds five distinct byte codes, 11 through 15, to CommonProps; its ERMODELREF_BYTE is 15, not the
 * 14 used by BulkExtractConfigProps.
 */
package com.tibco.bw.plugin.config.smartmapper;

import com.tibco.bw.plugin.config.CommonProps;

public interface BulkLoadConfigProps extends CommonProps{
	public static final byte INPUTFORMAT_BYTE = 11;
	public static final byte VERBOSE_BYTE = 12;
	public static final byte CRITERIA_BYTE = 13;
	public static final byte MODE_BYTE = 14;
	public static final byte ERMODELREF_BYTE = 15;

}
