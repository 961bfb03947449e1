// Stand-in for the designer's WSDL import helper (the designer is not here): only what the project calls.
package com.tibco.bw.core.design.model.wsdlext;

public final class WSDLImportHelper {

	private WSDLImportHelper() {
	}

	public static void setShouldUseLocation(BWWSDLImportImpl wsdlImport, boolean shouldUseLocation) {
		wsdlImport.shouldUseLocation = shouldUseLocation;
	}
}
