/*
 * Builds a new in-memory XSD schema with one complex type, EFTLMessageType, whose sequence holds a
 * string element named data. The schema is created in code rather than read from a resource, so
 * the inherited stream hook returns null.
 */
package com.tibco.bw.palette.eftl.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.design.util.XSDUtility;

import java.io.InputStream;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class EFTLMessageSchema extends BWExtensionActivitySchema {
	public static final EFTLMessageSchema INSTANCE = new EFTLMessageSchema();
	private static final String EFTL_MESSAGE_SCHEMA_TNS = "http://tns.tibco.com/bw/eftl/message";

	public static final String CUSTOM_MESSAGE_ELEMENT = "CustomMessage";

	/**
	 * Gets the schema as input stream.
	 * 
	 * @return the schema as input stream
	 */
	@Override
	protected InputStream getSchemaAsInputStream() {
		return null;
	}

	public XSDSchema createSchemaWithSimpleMessageType() {
		// Appending the current time in milliseconds gives each call its own target namespace,
		// such as the base namespace followed by /123456. This keeps separately created schemas
		// from sharing one namespace.
		String namespace = new StringBuilder(EFTL_MESSAGE_SCHEMA_TNS).append('/').append(System.currentTimeMillis())
				.toString();
		XSDSchema schema = XSDUtility.createSchema(namespace);
		XSDModelGroup messageSeq = XSDUtility.addComplextTypeDefinition(schema, "EFTLMessageType",
				XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(messageSeq, "data", "string", 0, 1);
		// The schema is compiled before it is returned, so callers get a compiled schema, the same
		// way the other schema classes prepare a schema before lookup.
		schema = compileSchema(schema);
		return schema;

	}
}
