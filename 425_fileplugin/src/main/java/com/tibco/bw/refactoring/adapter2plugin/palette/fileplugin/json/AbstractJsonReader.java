/*
 * Reads a migration JSON file and turns a chosen section into a plain string map. readJSONFile
 * parses the file and returns the object under the "adapter2plugin" key; subclasses pick a child
 * object with getObject; getSetValues flattens that child, keeping only keys listed in a given
 * upper-case key set. Callers use these three in that order. Errors are logged through the helper
 * instead of being thrown.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.json;

import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.util.FilesMigrationHelper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.json.Json;
import javax.json.JsonException;
import javax.json.JsonObject;
import javax.json.JsonReader;
import javax.json.JsonString;
import javax.json.JsonValue;

public abstract class AbstractJsonReader {
	
	protected InputStream fis = null;
	
	/**
	 * method to read the json file content
	 * 
	 * @param jsonFilePath
	 *            - json file location
	 * @param logger
	 * @return adapter2plugin object if success, null otherwise
	 */
	protected JsonObject readJSONFile(String jsonFilePath, ILogger logger) {
		JsonObject adp2pluginObject = null;
		JsonObject jsonObject = null;

		try {
			fis = new FileInputStream(jsonFilePath);
			JsonReader jsonReader = Json.createReader(fis);
			if (jsonReader != null) {
				jsonObject = jsonReader.readObject();
				if (jsonObject != null) {
					// A missing key yields null without logging; a value that is not an object
					// fails the cast, is logged by the generic handler, and also returns null.
					adp2pluginObject = (JsonObject) jsonObject.get(FilePluginJSONConstants.ADAPTER_2_PLUGIN);
				}
			}
		} catch (FileNotFoundException e) {
			FilesMigrationHelper.logMsg(logger, "ERROR", "migration.subtask.exception",
					new Object[] { e.getMessage() });
		} catch (JsonException e) {
			FilesMigrationHelper.logMsg(logger, "ERROR", "migration.subtask.json.error",
					new Object[] { e.getMessage() });
		} catch (Exception e) {
			FilesMigrationHelper.logMsg(logger, "ERROR",
					"migration.subtask.migrateConfigProps.json.error", new Object[] { e.getMessage() });
		} finally {
			try {
				// the stream is never opened when the file is missing
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				FilesMigrationHelper.logMsg(logger, "ERROR", "migration.subtask.exception",
						new Object[] { e.getMessage() });
			}
		}
		return adp2pluginObject;
	}

	protected abstract JsonObject getObject(JsonObject object, String strObject);

	/**
	 * gets the values from JsonObject
	 * @param jsonObject
	 * @param keySet
	 * @param logger
	 * @return
	 */
	protected Map<String, String> getSetValues(JsonObject jsonObject, Set<String> keySet, ILogger logger) {
		Map<String, String> hmap = new HashMap<String, String>();
		Iterator<Map.Entry<String, JsonValue>> itr = jsonObject.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry<String, JsonValue> entry = itr.next();
			JsonValue jsonValue = entry.getValue();
			String value = jsonValue.toString();

			// Strings are unwrapped; numbers, booleans, arrays and objects keep their JSON text,
			// so 30 gives "30" and true gives "true".
			if (jsonValue.getValueType() == JsonValue.ValueType.STRING) {
				value = ((JsonString) jsonValue).getString();
			} else if (jsonValue.getValueType() != JsonValue.ValueType.NULL
					&& !FilesMigrationHelper.isNullOREmpty(value)) {
				// Other values are their JSON text. Quotes are stripped, including any
				// inside the value.
				value = value.replaceAll("\"", "");
				if (value.contains("\\\\")) {
					// Collapses each doubled backslash to one.
					value = value.replaceAll("\\\\\\\\", "\\\\");
				}
			} else {
				// JSON null, and any text the helper treats as null or empty, becomes an empty
				// string.
				value = "";
			}
			boolean keyIdentified = false;
			String key = entry.getKey();
			// Upper-casing makes key matching case-insensitive, so "pollingInterval" matches
			// POLLINGINTERVAL; if two keys differ only in case, the one iterated last wins.
			key = key.toUpperCase();
			if (keySet.contains(key)) {
				keyIdentified = true;
				hmap.put(key, value);
			} else if (FilePluginJSONConstants.COMMENT.equalsIgnoreCase(entry.getKey())) {
				keyIdentified = true;
			}
			if (!keyIdentified) {
				FilesMigrationHelper.logMsg(logger, "INFO",
						"migration.subtask.json.unexpected.key", new Object[] { entry.getKey(), value });
			}
		}
		return hmap;
	}
}
