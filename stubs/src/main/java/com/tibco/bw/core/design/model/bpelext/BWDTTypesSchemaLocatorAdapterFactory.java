// Stand-in for the designer's adapter factory that lets a schema find the schemas of a process's inline types: the
// schemas here are found through the migration's resource set, so it adapts nothing.
package com.tibco.bw.core.design.model.bpelext;

import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;

public class BWDTTypesSchemaLocatorAdapterFactory extends AdapterFactoryImpl {
}
