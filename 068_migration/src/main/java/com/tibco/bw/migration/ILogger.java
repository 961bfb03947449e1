package com.tibco.bw.migration;

/**
 * The migration's log: every migrator writes through it, and every logger hands its messages on to
 * the one report generator of the run.
 */
public interface ILogger {

	/** The report generator that the loggers write to; the migrator calls its init with the report's folder. */
	IMigrationReportGenerator migrationReportGenerator = MigrationReportGeneratorFactory.getInstance()
			.createMigrationReportGenerator();

	void debug(Object message);

	void debug(Object message, Throwable t);

	void info(Object message);

	void info(Object message, Throwable t);

	void warn(Object message);

	void warn(Object message, Throwable t);

	void error(Object message);

	void error(Object message, Throwable t);
}
