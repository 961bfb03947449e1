/*
 * Finds a named section of the SAP configuration by walking down from the adapter2plugin object
 * through plugin and then bwpluginsap, returning null if any level is missing.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.json;

import javax.json.JsonObject;

/**
 * Implementation of JSONReader used for SAP Adapters
 */
public class JsonReader extends AbstractJsonReader {
	@Override
	public JsonObject getObject(JsonObject adp2pluginObject, String jsonElement) {
		JsonObject pluginObject, bwpluginsapObject, specificMappingObject;
		if(adp2pluginObject!=null){
		// Each level is cast to JsonObject, so a key that holds a string, array or JSON null there
		// throws ClassCastException instead of returning null.
		pluginObject = (JsonObject) adp2pluginObject.get(PLUGIN);
		if (pluginObject != null) {
			bwpluginsapObject = (JsonObject) pluginObject.get(BW_PLUGIN_SAP);
			if (bwpluginsapObject != null) {
				specificMappingObject = (JsonObject) bwpluginsapObject.get(jsonElement);
				return specificMappingObject;
			}
		}}
		return null;
	}
}
