/*
 * Reads a JSON file and reduces parts of it to string maps. readJSONFile parses the file and
 * returns only the object under ADAPTER_2_PLUGIN, or null after logging any failure. A subclass's
 * getObject then descends from that object to one named section, and getValues flattens such a
 * section into key-to-string pairs. Calls therefore run in that order, with each result feeding
 * the next.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.json;

import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.util.RefactoringConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.util.SchemaUpdateHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.util.UpdateSchemaLoggerConstants;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.json.Json;
import javax.json.JsonException;
import javax.json.JsonObject;
import javax.json.JsonString;
import javax.json.JsonValue;

public abstract class AbstractJsonReader implements JsonConstants, UpdateSchemaLoggerConstants {
	/**
	 * Each readJSONFile call reassigns this stream and closes it before returning, so it is open
	 * only during that call.
	 */
	protected InputStream fis = null;

	@SuppressWarnings("unchecked")
	public JsonObject readJSONFile(final String jsonFilePath, final ILogger logger) {
		JsonObject adp2pluginObject = null;
		try {
			fis = new FileInputStream(jsonFilePath);
			final javax.json.JsonReader jsonReader = Json.createReader(fis);
			if (jsonReader != null) {
				final JsonObject jsonObject = jsonReader.readObject();
				if (jsonObject != null) {
					// A missing key gives null here. A value that is not an object makes the cast
					// throw; the last catch logs that and the result stays null.
					adp2pluginObject = (JsonObject) jsonObject.get(ADAPTER_2_PLUGIN);
				}
			}
		} catch (FileNotFoundException e) {
			SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
			e.printStackTrace();
		} catch (JsonException e) {
			SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
			e.printStackTrace();
		} catch (Exception e) {
			SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
				e.printStackTrace();
			}
		}
		return adp2pluginObject;
	}

	/**
	 * Takes the object readJSONFile returned and gives the section named by jsonElement, or null.
	 */
	protected abstract JsonObject getObject(JsonObject adp2pluginObject, String jsonElement);

	/**
	 * Flattens one level into strings and needs a non-null object. String values are taken
	 * unescaped, without their quotes; other values as their JSON text.
	 */
	public Map<String, String> getValues(final JsonObject jsonObject, final ILogger logger) {
		final Map<String, String> hmap = new HashMap<String, String>();
		for (final Iterator<Map.Entry<String, JsonValue>> itr = jsonObject.entrySet().iterator(); itr.hasNext();) {
			final Map.Entry<?, ?> entry = itr.next();
			String key = entry.getKey().toString();
			String value = entry.getValue() instanceof JsonString ? ((JsonString) entry.getValue()).getString()
					: entry.getValue().toString();
			if (!SchemaUpdateHelper.isEmpty(value)) {
				// A string keeps its quotes. In other values' JSON text, escaped quotes are removed
				// first so their backslashes go with them, then bare quotes.
				if (!(entry.getValue() instanceof JsonString)) {
					// For example, an array ["a\"b",1] has exactly that text; this line turns it
					// into ["ab",1], and the next line into [ab,1].
					value = value.replaceAll("\\\\\"", RefactoringConstants.EMPTY_STRING);
					value = value.replaceAll(RefactoringConstants.BSLASH_DBL_QUOTE, RefactoringConstants.EMPTY_STRING);
				}
			} else {
				value = RefactoringConstants.EMPTY_STRING;
			}
			// The match ignores case, so "Comment" and "COMMENT" entries are dropped too. Keys
			// whose value was emptied stay in the map, mapped to EMPTY_STRING.
			if (!COMMENT.equalsIgnoreCase(key)) {
				hmap.put(key, value);
			}

		}
		return hmap;
	}
}
