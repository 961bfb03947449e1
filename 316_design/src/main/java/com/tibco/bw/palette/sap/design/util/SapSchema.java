/*
 * Singleton that loads the SAP activity schema from the class-path resource /schema/SAPSchema.xsd.
 * getSchema parses it once and keeps it in a static field, while loadSchema delegates to the base
 * class on each call.
 */
package com.tibco.bw.palette.sap.design.util;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDSchema;

/**
 * This class used to load the sap schema.
 */
public class SapSchema extends BWExtensionActivitySchema {
	static XSDSchema schema = null;

	public static SapSchema INSTANCE = new SapSchema();

	public XSDSchema getSchema() {
		if (schema == null) {
			schema = super.loadSchema();
		}
		return schema;
	}

	@Override
	public XSDSchema loadSchema() {
		return super.loadSchema();
	}

	@Override
	protected InputStream getSchemaAsInputStream() {
		return this.getClass().getResourceAsStream(SCHEMA_PATH);
	}

	private static final String SCHEMA_PATH = "/schema/SAPSchema.xsd";
}
