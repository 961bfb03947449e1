package com.tibco.bw.palette.servicenow.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * This class defines the Servicenow Plugin Exception schema.
 */

public class ServicenowExceptionsSchema extends BWExtensionActivitySchema {

	private static String schemaPath = "/schema/ServicenowExceptions.xsd";

	private static final String[] faultElementNames = { "ServicenowPluginException" };

	/**
	 * Created eagerly so the static helpers always have an instance to load the schema through.
	 */
	private static ServicenowExceptionsSchema instance = new ServicenowExceptionsSchema();

	@Override
	protected InputStream getSchemaAsInputStream() {
		// The leading slash makes the path absolute from the classpath root rather than relative
		// to this package.
		return this.getClass().getResourceAsStream(schemaPath);
	}

	/**
	 * This method returns the element declarations of the Plugin Exception fault types.
	 * 
	 * @return List of XSDElementDeclaration
	 */
	public static List<XSDElementDeclaration> getServicenowPluginFaultTypes() {
		return loadDeclarations(faultElementNames);
	}

	/**
	 * This method loads the xsd element declaration.
	 * 
	 * @param names element names to resolve in the schema
	 * @return List of XSDElementDeclaration
	 */
	private static List<XSDElementDeclaration> loadDeclarations(String[] names) {
		List<XSDElementDeclaration> list = new ArrayList<XSDElementDeclaration>();
		XSDSchema schema = instance.loadSchema();
		// If the schema cannot be loaded, callers get an empty list, never null.
		if (schema == null) {
			return list;
		}
		for (String n : names) {
			XSDElementDeclaration oneDeclaration = schema.resolveElementDeclaration(n);
			// Names that the schema does not declare are skipped, so the list can be shorter than
			// the names array.
			if (oneDeclaration != null) {
				list.add(oneDeclaration);
			}
		}
		return list;
	}
}
