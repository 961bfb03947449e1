/*
 * Reads the migration JSON file, keeps only its top-level "adapter2plugin" object, and turns a
 * chosen section of it into a map of uppercase keys to string values, filtered by an allowed key
 * set. Subclasses implement getObject to walk from that root to one section. A caller first calls
 * readJSONFile, passes the result to getObject, and then hands the section and a JsonConstants key
 * set to getSetValues. The stream field is shared by calls on the same instance and is closed
 * before each readJSONFile returns.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.sap.json;

import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.SAPMigrationHelper;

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

	/**
	 * Holds the stream of the latest readJSONFile call; it is reassigned on each call and closed
	 * in that call's finally block, so it is not left open between calls.
	 */
	protected InputStream fis = null;

	/**
	 * Returns null when the file cannot be opened, cannot be parsed as a JSON object, or has no
	 * "adapter2plugin" object member. Each failure is logged through the logger instead of being
	 * thrown.
	 */
	protected JsonObject readJSONFile(String jsonFilePath, ILogger logger) {
		JsonObject adp2pluginObject = null;
		try {

			fis = new FileInputStream(jsonFilePath);

			JsonReader jsonReader = Json.createReader(fis);
			if (null != jsonReader) {
				JsonObject jsonObject = jsonReader.readObject();
				if (null != jsonObject) {
					adp2pluginObject = jsonObject.getJsonObject(JsonConstants.ADAPTER_2_PLUGIN);
				}
			}
		} catch (FileNotFoundException e) {
			SAPMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
		} catch (JsonException je) {
			SAPMigrationHelper.logMsg(logger, "ERROR", "migration.subtask.json.error", new Object[] { je.getMessage() });
		} catch (Exception e) {
			SAPMigrationHelper.logMsg(logger, "ERROR", "migration.subtask.migrateSAPConfigProps.json.error",
					new Object[] { e.getMessage() });
		} finally {
			// Closing in finally releases the file handle whether parsing succeeded or one of the
			// catch blocks ran.
			try {
				if (null != fis) {
					fis.close();
				}
			} catch (IOException e) {
				SAPMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
			}
		}

		return adp2pluginObject;
	}

	/**
	 * Collects into a new map, for callers that read a single section.
	 */
	protected Map<String, String> getSetValues(JsonObject serverObject, Set<String> keySet, ILogger logger) {
		return getSetValues(serverObject, keySet, logger, null);
	}

	/**
	 * A non-null map is filled in place and returned, so several sections can be merged into one
	 * result; a key seen again overwrites its earlier value. Each JSON key is uppercased before
	 * the allow-list check, so "username" is stored as "USERNAME" when the set contains it.
	 */
	protected Map<String, String> getSetValues(JsonObject jsonObject, Set<String> keySet, ILogger logger,
			Map<String, String> map) {

		Map<String, String> hmap = null;
		if (null == map) {
			hmap = new HashMap<String, String>();
		} else {
			hmap = map;
		}

		Iterator<Map.Entry<String, JsonValue>> itr = jsonObject.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry<String, JsonValue> nextEntry = itr.next();

			// Strings are taken as their unescaped content, and a JSON null becomes an empty
			// string. Other values use their JSON text with quotes removed, so 5 becomes "5".
			JsonValue jsonValue = nextEntry.getValue();
			String value = jsonValue.toString();
			if (jsonValue.getValueType() == JsonValue.ValueType.STRING) {
				value = ((JsonString) jsonValue).getString();
			} else if (jsonValue.getValueType() == JsonValue.ValueType.NULL) {
				value = "";
			} else if (!SAPMigrationHelper.isEmpty(value)) {
				// For an array ["a","b"], the JSON text has its escaped quotes removed first and
				// then its plain quotes, leaving [a,b].
				value = value.replaceAll("\\\\\"", "");
				value = value.replaceAll("\"", "");
			} else {
				value = "";
			}

			boolean keyIdentified = false;
			String key = nextEntry.getKey();

			// Uppercasing makes the match case-insensitive, but only for key sets whose entries
			// are themselves uppercase.
			key = key.toUpperCase();
			if (keySet.contains(key)) {
				keyIdentified = true;
				hmap.put(key, value);
			} else if (JsonConstants.COMMENT.equalsIgnoreCase(nextEntry.getKey())) {
				keyIdentified = true;
			}

			// Keys outside the set are logged at INFO level with their value and are otherwise
			// ignored.
			if (!keyIdentified) {
				SAPMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.unexpectedKey",
						new Object[] { nextEntry.getKey(), value });
			}
		}

		// Logs every entry in the map, including entries already in a passed-in map. Any key
		// containing "PASSWORD" has its value replaced by asterisks.
		for (Map.Entry<String, String> entry : hmap.entrySet()) {
			SAPMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.info",
					new Object[] { entry.getKey(), entry.getKey().contains("PASSWORD") ? "********" : entry.getValue() });
		}

		return hmap;
	}

	/**
	 * Implementations return the sub-object named by jsonEle under the given root, or null when
	 * the root or any level on the path is missing.
	 */
	protected abstract JsonObject getObject(JsonObject adp2pluginObject, String jsonEle);
}
