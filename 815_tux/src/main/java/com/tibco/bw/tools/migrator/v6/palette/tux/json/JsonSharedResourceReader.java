package com.tibco.bw.tools.migrator.v6.palette.tux.json;

import javax.json.JsonObject;

public class JsonSharedResourceReader extends AbstractJsonReader {

	/** bwpluginTuxedo.sharedresource.<jsonEle>, or null when a level is missing. */
	@Override
	protected JsonObject getObject(JsonObject adp2pluginObject, String jsonEle) {
		JsonObject tuxedoObject = getTuxedoObject(adp2pluginObject);
		if (tuxedoObject != null) {
			JsonObject sharedResourceObject = tuxedoObject.getJsonObject(JsonConstants.SHAREDRESOURCE);
			if (sharedResourceObject != null) {
				return sharedResourceObject.getJsonObject(jsonEle);
			}
		}
		return null;
	}
}
