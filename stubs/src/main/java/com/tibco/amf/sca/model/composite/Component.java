// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): a component of a
// composite, its implementation and its properties.
package com.tibco.amf.sca.model.composite;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

import com.tibco.amf.sca.model.extensionpoints.Implementation;

public interface Component extends EObject {

	String getName();

	Implementation getImplementation();

	/** The composite that holds the component. */
	Composite getComposite();

	EList<ComponentProperty> getProperties();
}
