/*
 * Supplies the fault element of the IDocParser activity from the bundled SAPSchema.xsd classpath
 * resource; getFaultTypes loads that schema through the shared INSTANCE and returns a list holding
 * the IDocParserEventSourceFault declaration, or an empty list when resolution yields null.
 */
package com.tibco.bw.palette.sap.design.idocparser;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class IDocParserFaultSchema extends BWExtensionActivitySchema {
	private static final String schemaPath = "/schema/SAPSchema.xsd"; //$NON-NLS-1$
	public static final IDocParserFaultSchema INSTANCE = new IDocParserFaultSchema();

	@Override
	protected InputStream getSchemaAsInputStream() {
		// The path starts with a slash, so it resolves from the classpath root, not from this
		// class's package.
		return getClass().getResourceAsStream(schemaPath);
	}
	
	public List<XSDElementDeclaration> getFaultTypes() {
		List<XSDElementDeclaration> eleDecls = new ArrayList<XSDElementDeclaration>();
		
		// Load fault schema
		XSDSchema schema = IDocParserFaultSchema.INSTANCE.loadSchema();
		XSDElementDeclaration xsdElementDeclaration = schema
				.resolveElementDeclaration("IDocParserEventSourceFault"); //$NON-NLS-1$
		if (xsdElementDeclaration != null) {
			eleDecls.add(xsdElementDeclaration);
		}
		return eleDecls;
	}
}
