/*
 * Extends the shared resource migrator with the target type name and file extension, a check
 * whether a given target file is already migrated, and a lookup that returns a record for a source
 * resource file.
 */
package com.tibco.bw.migration;

import java.io.File;

import javax.xml.namespace.QName;

public interface IBw5xNamedSharedResourceTypeMigrator
	extends IBw5xSharedResourceTypeMigrator {

	public QName getBW6SharedResourceTypQName();

	public String getBW6NamedSharedResourceFileExtn();
	
	public boolean isBW6NamedSharedResourceMigrated(
			IMigrationContext migrationContext, 
			String bw6NamedSharedResourceFile);

	public IBw6NamedSharedResourceRecord getSharedResourcePkgQName(
			IMigrationContext migrationContext, 
			String bw5xSharedResourceType,
			File bw5xSharedResourceFile);
	
}
