/*
 * Signature for the close-connection activity: input comes from its schema singleton; no output
 * and the default SFTP faults are inherited.
 */
package com.tibco.bw.palette.sp.design.closeconnection;

import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sp.design.common.CommonSFTPSignature;

import org.eclipse.xsd.XSDElementDeclaration;

public class CloseConnectionSignature extends CommonSFTPSignature {

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		return CloseConnectionSchema.INSTANCE.getInputType();
	}
}
