/*
 * Collects schema imports per shared resource path, keeping one set per path so that repeated
 * imports collapse by Import equality.
 */
package com.tibco.bw.tools.migrator.v6;

import com.tibco.bw.migration.IBw6xSharedResourceMigrationContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.bpel.model.Import;

public class Bw6xSharedResourceMigrationContext implements IBw6xSharedResourceMigrationContext {

	Map<String, Set<Import>> imps = new HashMap<String, Set<Import>>();

	public void addSchemaImport(String sharedResourcePath, Import imp) {
		// The new set is kept only for a path's first import; later calls reuse the stored set and
		// put it back.
		Set<Import> importSet = new HashSet<Import>();
		if (imps.get(sharedResourcePath) != null) {
			importSet = imps.get(sharedResourcePath);
		}
		importSet.add(imp);
		imps.put(sharedResourcePath, importSet);
	}

	/**
	 * Returns null for a path with no imports recorded.
	 */
	public Set<Import> getSRImports(String sharedResourcePath) {
		return imps.get(sharedResourcePath);
	}

	@Override
	public Map<String, Set<Import>> getSchemaImports() {
		return imps;
	}

}
