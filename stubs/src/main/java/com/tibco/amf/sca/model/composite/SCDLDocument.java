// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): the document of a
// composite file, whose root element is the composite.
package com.tibco.amf.sca.model.composite;

import org.eclipse.emf.ecore.EObject;

public interface SCDLDocument extends EObject {

	Composite getComposite();
}
