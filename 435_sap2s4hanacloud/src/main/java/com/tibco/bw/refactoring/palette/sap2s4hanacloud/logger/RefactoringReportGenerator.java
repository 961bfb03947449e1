/*
 * Writes refactoring report messages through one static log4j logger to a RefactoringReport.log
 * file in a given folder. init must run first: it attaches a FileAppender to the shared logger
 * unless the target path is already among the log files found in that folder, and it sets the
 * logger level from a system property. The level methods pass straight to the logger, and close
 * releases the appender this instance created, if there is one.
 */
package com.tibco.bw.refactoring.palette.sap2s4hanacloud.logger;

import com.tibco.bw.migration.util.FileUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

public class RefactoringReportGenerator implements IRefactoringReportGenerator{
	DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	/**
	 * Static, so every instance shares it; each createNewLoggerFile call adds one more appender,
	 * and each message goes to every file attached so far.
	 */
	public static final Logger refactorLogger = Logger.getLogger("com.tibco.bw.refactoring.palette.sap2s4hanacloud.logger");

	FileAppender loggerFileAppender = null;
	PatternLayout layout = new PatternLayout("%d{ISO8601} [%t] %-5p %c %x - %m%n");

	@Override
	public void init(String filePath) {
		// For filePath "/ws/proj" on a system whose separator is "/", this yields
		// "/ws/proj/RefactoringReport.log".
		String targetPath = filePath + System.getProperty("file.separator") + "RefactoringReport" + "." + "log";
		List<String> logFilesList = FileUtils.getEntitiesfromLocation(filePath,"log");
		if(logFilesList.size()!=0){
			boolean isLogFilePresent = false;
			for (String logFile: logFilesList) {
				// Exact string comparison, so a listed entry counts as the report only if it
				// spells exactly the same path.
				if(logFile.equals(targetPath)){
					isLogFilePresent = true;
					break;
				}
			}
			if(!isLogFilePresent){
				createNewLoggerFile(targetPath);
			}
		}
		else{
            createNewLoggerFile(targetPath);
        }
	}
	private void createNewLoggerFile(String targetPath) {
		// If the file cannot be opened, the stack trace is printed and no appender is added.
		try {
			loggerFileAppender = new FileAppender(layout,targetPath);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		Level logLevel = Level.DEBUG;
		String levelStr = System.getProperty("com.tibco.bw.tools.refactor.loglevel");
		// An unset property keeps DEBUG, and any value other than the four exact upper-case names
		// also falls back to DEBUG, so "info" gives DEBUG.
		if(levelStr != null){
			switch(levelStr){
				case "DEBUG":{
					logLevel = Level.DEBUG;
					break;
				}
				case "INFO":{
					logLevel = Level.INFO;
					break;
				}
				case "WARN":{
					logLevel = Level.WARN;
					break;
				}
				case "ERROR":{
					logLevel = Level.ERROR;
					break;
				}
				default:{
					logLevel = Level.DEBUG;
				}
			}
		}
		refactorLogger.addAppender(loggerFileAppender);
		refactorLogger.setLevel(logLevel);
	}
	
	@Override
	public void debug(Object message) {
		refactorLogger.debug(message);
	}

	@Override
	public void debug(Object message, Throwable t) {
		refactorLogger.debug(message,t);
	}

	@Override
	public void info(Object message) {
		refactorLogger.info(message);
	}

	@Override
	public void info(Object message, Throwable t) {
		refactorLogger.info(message,t);
	}

	@Override
	public void warn(Object message) {
		refactorLogger.warn(message);
	}

	@Override
	public void warn(Object message, Throwable t) {
		refactorLogger.warn(message,t);
	}

	@Override
	public void error(Object message) {
		refactorLogger.error(message);
	}
	
	@Override
	public void error(Object message, Throwable t) {
		refactorLogger.error(message,t);
	}
	@Override
	public void close() {
		// Null when init found an existing report or the file could not be opened, and in those
		// cases there is nothing to close.
		if(loggerFileAppender != null){
			loggerFileAppender.close();
		}
	}
}
