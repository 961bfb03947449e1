/*
 * Loads the receiver's XSD from a classpath resource through one shared static instance and looks
 * up its output element by name, for LLPReceiverSignature to use.
 */
package com.tibco.bw.palette.hl7.design.llpreceiver;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * This helper class is to provide the schema of the activity
 */
public class LLPReceiverSchema extends BWExtensionActivitySchema{

	/**
	 * Shared instance; getOutputType calls loadSchema on it each time it is asked for the output
	 * type.
	 */
	private static LLPReceiverSchema INSTANCE = new LLPReceiverSchema();

	private static final String SCHEMA_FILE_PATH = "/schema/LLPReceiverSchema.xsd";

	private static final String OUTPUT_TYPE_ELEMENT_NAME = "tcp_eventsrc_output_text";

	public static XSDElementDeclaration getOutputType() {
		XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
		XSDElementDeclaration activityOutputType = null;
		// Without a loaded schema the output type stays null.
		if (activitySignatureSchema != null) {
			activityOutputType = activitySignatureSchema
					.resolveElementDeclaration(OUTPUT_TYPE_ELEMENT_NAME);
		}
		return activityOutputType;
	}

	@Override
	protected InputStream getSchemaAsInputStream() {

		// The leading slash makes the path absolute on the classpath; getResourceAsStream returns
		// null if the resource is missing.
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

}
