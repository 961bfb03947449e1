package com.tibco.bw.tools.migrator.v6.palette.tux.json;

import javax.json.JsonArray;
import javax.json.JsonObject;
import javax.json.JsonValue;

public class JsonActivityReader extends AbstractJsonReader {

	/** bwpluginTuxedo.activity.<jsonEle>, or null when a level is missing. */
	@Override
	protected JsonObject getObject(JsonObject adp2pluginObject, String jsonEle) {
		JsonObject tuxedoObject = getTuxedoObject(adp2pluginObject);
		if (tuxedoObject != null) {
			JsonObject activityObject = tuxedoObject.getJsonObject(JsonConstants.ACTIVITY);
			if (activityObject != null) {
				return activityObject.getJsonObject(jsonEle);
			}
		}
		return null;
	}

	/**
	 * The updatedServiceName of the first serviceNameDetails entry of that activity in that process, or
	 * null when there is none.
	 */
	public String getServiceNameDetailsObject(JsonObject adp2pluginObject, String activityName, String processName) {
		JsonObject tuxedoObject = getTuxedoObject(adp2pluginObject);
		JsonArray details = tuxedoObject == null ? null : tuxedoObject.getJsonArray(JsonConstants.SERVICE_NAME_DETAILS);
		if (details == null) {
			return null;
		}
		for (JsonValue value : details) {
			JsonObject detail = (JsonObject) value;
			if (detail.getString(JsonConstants.ACTIVITY_NAME, "").equals(activityName)
					&& detail.getString(JsonConstants.PROCESS_NAME, "").equals(processName)) {
				return detail.getString(JsonConstants.UPDATED_SERVICE_NAME, null);
			}
		}
		return null;
	}
}
