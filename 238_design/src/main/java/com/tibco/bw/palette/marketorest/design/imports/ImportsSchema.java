/*
 * Both public lookups go through one shared instance. Its schema is parsed on the first call and
 * cached, so every later call resolves its element from that same parsed schema.
 */
package com.tibco.bw.palette.marketorest.design.imports;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Loads the Imports activity schema once: its input and output never depend on the configuration.
 */
public class ImportsSchema extends BWExtensionActivitySchema {
	private static final ImportsSchema INSTANCE = new ImportsSchema();

	private static final String SCHEMA_FILE_PATH = "/schema/MarketoImportsSchema.xsd"; //$NON-NLS-1$

	private static final String IMPORT_REQUEST = "ImportLeadRequest"; //$NON-NLS-1$

	private static final String IMPORT_RESPONSE = "ImportLeadResponse"; //$NON-NLS-1$

	private XSDSchema schema;

	/**
	 * Synchronized so that concurrent first calls parse the file only once. A null result is not
	 * cached, so the next call loads again.
	 */
	private synchronized XSDSchema getSchema() {
		if (schema == null) {
			schema = loadSchema();
		}
		return schema;
	}

	public static XSDElementDeclaration getInputType() {
		return INSTANCE.getSchema().resolveElementDeclaration(IMPORT_REQUEST);
	}

	public static XSDElementDeclaration getOutputType() {
		return INSTANCE.getSchema().resolveElementDeclaration(IMPORT_RESPONSE);
	}

	@Override
	protected InputStream getSchemaAsInputStream() {
		// The leading slash makes the path resolve from the classpath root.
		return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
	}
}
