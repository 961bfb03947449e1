/*
 * Static entry points that pull Tuxedo settings out of the adapter2plugin JSON file. Each one
 * checks that the file exists and logs the outcome, returning an empty map if it does not. It then
 * builds the matching reader, parses the file and walks to the section it needs. Values are copied
 * into a fresh map, validated where a rule exists, and returned. A missing section or an
 * unsupported element name also gives back an empty map, not null.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.tux.json;

import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.tux.util.TuxMigrationHelper;

import java.util.HashMap;
import java.util.Map;

import javax.json.JsonArray;
import javax.json.JsonObject;
import javax.json.JsonString;

public class TuxJSONConfigurationReader {

	public static Map<String, String> getTuxedoSharedResourceFromJSON(String jsonFilePath, ILogger logger,
			String jsonElement) {

		// Final because getSetValues and validateTuxSRInputs fill it in place rather than
		// reassigning it.
		final Map<String, String> jsonMap = new HashMap<String, String>();
		boolean isFileExist = TuxMigrationHelper.isFileExist(jsonFilePath);
		if (isFileExist) {
			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.jsonFileExist.message",
					new Object[] { jsonFilePath });
		} else {
			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.jsonFileNotExist.message",
					new Object[] { jsonFilePath });
			return jsonMap;
		}

		JsonSharedResourceReader sharedResourceReader = new JsonSharedResourceReader();
		if (sharedResourceReader != null) {

			final JsonObject adp2pluginObject = sharedResourceReader.readJSONFile(jsonFilePath, logger);
			JsonObject tuxedoConnObj = sharedResourceReader.getObject(adp2pluginObject, jsonElement);

			if (tuxedoConnObj != null) {
				// Only tuxedoConnection is supported; getObject already returns null for other
				// names, so those end in the missing-object log.
				if (JsonConstants.TUX_CONNECTION.equals(jsonElement)) {
					sharedResourceReader.getSetValues(tuxedoConnObj, JsonConstants.JSON_SR_KEYS, logger, jsonMap);
					// Invalid numberofthread or usessl values are blanked to an empty string in
					// the same map.
					JsonUtils.validateTuxSRInputs(jsonMap, logger);
				}
			} else {
				TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.missing.object.error",
						new Object[] { jsonElement });
			}
		}

		return jsonMap;
	}

	public static Map<String, String> getActivityValuesFromJSON(String jsonFilePath, ILogger logger,
			String jsonElement) {

		Map<String, String> jsonMap = new HashMap<String, String>();
		boolean isFileExist = TuxMigrationHelper.isFileExist(jsonFilePath);
		if (isFileExist) {
			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.jsonFileExist.message",
					new Object[] { jsonFilePath });
		} else {
			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.jsonFileNotExist.message",
					new Object[] { jsonFilePath });
			return jsonMap;
		}

		final JsonActivityReader activityReader = new JsonActivityReader();
		final JsonObject adp2pluginObject = activityReader.readJSONFile(jsonFilePath, logger);
		JsonObject activityObject = activityReader.getObject(adp2pluginObject, jsonElement);
		if (activityObject != null) {
			// Only InvokeOracleTuxedoService has a key set. Any other activity found in the file
			// gives an empty map without a log message.
			if (JsonConstants.INVOKE_ORACLE_SERVICE.equals(jsonElement)) {
				jsonMap = activityReader.getSetValues(activityObject, JsonConstants.JSON_INVOKE_ORACLE_SERVICE_KEYS,
						logger, jsonMap);
				jsonMap = JsonUtils.validateInvokeOracleServiceInputs(jsonMap, logger);
			}
		} else {
			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.missing.object.error",
					new Object[] { jsonElement });
		}

		return jsonMap;
	}

	public static Map<String, String> getPluginHeaderPathFromJSON(String jsonFilePath, String jsonElement, ILogger logger) {
		final Map<String, String> jsonMap = new HashMap<String, String>();
		boolean isFileExist = TuxMigrationHelper.isFileExist(jsonFilePath);
		if (isFileExist) {
			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.jsonFileExist.message",
					new Object[] { jsonFilePath });
		} else {
			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.jsonFileNotExist.message",
					new Object[] { jsonFilePath });
			return jsonMap;
		}
		JsonPropertyReader propertyReaderObject = new JsonPropertyReader();
		
		final JsonObject adp2pluginObject = propertyReaderObject.readJSONFile(jsonFilePath, logger);
		if (propertyReaderObject != null) {
			if (JsonConstants.TUX_PLUGIN_HEADER_FILES_PATH.equals(jsonElement)) {
				// The map gets a single entry keyed by jsonElement in its original case,
				// tuxedoPluginHeaderFilesPath. It stays empty when the property or the
				// bwpluginTuxedo object is absent.
				return propertyReaderObject.getPropertyValue(adp2pluginObject, jsonElement, logger, jsonMap);
			}
		}
		
		return jsonMap;
	}

	/**
	 * Both adpConfigName and serviceName must be non-null, since equals is called on them for each
	 * array entry.
	 */
	public static Map<String, String> getHeaderFileValuesFromJSON(String jsonFilePath, ILogger logger, 
			String adpConfigName, String serviceName) {

		Map<String, String> jsonMap = new HashMap<String, String>();
		boolean isFileExist = TuxMigrationHelper.isFileExist(jsonFilePath);
		if (isFileExist) {
			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.jsonFileExist.message",
					new Object[] { jsonFilePath });
		} else {
			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.jsonFileNotExist.message",
					new Object[] { jsonFilePath });
			return jsonMap;
		}

		final JsonHeaderMappingReader headerMappingReader = new JsonHeaderMappingReader();
		final JsonObject adp2pluginJsonObject = headerMappingReader.readJSONFile(jsonFilePath, logger);
		
		JsonArray headerAdpConfigArray = headerMappingReader.getObjectArray(adp2pluginJsonObject, "adapterConfiguration");
		if (headerAdpConfigArray == null) {
			return jsonMap;
		}
		
		// Entries without either name are skipped. The first entry matching both names after
		// getStringValue cleanup is copied and the scan stops, so later duplicates are ignored.
		for (int i = 0; i < headerAdpConfigArray.size(); i++) {
			JsonObject headerAdpConfigObject = headerAdpConfigArray.getJsonObject(i);
			JsonString jsonAdpConfigNameJsonValue = headerAdpConfigObject.getJsonString("adapterConfigurationName");
			
			if (jsonAdpConfigNameJsonValue == null) continue;
			if (!adpConfigName.equals(getStringValue(jsonAdpConfigNameJsonValue))) continue;
			
			JsonString jsonAdpServiceNameValue = headerAdpConfigObject.getJsonString("adapterServiceName");
			if (jsonAdpServiceNameValue == null) continue;
			
			if (serviceName.equals(getStringValue(jsonAdpServiceNameValue))) {
				// Keys come back lowercased, for example adapterconfigurationname and inputschema,
				// because getSetValues lowercases them.
				jsonMap = headerMappingReader.getSetValues(headerAdpConfigObject, JsonConstants.JSON_ADAPTER_CONFIG_HEADER_KEYS, logger, jsonMap);
				break;
			}
		}

		return jsonMap;
	}

	/**
	 * Unlike getSetValues, this strips quotes from string content too. A JSON value whose text is
	 * "Cfg" with the quotes becomes Cfg, so it can still equal a plain configuration name.
	 * Anything isValidString rejects, or the text null in any case, becomes an empty string.
	 */
	public static String getStringValue(JsonString jsonValue) {
		String value = jsonValue.getString();
		if (TuxMigrationHelper.isValidString(value)) {
			// remove escaped quotes '\"'
			value = value.replaceAll("\\\\\"", "");
			// remove '"'
			value = value.replaceAll("\"", "");
		} else {
			value = ""; // replace null value with empty
		}
		if (JsonConstants.NULL.equalsIgnoreCase(value)) {
			value = ""; // replace null value with empty
		}
		return value;
	}
	
}
