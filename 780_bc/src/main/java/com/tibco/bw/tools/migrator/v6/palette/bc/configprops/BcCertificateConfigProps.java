/*
 * Adds one byte property id, DATA with value 11, to those in CommonProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.bc.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface BcCertificateConfigProps extends CommonProps {
	public static final byte	DATA	= 11;
}
