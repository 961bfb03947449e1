/*
 * Adds write-side calls to the project stats collector: start and end markers for the whole
 * project and for each process keyed by its path, per-process state updates, and whole process
 * statistics records.
 */
package com.tibco.bw.tools.migrator.v6;

import com.tibco.bw.migration.IBw5ProcessMigrationStatistics;
import com.tibco.bw.migration.IProjectMigrationStatsCollector;

/**
 *
 * IProjectStatsCollector is responsible for collecting and storing
 * migration stats for the migrated project.
 *
 */
public interface IBw5ProjectMigrationStatsCollector extends IProjectMigrationStatsCollector{


    public void setProjectMigrationStartTime();

    public void setProjectMigrationEndTime();

    public void setProcessMigrationStartTime(String processPath);

    public void setProcessMigrationEndTime(String processPath);

    public void updateProcessState(String processPath, IBw5ProcessMigrationStatistics.STATE state);

	public void addProcessMigrationStatistics(IBw5ProcessMigrationStatistics statistics);

}
