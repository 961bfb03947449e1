/*
 * Looks up an entity set by name from a model context, optionally searching referenced EDMX
 * documents.
 */
package com.tibco.bw.odata.model.resolver;

import com.tibco.bw.odata.model.EntitySet;

import org.eclipse.emf.ecore.EObject;

public interface EntitySetResolver {
	public EntitySet resolve(EObject context,String name,boolean includeReferencedEdmx);
}
