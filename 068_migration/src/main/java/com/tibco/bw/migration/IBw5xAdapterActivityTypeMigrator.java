/*
 * Extends the activity migrator with two lookups that return type strings from the context,
 * configuration, activity report, a plugin name and an operation name.
 */
package com.tibco.bw.migration;

import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

public interface IBw5xAdapterActivityTypeMigrator
	extends IBw5xActivityTypeMigrator {

	/**
	 * Returns a resource type string for the given plugin and operation; both lookups may throw
	 * when the migration is unsupported.
	 */
	public String get5xAdapterResourceType(
			IMigrationContext migrationContext, 
			ConfigProps bw5xConfigProps, 
			ActivityReport bw5xActivityTypeReport,
			String _5XPluginName,
			String operationName) throws UnSupportedMigrationException;
	
	public String get6xPluginActivityType(
			IMigrationContext migrationContext, 
			ConfigProps bw5xConfigProps, 
			ActivityReport bw5xActivityTypeReport,
			String _5XPluginName,
			String operationName) throws UnSupportedMigrationException;
}
