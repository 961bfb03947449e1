package com.tibco.bw.tools.migrator.v6.palette.tux.json;

import javax.json.JsonArray;
import javax.json.JsonObject;
import javax.json.JsonValue;

public class JsonActivityReader extends AbstractJsonReader {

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
