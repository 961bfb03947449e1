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
import com.tibco.bw.palette.file.model.file.RemoveFile;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;

/**
 * This migrator class converts FileRemoveActivity in BW5 and its configurations
 * to RemoveFile in BW6
 */

public class FileRemoveActivityMigrator implements IBw5xActivityTypeMigrator {

	/**
	 * This method converts FileRemoveActivity in BW5 and its configurations to
	 * RemoveFile in BW6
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
		// Index 0 is read as the activity name; it feeds only the debug message and is not set on
		// the new model.
		String activityName = configProps.getPropertyValueAsString((byte) 0);
		logger.debug(MessageFormat.format(Messages
				.getString("FileRemoveActivityMigrator.fileRemoveActivity.migration.task.name.message"),
				activityName));
		// RemoveFile takes no settings from configProps; apart from the name logged above, nothing
		// from the BW5 configuration is carried over.
		RemoveFile removeFileActivity = createRemoveActivity(logger);
		return removeFileActivity;
	}

	/**
	 * Instantiate BW6 FileRemove Activity object
	 * 
	 * @param logger
	 *            ILogger where messages are dumped into Migration Log
	 * @return RemoveFile activity instance
	 */
	private RemoveFile createRemoveActivity(ILogger logger) {
		logger.debug(Messages
				.getString("FileRemoveActivityMigrator.fileRemoveActivity.migration.subtask.createRemoveFileActivity.message"));
		// The extension is looked up by the RemoveFile EClass and used without a null check, so it
		// must be registered before migration runs.
		BWActivityModelExtension activityExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(FilePackage.eINSTANCE.getRemoveFile());
		BWActivityModelHelper activityHelper = activityExtension
				.getModelHelper();

		RemoveFile fileRemoveActivity = null;
		// A registered model helper takes precedence, and the cast assumes it creates a
		// RemoveFile. Without a helper, the EMF factory builds the instance.
		if (activityHelper != null) {
			fileRemoveActivity = (RemoveFile) activityHelper.createInstance();
		} else {
			fileRemoveActivity = FileFactory.eINSTANCE.createRemoveFile();
		}
		return fileRemoveActivity;
	}
}
