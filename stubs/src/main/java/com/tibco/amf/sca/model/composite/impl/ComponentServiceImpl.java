// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): a service of a component.
// Its features are kept by EMF; the component is the object that holds it.
package com.tibco.amf.sca.model.composite.impl;

import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.ComponentService;
import com.tibco.amf.sca.model.composite.CompositePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ComponentServiceImpl extends EObjectImpl implements ComponentService {

	protected ComponentServiceImpl() {
		super();
		eSetClass((EClass) CompositePackage.eINSTANCE.getEClassifiers().get(CompositePackage.COMPONENT_SERVICE));
	}

	public Component getComponent() {
		return eContainer() instanceof Component ? (Component) eContainer() : null;
	}
}
