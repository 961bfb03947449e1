/*
 * Declares byte property keys 11 to 14 for output format, subset processing, timestamp display and
 * the ER model reference.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface BulkExtractConfigProps extends CommonProps{
	public static final byte OUTPUTFORMAT_BYTE = 11;
	public static final byte PROCESSINSUBSETS_BYTE=12;
	public static final byte SHOWTIMESTAMP_BYTE=13;
	public static final byte ERMODELREF_BYTE=14;
}
