/*
 * Builds a CopyFile EMF model object from one activity's ConfigProps. migrateActivity logs the
 * activity name read from key 0, gets an empty CopyFile from createCopyFileActivity, then runs
 * three setters that each copy one boolean property onto it, and returns the object. Nothing is
 * kept between calls, so every call builds and fills its own CopyFile.
 */
package com.tibco.bw.tools.migrator.v6.palette.file;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.file.model.file.CopyFile;
import com.tibco.bw.palette.file.model.file.FileFactory;
import com.tibco.bw.palette.file.model.file.FilePackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;

public class FileCopyActivityMigrator implements IBw5xActivityTypeMigrator {
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
	
		ILogger logger = context.getLogger();
		// MessageFormat puts the activity name into the localized template's placeholder; a null
		// name is printed as the text "null" rather than failing.
		String logMsg = MessageFormat.format(Messages.getString("FileCopyActivityMigrator.fileCopyActivity.migration.task.name.message"), //$NON-NLS-1$
				configProps.getPropertyValueAsString((byte)0));
		logger.debug(logMsg);
		CopyFile copyFile = createCopyFileActivity(logger);
	
		// The three steps can run in any order, because each reads a different key (12, 13, 11)
		// and writes a different attribute of the same object.
		migrateCreateMissingDirectories(logger, copyFile, configProps);
		migrateIncludeSubDirectories(logger, copyFile, configProps);
		migrateOverwrite(logger, copyFile, configProps);
	
		return copyFile;
	}

	/**
	 * A helper registered for the CopyFile EClass builds the instance when one exists; otherwise
	 * the plain EMF factory does. This assumes the registry returns an extension for CopyFile,
	 * since getModelHelper is called on it without a check.
	 */
	private CopyFile createCopyFileActivity(ILogger logger) {
		String logMsg = Messages.getString("FileCopyActivityMigrator.fileCopyActivity.migration.subtask.createCopyFileActivity.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(FilePackage.eINSTANCE.getCopyFile());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		CopyFile copyFile = null;
		if(activityModelHelper != null){
			// The cast relies on the helper producing a CopyFile; any other type throws
			// ClassCastException here.
			copyFile =  (CopyFile) activityModelHelper.createInstance();
	    }else{
	    	copyFile = FileFactory.eINSTANCE.createCopyFile();	
	    }
		return copyFile;
	}

	private void migrateCreateMissingDirectories(ILogger logger, CopyFile copyFile, ConfigProps configProps) {
		String logMsg = Messages.getString("FileCopyActivityMigrator.fileCopyActivity.migration.subtask.migrateCreateMissingDirectories.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		// The boolean at key 12 goes into the setter as returned, and no default is applied at
		// this point.
		copyFile.setCreateMissingDirectories(configProps.getPropertyValueAsBoolean((byte)12));
	}

	private void migrateIncludeSubDirectories(ILogger logger, CopyFile copyFile, ConfigProps configProps) {
		String logMsg = Messages.getString("FileCopyActivityMigrator.fileCopyActivity.migration.subtask.migrateIncludeSubDirectories.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		copyFile.setIncludeSubDirectories(configProps.getPropertyValueAsBoolean((byte)13));
	}

	private void migrateOverwrite(ILogger logger, CopyFile copyFile, ConfigProps configProps) {
		String logMsg = Messages.getString("FileCopyActivityMigrator.fileCopyActivity.migration.subtask.migrateOverwrite.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		copyFile.setOverwrite(configProps.getPropertyValueAsBoolean((byte)11));
	}

}
