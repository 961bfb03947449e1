/*
 * Converts a 5.x write-to-log activity into a 6.x Log model object. migrateActivity logs the
 * activity name and creates the Log. It then copies two configuration properties onto it in turn,
 * a role string and a suppress-job-info flag, logging each step through the context's logger
 * before returning the Log.
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesFactory;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.palette.generalactivities.model.Log;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;

public class WriteToLogActivityMigrator implements IBw5xActivityTypeMigrator {
	
	/*
	 * Bw 5x WriteToLog activity is represented as Log Bw 6x activity
	 */
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
		// Property index 0 supplies the name, which is used only in the debug message and is not
		// set on the Log.
		String activityName = configProps.getPropertyValueAsString((byte) 0);
		ILogger logger = context.getLogger();
		String logMsg = MessageFormat.format(Messages.getString("WriteToLogActivityMigrator.migration.task.name.message"), activityName);
		logger.debug(logMsg);
		
		Log log = createLogActivity(logger);
		
		migrateRole(logger, log, configProps);
		migrateSupressJobInfo(logger, log, configProps);
		
		return log;
	}

	/**
	 * Uses the registry's model helper for the Log class when one exists, otherwise the
	 * GeneralActivitiesFactory; the debug message is written after creation in both cases.
	 */
	private Log createLogActivity(ILogger logger) {
		GeneralActivitiesFactory factory = GeneralActivitiesFactory.eINSTANCE;
		
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(GeneralActivitiesPackage.eINSTANCE.getLog());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		Log log = null;
		if (activityModelHelper != null) {
			log = (Log)modelExtension.getModelHelper().createInstance();
		} else {
			log = factory.createLog();
		}
		
		String logMsg = Messages.getString("WriteToLogActivityMigrator.migration.subtask.createWriteToLogActivity.message");
		logger.debug(logMsg);
		return log;
	}

	private void migrateRole(ILogger logger, Log log, ConfigProps configProps) {
		// The string at property index 11 is copied onto the Log's role as it is, null included.
		String role = configProps.getPropertyValueAsString((byte) 11);
		String logMsg = Messages.getString("WriteToLogActivityMigrator.migration.subtask.migrateRole.message", role);
		logger.debug(logMsg);
		log.setRole(role);
	}
	
	private void migrateSupressJobInfo(ILogger logger, Log log, ConfigProps configProps) {
		// Property index 12 is read as a boolean and stored directly on the Log.
		boolean suppressJobInfo =  configProps.getPropertyValueAsBoolean((byte) 12);
		String logMsg = Messages.getString("WriteToLogActivityMigrator.migration.subtask.migrateSuppressJobInfo.message", suppressJobInfo);
		logger.debug(logMsg);
		log.setSuppressJobInfo(suppressJobInfo);
	}

}
