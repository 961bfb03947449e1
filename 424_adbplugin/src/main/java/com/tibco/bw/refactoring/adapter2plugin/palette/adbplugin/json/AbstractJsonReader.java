package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.json;

import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util.ADBMigrationHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.json.Json;
import javax.json.JsonException;
import javax.json.JsonObject;
import javax.json.JsonReader;
import javax.json.JsonString;
import javax.json.JsonValue;

/**
 * Base of the readers: loads the adapter2plugin object of a JSON file and copies the known keys of
 * one of its objects (chosen by getObject) into a map of upper-case keys to plain text values.
 */
public abstract class AbstractJsonReader {

	/**
	 * Returns null, after logging, when the file can't be read or parsed or has no adapter2plugin
	 * object.
	 */
	protected JsonObject readJSONFile(String jsonFilePath, ILogger logger) {
		try (InputStream fis = new FileInputStream(jsonFilePath); JsonReader jsonReader = Json.createReader(fis)) {
			return jsonReader.readObject().getJsonObject(JsonConstants.ADAPTER_2_PLUGIN);
		} catch (JsonException e) {
			ADBMigrationHelper.logMsg(logger, "ERROR", "migration.subtask.json.error", new Object[] { e.getMessage() });
		} catch (IOException | RuntimeException e) {
			ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
		}
		return null;
	}

	protected abstract JsonObject getObject(JsonObject adp2pluginObject, String jsonEle);

	/**
	 * A key outside keySet is logged and left out, except "comment"; quotes are dropped from the
	 * values, so a string "abc" and a number 5 give abc and 5.
	 */
	protected Map<String, String> getSetValues(JsonObject jsonObject, Set<String> keySet, ILogger logger) {
		Map<String, String> hmap = new HashMap<String, String>();
		for (Map.Entry<String, JsonValue> jsonEntry : jsonObject.entrySet()) {
			String value = jsonEntry.getValue() instanceof JsonString ? ((JsonString) jsonEntry.getValue()).getString()
					: jsonEntry.getValue().toString();
			if (!ADBMigrationHelper.isEmpty(value)) {
				if (!(jsonEntry.getValue() instanceof JsonString)) {
					value = value.replaceAll("\\\\\"", "");
					value = value.replaceAll("\"", "");
				}
			} else {
				value = "";
			}
			String key = jsonEntry.getKey().toUpperCase();
			if (keySet.contains(key)) {
				hmap.put(key, value);
			} else if (!JsonConstants.COMMENT.equalsIgnoreCase(jsonEntry.getKey())) {
				ADBMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.unexpectedKey",
						new Object[] { jsonEntry.getKey(), value });
			}
		}
		for (Map.Entry<String, String> entry : hmap.entrySet()) {
			ADBMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.info",
					new Object[] { entry.getKey(), entry.getKey().contains("PASSWORD") ? "********" : entry.getValue() });
		}
		return hmap;
	}

	/** The object plugin.bwpluginadb.&lt;name&gt;, or null when a level is missing. */
	protected JsonObject getPluginObject(JsonObject adp2pluginObject, String name) {
		if (adp2pluginObject != null) {
			JsonObject pluginObject = adp2pluginObject.getJsonObject(JsonConstants.PLUGIN);
			if (pluginObject != null) {
				JsonObject adbObject = pluginObject.getJsonObject(JsonConstants.BW_PLUGIN_ADB);
				if (adbObject != null) {
					return adbObject.getJsonObject(name);
				}
			}
		}
		return null;
	}
}
