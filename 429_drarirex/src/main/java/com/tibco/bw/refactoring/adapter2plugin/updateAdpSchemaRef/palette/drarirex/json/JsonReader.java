package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.json;

import javax.json.JsonObject;

/**
 * This class extends the AbstractJsonReader class. Contains the logic to read and return respective
 * JsonObject to perform the schema refactoring task.
 *
 */
public class JsonReader extends AbstractJsonReader {

	/**
	 * Method to return JsonObject
	 *
	 * @return JsonObject
	 */
	@Override
	public JsonObject getObject(JsonObject adp2pluginObject, String jsonElement) {
		// Walks adapter2plugin/plugin/bwpluginpeoplesoft/jsonElement. Any missing level gives
		// null. A level that is not an object throws ClassCastException, which is not caught here.
		if(adp2pluginObject!=null) {
			JsonObject pluginObject = (JsonObject) adp2pluginObject.get(PLUGIN);
			if (pluginObject != null) {
				final JsonObject bwpluginDrarirexObject = (JsonObject) pluginObject.get(BW_PLUGIN_DRARIREX);
				if (bwpluginDrarirexObject != null) {
					JsonObject specificMappingObject = (JsonObject) bwpluginDrarirexObject.get(jsonElement);
					return specificMappingObject;
				}
			}
		}
		return null;
	}
}
