package com.tibco.bw.refactoring.adapter2plugin.palette.tux.json;

import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.tux.util.TuxMigrationHelper;

import java.util.Map;
import java.util.Map.Entry;

import javax.json.JsonObject;
import javax.json.JsonString;
import javax.json.JsonValue;

public class JsonPropertyReader extends AbstractJsonReader {

	@Override
	protected JsonObject getObject(JsonObject adp2pluginObject, String jsonEle) {
		return null;
	}
	
	/**
	 * Copies the bwpluginTuxedo value named jsonEle into jsonMap, keyed by jsonEle exactly as
	 * given with no lower-casing. A missing section or key leaves the map unchanged.
	 */
	protected Map<String,String> getPropertyValue(JsonObject adp2pluginObject, String jsonEle, ILogger logger,  Map<String,String>jsonMap) {
		
		JsonObject bwPluginTuxedoObject = getTuxedoConnectionObject(adp2pluginObject);
		if (bwPluginTuxedoObject != null) {
			JsonValue jsonValue = bwPluginTuxedoObject.get(jsonEle);			
			if(jsonValue==null) return jsonMap;

			// JSON strings are read unescaped; other values use toString and lose any quotes below.
			// A JSON null or a "null" string becomes "".
			String value = (jsonValue instanceof JsonString) ? ((JsonString) jsonValue).getString() : jsonValue.toString();			
			if(TuxMigrationHelper.isValidString(value)) {
				if(!(jsonValue instanceof JsonString)) {
					// remove escaped quotes '\"'
					value = value.replaceAll("\\\\\"", "");
					// remove '"'
					value = value.replaceAll("\"", "");
				}
			} else {
				value = ""; // replace null value with empty
			}
			if(JsonConstants.NULL.equalsIgnoreCase(value)) {
				value = "";  // replace null value with empty
			}  				
			
			jsonMap.put(jsonEle, value); 

		      // Logs every entry already in the map, not only the one just added.
		      for(Entry<String,String> entry : jsonMap.entrySet()) {
		    	  TuxMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.key.value", new Object[] { entry.getKey().toUpperCase(), entry.getValue() });  
		      } 	
		}
		return jsonMap;
	}		
}
