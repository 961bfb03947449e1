package com.tibco.bw.tools.migrator.v6.palette.general.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesFactory;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.palette.generalactivities.model.Sleep;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;

/**
 *         This class migrates the configurations of a BW5.x General Activity:  Sleep Activity
 *         to the corresponding configuration of the BW6.x  Activity: Sleep.
 *  
 */


public class SleepActivityMigrator implements IBw5xActivityTypeMigrator
{

    /**
     * This method is responsible for migrating a BW5.x General Activity: Sleep to
     * the corresponding BW6.x Sleep instance
     * 
     */
    @Override
    public EObject migrateActivity(final IMigrationContext context, final ConfigProps configProps,
            final ActivityReport activityReport)
    {

        /* ACTIVITY NAME */
        final String activityName = configProps
                .getPropertyValueAsString((byte) 0);

        /* LOGGER */
        final ILogger logger = context.getLogger();

        final String logMsg = MessageFormat
                .format(Messages
                        .getString("SleepActivityMigrator.migration.task.name.message"),//$NON-NLS-1$
                        activityName);
        // The activity name is only used in this debug message. Sleep has no configuration
        // properties to copy.
        logger.debug(logMsg);

        /* Create a new Sleep object */
        final Sleep timer = createTimerEventSource(logger);

        return timer;
    }

    /**
     * Creates a new Sleep object
     * 
     * @param logger
     *           : Logger
     * @return
     */
    private Sleep createTimerEventSource(final ILogger logger)
    {

        
        final GeneralActivitiesFactory factory = GeneralActivitiesFactory.eINSTANCE;
        // The SLEEP extension must be registered, because getModelHelper is called on the result
        // without a null check.
        BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
                .getExtension(GeneralActivitiesPackage.Literals.SLEEP);
        BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
        Sleep sleep = null;
        // The registered helper creates the instance when one exists. Otherwise a plain factory
        // Sleep is returned.
        if (activityModelHelper != null) {
            sleep = (Sleep) modelExtension.getModelHelper()
                    .createInstance();
        } else {
            sleep = factory.createSleep();
        }

        final String logMsg = Messages
                .getString("SleepActivityMigrator.migration.subtask.createSleepActivity.message");//$NON-NLS-1$
        logger.debug(logMsg);
        return sleep;
    }

}
