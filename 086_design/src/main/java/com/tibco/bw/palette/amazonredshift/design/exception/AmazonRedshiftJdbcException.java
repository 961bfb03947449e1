/*
 * Loads the Redshift fault schema from an XSD on the classpath and exposes its two fault elements
 * through one shared instance.
 */
package com.tibco.bw.palette.amazonredshift.design.exception;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class AmazonRedshiftJdbcException extends BWExtensionActivitySchema {
	
	/**
	 * Shared instance of the fault schema.
	 */
	public static final AmazonRedshiftJdbcException  INSTANCE = new AmazonRedshiftJdbcException();
	/**
	 * Element names to resolve in the fault schema; any not found are left out of the returned
	 * list, so it may hold fewer than two entries.
	 */
	private String[] FAULT_SCHEMA = {"AmazonRedshiftSQLException", "AmazonRedshiftPluginException" };
	
	@Override
    protected InputStream getSchemaAsInputStream() {
        return getClass().getResourceAsStream("/schema/AmazonRedshiftJdbcException.xsd");		 //$NON-NLS-1$
    }

	/**
	 * @return List<XSDElementDeclaration> list of JDBC Exception Types.
	 */
	public List<XSDElementDeclaration> getFaultTypes() {
		final List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		for (int i = 0; i < FAULT_SCHEMA.length; i++) {
			final String name = FAULT_SCHEMA[i];
			// The schema is loaded through the shared instance on each pass of the loop.
			final XSDElementDeclaration  faultTypesElement = INSTANCE.loadSchema().resolveElementDeclaration(name);
			if (faultTypesElement != null)
				faultTypeElements.add(faultTypesElement);

		}
		return faultTypeElements;
	}
	

}
