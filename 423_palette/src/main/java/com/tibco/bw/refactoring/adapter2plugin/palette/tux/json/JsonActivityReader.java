/*
 * Finds one activity's settings by name under bwpluginTuxedo.activity. jsonEle is matched exactly,
 * and null comes back when any level along the path is absent.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.tux.json;

import javax.json.JsonObject;

public class JsonActivityReader extends AbstractJsonReader {

	protected JsonObject getObject(JsonObject adp2pluginObject, String jsonEle) {
		
		JsonObject bwPluginTuxedoObject = getTuxedoConnectionObject(adp2pluginObject);
		if (bwPluginTuxedoObject != null) {
			JsonObject activityObject = bwPluginTuxedoObject.getJsonObject(JsonConstants.ACTIVITY);
			if (activityObject != null) {
				JsonObject specificActivityObject = activityObject.getJsonObject(jsonEle);
				return specificActivityObject;
			}
		}
		return null;
	}
	
}
