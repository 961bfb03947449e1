/*
 * Resolves the tuxedoConnection object under bwpluginTuxedo.sharedresource for the shared-resource
 * migration.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.tux.json;

import javax.json.JsonObject;

public class JsonSharedResourceReader extends AbstractJsonReader {

	protected JsonObject getObject(JsonObject adp2pluginObject, String jsonEle) {
		
		JsonObject bwPluginTuxedoObject = getTuxedoConnectionObject(adp2pluginObject);
		if (bwPluginTuxedoObject != null) {
			JsonObject sharedResObject = bwPluginTuxedoObject.getJsonObject(JsonConstants.SHAREDRESOURCE);
			if (sharedResObject != null) {
				JsonObject tuxedoConnectionObject = sharedResObject.getJsonObject(JsonConstants.TUX_CONNECTION);
				// The object is returned only when jsonEle is exactly tuxedoConnection. Any other
				// name yields null, even though the lookup itself ignores jsonEle.
				if (tuxedoConnectionObject != null && JsonConstants.TUX_CONNECTION.equals(jsonEle)) {
					return tuxedoConnectionObject;
				}
			}
		}
		return null;
	}	
	
}
