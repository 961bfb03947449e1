/*
 * Loads the bundled Amazon S3 fault schema through a single shared instance and resolves the three
 * plugin fault element declarations from it, so activities can offer them as their fault types.
 */
package com.tibco.bw.palette.amazons3.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class Amazons3ExceptionsSchema extends BWExtensionActivitySchema {

	private static String SCHEMA_FILE_PATH = "/schema/Amazons3Exceptions.xsd";

	/**
	 * Resolved in this order, and the returned list keeps that order, minus any name the schema
	 * does not declare.
	 */
	private static final String[] AMAZONS3_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = { "AmazonS3PluginException","AmazonS3ClientException","AmazonS3ServiceException"};

	private static Amazons3ExceptionsSchema INSTANCE = new Amazons3ExceptionsSchema();

	@Override
	protected InputStream getSchemaAsInputStream() {
		return this.getClass().getResourceAsStream(
				SCHEMA_FILE_PATH);
	}

	public static List<XSDElementDeclaration> getAmazons3PluginFaultTypes() {
		return getFaultElements(AMAZONS3_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
	}

	private static List<XSDElementDeclaration> getFaultElements(String[] faultNames) {
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		// If the schema cannot be loaded, an empty list comes back rather than null.
		XSDSchema schema = INSTANCE.loadSchema();
		if (schema != null) {

			for (String faultElementName : faultNames) {
				XSDElementDeclaration faultElement = schema
						.resolveElementDeclaration(faultElementName);
				if (faultElement != null) {
					faultTypeElements.add(faultElement);
				}
			}
			return faultTypeElements;
		}
		return faultTypeElements;
	}
}
