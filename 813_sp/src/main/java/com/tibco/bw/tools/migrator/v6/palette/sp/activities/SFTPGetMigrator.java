/*
 * Converts an old SFTP Get activity configuration into a new SFTPGet model object. migrateActivity
 * logs, creates the object through the palette factory, and lets the base class set the quit flag
 * and connection property. It then copies four boolean settings read by SFTPGetConfigProps keys:
 * use process data, binary, overwrite existing file and persist timestamp. The filled object is
 * returned to the caller.
 */
package com.tibco.bw.tools.migrator.v6.palette.sp.activities;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPGet;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPaletteFactory;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.sp.configprops.SFTPGetConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EObject;

public class SFTPGetMigrator extends CommonSFTPFieldsMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {

		ILogger logger = context.getLogger();
		logger.info("Migrating SFTP Get activity");

		final SFTPGet activity = createSFTPGetActivity(logger);

		//Migrate SFTP common fields
		migrateCommonFields(context, activity, configProps);

		/*Use process data*/
		Boolean useProcessData = configProps.getPropertyValueAsBoolean(SFTPGetConfigProps.USE_PROCESS_DATA);
		// Keys 15 to 19 follow Get's numbering, and the same names carry other numbers in
		// SFTPPutConfigProps, so keys must come from the Get interface.
		activity.setUseProcessData(useProcessData);

		/*Binary*/
		Boolean binary = configProps.getPropertyValueAsBoolean(SFTPGetConfigProps.BINARY);
		activity.setBinary(binary);

		/*OverwriteExistingFile*/
		Boolean overrideExistingFile = configProps.getPropertyValueAsBoolean(SFTPGetConfigProps.OVERWRITE_EXISITING_FILE);
		activity.setOverwriteExistingFile(overrideExistingFile);

		/*PERSIST_TIMESTAMP*/
		Boolean persistTimestamp = configProps.getPropertyValueAsBoolean(SFTPGetConfigProps.PERSIST_TIMESTAMP);
		activity.setPersistTimestamp(persistTimestamp);

		return activity;
	}

	private SFTPGet createSFTPGetActivity(ILogger logger){
		return SftpPaletteFactory.eINSTANCE.createSFTPGet();
	}
}
