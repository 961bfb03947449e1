/*
 * Static helpers for the JSON readers: string and boolean tests, locating the JSON file, and
 * validation that cleans activity maps after reading. The two validate methods take the map built
 * by getSetValues, log each bad value, replace it with "" in place and return the same map. They
 * must run after reading, because they expect nested publishOn values to be maps already and leaf
 * values to be strings.
 */
package com.tibco.bw.tools.migrator.v6.palette.drarirex.json;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.Messages;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.utils.MigrationHelper;

import java.io.File;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class DrariRexJsonUtils {

	/**
	 * True for null, "" and whitespace-only text such as "  "; isValidString is its exact
	 * opposite.
	 */
	public static boolean isNullOREmpty(String str) {
		if (str != null && !str.trim().equals(DrariRexJSONConstants.EMPTY_STRING)) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Case-insensitive, so "on", "Off" and "ON" all pass; str must not be null, because the method
	 * is called on it.
	 */
	public static boolean isONOrOFF(String str) {
		
		if( str.equalsIgnoreCase(DrariRexJSONConstants.BOOLEAN_ON) || str.equalsIgnoreCase(DrariRexJSONConstants.BOOLEAN_OFF)) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * Any value other than ON, including a typo, gives "false", so callers that must reject bad
	 * input should test isONOrOFF first; string must not be null.
	 */
	public static String toBoolean(String string) {
		if(string.equalsIgnoreCase(DrariRexJSONConstants.BOOLEAN_ON)) {
			return DrariRexJSONConstants.BOOLEAN_TRUE;
		}
		else if(string.equalsIgnoreCase(DrariRexJSONConstants.BOOLEAN_OFF)) {
			return DrariRexJSONConstants.BOOLEAN_FALSE;
		}
		return DrariRexJSONConstants.BOOLEAN_FALSE;
	}
	
	/**
	 * A global variable reference is accepted without parsing. Otherwise the text must parse as an
	 * int no lower than validInt. With validInt 1, "5" passes and "0" fails. "abc" and
	 * "99999999999", which is outside the int range, fail through NumberFormatException.
	 */
	public static boolean isValidInteger(String str,int validInt){
		
		if(MigrationUtils.isGlobalVariableReference(str)){
			return true;
		} else {
			try {
				int i = Integer.parseInt(str);
				if(i >= validInt){
					return true;
				}
				return false;
			} catch (NumberFormatException nfe) {
				// not a number
			}
		}

		return false;
	}
	
	public static boolean isValidString(String str) {
		if (str != null && !str.trim().isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Builds the path as the source project directory, then the separator, then
	 * adapter2plugin.json; the File is returned whether or not it exists.
	 */
	public static File getJSONFile(IMigrationContext context) {
		String projectSourcePath = context.getSourceProjectDir();
		String jsonPath = new StringBuilder(String.valueOf(projectSourcePath)).append(File.separator)
				.append(DrariRexJSONConstants.JSON_FILE_NAME).toString();
		return new File(jsonPath);
	}

	public static void addJSONLogMessage(String key, String value,ILogger _logger, String sharedResourceName) {
		MigrationHelper
				.logMsg(_logger,
						"INFO",
						"migration.subtask.json.key.value",
						new Object[] { DrariRexJSONConstants.BW_PLUGIN_DRARIREX,
								DrariRexJSONConstants.DRARIREX_CONNECTION,key, value,
								sharedResourceName });
	}
	
	/**
	 * Each of the four publishOn flags and publishCurrentRecord must be "true" or "false" in any
	 * case. A missing flag reads as null, fails isBoolean and is added as "". For example,
	 * {"publishOn":{"add":"TRUE","update":"yes"}} keeps add and sets update, updateAll and
	 * correction to "". It also adds publishCurrentRecord as "". Without publishOn, that key is
	 * set to the plain string "" instead of a map.
	 */
	public static Map<String,Object> validateCiEventReceiverInputs(Map<String,Object> jsonMap, ILogger logger) {
		String value = null;
		Map<String, Object> subJsonMap = new HashMap<String,Object>();
		if (jsonMap.containsKey(DrariRexJSONConstants.PUBLISH_ON)) {
			// Relies on getSetValues having stored the nested object as a Map; this cast is
			// unchecked.
			subJsonMap = (Map<String, Object>) jsonMap.get(DrariRexJSONConstants.PUBLISH_ON);
			value = (String) subJsonMap.get(DrariRexJSONConstants.PUBLISH_ADD);
			if (!DrariRexJsonUtils.isBoolean(value)) {
				logger.info(MessageFormat.format(
						Messages.getString("migration.subtask.json.invalid.key.value"),
						DrariRexJSONConstants.PUBLISH_ADD.toUpperCase(), value));
				subJsonMap.put(DrariRexJSONConstants.PUBLISH_ADD, DrariRexJSONConstants.EMPTY_STRING);
			}
			value = (String) subJsonMap.get(DrariRexJSONConstants.PUBLISH_UPDATE);
			if (!DrariRexJsonUtils.isBoolean(value)) {
				logger.info(MessageFormat.format(
						Messages.getString("migration.subtask.json.invalid.key.value"),
						DrariRexJSONConstants.PUBLISH_UPDATE.toUpperCase(), value));
				subJsonMap.put(DrariRexJSONConstants.PUBLISH_UPDATE, DrariRexJSONConstants.EMPTY_STRING);
			}
			value = (String) subJsonMap.get(DrariRexJSONConstants.PUBLISH_UPDATE_ALL);
			if (!DrariRexJsonUtils.isBoolean(value)) {
				logger.info(MessageFormat.format(
						Messages.getString("migration.subtask.json.invalid.key.value"),
						DrariRexJSONConstants.PUBLISH_UPDATE_ALL.toUpperCase(), value));
				subJsonMap.put(DrariRexJSONConstants.PUBLISH_UPDATE_ALL, DrariRexJSONConstants.EMPTY_STRING);
			}
			value = (String) subJsonMap.get(DrariRexJSONConstants.PUBLISH_CORRECTION);
			if (!DrariRexJsonUtils.isBoolean(value)) {
				logger.info(MessageFormat.format(
						Messages.getString("migration.subtask.json.invalid.key.value"),
						DrariRexJSONConstants.PUBLISH_CORRECTION.toUpperCase(), value));
				subJsonMap.put(DrariRexJSONConstants.PUBLISH_CORRECTION, DrariRexJSONConstants.EMPTY_STRING);
			}
			jsonMap.put(DrariRexJSONConstants.PUBLISH_ON, subJsonMap);
		} else {
			jsonMap.put(DrariRexJSONConstants.PUBLISH_ON, DrariRexJSONConstants.EMPTY_STRING);
		}
		value = (String) jsonMap.get(DrariRexJSONConstants.PUBLISH_CURRENT_RECORD);
		if (!DrariRexJsonUtils.isBoolean(value)) {
			logger.info(MessageFormat.format(
					Messages.getString("migration.subtask.json.invalid.key.value"),
					DrariRexJSONConstants.PUBLISH_CURRENT_RECORD.toUpperCase(), value));
			jsonMap.put(DrariRexJSONConstants.PUBLISH_CURRENT_RECORD, DrariRexJSONConstants.EMPTY_STRING);
		}
		return jsonMap;
	}
	
	/**
	 * Null, and any text other than true or false in any case, gives false, since equalsIgnoreCase
	 * returns false for a null argument.
	 */
	public static boolean isBoolean(String condition) {
		if (DrariRexJSONConstants.BOOLEAN_TRUE.equalsIgnoreCase(condition)
				|| DrariRexJSONConstants.BOOLEAN_FALSE.equalsIgnoreCase(condition)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks only the keys already present; a blank or whitespace-only value is logged and
	 * replaced with "". Unlike validateCiEventReceiverInputs, it never adds absent keys.
	 */
	public static Map<String,Object> validateIbRequestInputs(Map<String,Object> jsonMap, ILogger logger) {
		String value;
		if(jsonMap.containsKey(DrariRexJSONConstants.HTTP_URL)) {
			value = (String) jsonMap.get(DrariRexJSONConstants.HTTP_URL);
			if (!DrariRexJsonUtils.isValidString(value)) {
				logger.info(MessageFormat.format(
						Messages.getString("migration.subtask.json.invalid.key.value"),
						DrariRexJSONConstants.HTTP_URL.toUpperCase(), value));
				jsonMap.put(DrariRexJSONConstants.HTTP_URL, DrariRexJSONConstants.EMPTY_STRING);
			}
		}
		if(jsonMap.containsKey(DrariRexJSONConstants.REQUESTING_NODE)) {
			value = (String) jsonMap.get(DrariRexJSONConstants.REQUESTING_NODE);
			if (!DrariRexJsonUtils.isValidString(value)) {
				logger.info(MessageFormat.format(
						Messages.getString("migration.subtask.json.invalid.key.value"),
						DrariRexJSONConstants.REQUESTING_NODE.toUpperCase(), value));
				jsonMap.put(DrariRexJSONConstants.REQUESTING_NODE, DrariRexJSONConstants.EMPTY_STRING);
			}
		}
		if(jsonMap.containsKey(DrariRexJSONConstants.NODE_PASSWORD)) {
			value = (String) jsonMap.get(DrariRexJSONConstants.NODE_PASSWORD);
			if (!DrariRexJsonUtils.isValidString(value)) {
				logger.info(MessageFormat.format(
						Messages.getString("migration.subtask.json.invalid.key.value"),
						DrariRexJSONConstants.NODE_PASSWORD.toUpperCase(), value));
				jsonMap.put(DrariRexJSONConstants.NODE_PASSWORD, DrariRexJSONConstants.EMPTY_STRING);
			}
		}
		return jsonMap;
	}
}
