// Stand-in for the designer's resource factory of process files (.bwp): the BPEL model's resources.
package com.tibco.bw.core.design.model.bpelext;

import org.eclipse.bpel.model.resource.BPELResourceFactoryImpl;

public class BWDTProcessResourceFactory extends BPELResourceFactoryImpl {
}
