/*
 * Declares only key 12 for the relationship reference, the same value used by the create variant.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface DeleteRelationshipInstanceConfigProps  extends CommonProps{
	public static final byte RELATIONSHIPREF_BYTE = 12;
}
