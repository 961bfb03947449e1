/*
 * Maps a rethrow activity to a BPEL Rethrow created by the process builder and named with the old
 * activity's name. The name is set as read, without the NC-name adjustment that the null-activity
 * migrator applies, and no other property is read.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.bpel.model.Rethrow;
import org.eclipse.emf.ecore.EObject;

/**
 * Migrator for RethrowActivity class.
 */
public class RethrowActivityMigrator implements IBw5xActivityTypeMigrator {

    public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
        final String activityName = configProps.getPropertyValueAsString((byte) 0);
        
        final Rethrow rethrow = BWProcessBuilder.INSTANCE.createEmptyRethrow(true);
        rethrow.setName(activityName);
        
        return rethrow;
    }

}
