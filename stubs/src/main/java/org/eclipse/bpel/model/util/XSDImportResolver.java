// Stand-in for the Eclipse BPEL model's resolver of schema imports (not on Maven Central): the import type.
package org.eclipse.bpel.model.util;

public abstract class XSDImportResolver implements ImportResolverRegistry.TypedImportResolver {

	@Override
	public String getImportType() {
		return "http://www.w3.org/2001/XMLSchema";
	}
}
