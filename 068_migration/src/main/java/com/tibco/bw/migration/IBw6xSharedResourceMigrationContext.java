/*
 * Collects schema imports grouped by namespace string, adding one import at a time and reading
 * them per namespace or all together.
 */
package com.tibco.bw.migration;

import java.util.Map;
import java.util.Set;

import org.eclipse.bpel.model.Import;

public interface IBw6xSharedResourceMigrationContext {

	void addSchemaImport(String appNamespace, Import xsdImport);
	
	Set<Import> getSRImports(String applnNS);
	
	Map<String, Set<Import>> getSchemaImports();
	
}
