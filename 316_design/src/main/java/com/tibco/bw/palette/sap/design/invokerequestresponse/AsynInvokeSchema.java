/*
 * Loads the SAP schema bundled on the classpath and exposes its AsynOutput element as an output
 * type; the static getOutputType uses the single shared instance and returns null when the schema
 * fails to load.
 */
package com.tibco.bw.palette.sap.design.invokerequestresponse;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class AsynInvokeSchema extends BWExtensionActivitySchema {

	private static AsynInvokeSchema instance = new AsynInvokeSchema();

	/**
	 * The leading slash makes getResourceAsStream resolve from the classpath root rather than this
	 * class's package.
	 */
	private final String schemaPath = "/schema/SAPSchema.xsd";

	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(schemaPath);
	}

	public static XSDElementDeclaration getOutputType() {
		final XSDSchema schema = instance.loadSchema();

		XSDElementDeclaration outputElement = null;

		if (schema != null) {
			outputElement = schema.resolveElementDeclaration("AsynOutput");
		}

		return outputElement;
	}

}
