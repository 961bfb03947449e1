/*
 * Turns a BW5 Confirm activity's configuration into a BW6 Confirm model. migrateActivity logs the
 * activity name from property 0 and creates the model through createConfirmActivity. When property
 * 11 holds an event source name, it stores that name as the confirm event after making it NCName
 * compliant. A null value leaves the confirm event unset.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.generalactivities.model.Confirm;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesFactory;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;

public class ConfirmActivityMigrator implements IBw5xActivityTypeMigrator {

    /**
     * {@inheritDoc}
     */
    @Override
    public EObject migrateActivity(IMigrationContext context, ConfigProps aConfigProps, ActivityReport activityReport)
            throws UnSupportedMigrationException {

        String activityName = aConfigProps.getPropertyValueAsString((byte) 0);
        ILogger logger = context.getLogger();
        String logMsg = MessageFormat.format(
                Messages.getString("ConfirmActivityMigrator.confirmActivity.migration.task.name.message"), activityName); //$NON-NLS-1$
        logger.debug(logMsg);

        // Create a BW6 Confirm Model
        Confirm model = createConfirmActivity(logger);

        // Adds an event source to the activity
        String eventSourceName = aConfigProps.getPropertyValueAsString((byte) 11);
        // The debug log shows the raw BW5 name, while the model receives the result of
        // NCNameUtils.makeNCNameCompliant, so the two can differ.
        if (eventSourceName != null) {
            logger.debug("Configuring Confirm Event to [" + eventSourceName + "]"); //$NON-NLS-1$ //$NON-NLS-2$
            model.setConfirmEvent(NCNameUtils.makeNCNameCompliant(eventSourceName));
        }

        return model;
    }

    /**
     * Create the Confirm model instance
     * 
     * @param logger
     *            A migration logger.
     * @return The Confirm instance.
     */
    private Confirm createConfirmActivity(ILogger logger) {

        // Uses the createInstance of the model helper registered for the Confirm class when one
        // exists, otherwise the plain EMF factory. Either way it logs one debug message and
        // returns a new, unconfigured instance for migrateActivity to fill.
        GeneralActivitiesFactory factory = GeneralActivitiesFactory.eINSTANCE;
        // Create the instance Confirm model using the model factory
        BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(GeneralActivitiesPackage.eINSTANCE
                .getConfirm());
        BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();

        Confirm confirmModel = null;

        if (activityModelHelper != null) {
            confirmModel = (Confirm) modelExtension.getModelHelper().createInstance();
        } else {
            confirmModel = factory.createConfirm();
        }
        String logMsg = Messages.getString("ConfirmActivityMigrator.confirmActivity.migration.subtask.createConfirmActivity.message"); //$NON-NLS-1$
        logger.debug(logMsg);

        return confirmModel;
    }

}
