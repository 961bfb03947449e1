/*
 * Loads a JSON configuration file and turns chosen parts of it into string maps. readJSONFile
 * parses the file and returns only the object under the top-level "sapecc2saps4hana" key. A
 * subclass's getObject then walks from that object down to one resource or activity node.
 * getSetValues flattens a flat node into upper-cased key/value strings, and getSchemaValues does
 * the same one level deeper, once per named schema. The shared stream field is opened and closed
 * inside each readJSONFile call.
 */
package com.tibco.bw.refactoring.palette.sap2s4hanacloud.json;

import com.tibco.bw.refactoring.palette.sap2s4hanacloud.logger.ILogger;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.util.GenericHelper;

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
 * Abstract class for the JSON reader
 *
 */

public abstract class AbstractJsonReader {

	/**
	 * InputStream variable
	 */
	protected InputStream		fis			= null;
	
	/**
	 * Abstract JsonObject getObject method 
	 */
	protected abstract JsonObject getObject(JsonObject object, String jsonEle);

	/**
	 * Method to read the JSON file  
	 */
	protected JsonObject readJSONFile(String jsonFilePath, final ILogger logger) {

		// Stays null unless parsing succeeds and the root holds the wrapper key, so callers get
		// null both for unreadable files and for files that lack that key.
		JsonObject refactorObject = null;

		try {
			fis = new FileInputStream(jsonFilePath);

			final JsonReader jsonReader = Json.createReader(fis);
			if (jsonReader != null) {
				final JsonObject jsonObject = jsonReader.readObject();
				if (jsonObject != null) {
					// A missing key yields null, while a non-object value makes the cast throw,
					// which the general catch below handles.
					refactorObject = (JsonObject) jsonObject.get("sapecc2saps4hana");
				}
			}

		}
		catch (final FileNotFoundException e) {
			GenericHelper.logMsg(logger, "ERROR", "Exception",
					new Object[] { e.getMessage() });

		}
		catch (final JsonException e) {
			GenericHelper.logMsg(logger, "ERROR", "Exception",
					new Object[] { e.getMessage() });

		}
		catch (final Exception e) {
			GenericHelper.logMsg(logger, "ERROR", "Exception",
					new Object[] { e.getMessage() });
		}
		finally {
			try {
				// the stream is not set when the file could not be opened
				if (fis != null) {
					fis.close();
				}
			}
			catch (final IOException e) {
				GenericHelper.logMsg(logger, "ERROR", "Exception",
						new Object[] { e.getMessage() });
			}
		}
		
		return refactorObject;
	}
	
	/**
	 * @param jObject
	 * @param keySet
	 * @param logger
	 * @return hmap
	 * 
	 * Method to get map of values from a JsonObject
	 */
	protected Map<String, String> getSetValues(final JsonObject jObject, 
			Set<String> keySet, final ILogger logger) {
		// Passes no target map, so a new HashMap is built and returned.
		return getSetValues(jObject, keySet, logger, null);
	}

	/**
	 * @param jsonObject
	 * @param keySet
	 * @param logger
	 * @param map
	 * @return hmap
	 * 
	 * Method to get map of values from a JsonObject
	 */
	protected Map<String, String> getSetValues(final JsonObject jsonObject, 
				Set<String> keySet, 
				final ILogger logger, 
				final Map<String, String> map) {

		// When a map is passed, entries are written into it and the same instance is returned, so
		// its earlier entries with equal keys are overwritten.
		Map<String, String> hmap = null;
		if (map == null) {
			hmap = new HashMap<String, String>();
		} else {
			hmap = map;
		}

		for (final Iterator<Map.Entry<String, JsonValue>> itr = jsonObject.entrySet().iterator(); itr.hasNext();) {
			final Map.Entry<String, JsonValue> entry = itr.next();
			String key = entry.getKey().toString();
			// Keys are upper-cased before the lookup, so keySet must hold upper-case names; "host"
			// and "Host" both match HOST.
			key = key.toUpperCase();
			// Strings are taken unescaped and JSON null as ""; stripping all double quotes and
			// trimming turns " host " into host, while 3300 stays 3300.
			String value = entry.getValue() instanceof JsonString ? ((JsonString) entry.getValue()).getString()
					: entry.getValue().getValueType() == JsonValue.ValueType.NULL ? "" : entry.getValue().toString();
			if (!GenericHelper.isNullOrEmpty(value)) {
				value = value.replaceAll("\"", "");
				value = value.trim();
			} else {
				value = "";
			}
			// A "comment" key in any case is never stored, even if keySet lists it, but it is
			// still logged; keys outside keySet are dropped with a KeyNotFound debug line.
			if (keySet.contains(key)) {
				if (!"comment".equalsIgnoreCase(key)) {
					hmap.put(key, value);
				}
				// Any upper-cased key containing PASSWORD, such as dbPassword, has its value
				// masked in the debug log.
				GenericHelper.logMsg(logger, "DEBUG", "GetJSONProps",
						new Object[] { entry.getKey(), key.contains("PASSWORD") ? "********" : entry.getValue() });
			}
			else {
				if (!"comment".equalsIgnoreCase(key)) {
					GenericHelper.logMsg(logger, "DEBUG", "KeyNotFound",
							new Object[] { entry.getKey(), entry.getValue() });
				}
			}
		}

		return hmap;
	}

