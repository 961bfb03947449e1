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
import com.tibco.bw.palette.file.model.file.RenameFile;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;

/**
 * This migrator class converts FileRenameActivity in BW5 and its configurations
 * to RenameFile in BW6
 */

public class FileRenameActivityMigrator implements IBw5xActivityTypeMigrator {

	/**
	 * This method converts FileRenameActivity in BW5 and its configurations to
	 * RenameFile in BW6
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
				.getString("FileRenameActivityMigrator.fileRenameActivity.migration.task.name.message"),
				activityName));
		RenameFile renameFileActivity = createRenameActivity(logger);
		// Only two BW5 settings are carried over: index 12 goes to createDestinationDirectories
		// and index 11 goes to overwrite. Each step sets its own attribute, so their order does
		// not matter.
		migrateCreateMissingDirectories(logger, renameFileActivity, configProps);
		migrateOverwrite(logger, renameFileActivity, configProps);
		return renameFileActivity;
	}

	/**
	 * Instantiate BW6 FileRename Activity object
	 * 
	 * @param logger
	 *            ILogger where messages are dumped into Migration Log
	 * @return RenameFile activity instance
	 */
	private RenameFile createRenameActivity(ILogger logger) {
		logger.debug(Messages
				.getString("FileRenameActivityMigrator.fileRenameActivity.migration.subtask.createRenameFileActivity.message"));
		// The extension is looked up by the RenameFile EClass and used without a null check, so it
		// must be registered before migration runs.
		BWActivityModelExtension activityExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(FilePackage.eINSTANCE.getRenameFile());
		BWActivityModelHelper activityHelper = activityExtension
				.getModelHelper();

		RenameFile renameFileActivity = null;
		// A registered model helper takes precedence, and the cast assumes it returns a
		// RenameFile. The EMF factory is the fallback when the extension has no helper.
		if (activityHelper != null) {
			renameFileActivity = (RenameFile) activityHelper.createInstance();
		} else {
			renameFileActivity = FileFactory.eINSTANCE.createRenameFile();
		}
		return renameFileActivity;
	}

	/**
	 * This method migrates BW5 file rename Activity over write Configuration to
	 * BW6
	 * 
	 * @param logger
	 *            ILogger where messages are dumped into Migration Log
	 * @param renameFileActivity
	 *            RenameFile instance
	 * @param configProps
	 *            Configurations of the Activity from the process xml ex: process.bpel
	 */
	private void migrateOverwrite(ILogger logger,
			RenameFile renameFileActivity, ConfigProps configProps) {
		logger.debug(Messages
				.getString("FileRenameActivityMigrator.fileRenameActivity.migration.subtask.migrateOverwrite.message"));
		// The boolean at index 11 is copied as read into overwrite, with no global-variable check.
		renameFileActivity.setOverwrite(configProps.getPropertyValueAsBoolean((byte) 11));

	}

	/**
	 * This method migrates BW5 file rename Activity createDestinationDirectory 
	 * to BW6
	 * 
	 * @param logger
	 *            ILogger where messages are dumped into Migration Log
	 * @param renameFileActivity
	 *            RenameFile instance
	 * @param configProps
	 *            Configurations of the Activity from the process xml ex: process.bpel
	 */
	private void migrateCreateMissingDirectories(ILogger logger,
			RenameFile renameFileActivity, ConfigProps configProps) {
		logger.debug(Messages
				.getString("FileRenameActivityMigrator.fileRenameActivity.migration.subtask.migrateCreateDestinationDirectories.message"));
		// The boolean at index 12 is copied as read into createDestinationDirectories.
		renameFileActivity.setCreateDestinationDirectories(configProps
				.getPropertyValueAsBoolean((byte) 12));

	}

}
