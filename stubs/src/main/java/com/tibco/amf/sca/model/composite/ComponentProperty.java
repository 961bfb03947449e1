// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): a property of a component,
// set from a property of its composite.
package com.tibco.amf.sca.model.composite;

import com.tibco.amf.sca.model.extensionpoints.Property;

public interface ComponentProperty extends Property {

	/** The composite property that the component's property takes its value from, or null. */
	CompositeProperty getSourceProperty();

	void setSourceProperty(CompositeProperty property);

	/** Sets the property's XML type. */
	default void setType(javax.xml.namespace.QName type) {
		eSet(eClass().getEStructuralFeature("type"), type);
	}
}
