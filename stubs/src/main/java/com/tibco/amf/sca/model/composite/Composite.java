// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): a composite (a module): its
// components and properties.
package com.tibco.amf.sca.model.composite;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Composite extends EObject {

	String getName();

	EList<Component> getComponents();

	EList<CompositeProperty> getProperties();
}
