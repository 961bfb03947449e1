// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): a reference of a composite, which promotes
// components' references, with its bindings.
package com.tibco.amf.sca.model.composite;

import org.eclipse.emf.common.util.EList;

import com.tibco.amf.sca.model.componenttype.BaseReference;
import com.tibco.amf.sca.model.componenttype.BindingAdjunct;
import com.tibco.amf.sca.model.extensionpoints.Binding;

public interface PromotedReference extends BaseReference {

	EList<ComponentReference> getPromotions();

	/** The promotions as written: "component/reference ...". */
	String getPromotionsValue();

	BindingAdjunct getBindingAdjunctFor(Binding binding);
}
