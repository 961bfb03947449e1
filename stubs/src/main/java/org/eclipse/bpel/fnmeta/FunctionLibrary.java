// Stand-in for the Eclipse BPEL XPath function metadata (not on Maven Central): the loaders of function
// descriptions that the XPath rules read.
package org.eclipse.bpel.fnmeta;

import java.util.ArrayList;
import java.util.List;

public class FunctionLibrary {

	public static final FunctionLibrary INSTANCE = new FunctionLibrary();

	private final List<ClasspathFunctionRegistryLoader> loaders = new ArrayList<>();

	public void registerLoader(ClasspathFunctionRegistryLoader loader) {
		loaders.add(loader);
	}
}
