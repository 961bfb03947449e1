/*
 * Declares byte keys 11 and 12 for showing non-keys and the relationship reference.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface CreateRelationshipInstanceConfigProps extends CommonProps{
	public static final byte SHOWNONKEYS_BYTE = 11;
	public static final byte RELATIONSHIPREF_BYTE = 12;
}
