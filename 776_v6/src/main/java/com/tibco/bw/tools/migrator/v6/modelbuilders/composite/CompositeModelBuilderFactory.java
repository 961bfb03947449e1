/*
 * Hands out a lazily created shared factory whose create method builds a new CompositeModelBuilder
 * on every call.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.composite;

import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.impl.CompositeModelBuilder;

/**
 * Factory class for the CompositeModelBuilder.
 */
public class CompositeModelBuilderFactory {
    
    public static CompositeModelBuilderFactory eINSTANCE;
    
    /**
     * Creates the instance on the first call when eINSTANCE is null. The field is public, so code
     * that assigns it changes what later calls return.
     */
    public static CompositeModelBuilderFactory getInstance() {
        if(eINSTANCE == null) {
            eINSTANCE = new CompositeModelBuilderFactory();
        }
        return eINSTANCE;
    }
    
    public ICompositeModelBuilder createCompositeModelBuilder() {
        ICompositeModelBuilder compositeModelBuilder = new CompositeModelBuilder();
        return compositeModelBuilder;
    }
    
}
