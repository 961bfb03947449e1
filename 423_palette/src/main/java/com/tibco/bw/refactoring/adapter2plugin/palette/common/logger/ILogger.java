package com.tibco.bw.refactoring.adapter2plugin.palette.common.logger;

/**
 * Where an adapter-to-plug-in refactoring writes its report: one message a line, at the level of
 * the message (the palettes' logMsg helpers choose the level from "DEBUG", "INFO", "WARN",
 * "ERROR").
 */
public interface ILogger {

	void debug(String message);

	void info(String message);

	void warn(String message);

	void error(String message);
}
