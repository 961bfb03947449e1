/*
 * Returns the array named jsonEle under bwpluginTuxedo.headerFilesMapping, or null if either level
 * is missing.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.tux.json;

import javax.json.JsonArray;
import javax.json.JsonObject;

public class JsonHeaderMappingReader extends AbstractJsonReader {
	
	protected JsonArray getObjectArray(JsonObject adp2pluginObject, String jsonEle) {
		
		JsonObject bwPluginTuxedoObject = getTuxedoConnectionObject(adp2pluginObject);
		if (bwPluginTuxedoObject != null) {
			JsonObject headerFilesMappingObject = bwPluginTuxedoObject.getJsonObject(JsonConstants.HEADER_FILES_MAPPING);
			if (headerFilesMappingObject != null) {
				return headerFilesMappingObject.getJsonArray(jsonEle);
			}
		}
		return null;
	}

	/**
	 * This reader supplies arrays through getObjectArray instead, so the object lookup always
	 * returns null.
	 */
	@Override
	protected JsonObject getObject(JsonObject adp2pluginObject, String jsonEle) {		
		return null;
	}
}
