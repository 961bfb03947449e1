/*
 * Supplies the activity's XSD schema from a classpath resource through a single shared instance,
 * and the inherited loadSchema does the loading.
 */
package com.tibco.bw.palette.marketorest.design.retrieve;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDSchema;

public class RetrieveSchema extends BWExtensionActivitySchema{
	private static RetrieveSchema INSTANCE = new RetrieveSchema();

	private static final String SCHEMA_FILE_PATH = "/schema/RetrieveSchema.xsd"; //$NON-NLS-1$

	public static XSDSchema getSchema() {
		return INSTANCE.loadSchema();
	}

	@Override
	protected InputStream getSchemaAsInputStream() {
		// The leading slash makes the path absolute, so it resolves from the classpath root rather
		// than this class's package.
		return (this.getClass().getResourceAsStream( SCHEMA_FILE_PATH ) );	}
	
}
