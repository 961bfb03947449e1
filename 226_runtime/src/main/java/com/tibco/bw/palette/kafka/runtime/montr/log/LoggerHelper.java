/*
 * Builds rolling file loggers for Kafka statistics in a bw_apps_kafka_stats subfolder of the
 * report logs folder, one variant per day and one per hour. Both variants share the default
 * encoder pattern and the info level, and they pass maxArchivesNum through as the archive limit.
 */
package com.tibco.bw.palette.kafka.runtime.montr.log;

import com.tibco.bw.montr.misc.LoggerUtils;
import com.tibco.bw.montr.misc.ReportHelper;

import java.io.File;

import org.slf4j.Logger;

public class LoggerHelper {

	protected static String defaultEncoderPattern() {
		return LoggerUtils.ENCODER_PATTERN1;
	}

	protected static File getReportLogsFolder() {
		File reportLogsFolder = ReportHelper.INSTANCE.getReportLogsFolder();
		return reportLogsFolder;
	}

	public static Logger createAppsKafkaStatsLoggerByDay(String loggerName, int maxArchivesNum) {
		File reportLogsFolder = getReportLogsFolder();

		// The active file keeps a fixed name; only archives carry the date token from the pattern
		// below.
		String filePath = new File(reportLogsFolder, "bw_apps_kafka_stats/bw_apps_kafka_stats_of_day.dat").getPath();

		String fileNamePattern = new File(reportLogsFolder,
				"bw_apps_kafka_stats/bw_apps_kafka_stats_of_day_%d{yyyy-MM-dd}.dat").getPath();

		Logger logger = LoggerUtils.createRollingFileLogger(loggerName, maxArchivesNum, filePath, fileNamePattern,
				defaultEncoderPattern(), LoggerUtils.levelInfo());
		return logger;
	}

	public static Logger createAppsKafkaStatsLoggerByHour(String loggerName, int maxArchivesNum) {
		File reportLogsFolder = getReportLogsFolder();

		String filePath = new File(reportLogsFolder, "bw_apps_kafka_stats/bw_apps_kafka_stats_of_hour.dat").getPath();

		String fileNamePattern = new File(reportLogsFolder,
				"bw_apps_kafka_stats/bw_apps_kafka_stats_of_hour_%d{yyyy-MM-dd'T'HH}.dat").getPath();

		Logger logger = LoggerUtils.createRollingFileLogger(loggerName, maxArchivesNum, filePath, fileNamePattern,
				defaultEncoderPattern(), LoggerUtils.levelInfo());
		return logger;
	}
}
