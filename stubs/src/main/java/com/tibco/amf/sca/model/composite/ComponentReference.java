// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): a reference of a component.
package com.tibco.amf.sca.model.composite;

import org.eclipse.emf.ecore.EObject;

public interface ComponentReference extends EObject {

	Component getComponent();
}
