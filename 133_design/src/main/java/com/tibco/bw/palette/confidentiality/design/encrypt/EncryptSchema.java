package com.tibco.bw.palette.confidentiality.design.encrypt;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * The input and output elements of the Encrypt activity, read from EncryptSchema.xsd. Either getter
 * yields null when the schema cannot be loaded.
 */
public class EncryptSchema extends BWExtensionActivitySchema {

	private static final String SCHEMA_FILE_PATH = "/schema/EncryptSchema.xsd";

	private static final EncryptSchema INSTANCE = new EncryptSchema();

	@Override
	protected InputStream getSchemaAsInputStream() {
		return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

	public static XSDElementDeclaration getInputType() {
		return INSTANCE.getElement("EncryptInput");
	}

	public static XSDElementDeclaration getOutputType() {
		return INSTANCE.getElement("EncryptOutput");
	}

	private XSDElementDeclaration getElement(String name) {
		XSDSchema schema = loadSchema();
		return schema == null ? null : schema.resolveElementDeclaration(name);
	}
}
