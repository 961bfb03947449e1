package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger;

/**
 * Where a schema-reference update writes its report: one message a line, at the level that the
 * palettes' logMsg helpers choose ("DEBUG", "INFO", "WARN", "ERROR").
 */
public interface ILogger {

	void debug(String message);

	void info(String message);

	void warn(String message);

	void error(String message);
}
