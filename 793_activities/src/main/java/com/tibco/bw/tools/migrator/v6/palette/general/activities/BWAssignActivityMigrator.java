/*
 * Turns a BW5 Assign activity's configuration into a BW6 Assign model. migrateActivity logs the
 * activity name read from property 0 and gets a new model from createAssignActivity. It then
 * copies property 11 into the model as its process variable name and returns the model with no
 * further checks.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities;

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
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;

public class BWAssignActivityMigrator implements IBw5xActivityTypeMigrator {

    /**
     * {@inheritDoc}
     */
    @Override
    public EObject migrateActivity(IMigrationContext context, ConfigProps aConfigProps, ActivityReport activityReport)
            throws UnSupportedMigrationException {

        String activityName = aConfigProps.getPropertyValueAsString((byte) 0);
        ILogger logger = context.getLogger();
        String logMsg = MessageFormat
                .format(Messages.getString("BWAssignActivityMigrator.assignActivity.migration.task.name.message"), activityName); //$NON-NLS-1$
        logger.debug(logMsg);

        // Create a BW6 Assign Model
        BWAssign model = createAssignActivity(logger);

        // Adds a process variable to the activity
        String variableName = aConfigProps.getPropertyValueAsString((byte) 11);
        // The value is copied exactly as read: unlike the Confirm migrator, this one neither
        // null-checks the name nor makes it NCName compliant.
        model.setProcessVariable(variableName);

        return model;
    }

    /**
     * Create the BW6Assign model instance
     * 
     * @param logger
     *            A migration logger.
     * @return The BW6Assign instance.
     */
    private BWAssign createAssignActivity(ILogger logger) {

        // Creates the instance with the createInstance of the model helper registered for the
        // BWAssign class. Only when the registry extension has no helper does it fall back to the
        // bare EMF factory object. Either way it logs one debug message and returns an
        // unconfigured model.
        GeneralActivitiesFactory factory = GeneralActivitiesFactory.eINSTANCE;
        // Create the instance BW6Assign model using the model factory
        BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(GeneralActivitiesPackage.eINSTANCE
                .getBWAssign());
        BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();

        BWAssign assignModel = null;

        if (activityModelHelper != null) {
            assignModel = (BWAssign) modelExtension.getModelHelper().createInstance();
        } else {
            assignModel = factory.createBWAssign();
        }
        String logMsg = Messages.getString("BWAssignActivityMigrator.assignActivity.migration.subtask.createBWAssignActivity.message"); //$NON-NLS-1$
        logger.debug(logMsg);

        return assignModel;
    }

}
