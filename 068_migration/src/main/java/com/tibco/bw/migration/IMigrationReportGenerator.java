package com.tibco.bw.migration;

/**
 * Writes a migration's report (MigrationReport.log), its statistics and its debug log.
 */
public interface IMigrationReportGenerator extends ILogger {

	/** Opens the report files in that folder. */
	void init(String filePath);

	void generateReport(IMigrationContextExtension migrationContext, String filepath,
			IProjectMigrationStatsCollector migrationStatsCollector);

	void close();
}
