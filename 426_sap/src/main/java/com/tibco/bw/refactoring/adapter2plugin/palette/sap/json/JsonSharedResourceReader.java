/*
 * Finds SAP shared-resource sections under adapter2plugin, plugin, bwpluginsap, sharedresource.
 * jsonEle selects either the SAPTIDManagerResource object or, under sapconnection, the whole
 * connection, its clientConn or its serverConn; other names give null.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.sap.json;

import javax.json.JsonObject;

public class JsonSharedResourceReader extends AbstractJsonReader {

	@Override
	protected JsonObject getObject(JsonObject adp2pluginObject, String jsonEle) {
		if (null != adp2pluginObject) {

			JsonObject pluginObject = adp2pluginObject.getJsonObject(JsonConstants.PLUGIN);
			if (null != pluginObject) {

				JsonObject bwpluginsapObject = pluginObject.getJsonObject(JsonConstants.BW_PLUGIN_SAP);
				if (null != bwpluginsapObject) {
					JsonObject sharedResObject = bwpluginsapObject.getJsonObject(JsonConstants.SHAREDRESOURCE);
					if (null != sharedResObject) {

						// The TID manager sits beside sapconnection, so it is checked first, and
						// it is returned even when sapconnection is missing.
						if (JsonConstants.SAP_TIDMANAGER.equals(jsonEle)) {

							JsonObject tidmanagerObject = sharedResObject.getJsonObject(JsonConstants.SAP_TIDMANAGER);
							return tidmanagerObject;
						} else {
							JsonObject sapconnectionObject = sharedResObject
									.getJsonObject(JsonConstants.SAP_CONNECTION);
							if (null != sapconnectionObject) {

								// A null jsonEle gets past the equals check above but makes this
								// switch throw NullPointerException. Any name that matches no case
								// falls through to return null.
								switch (jsonEle) {
								case JsonConstants.SAP_CONNECTION:
									return sapconnectionObject;
								case JsonConstants.C_CLIENT_CONN:
									JsonObject clientObject = sapconnectionObject
											.getJsonObject(JsonConstants.C_CLIENT_CONN);
									return clientObject;
								case JsonConstants.SERVER_CONN:
									JsonObject serverObject = sapconnectionObject
											.getJsonObject(JsonConstants.SERVER_CONN);
									return serverObject;
								}
							}
						}
					}
				}
			}
		}
		return null;
	}
}
