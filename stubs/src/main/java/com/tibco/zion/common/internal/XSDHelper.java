// Stand-in for the designer's XSD helper (com.tibco.zion.common.internal): only what the project calls.
package com.tibco.zion.common.internal;

import java.util.Map;

import org.eclipse.xsd.XSDSchema;

/** Schema edits that keep a schema's references sound. */
public class XSDHelper {

	public static final XSDHelper INSTANCE = new XSDHelper();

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
