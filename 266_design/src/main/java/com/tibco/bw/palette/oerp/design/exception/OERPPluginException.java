package com.tibco.bw.palette.oerp.design.exception;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.palette.oerp.design.OERPConstants;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * OERP Exception class of type BWExtensionActivitySchema extends
 * BWExtensionActivitySchema and Implements the contract for obtaining the exception schema and mapping the fault types from the schema.
 * 
 */
public class OERPPluginException extends BWExtensionActivitySchema{
	
	private static final String[] OERP_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = OERPConstants.OERP_PLUGIN_FAULTS;
	
	/**
	 * One shared instance lets the static methods below call the inherited loadSchema(), which
	 * reads the schema through getSchemaAsInputStream().
	 */
	private static OERPPluginException INSTANCE = new OERPPluginException();


	/**
	 * Get the input stream for resource based on resource path.
	 */
	protected InputStream getSchemaAsInputStream() {
		// The leading "/" makes the path absolute from the classpath root, not relative to this
		// class's package.
		return getClass().getResourceAsStream("/"+OERPConstants.EXCEPTION_SCHEMA_FILE_PATH);
	}

	/**
	 * Identifies the fault types from resource schema using element names and return the list of elements that represents fault types in exception type resource schema
	 */
	public static List<XSDElementDeclaration> getFaultTypes() {
	return getFaultElements(OERP_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
	}

	/**
	 * Get the fault elements from the schema. 
	 */
	private static List<XSDElementDeclaration> getFaultElements(String[] faultNames) {
		// Returns an empty list if the schema cannot be loaded. Names that do not resolve are
		// skipped, so the list can be shorter than the names array.
		List<XSDElementDeclaration> faultTypeElements  = new ArrayList<XSDElementDeclaration>();
		XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();

		if (fileExceptionsSchema != null) {
			for (String faultElementName : faultNames) {
				XSDElementDeclaration faultTypesElement =  fileExceptionsSchema.resolveElementDeclaration(faultElementName);
				if (faultTypesElement != null) {
					faultTypeElements.add(faultTypesElement);
				}
			}
		}
		return faultTypeElements;
	}
}
