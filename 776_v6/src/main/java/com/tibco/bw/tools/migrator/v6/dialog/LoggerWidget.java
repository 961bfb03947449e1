/*
 * Sends migration log messages to two places: an SLF4J logger looked up by the name given to the
 * constructor, and the shared ILogger.migrationReportGenerator. Each level method drops null and
 * empty-string messages, except warn, which always writes to SLF4J and guards only the
 * report-generator call. append writes to the report generator alone, at info level.
 */
package com.tibco.bw.tools.migrator.v6.dialog;

import com.tibco.bw.migration.ILogger;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoggerWidget implements ILogger{

	Text txt;
	Logger logger;
	public LoggerWidget(String loggerName,Composite composite, int style) {

		logger = LoggerFactory.getLogger(loggerName);
	}
	
	public void setLayoutData(GridData gridData) {
	}

	public void append(String message) {
		// Any non-null object passes; only null or the exact empty String is skipped, so a blank
		// string such as " " is still written.
		if(message != null && !"".equals(message)){
			ILogger.migrationReportGenerator.info(message);	
		}
	}
	
	
	@Override
	public void debug(Object message) {
		if(message != null && !"".equals(message)){
		// Passing the message as the "{}" argument keeps braces inside it from being read as
		// placeholders; in the two-argument forms the trailing Throwable is logged as the
		// exception.
		logger.debug("{}",message);
		ILogger.migrationReportGenerator.debug(message);
		}
	}

	@Override
	public void debug(Object message, Throwable t) {
		if(message != null && !"".equals(message)){
		logger.debug("{}",message,t);
		ILogger.migrationReportGenerator.debug(message,t);
		}
	}

	@Override
	public void info(Object message) {
		if(message != null && !"".equals(message)){
		logger.info("{}",message);
		ILogger.migrationReportGenerator.info(message);
		}
	}

	@Override
	public void info(Object message, Throwable t) {
		if(message != null && !"".equals(message)){
		logger.info("{}",message,t);
		ILogger.migrationReportGenerator.info(message,t);
		}
	}

	@Override
	public void warn(Object message) {
		// Runs before the null/empty check, so a null or empty warning still reaches SLF4J.
		logger.warn("{}",message);
		if(message != null && !"".equals(message)){
		ILogger.migrationReportGenerator.warn(message);
		}
	}

	@Override
	public void warn(Object message, Throwable t) {
		logger.warn("{}",message,t);
		if(message != null && !"".equals(message)){
		ILogger.migrationReportGenerator.warn(message,t);
		}
	}

	@Override
	public void error(Object message) {
		if(message != null && !"".equals(message)){
		logger.error("{}",message);
		ILogger.migrationReportGenerator.error(message);
		}
	}

	@Override
	public void error(Object message, Throwable t) {
		if(message != null && !"".equals(message)){
		logger.error("{}",message,t);
		ILogger.migrationReportGenerator.error(message,t);
		}
	}
	
}
