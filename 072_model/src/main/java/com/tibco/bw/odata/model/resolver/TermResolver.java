/*
 * Looks up a term by name from a model context, optionally searching referenced EDMX documents.
 */
package com.tibco.bw.odata.model.resolver;

import com.tibco.bw.odata.model.Term;

import org.eclipse.emf.ecore.EObject;

public interface TermResolver {
	public Term resolve(EObject context,String name,boolean includeReferencedEdmx);
}
