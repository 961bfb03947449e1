package com.tibco.bw.model.bwproperty;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Module Property Bindable</b></em>': a model
 * object (e.g. a shared resource's configuration) whose attributes may be bound to module
 * properties.
 */
public interface ModulePropertyBindable extends EObject {
    /**
     * Returns the bindings of this object's attributes (contained).
     */
    EList<ModulePropertyBinding> getModulePropertyBindings();

} // ModulePropertyBindable
