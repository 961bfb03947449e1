/*
 * Loads an XSD bundled on the class path and resolves fixed input and output element names from it
 * for an activity schema.
 */
package com.tibco.bw.palette.drarirex.design.cirequest;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class DummySchema extends BWExtensionActivitySchema
{
	/**
	 * This is read with Class.getResourceAsStream, so the leading slash resolves the path from the
	 * class-path root.
	 */
	protected static final String SCHEMA_FILE_PATH = "/schema/FilePlugin.xsd";

	public static final DummySchema INSTANCE = new DummySchema();

	protected InputStream getSchemaAsInputStream() {
		return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

	public XSDElementDeclaration getInputType() {
		// Both getters load through the shared INSTANCE, not through the object they are called
		// on.
		XSDSchema schema = INSTANCE.loadSchema();
		return schema.resolveElementDeclaration("DummySchema");
	}

	public XSDElementDeclaration getOutputType() {
		XSDSchema schema = INSTANCE.loadSchema();
		return schema.resolveElementDeclaration("dummyOutput");
	}



}
