/*
 * Loads an XSD from a classpath resource and resolves named element declarations or complex type
 * definitions from it under a target namespace chosen by the caller. Each lookup gets the schema
 * from the base class's loadSchema, sets the caller's namespace on it and syncs the change before
 * resolving, so one schema file can supply types for different activity namespaces.
 */
package com.tibco.bw.palette.amazons3.design.utils;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.palette.amazons3.model.amazons3.S3Constants;

import java.io.InputStream;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class SchemaReadingUtil extends BWExtensionActivitySchema implements S3Constants {
	
	/**
	 * Classpath path read by getSchemaAsInputStream each time the base class loads the schema.
	 */
	private String schemaPath;
	
	public SchemaReadingUtil(String _schemaPath) {
		schemaPath = _schemaPath;
	}

	@Override
	protected InputStream getSchemaAsInputStream() {
		// Class.getResourceAsStream returns null when no resource exists at the path.
		return SchemaReadingUtil.class.getResourceAsStream(schemaPath);
	}

	/**
	 * Get an Element Declaration with name and namespace.
	 */
	public XSDElementDeclaration getElementsBySchema(String elementName,
			String nameSpace) {
		XSDElementDeclaration xsd = null;
		XSDSchema schema = loadSchema();
		// The namespace is set and the DOM updated before resolving, so the unqualified name below
		// resolves in the caller's namespace.
		schema.setTargetNamespace(nameSpace);
		schema.updateElement();
		if (schema != null) {
			xsd = schema.resolveElementDeclaration(elementName);
		}
		return xsd;
	}

	/**
	 * Get a Complex type definition with name and namespace.
	 */
	public XSDComplexTypeDefinition getComplexElementsBySchema(
			String elementName, String nameSpace) {
		XSDComplexTypeDefinition xsd = null;
		XSDSchema schema = loadSchema();
		// Same namespace step as for elements, here before resolving a complex type by name.
		schema.setTargetNamespace(nameSpace);
		schema.updateElement();
		if (schema != null) {
			xsd = schema.resolveComplexTypeDefinition(elementName);
		}
		return xsd;
	}
}
