/*
 * Adds one byte property id, VALUE set to 11, beyond those in CommonProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.bc.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface BcOperationConfigProps extends CommonProps {
	public static final byte VALUE = 11;
}
