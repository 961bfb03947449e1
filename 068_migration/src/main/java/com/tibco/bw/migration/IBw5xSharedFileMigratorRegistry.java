/*
 * Maps a file type string to the migrator for it; eINSTANCE holds the registry returned by the
 * implementation's getInstance.
 */
package com.tibco.bw.migration;

import com.tibco.bw.migration.impl.Bw5xSharedFileMigratorRegistry;

public interface IBw5xSharedFileMigratorRegistry {

	public static IBw5xSharedFileMigratorRegistry eINSTANCE = Bw5xSharedFileMigratorRegistry.getInstance();
	
	public void addSharedFileMigrator(final String type,
			final IBw5xSharedFileMigrator aSharedFileMigrator);

	
	public IBw5xSharedFileMigrator getSharedFileMigrator(final String type);
	
	
	
}
