/*
 * Finds one activity's settings object by walking adapter2plugin, plugin, BW_PLUGIN_DRARIREX,
 * "activity" and then the activity name, and returns null when any level is missing.
 */
package com.tibco.bw.tools.migrator.v6.palette.drarirex.json;

import javax.json.JsonObject;

public class JsonActivityReader extends AbstractJsonReader {

	@Override
	protected JsonObject getObject(JsonObject adp2pluginObject,
			String activityName) {

		JsonObject bwPluginDrariRexObject = this
				.getDrariRexObject(adp2pluginObject);

		if (bwPluginDrariRexObject != null) {
			JsonObject specificActivityObject = null;
			JsonObject activityObject = (JsonObject) bwPluginDrariRexObject
					.get("activity");

			if (activityObject != null) {
				specificActivityObject = (JsonObject) activityObject
						.get(activityName);
				return specificActivityObject;
			}
		}
		return null;
	}

}
