/*
 * Loads the OData plugin exception schema from a classpath resource and resolves named fault
 * element declarations from it. The static entry point runs through one shared instance, because
 * loadSchema is an instance method.
 */
package com.tibco.bw.palette.odata.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ODataExceptionsSchema extends BWExtensionActivitySchema {

	private static String SCHEMA_FILE_PATH = "/schema/OdataExceptions.xsd"; //$NON-NLS-1$

	private static final String[] ODATA_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = new String[] { "ODataPluginException" }; //$NON-NLS-1$

	/**
	 * Created when the class initializes, so the static getFaultElements can call the inherited
	 * instance method loadSchema.
	 */
	private static ODataExceptionsSchema INSTANCE = new ODataExceptionsSchema();

	@Override
	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

	public static List<XSDElementDeclaration> getOdataPluginFaultTypes() {
		return getFaultElements(ODATA_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
	}

	/**
	 * Returns a new list holding each name that resolves in the schema; unresolved names are
	 * skipped, and a null schema gives an empty list.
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
		} else {
			return faultTypeElements;
		}
		return faultTypeElements;
	}
}
