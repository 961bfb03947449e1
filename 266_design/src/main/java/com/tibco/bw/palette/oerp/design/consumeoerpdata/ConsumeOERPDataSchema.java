/*
 * Provides a singleton schema helper that loads an XSD from the plug-in classpath and resolves its
 * top-level Input and Output element declarations by name.
 */
package com.tibco.bw.palette.oerp.design.consumeoerpdata;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.palette.oerp.design.OERPConstants;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ConsumeOERPDataSchema extends BWExtensionActivitySchema {
	public static final ConsumeOERPDataSchema INSTANCE = new ConsumeOERPDataSchema();

	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(
				"/" + OERPConstants.EXCEPTION_SCHEMA_FILE_PATH);
	}

	public XSDElementDeclaration getInputType() {
		XSDSchema schema = INSTANCE.loadSchema();

		// Both getters load through the shared INSTANCE rather than through this object, so any
		// instance reads the singleton's schema.
		return schema.resolveElementDeclaration(OERPConstants.INPUT_TYPE_ELEMENT_NAME);
	}

	public XSDElementDeclaration getOutputType() {
		XSDSchema schema = INSTANCE.loadSchema();

		return schema.resolveElementDeclaration(OERPConstants.OUTPUT_TYPE_ELEMENT_NAME);
	}
	
}
