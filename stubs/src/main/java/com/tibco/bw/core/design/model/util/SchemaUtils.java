// Stand-in for the designer's schema utilities: free-standing simple types and element declarations for showing a
// message part's type in a tree.
package com.tibco.bw.core.design.model.util;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDUtil;

public class SchemaUtils {

	/** The built-in simple type of that name, or a new simple type of that name and namespace. */
	public static XSDSimpleTypeDefinition createXSDSimpleTypeDefinition(String name, String namespace) {
		if (XSDUtil.SCHEMA_FOR_SCHEMA_URI_2001.equals(namespace)) {
			return XSDUtil.getSchemaForSchema(namespace).resolveSimpleTypeDefinition(name);
		}
		XSDSimpleTypeDefinition type = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
		type.setName(name);
		type.setTargetNamespace(namespace);
		return type;
	}

	public static XSDElementDeclaration createElementDeclaration(String name, XSDTypeDefinition type) {
		XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		element.setName(name);
		element.setTypeDefinition(type);
		return element;
	}
}