	/**
	 * @param logger
	 * @param jObject
	 * @return complexMap
	 * 
	 * getSchemaValues method for creating the schema values as map
	 */
	protected Map<String, Map<String, String>> getSchemaValues(final ILogger logger, final JsonObject jObject) {
		// Passes a null map, so each schema gets its own new HashMap.
		return getSchemaValues(jObject, logger, null);
	}

	/**
	 * @param jsonObject
	 * @param logger
	 * @param map
	 * @return complexMap
	 * 
	 * getSchemaValues method for creating the schema values as map
	 */
	protected Map<String, Map<String, String>> getSchemaValues(final JsonObject jsonObject, final ILogger logger, 
				final Map<String, String> map) {
		Map<String, Map<String, String>> complexMap = new HashMap<String, Map<String, String>>();

		// Each top-level key other than the exact lower-case "comment" names a schema, and its
		// value must be a JSON object for the cast below.
		for (final Object obj : jsonObject.keySet().toArray()) {
			if (!obj.equals("comment")) {
				final String schemaName = obj.toString();
				Map<String, String> hmap = null;
				if (map == null) {
					hmap = new HashMap<String, String>();
				} else {
					// With a caller map, every schema shares that one instance, so all schema
					// names point at the same merged map and later schemas overwrite equal keys.
					hmap = map;
				}

				final JsonObject schemaObj = (JsonObject) jsonObject.get(schemaName);

				for (final Iterator<Map.Entry<String, JsonValue>> itr = schemaObj.entrySet().iterator(); itr.hasNext();) {
					final Map.Entry<String, JsonValue> entry = itr.next();
					String key = entry.getKey().toString();
					key = key.toUpperCase();
					String value = entry.getValue() instanceof JsonString ? ((JsonString) entry.getValue()).getString()
							: entry.getValue().getValueType() == JsonValue.ValueType.NULL ? "" : entry.getValue().toString();
					if (!GenericHelper.isNullOrEmpty(value)) {
						value = value.replaceAll("\"", "");
						value = value.trim();
					} else {
						value = "";
					}
					if (!"comment".equalsIgnoreCase(key)) {
						if (key.equals("MAPPING")) {
							StringBuilder mapAsString = new StringBuilder("{");
							final JsonObject mappingObj = (JsonObject) entry.getValue();
							for (final Iterator<Map.Entry<String, JsonValue>> itrMapping = mappingObj.entrySet()
									.iterator(); itrMapping.hasNext();) {
								final Map.Entry<String, JsonValue> mappingEntry = itrMapping.next();
								final String mappingKey = mappingEntry.getKey().toString();
								// toString keeps JSON quoting, so a string value v appears as "v"
								// with its quotes, unlike the unquoted top-level values.
								final String mappingValue = mappingEntry.getValue().toString();
								mapAsString.append(mappingKey + "=" + mappingValue + ", ");
							}
							// Removes the final ", " and closes the brace: one entry port 3300
							// builds "{port=3300, " and ends as "{port=3300}"; an empty mapping
							// keeps index 1, so "{" becomes "{}".
							mapAsString.delete(Math.max(1, mapAsString.length() - 2), mapAsString.length()).append("}");
							hmap.put(key, mapAsString.toString());
						}
						hmap.put(key, value);
					}
				}
				complexMap.put(schemaName, hmap);
			}
		}
		return complexMap;

	}
}
