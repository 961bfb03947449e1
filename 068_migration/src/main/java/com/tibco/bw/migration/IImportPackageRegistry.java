/*
 * Exposes a set of import package descriptions.
 */
package com.tibco.bw.migration;

import java.util.Set;

public interface IImportPackageRegistry {
	
	public Set<IImportPackage> getImportPackages();

}
