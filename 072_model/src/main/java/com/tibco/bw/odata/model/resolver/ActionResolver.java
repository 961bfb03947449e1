/*
 * Looks up an action by name from a model context, with bound and referenced-EDMX options.
 */
package com.tibco.bw.odata.model.resolver;

import com.tibco.bw.odata.model.Action;

import org.eclipse.emf.ecore.EObject;

public interface ActionResolver {
	public Action resolve(EObject context,String name,boolean isBound,boolean includeReferencedEdmx);
}
