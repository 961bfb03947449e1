/*
 * Declares byte property keys 11 and 12, for showing non-keys and a participant reference,
 * alongside the keys inherited from CommonProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface AddtoRelationshipInstanceConfigProps extends CommonProps {
	public static final byte SHOWNONKEYS_BYTE = 11;
	public static final byte PARTICIPANTREF_BYTE = 12;

}
