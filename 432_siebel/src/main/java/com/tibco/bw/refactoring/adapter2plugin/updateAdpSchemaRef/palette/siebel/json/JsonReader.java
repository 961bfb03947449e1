package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.json;

import javax.json.JsonObject;

public class JsonReader extends AbstractJsonReader {


	/**
	 * Retrieves a nested JSON object associated with a given key from the provided adp2pluginObject.
	 *
	 * This method searches for a nested JSON object associated with the given key within the adp2pluginObject. It first retrieves
	 * the "plugin" object from the adp2pluginObject, and then it looks for the key within the "bwpluginsiebel" section. If
	 * found, it returns the corresponding nested JSON object; otherwise, it returns null.
	 *
	 * @param adp2pluginObject The parent JSON object containing nested objects.
	 * @param jsonelement The key associated with the nested JSON object to retrieve from the "bwpluginsiebel" section.
	 * @return The nested JSON object associated with the specified key or null if not found.
	 */
	@Override
	public JsonObject getObject(JsonObject adp2pluginObject,String jsonelement) {
		// The path walked is adapter2plugin.plugin.bwpluginsiebel.<jsonelement>. A missing level
		// gives null. A level that holds a non-object throws ClassCastException, which is not
		// caught here.
		if(adp2pluginObject != null) {
			// Get the 'plugin' object from the adp2pluginObject
			JsonObject pluginObject = (JsonObject)adp2pluginObject.get(PLUGIN);
			if(pluginObject != null) {
				// Get the 'bwpluginsiebel' object from the pluginObject
				JsonObject bwpluginSiebelObject = (JsonObject)pluginObject.get(BW_PLUGIN_SIEBEL);
				if(bwpluginSiebelObject != null) {
					// Get the object for the requested element from the bwpluginSiebelObject
					
					JsonObject specificMappingObject = (JsonObject)bwpluginSiebelObject.get(jsonelement);
					return specificMappingObject;
				}
			}
		}
		return null;
	}
	
	
	
	


}
