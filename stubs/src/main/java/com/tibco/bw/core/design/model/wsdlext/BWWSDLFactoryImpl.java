// Stand-in for the designer's WSDL factory (the designer is not here): makes its own WSDL imports.
package com.tibco.bw.core.design.model.wsdlext;

import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.WSDLFactory;

public class BWWSDLFactoryImpl implements WSDLFactory {

	public static final BWWSDLFactoryImpl eINSTANCE = new BWWSDLFactoryImpl();

	@Override
	public Import createImport() {
		return new BWWSDLImportImpl();
	}
}
