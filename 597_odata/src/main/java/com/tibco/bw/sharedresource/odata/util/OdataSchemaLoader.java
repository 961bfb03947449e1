/*
 * Wraps XSD text held as a string so that the inherited loadSchema of BWExtensionActivitySchema
 * can parse it; setSchema changes what the next load reads.
 */
package com.tibco.bw.sharedresource.odata.util;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.eclipse.xsd.XSDSchema;

public class OdataSchemaLoader extends BWExtensionActivitySchema {

	private String schema;

	public OdataSchemaLoader(String schema) {
		this.schema  = schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	protected InputStream getSchemaAsInputStream() {
		// Encodes with the JVM default charset, so non-ASCII schema text depends on the platform
		// encoding.
		return new ByteArrayInputStream(schema.getBytes(Charset.defaultCharset()));
	}

	public XSDSchema getSchema() {
		return loadSchema();
	}

}
