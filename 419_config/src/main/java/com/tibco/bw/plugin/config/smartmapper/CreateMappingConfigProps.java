/*
 * Adds two byte codes, 11 and 12, to CommonProps; the values match AddEntriesToMappingConfigProps,
 * with RELATIONSHIPREF_BYTE in the second slot.
 */
package com.tibco.bw.plugin.config.smartmapper;

import com.tibco.bw.plugin.config.CommonProps;

public interface CreateMappingConfigProps extends CommonProps{
	
	public static final byte SHOWNONKEYS_BYTE = 11;
	public static final byte RELATIONSHIPREF_BYTE = 12;

}
