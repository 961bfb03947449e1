/*
 * Gives AbstractJsonReader an object from the adbResource node reached through plugin →
 * bwpluginadb → sharedresource → adbResource. jsonEle selects adbResource itself or its dbMerger,
 * dbRequester or dbPoller child. The result is null when any level is missing or jsonEle matches
 * no case.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.json;

import javax.json.JsonObject;

public class JsonSharedResourceReader extends AbstractJsonReader {

	@Override
	protected JsonObject getObject(JsonObject adp2pluginObject, String jsonEle) {
		if (adp2pluginObject != null) {
			JsonObject pluginObject = adp2pluginObject.getJsonObject(JsonConstants.PLUGIN);
			if (pluginObject != null) {
				JsonObject bwpluginsapObject = pluginObject.getJsonObject(JsonConstants.BW_PLUGIN_ADB);
				if (bwpluginsapObject != null) {
					JsonObject sharedResObject = bwpluginsapObject.getJsonObject(JsonConstants.SHAREDRESOURCE);
					if (sharedResObject != null) {
						JsonObject adbResource = sharedResObject.getJsonObject(JsonConstants.ADB_CONFIG_RESOURCE);
						if (adbResource != null) {
							// A null jsonEle throws NullPointerException here, but only once all
							// four levels exist. For example, "dbPoller" returns adbResource's
							// dbPoller child, and "activity" falls through to null.
							switch (jsonEle) {
							case JsonConstants.ADB_CONFIG_RESOURCE:
								return adbResource;
							case JsonConstants.ADB_CONFIG_DB_MERGER:
								JsonObject dbMerger = adbResource.getJsonObject(JsonConstants.ADB_CONFIG_DB_MERGER);
								return dbMerger;
							case JsonConstants.ADB_CONFIG_DB_REQUESTER:
								JsonObject dbRequester = adbResource
										.getJsonObject(JsonConstants.ADB_CONFIG_DB_REQUESTER);
								return dbRequester;
							case JsonConstants.ADB_CONFIG_DB_POLLER:
								JsonObject dbPoller = adbResource.getJsonObject(JsonConstants.ADB_CONFIG_DB_POLLER);
								return dbPoller;
							}
						}
					}
				}
			}
		}
		return null;
	}
}
