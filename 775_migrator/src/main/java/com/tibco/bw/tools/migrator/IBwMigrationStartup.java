package com.tibco.bw.tools.migrator;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;

/**
 * This is an interface to define the start point for the migration.
 * 
 */
public interface IBwMigrationStartup {

    /**
     * Migrate the project with a new name and path specified in the project migration context.
     * 
     * @throws UnSupportedMigrationException
     *             thrown when exceptions happen during migration process.
     */
    public Process initMigration( IMigrationContext pmc ) throws UnSupportedMigrationException;
}
