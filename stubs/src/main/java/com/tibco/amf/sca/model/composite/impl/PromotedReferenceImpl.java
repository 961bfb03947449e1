// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): a reference of a
// composite. Its features are kept by EMF; its promotions are read from the value written ("component/reference ...").
package com.tibco.amf.sca.model.composite.impl;

import com.tibco.amf.sca.model.componenttype.BindingAdjunct;
import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.ComponentReference;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.CompositePackage;
import com.tibco.amf.sca.model.composite.PromotedReference;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.Interface;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Reads every feature reflectively by name from its EClass. getPromotions splits the promote text
 * at whitespace and reads each entry as component/reference: "A/r B/s" yields reference r of
 * component A and s of B in the holding composite, while an entry with no slash or naming an
 * unknown component adds nothing.
 */
public class PromotedReferenceImpl extends EObjectImpl implements PromotedReference {

	protected PromotedReferenceImpl() {
		super();
		eSetClass((EClass) CompositePackage.eINSTANCE.getEClassifiers().get(CompositePackage.PROMOTED_REFERENCE));
	}

	private Object feature(String name) {
		return eGet(eClass().getEStructuralFeature(name));
	}

	public String getName() {
		return (String) feature("name");
	}

	public Interface getInterface() {
		return (Interface) feature("interface");
	}

	@SuppressWarnings("unchecked")
	public EList<Binding> getBindings() {
		return (EList<Binding>) feature("bindings");
	}

	@SuppressWarnings("unchecked")
	public EList<BindingAdjunct> getBindingAdjuncts() {
		return (EList<BindingAdjunct>) feature("bindingAdjuncts");
	}

	public String getPromotionsValue() {
		return (String) feature("promote");
	}

	public void setPromotionsValue(String promotions) {
		eSet(eClass().getEStructuralFeature("promote"), promotions);
	}

	/** The components' references that the promotions value names, in the composite that holds it. */
	public EList<ComponentReference> getPromotions() {
		EList<ComponentReference> promotions = new BasicEList<ComponentReference>();
		Composite composite = getComposite();
		String value = getPromotionsValue();
		if (composite != null && value != null) {
			for (String promotion : value.trim().split("\\s+")) {
				int slash = promotion.indexOf('/');
				Component component = slash < 0 ? null : composite.getComponent(promotion.substring(0, slash));
				for (ComponentReference reference : component == null ? new BasicEList<ComponentReference>() : component.getReferences()) {
					if (promotion.substring(slash + 1).equals(reference.getName())) {
						promotions.add(reference);
					}
				}
			}
		}
		return promotions;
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
