/*
 * Looks up an entity container by name from a model context, optionally searching referenced EDMX
 * documents.
 */
package com.tibco.bw.odata.model.resolver;

import com.tibco.bw.odata.model.EntityContainer;

import org.eclipse.emf.ecore.EObject;

public interface EntityContainerResolver {
	public EntityContainer resolve(EObject context,String name,boolean includeReferencedEdmx);
}
