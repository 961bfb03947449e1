package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.json;

import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util.ADBMigrationHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;

import java.util.Map;
import java.util.Set;

import javax.json.JsonObject;

/**
 * Reads the sections of adapter2plugin.json that the ADB refactoring uses: the ADB resource (and
 * its dbMerger and dbPoller objects), the JDBC connection and an activity's values. Each returns
 * null, after logging, when its object is missing.
 */
public class ADBJsonConfigurationReader {

	public static Map<String, String> getADBSharedResourceFromJSON(String jsonFilePath, ILogger logger, String jsonElement) {
		Set<String> keys = JsonConstants.ADB_CONFIG_DB_MERGER.equals(jsonElement) ? JsonConstants.JSON_DBMERGER_KEYS
				: JsonConstants.ADB_CONFIG_DB_POLLER.equals(jsonElement) ? JsonConstants.JSON_DBPOLLER_KEYS
				: JsonConstants.JSON_SR_KEYS;
		return read(new JsonSharedResourceReader(), jsonFilePath, logger, jsonElement, keys);
	}

	public static Map<String, String> getJDBCConfigurationFromJSON(String jsonFilePath, ILogger logger) {
		return read(new JsonJDBCResourceReader(), jsonFilePath, logger, JsonConstants.JDBC_CONNECTION, JsonConstants.JSON_JDBC_KEYS);
	}

	/** jsonElement is DataEventPoller or DataRequester. */
	public static Map<String, String> getActivityValuesFromJSON(String jsonFilePath, ILogger logger, String jsonElement) {
		Set<String> keys = JsonConstants.DATA_EVENT_POLLER.equals(jsonElement) ? JsonConstants.DATA_POLLER_ACT_KEYS
				: JsonConstants.DATA_REQUESTER_ACT_KEYS;
		return read(new JsonActivityReader(), jsonFilePath, logger, jsonElement, keys);
	}

	private static Map<String, String> read(AbstractJsonReader reader, String jsonFilePath, ILogger logger, String jsonElement, Set<String> keys) {
		JsonObject object = reader.getObject(reader.readJSONFile(jsonFilePath, logger), jsonElement);
		if (object == null) {
			ADBMigrationHelper.logMsg(logger, "ERROR", "migration.subtask.json.missing.object.error", new Object[] { jsonElement });
			return null;
		}
		return reader.getSetValues(object, keys, logger);
	}
}
