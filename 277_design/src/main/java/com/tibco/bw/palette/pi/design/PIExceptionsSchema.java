package com.tibco.bw.palette.pi.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * PIExceptionsSchema is used as one of the helpers for getting 
 *  additional fault types that PI activities might produce.
 */
public class PIExceptionsSchema extends BWExtensionActivitySchema {

	/**
	 * The leading slash makes Class.getResourceAsStream resolve the path from the classpath root
	 * rather than from this class's package.
	 */
	private static String SCHEMA_FILE_PATH = "/schema/PIExceptions.xsd"; //$NON-NLS-1$
	private static PIExceptionsSchema INSTANCE = new PIExceptionsSchema();
	
	/**
	 * Returns the default xsd schema used by the activity
	 */
	protected InputStream getSchemaAsInputStream() {
		// Called by the base class when loadSchema() runs.
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}
	
	/* list all the faults of PI Plugin Activities */
	private static final String[] PI_PLUGIN_FAULT_TYPE_ELEMENT_NAMES = new String[] {
			"PIPluginException"
		};

	/**
	 * Returns all the PI Plugin fault types
	 */
	public static List<XSDElementDeclaration> getPIPluginFaultTypes() {
		return getFaultElements (PI_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
	}

	/* helper method to return a set of faults which are defined in schema */
	private static List<XSDElementDeclaration> getFaultElements(String [] faultNames) {
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		// The schema is loaded again on every call. If it cannot be loaded, an empty list is
		// returned rather than null.
		XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();
		if (fileExceptionsSchema != null) {
			for( String faultElementName : faultNames) {
				XSDElementDeclaration faultTypesElement = fileExceptionsSchema.resolveElementDeclaration(faultElementName);
				// A name that is not declared in the schema is skipped without notice, so the
				// result may be shorter than faultNames.
				if (faultTypesElement != null) {
					faultTypeElements.add(faultTypesElement);
				}
			}
			return faultTypeElements;
		}
		return faultTypeElements;
	}
}
