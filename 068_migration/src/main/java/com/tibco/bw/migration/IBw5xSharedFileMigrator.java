/*
 * Migrates one shared file, given its URI and a virtual file, and writes the result, throwing when
 * that is unsupported.
 */
package com.tibco.bw.migration;

import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.objectrepo.vfile.VFile;

public interface IBw5xSharedFileMigrator {

	public void migrateAndWriteResource(
			final IMigrationContext migrationContext,
			final String bw5SharedFileURI,
			final VFile aVFile)
					throws UnSupportedMigrationException;
	
}
