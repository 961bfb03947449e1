/*
 * Describes the Dir activity's input and output as the fixed declarations from DirSchema, ignoring
 * the configuration, and reports that the activity always produces output.
 */
package com.tibco.bw.palette.sp.design.dir;

import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sp.design.common.CommonSFTPSignature;

import org.eclipse.xsd.XSDElementDeclaration;

public class DirSignature extends CommonSFTPSignature {

	@Override
    public XSDElementDeclaration getOutputType(final Configuration configuration) {
        return DirSchema.INSTANCE.getOutputType();
    }
    
    @Override
    public XSDElementDeclaration getInputType(final Configuration configuration) {
        return DirSchema.INSTANCE.getInputType();
    }

	@Override
	 public boolean hasOutput() {
		return true;
	}

	
}
