/*
 * Declares byte keys 11 to 15; the fields without modifiers are still public static final, because
 * they are interface fields.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface BulkLoadConfigProps  extends CommonProps{
	byte INPUTFORMAT_BYTE=11;
	byte VERBOSE_BYTE=12;
	public static final byte CRITERIA_BYTE=13;
	public static final byte MODE_BYTE=14;
	byte ERMODELREF_BYTE=15;
}
