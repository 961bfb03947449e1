package com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.json;

import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.util.DrariRexMigrationHelper;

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

/**
 * Abstract class with standard definition for reading any JSON file.
 *
 */
public abstract class AbstractJsonReader {
	/**
	 * The stream is reassigned on each readJSONFile call and closed in its finally block.
	 */
	protected InputStream fis = null;

	/**
	 * Read Adapter2plugin JSON file.
	 *
	 * @param jsonFilePath
	 *            the JSON file location
	 * @param logger
	 *            {@link ILogger} the object that is passed to the migration wizard
	 *            to log executed migration steps & failure details
	 * @return {@link JsonObject} the "adapter2plugin" object, or null if it could
	 *         not be read
	 */
	protected JsonObject readJSONFile(String jsonFilePath, ILogger logger) {

		JsonObject adp2pluginObject = null;// reading "adapter2plugin" JSON object.
		try {
			fis = new FileInputStream(jsonFilePath);
			JsonReader jsonReader = Json.createReader(fis);
			if (jsonReader != null) {
				JsonObject jsonObject = jsonReader.readObject();
				if (jsonObject != null) {
					// If "adapter2plugin" is missing, the result is null. If it is present but not
					// an object, the cast fails, the general catch below handles it, and null is
					// returned.
					adp2pluginObject = (JsonObject) jsonObject.get(DrariRexJSONConstants.ADAPTER_2_PLUGIN);
				}
			}
		} catch (FileNotFoundException e) {
			DrariRexMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.file.not.found",
					new Object[] { e.getMessage() });
		} catch (JsonException e) {
			DrariRexMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.error",
					new Object[] { e.getMessage() });
		} catch (Exception e) {
			DrariRexMigrationHelper.logMsg(logger, "INFO", "migration.subtask.migrateConfigProps.json.error",
					new Object[] { e.getMessage() });
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				DrariRexMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.io.stream.error",
						new Object[] { e.getMessage() });
			}
		}
		// Returns null when the file is missing, the JSON is unreadable, or "adapter2plugin" is
		// absent. Callers must check for this.
		return adp2pluginObject;
	}

	protected abstract JsonObject getObject(JsonObject adp2pluginObject, String jsonEle);

	/**
	 * This method parses the JSON object and returns the map of expected
	 * connection properties, keyed by upper-cased key. Unexpected keys are logged.
	 *
	 * @param jsonObject
	 *            JsonObject
	 * @param keySet
	 *            the expected keys
	 * @param logger
	 *            {@link ILogger} for log messages
	 * @return Map<String, String>
	 */
	protected Map<String, String> getSetValues(JsonObject jsonObject, Set<String> keySet, ILogger logger) {
		Map<String, String> hmap = new HashMap<>();
		for (Iterator<Map.Entry<String, JsonValue>> itr = jsonObject.entrySet().iterator(); itr.hasNext();) {
			Map.Entry<String, JsonValue> entry = itr.next();
			// Strings are taken unescaped, without their surrounding quotes, and JSON null as "".
			// Other values use toString, which gives their JSON text: numbers arrive bare, such as "5".
			String value = entry.getValue() instanceof JsonString ? ((JsonString) entry.getValue()).getString()
					: entry.getValue().getValueType() == JsonValue.ValueType.NULL ? "" : entry.getValue().toString();
			if (!DrariRexJsonUtils.isNullOREmpty(value)) {
				// A string keeps its quotes. In the JSON text of other values, escaped quotes are
				// removed before plain quotes.
				if (!(entry.getValue() instanceof JsonString)) {
					value = value.replaceAll("\\\\\"", ""); // replacing \" with empty string
					value = value.replaceAll("\"", ""); // replacing " with empty string
				}
			} else {
				// replacing with empty when value is null or blank
				value = "";
			}
			boolean keyIdentified = false;

			String key = entry.getKey();
			// Key matching is case-insensitive because the expected keys are upper-case. For
			// example, "loginName" is stored as "LOGINNAME".
			key = key.toUpperCase();
			if (keySet.contains(key)) {
				keyIdentified = true;
				hmap.put(key, value);
			} else {
				// A "comment" key, in any case, is neither stored nor reported as unexpected.
				if (DrariRexJSONConstants.COMMENT.equalsIgnoreCase(entry.getKey())) {
					keyIdentified = true;
				}
			}

			// Unexpected keys are logged together with their stripped value and are left out of
			// the map.
			if (!keyIdentified) {
				DrariRexMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.unexpected.key",
						new Object[] { entry.getKey(), value });
			}
		}

		return hmap;
	}

}
