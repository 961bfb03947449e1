// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): the document of a
// composite file, whose root element is the composite.
package com.tibco.amf.sca.model.composite;

import org.eclipse.emf.ecore.EObject;

public interface SCDLDocument extends EObject {

	Composite getComposite();

	/** Makes the composite the document's root: the document becomes its container. */
	default void setComposite(Composite composite) {
		eSet(eClass().getEStructuralFeature(CompositePackage.SCDL_DOCUMENT__COMPOSITE), composite);
	}
}
