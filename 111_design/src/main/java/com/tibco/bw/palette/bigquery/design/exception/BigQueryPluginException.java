/*
 * Loads the plugin's fault XSD from the classpath and returns the element declarations for its
 * named fault types. A single static instance calls the inherited loadSchema, and
 * getSchemaAsInputStream supplies the schema as a bundled resource.
 */
package com.tibco.bw.palette.bigquery.design.exception;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class BigQueryPluginException extends
		BWExtensionActivitySchema {
	
	/**
	 * The leading slash makes getResourceAsStream look from the classpath root rather than from
	 * this class's package.
	 */
	private static String SCHEMA_FILE_PATH = "/schema/BigQueryPluginExceptions.xsd"; //$NON-NLS-1$

	/**
	 * The order of these names sets the order of the returned list.
	 */
	private static final String[] BQ_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = {
			"BQException","BQValidationException"
		};
	
	private static BigQueryPluginException INSTANCE = new BigQueryPluginException();

	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

	public static List<XSDElementDeclaration> getFaultTypes() {
		return BigQueryPluginException
				.getFaultElements(BQ_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
	}

	private static List<XSDElementDeclaration> getFaultElements(String[] faultNames) {
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();
		// If the schema fails to load, an empty list is returned; names that the schema does not
		// declare are skipped.
		if (fileExceptionsSchema != null) {
			for (String faultElementName : faultNames) {
				XSDElementDeclaration faultTypesElement = fileExceptionsSchema
						.resolveElementDeclaration(faultElementName);
				if (faultTypesElement != null) {
					faultTypeElements.add(faultTypesElement);
				}
			}
		}
		return faultTypeElements;
	}
	
}
