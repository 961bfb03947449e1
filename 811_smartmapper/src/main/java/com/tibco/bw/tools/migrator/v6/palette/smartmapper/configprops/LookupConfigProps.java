/*
 * Declares byte keys 11 to 14 for input format, entity, and input and output participant
 * properties.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface LookupConfigProps extends CommonProps {
	   byte INPUT_FORMAT_BYTE = 11;
	   byte ENTITY_BYTE = 12;
	   byte INPUT_PARTICIPANT_BYTE = 13;
	   byte OUTPUT_PARTICIPANT_BYTE = 14;
}
