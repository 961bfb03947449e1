// Stand-in for the designer's binding utilities: the shared resource templates of a binding (none here), and whether
// a new binding gets its default shared resource (it does).
package com.tibco.bw.binding.design.base.util;

import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Binding;

public class BindingUtil {

	/** The service's additional configuration lives in the designer's binding editor: nothing to set up here. */
	public static void setAdditionalBindingConfiguration(PromotedService service, Object configuration, boolean isDefault, Object context) {
	}

	public static String[] getTemplateNames(Binding binding) {
		return new String[0];
	}

	public static boolean shouldGenerateSR(Binding binding) {
		return true;
	}

	/** A reference's additional configuration, like a service's, lives in the designer's binding editor: nothing to set up here. */
	public static void setAdditionalBindingConfiguration(com.tibco.amf.sca.model.componenttype.BaseReference reference, Object configuration,
			boolean isDefault, Object context) {
	}

	/** The adjunct of the binding on the reference that holds it, made there when it has none yet; null for a binding of no reference. */
	@SuppressWarnings("unchecked")
	public static com.tibco.amf.sca.model.componenttype.BindingAdjunct getBindingAdjunctFor(Binding binding) {
		if (!(binding.eContainer() instanceof com.tibco.amf.sca.model.componenttype.BaseReference)) {
			return null;
		}
		com.tibco.amf.sca.model.componenttype.BaseReference reference = (com.tibco.amf.sca.model.componenttype.BaseReference) binding.eContainer();
		com.tibco.amf.sca.model.componenttype.BindingAdjunct adjunct = reference.getBindingAdjunctFor(binding);
		if (adjunct == null) {
			adjunct = com.tibco.amf.sca.model.componenttype.ComponentTypeFactory.eINSTANCE.createBindingAdjunct();
			adjunct.setBindingName(binding.getName());
			((java.util.List<Object>) reference.eGet(reference.eClass().getEStructuralFeature("bindingAdjuncts"))).add(adjunct);
		}
		return adjunct;
	}
}
