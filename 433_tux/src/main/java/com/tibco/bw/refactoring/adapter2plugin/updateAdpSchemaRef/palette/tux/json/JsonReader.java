/*
 * Looks up a named mapping object in the parsed migration JSON by walking adapter2plugin content
 * through "plugin" and "bwplugintux" to the requested key.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.json;

import javax.json.JsonObject;

public class JsonReader extends AbstractJsonReader {

	/**
	 * This method fetches the json object.
	 *
	 * @param adp2pluginObject
	 * @param jsonElement
	 * @return
	 */
	public JsonObject getObject(JsonObject adp2pluginObject, String jsonElement) {
		// Null at any level, including a missing requested key, ends the walk with null. A
		// non-object value makes the cast throw ClassCastException.
		if(adp2pluginObject != null){
			final JsonObject pluginObject = (JsonObject)adp2pluginObject.get(PLUGIN);
			if(pluginObject != null){
				final JsonObject bwpluginTuxObject = (JsonObject)pluginObject.get(BW_PLUGIN_TUXEDO);
				if(bwpluginTuxObject != null){
					final JsonObject specificMappingObject = (JsonObject)bwpluginTuxObject.get(jsonElement);
					return specificMappingObject;
				}
			}
		}
		return null;
	}

}
