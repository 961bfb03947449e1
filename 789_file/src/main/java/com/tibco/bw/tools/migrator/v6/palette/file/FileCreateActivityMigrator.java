/*
 * Builds a CreateFile EMF model object from one activity's ConfigProps. migrateActivity logs the
 * activity name from key 0, gets an empty instance from createFileCreateActivity, then three
 * setters copy the booleans at keys 12, 13 and 11 onto it. Each call works on a fresh object and
 * keeps no state, so concurrent calls do not affect each other.
 */
package com.tibco.bw.tools.migrator.v6.palette.file;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.file.model.file.CreateFile;
import com.tibco.bw.palette.file.model.file.FileFactory;
import com.tibco.bw.palette.file.model.file.FilePackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;

public class FileCreateActivityMigrator implements IBw5xActivityTypeMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {

		ILogger logger = context.getLogger();

		// Key 0 is used only for the log message, so a null or empty name does not change the
		// object that is built.
		String activityName = configProps.getPropertyValueAsString((byte)0);
		String logMsg = MessageFormat.format(Messages.getString("FileCreateActivityMigrator.fileCreateActivity.migration.task.name.message"), //$NON-NLS-1$
				activityName);
		logger.debug(logMsg);
		CreateFile createFile = createFileCreateActivity(logger);
		
		// Each step writes its own attribute from its own key, so reordering them does not change
		// the result.
		migrateCreateDirectory(logger, createFile, configProps);
		migrateMissingDirectories(logger, createFile, configProps);
		migrateOverwrite(logger, createFile, configProps);

		return createFile;
	}

	/**
	 * Uses the helper registered for the CreateFile EClass when there is one and falls back to
	 * FileFactory otherwise. The extension looked up here must exist, because getModelHelper is
	 * called on it without a null check.
	 */
	private CreateFile createFileCreateActivity(ILogger logger) {
		String logMsg = Messages.getString("FileCreateActivityMigrator.fileCreateActivity.migration.subtask.createCreateFileActivity.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(FilePackage.eINSTANCE.getCreateFile());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		CreateFile createFile = null;
		if(activityModelHelper != null){
			// This assumes the helper's createInstance returns a CreateFile, or the cast throws
			// ClassCastException.
			createFile =  (CreateFile) activityModelHelper.createInstance();
	    }else{
			createFile = FileFactory.eINSTANCE.createCreateFile();
	    }
		return createFile;
	}

	private void migrateCreateDirectory(ILogger logger, CreateFile createFile, ConfigProps configProps) {
		String logMsg = Messages.getString("FileCreateActivityMigrator.fileCreateActivity.migration.subtask.migrateCreateDirectory.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		// The boolean at key 12 is copied into createDirectory as returned.
		createFile.setCreateDirectory(configProps.getPropertyValueAsBoolean((byte)12));
	}

	private void migrateMissingDirectories(ILogger logger, CreateFile createFile, ConfigProps configProps) {
		String logMsg = Messages.getString("FileCreateActivityMigrator.fileCreateActivity.migration.subtask.migrateMissingDirectories.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		// Key 13 feeds createMissingDirectories. This is the reverse of FileCopyActivityMigrator,
		// where key 12 feeds that attribute.
		createFile.setCreateMissingDirectories(configProps.getPropertyValueAsBoolean((byte)13));
	}

	private void migrateOverwrite(ILogger logger, CreateFile createFile, ConfigProps configProps) {
		String logMsg = Messages.getString("FileCreateActivityMigrator.fileCreateActivity.migration.subtask.migrateOverwrite.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		// Key 11 feeds overwrite, the same key the copy migrator uses for overwrite.
		createFile.setOverwrite(configProps.getPropertyValueAsBoolean((byte)11));
	}

}
