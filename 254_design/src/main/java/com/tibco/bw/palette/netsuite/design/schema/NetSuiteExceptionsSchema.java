/*
 * Supplies NetSuite fault element declarations read from an XSD on the classpath. Both public
 * lookups pass a fixed list of element names to one helper, which gets the parsed schema from the
 * single shared instance and resolves each name in it.
 */
package com.tibco.bw.palette.netsuite.design.schema;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class NetSuiteExceptionsSchema extends BWExtensionActivitySchema {
	@Override
	protected InputStream getSchemaAsInputStream() {
		return this.getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}

	private static String SCHEMA_FILE_PATH = "/schema/netsuiteExceptions.xsd";
	/**
	 * SCHEMA_FILE_PATH is declared above this line, so it is already assigned when this instance
	 * is built.
	 */
	private static NetSuiteExceptionsSchema INSTANCE = new NetSuiteExceptionsSchema();

	private static final String[] NETSUITE_FAULT_TYPE_ELEMENT_NAMES = {
			"NetSuitePluginException", "NetSuiteServerException" };
	private static final String[] NETSUITE_EVENTSOURCE_FAULT_TYPE_ELEMENT_NAMES = { "NetSuiteEventSourceException" };	

	public static List<XSDElementDeclaration> getCommonFaultTypes() {
		return getFaultElements(NETSUITE_FAULT_TYPE_ELEMENT_NAMES);
	}

	public static List<XSDElementDeclaration> getEventSourceFaultTypes() {
		return getFaultElements(NETSUITE_EVENTSOURCE_FAULT_TYPE_ELEMENT_NAMES);		
	}

	private static List<XSDElementDeclaration> getFaultElements(String[] faultNames) {
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();

		XSDSchema netsuiteExceptionsSchema = INSTANCE.loadSchema();
		// If no schema is returned, the caller gets an empty list, not null.
		if (netsuiteExceptionsSchema != null) {
			for (String faultElementName : faultNames) {
				XSDElementDeclaration faultTypesElement = netsuiteExceptionsSchema
						.resolveElementDeclaration(faultElementName);
				// A name the schema does not declare is skipped instead of being added as null, so
				// the list can be shorter than the name array.
				if (faultTypesElement != null) {
					faultTypeElements.add(faultTypesElement);
				}
			}
		}
		return faultTypeElements;
	}
}
