/*
 * Signature for the change-default-directory activity: the input type comes from its schema
 * singleton, while the lack of output and the fault list come from the common signature.
 */
package com.tibco.bw.palette.sp.design.changedefaultdir;

import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sp.design.common.CommonSFTPSignature;

import org.eclipse.xsd.XSDElementDeclaration;

public class ChangeDefaultDirSignature extends CommonSFTPSignature {

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		return ChangeDefaultDirSchema.INSTANCE.getInputType();
	}
}
