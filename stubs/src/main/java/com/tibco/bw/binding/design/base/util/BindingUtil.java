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
}
