/*
 * Builds a ListFiles EMF model object whose only migrated setting is its mode. migrateActivity
 * logs the activity name from key 0, creates the instance through the registered helper or
 * FileFactory, and copies the string at key 11 into mode.
 */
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
import com.tibco.bw.palette.file.model.file.ListFiles;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;

public class FileListFilesActivityMigrator implements IBw5xActivityTypeMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {

		ILogger logger = context.getLogger();
		String activityName = configProps.getPropertyValueAsString((byte) 0);
		String logMsg = MessageFormat.format(Messages.getString("ListFilesActivityMigrator.listFilesActivity.migration.task.name.message"), //$NON-NLS-1$
				activityName);
		logger.debug(logMsg);
		// The create-step message is logged here and again inside createListFilesActivity, so it
		// appears twice per activity.
		logMsg = Messages.getString("ListFilesActivityMigrator.listFilesActivity.migration.subtask.createListFileActivity.message"); //$NON-NLS-1$
		logger.debug(logMsg);

		ListFiles listFiles = createListFilesActivity(logger);
		migrateMode(logger, listFiles, configProps);
		return listFiles;
	}

	/**
	 * Uses the CreateFile-style lookup for the ListFiles EClass. The registry must return an
	 * extension, because its helper is read without a check; the helper builds the instance if
	 * present, and FileFactory builds it if not.
	 */
	private ListFiles createListFilesActivity(ILogger logger) {
		String logMsg = Messages.getString("ListFilesActivityMigrator.listFilesActivity.migration.subtask.createListFileActivity.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(FilePackage.eINSTANCE.getListFiles());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		ListFiles listFiles = null;
		if(activityModelHelper != null){
			listFiles =  (ListFiles) activityModelHelper.createInstance();
	    }else{
	    	listFiles = FileFactory.eINSTANCE.createListFiles();	
	    }
		return listFiles;
	}
	
	private void migrateMode(ILogger logger, ListFiles listFiles, ConfigProps configProps) {
		String logMsg = Messages.getString("ListFilesActivityMigrator.listFilesActivity.migration.subtask.migrateConfigMode.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		// The mode string from key 11 is stored unchanged; null or unknown values are not replaced
		// by a default.
		listFiles.setMode(configProps.getPropertyValueAsString((byte) 11));
	}

}
