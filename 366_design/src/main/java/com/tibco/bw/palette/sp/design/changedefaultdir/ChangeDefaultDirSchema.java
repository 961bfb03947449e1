/*
 * Loads the activity's input schema from a bundled XSD resource and resolves its top-level Input
 * element, which the signature reports as the input type.
 */
package com.tibco.bw.palette.sp.design.changedefaultdir;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ChangeDefaultDirSchema extends BWExtensionActivitySchema {

	protected static final String SCHEMA_FILE_PATH = "/schema/changeDefaultDir.xsd";
	protected static final String INPUT_TYPE_ELEMENT_NAME = "Input";
	protected static XSDSchema pluginSchema = null;
	public static final ChangeDefaultDirSchema INSTANCE = new ChangeDefaultDirSchema();
	
	@Override
	protected InputStream getSchemaAsInputStream() {
		// The leading slash makes the path absolute within the bundle's class path; the stream is
		// null if the resource is absent.
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}
	
	public XSDElementDeclaration getInputType() {
		return INSTANCE.loadSchema().resolveElementDeclaration(INPUT_TYPE_ELEMENT_NAME);
	}
}
