package com.tibco.bw.core.model.bwext;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Attribute Bindable</b></em>': a model object whose
 * attributes may be bound to process properties.
 */
public interface AttributeBindable extends EObject {
    /**
     * Returns the bindings of this object's attributes (contained).
     */
    EList<AttributeBinding> getAttributeBindings();

} // AttributeBindable
