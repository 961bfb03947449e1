/*
 * Supplies the activity node for the base reader by walking plugin, then bwpluginsap, then
 * activity, and returning the child named by jsonEle.
 */
package com.tibco.bw.refactoring.palette.sap2s4hanacloud.json;

import javax.json.JsonObject;

/**
 * Class for activity reader
 *
 */

public class JsonActivityReader extends AbstractJsonReader {
	
	/*
	 * Method to get the JSON activity object as JsonObject
	 */
	@Override
	protected JsonObject getObject(JsonObject object, String jsonEle) {
		// Returns null as soon as any level is absent, so the caller cannot tell a missing path
		// from a missing activity.
		if (object != null) {
			final JsonObject pluginObject = (JsonObject) object.get("plugin");
			if (pluginObject != null) {
				final JsonObject sapPluginObj = (JsonObject) pluginObject
						.get("bwpluginsap");
				if(sapPluginObj != null) {
					final JsonObject activityObj = (JsonObject) sapPluginObj
							.get("activity");
					if(activityObj != null) {
						final JsonObject specificActObject = (JsonObject) activityObj
								.get(jsonEle);
						return specificActObject;
					}
				}
			}
		}
		return null;
	}

}
