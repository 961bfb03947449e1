/*
 * Supplies the lookup for getADBSharedResourceFromJSON, for both the resource itself and its
 * nested merger and poller objects.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.json;

import javax.json.JsonObject;

/**
 * Finds plugin.bwpluginadb.sharedresource.adbResource, or its dbMerger or dbPoller object.
 */
public class JsonSharedResourceReader extends AbstractJsonReader {

	@Override
	protected JsonObject getObject(JsonObject adp2pluginObject, String jsonEle) {
		JsonObject sharedResObject = getPluginObject(adp2pluginObject, JsonConstants.SHAREDRESOURCE);
		JsonObject adbResource = sharedResObject == null ? null : sharedResObject.getJsonObject(JsonConstants.ADB_CONFIG_RESOURCE);
		// Asking for adbResource returns it whole; any other name, such as dbMerger, is looked up
		// one level deeper inside it.
		if (adbResource == null || JsonConstants.ADB_CONFIG_RESOURCE.equals(jsonEle)) {
			return adbResource;
		}
		return adbResource.getJsonObject(jsonEle);
	}
}
