/*
 * Migrates an assign activity into a new BWAssign model. migrateActivity logs the activity name,
 * has createAssignActivity build an empty model, then copies the process variable name from the
 * config properties onto it and returns it.
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.generalactivities.model.BWAssign;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesFactory;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.Messages;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;

public class AssignActivityMigrator implements IBw5xActivityTypeMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps cfgProps, ActivityReport activityReport) throws UnSupportedMigrationException{
		
		// The property at index 0 is used only in the debug message below and does not affect the
		// returned model.
		String activityName = cfgProps.getPropertyValueAsString((byte) 0);
		ILogger logger = context.getLogger();
		String logMsg = MessageFormat.format(Messages.getString("AssignActivityMigrator.bpel.assignActivity.migration.task.name.message"), activityName); //$NON-NLS-1$
		logger.debug(logMsg);
		
		// The model is created before any properties are set, so createAssignActivity logs its
		// subtask message ahead of the variable assignment.
		BWAssign model = createAssignActivity(logger);
		
		// The property at index 11 is copied unchanged onto the model, with no check for null or
		// an empty string.
		String variableName = cfgProps.getPropertyValueAsString((byte) 11);
		model.setProcessVariable(variableName);		
		
		return model;
	}
	
	/**
	 * Builds the model from the extension the registry holds for the BWAssign class. It uses the
	 * extension's model helper when there is one and falls back to the generated EMF factory
	 * otherwise, so both paths give an unconfigured instance.
	 */
	private BWAssign createAssignActivity(ILogger logger) {
		GeneralActivitiesFactory factory = GeneralActivitiesFactory.eINSTANCE;
		
		final BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(GeneralActivitiesPackage.eINSTANCE.getBWAssign());
		BWAssign assignModel = null;
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		if (activityModelHelper != null) {
			// The cast assumes the helper registered for BWAssign creates BWAssign instances; any
			// other type would throw ClassCastException here.
			assignModel = (BWAssign) modelExtension.getModelHelper().createInstance();
		}
		else {
			assignModel = factory.createBWAssign();
		}
		String logMsg = Messages.getString("AssignActivityMigrator.bpel.assignActivity.migration.subtask.createAssignActivity.message"); //$NON-NLS-1$
		logger.debug(logMsg);
		return assignModel;
	}

}
