package com.tibco.bw.refactoring.palette.sap2s4hanacloud.json;

import javax.json.JsonObject;

/**
 * Class for SSL client resource reader
 *
 */

public class JsonSSLClientResourceReader extends AbstractJsonReader {
	
	/*
	 * Method to get the SSLClient object as JsonObject
	 */
	@Override
	protected JsonObject getObject(JsonObject object, String jsonEle) {
		// Resolves common.sharedResource.sslClientResource; jsonEle is ignored, and a non-object
		// level throws ClassCastException.
		if (object != null) {
			final JsonObject commonObject = (JsonObject) object.get("common");
			if (commonObject != null) {
				final JsonObject sharedResObject = (JsonObject) commonObject
						.get("sharedResource");
				if(sharedResObject != null) {
					final JsonObject sslObject = (JsonObject) sharedResObject.get("sslClientResource");
					return sslObject;
				}
			}

		}
		return null;
	}

}
