// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): a component of a
// composite. Its features are kept by EMF; the composite is the object that holds it.
package com.tibco.amf.sca.model.composite.impl;

import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.ComponentProperty;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.CompositePackage;
import com.tibco.amf.sca.model.extensionpoints.Implementation;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ComponentImpl extends EObjectImpl implements Component {

	protected ComponentImpl() {
		super();
		eSetClass(CompositePackage.eINSTANCE.getComponent());
	}

	private Object feature(int featureID) {
		return eGet(eClass().getEStructuralFeature(featureID));
	}

	public String getName() {
		return (String) feature(CompositePackage.COMPONENT__NAME);
	}

	public Implementation getImplementation() {
		return (Implementation) feature(CompositePackage.COMPONENT__IMPLEMENTATION);
	}

	public Composite getComposite() {
		return eContainer() instanceof Composite ? (Composite) eContainer() : null;
	}

	@SuppressWarnings("unchecked")
	public EList<ComponentProperty> getProperties() {
		return (EList<ComponentProperty>) feature(CompositePackage.COMPONENT__PROPERTIES);
	}
}
