package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.json;

import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util.SiebelMigrationHelper;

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
 * 
 * The methods of this class have been
 * created to read the json and get the json elements
 * per the client programmatic access
 *
 */
public abstract class AbstractJsonReader {
	
	/**
	 * Holds the stream opened by the last readJSONFile call; that call always closes it before it
	 * returns.
	 */
	protected InputStream fis = null;
	
	/**
	 * This method reads the adapter2plugin.json in the 
	 * project directory and gets the adapter2plugin root object
	 * 
	 * @param jsonFilePath : the json file path
	 * @param logger : the logger of the file
	 * @return the adapter2plugin root object
	 */
	protected JsonObject readJSONFile(String jsonFilePath, ILogger logger) {
		// The first level of the json elements
		JsonObject adp2pluginObject = null;
		// Every failure is only logged at INFO level and leaves the result null, so callers must
		// expect null rather than an exception.
		try {
			// Create a input stream and read it
			fis = new FileInputStream(jsonFilePath);
        	JsonReader jsonReader = Json.createReader(fis);
        	if(jsonReader != null) {
        		// Read the json objects
        		JsonObject jsonObject =  jsonReader.readObject();
        		if(jsonObject != null) {
        			// the first level of json elements
        			adp2pluginObject = (JsonObject) jsonObject.get(JsonConstants.ADAPTER_2_PLUGIN);
        		}
			}
		} catch (FileNotFoundException e) {
			SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.file.handling.error", new Object[]{e.getMessage()});
		} catch(JsonException e) {
			SiebelMigrationHelper.logMsg(logger,  "INFO", "migration.subtask.json.error", new Object[]{e.getMessage()});
		} catch (Exception e) {
			SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.migrateSiebelConnectionProps.json.error", new Object[]{e.getMessage()});
		} finally {
			// Runs on success and on every failure, so the file handle is released either way.
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.io.stream.error", new Object[]{e.getMessage()});
			}
		}
    	return adp2pluginObject;
	}
	
	/**
	 * To create a map of the json values
	 * 
	 * @param jsonObject : the json object to be parsed
	 * @param keySet : the key set to be searched
	 * @param logger : the file logger
	 * @return the map of values
	 */
	protected Map<String, String> getSetValues(JsonObject jsonObject,
			Set<String> keySet, ILogger logger) {
		return getSetValues(jsonObject,keySet,logger,null);
	}
	/**
	 * To create a map of the json values
	 * 
	 * @param jsonObject : the json object to be parsed
	 * @param keySet : the key set to be searched
	 * @param logger : the file logger
	 * @param map : the map to be updated with values
	 * @return the map of values
	 */
	protected Map<String, String> getSetValues(JsonObject jsonObject,
			final Set<String> keySet, final ILogger logger, Map<String, String> map) {
		// create the json set values
		Map<String, String> hmap = null;
		// If the current map is null then create a map or continue with the provided one
		if(map == null) {
			hmap = new HashMap<String, String>();
		} else {
			hmap = map;
		}
		Iterator<Map.Entry<String, JsonValue>> itr = jsonObject.entrySet()
				.iterator();
		// Iterate thru the key set and get the value for the key
		while (itr.hasNext()) {
			Map.Entry<String, JsonValue> e1 = itr
					.next();
			// A string is taken unescaped and without its quotes; other values use toString, which
			// yields JSON text.
			String value = e1.getValue() instanceof JsonString
					? ((JsonString) e1.getValue()).getString() : e1.getValue().toString();
			// Clean up (in the json file we have additional '\')
			if(!SiebelMigrationHelper.isEmpty(value)) {
				// A string keeps its quotes. In other values' JSON text, escaped quotes must go
				// before plain quotes, or the backslash stays.
				if(!(e1.getValue() instanceof JsonString)) {
					value = value.replaceAll("\\\\\"", "");
					value = value.replaceAll("\"", "");
				}
			}else {
				value = "";
			}
			boolean keyIdentified = false;
			String key = e1.getKey();
			// Matching against keySet is case-sensitive, while comment is skipped in any case;
			// every other key is logged as unexpected and not stored.
			if (keySet.contains(key)) {
				keyIdentified = true;
				hmap.put(key, value);
			}else if (JsonConstants.COMMENT.equalsIgnoreCase(e1.getKey())) {
				keyIdentified = true;
			}
			if (!keyIdentified) {
				SiebelMigrationHelper.logMsg(logger,
						"INFO", "migration.subtask.json.unexpected.key.value", new Object[] {
								e1.getKey().toUpperCase(), value});
			}
		}
		// Logs the whole result, including entries that came in through the supplied map.
		for(Map.Entry<String, String> entry : hmap.entrySet()) {
			SiebelMigrationHelper.logMsg(logger,  "INFO", "migration.subtask.json.key.value", new Object[]{
					entry.getKey().toUpperCase(), entry.getKey().toLowerCase().contains("password") ? "********" : entry.getValue()});
			
		}
		return hmap;
	}
	
	/**
	 * This method will be implemented by the specific json readers
	 * @param adp2pluginObject the adapter2plugin root object
	 * @param jsonEle the element to be looked up
	 * @return the json object of the element, or null if it is not found
	 */
	protected abstract JsonObject getObject(JsonObject adp2pluginObject, String jsonEle);
	
	/**
	 * To get the client or sub-components object
	 * @param adp2pluginObject the adapter2plugin root object
	 * @return the bwpluginsiebel object, or null if it is not found
	 */
	protected JsonObject getSiebelConnectionObject(JsonObject adp2pluginObject) {
		if(adp2pluginObject != null) {
			// To get the plugin object
			JsonObject pluginObject = (JsonObject) adp2pluginObject.get(JsonConstants.PLUGIN);
			if(pluginObject != null) {
				// To get the bwpluginsiebel object
				JsonObject bwpluginSiebelObject = (JsonObject) pluginObject.get(JsonConstants.BW_PLUGIN_SIEBEL);
				return bwpluginSiebelObject;
			}
		}
		return null;
	}
	
	/**
	 * To get the shared resource object of the common section
	 * 
	 * @param adp2pluginObject the adapter2plugin root object
	 * @return the common sharedresource object, or null if it is not found
	 */
	protected JsonObject getCommonSharedResourceObject(JsonObject adp2pluginObject) {
		if(adp2pluginObject != null) {
			// To get the common object
			JsonObject commonObject = (JsonObject) adp2pluginObject.get(JsonConstants.COMMON);
			if(commonObject != null) {
				// To get the sharedresource object
				JsonObject bwsharedresourceObject = (JsonObject) commonObject.get(JsonConstants.SHAREDRESOURCE);
				return bwsharedresourceObject;
			}
		}
		return null;
	}
}
