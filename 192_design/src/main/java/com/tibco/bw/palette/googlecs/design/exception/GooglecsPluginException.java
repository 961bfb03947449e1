/*
 * Gives activity signatures their fault element declarations by loading the bundled exceptions
 * schema and resolving each listed fault name in it. getSchemaAsInputStream supplies the classpath
 * stream that the inherited loadSchema works from, and getFaultTypes runs the lookup against the
 * one static instance.
 */
package com.tibco.bw.palette.googlecs.design.exception;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class GooglecsPluginException extends BWExtensionActivitySchema {

	private static String SCHEMA_FILE_PATH = "/schema/GooglecsPluginExceptions.xsd";
	
	private static final String[] BQ_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = new String[] { "GoogleCloudStorageException", "GoogleCloudStoragePluginException", };
	
	private static GooglecsPluginException INSTANCE = new GooglecsPluginException();

	@Override
	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

	public static List<XSDElementDeclaration> getFaultTypes() {
		return getFaultElements(BQ_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
	}

	/**
	 * Names that do not resolve are skipped, and a schema that fails to load gives an empty list,
	 * so callers get a list in every case and never null.
	 */
	private static List<XSDElementDeclaration> getFaultElements(String[] faultNames) {
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();
		if (fileExceptionsSchema != null) {
			for (String faultElementName : faultNames) {
				XSDElementDeclaration faultTypesElement = fileExceptionsSchema.resolveElementDeclaration(faultElementName);
				if (faultTypesElement != null) {
					faultTypeElements.add(faultTypesElement);
				}
			}
			return faultTypeElements;
		} 
		return faultTypeElements;
	}

}
