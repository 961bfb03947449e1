/*
 * Declares byte keys 11 to 14; the fields without modifiers are implicitly public static final as
 * interface constants.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface DynamicDeleteConfigProps extends CommonProps{

	byte INPUTFORMAT_BYTE=11;
	byte SHOWTIMESTAMP_BYTE=12;
	
	public static final byte CRITERIA_BYTE=13;
	byte ERMODELREF_BYTE=14;
}
