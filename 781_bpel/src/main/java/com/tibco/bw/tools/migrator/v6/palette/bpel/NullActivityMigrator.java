/*
 * Implements the 5.x activity migrator contract for an activity type that has no BW6 counterpart:
 * migrateActivity ignores its context, configuration properties and activity report and hands back
 * no model object.
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EObject;

/**
 * Placeholder migrator that produces no BW6 activity.
 */
public class NullActivityMigrator implements IBw5xActivityTypeMigrator {

    /* (non-Javadoc)
     * @see com.tibco.bw.migration.IBw5xActivityTypeMigrator#migrateActivity(com.tibco.bw.migration.IMigrationContext, com.tibco.bw.plugin.config.ConfigProps, com.tibco.pe.model.ActivityReport)
     */
    @Override
    public EObject migrateActivity(final IMigrationContext context, final ConfigProps configProps, final ActivityReport activityReport) throws UnSupportedMigrationException {

        // No argument is read before this return, so null inputs cannot cause an exception here.
        return null;
    }
}
