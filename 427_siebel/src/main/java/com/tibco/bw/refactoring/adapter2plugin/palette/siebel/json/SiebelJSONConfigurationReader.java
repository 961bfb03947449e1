/*
 * Turns parts of a JSON configuration file into a flat map of string keys and values for the
 * migration. Both methods log and return an empty map when the file does not exist. Otherwise they
 * read the root object and select one named element from it. For the connection element, the
 * client, advanced and server groups are read through key lists into one shared map and checked
 * group by group. When useSSL is "true", values from the SSL server and keystore provider
 * resources of the common shared-resource section are merged into the same map. The activity
 * method fills the map only for the workflow element.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.json;

import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util.SiebelMigrationHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.json.JsonObject;
import javax.json.JsonValue;

public class SiebelJSONConfigurationReader {

	/**
	 * Only the connection element fills the map. For any other element name, or when the element
	 * is absent, the map stays empty and is returned as is.
	 */
	public static Map<String, String> getSiebelSharedResourceFromJSON(String jsonFilePath, ILogger logger,
			String jsonElement) {

		Map<String, String> jsonMap = new HashMap<String, String>();

		boolean isFileExist = SiebelMigrationHelper.isFileExist(jsonFilePath);
		// If input JSON file is not exist, return empty map.
		if (!isFileExist) {
			SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.jsonFileNotExist.message",
					new Object[] { jsonFilePath });
			return jsonMap;
		}
		SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.jsonFileExist.message",
				new Object[] { jsonFilePath });
		JsonSharedResourceReader sharedObject = new JsonSharedResourceReader();

		if (sharedObject != null) {
			JsonObject adp2pluginObject = sharedObject.readJSONFile(jsonFilePath, logger);
			JsonObject siebelConnObj = sharedObject.getObject(adp2pluginObject, jsonElement);
			if (siebelConnObj != null) {
				if (JsonConstants.SIEBEL_CONNECTION.equals(jsonElement)) {

					// client, advanced and server JSON value extraction
					Iterator<Map.Entry<String, JsonValue>> iterator = siebelConnObj.entrySet().iterator();
					while (iterator.hasNext()) {
						Map.Entry<String, JsonValue> entry = iterator.next();
						String key = entry.getKey();
						if (JsonConstants.COMMENT.equalsIgnoreCase(key)) {
							continue;
						}

						JsonObject jsonObject = (JsonObject) siebelConnObj.get(key);
						if (key.equalsIgnoreCase("client")) {
							sharedObject.getSetValues(jsonObject, JsonConstants.JSON_CLIENT_KEYS, logger, jsonMap);
							// Each validator runs on the whole shared map right after its group is
							// read, so what it sees depends on which groups came earlier in the
							// file.
							JsonUtils.validateClientInputs(jsonMap, logger);
						}

						if (key.equalsIgnoreCase("advanced")) {
							sharedObject.getSetValues(jsonObject, JsonConstants.JSON_ADVANCED_KEYS, logger, jsonMap);
							JsonUtils.validateAdvancedInputs(jsonMap, logger);
						}

						if (key.equalsIgnoreCase("server")) {
							sharedObject.getSetValues(jsonObject, JsonConstants.JSON_SERVER_KEYS, logger, jsonMap);
							JsonUtils.validateServerInputs(jsonMap, logger);
						}
					} // End while loop
				} // End if block
			} // End if block
			else {
				SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.missing.object.error",
						new Object[] { jsonElement });
			}

			// Only the exact lowercase text "true" starts the SSL step; "TRUE", "yes" or a missing
			// useSSL take the plain branch below.
			String value = jsonMap.get("useSSL");
			if (!SiebelMigrationHelper.isEmpty(value) && "true".equals(value)) {

				// The login password moves to "loginPassword" before the common resource values
				// are merged into the same map. It stays under its own key.
				if (jsonMap.containsKey("password")) {
					String loginPassword = jsonMap.get("password");
					jsonMap.remove("password");
					jsonMap.put("loginPassword", loginPassword);
				}

				// SSL input processing
				JsonObject commonResourceObject = sharedObject.getCommonSharedResourceObject(adp2pluginObject);
				Iterator<Map.Entry<String, JsonValue>> iterator = commonResourceObject.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry<String, JsonValue> entry = iterator.next();
					String key = entry.getKey();
					if (JsonConstants.COMMENT.equalsIgnoreCase(key)) {
						continue;
					}
					JsonObject jsonObject = (JsonObject) commonResourceObject.get(key);
					// A key is either the SSL server resource or the keystore provider resource;
					// any other key is passed over.
					if ("sslServerResource".equalsIgnoreCase(key)) {
						sharedObject.getSetValues(jsonObject, JsonConstants.SSL_SERVER_RESOURCE_KEYS, logger,
								jsonMap);
						JsonUtils.validateSSLSERVERInputs(jsonMap, logger);
					} // if block
					else if ("keystoreProviderResource".equalsIgnoreCase(key)) {
						sharedObject.getSetValues(jsonObject, JsonConstants.KEYSTORE_PROVIDER_RESOURCE_KEYS,
								logger, jsonMap);
						JsonUtils.validateKeyStoreProviderInputs(jsonMap, logger);

					} // End else if block
				} // End while loop

			} // End if block
			else {
				// Both branches end with the login password under loginPassword and no password
				// key; when no password was read, nothing changes.
				if (jsonMap.containsKey("password")) {
					String loginPassword = jsonMap.get("password");
					jsonMap.remove("password");
					jsonMap.put("loginPassword", loginPassword);
				}
			}

		}

		return jsonMap;
	}

	/**
	 * Returns the checked values of one activity element. Only "InvokeWorkflow" produces entries,
	 * so the other activity names, a missing element or a missing file all give an empty map.
	 */
	public static Map<String, String> getActivityValuesFromJSON(String jsonFilePath, ILogger logger,
			String jsonElement) {

		Map<String, String> jsonMap = new HashMap<String, String>();

		// Check that the input JSON file exists
		boolean isFileExist = SiebelMigrationHelper.isFileExist(jsonFilePath);
		// If input JSON file is not exist, return empty map.
		if (!isFileExist) {
			SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.jsonFileNotExist.message",
					new Object[] { jsonFilePath });
			return jsonMap;
		}
		SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.jsonFileExist.message",
				new Object[] { jsonFilePath });

		JsonActivityReader activityObject = new JsonActivityReader();
		JsonObject adp2pluginObject = activityObject.readJSONFile(jsonFilePath, logger);
		JsonObject actObj = activityObject.getObject(adp2pluginObject, jsonElement);
		if (actObj != null) {
			if ("InvokeWorkflow".equals(jsonElement)) {
				// jsonMap is reassigned to the maps these calls return, so the result is whatever
				// the validator hands back.
				jsonMap = activityObject.getSetValues(actObj, JsonConstants.JSON_INVOKE_WORK_FLOW_KEYS, logger,
						jsonMap);
				jsonMap = JsonUtils.validateInvokeWorkflowInputs(jsonMap, logger);
			} else if ("InvokeBusinessService".equals(jsonElement) || "InvokeIntegrationObject".equals(jsonElement)) {
			}

		} else {
			SiebelMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.missing.object.error",
					new Object[] { jsonElement });
		}

		return jsonMap;
	}// end method

}// end class
