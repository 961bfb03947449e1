/*
 * Reads an activity's configuration properties and report and returns model attributes keyed by a
 * byte value, or throws when the migration is unsupported.
 */
package com.tibco.bw.migration;

import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

public interface IBw5xActivityTypeResourceReferenceMigrator {

	
	Map<Byte, EAttribute> migrateActivity(ConfigProps bw5ConfigProps, ActivityReport bw5ActivityTypeReport) throws UnSupportedMigrationException;

}
