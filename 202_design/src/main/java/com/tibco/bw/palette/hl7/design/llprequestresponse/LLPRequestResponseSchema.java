/*
 * Loads the request-response activity's XSD from a classpath resource through one shared static
 * instance and resolves its input, output and fault elements by name. LLPRequestResponseSignature
 * calls the three static lookups, and each lookup calls loadSchema on the shared instance.
 */
package com.tibco.bw.palette.hl7.design.llprequestresponse;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * This helper class is to provide the schema of the activity
 */
public class LLPRequestResponseSchema extends BWExtensionActivitySchema{

	private static LLPRequestResponseSchema INSTANCE = new LLPRequestResponseSchema();

	private static final String SCHEMA_FILE_PATH = "/schema/LLPRequestResponseSchema.xsd";

	private static final String INPUT_TYPE_ELEMENT_NAME = "tcp_send_text";

	private static final String OUTPUT_TYPE_ELEMENT_NAME = "tcp_RequestReply_Text";

	/**
	 * Names of the fault elements to resolve; getFaultElements keeps, in this order, those that
	 * resolve to a non-null declaration.
	 */
	private static final String[] HL7_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = {
		"LLPRequestResponseFault"
	};

	public static XSDElementDeclaration getInputType() {
		XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
		XSDElementDeclaration activityInputType = null;
		// Without a loaded schema the input type stays null; getOutputType follows the same
		// pattern.
		if (activitySignatureSchema != null) {
			activityInputType = activitySignatureSchema
					.resolveElementDeclaration(INPUT_TYPE_ELEMENT_NAME);
		}
		return activityInputType;
	}

	public static XSDElementDeclaration getOutputType() {
		XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
		XSDElementDeclaration activityOutputType = null;
		if (activitySignatureSchema != null) {
			activityOutputType = activitySignatureSchema
					.resolveElementDeclaration(OUTPUT_TYPE_ELEMENT_NAME);
		}
		return activityOutputType;
	}

	public static List<XSDElementDeclaration> getFaultElements() {

		// The caller always gets a list, never null: it is empty when the schema fails to load and
		// otherwise holds one entry per resolved name, at most one for the single name listed now.
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();

		XSDSchema faultSchema = INSTANCE.loadSchema();
		if (faultSchema != null) {
			for (String faultElementName : HL7_PLUGIN_FAULT_TYPE_ELEMENT_NAMES) {
				XSDElementDeclaration faultTypesElement = faultSchema
						.resolveElementDeclaration(faultElementName);
				// A name that does not resolve is skipped rather than added to the list as null.
				if (faultTypesElement != null) {
					faultTypeElements.add(faultTypesElement);
				}
			}
			return faultTypeElements;
		}

		return faultTypeElements;
	}
	
	@Override
	protected InputStream getSchemaAsInputStream() {

		// The leading slash makes the path absolute on the classpath; getResourceAsStream returns
		// null when the resource is missing.
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

}
