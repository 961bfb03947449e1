// Stand-in for the designer's XSD helper (com.tibco.zion.common.internal): only what the project calls.
package com.tibco.zion.common.internal;

import java.util.Map;

import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.util.XSDUtil;

/** The built-in simple types by name, and schema edits that keep a schema's references sound. */
public class XSDHelper {

	public static final XSDHelper INSTANCE = new XSDHelper();

	public XSDSimpleTypeDefinition resolveSimpleTypeDefinition(String name) {
		return XSDUtil.getSchemaForSchema(XSDUtil.SCHEMA_FOR_SCHEMA_URI_2001).resolveSimpleTypeDefinition(name);
	}

	/**
	 * Moves the schema to another target namespace: the prefixes bound to its old namespace are bound to the new
	 * one, so that the references to its own components follow it.
	 */
	public void updateTargetNamespace(XSDSchema schema, String namespace) {
		String old = schema.getTargetNamespace();
		for (Map.Entry<String, String> binding : schema.getQNamePrefixToNamespaceMap().entrySet()) {
			if (old != null && old.equals(binding.getValue())) {
				binding.setValue(namespace);
			}
		}
		schema.setTargetNamespace(namespace);
		schema.updateElement();
	}
}
