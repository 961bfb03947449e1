// Stand-in for the designer's schema import helper (the designer is not here): only what the project calls.
package com.tibco.bw.core.design.model.xsdext;

public final class XSDImportHelper {

	private XSDImportHelper() {
	}

	public static void setShouldUseLocation(BWXSDImportImpl xsdImport, boolean shouldUseLocation) {
		xsdImport.shouldUseLocation = shouldUseLocation;
	}
}
