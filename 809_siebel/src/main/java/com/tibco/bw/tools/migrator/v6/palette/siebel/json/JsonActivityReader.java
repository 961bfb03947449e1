/*
 * Returns the object named jsonEle, such as "InvokeWorkflow", from the activity section under
 * bwpluginsiebel, or null when any level is missing.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.json;

import javax.json.JsonObject;

public class JsonActivityReader extends AbstractJsonReader {

	@Override
	protected JsonObject getObject(JsonObject adp2pluginObject, String jsonEle) {

		JsonObject bwPluginSiebelObject = getSiebelConnectionObject(adp2pluginObject);
		if (bwPluginSiebelObject != null) {
			JsonObject activityObject = (JsonObject) bwPluginSiebelObject.get(JsonConstants.ACTIVITY);

			if (activityObject != null) {
				JsonObject specificActivityObject = (JsonObject) activityObject.get(jsonEle);
				return specificActivityObject;
			}
		}
		return null;
	}
}
