/*
 * Walks the global element and attribute declarations of one bag and reports each one whose type
 * is null. Nothing is returned, so the handler's calls are the only result.
 */
package com.tibco.bw.cache.runtime.xsd.parse;

import org.genxdm.xs.ComponentBag;
import org.genxdm.xs.ComponentProvider;
import org.genxdm.xs.components.AttributeDefinition;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.exceptions.AbortException;
import org.genxdm.xs.exceptions.SchemaException;
import org.genxdm.xs.exceptions.SchemaExceptionHandler;

/**
 * Checks a parsed bag before it is handed over: every element and attribute declaration has a
 * type that resolves.
 */
public class SchemaConstraintChecker {
	private final ComponentBag bag;

	public SchemaConstraintChecker(ComponentBag bag, ComponentProvider provider) {
		this.bag = bag;
	}

	/**
	 * All elements are checked before any attributes. An AbortException thrown by the handler ends
	 * the check at that point.
	 */
	public void checkSchemaComponentConstraints(SchemaExceptionHandler handler) throws AbortException {
		for (ElementDefinition element : bag.getElements()) {
			if (element.getType() == null) {
				handler.error(new SchemaException("The element " + element.getName() + " has no type"));
			}
		}
		for (AttributeDefinition attribute : bag.getAttributes()) {
			if (attribute.getType() == null) {
				handler.error(new SchemaException("The attribute " + attribute.getName() + " has no type"));
			}
		}
	}
}
