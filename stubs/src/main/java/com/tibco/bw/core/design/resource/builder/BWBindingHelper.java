// Stand-in for the designer's binding helper: the inline binding that a process reference (a partner link) gets.
package com.tibco.bw.core.design.resource.builder;

import com.tibco.amf.sca.model.componenttype.ComponentTypeFactory;
import com.tibco.amf.sca.model.componenttype.Reference;
import com.tibco.bw.core.model.bwbinding.BWBaseBinding;
import com.tibco.bw.core.model.bwbinding.BWBaseBindingFactory;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.ReferenceBinding;

import org.eclipse.bpel.model.PartnerLink;

public class BWBindingHelper {

	public static final BWBindingHelper INSTANCE = new BWBindingHelper();

	/**
	 * Gives the partner link its reference binding (made once): a base binding whose reference, named after the
	 * link, holds the bindings (SOAP, ...) that are added to it later.
	 */
	public ReferenceBinding createDefaultReferenceBinding(PartnerLink partnerLink) {
		ReferenceBinding referenceBinding = BWProcessHelper.INSTANCE.getReferenceBinding(partnerLink);
		if (referenceBinding == null) {
			referenceBinding = ExtensionsFactory.eINSTANCE.createReferenceBinding();
			partnerLink.addExtensibilityElement(referenceBinding);
		}
		if (referenceBinding.getBinding().isEmpty()) {
			Reference reference = ComponentTypeFactory.eINSTANCE.createReference();
			reference.eSet(reference.eClass().getEStructuralFeature("name"), partnerLink.getName());
			BWBaseBinding binding = BWBaseBindingFactory.eINSTANCE.createBWBaseBinding();
			binding.setReferenceBinding(reference);
			referenceBinding.getBinding().add(binding);
		}
		return referenceBinding;
	}
}
