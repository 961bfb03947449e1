// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): a component of a
// composite and its implementation.
package com.tibco.amf.sca.model.composite;

import org.eclipse.emf.ecore.EObject;

import com.tibco.amf.sca.model.extensionpoints.Implementation;

public interface Component extends EObject {

	String getName();

	Implementation getImplementation();
}
