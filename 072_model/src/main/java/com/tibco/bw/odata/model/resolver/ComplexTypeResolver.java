/*
 * Looks up a complex type by name from a model context, optionally searching referenced EDMX
 * documents.
 */
package com.tibco.bw.odata.model.resolver;

import com.tibco.bw.odata.model.ComplexType;

import org.eclipse.emf.ecore.EObject;

public interface ComplexTypeResolver {
	public ComplexType resolve(EObject context,String name,boolean includeReferencedEdmx);
}
