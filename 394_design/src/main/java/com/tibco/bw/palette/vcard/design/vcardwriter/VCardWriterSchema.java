/*
 * Resolves the writer activity's input and output elements by name from the same vCard XSD. Both
 * static getters go through the single shared INSTANCE and its loadSchema.
 */
package com.tibco.bw.palette.vcard.design.vcardwriter;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.palette.vcard.model.constants.VCardSchemaConstants;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;

/** The input and output elements of the vCard Writer activity, from the palette's vCard schema. */
public class VCardWriterSchema extends BWExtensionActivitySchema {

	private static final String SCHEMA_FILE_PATH = "/schema/VCard.xsd";

	private static final VCardWriterSchema INSTANCE = new VCardWriterSchema();

	@Override
	protected InputStream getSchemaAsInputStream() {
		// The leading slash makes getResourceAsStream search from the classpath root, not from
		// this class's package; a missing resource gives null.
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

	public static XSDElementDeclaration getInputType() {
		return INSTANCE.loadSchema().resolveElementDeclaration(VCardSchemaConstants.VCARD_WRITER_INPUT);
	}

	public static XSDElementDeclaration getOutputType() {
		return INSTANCE.loadSchema().resolveElementDeclaration(VCardSchemaConstants.VCARD_WRITER_OUTPUT);
	}
}
