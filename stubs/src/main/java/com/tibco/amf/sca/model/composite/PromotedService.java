// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): a service of a composite, which promotes a
// component's service, with its bindings.
package com.tibco.amf.sca.model.composite;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

import com.tibco.amf.sca.model.componenttype.BindingAdjunct;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.Interface;

public interface PromotedService extends EObject {

	String getName();

	Interface getInterface();

	EList<Binding> getBindings();

	/** The component's service that it promotes, or null. */
	ComponentService getPromotion();

	/** The promotion as written: "component/service". */
	String getPromotionValue();

	void setPromotionValue(String promotion);

	BindingAdjunct getBindingAdjunctFor(Binding binding);

	EList<BindingAdjunct> getBindingAdjuncts();

	/** The composite that holds it, or null. */
	default Composite getComposite() {
		return eContainer() instanceof Composite ? (Composite) eContainer() : null;
	}

	default void setName(String value) {
		eSet(eClass().getEStructuralFeature("name"), value);
	}

	default void setInterface(Interface value) {
		eSet(eClass().getEStructuralFeature("interface"), value);
	}

	default void setPromotion(ComponentService value) {
		eSet(eClass().getEStructuralFeature("promotion"), value);
	}
}
