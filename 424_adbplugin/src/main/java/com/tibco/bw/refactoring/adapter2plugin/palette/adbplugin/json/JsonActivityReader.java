/*
 * Lookup hook for ADBJsonConfigurationReader's activity sections, keyed by DataEventPoller or
 * DataRequester.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.json;

import javax.json.JsonObject;

/**
 * Finds plugin.bwpluginadb.activity.&lt;activity&gt;.
 */
public class JsonActivityReader extends AbstractJsonReader {

	@Override
	protected JsonObject getObject(JsonObject adp2pluginObject, String jsonEle) {
		JsonObject activityObject = getPluginObject(adp2pluginObject, JsonConstants.ACTIVITY);
		// A missing level yields null, which the caller logs as a missing object.
		return activityObject == null ? null : activityObject.getJsonObject(jsonEle);
	}
}
