// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): a reference of a composite, which promotes
// components' references, with its bindings.
package com.tibco.amf.sca.model.composite;

import org.eclipse.emf.common.util.EList;

import com.tibco.amf.sca.model.componenttype.BaseReference;
import com.tibco.amf.sca.model.componenttype.BindingAdjunct;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.Interface;

public interface PromotedReference extends BaseReference {

	EList<ComponentReference> getPromotions();

	/** The promotions as written: "component/reference ...". */
	String getPromotionsValue();

	BindingAdjunct getBindingAdjunctFor(Binding binding);

	void setPromotionsValue(String promotions);

	EList<BindingAdjunct> getBindingAdjuncts();

	/** The composite that holds it, or else the one set before it was added. */
	default Composite getComposite() {
		return eContainer() instanceof Composite ? (Composite) eContainer() : (Composite) eGet(eClass().getEStructuralFeature("composite"));
	}

	default void setName(String value) {
		eSet(eClass().getEStructuralFeature("name"), value);
	}

	default void setInterface(Interface value) {
		eSet(eClass().getEStructuralFeature("interface"), value);
	}

	/** The composite that it belongs to, before it is added to the composite's references. */
	default void setComposite(Composite value) {
		eSet(eClass().getEStructuralFeature("composite"), value);
	}

	default void setWiredByImpl(boolean value) {
		eSet(eClass().getEStructuralFeature("wiredByImpl"), value);
	}
}
