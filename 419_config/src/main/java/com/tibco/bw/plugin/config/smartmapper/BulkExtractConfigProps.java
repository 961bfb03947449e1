/*
 * Adds four distinct byte codes, numbered 11 through 14 in declaration order, to the constants
 * inherited from CommonProps.
 */
package com.tibco.bw.plugin.config.smartmapper;

import com.tibco.bw.plugin.config.CommonProps;

public interface BulkExtractConfigProps extends CommonProps{
	
	public static final byte OUTPUTFORMAT_BYTE = 11;
	public static final byte PROCESSINSUBSETS_BYTE = 12;
	public static final byte SHOWTIMESTAMP_BYTE = 13;
	public static final byte ERMODELREF_BYTE = 14;
	

}
