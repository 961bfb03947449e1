// Stand-in for the designer's resource factory of module composite files (.bwm): the SCA composite model's resources.
package com.tibco.bw.core.design.resource.wc;

import com.tibco.amf.sca.model.composite.util.CompositeResourceFactoryImpl;

public class BWECompositeResourceFactory extends CompositeResourceFactoryImpl {
}
