/*
 * Returns the jmsConnection object at the path adapter2plugin, common, sharedresource,
 * jmsConnection, or null when any level is missing.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.sap.json;

import javax.json.JsonObject;

public class JsonJMSReader extends AbstractJsonReader {

	@Override
	protected JsonObject getObject(JsonObject adp2pluginObject, String jsonEle) {
		if (null != adp2pluginObject) {

			JsonObject commonObject = adp2pluginObject.getJsonObject(JsonConstants.COMMON);
			if (null != commonObject) {

				JsonObject sharedResObject = commonObject.getJsonObject(JsonConstants.SHAREDRESOURCE);
				if (null != sharedResObject) {

					// jsonEle is not used, so every call returns the same section.
					JsonObject jmsObject = sharedResObject.getJsonObject(JsonConstants.JMS_CONNECTION);
					return jmsObject;
				}
			}
		}
		return null;
	}
}
