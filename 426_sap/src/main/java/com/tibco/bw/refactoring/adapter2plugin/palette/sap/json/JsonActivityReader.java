/*
 * Finds one activity's settings at the path adapter2plugin, plugin, bwpluginsap, activity, then
 * jsonEle, and returns null as soon as any level is missing.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.sap.json;

import javax.json.JsonObject;

public class JsonActivityReader extends AbstractJsonReader {

	@Override
	protected JsonObject getObject(JsonObject adp2pluginObject, String jsonEle) {
		if (null != adp2pluginObject) {

			JsonObject pluginObject = adp2pluginObject.getJsonObject(JsonConstants.PLUGIN);
			if (null != pluginObject) {

				JsonObject bwpluginsapObject = pluginObject.getJsonObject(JsonConstants.BW_PLUGIN_SAP);
				if (null != bwpluginsapObject) {
					JsonObject activityObject = bwpluginsapObject.getJsonObject(JsonConstants.ACTIVITY);
					if (null != activityObject) {
						// The activity name is looked up with its exact case, unlike value keys,
						// which getSetValues uppercases.
						JsonObject specificacitvityObject = activityObject.getJsonObject(jsonEle);
						return specificacitvityObject;
					}
				}
			}
		}
		return null;
	}
}
