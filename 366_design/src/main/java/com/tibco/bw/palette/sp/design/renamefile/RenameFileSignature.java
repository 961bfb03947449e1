/*
 * Supplies the input type of the rename-file activity by delegating to its schema singleton.
 */
package com.tibco.bw.palette.sp.design.renamefile;

import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sp.design.common.CommonSFTPSignature;

import org.eclipse.xsd.XSDElementDeclaration;

public class RenameFileSignature extends CommonSFTPSignature {
   
    protected XSDElementDeclaration outputTypeElement = null;

    /**
     * The configuration is not read, so every instance gets the same Input element.
     */
    public XSDElementDeclaration getInputType(Configuration config) {
        return RenameFileSchema.INSTANCE.getInputType();
    }
}
