/*
 * Lets EMF schemas find inline schemas: the factory answers only XSDSchemaLocator requests, and
 * gives every notifier the same locator adapter.
 */
package com.tibco.bw.core.model.util;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.xsd.util.XSDSchemaLocator;

/**
 * AdapterFactory class for the TypesSchemaLocatorAdapter
 *
 */
public class TypesSchemaLocatorAdapterFactory extends AdapterFactoryImpl {

    /**
     * The adapter has no fields, so this one instance is shared by all schemas.
     */
    protected TypesSchemaLocatorAdapter adapter = new TypesSchemaLocatorAdapter();

    public boolean isFactoryForType(Object type) {
        if (XSDSchemaLocator.class == type) {
            return true;
        }

        return false;
    }

    public Adapter adaptNew(Notifier notifier, Object type) {
        return adapter;
    }

}
