/*
 * SetContext implementation whose only own behaviour is reporting the SET_CONTEXT class
 * descriptor; all of its features and storage come from ContextBaseImpl.
 */
package com.tibco.bw.core.model.internalactivities.impl;

import com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage;
import com.tibco.bw.core.model.internalactivities.SetContext;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Set Context</b></em>'.
 */
public class SetContextImpl extends ContextBaseImpl implements SetContext {
    protected SetContextImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return InternalactivitiesPackage.Literals.SET_CONTEXT;
    }

} //SetContextImpl
