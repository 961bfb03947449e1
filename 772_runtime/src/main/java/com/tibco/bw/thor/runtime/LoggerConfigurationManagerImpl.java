package com.tibco.bw.thor.runtime;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;
import ch.qos.logback.core.FileAppender;

import com.tibco.bw.thor.management.model.node.LoggerInfo;
import com.tibco.bw.thor.runtime.api.LoggerConfigurationManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.LoggerFactory;

/**
 * The node's logging configuration on logback, the node's logging: every logger name has its
 * logger, which takes what it does not set from its parents. A dynamic file appender writes each
 * record's message on a line of its own, as the statistics subscribers' records (CSV) are written.
 */
public class LoggerConfigurationManagerImpl implements LoggerConfigurationManager {

	private static LoggerContext context() {
		return (LoggerContext) LoggerFactory.getILoggerFactory();
	}

	public LoggerInfo getLoggerConfiguration(String loggerName) {
		if (loggerName == null) {
			return null;
		}
		Logger logger = context().getLogger(loggerName);
		LoggerInfo info = new LoggerInfo();
		info.setLoggerName(logger.getName());
		info.setLogLevel(logger.getLevel() == null ? null : logger.getLevel().toString());
		info.setAdditive(logger.isAdditive());
		List<String> appenders = new ArrayList<String>();
		for (Iterator<Appender<ILoggingEvent>> i = logger.iteratorForAppenders(); i.hasNext();) {
			appenders.add(i.next().getName());
		}
		info.setAppenderList(appenders.toArray(new String[appenders.size()]));
		return info;
	}

	public void changeLogLevel(String loggerName, LogLevel logLevel) {
		context().getLogger(loggerName).setLevel(Level.toLevel(logLevel.name()));
	}

	public void addDynamicFileAppender(String loggerName, String fileName, String appenderName) {
		LoggerContext context = context();
		PatternLayoutEncoder encoder = new PatternLayoutEncoder();
		encoder.setContext(context);
		encoder.setPattern("%msg%n");
		encoder.start();
		FileAppender<ILoggingEvent> appender = new FileAppender<ILoggingEvent>();
		appender.setContext(context);
		appender.setName(appenderName);
		appender.setFile(fileName);
		appender.setEncoder(encoder);
		appender.start();
		context.getLogger(loggerName).addAppender(appender);
	}
}
