/*
 * Builds the fault element list for SAP activities. The SAPPluginException element comes from a
 * bundled XSD, loaded through a static instance. When sar is non-null and the activity has a
 * schema path, the shared CustomExceptionSchema is pointed at that file's absolute path. Its
 * SAPSystemException element is then appended if it resolves.
 */
package com.tibco.bw.palette.sap.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.palette.sap.design.util.ResourceUtil;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class SAPExceptionsSchema extends BWExtensionActivitySchema {
	private static String schemaResourcePath = "/schema/SAPPluginExceptions.xsd";
	private static SAPExceptionsSchema instance = new SAPExceptionsSchema();
	private static final String[] faultElementNames = new String[]{ "SAPPluginException" };

	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(schemaResourcePath);
	}
	
	public static List<XSDElementDeclaration> getSAPPluginFaultTypes(SAPActivity currentActivity, String sar){		
		// resolveElementDeclarations builds a new list on each call, so appending to it below
		// never changes an earlier result.
		List<XSDElementDeclaration> elements = resolveElementDeclarations(faultElementNames);
		if (sar != null) {
			if (currentActivity.getSchemaPath() != null) {
				CustomExceptionSchema.INSTANCE.setSchemaPath(ResourceUtil.getAbsolutePath(currentActivity, currentActivity.getSchemaPath()));
				XSDElementDeclaration elem = CustomExceptionSchema.INSTANCE.getFaultMessageElement();
				if (elem != null) {
					elements.add(elem);
				}
			}
		}
		return elements;
	}
	
	private static List<XSDElementDeclaration> resolveElementDeclarations(String[] elementNames) {
		List<XSDElementDeclaration> elements = new ArrayList<XSDElementDeclaration>();
		XSDSchema schema = instance.loadSchema();
		// If the bundled schema cannot be loaded, an empty list is returned rather than null.
		if (schema == null)
			return elements;
		
		for (String name : elementNames) {
			XSDElementDeclaration elm = schema.resolveElementDeclaration(name);
			if (elm != null) {
				elements.add(elm);
			}
		}
	
		return elements;
	}
	
}
