/*
 * Looks up a type by name from a model context, optionally searching referenced EDMX documents.
 */
package com.tibco.bw.odata.model.resolver;

import com.tibco.bw.odata.model.Type;

import org.eclipse.emf.ecore.EObject;

public interface TypeResolver {
	public Type resolve(EObject context, String name, boolean includeReferencedEdmx);

}
