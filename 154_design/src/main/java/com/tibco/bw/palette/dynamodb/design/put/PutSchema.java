/*
 * Serves the Put activity's static schema, read from the bundled XSD resource through
 * getSchemaAsInputStream, and resolves named elements from it. Each public getter loads the schema
 * through one static instance and returns null, or an empty fault list, when loading fails. The
 * signature class takes its output and fault types from here.
 */
package com.tibco.bw.palette.dynamodb.design.put;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class PutSchema extends BWExtensionActivitySchema {

	private static PutSchema INSTANCE = new PutSchema();
	private static final String SCHEMA_FILE_PATH = "/schema/PutSchema.xsd";
	private static final String INPUT_TYPE_ELEMENT_NAME = "PutItemInput";
	private static final String OUTPUT_TYPE_ELEMENT_NAME = "PutItemOutput";
	/**
	 * Fault element names to resolve; each name that resolves adds one entry to the fault list.
	 */
	private static final String[] DYNAMODB_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = { "PutItemFault" };

	/**
	 * getInputType
	 *
	 * @return XSDElementDeclaration
	 */
	public static XSDElementDeclaration getInputType() {
		final XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
		XSDElementDeclaration activityInputType = null;
		if (activitySignatureSchema != null) {
			activityInputType = activitySignatureSchema
					.resolveElementDeclaration(INPUT_TYPE_ELEMENT_NAME);
		}
		return activityInputType;
	}

	/**
	 * getOutputType
	 *
	 * @return XSDElementDeclaration
	 */
	public static XSDElementDeclaration getOutputType() {
		final XSDSchema activitySignatureSchema = INSTANCE.loadSchema();
		XSDElementDeclaration activityOutputType = null;
		if (activitySignatureSchema != null) {
			activityOutputType = activitySignatureSchema
					.resolveElementDeclaration(OUTPUT_TYPE_ELEMENT_NAME);
		}
		return activityOutputType;
	}

	/**
	 * getFaultElements
	 *
	 * @return List FaultTypeElements
	 */
	public static List<XSDElementDeclaration> getFaultElements() {
		final List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		final XSDSchema faultSchema = INSTANCE.loadSchema();
		if (faultSchema != null) {
			// Names that do not resolve are dropped, so with the single name here the list holds
			// zero or one element; it is never null.
			for (final String faultElementName : DYNAMODB_PLUGIN_FAULT_TYPE_ELEMENT_NAMES) {
				final XSDElementDeclaration faultTypesElement = faultSchema
						.resolveElementDeclaration(faultElementName);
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
		// Class.getResourceAsStream returns null when the resource is absent from the classpath.
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}
}
