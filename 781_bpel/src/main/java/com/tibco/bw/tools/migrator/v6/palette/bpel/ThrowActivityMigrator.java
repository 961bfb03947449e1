/*
 * Implements the 5.x activity type migrator contract with a single method that builds no 6.x
 * object.
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EObject;

public class ThrowActivityMigrator implements IBw5xActivityTypeMigrator {
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.migration.IBw5xActivityTypeMigrator#migrateActivity(com.tibco.bw.migration.IMigrationContext, com.tibco.bw.plugin.config.ConfigProps, com.tibco.pe.model.ActivityReport)
	 */
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
		// Null is returned whatever the input, so callers get no migrated EObject and no exception
		// from this method.
		return null;
		}
	
}
