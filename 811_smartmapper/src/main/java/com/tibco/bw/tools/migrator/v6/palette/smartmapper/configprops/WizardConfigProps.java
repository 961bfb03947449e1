/*
 * Declares byte keys 11 and 12 for the verbose flag and the base schema.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface WizardConfigProps extends CommonProps {
	
	byte VERBOSE_BYTE=11;
	byte BASE_SCHEMA_BYTE = 12;
		
}
