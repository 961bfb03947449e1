/*
 * Loads an XSD from a classpath resource path fixed at construction and resolves one element
 * declaration or complex type in it by name, calling loadSchema on every lookup.
 * Class.getResourceAsStream resolves a path without a leading slash against this class's package
 * and returns null for a missing resource.
 */
package com.tibco.bw.palette.amazoncs.design.utils;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.palette.amazoncs.model.amazoncs.AWSConstants;

import java.io.InputStream;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class SchemaReadingUtil extends BWExtensionActivitySchema implements AWSConstants {
	private String schemaPath = null;
	public SchemaReadingUtil(String _schemaPath){
		this.schemaPath = _schemaPath;
	}
	@Override
	protected InputStream getSchemaAsInputStream() {
		return SchemaReadingUtil.class.getResourceAsStream(schemaPath);
	}

	public XSDElementDeclaration getElementsBySchema(String elementName, String nameSpace){
		XSDElementDeclaration xsd = null;
		XSDSchema  schema = loadSchema();
		if (schema != null) {
			// The target namespace is overwritten with the caller's before resolving, so the name
			// is looked up in that namespace; updateElement pushes the change into the schema's
			// DOM.
			schema.setTargetNamespace(nameSpace);
			schema.updateElement();
			xsd =schema.resolveElementDeclaration(elementName);
		}
		// Null when the schema could not be loaded.
		return xsd;
	}

	public XSDComplexTypeDefinition getComplexElementsBySchema(String elementName, String nameSpace){
		XSDComplexTypeDefinition xsd = null;
		XSDSchema  schema = loadSchema();
		if (schema != null) {
			schema.setTargetNamespace(nameSpace);
			schema.updateElement();
			xsd =schema.resolveComplexTypeDefinition(elementName);
		}
		return xsd;
	}

}
