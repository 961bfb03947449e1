/*
 * Maps a null activity to an empty BPEL activity built by the process builder. The new activity is
 * named with the old activity's name, made NC-name compliant; no other configuration is read and
 * nothing is logged.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.bpel.model.Empty;
import org.eclipse.emf.ecore.EObject;

/**
 * Migrator for NullActivity class.
 */
public class NullActivityMigrator implements IBw5xActivityTypeMigrator {

    public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport) {
        // Property 0 holds the activity name, as in the other migrators in this package.
        final String activityName = configProps.getPropertyValueAsString((byte) 0);
        
        final Empty empty = BWProcessBuilder.INSTANCE.createEmptyActivity(true);
        empty.setName(NCNameUtils.makeNCNameCompliant(activityName));
        
        return empty;
    }
    
    
    
}
