// Stand-in for the designer's WSDL import (the designer is not here): a wsdl:import that may be told to keep its location as written.
package com.tibco.bw.core.design.model.wsdlext;

import org.eclipse.wst.wsdl.internal.impl.ImportImpl;

public class BWWSDLImportImpl extends ImportImpl {

	boolean shouldUseLocation;

	/** Whether the import keeps its location as written instead of resolving it from the namespace. */
	public boolean isShouldUseLocation() {
		return shouldUseLocation;
	}
}
