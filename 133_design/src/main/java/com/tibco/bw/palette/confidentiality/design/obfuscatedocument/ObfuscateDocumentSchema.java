package com.tibco.bw.palette.confidentiality.design.obfuscatedocument;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * The input and output elements of the Obfuscate Document activity, read from ObfuscateDocumentSchema.xsd. Either getter
 * yields null when the schema cannot be loaded.
 */
public class ObfuscateDocumentSchema extends BWExtensionActivitySchema {

	private static final String SCHEMA_FILE_PATH = "/schema/ObfuscateDocumentSchema.xsd";

	private static final ObfuscateDocumentSchema INSTANCE = new ObfuscateDocumentSchema();

	@Override
	protected InputStream getSchemaAsInputStream() {
		return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

	public static XSDElementDeclaration getInputType() {
		return INSTANCE.getElement("ObfuscateDocumentInput");
	}

	public static XSDElementDeclaration getOutputType() {
		return INSTANCE.getElement("ObfuscateDocumentOutput");
	}

	private XSDElementDeclaration getElement(String name) {
		XSDSchema schema = loadSchema();
		return schema == null ? null : schema.resolveElementDeclaration(name);
	}
}
