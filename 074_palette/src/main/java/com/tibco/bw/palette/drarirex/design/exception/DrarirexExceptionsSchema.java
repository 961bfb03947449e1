/*
 * Loads the DrariRex exceptions XSD packaged with these classes and resolves the fault element
 * declarations for the plugin and operation exceptions. getSchemaAsInputStream feeds the base
 * class's loadSchema on the shared instance. getFaultElements resolves each listed name, skips
 * names the schema lacks and returns an empty list when no schema loads.
 */
package com.tibco.bw.palette.drarirex.design.exception;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;


public class DrarirexExceptionsSchema extends BWExtensionActivitySchema {
	
	private static String SCHEMA_FILE_PATH = "/schema/DrarirexExceptions.xsd";
	private static final String[] DRARIREX_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = { "DrariRexPluginException","DrariRexOperationException"};
	private static DrarirexExceptionsSchema INSTANCE = new DrarirexExceptionsSchema();


	@Override
	protected InputStream getSchemaAsInputStream() {
		// The leading slash makes the path resolve from the classpath root, not from this class's
		// package.
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}
	
	public static List<XSDElementDeclaration> getDrarirexPluginFaultTypes() {
		return getFaultElements(DRARIREX_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
	}

	private static List<XSDElementDeclaration> getFaultElements(String[] faultNames) {
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();
		if (null != fileExceptionsSchema) {
			for (String faultElementName : faultNames) {
				XSDElementDeclaration faultTypesElement = fileExceptionsSchema.resolveElementDeclaration(faultElementName);
				if (null != faultTypesElement) {
					faultTypeElements.add(faultTypesElement);
				}
			}
			return faultTypeElements;
		}
		return faultTypeElements;
	}
	
}
