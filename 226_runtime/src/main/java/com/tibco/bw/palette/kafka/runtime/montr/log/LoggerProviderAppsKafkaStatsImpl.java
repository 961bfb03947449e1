/*
 * Creates the "kafkaStats" logger, the same name DataHandlerKafkaImpl asks the log service for,
 * using configured properties. maxArchiveNumber defaults to 7, and archiveRolling defaults to
 * "byDay". "byHour" selects hourly archives, and any other value falls back to daily ones.
 */
package com.tibco.bw.palette.kafka.runtime.montr.log;

import com.tibco.bw.montr.log.AbstractLoggerProvider;
import com.tibco.bw.montr.misc.PropertiesHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;

/**
 * Impl of Apps Kafka Stats logger provider.
 */

public class LoggerProviderAppsKafkaStatsImpl extends AbstractLoggerProvider {
	
	public static String EXTENSION_ID = "bw.palette.log.LoggerProviderAppsKafkaStatsImpl";
	
	public static String LOGGER_NAME = "kafkaStats";
	
	public static Map<String,Object> METADATA = new LinkedHashMap<String,Object>();
	static {
		METADATA.put("Description", "Create logger for BW Kafka statistics data.");
	}
	
	public LoggerProviderAppsKafkaStatsImpl() {
		super(LOGGER_NAME);
		setMetadata(METADATA);
	}
	
	public Logger createLogger(){
		int maxArchiveNumber = PropertiesHelper.INSTANCE.getIntValue(getProperties(), "maxArchiveNumber", 7);
		String archiveRolling = PropertiesHelper.INSTANCE.getStringValue(getProperties(), "archiveRolling", "byDay");
		
		Logger logger = null;
		if("byDay".equals(archiveRolling)){
			logger = LoggerHelper.createAppsKafkaStatsLoggerByDay(LOGGER_NAME, maxArchiveNumber);
		}else if("byHour".equals(archiveRolling)){
			logger = LoggerHelper.createAppsKafkaStatsLoggerByHour(LOGGER_NAME, maxArchiveNumber);
		}
		
		// An unrecognised archiveRolling, for example "weekly", leaves logger null, so the daily
		// logger is used.
		if(logger==null){
			logger = LoggerHelper.createAppsKafkaStatsLoggerByDay(LOGGER_NAME, maxArchiveNumber);
		}
		
		return logger;
	}

}
