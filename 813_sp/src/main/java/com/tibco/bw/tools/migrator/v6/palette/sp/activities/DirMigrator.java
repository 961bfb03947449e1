/*
 * Converts an old SFTP Dir activity configuration into a new SFTPDir model object. It creates an
 * empty SFTPDir through the palette factory, has the base class copy the quit flag and connection
 * reference, then copies the NLST flag. Each setting is read from ConfigProps by its byte key in
 * SFTPDirConfigProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.sp.activities;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPDir;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPaletteFactory;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.sp.configprops.SFTPDirConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EObject;

public class DirMigrator extends CommonSFTPFieldsMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {

		ILogger logger = context.getLogger();
		logger.info("Migrating SFTP Dir activity");

		final SFTPDir activity = createSFTPDirActivity(logger);

		//Migrate SFTP common fields
		migrateCommonFields(context, activity, configProps);

		/*NLST*/
		Boolean nlst = configProps.getPropertyValueAsBoolean(SFTPDirConfigProps.NLST);
		// The NLST key, 15, comes right after the common keys 13 and 14 in the same key space.
		activity.setNlst(nlst);
		return activity;
	}

	private SFTPDir createSFTPDirActivity(ILogger logger){
		return SftpPaletteFactory.eINSTANCE.createSFTPDir();
	}
}
