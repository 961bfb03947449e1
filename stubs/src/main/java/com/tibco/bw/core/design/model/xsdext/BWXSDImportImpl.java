// Stand-in for the designer's schema import (the designer is not here): an xsd:import that may be told to keep its location as written.
package com.tibco.bw.core.design.model.xsdext;

import org.eclipse.xsd.impl.XSDImportImpl;

public class BWXSDImportImpl extends XSDImportImpl {

	boolean shouldUseLocation;

	/** Whether the import keeps its schemaLocation as written instead of resolving it from the namespace. */
	public boolean isShouldUseLocation() {
		return shouldUseLocation;
	}
}
