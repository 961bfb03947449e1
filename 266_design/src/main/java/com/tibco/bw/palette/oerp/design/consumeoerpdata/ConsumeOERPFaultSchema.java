package com.tibco.bw.palette.oerp.design.consumeoerpdata;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.palette.oerp.design.OERPConstants;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * ConsumeOERPFaultSchema class extends {@link BWExtensionActivitySchema}.
 * <p>
 * This Class is used by {@link ConsumeOERPDataSignature} class to provide
 * the exceptions that the Consume Oracle ERP activity will throw to
 * the signature class so that the user could configure the fault options like
 * Throw fault and/or Catch fault in a process.
 * 
 * 
 */

public class ConsumeOERPFaultSchema extends BWExtensionActivitySchema {
	/**
	 * Singleton that loads the plugin exception schema from the classpath.
	 */
	public static final ConsumeOERPFaultSchema INSTANCE = new ConsumeOERPFaultSchema();
	private String[] FAULT_SCHEMA = { OERPConstants.OERP_PLUGIN_EXCEPTION,
			OERPConstants.OERP_SYSTEM_EXCEPTION };

	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(OERPConstants.EXCEPTION_SCHEMA_FILE_PATH);
	}

	/**
	 * Returns the fault element declarations
	 * 
	 * @return List<XSDElementDeclaration> element list
	 */
	public List<XSDElementDeclaration> getFaultTypes() {

		// Always returns a list, never null. The list is empty if the schema does not load, and
		// any name that resolves to null is left out. The order follows FAULT_SCHEMA.
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();

		XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();
		if (fileExceptionsSchema != null) {
			for (String faultElementName : FAULT_SCHEMA) {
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
