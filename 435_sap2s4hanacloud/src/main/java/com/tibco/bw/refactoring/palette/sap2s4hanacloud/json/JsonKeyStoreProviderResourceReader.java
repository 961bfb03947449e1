package com.tibco.bw.refactoring.palette.sap2s4hanacloud.json;

import javax.json.JsonObject;

/**
 * Class for KeyStoreProviderResource reader
 *
 */

public class JsonKeyStoreProviderResourceReader extends AbstractJsonReader {

	/*
	 * Method to get the KeyStoreProviderResource object
	 */
	@Override
	protected JsonObject getObject(JsonObject object, String jsonEle) {
		// Always returns null; the specific getters below are used instead
		return null;
	}
	
	/*
	 * Method to get the IdentityStoreProvider object
	 */
	protected JsonObject getObjectIdentityStoreProvider(JsonObject object, String jsonEle) {
		// Resolves common.sharedResource.IdentityStoreProvider under the root object; jsonEle is
		// ignored and any missing level gives null.
		if (object != null) {
			final JsonObject commonObject = (JsonObject) object.get("common");
			if (commonObject != null) {
				final JsonObject sharedResObject = (JsonObject) commonObject
						.get("sharedResource");
				if(sharedResObject != null) {
					final JsonObject keyObject = (JsonObject) sharedResObject
							.get("IdentityStoreProvider");
					return keyObject;
				}
			}
		}
		return null;
	}
	
	/*
	 * Method to get the KeystoreProviderTrustStore object
	 */
	protected JsonObject getObjectKeyStoreProviderTrustStore(JsonObject object, String jsonEle) {
		// Same path ending at KeystoreProviderTrustStore; a level that is not a JSON object throws
		// ClassCastException.
		if (object != null) {
			final JsonObject commonObject = (JsonObject) object.get("common");
			if (commonObject != null) {
				final JsonObject sharedResObject = (JsonObject) commonObject
						.get("sharedResource");
				if(sharedResObject != null) {
					final JsonObject keyObject = (JsonObject) sharedResObject
							.get("KeystoreProviderTrustStore");
					return keyObject;
				}
			}
		}
		return null;
	}

}
