/*
 * Maps source resource type strings to migrators, with a separate lookup for named shared resource
 * migrators and the set of target file extensions they use. eINSTANCE holds the registry returned
 * by the implementation's getInstance.
 */
package com.tibco.bw.migration;

import com.tibco.bw.migration.impl.Bw5xSharedResourceTypeMigratorRegistry;

import java.util.Set;

public interface IBw5xSharedResourceTypeMigratorRegistry {

	public static IBw5xSharedResourceTypeMigratorRegistry eINSTANCE = Bw5xSharedResourceTypeMigratorRegistry.getInstance();
	
	public void addSharedResourceTypeMigrator(final String bw5ResourceType, 
			final IBw5xSharedResourceTypeMigrator aSharedResourceTypeMigrator);

	
	public IBw5xSharedResourceTypeMigrator getSharedResourceTypeMigrator(final String bw5ResourceType);
	
	public IBw5xNamedSharedResourceTypeMigrator getNamedSharedResourceTypeMigrator(final String bw5ResourceType);
	
	public Set<String> getBW6NamedSharedResourceTypeFileExtSet();
}
