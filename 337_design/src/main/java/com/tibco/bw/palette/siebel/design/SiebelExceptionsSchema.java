/*
 * Supplies the XSD element declarations used as faults by the Siebel activities, read from an XSD
 * file bundled with the plugin. The inherited loadSchema reads the file through
 * getSchemaAsInputStream. getFaultElements then resolves each requested element name against the
 * loaded schema.
 */
package com.tibco.bw.palette.siebel.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class SiebelExceptionsSchema extends BWExtensionActivitySchema {
	private static String SCHEMA_FILE_PATH = "/schema/SiebelExceptions.xsd";

	/**
	 * The single instance used by the static lookups, so the schema is always loaded through this
	 * class.
	 */
	private static SiebelExceptionsSchema INSTANCE = new SiebelExceptionsSchema();

	// fault element name
	private static final String[] SIEBEL_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = new String[] { "SiebelJDBException" };

	@Override
	protected InputStream getSchemaAsInputStream() {
		// The leading slash makes the path resolve from the root of the classpath, not from this
		// package.
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

	public static List<XSDElementDeclaration> getSiebelPluginFaultTypes() {
		return getFaultElements(SIEBEL_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
	}

	/**
	 * Returns an empty list when the schema does not load. Names whose lookup returns null are
	 * skipped, so the list can be shorter than faultNames, and it keeps the order of the names.
	 */
	public static List<XSDElementDeclaration> getFaultElements(String[] faultNames) {
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();
		if (fileExceptionsSchema != null) {
			for (String faultElementName : faultNames) {
				XSDElementDeclaration faultTypesElement = fileExceptionsSchema
						.resolveElementDeclaration(faultElementName);
				if (faultTypesElement != null) {
					faultTypeElements.add(faultTypesElement);
				}
			}
			return faultTypeElements;
		}
		return faultTypeElements;
	}
}
