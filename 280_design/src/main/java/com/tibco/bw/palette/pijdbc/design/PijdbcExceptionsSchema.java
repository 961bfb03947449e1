/*
 * Reads the palette's fault schema from a classpath resource and returns the element declarations
 * whose names are listed here.
 */
package com.tibco.bw.palette.pijdbc.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/** The faults of the PI JDBC activities, read from the palette's fault schema; the runtime raises them under the same name. */
public class PijdbcExceptionsSchema extends BWExtensionActivitySchema {

	/**
	 * Private instance that exists only so the static method can load the schema.
	 */
	private static final PijdbcExceptionsSchema INSTANCE = new PijdbcExceptionsSchema();

	/**
	 * Each name is resolved as an element declaration of the loaded schema.
	 */
	private static final String[] PIJDBC_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = { "PijdbcPluginException" };

	@Override
	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream("/schema/PijdbcExceptions.xsd");
	}

	public static List<XSDElementDeclaration> getPijdbcPluginFaultTypes() {
		List<XSDElementDeclaration> faultTypes = new ArrayList<XSDElementDeclaration>();
		XSDSchema schema = INSTANCE.loadSchema();
		// A schema that fails to load gives an empty list, not null.
		if (schema != null) {
			for (String name : PIJDBC_PLUGIN_FAULT_TYPE_ELEMENT_NAMES) {
				XSDElementDeclaration element = schema.resolveElementDeclaration(name);
				// A listed name with no declaration is skipped, so the list can hold fewer entries
				// than there are names.
				if (element != null) {
					faultTypes.add(element);
				}
			}
		}
		return faultTypes;
	}
}
