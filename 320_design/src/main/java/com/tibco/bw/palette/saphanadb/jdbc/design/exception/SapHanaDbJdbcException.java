/*
 * Supplies fault element declarations for the SAP HANA JDBC activities from the bundled schema
 * /schema/SapHanaDbJdbcException.xsd, resolving each name in FAULT_SCHEMA against it.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.exception;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class SapHanaDbJdbcException extends BWExtensionActivitySchema {
	public static final SapHanaDbJdbcException INSTANCE = new SapHanaDbJdbcException();
	private String[] FAULT_SCHEMA = { "SapHanaDatabaseJdbcSQLException",
			"SapHanaDatabaseJdbcPluginException" }; // $NON-NLS-1$

	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(
		"/schema/SapHanaDbJdbcException.xsd"); //$NON-NLS-1$
	}

	/**
	 * Resolution goes through the shared INSTANCE, not this object; a name that does not resolve
	 * is skipped, so the list keeps FAULT_SCHEMA order but may hold fewer than two entries or
	 * none.
	 */
	public List<XSDElementDeclaration> getFaultTypes() {
		List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		for (int i = 0; i < FAULT_SCHEMA.length; i++) {
			String name = FAULT_SCHEMA[i];
			XSDElementDeclaration faultTypesElement = INSTANCE.loadSchema()
					.resolveElementDeclaration(name);
			if (faultTypesElement != null) {
				faultTypeElements.add(faultTypesElement);
			}
		}
		return faultTypeElements;
	}
}
