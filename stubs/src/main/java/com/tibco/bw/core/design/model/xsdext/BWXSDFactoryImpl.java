// Stand-in for the designer's schema factory (the designer is not here): makes its own schema imports.
package com.tibco.bw.core.design.model.xsdext;

import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.impl.XSDFactoryImpl;

public class BWXSDFactoryImpl extends XSDFactoryImpl {

	public static final BWXSDFactoryImpl eINSTANCE = new BWXSDFactoryImpl();

	@Override
	public XSDImport createXSDImport() {
		return new BWXSDImportImpl();
	}
}
