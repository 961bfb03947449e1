package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.json;

import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util.RefactoringConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util.SchemaUpdateHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util.UpdateSchemaLoggerConstants;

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
 * This is an abstract class, contains common code for reading JSON for both schema and variable refactoring.
 */
public abstract class AbstractJsonReader implements JsonConstants, UpdateSchemaLoggerConstants {

	/**
	 * Holds the stream opened by the most recent readJSONFile call. That call closes it before
	 * returning, but the field keeps the reference.
	 */
	protected InputStream fis = null;

	/**
	 * Method to read the migrateSchema json file.
	 * Reads the file and returns its adapter2plugin JsonObject.
	 *
	 * @param jsonFilePath
	 * @param logger
	 * @return JsonObject, or null if it could not be read.
	 */
	public JsonObject readJSONFile(String jsonFilePath, ILogger logger) {
		JsonObject adp2pluginObject = null;
		try {
			fis = new FileInputStream(jsonFilePath);
			javax.json.JsonReader jsonReader = Json.createReader(fis);
			if (jsonReader != null) {
				JsonObject jsonObject = jsonReader.readObject();
				if (jsonObject != null) {
					// If the "adapter2plugin" key is missing, the result is null. If its value is
					// not a JSON object, the cast throws ClassCastException, which the generic
					// catch logs, and the method returns null.
					adp2pluginObject = (JsonObject) jsonObject.get(ADAPTER_2_PLUGIN);
					// Returning inside try still runs the finally block, so the stream is closed
					// on success too.
					return adp2pluginObject;
				}
			}
		} catch (FileNotFoundException fnfe) {
			SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { fnfe.getMessage() });
			fnfe.printStackTrace();
		} catch (JsonException je) {
			SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { je.getMessage() });
			je.printStackTrace();
		} catch (Exception e) {
			SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException ie) {
				SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { ie.getMessage() });
				ie.printStackTrace();
			}
		}
		return adp2pluginObject;
	}

	/**
	 * Method to return HashMap
	 *
	 * @param jsonObject
	 * @param logger
	 * @return HashMap
	 */
	public Map<String, String> getValues(JsonObject jsonObject, ILogger logger) {
		String key;
		String value;
		Map<String, String> hmap = new HashMap<String, String>();
		// jsonObject must not be null. Every key is copied except "comment", matched in any letter
		// case. A later duplicate cannot occur because JSON object keys are unique here.
		for (Iterator<Map.Entry<String, JsonValue>> itr = jsonObject.entrySet().iterator(); itr.hasNext();) {
			Map.Entry<?, ?> entry = itr.next();
			key = entry.getKey().toString();
			// String values are taken unescaped, without their surrounding quotes. Other values use
			// toString, which gives the JSON text. Numbers and booleans keep their literal text, e.g. 5 becomes "5".
			value = entry.getValue() instanceof JsonString ? ((JsonString) entry.getValue()).getString()
					: entry.getValue().toString();
			if (!SchemaUpdateHelper.isEmpty(value)) {
				// A string keeps its quotes. In other values' JSON text, escaped quotes must be
				// removed before plain quotes, or the backslashes would stay behind.
				if (!(entry.getValue() instanceof JsonString)) {
					value = value.replaceAll("\\\\\"", RefactoringConstants.BLANK);
					value = value.replaceAll("\"", RefactoringConstants.BLANK);
				}
			} else {
				value = RefactoringConstants.BLANK;
			}
			if (!COMMENT.equalsIgnoreCase(key)) {
				hmap.put(key, value);
			}
		}
		return hmap;
	}

	/**
	 * Method to return the JsonObject based on the jsonElement value passed in.
	 *
	 * @param adp2pluginObject
	 * @param jsonElement
	 * @return JsonObject
	 */
	protected abstract JsonObject getObject(JsonObject adp2pluginObject, String jsonElement);
}
