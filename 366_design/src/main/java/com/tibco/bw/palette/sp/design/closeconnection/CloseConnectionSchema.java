/*
 * Reads the close-connection input schema from its bundled XSD and resolves the top-level element
 * named Input, which the activity's signature returns as its input type.
 */
package com.tibco.bw.palette.sp.design.closeconnection;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class CloseConnectionSchema extends BWExtensionActivitySchema {

	protected static final String SCHEMA_FILE_PATH = "/schema/closeConnection.xsd";
	protected static final String INPUT_TYPE_ELEMENT_NAME = "Input";
	protected static XSDSchema pluginSchema = null;
	public static final CloseConnectionSchema INSTANCE = new CloseConnectionSchema();
	
	@Override
	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}
	
	public XSDElementDeclaration getInputType() {
		// Goes through the shared INSTANCE, so a call on any instance uses the singleton's
		// loadSchema.
		return INSTANCE.loadSchema().resolveElementDeclaration(INPUT_TYPE_ELEMENT_NAME);
	}
}
