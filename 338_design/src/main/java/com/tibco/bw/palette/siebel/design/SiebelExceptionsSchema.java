package com.tibco.bw.palette.siebel.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class SiebelExceptionsSchema  extends BWExtensionActivitySchema{

	private static String SCHEMA_FILE_PATH = "/schema/exceptions/SiebelExceptions.xsd"; //$NON-NLS-1$
	/**
	 * A single shared instance, because the static getFaultElements needs an object to call
	 * loadSchema on.
	 */
	private static SiebelExceptionsSchema INSTANCE = new SiebelExceptionsSchema();

	/**
	 * Siebel Plugin Fault Types element names
	 */
	private static final String[] SIEBEL_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = {
		"SiebelJDBException" //$NON-NLS-1$
	};

	@Override
	protected InputStream getSchemaAsInputStream() {
		// The leading '/' resolves the path from the classpath root, not from this class's
		// package.
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

	/**
	 * Returns the Siebel Plugin fault types as a list
	 * 
	 * @return List of Fault type elements.
	 */
	public static List<XSDElementDeclaration> getSiebelPluginFaultTypes() {
		return getFaultElements(SIEBEL_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
	}

	/**
	 * Returns the fault element declarations from the given schema's.
	 * 
	 * @param faultNames
	 *            list element declaration names.
	 * @return List of fault elements.
	 */
	public static List<XSDElementDeclaration> getFaultElements(String[] faultNames) {
		// Names the schema does not declare are skipped. If the schema fails to load, the result
		// is an empty list, never null.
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
		}
		return faultTypeElements;
	}
}
