/*
 * Adds four byte codes, 11 through 14, to CommonProps; unlike sibling interfaces, its names
 * separate words with underscores.
 */
package com.tibco.bw.plugin.config.smartmapper;

import com.tibco.bw.plugin.config.CommonProps;

public interface LookupConfigProps extends CommonProps{
	public static final byte INPUT_FORMAT_BYTE = 11;
	public static final byte ENTITY_BYTE = 12;
	public static final byte INPUT_PARTICIPANT_BYTE = 13;
	public static final byte OUTPUT_PARTICIPANT_BYTE = 14;
}
