/*
 * Supplies the SAP BTP plugin's fault element declarations. They are taken from the exceptions
 * schema on the classpath and picked out by the names in SAPBTP_PLUGIN_FAULTS. Each getFaultTypes
 * call loads the schema through the shared INSTANCE and resolves every name in turn.
 */
package com.tibco.bw.palette.btp.design.exception;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.palette.btp.design.invoke.SAPBTPConstants;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class SAPBTPPluginException extends BWExtensionActivitySchema
{
	private static final String[]	SAPBTP_PLUGIN_FAULT_TYPE_ELEMENT_NAMES	= SAPBTPConstants.SAPBTP_PLUGIN_FAULTS;
	public static SAPBTPPluginException	INSTANCE	= new SAPBTPPluginException();

	@Override
	protected InputStream getSchemaAsInputStream() {
		return this.getClass().getResourceAsStream("/schema/SAPBTPPluginExceptions.xsd");
	}

	public static List<XSDElementDeclaration> getFaultTypes() {
		return getFaultElements(SAPBTP_PLUGIN_FAULT_TYPE_ELEMENT_NAMES);
	}
	
	private static List<XSDElementDeclaration> getFaultElements(final String[] faultNames) {
		final List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		// A null schema gives an empty list, never null.
		final XSDSchema fileExceptionsSchema = INSTANCE.loadSchema();
		if ( fileExceptionsSchema != null ) {
			for ( final String faultElementName : faultNames ) {
				final XSDElementDeclaration faultTypesElement = fileExceptionsSchema.resolveElementDeclaration(faultElementName);
				// Names absent from the schema are skipped, so the list keeps name order but may
				// be shorter than the name array.
				if ( faultTypesElement != null ) {
					faultTypeElements.add(faultTypesElement);
				}		
			}
			return faultTypeElements;	
		}
		return faultTypeElements;		
	}
}
