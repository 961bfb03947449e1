/*
 * Adds one byte code, ENTITYREF_BYTE = 11, to the constants inherited from CommonProps.
 */
package com.tibco.bw.plugin.config.smartmapper;

import com.tibco.bw.plugin.config.CommonProps;

public interface GenerateIdConfigProps extends CommonProps {

	static public final byte ENTITYREF_BYTE = 11;
}
