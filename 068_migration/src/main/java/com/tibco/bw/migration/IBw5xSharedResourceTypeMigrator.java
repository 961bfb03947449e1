/*
 * Migrates one shared resource and writes the result. It takes the resource's module, name, type,
 * relative path, configuration properties and XML node, and throws when the migration is
 * unsupported.
 */
package com.tibco.bw.migration;

import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.xml.datamodel.XiNode;

public interface IBw5xSharedResourceTypeMigrator {

	public void migrateAndWriteResource(
			final IMigrationContext migrationContext,
			final String bw5ModuleName,
			final String bw5xResourceName,
			final String aBw5ResourceType,
			final String bw5ResourceRelPath,
			final ConfigProps bw5xConfigProps,
			final XiNode aXiNode)
					throws UnSupportedMigrationException;
}
