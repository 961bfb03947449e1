/*
 * Abstract middle class between `ConfigPropertyImpl` and the XSD element and EMF property kinds;
 * it adds no state and only reports `COMPLEX_PROPERTY` as its metaclass.
 */
package com.tibco.bw.model.activityconfig.impl;

import com.tibco.bw.model.activityconfig.ActivityConfigPackage;
import com.tibco.bw.model.activityconfig.ComplexProperty;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Complex Property</b></em>'.
 */
public abstract class ComplexPropertyImpl extends ConfigPropertyImpl implements ComplexProperty {
    protected ComplexPropertyImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ActivityConfigPackage.Literals.COMPLEX_PROPERTY;
    }

} //ComplexPropertyImpl
