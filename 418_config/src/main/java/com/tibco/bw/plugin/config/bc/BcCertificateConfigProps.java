/*
 * Read as a nested ConfigProps, not as a string or a boolean.
 */
package com.tibco.bw.plugin.config.bc;

import com.tibco.bw.plugin.config.CommonProps;

public interface BcCertificateConfigProps extends CommonProps{

	public static final byte DATA  = 11;

}
