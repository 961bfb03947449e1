package com.tibco.bw.core.model.process.resource;

import com.tibco.bw.core.model.util.BWExtensionElementUtil;

import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.util.XSDUtil;

/**
 * Schema objects that process references resolve to without an import.
 */
public final class DeserializerUtils {

	/**
	 * The password type of module properties ({http://ns.tibco.com/bw/property}password): a string, in a schema of
	 * its own namespace.
	 */
	public static final XSDSimpleTypeDefinition PASSWORD_SIMPLE_XSD_TYPE = passwordType();

	private DeserializerUtils() {
	}

	private static XSDSimpleTypeDefinition passwordType() {
		XSDSchema schema = XSDFactory.eINSTANCE.createXSDSchema();
		schema.setTargetNamespace(BWExtensionElementUtil.CUSTOM_PRIMITIVE_NS_URI);
		schema.setSchemaForSchemaQNamePrefix("xsd");
		schema.getQNamePrefixToNamespaceMap().put("xsd", XSDUtil.SCHEMA_FOR_SCHEMA_URI_2001);
		XSDSimpleTypeDefinition type = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
		type.setName(BWExtensionElementUtil.PASSWORD_NAME);
		type.setBaseTypeDefinition(schema.getSchemaForSchema().resolveSimpleTypeDefinition("string"));
		schema.getContents().add(type);
		return type;
	}
}
