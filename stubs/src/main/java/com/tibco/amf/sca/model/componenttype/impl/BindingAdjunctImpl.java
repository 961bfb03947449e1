// Stand-in for the SCA component type model of the platform (com.tibco.amf.sca.model.componenttype): only what the project calls.
package com.tibco.amf.sca.model.componenttype.impl;

import com.tibco.amf.sca.model.componenttype.BindingAdjunct;
import com.tibco.amf.sca.model.componenttype.ComponentTypeFactory;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** A binding adjunct: its binding's name and properties, kept by EMF. */
public class BindingAdjunctImpl extends EObjectImpl implements BindingAdjunct {

	protected BindingAdjunctImpl() {
		super();
		eSetClass((EClass) ComponentTypeFactory.eINSTANCE.getEPackage().getEClassifier("BindingAdjunct"));
	}
}
