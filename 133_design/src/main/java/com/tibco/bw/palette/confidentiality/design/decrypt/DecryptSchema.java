package com.tibco.bw.palette.confidentiality.design.decrypt;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * The input and output elements of the Decrypt activity, read from DecryptSchema.xsd. Either getter
 * yields null when the schema cannot be loaded.
 */
public class DecryptSchema extends BWExtensionActivitySchema {

	private static final String SCHEMA_FILE_PATH = "/schema/DecryptSchema.xsd";

	private static final DecryptSchema INSTANCE = new DecryptSchema();

	@Override
	protected InputStream getSchemaAsInputStream() {
		return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

	public static XSDElementDeclaration getInputType() {
		return INSTANCE.getElement("DecryptInput");
	}

	public static XSDElementDeclaration getOutputType() {
		return INSTANCE.getElement("DecryptOutput");
	}

	private XSDElementDeclaration getElement(String name) {
		XSDSchema schema = loadSchema();
		return schema == null ? null : schema.resolveElementDeclaration(name);
	}
}
