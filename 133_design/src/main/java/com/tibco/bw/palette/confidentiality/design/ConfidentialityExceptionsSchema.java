/*
 * Supplies the fault element declarations that the palette's activity signatures report, read from
 * an XSD bundled on the classpath. getConfidentialityPluginFaultTypes passes the fixed name array
 * to getFaultElements, which loads the schema through the shared INSTANCE and resolves each name
 * against it.
 */
package com.tibco.bw.palette.confidentiality.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ConfidentialityExceptionsSchema extends BWExtensionActivitySchema {
	
	/**
	 * The leading slash makes getResourceAsStream look from the classpath root, not from this
	 * class's package.
	 */
	private static String SCHEMA_FILE_PATH = "/schema/ConfidentialityExceptions.xsd";
	private static final String[] CONFIDENTIALITY_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = {"ConfidentialityPluginException"};
	private static ConfidentialityExceptionsSchema INSTANCE = new ConfidentialityExceptionsSchema();
	
	
	@Override
	protected InputStream getSchemaAsInputStream() {
		return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}
	
	public static List<XSDElementDeclaration> getConfidentialityPluginFaultTypes(){
		return getFaultElements(CONFIDENTIALITY_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
	}
	
	
	/**
	 * Returns an empty list rather than null when the schema fails to load, and skips any name
	 * that resolves to null, so callers may get fewer entries than names.
	 */
	private static List<XSDElementDeclaration>  getFaultElements(String[] faultNames) {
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
