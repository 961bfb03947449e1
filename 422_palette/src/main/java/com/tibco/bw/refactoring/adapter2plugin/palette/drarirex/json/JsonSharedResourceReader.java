/*
 * Walks the JSON object tree from the "adapter2plugin" object through "plugin",
 * "bwpluginpeoplesoft" and "sharedresource" to the element named by jsonEle. It returns null as
 * soon as any level is missing.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.json;

import javax.json.JsonObject;

/**
 * JSON Shared Resource reader.
 *
 */
public class JsonSharedResourceReader extends AbstractJsonReader {

	@Override
	protected JsonObject getObject(JsonObject adp2pluginObject, String jsonEle) {
		// Reading "plugin" object
		if (adp2pluginObject != null) {
			JsonObject pluginObject = (JsonObject) adp2pluginObject.get(DrariRexJSONConstants.PLUGIN);
			if (pluginObject != null) {
				// Reading "bwpluginpeoplesoft" object
				JsonObject bwpluginObject = (JsonObject) pluginObject.get(DrariRexJSONConstants.BW_PLUGIN_DRARIREX);
				if (bwpluginObject != null) {
					// Reading "sharedresource" object
					JsonObject srObject = (JsonObject) bwpluginObject.get(DrariRexJSONConstants.SHAREDRESOURCE);
					if (srObject != null) {
						// Reading the requested connection object
						JsonObject drarirexConnectionObject = (JsonObject) srObject.get(jsonEle);
						return drarirexConnectionObject;
					}
				}
			}
		}
		// A null result makes getDrariRexSharedResourceFromJSON log the element as missing and
		// return an empty map.
		return null;
	}

}
