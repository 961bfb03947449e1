/*
 * Looks up a function by name from a model context, with bound and referenced-EDMX options.
 */
package com.tibco.bw.odata.model.resolver;

import com.tibco.bw.odata.model.Function;

import org.eclipse.emf.ecore.EObject;

public interface FunctionResolver {
	public Function resolve(EObject context,String name,boolean isBound,boolean includeReferencedEdmx);
}
