/*
 * Supplies the fault element declarations for activities by loading a bundled XSD and resolving a
 * fixed list of element names from it. The static instance exists to run the inherited schema
 * loading, which reads the stream that getSchemaAsInputStream returns, and getFaultTypes hands the
 * name array to getFaultElements; a null schema yields an empty list.
 */
package com.tibco.bw.palette.adbplugin.design.exception;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ADBPluginException extends BWExtensionActivitySchema {
	
	private static String SCHEMA_FILE_PATH = "/schema/ADBPluginExceptions.xsd"; //$NON-NLS-1$

	private static final String[] ADB_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = {
		"ADBSQLException", //$NON-NLS-1$
		"ADBValidationException", //$NON-NLS-1$
	};
	
	private static ADBPluginException INSTANCE = new ADBPluginException();

	@Override
	protected InputStream getSchemaAsInputStream() {
		// The leading slash makes the path resolve from the classpath root, not from this class's
		// package.
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

	public static List<XSDElementDeclaration> getFaultTypes() {
		return getFaultElements(ADB_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
	}

	private static List<XSDElementDeclaration> getFaultElements(String[] faultNames) {
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();
		if (fileExceptionsSchema != null) {
			for (String faultElementName : faultNames) {
				XSDElementDeclaration faultTypesElement = fileExceptionsSchema.resolveElementDeclaration(faultElementName);
				// A name that resolves to null is left out, so the list can be shorter than the
				// name array.
				if(faultTypesElement != null){
					faultTypeElements.add(faultTypesElement);
				}
			}
		}
		return faultTypeElements;
	}
}
