/*
 * Routes migration messages to three log4j loggers, one each for a report file, a timestamped
 * debug file and a statistics file. The loggers are static and shared. init must run first,
 * because it builds this instance's file appenders and attaches them. The logging methods then
 * send plain info and warn calls to both the report and debug loggers, and everything else to the
 * debug logger only. generateReport formats the project statistics into one block and logs it on
 * the statistics logger. close detaches and closes whichever appenders init managed to create.
 */
package com.tibco.bw.migration.impl;

import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.IMigrationReportGenerator;
import com.tibco.bw.migration.IProjectMigrationStatsCollector;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

public class MigrationReportGenerator implements IMigrationReportGenerator {
	private static final String REPORT_FILE_NAME = "MigrationReport";
	private static final String STATISTICS_REPORT_FILE_NAME = "MigrationStatisticsReport";
	private static final String REPORT_FILE_EXTENSION = "log";
	
	String reportDirectory = null;
	
	DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	
	/**
	 * These loggers are static and shared by every instance. init attaches appenders to them, and
	 * close detaches and closes only this instance's appenders.
	 */
	public static final Logger migrationLogger = Logger.getLogger("com.tibco.bw.migration.logger");
	public static final Logger migrationStatsLogger = Logger.getLogger("com.tibco.bw.migration.stats");
	public static final Logger migrationDebug  = Logger.getLogger("com.tibco.bw.migration.debug");

	FileAppender loggerFileAppender = null;
	FileAppender statsfileAppender = null;
	FileAppender debugfileAppender=null;
	/**
	 * Static, so it is shared by every instance: only the first generateReport call, across all
	 * instances, adds the console configuration.
	 */
	private static boolean consoleConfigured = false;
	/**
	 * One layout is used by all three appenders of this instance. Each line has an ISO8601 time,
	 * the thread, the level padded to five characters, the logger name, the NDC and the message.
	 */
	PatternLayout layout = new PatternLayout("%d{ISO8601} [%t] %-5p %c %x - %m%n");
	
