package com.tibco.bw.palette.amqp.design.util;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * SchemaReadingUtil class can read the schema file and load the corresponding elements of schema.
 */
public class SchemaReadingUtil extends BWExtensionActivitySchema {
	
	/**
	 * private constructor
	 */
	private SchemaReadingUtil() {
		
	}
	
	/**
	 * Instance
	 */
	private static SchemaReadingUtil INSTANCE = null;
	
	/**
	 * Get the instance of this class
	 * @return the instance of this class
	 */
	private static SchemaReadingUtil getInstance() {
		// Created on the first call and reused afterwards.
		if (INSTANCE == null) {
			return INSTANCE = new SchemaReadingUtil();
		}
		return INSTANCE;
	}

	/**
	 * Location of the schema file
	 */
	public static String schemaPath = "";

	@Override
	protected InputStream getSchemaAsInputStream() {
		// An empty path means no schema, so getElementsBySchema returns null until schemaPath has
		// been set.
		if ("".equals(schemaPath)) {
			return null;
		}
		// A path starting with "/" is read from the classpath root. A missing resource yields
		// null.
		return SchemaReadingUtil.class.getResourceAsStream(schemaPath);
	}

	/**
	 * Load the elements of the schema return the XSDElementDeclaration.
	 * 
	 */
	public static XSDElementDeclaration getElementsBySchema(
			String elementName, String nameSpace) {
		XSDElementDeclaration xsd = null;
		XSDSchema activitySignatureSchema = SchemaReadingUtil.getInstance().loadSchema();
		if (activitySignatureSchema != null) {
			// Overrides the file's target namespace so the resolved element sits in the caller's
			// namespace. updateElement pushes the change to the DOM.
			activitySignatureSchema.setTargetNamespace(nameSpace);
			activitySignatureSchema.updateElement();
			xsd = activitySignatureSchema
					.resolveElementDeclaration(elementName);
		}
		return xsd;
	}

	

}
