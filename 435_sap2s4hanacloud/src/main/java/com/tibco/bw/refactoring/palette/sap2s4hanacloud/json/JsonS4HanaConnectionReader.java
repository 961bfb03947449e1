/*
 * Locates the S4HANA connection node at common.sharedResource.s4HanaConnection under the wrapper
 * object read by the base class, ignoring jsonEle.
 */
package com.tibco.bw.refactoring.palette.sap2s4hanacloud.json;

import javax.json.JsonObject;

/**
 * Class for S4HANA connection reader
 *
 */

public class JsonS4HanaConnectionReader extends AbstractJsonReader {
	
	/*
	 * Method to get the S4HanaConnection object as JsonObject
	 */
	@Override
	protected JsonObject getObject(JsonObject object, String jsonEle) {
		// A null input from a failed read, or any missing level, ends in null so the caller logs
		// MissingObject.
		if (object != null) {
			final JsonObject commonObject = (JsonObject) object
					.get("common");
			if (commonObject != null) {
				final JsonObject sharedResObject = (JsonObject) commonObject
						.get("sharedResource");
				if(sharedResObject != null) {
					final JsonObject s4Object = (JsonObject) sharedResObject
							.get("s4HanaConnection");
					return s4Object;
				}
			}
		}
		return null;
	}

}
