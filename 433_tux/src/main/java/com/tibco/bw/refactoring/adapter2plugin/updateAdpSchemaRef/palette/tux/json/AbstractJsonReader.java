package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.json;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util.SchemaUpdateHelper;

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

/**
 * Base reader for the migrateSchema JSON file. getObject is supplied by subclasses to walk below
 * the adapter2plugin object.
 */
public abstract class AbstractJsonReader implements JsonConstants {

	protected InputStream fis = null;

	/**
	 * This method reads migrateSchema json file.
	 *
	 * @param jsonFilePath
	 * @param logger
	 * @return
	 */
	public JsonObject readJSONFile(String jsonFilePath, ILogger logger) {

		// Stays null when the file is missing, unreadable or not valid JSON. Exceptions are
		// printed, not rethrown.
		JsonObject adp2pluginObject = null;

		try {
			fis = new FileInputStream(jsonFilePath);
			javax.json.JsonReader jsonReader = Json.createReader(fis);

			if (jsonReader != null) {
				// root object { }
				JsonObject jsonObject = jsonReader.readObject();

				if (jsonObject != null) {
					// If the adapter2plugin value is not an object, the cast fails and the general
					// catch turns that into a null result.
					adp2pluginObject = (JsonObject) jsonObject.get(ADAPTER_2_PLUGIN);
					// Returning from inside the try still runs the finally block, so the stream is
					// closed on this path too.
					return adp2pluginObject;
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (JsonException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return adp2pluginObject;
	}

	/**
	 * This method fetches the values from first level of json element.
	 *
	 * @param jsonObject
	 * @return
	 */
	public Map<String, String> getValues(JsonObject jsonObject, ILogger logger) {
		Iterator itr;
		Map<String, String> hmap = new HashMap<String, String>();

		for (itr = jsonObject.entrySet().iterator(); itr.hasNext();) {
			Map.Entry pair = (Map.Entry) itr.next();
			String key = pair.getKey().toString();
			// toString gives JSON text for values that are not strings. Strings keep their actual
			// text and JSON null gives "", below.
			String value = pair.getValue().toString();

			if (!SchemaUpdateHelper.isEmpty(value)) {
				// Escaped quotes must be removed before plain quotes; otherwise stray backslashes
				// remain. Example: "a\"b" becomes "ab" and then ab.
				value = value.replaceAll("\\\\\"", "");
				value = value.replaceAll("\"", "");
			} else {
				value = "";
			}
			if (pair.getValue() instanceof JsonString)
				value = ((JsonString) pair.getValue()).getString();
			else if (((JsonValue) pair.getValue()).getValueType() == JsonValue.ValueType.NULL)
				value = "";

			// Keys named comment, in any case, are dropped.
			if (!"comment".equalsIgnoreCase(key)) {
				hmap.put(key, value);
			}
		}
		return hmap;
	}

	/**
	 * This method is overridden by child class.
	 *
	 * @param plugin
	 * @param shtFN
	 * @return
	 */
	protected abstract JsonObject getObject(JsonObject plugin, String shtFN);
}
