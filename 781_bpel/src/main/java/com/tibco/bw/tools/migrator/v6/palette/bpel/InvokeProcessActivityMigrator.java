/*
 * Registered as an activity migrator for invoke-process activities but builds nothing:
 * migrateActivity ignores its arguments and always returns null.
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EObject;

public class InvokeProcessActivityMigrator implements IBw5xActivityTypeMigrator{

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		return null;
	}

}
