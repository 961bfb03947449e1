// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): a property of a composite.
package com.tibco.amf.sca.model.composite;

import com.tibco.amf.sca.model.extensionpoints.Property;

public interface CompositeProperty extends Property {
}
