// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): a service of a component.
package com.tibco.amf.sca.model.composite;

import org.eclipse.emf.ecore.EObject;

public interface ComponentService extends EObject {

	Component getComponent();
}
