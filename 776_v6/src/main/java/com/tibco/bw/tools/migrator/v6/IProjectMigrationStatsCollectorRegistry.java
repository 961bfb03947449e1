/*
 * Holds stats collectors keyed by source project directory; Bw6MigratorApplication.start calls
 * destroy after a migration run returns normally.
 */
package com.tibco.bw.tools.migrator.v6;

import com.tibco.bw.migration.IProjectMigrationStatsCollector;

import java.util.Map;

/**
 * Interface to store IProjectStatsCollector .
 * 
 *
 */

public interface IProjectMigrationStatsCollectorRegistry {
    public abstract IProjectMigrationStatsCollector getProjectMigrationStatsCollector(String sourceProjectDir);
    /**
     * Exposes every registered collector as a map from source project directory to collector.
     */
    public abstract Map<String,IProjectMigrationStatsCollector> getProjectMigrationStatsCollectors(); 
    public abstract void add(IProjectMigrationStatsCollector collector);
    public abstract void destroy();
}
