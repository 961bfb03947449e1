// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): a service of a
// composite. Its features are kept by EMF.
package com.tibco.amf.sca.model.composite.impl;

import com.tibco.amf.sca.model.componenttype.BindingAdjunct;
import com.tibco.amf.sca.model.composite.CompositePackage;
import com.tibco.amf.sca.model.composite.ComponentService;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.Interface;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Reads each feature by its ID in CompositePackage, except bindingAdjuncts, which it reads by
 * name. getBindingAdjunctFor returns the first adjunct whose binding name equals the binding's,
 * and null for a null binding or binding name.
 */
public class PromotedServiceImpl extends EObjectImpl implements PromotedService {

	protected PromotedServiceImpl() {
		super();
		eSetClass(CompositePackage.eINSTANCE.getPromotedService());
	}

	private Object feature(int featureID) {
		return eGet(eClass().getEStructuralFeature(featureID));
	}

	public String getName() {
		return (String) feature(CompositePackage.PROMOTED_SERVICE__NAME);
	}

	public String getPromotionValue() {
		return (String) feature(CompositePackage.PROMOTED_SERVICE__PROMOTE);
	}

	@SuppressWarnings("unchecked")
	public EList<Binding> getBindings() {
		return (EList<Binding>) feature(CompositePackage.PROMOTED_SERVICE__BINDINGS);
	}

	public Interface getInterface() {
		return (Interface) feature(CompositePackage.PROMOTED_SERVICE__INTERFACE);
	}

	public void setPromotionValue(String promotion) {
		eSet(eClass().getEStructuralFeature(CompositePackage.PROMOTED_SERVICE__PROMOTE), promotion);
	}

	public ComponentService getPromotion() {
		return (ComponentService) feature(CompositePackage.PROMOTED_SERVICE__PROMOTION);
	}

	@SuppressWarnings("unchecked")
	public EList<BindingAdjunct> getBindingAdjuncts() {
		return (EList<BindingAdjunct>) eGet(eClass().getEStructuralFeature("bindingAdjuncts"));
	}

	/** The adjunct whose binding name is the binding's, or null. */
	public BindingAdjunct getBindingAdjunctFor(Binding binding) {
		for (BindingAdjunct adjunct : getBindingAdjuncts()) {
			if (binding != null && binding.getName() != null && binding.getName().equals(adjunct.getBindingName())) {
				return adjunct;
			}
		}
		return null;
	}
}
