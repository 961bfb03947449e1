/*
 * Reads named sections of a JSON configuration file into flat key/value maps and decides whether
 * an activity's mapper is enabled. Each lookup builds its own reader, parses the file at the given
 * path, fetches one object and passes it with a key set from JsonConstants to getSetValues. A
 * missing object is logged as an error and the method returns null. The mapper check instead walks
 * the plugin, bwpluginadb and activity objects directly, and falls back to true whenever the file,
 * a level or a usable value is absent.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.json;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.Messages;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.utils.ADBMigratorUtil;

import java.text.MessageFormat;
import java.util.Map;

import javax.json.JsonObject;
import javax.json.JsonString;
import javax.json.JsonValue;

public class ADBJsonConfigurationReader {

	/**
	 * The result is null for dbRequester, for any element with no case below, and when the object
	 * is missing. jsonElement must not be null, since a switch on a null String throws
	 * NullPointerException.
	 */
	public static Map<String, String> getADBSharedResourceFromJSON(String jsonFilePath, IMigrationContext context, String jsonElement) {
		ILogger logger = context.getLogger();
		Map<String, String > hmap = null;
		JsonSharedResourceReader sharedObject = new JsonSharedResourceReader();
		JsonObject adp2pluginObject = sharedObject.readJSONFile(jsonFilePath, logger);
		// The same jsonElement both locates the section and, through the switch, chooses which key
		// set is extracted.
		JsonObject sobj = sharedObject.getObject(adp2pluginObject, jsonElement);
		if(sobj != null) {
			switch(jsonElement) {
			case JsonConstants.ADB_CONFIG_DB_REQUESTER:
				// no values are read for dbRequester
				break;
			case JsonConstants.ADB_CONFIG_DB_MERGER:
				hmap = sharedObject.getSetValues(sobj, JsonConstants.JSON_DBMERGER_KEYS, logger);
				break;
			case JsonConstants.ADB_CONFIG_DB_POLLER:
				hmap = sharedObject.getSetValues(sobj, JsonConstants.JSON_DBPOLLER_KEYS, logger);
				break;
			case JsonConstants.ADB_CONFIG_RESOURCE:
				// The resource key set also contains DBPOLLER and DBMERGER, so this section can
				// carry those two names next to its own settings.
				hmap = sharedObject.getSetValues(sobj, JsonConstants.JSON_SR_KEYS, logger);
				break;
			}
		} else {
			String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.missing.object.error"), jsonElement);
			logger.error(logMsg);
		}
		return hmap;
	}

	public static Map<String, String> getJDBCConfigurationFromJSON(String jsonFilePath, IMigrationContext context) {
		ILogger logger = context.getLogger();
		Map<String, String > hmap = null;
		JsonJDBCResourceReader jdbcObject = new JsonJDBCResourceReader();
		JsonObject adp2pluginObject = jdbcObject.readJSONFile(jsonFilePath, logger);
		// No element name is given here, unlike the other lookups, so the error below names
		// jdbcConnection as the missing object.
		JsonObject clientObj = jdbcObject.getObject(adp2pluginObject, null);
		if(clientObj != null) {
			hmap = jdbcObject.getSetValues(clientObj, JsonConstants.JSON_JDBC_KEYS, logger);
		} else {
			String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.missing.object.error"), JsonConstants.JDBC_CONNECTION);
			logger.error(logMsg);
		}
		return hmap;
	}

	public static Map<String, String> getActivityValuesFromJSON(String jsonFilePath, IMigrationContext context, String jsonElement) {
		ILogger logger = context.getLogger();
		Map<String, String > hmap = null;
		JsonActivityReader activityObject = new JsonActivityReader();
		JsonObject adp2pluginObject = activityObject.readJSONFile(jsonFilePath, logger);

		JsonObject actObj = activityObject.getObject(adp2pluginObject, jsonElement);
		if(actObj != null) {
			// Calling equals on the constant lets a null jsonElement fall through without
			// throwing; any other name finds its object but still returns null.
			if(JsonConstants.DATA_MERGER.equals(jsonElement)) {
				hmap = activityObject.getSetValues(actObj, JsonConstants.DATA_MERGER_ACT_KEYS, logger);
			} else if(JsonConstants.DATA_EVENT_POLLER.equals(jsonElement)) {
				hmap = activityObject.getSetValues(actObj, JsonConstants.DATA_POLLER_ACT_KEYS, logger);
			} else if(JsonConstants.DATA_REQUESTER.equals(jsonElement)) {
				hmap = activityObject.getSetValues(actObj, JsonConstants.DATA_REQUESTER_ACT_KEYS, logger);
			}
		} else {
			String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.missing.object.error"), jsonElement);
			logger.error(logMsg);
		}
		return hmap;
	}

	/**
	 * Checks if isMapperEnabled is true of false from adapter2plugin.json file.
	 * @param jsonFilePath
	 * @param context
	 * @param jsonElement
	 * @return
	 */
	public static boolean checkIfMapperEnabledFromJson(String jsonFilePath, IMigrationContext context, String jsonElement) {
		ILogger logger = context.getLogger();
		// This default is returned when the file is absent, any nesting level is missing, or the
		// value is neither a JSON boolean nor a true/false string.
		boolean isMapperEnabled = true;

		boolean isFileExist = ADBMigratorUtil.ifFileExists(jsonFilePath);
		if(!isFileExist) {
			logger.info(MessageFormat.format(Messages.getString("migration.subtask.jsonFileNotExists.message"), jsonFilePath));
			return isMapperEnabled;
		} else {
			logger.info(MessageFormat.format(Messages.getString("migration.subtask.json.read.activity.mapper.flag"), jsonFilePath));
		}

		JsonActivityReader activityObjectReader = new JsonActivityReader();
		JsonObject adp2pluginObject = activityObjectReader.readJSONFile(jsonFilePath, logger);

		JsonString isMapperEnabledJsonString = null;

		// The walk goes plugin, then bwpluginadb, then activity; a missing level leaves the string
		// null and ends in the missing-object log.
		if(adp2pluginObject != null) {
			// These casts are not inside a try. An object of another JSON type throws
			// ClassCastException to the caller.
			JsonObject pluginObject = (JsonObject) adp2pluginObject.get(JsonConstants.PLUGIN);
			if(pluginObject != null) {
				JsonObject bwPluginADBObject = (JsonObject) pluginObject.get(JsonConstants.BW_PLUGIN_ADB);
				if(bwPluginADBObject != null) {
					JsonObject activityObject = (JsonObject) bwPluginADBObject.get(JsonConstants.ACTIVITY);
					if(activityObject != null) {
						// Every entry of the activity object is logged, not only the requested
						// one.
						activityObject.forEach((key, value) -> {
							logger.info(MessageFormat.format(Messages.getString("migration.subtask.json.info"), key, value));
						});
						JsonValue mapperValue = activityObject.get(jsonElement);
						// A real JSON true or false is returned at once and skips the string
						// cleanup below.
						if(mapperValue != null && (mapperValue.getValueType() == JsonValue.ValueType.TRUE || mapperValue.getValueType() == JsonValue.ValueType.FALSE)) {
							return mapperValue.getValueType() == JsonValue.ValueType.TRUE;
						}
						// A number, an object or an absent value leaves this null, so it is logged
						// as missing rather than as unexpected.
						isMapperEnabledJsonString = mapperValue instanceof JsonString ? (JsonString) mapperValue : null;
					}
				}
			}
		}

		if(isMapperEnabledJsonString != null) {
			String isMapperEnabledString =isMapperEnabledJsonString.getString();

			if(ADBMigratorUtil.isValidString(isMapperEnabledString)) {
				// Backslash-quote pairs are removed before bare quotes, so \"true\" becomes true;
				// the other order would leave \true\ behind.
				isMapperEnabledString = isMapperEnabledString.replaceAll("\\\\\"", "");
				isMapperEnabledString = isMapperEnabledString.replaceAll("\"", "");
			} else {
				// An empty string fails isBoolean, so the default stays and the value is logged as
				// unexpected.
				isMapperEnabledString = "";
			}
			
			try {
				if(JsonUtils.isBoolean(isMapperEnabledString)) {
					// isBoolean and parseBoolean both ignore case, so TRUE yields true.
					isMapperEnabled = Boolean.parseBoolean(isMapperEnabledString);
				} else {
					logger.info(MessageFormat.format(Messages.getString("migration.subtask.json.unexpectedKey"), jsonElement, isMapperEnabledString));
				}
			} catch (Exception e) {
				logger.info(MessageFormat.format(Messages.getString("migration.subtask.json.unexpectedKey"), jsonElement, isMapperEnabledString));
			}
		} else {
			logger.info(MessageFormat.format(Messages.getString("migration.subtask.json.missing.object.error"), jsonElement));
		}
		return isMapperEnabled;
	}
}
