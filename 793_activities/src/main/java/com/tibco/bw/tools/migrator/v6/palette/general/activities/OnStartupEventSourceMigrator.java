/*
 * Migrates an on-startup event source by logging the task with the activity name. The whole
 * conversion is handed to the shared process-starter utility's startup method, which receives the
 * context and the activity report and returns the resulting model.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities;

import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.utils.BWProcessStartersMigratorUtils;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;

/**
 * Migrator for OnStartupEventSource class.
 */
public class OnStartupEventSourceMigrator implements IBw5xActivityTypeMigrator {

    public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
        final String activityName = configProps.getPropertyValueAsString((byte) 0);
        
        ILogger logger = context.getLogger();
        // Logs with the OnShutdownEventSourceMigrator task message key, formatted with this
        // activity's name.
        final String logMsg = MessageFormat.format(Messages.getString("OnShutdownEventSourceMigrator.migration.task.name.message"), activityName);
        logger.debug(logMsg);
        
        return BWProcessStartersMigratorUtils.INSTANCE.migrateOnStartupProcessStarter(context, activityReport);
    }
}
