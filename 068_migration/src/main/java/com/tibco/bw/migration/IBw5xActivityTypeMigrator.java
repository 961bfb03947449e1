/*
 * Turns one activity into a model object, given its report, configuration properties and the
 * migration context, or throws when that activity cannot be migrated.
 */
package com.tibco.bw.migration;

import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EObject;

public interface IBw5xActivityTypeMigrator {

	EObject migrateActivity(IMigrationContext migrationContext,
			ConfigProps bw5ConfigProps, 
			final ActivityReport bw5ActivityTypeReport)
			throws UnSupportedMigrationException;

}
