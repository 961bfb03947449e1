/*
 * Loads the SAP schema bundled on the classpath and returns its "IDocReaderFault" element as the
 * reader's fault list, or an empty list if the element is missing.
 */
package com.tibco.bw.palette.sap.design.idocreader;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class IDocReaderFaultSchema extends BWExtensionActivitySchema
{
	public static IDocReaderFaultSchema INSTANCE = new IDocReaderFaultSchema();

	@Override
	protected InputStream getSchemaAsInputStream()
	{

		// The leading slash makes this an absolute classpath path, not one relative to this
		// class's package.
		return this.getClass().getResourceAsStream("/schema/SAPSchema.xsd"); //$NON-NLS-1$
	}

	public List<XSDElementDeclaration> getFaultTypes()
	{
		List<XSDElementDeclaration> elementDefs = new ArrayList<XSDElementDeclaration>();
		// The schema is loaded through the shared INSTANCE on each call.
		XSDElementDeclaration elementDef = INSTANCE.loadSchema()
				.resolveElementDeclaration(
						"IDocReaderFault");
		if (elementDef != null)
			elementDefs.add(elementDef);
		return elementDefs;
	}
}
