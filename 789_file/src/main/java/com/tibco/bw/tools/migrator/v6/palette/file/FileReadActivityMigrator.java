/*
 * Builds a ReadFile EMF model object from one activity's ConfigProps. migrateActivity logs the
 * name from key 0, creates the instance through the registered helper or FileFactory, and then one
 * step sets readAs and excludeContent. Every call returns a new object and shares no state.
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
import com.tibco.bw.palette.file.model.file.ReadFile;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;

public class FileReadActivityMigrator implements IBw5xActivityTypeMigrator {

	
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		String activityName = configProps.getPropertyValueAsString((byte)0);
		ILogger logger = context.getLogger();
		String logMsg = MessageFormat.format(Messages.getString("FileReadActivityMigrator.fileReadActivity.migration.task.name.message"), //$NON-NLS-1$
				activityName);
		logger.debug(logMsg);

		ReadFile readFile = createReadActivity(logger);
		
		migrateEncoding(logger, readFile, configProps);
		
		return readFile;
	}

	private ReadFile createReadActivity(ILogger logger) {
		String logMsg = Messages.getString("FileReadActivityMigrator.fileReadActivity.migration.subtask.createReadFileActivity.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		
		// The extension for the ReadFile EClass must exist, because getModelHelper is called on it
		// directly. When the helper is null, FileFactory creates the object instead.
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(FilePackage.eINSTANCE.getReadFile());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		ReadFile readFile = null;
		if(activityModelHelper != null){
			// The helper's result is cast to ReadFile, so an instance of another type would throw
			// ClassCastException.
			readFile =  (ReadFile) activityModelHelper.createInstance();
	    }else{
	    	readFile = FileFactory.eINSTANCE.createReadFile();
	    }
		return readFile;
	}

	private void migrateEncoding(ILogger logger, ReadFile readFile, ConfigProps configProps) {
		String logMsg = Messages.getString("FileReadActivityMigrator.fileReadActivity.migration.subtask.migrateEncoding.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		// Although logged as the encoding step, this sets two attributes: readAs from the string
		// at key 12 and excludeContent from the boolean at key 11, both copied as returned.
		readFile.setReadAs(configProps.getPropertyValueAsString((byte)12));
		readFile.setExcludeContent(configProps.getPropertyValueAsBoolean((byte)11));		
	}

}
