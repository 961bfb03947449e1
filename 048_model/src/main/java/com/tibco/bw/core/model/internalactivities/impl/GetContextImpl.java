/*
 * Concrete subclass of ContextBaseImpl with no state of its own; it only reports GET_CONTEXT as
 * its metaclass, so the factory can build it.
 */
package com.tibco.bw.core.model.internalactivities.impl;

import com.tibco.bw.core.model.internalactivities.GetContext;
import com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage;

import org.eclipse.emf.ecore.EClass;

public class GetContextImpl extends ContextBaseImpl implements GetContext {

    protected GetContextImpl() {
        super();
    }


    @Override
    protected EClass eStaticClass() {
        return InternalactivitiesPackage.Literals.GET_CONTEXT;
    }

}
