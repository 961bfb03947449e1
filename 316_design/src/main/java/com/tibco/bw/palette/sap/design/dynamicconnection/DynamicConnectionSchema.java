/*
 * Supplies the dynamic connection activity's input and output element declarations from a bundled
 * XSD, through one private static instance.
 */
package com.tibco.bw.palette.sap.design.dynamicconnection;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

public class DynamicConnectionSchema extends BWExtensionActivitySchema {

	private static final String schemaPath = "/schema/SAPSchema.xsd";
	private static final DynamicConnectionSchema instance = new DynamicConnectionSchema();
	
	private DynamicConnectionSchema() {
		
	}
	
	public static XSDElementDeclaration getOutputMessageElement() {
		// Looks up RequestOutputType by name in the loaded schema; the input method does the same
		// with RequestInputType.
		return instance.loadSchema().resolveElementDeclaration("RequestOutputType");
	}

	public static XSDElementDeclaration getInputMessageElement() {
		return instance.loadSchema().resolveElementDeclaration("RequestInputType");
	}
	
	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(schemaPath);
	}

}
