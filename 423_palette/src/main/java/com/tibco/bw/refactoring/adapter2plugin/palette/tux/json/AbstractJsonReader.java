/*
 * Reads the adapter2plugin JSON configuration and turns parts of it into flat string maps for the
 * Tuxedo migration. readJSONFile yields the object under the adapter2plugin key,
 * getTuxedoConnectionObject steps down through plugin to bwpluginTuxedo, and each subclass's
 * getObject goes on to the object it serves. getSetValues then copies the wanted keys of that
 * object into a map as text and logs them.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.tux.json;

import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.tux.util.TuxMigrationHelper;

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
import javax.json.JsonReader;
import javax.json.JsonString;
import javax.json.JsonValue;

public abstract class AbstractJsonReader {
	
	/**
	 * Holds the stream of the most recent readJSONFile call so the finally block can close it;
	 * each call reassigns it.
	 */
	protected InputStream fileInputStream = null;

    /**
     * Every failure is logged at INFO and yields null: a missing file, malformed JSON, or an
     * adapter2plugin value that is not an object (getJsonObject then throws ClassCastException).
     * Callers therefore see a read failure and an absent key the same way.
     */
    protected JsonObject readJSONFile(String jsonFilePath, ILogger logger) {

    	JsonObject adp2pluginObject = null;
    	
    	try {
    		fileInputStream = new FileInputStream(jsonFilePath);
    		if(fileInputStream==null) return null;
    		
    		JsonReader jsonReader = Json.createReader(fileInputStream);
    		if(jsonReader==null) return null;
    		
    		JsonObject jsonObject = jsonReader.readObject();
    		if(jsonObject==null) return null;
    		
    		adp2pluginObject = jsonObject.getJsonObject(JsonConstants.ADAPTER_2_PLUGIN);
    		
    	} catch (FileNotFoundException e) {
    		TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.file.handling.error", new Object[] { e.getMessage() });
    	} catch (JsonException e) {
    		TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.error", new Object[] { e.getMessage() });
    	} catch (Exception e) {
    		TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.migrateTuxConnectionProps.json.error", new Object[] { e.getMessage() });
    	} finally {
    		try {
        		if(fileInputStream!=null) {
        			fileInputStream.close();
        		}
    		} catch (IOException e) {
    			TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.io.stream.error", new Object[] { e.getMessage() });
    		}
    	}
    	
		return adp2pluginObject;
    }

    // Collects the values of the given keys into a new map
    protected Map<String,String> getSetValues(JsonObject jsonObject, Set<String> keySet, ILogger logger) {
    	return getSetValues(jsonObject, keySet, logger, new HashMap<String,String>());
    }
    
    // Collects the values of the given keys into the given map
    protected Map<String,String> getSetValues(JsonObject jsonObject, Set<String> keySet, ILogger logger, Map<String,String> jsonMap) {
      
    	// Keys are lowercased before the lookup, so keySet must hold lowercase names: a JSON key
    	// adapterConfigurationName is matched as adapterconfigurationname. Two keys that differ
    	// only in case land on the same map entry, and the later one in iteration order wins.
    	final Set<Entry<String, JsonValue>> entrySet = jsonObject.entrySet();
		Iterator<Entry<String, JsonValue>> itr = entrySet.iterator();
		String value;
		Entry<String, JsonValue> e;
		
		while ( itr.hasNext() ) {
		
			e = itr.next();
			// Strings are read unescaped, so a"b arrives as a"b and keeps its quote. Numbers and
			// booleans pass through as literal text, and JSON null ends up as "".
			value = e.getValue() instanceof JsonString ? ((JsonString) e.getValue()).getString() : e.getValue().toString();
			
			if(TuxMigrationHelper.isValidString(value)) {
				// Only non-string values get quotes stripped, so a nested array ["x"] prints as
				// ["x"] and is stored as [x].
				if(!(e.getValue() instanceof JsonString)) {
					// remove escaped quotes '\"'
					value = value.replaceAll("\\\\\"", "");
					// remove '"'
					value = value.replaceAll("\"", "");
				}
			} else {
				value = ""; // replace null value with empty
			}
			if("null".equalsIgnoreCase(value)) {
				value = "";  // replace null value with empty
			}  	
			
			boolean keyIdentified = false;
			String key = e.getKey();
			key = key.toLowerCase();			
			if(keySet.contains(key)) {
				keyIdentified = true; 
				jsonMap.put(key, value); 
			} else if (JsonConstants.COMMENT.equalsIgnoreCase(key)) {
				keyIdentified = true;
			}
			
			if (!keyIdentified) {
				TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.unexpected.key.value", new Object[] { e.getKey().toUpperCase(), value }); 
			}
		}
		
      // The whole map is logged, including entries the caller put in beforehand. Values of any key
      // containing password are shown as asterisks.
      for(Entry<String,String> entry : jsonMap.entrySet()) {
    	  String logValue = entry.getKey().toLowerCase().contains("password") ? "********" : entry.getValue();
    	  TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.key.value", new Object[] { entry.getKey().toUpperCase(), logValue });  
      }
       
      return jsonMap;
	}
		
	/**
	 * Returns the bwpluginTuxedo object, or null when the input, plugin or bwpluginTuxedo is
	 * missing.
	 */
	protected JsonObject getTuxedoConnectionObject(JsonObject adp2pluginObject) {
		
		if (adp2pluginObject != null) {
			JsonObject pluginObject = adp2pluginObject.getJsonObject(JsonConstants.PLUGIN);
			if (pluginObject != null) {
				JsonObject bwpluginTuxObject = pluginObject.getJsonObject(JsonConstants.BW_PLUGIN_TUXEDO);
				return bwpluginTuxObject;
			}
		}
		return null;
	}
	
	protected abstract JsonObject getObject(JsonObject adp2pluginObject, String jsonEle);
}
