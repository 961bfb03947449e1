/*
 * Reads the adapter-to-plugin JSON file and turns its objects into flat or nested string maps for
 * the migrator. A caller first calls readJSONFile to get the "adapter2plugin" object. It then
 * passes that object to a subclass's getObject, which walks down to one element, and finally calls
 * one of the getSetValues overloads with the set of keys it accepts. Read and lookup failures are
 * logged or give null, so each later step must accept a null input.
 */
package com.tibco.bw.tools.migrator.v6.palette.drarirex.json;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.Messages;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.utils.MigrationHelper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.text.MessageFormat;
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
	 * Set by each readJSONFile call and closed in its finally block, so the stream does not stay
	 * open after the method returns.
	 */
	protected InputStream fis = null;

	/**
	 * Returns null without throwing. Each of these cases is logged at INFO under its own message
	 * key: a missing file, text that is not valid JSON, and a top-level value that is not an
	 * object. A top-level object with no "adapter2plugin" key also gives null, but with no log.
	 */
	protected JsonObject readJSONFile(String jsonFilePath, ILogger logger) {
		// Reading the JSON file
		JsonObject adp2pluginObject = null;
		try {
			fis = new FileInputStream(jsonFilePath);
			JsonReader jsonReader = Json.createReader(fis);

			if (jsonReader == null) {
				return adp2pluginObject;
			}

			JsonObject jsonObject = jsonReader.readObject();
			if (jsonObject == null) {
				return adp2pluginObject;
			}
			// If the value under this key is not an object, the cast throws ClassCastException,
			// which is caught by the generic Exception branch below.
			adp2pluginObject = (JsonObject) jsonObject
					.get(DrariRexJSONConstants.ADAPTER_2_PLUGIN);

			return adp2pluginObject;
		} catch (FileNotFoundException e) {
			MigrationHelper.logMsg(logger, "INFO",
					"migration.subtask.json.file.not.found",
					new Object[] { e.getMessage() });
		} catch (JsonException e) {
			MigrationHelper.logMsg(logger, "INFO",
					"migration.subtask.json.error",
					new Object[] { e.getMessage() });
		} catch (Exception e) {
			MigrationHelper.logMsg(logger, "INFO",
					"migration.subtask.migrateConfigProps.json.error",
					new Object[] { e.getMessage() });
		} finally {
			// Runs after the early returns and after a logged exception alike, so the stream is
			// closed however the method leaves.
			try {
				// the stream is not opened when the file cannot be found
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				MigrationHelper.logMsg(logger, "INFO",
						"migration.subtask.json.io.stream.error",
						new Object[] { e.getMessage() });
			}
		}
		return adp2pluginObject;
	}

	/**
	 * JSON keys are upper-cased before lookup, so keySet must hold upper-case names. "comment"
	 * keys are skipped silently, and any other unknown key is logged. Keys that differ only in
	 * case overwrite each other. Strings are taken unescaped, and JSON null as "".
	 */
	protected Map<String, String> getSetValues(JsonObject jsonObject,
			Set<String> keySet, ILogger logger) {
		String key;
		String value;
		Map<String, String> hmap = new HashMap<String, String>();
		Iterator<Map.Entry<String, JsonValue>> itr = jsonObject.entrySet()
				.iterator();

		while (itr.hasNext()) {
			Map.Entry<String, JsonValue> e1 = itr.next();
			// Strings yield their content without quotes and JSON null yields "". Numbers,
			// booleans, arrays and objects keep their JSON text, so 30 becomes "30" and true
			// becomes "true".
			value = e1.getValue() instanceof JsonString ? ((JsonString) e1.getValue()).getString()
					: e1.getValue().getValueType() == JsonValue.ValueType.NULL ? "" : e1.getValue().toString();

			if (!DrariRexJsonUtils.isNullOREmpty(value)) {
				// A string keeps its quotes. In other values' JSON text, escaped quotes are removed
				// together with their backslash first, then plain quotes.
				if (!(e1.getValue() instanceof JsonString)) {
					// For example, the array ["a","b"] arrives as the text ["a","b"] and leaves as
					// [a,b].
					value = value.replaceAll("\\\\\"", "");
					value = value.replaceAll("\"", "");
				}
			} else {
				value = DrariRexJSONConstants.EMPTY_STRING;
			}
			boolean keyIdentified = false;
			key = e1.getKey();
			key = key.toUpperCase();

			if (keySet.contains(key)) {
				keyIdentified = true;
				hmap.put(key, value);
			} else {
				if (DrariRexJSONConstants.COMMENT.equalsIgnoreCase(e1
						.getKey())) {
					keyIdentified = true;
				}
			}

			// An unknown key is logged with its original case and its value, but it is left out of
			// the map.
			if (!keyIdentified) {
				MigrationHelper.logMsg(logger, "INFO",
						"migration.subtask.json.unexpected.key", new Object[] {
								e1.getKey(), value });
			}
		}

		return hmap;
	}

	/**
	 * Fills and returns the caller's jsonMap, keeping keys in their JSON case, so the key set must
	 * hold exact-case names such as "publishOn". A nested object is re-parsed from its text and
	 * read recursively against PUBLISH_ON_KEYS, whatever the outer key set is. The result is
	 * stored as a Map under its key without checking that key. Empty values and "null" values
	 * become "". After the loop, every entry is logged, including entries present before the call,
	 * with values of password-named keys masked.
	 */
	protected Map<String, Object> getSetValues(JsonObject jsonObject,
			Set<Object> jsonInvokeWorkFlowKeys, ILogger logger,
			Map<String, Object> jsonMap) {
		String value;
		Iterator<Map.Entry<String, JsonValue>> itr = jsonObject.entrySet()
				.iterator();

		while (itr.hasNext()) {
			Map.Entry<String, JsonValue> e1 = itr.next();
			// JSON null is not special-cased here; its text "null" is turned into "" by the NULL
			// check further down.
			value = e1.getValue() instanceof JsonString ? ((JsonString) e1.getValue()).getString() : e1.getValue().toString();
			if (e1.getValue() instanceof JsonObject) {
				JsonReader jsonReader = Json.createReader(new StringReader(e1.getValue().toString()));
				JsonObject subJsonObject = jsonReader.readObject();
				Map<String, Object> subJsonMap = new HashMap<String, Object>();
				subJsonMap = getSetValues(subJsonObject, DrariRexJSONConstants.PUBLISH_ON_KEYS, logger, subJsonMap);
				jsonMap.put(e1.getKey().toString(), subJsonMap);
				continue;
			}
			if (DrariRexJsonUtils.isValidString(value)) {
				if (!(e1.getValue() instanceof JsonString)) {
					value = value.replaceAll("\\\\\"",
							DrariRexJSONConstants.EMPTY_STRING);
					value = value
							.replaceAll(
									"\"",
									DrariRexJSONConstants.EMPTY_STRING);
				}
			} else {
				value = DrariRexJSONConstants.EMPTY_STRING;
			}

			// This also matches a string that is literally "null" in any case, such as "NULL", so
			// such a string cannot be told apart from JSON null.
			if (DrariRexJSONConstants.NULL.equalsIgnoreCase(value)) {
				value = DrariRexJSONConstants.EMPTY_STRING;
			}
			boolean keyIdentified = false;
			String key = e1.getKey();

			if (jsonInvokeWorkFlowKeys.contains(key)) {
				keyIdentified = true;
				jsonMap.put(key, value);
			} else {
				if (DrariRexJSONConstants.COMMENT.equalsIgnoreCase(key)) {
					keyIdentified = true;
				}
			}

			// Here the unknown key is logged upper-cased, unlike the other overload, which logs it
			// in its original case.
			if (!keyIdentified) {
				logger.info(MessageFormat.format(
						Messages.getString("migration.subtask.json.invalid.key.value"),
						e1.getKey().toUpperCase(), value));
			}
		}
		// This loop also runs inside the recursive call, so each publishOn flag is logged once
		// there and then again as part of a map by the outer call.
		for (Map.Entry<String, Object> entry : jsonMap.entrySet()) {
			// password values are masked in the log
			Object logValue = entry.getKey().toLowerCase().contains("password")
					? "******" : entry.getValue();
			logger.info(MessageFormat.format(
					Messages.getString("migration.subtask.json.key.value"),
					entry.getKey().toUpperCase(), logValue));
		}
		return jsonMap;
	}

	abstract protected JsonObject getObject(JsonObject adp2pluginObject,
			String jsonEle);

	/**
	 * Follows "plugin" and then BW_PLUGIN_DRARIREX under the adapter2plugin object. Returns null
	 * when the input or "plugin" is absent, or when the inner key is missing. A non-object value
	 * at either level makes the cast throw ClassCastException.
	 */
	protected JsonObject getDrariRexObject(JsonObject adp2pluginObject) {
		if (adp2pluginObject != null) {
			JsonObject pluginObject = (JsonObject) adp2pluginObject
					.get(DrariRexJSONConstants.PLUGIN);

			if (pluginObject != null) {
				JsonObject bwpluginsiebelObject = (JsonObject) pluginObject
						.get(DrariRexJSONConstants.BW_PLUGIN_DRARIREX);
				return bwpluginsiebelObject;
			}
		}

		return null;
	}
}