	@Override
	public void init(String filePath) {
		// The report file sits directly under filePath; for example "/out/Proj" yields
		// "/out/Proj/MigrationReport.log".
		String targetPath = filePath + System.getProperty("file.separator") + MigrationReportGenerator.REPORT_FILE_NAME + "." + MigrationReportGenerator.REPORT_FILE_EXTENSION; 
		try {
			loggerFileAppender = new FileAppender(layout,
					targetPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Only the system property value "WARN", in any case, raises the threshold. Any other
		// value, or no value, keeps INFO. Under WARN, info() messages still reach the debug file
		// but not the report.
		Level logLevel = Level.INFO;
		String levelStr = System.getProperty("com.tibco.bw.tools.migrator.loglevel");
		if(levelStr!=null&&levelStr.equalsIgnoreCase("WARN")){
			logLevel = Level.WARN;
		}
		migrationLogger.addAppender(loggerFileAppender);
		migrationLogger.setLevel(logLevel);
		
		// Unlike the other two files, the debug file is placed under the workspace rather than
		// under filePath. Its directories and the empty file are created before the appender opens
		// it.
		targetPath = getLogFileName(filePath); 
		try {
			File f = new File(targetPath);
			if(!f.getParentFile().exists()){
				f.getParentFile().mkdirs();
			}
			if(!f.exists()){
				f.createNewFile();
			}
			debugfileAppender = new FileAppender(layout,
					targetPath);
		} catch (IOException e) {
			e.printStackTrace();
		}		
		migrationDebug.addAppender(debugfileAppender);
		// Level.ALL lets every call, including debug(), through to the debug file.
		migrationDebug.setLevel(Level.ALL);

		targetPath = filePath + System.getProperty("file.separator") + MigrationReportGenerator.STATISTICS_REPORT_FILE_NAME + "." + MigrationReportGenerator.REPORT_FILE_EXTENSION; 
		try {
			statsfileAppender = new FileAppender(layout,
					targetPath);
		} catch (IOException e) {
			e.printStackTrace();
		}		
		migrationStatsLogger.addAppender(statsfileAppender);
		// DEBUG is below the INFO level that generateReport logs at, so the statistics block
		// always passes this logger's threshold.
		migrationStatsLogger.setLevel(Level.DEBUG);
		
	}

	@Override
	public void debug(Object message){
		migrationDebug.debug(message);
	}
	@Override
	public void debug(Object message,Throwable t){
		migrationDebug.debug(message,t);
	}

	@Override
	public void info(Object message){

		// Plain info goes to both the report and the debug file. The Throwable overload below
		// writes only to the debug file.
		migrationLogger.info(message);
		migrationDebug.info(message);
	}
	@Override
	public void info(Object message,Throwable t){
		migrationDebug.info(message,t);		
	}
	
	@Override
	public void warn(Object message){

		migrationLogger.warn(message);
		migrationDebug.warn(message);
	}
	@Override
	public void warn(Object message, Throwable t){

		migrationDebug.warn(message,t);
	}
	
	@Override
	public void error(Object message){
		// Errors are never written to the report file, only to the debug file.
		migrationDebug.error(message);
	}
	@Override
	public void error(Object message,Throwable t){
		migrationDebug.error(message,t);
	}
	
	@Override
	public void generateReport(
			IMigrationContextExtension migrationContext,
			String filepath,
			IProjectMigrationStatsCollector migrationStatsCollector) {
		try {
			// On the first call, adds a console appender to the root logger. Through additivity, the
			// statistics below also reach the console.
			if (!consoleConfigured) {
				// Adds a console appender to the root logger. By additivity, migrationLogger and
				// migrationDebug output then also reaches the console.
				BasicConfigurator.configure();
				consoleConfigured = true;
			}
			
			StringBuilder sb = new StringBuilder();
			sb.append("Migrating Business Works 5.x projects to version 6 using arguments:: \n");
			sb.append("[Target Project Directory: ");
			sb.append(migrationContext.getTargetProjectDir());
			sb.append(" ]\n");
			sb.append("[Source Project Directory: ");
			sb.append(migrationContext.getSourceProjectDir());
			sb.append(" ]\n");
			sb.append("[Project Name: ");
			
			// Takes the text after the last '/'. With no '/', lastIndexOf gives -1, so the whole
			// string is kept; "ws/Proj" gives "Proj".
			String projectName = filepath.substring(filepath.lastIndexOf("/") + 1);
			sb.append(projectName);
			sb.append(" ]\n\n");

			sb.append("\n------------------ Migration Statistics ----------------\n");
			sb.append("\nProject Migration Time [Millisecond]: " + migrationStatsCollector.getProjectMigrationTime() + "\n");

			// The collector's map must be a HashMap for this cast. Processes are listed in its
			// iteration order, not sorted.
			HashMap processesMigrationTime = (HashMap) migrationStatsCollector.getProcessesMigrationTime();
			Set<String> keys = processesMigrationTime.keySet();
			Iterator<String> iter = keys.iterator();
			// The header is written only when at least one process timing exists.
			if (iter.hasNext())
			{
				sb.append("\nProcess Migration Time [Millisecond]");
			}
			int i = 0;
			while (iter.hasNext()) {
				String process  = iter.next();
				// The pre-increment numbers entries from 1, for example "1. Main.process: 42".
				sb.append("\n" + ++i + ". "+ process + ": " + processesMigrationTime.get(process));
			}
			
			sb.append("\n\nArtifacts Migrated [Count]");
			sb.append("\n1. Process(& Service Agent) Migrated:" + migrationStatsCollector.getMigratedProcesses());
			sb.append("\n2. WSDL Migrated:" + migrationStatsCollector.getMigratedWSDLs());
			sb.append("\n3. Schema Migrated:" + migrationStatsCollector.getMigratedSchemas());
			sb.append("\n4. XSLT Migrated:" + migrationStatsCollector.getMigratedXSLTs());
			migrationStatsLogger.info(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds "<workspace>/.metaData/logs/<last segment of filePath>/<yyyy-MM-dd-HH-mm-ss>.log".
	 * Two init calls within the same second for the same project resolve to the same file.
	 */
	private String getLogFileName(String filePath)
	{
		Path path = new Path(filePath);
		String projectName = path.lastSegment();
		Timestamp timestamp = new Timestamp(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		String reportName = sdf.format(timestamp);
		String workspacePath = ResourcesPlugin.getWorkspace()
		.getRoot().getLocation().toFile().getAbsolutePath();
		String fName =  workspacePath + System.getProperty("file.separator") + ".metaData" + System.getProperty("file.separator") + "logs" + System.getProperty("file.separator") + projectName + System.getProperty("file.separator") + reportName
				+ "." + MigrationReportGenerator.REPORT_FILE_EXTENSION;
		
		return fName;
	}

	@Override
	public void close() {
		// Each appender is checked for null because its creation in init may have failed. Only
		// this instance's appenders are removed from the shared loggers.
		if(loggerFileAppender!=null) {
			migrationLogger.removeAppender(loggerFileAppender);
			loggerFileAppender.close();
		}
		if(statsfileAppender!=null) {
			migrationStatsLogger.removeAppender(statsfileAppender);
			statsfileAppender.close();
		}
		if(debugfileAppender!=null) {
			migrationDebug.removeAppender(debugfileAppender);
			debugfileAppender.close();
		}
		
	}
}
