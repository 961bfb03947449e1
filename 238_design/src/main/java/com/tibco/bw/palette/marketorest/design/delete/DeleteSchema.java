package com.tibco.bw.palette.marketorest.design.delete;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDSchema;

/**
 * Loads the Delete activity schema: its request and response elements, and the record types that
 * the signature fills from the checked fields. Each call gives a fresh copy.
 */
public class DeleteSchema extends BWExtensionActivitySchema {
	private static DeleteSchema INSTANCE = new DeleteSchema();

	private static final String SCHEMA_FILE_PATH = "/schema/MarketoDeleteSchema.xsd"; //$NON-NLS-1$

	public static XSDSchema getSchema() {
		return INSTANCE.loadSchema();
	}

	@Override
	protected InputStream getSchemaAsInputStream() {
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}
}
