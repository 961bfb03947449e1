package com.tibco.bw.refactoring.adapter2plugin.palette.tux.json;

import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.tux.util.TuxMigrationHelper;

import java.util.Map;

public class JsonUtils {
	
	
	/**
	 * Returns true for a global variable reference or an integer of at least min. Empty,
	 * non-numeric, out-of-int-range or smaller values give false. With min 1: "5" is true, "0" is
	 * false without a log line, and "abc" is false and logged.
	 */
	public static Boolean validateValue(String key, String value, Integer min, ILogger logger) {
	
		try {
			if(TuxMigrationHelper.isEmpty(value)) return false;
			if(MigrationUtils.isGlobalVariableReference(value)) return true;
			
			Integer actualVal = Integer.parseInt(value);
			
			if(actualVal >= min) return true;
			
		} catch (NumberFormatException e) {
			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.invalid.input.error", new Object[] { key, value });
		}
		
		return false;
	}
	
	public static Map<String,String> validateTuxSRInputs(Map<String,String> jsonMap, ILogger logger) {

		//1 :  joltserveraddress - ignore. 
		//	   numberofthread - should be +ve integer or global variable reference. 
		//	   usessl - should be boolean.
		//	   clientcertificate - ignore.
		//	   securitylevel - ignore.
		//	   username - ignore.
		//	   userpassword - ignore.
		//	   clientname - ingore.
		//	   applicationpassword - ignore.
	
		//1a.  validate number of threads.
		String value = jsonMap.get(JsonConstants.NUMBER_OF_THREADS);
		if(!TuxMigrationHelper.isEmpty(value)) {
			// An invalid count is replaced by "" rather than removed, so the key stays in the map.
			if(!validateValue(JsonConstants.NUMBER_OF_THREADS, value, 1, logger)) {
				jsonMap.put(JsonConstants.NUMBER_OF_THREADS, "");
			}
		}
		
		//1b. validate usessl input.
		value = jsonMap.get(JsonConstants.USE_SSL);
		if(!TuxMigrationHelper.isEmpty(value)) {
			// Only non-empty values are checked. A rejected value is blanked and logged with its
			// original text.
			if(!TuxMigrationHelper.isBoolean(value)) {
				jsonMap.put(JsonConstants.USE_SSL, "");
				TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.invalid.input.error", new Object[] { JsonConstants.USE_SSL, value });
			}
		}			
			
		return jsonMap;
	}

	public static Map<String, String> validateInvokeOracleServiceInputs(Map<String, String> jsonMap, ILogger logger) {
		//2	 :  requesttimeout - should be non-negative integer or global variable reference. 
		
		//2a. validate request timeout input
		String value = jsonMap.get(JsonConstants.REQUEST_TIMEOUT);
		if(TuxMigrationHelper.isValidString(value)) {
			// With min 0, "0" passes and "-1" is blanked. A non-numeric value is logged here and
			// also inside validateValue.
			if(!validateValue(JsonConstants.REQUEST_TIMEOUT, value, 0, logger)) {		
				jsonMap.put(JsonConstants.REQUEST_TIMEOUT, "");
				TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.invalid.input.error", new Object[] { JsonConstants.REQUEST_TIMEOUT, value });
			}	
		}
		
		return jsonMap;
	}		
	
}
