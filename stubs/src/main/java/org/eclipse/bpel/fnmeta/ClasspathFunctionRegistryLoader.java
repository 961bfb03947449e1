// Stand-in for the Eclipse BPEL XPath function metadata (not on Maven Central): loads function descriptions
// (.fnmeta files) through a resource set.
package org.eclipse.bpel.fnmeta;

import org.eclipse.emf.ecore.resource.ResourceSet;

public class ClasspathFunctionRegistryLoader {

	private final ResourceSet resourceSet;

	public ClasspathFunctionRegistryLoader(ResourceSet resourceSet) {
		this.resourceSet = resourceSet;
	}
}
