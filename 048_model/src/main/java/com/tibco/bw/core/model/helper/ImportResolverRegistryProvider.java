/*
 * Looks up the BPEL import resolvers for a given namespace.
 */
package com.tibco.bw.core.model.helper;

import org.eclipse.bpel.model.util.ImportResolver;

public interface ImportResolverRegistryProvider {

	public ImportResolver[] getResolvers(String namespace);

}
