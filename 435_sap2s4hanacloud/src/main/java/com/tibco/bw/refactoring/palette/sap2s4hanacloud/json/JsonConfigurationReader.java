/*
 * Offers static entry points that each create a new reader, load the whole JSON file, select one
 * node and convert it to a string map. Every call reads the file again. A null result, logged as a
 * MissingObject error, means the file or node could not be found.
 */
package com.tibco.bw.refactoring.palette.sap2s4hanacloud.json;

import com.tibco.bw.refactoring.palette.sap2s4hanacloud.logger.ILogger;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.util.GenericHelper;
import com.tibco.bw.refactoring.palette.sap2s4hanacloud.util.MigrationConstants;

import java.util.Map;

import javax.json.JsonObject;

/**
 * This class is used to read JSON file and get the refactoring and migration
 * details for a particular activity
 *
 */

public class JsonConfigurationReader {

	/*
	 * Method to get S4HANA connection properties from JSON as Map
	 */
	public static Map<String, String> getS4HanaConnectionFromJSON(final String jsonFilePath, final ILogger logger) {
		
		Map<String, String> hmap = null;
		final JsonS4HanaConnectionReader readerObj = new JsonS4HanaConnectionReader();
		final JsonObject jsonObj = readerObj.readJSONFile(jsonFilePath, logger);
		// This reader does not use the second argument, so null is passed.
		final JsonObject s4Hana = readerObj.getObject(jsonObj, null);
		if (s4Hana != null) {
			// Only keys listed in JSON_S4HANACONN_KEYS are kept; the others are logged and
			// dropped.
			hmap = readerObj.getSetValues(s4Hana, MigrationConstants.JSON_S4HANACONN_KEYS, logger);
		} else {
			GenericHelper.logMsg(logger, "ERROR", "MissingObject",
					new Object[] { "s4HanaConnection" });
		}
		return hmap;
	}

	/**
	 * Method to get SSLClient resource properties from JSON as Map
	 */
	public static Map<String, String> getSSLClientResourceFromJSON(final String jsonFilePath, final ILogger logger) {
		
		Map<String, String> hmap = null;
		final JsonSSLClientResourceReader readerObj = new JsonSSLClientResourceReader();
		final JsonObject jsonObj = readerObj.readJSONFile(jsonFilePath, logger);
		final JsonObject ssl = readerObj.getObject(jsonObj, null);
		if (ssl != null) {
			// The SSL client node is filtered by its own key set, JSON_SSLCLIENT_KEYS.
			hmap = readerObj.getSetValues(ssl, MigrationConstants.JSON_SSLCLIENT_KEYS, logger);
		} else {
			GenericHelper.logMsg(logger, "ERROR", "MissingObject",
					new Object[] { "sslClientResource" });
		}
		return hmap;
	}

	/**
	 * Method to get KeystoreProviderResource properties from JSON as Map
	 */
	public static Map<String, String> getKeyStoreProviderResourceFromJSON(final String jsonFilePath,
			final ILogger logger, final String resourceName) {
		
		Map<String, String> hmap = null;
		final JsonKeyStoreProviderResourceReader readerObj = new JsonKeyStoreProviderResourceReader();
		JsonObject jsonObj = readerObj.readJSONFile(jsonFilePath, logger);
		JsonObject keystore = null;

		// Any name other than KeystoreProviderTrustStore selects IdentityStoreProvider, including
		// a misspelled name.
		if (resourceName.equals("KeystoreProviderTrustStore")) {
			keystore = readerObj.getObjectKeyStoreProviderTrustStore(jsonObj, null);
		} else {
			keystore = readerObj.getObjectIdentityStoreProvider(jsonObj, null);
		}

		if (keystore != null) {
			// The trust store and the identity store are filtered by the same key set.
			hmap = readerObj.getSetValues(keystore, MigrationConstants.JSON_KEYSTORE_KEYS, logger);
		} else {
			if (resourceName.equals("KeystoreProviderTrustStore")) {
				GenericHelper.logMsg(logger, "ERROR", "MissingObject",
						new Object[] { "KeystoreProviderTrustStore" });
			} else {
				GenericHelper.logMsg(logger, "ERROR", "MissingObject",
						new Object[] { "IdentityStoreProvider" });
			}
		}

		return hmap;
	}

	/**
	 * Method to get activity properties from JSON as Map
	 */
	public static Map<String, Map<String, String>> getActivityFromJSON(final String jsonFilePath, final ILogger logger,
			final String jsonElement) {
		
		Map<String, Map<String, String>> hmap = null;
		final JsonActivityReader readerObj = new JsonActivityReader();
		final JsonObject jsonObj = readerObj.readJSONFile(jsonFilePath, logger);
		JsonObject actObj = readerObj.getObject(jsonObj, jsonElement);
		if (actObj != null) {
			// Only InvokeRFCBAPIInSAP is converted, into one map per schema; for any other element
			// that exists in the file, the result stays null and nothing is logged.
			switch (jsonElement) {
			
			case "InvokeRFCBAPIInSAP":
				hmap = readerObj.getSchemaValues(logger, actObj);
				break;
			}
		} else {
			GenericHelper.logMsg(logger, "ERROR", "MissingObject",
					new Object[] { "s4HanaConnection" });
		}

		return hmap;
	}

}
