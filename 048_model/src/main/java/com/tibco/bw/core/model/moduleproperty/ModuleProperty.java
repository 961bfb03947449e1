package com.tibco.bw.core.model.moduleproperty;

import com.tibco.amf.sca.model.composite.CompositeProperty;

/**
 * A module property: a property of the module's composite, which processes bind activity attributes to.
 */
public interface ModuleProperty extends CompositeProperty {
}
