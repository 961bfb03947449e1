/*
 * Declares byte keys 11 to 14 for input format, timestamp display, criteria and the ER model
 * reference.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface DynamicLookupConfigProps extends CommonProps {
	byte INPUTFORMAT_BYTE=11;
	byte SHOWTIMESTAMP_BYTE=12;
	public static final byte CRITERIA_BYTE=13;
	byte ERMODELREF_BYTE=14;
}
