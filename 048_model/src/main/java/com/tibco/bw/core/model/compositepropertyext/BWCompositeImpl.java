package com.tibco.bw.core.model.compositepropertyext;

import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.amf.sca.model.composite.impl.CompositeImpl;
import com.tibco.bw.core.model.moduleproperty.ModuleProperty;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;

/**
 * Composite whose properties list holds module properties.
 */
public class BWCompositeImpl extends CompositeImpl {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
    public EList<CompositeProperty> getProperties() {
        // Built on first call and reused afterwards. Elements are ModuleProperty instances, and
        // adding one sets its inverse reference back to this composite.
        if (properties == null) {
            // 8: feature id of the composite's properties, 10: feature id of the inverse composite reference
            properties = (EList) new EObjectContainmentWithInverseEList(ModuleProperty.class, this, 8, 10);
        }

        return properties;
    }


}
