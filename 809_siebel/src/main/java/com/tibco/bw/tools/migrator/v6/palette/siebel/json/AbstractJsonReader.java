/*
 * Serves as the base for readers of the adapter-to-plugin JSON mapping file. readJSONFile loads
 * the file and returns its adapter2plugin object, getSiebelConnectionObject descends to the
 * bwpluginsiebel section, and subclasses implement getObject to pick a section below that.
 * getSetValues then flattens a chosen object into a lowercase key-to-string map of the keys a
 * caller expects.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.json;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.tools.migrator.v6.palette.siebel.Messages;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.SiebelUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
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
	 * Holds the stream of the file being read; readJSONFile reassigns it on each call and closes
	 * it in its finally block.
	 */
	protected InputStream fileInputStream = null;

	/**
	 * Returns null when the file is missing, is not valid JSON or has no adapter2plugin member,
	 * logging each failure at info level instead of throwing. A member that is not an object fails
	 * the cast and lands in the general handler.
	 */
	protected JsonObject readJSONFile(String jsonFilePath, ILogger logger) {

		JsonObject adp2pluginObject = null;

		try {
			fileInputStream = new FileInputStream(jsonFilePath);
			if (fileInputStream != null) {
				JsonReader jsonReader = Json.createReader(fileInputStream);

				if (jsonReader != null) {
					JsonObject jsonObject = jsonReader.readObject();

					if (jsonObject != null) {
						adp2pluginObject = (JsonObject) jsonObject.get(JsonConstants.ADAPTER_2_PLUGIN);
					}
				}
			}
		} catch (FileNotFoundException fe) {
			logger.info(MessageFormat.format(Messages.getString("migration.subtask.json.file.handling.error"),
					fe.getMessage()));
		} catch (JsonException e) {
			logger.info(MessageFormat.format(Messages.getString("migration.subtask.json.error"), e.getMessage()));
		} catch (Exception e) {
			logger.info(MessageFormat.format(Messages.getString("migration.subtask.migrateSiebelConnectionProps.json.error"),  e.getMessage()));
		} finally {
			try {
				if (fileInputStream != null) {
					fileInputStream.close();
				}
			} catch (IOException e) {
				logger.info(MessageFormat.format(Messages.getString("migration.subtask.json.io.stream.error"), e.getMessage()));
			}
		}
		return adp2pluginObject;
	}

	protected Map<String, String> getSetValues(JsonObject jsonObject, Set<String> keySet, ILogger logger) {
		return getSetValues(jsonObject, keySet, logger, new HashMap<String, String>());
	}

	/**
	 * Strings are unwrapped, other values use their JSON text, and JSON null (text "null") or a
	 * value SiebelUtils.isValidString rejects becomes "". Keys are lowercased, so "HOST" matches
	 * "host"; "comment" is skipped silently and other unknown keys are logged. Example:
	 * {"Host":"srv1","Port":5} with the client keys gives {host=srv1} and logs PORT.
	 */
	protected Map<String, String> getSetValues(JsonObject jsonObject, Set<String> keySet, ILogger logger,
			Map<String, String> jsonMap) {

		Iterator<Map.Entry<String, JsonValue>> itr = jsonObject.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry<String, JsonValue> jsonEntry = itr.next();
			String value = jsonEntry.getValue() instanceof JsonString
					? ((JsonString) jsonEntry.getValue()).getString() : jsonEntry.getValue().toString();
			boolean keyIdentified = false;
			if (SiebelUtils.isValidString(value)) {
				// A string is taken unescaped and keeps its quotes. In other values' toString,
				// escaped quotes are removed before plain ones so that no stray backslash is left.
				if (!(jsonEntry.getValue() instanceof JsonString)) {
					value = value.replaceAll("\\\\\"", "");
					value = value.replaceAll("\"", "");
				}
			} else {
				value = "";
			}
			if (JsonConstants.NULL.equalsIgnoreCase(value)) {
				value = "";
			}

			String key = jsonEntry.getKey();
			key = key.toLowerCase();
			if (keySet.contains(key)) {
				keyIdentified = true;
				jsonMap.put(key, value);
			} else if (JsonConstants.COMMENT.equalsIgnoreCase(key)) {
				keyIdentified = true;
			}

			if (!keyIdentified) {
				logger.info(MessageFormat.format(Messages.getString("migration.subtask.json.unexpected.key.value"),
						jsonEntry.getKey().toUpperCase(), value));
			}
		}

		// Logs the whole map, including entries the caller passed in, masking the value of any key
		// containing "password".
		for (Map.Entry<String, String> entry : jsonMap.entrySet()) {
			logger.info(MessageFormat.format(Messages.getString("migration.subtask.json.key.value"),
					entry.getKey().toUpperCase(), entry.getKey().toLowerCase().contains("password") ? "********" : entry.getValue()));
		}
		
		return jsonMap;
	}

	protected JsonObject getSiebelConnectionObject(JsonObject adp2pluginObject) {

		if (adp2pluginObject != null) {
			JsonObject pluginObject = (JsonObject) adp2pluginObject.get(JsonConstants.PLUGIN);

			if (pluginObject != null) {
				JsonObject bwpluginsiebelObject = (JsonObject) pluginObject.get(JsonConstants.BW_PLUGIN_SIEBEL);
				return bwpluginsiebelObject;
			}
		}

		return null;
	}

	protected abstract JsonObject getObject(JsonObject adp2pluginObject, String jsonEle);
}
