package com.tibco.bw.tools.migrator.v6.palette.file;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.file.model.file.FileFactory;
import com.tibco.bw.palette.file.model.file.FilePackage;
import com.tibco.bw.palette.file.model.file.WriteFile;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;

/**
 * This migrator class converts FileWriteActivity in BW5 and its configurations
 * to WriteFile in BW6
 */

public class FileWriteActivityMigrator implements IBw5xActivityTypeMigrator {

	/**
	 * This method converts FileWriteActivity in BW5 and its configurations to
	 * WriteFile in BW6
	 * 
	 * @param context
	 *            IMigrationContext generic class having all the details about
	 *            Importer
	 * @param configProps
	 *            Configurations of the Activity from the process xml ex:
	 *            process.bpel
	 * @param activityReport
	 *            Report object where the warnings and messages for this
	 *            Activity will be populated
	 * @see com.tibco.bw.migration.IBw5xActivityTypeMigrator#migrateActivity(com.tibco.bw.migration.IMigrationContext,
	 *      ConfigProps, com.tibco.pe.model.ActivityReport)
	 **/
	@Override
	public EObject migrateActivity(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport)
					throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		// Index 0 is read as the activity name and used only in the debug message.
		String activityName = configProps.getPropertyValueAsString((byte) 0);

		logger.debug(MessageFormat.format(Messages
				.getString("FileWriteActivityMigrator.fileWriteActivity.migration.task.name.message"),
				activityName));
		WriteFile fileWriteActivity = createFileWriteActivity(logger);
		// Four settings are carried over: append (11), write-as encoding (12), create missing
		// directories (13) and compress mode (14). Each step sets a distinct attribute, so their
		// order does not matter.
		migrateConfigAppend(logger, fileWriteActivity, configProps);
		migrateConfigWriteAs(logger, fileWriteActivity, configProps);
		migrateCompressMode(logger, fileWriteActivity, configProps);
		migrateCreateMissingDirectories(logger, fileWriteActivity, configProps);
		return fileWriteActivity;
	}

	/**
	 * Instantiate BW6 FileWrite Activity object
	 * 
	 * @param logger
	 *            ILogger where messages are dumped into Migration Log
	 * @return WriteFile activity instance
	 */
	private WriteFile createFileWriteActivity(ILogger logger) {
		logger.debug(Messages
				.getString("FileWriteActivityMigrator.fileWriteActivity.migration.subtask.createWriteFileActivity.message"));
		// The extension is looked up by the WriteFile EClass and used without a null check, so it
		// must be registered before migration runs.
		BWActivityModelExtension activityExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(FilePackage.eINSTANCE.getWriteFile());
		BWActivityModelHelper activityHelper = activityExtension
				.getModelHelper();
		WriteFile writeFileActivity = null;
		// A registered model helper takes precedence, and the cast assumes it returns a WriteFile.
		// The EMF factory is the fallback when the extension has no helper.
		if (activityHelper != null) {
			writeFileActivity = (WriteFile) activityHelper.createInstance();
		} else {
			writeFileActivity = FileFactory.eINSTANCE.createWriteFile();
		}
		return writeFileActivity;
	}

	/**
	 * This method migrates BW5 file write Activity create missing directories 
	 * to BW6
	 * 
	 * @param logger
	 *            ILogger where messages are dumped into Migration Log
	 * @param writeFileActivity
	 *            WriteFile instance
	 * @param configProps
	 *            Configurations of the Activity from the process xml ex: process.bpel
	 */
	private void migrateCreateMissingDirectories(ILogger logger,
			WriteFile writeFileActivity, ConfigProps configProps) {
		logger.debug(Messages
				.getString("FileWriteActivityMigrator.fileWriteActivity.migration.subtask.migrateCreateMissingDirectories.message"));
		// The boolean at index 13 is copied as read into createMissingDirectories.
		writeFileActivity
		.setCreateMissingDirectories(configProps
				.getPropertyValueAsBoolean((byte) 13));

	}

	/**
	 * This method migrates BW5 file write Activity compress mode configuration
	 * to BW6
	 * 
	 * @param logger
	 *            ILogger where messages are dumped into Migration Log
	 * @param writeFileActivity
	 *            WriteFile instance
	 * @param configProps
	 *            Configurations of the Activity from the process xml ex: process.bpel
	 */
	private void migrateCompressMode(ILogger logger,
			WriteFile writeFileActivity, ConfigProps configProps) {
		logger.debug(Messages
				.getString("FileWriteActivityMigrator.fileWriteActivity.migration.subtask.migrateCompressMode.message"));
		// Compress mode is passed through as the string at index 14, with no mapping of its values
		// and no global-variable check.
		writeFileActivity.setCompressFile(configProps.getPropertyValueAsString((byte) 14));

	}

	/**
	 * This method migrates BW5 file write Activity configuration of append flag
	 * to BW6
	 * 
	 * @param logger
	 *            ILogger where messages are dumped into Migration Log
	 * @param writeFileActivity
	 *            WriteFile instance
	 * @param configProps
	 *            Configurations of the Activity from the process xml ex: process.bpel
	 */
	private void migrateConfigAppend(ILogger logger,
			WriteFile writeFileActivity, ConfigProps configProps) {
		logger.debug(Messages
				.getString("FileWriteActivityMigrator.fileWriteActivity.migration.subtask.migrateConfigAppend.message"));
		// The boolean at index 11 sets append as read.
		writeFileActivity.setAppend(configProps.getPropertyValueAsBoolean((byte) 11));

	}

	/**
	 * This method migrates BW5 file write Activity configuration of write as(encoding) 
	 * to BW6
	 * 
	 * @param logger
	 *            ILogger where messages are dumped into Migration Log
	 * @param writeFileActivity
	 *            WriteFile instance
	 * @param configProps
	 *            Configurations of the Activity from the process xml ex: process.bpel
	 */
	private void migrateConfigWriteAs(ILogger logger,
			WriteFile writeFileActivity, ConfigProps configProps) {
		logger.debug(Messages
				.getString("FileWriteActivityMigrator.fileWriteActivity.migration.subtask.migrateConfigWriteAs.message"));
		// The write-as string at index 12 becomes the BW6 encoding verbatim, with no conversion or
		// global-variable check.
		String writeAs = configProps.getPropertyValueAsString((byte) 12);
		writeFileActivity.setEncoding(writeAs);

	}
}
