/*
 * Adds a single byte code to CommonProps, RELATIONSHIPREF_BYTE, with value 12, the same as in
 * CreateMappingConfigProps.
 */
package com.tibco.bw.plugin.config.smartmapper;

import com.tibco.bw.plugin.config.CommonProps;

public interface DeleteMappingConfigProps extends CommonProps{
	
	public static final byte RELATIONSHIPREF_BYTE = 12;

}
