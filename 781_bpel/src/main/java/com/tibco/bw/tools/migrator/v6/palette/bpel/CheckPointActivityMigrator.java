/*
 * Migrates a checkpoint activity by returning null, whatever the context, properties or report.
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EObject;

public class CheckPointActivityMigrator implements IBw5xActivityTypeMigrator {

	/**
	 * Every argument is ignored, so the caller never receives a 6.x model object for this
	 * activity.
	 */
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps cfgProps, ActivityReport activityReport) throws UnSupportedMigrationException {

		return null;
	}

}
