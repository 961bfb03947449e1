package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.json;

import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.util.SchemaUpdateHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.util.UpdateSchemaLoggerConstants;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.json.Json;
import javax.json.JsonException;
import javax.json.JsonObject;
import javax.json.JsonString;
import javax.json.JsonValue;

/**
 * Subclasses supply getObject; readJSONFile returns the "adapter2plugin" object, getObject picks a
 * section inside it, and getValues flattens that section into strings.
 */
public abstract class AbstractJsonReader extends SchemaUpdateHelper
		implements JsonConstants,UpdateSchemaLoggerConstants {

	/**
	 * Each readJSONFile call reassigns this field and closes it again before returning.
	 */
	protected InputStream fis = null;
	
	/**
	 * Reads a JSON file and extracts the JSON object for a specific key.
	 *
	 * This method reads an input stream containing JSON data from a file, parses it,
	 * and extracts a nested JSON object associated with the key
	 * Finally, it returns the extracted JSON object.
	 * Errors are logged and result in a null return value.
	 *
	 * @param jsonFilePath jsonFilePath of the Json file.
	 * @param logger the logger used to report errors.
	 * @return The JsonObject containing the nested JSON object associated with the key or null if not found or an error occurs.
	 */
	public JsonObject readJSONFile(String jsonFilePath,ILogger logger) {
		// Stays null when the key is missing or when any step below fails.
		JsonObject adp2pluginObject = null;
		
		try { 
		// Specify the path to your JSON file
			fis = new FileInputStream(jsonFilePath);
			// Create a JsonReader
			javax.json.JsonReader jsonReader = Json.createReader(fis);
			
			if(jsonReader != null) {
			// Read the root JSON object
			JsonObject jsonObject = jsonReader.readObject();
			// readObject throws a JsonException when the text is malformed or the root is not an
			// object. The cast throws ClassCastException when "adapter2plugin" is not an object,
			// which the last catch handles. A missing key casts null and returns null.
			if(jsonObject != null) {
			// Access specific JSON elements using their keys
			adp2pluginObject = (JsonObject) jsonObject.get(ADAPTER_2_PLUGIN);
			}
			}
		} catch (FileNotFoundException e) {
			// Every error path logs through logMsg, so logger must not be null.
			logMsg(logger, ERROR, POST_MIGRATION_EXCEPTION, new Object[] {e.getMessage()});
		    e.printStackTrace();
		}  catch (JsonException e) {
			logMsg(logger, ERROR, POST_MIGRATION_EXCEPTION, new Object[] {e.getMessage()});
			e.printStackTrace();
		} catch (Exception e) {
			logMsg(logger, ERROR, POST_MIGRATION_EXCEPTION, new Object[] {e.getMessage()});
			e.printStackTrace();
		} finally {
			// Runs on every path, so the file handle is released even when parsing fails.
			try {
				if(fis!=null) {
					fis.close();
				}
			} catch (IOException e) {
				logMsg(logger, ERROR, POST_MIGRATION_EXCEPTION, new Object[] {e.getMessage()});
				e.printStackTrace();
			}
		}
		return adp2pluginObject;
	}

	/**
	 * Retrieves the values from the provided JSON object and returns them as a Map.
	 *
	 * This method iterates through the key-value pairs in the given JSON object
	 * and constructs a Map containing these key-value pairs as strings.
	 *
	 * @param jsonObject The JSON object containing key-value pairs.
	 * @return A Map of key-value pairs extracted from the JSON object.
	 */
	public Map<String, String> getValues(JsonObject jsonObject,ILogger logger) {
		// jsonObject must not be null. Keys are unique in a JsonObject, and the HashMap keeps no
		// order.
		Map<String, String> hmap = new HashMap<>();
		 // Iterate through the key-value pairs in the JSON object
        Set<Entry<String, JsonValue>> entries = jsonObject.entrySet();
        Iterator<Entry<String, JsonValue>> itr = entries.iterator();
        // Process each key-value pair
        while(itr.hasNext()){
            Entry<?, ?> entry = itr.next();
            String key = entry.getKey().toString();
            // toString gives JSON text: a number 4 gives "4". Strings keep their actual text and
            // JSON null gives "", below.
            String value = entry.getValue().toString();
            // Format the value (remove unnecessary characters)
            if(!isEmpty(value)) {
            	 // Escaped quotes go first, then the bare ones. For example, "a\"b" becomes "ab"
            	 // and then ab. Nested objects keep their braces: {"x":"y"} gives {x:y}.
            	 value = value.replaceAll("\\\\\"", "");
            	  value = value.replaceAll("\"", "");
            } else { 
            	// A blank or whitespace-only value is stored as an empty string.
            	value = "";
            }
            if (entry.getValue() instanceof JsonString)
            	value = ((JsonString) entry.getValue()).getString();
            else if (((JsonValue) entry.getValue()).getValueType() == JsonValue.ValueType.NULL)
            	value = "";
            // Skip processing if the key is "comment"
            if("comment".equalsIgnoreCase(key)) {
            	// The match ignores case, so "Comment" and "COMMENT" are dropped as well.
            	continue;
            }
            // Store the value in the map
            hmap.put(key, value);
        }
		return hmap;
	}
	
	/**
	 * Retrieves a nested JSON object associated with a given key from the provided adp2pluginObject.
	 *
	 * This method should be implemented in a subclass to provide specific behavior for extracting nested JSON objects
	 * mentioned in {@link JsonConstants interfacs} based on a given key. It accepts an adp2pluginObject containing plugin and other nested
	 * objects and uses the key to locate the desired nested JSON object.
	 *
	 * @param adp2pluginObject The parent JSON object containing nested objects.
	 * @param jsonelement The key associated with the nested JSON object to retrieve.
	 * @return The nested JSON object associated with the specified key or null if not found.
	 */
	protected abstract JsonObject getObject(JsonObject adp2pluginObject,String jsonelement);
}
