package com.tibco.bw.thor.runtime.api;

import com.tibco.bw.thor.management.model.node.LoggerInfo;

/**
 * The node's logging configuration, as a service: a logger's level and appenders, read and
 * changed while the node runs (the statistics subscribers use it to send their records to a file).
 */
public interface LoggerConfigurationManager {

	/** The levels a logger can be set to. */
	public enum LogLevel {
		Trace, Debug, Info, Warn, Error, Off
	}

	/**
	 * The logger's name, level (its own: null when it takes its parent's) and appenders; null for
	 * no logger name.
	 */
	public LoggerInfo getLoggerConfiguration(String loggerName);

	public void changeLogLevel(String loggerName, LogLevel logLevel);

	/** Adds to the logger an appender of the given name that writes to the given file. */
	public void addDynamicFileAppender(String loggerName, String fileName, String appenderName);
}
