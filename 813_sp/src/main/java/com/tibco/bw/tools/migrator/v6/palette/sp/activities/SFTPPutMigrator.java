/*
 * Converts an old SFTP Put activity configuration into a new SFTPPut model object. After factory
 * creation and the base-class pass for the quit flag and connection property, migrateActivity
 * copies five flags: use process data, binary, overwrite, persist timestamp and append. It also
 * copies an optional numeric timeout, and each value is read by its SFTPPutConfigProps byte key.
 */
package com.tibco.bw.tools.migrator.v6.palette.sp.activities;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPPut;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPaletteFactory;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.sp.configprops.SFTPPutConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EObject;

public class SFTPPutMigrator extends CommonSFTPFieldsMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {

		ILogger logger = context.getLogger();
		logger.info("Migrating SFTP Put activity");

		final SFTPPut activity = createSFTPutActivity(logger);

		//Migrate SFTP common fields
		migrateCommonFields(context, activity, configProps);

		/* Use Process Data */
		Boolean useProcessData = configProps.getPropertyValueAsBoolean(SFTPPutConfigProps.USE_PROCESS_DATA);
		// Put's numbering differs from Get's: USE_PROCESS_DATA is 19 here but 15 in
		// SFTPGetConfigProps.
		activity.setUseProcessData(useProcessData);

		/*Binary*/
		Boolean binary = configProps.getPropertyValueAsBoolean(SFTPPutConfigProps.BINARY);
		activity.setBinary(binary);

		/*OverwriteExistingFile*/
		Boolean overrideExistingFile = configProps.getPropertyValueAsBoolean(SFTPPutConfigProps.OVERWRITE_EXISITNG_FILES);
		activity.setOverwriteExistingFile(overrideExistingFile);

		/*PersistTimestamp*/
		Boolean persistTimestamp = configProps.getPropertyValueAsBoolean(SFTPPutConfigProps.PERSIST_TIMESTAMP);
		activity.setPersistTimestamp(persistTimestamp);

		/*Timeout*/
		String strTimeout = configProps.getPropertyValueAsString(SFTPPutConfigProps.CONNECTION_TIMEOUT);
		// The timeout is set only when text is present, so "30" becomes 30 while null or "" leaves
		// the model's default untouched.
		if (null != strTimeout && !strTimeout.equals("")) {
			// Non-numeric text such as 30s makes parseInt throw NumberFormatException, which
			// escapes migrateActivity.
			int timeout = Integer.parseInt(strTimeout);
			activity.setTimeout(timeout);
		}

		/*Append*/
		Boolean append = configProps.getPropertyValueAsBoolean(SFTPPutConfigProps.APPEND);
		activity.setAppend(append);

		return activity;
	}

	private SFTPPut createSFTPutActivity(ILogger logger){
		return SftpPaletteFactory.eINSTANCE.createSFTPPut();
	}
}
