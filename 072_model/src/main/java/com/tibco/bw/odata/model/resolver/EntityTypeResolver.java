/*
 * Looks up an entity type by name from a model context, optionally searching referenced EDMX
 * documents.
 */
package com.tibco.bw.odata.model.resolver;

import com.tibco.bw.odata.model.EntityType;

import org.eclipse.emf.ecore.EObject;

public interface EntityTypeResolver {
	public EntityType resolve(EObject context,String name,boolean includeReferencedEdmx);
}
