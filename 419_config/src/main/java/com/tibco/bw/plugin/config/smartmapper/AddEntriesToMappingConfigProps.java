/*
 * Adds two byte codes, 11 and 12, to the constants inherited from CommonProps, so implementers see
 * both sets.
 */
package com.tibco.bw.plugin.config.smartmapper;

import com.tibco.bw.plugin.config.CommonProps;

public interface AddEntriesToMappingConfigProps extends CommonProps{
	
	public static final byte SHOWNONKEYS_BYTE = 11;
	public static final byte PARTICIPANTREF_BYTE = 12;

}
