package com.tibco.bw.palette.marketorest.design.upsert;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDSchema;

/**
 * Loads the Upsert activity schema: its request and response elements, and the record types that
 * the signature fills from the checked fields. Each call gives a fresh copy.
 */
public class UpsertSchema extends BWExtensionActivitySchema {
	private static UpsertSchema INSTANCE = new UpsertSchema();

	private static final String SCHEMA_FILE_PATH = "/schema/MarketoUpsertSchema.xsd"; //$NON-NLS-1$

	public static XSDSchema getSchema() {
		return INSTANCE.loadSchema();
	}

	@Override
	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}
}
