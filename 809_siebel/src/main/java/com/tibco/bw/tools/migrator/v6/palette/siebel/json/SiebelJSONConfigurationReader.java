/*
 * Reads a JSON configuration file into a flat string map of settings, either for a Siebel
 * connection or for an activity. Both methods take the same path: check that the file exists,
 * parse it through a reader object, select the object named by jsonElement, copy a fixed list of
 * keys into the map with getSetValues, then pass the map to a JsonUtils validation helper. A
 * missing file or a missing element is logged at info level and an empty map is returned, never
 * null.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.json;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.siebel.Messages;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.SiebelMigratorUtil;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.json.JsonObject;
import javax.json.JsonValue;

public class SiebelJSONConfigurationReader {

    /**
     * Reads the shared resource values for the given element from the json file.
     *
     * @param jsonFilePath
     * @param context
     * @param jsonElement
     * @return map
     */
    public  static Map<String, String> getSiebelSharedResourceFromJSON(String jsonFilePath, IMigrationContext context, String jsonElement) {

		ILogger logger = context.getLogger();

		// This one map is returned on every path, so a missing file or element gives the caller an
		// empty map rather than null.
		Map<String, String> jsonMap = new HashMap();

		boolean isFileExist = SiebelMigratorUtil.isFileExist(jsonFilePath);
		if (!isFileExist) {
			logger.info(java.text.MessageFormat.format(Messages.getString("migration.subtask.jsonFileNotExist.message"), jsonFilePath));
			return jsonMap;
		}
		logger.info(java.text.MessageFormat.format(Messages.getString("migration.subtask.jsonFileExist.message"), jsonFilePath));
		JsonSharedResourceReader sharedObject = new JsonSharedResourceReader();
		if (sharedObject != null) {
			JsonObject adp2pluginObject = sharedObject.readJSONFile(jsonFilePath, logger);
			// jsonElement names the object to read, for example "siebelConnection"; a null result
			// means the element is absent and leads to the log message in the else branch.
			JsonObject siebelConnObj = sharedObject.getObject(adp2pluginObject, jsonElement);
			if (siebelConnObj != null) {

				// Only "siebelConnection" is expanded here; any other element name that does exist
				// still returns an empty map.
				if ("siebelConnection".equals(jsonElement)) {

					Iterator<Map.Entry<String, JsonValue>> iterator = siebelConnObj.entrySet().iterator();
					while (iterator.hasNext()) {
						Map.Entry<String, JsonValue> object = iterator.next();
						String key = object.getKey();
						// A "comment" entry is skipped before the cast to JsonObject below, so
						// only the other keys are cast; a value that is not an object would throw
						// ClassCastException there.
						if ("comment".equalsIgnoreCase(key)) {
					
							continue;
						} else {
							JsonObject jsonObject = (JsonObject) siebelConnObj.get(key);

							// Section names match without regard to case, and "client" and
							// "Advanced" both write into the same map. Each section's validation
							// runs right after its keys are copied.
							if (key.equalsIgnoreCase("client")) {
								sharedObject.getSetValues(jsonObject, JsonConstants.JSON_CLIENT_KEYS, logger, jsonMap);
								JsonUtils.validateClientInputs(jsonMap, logger);
							}
							if (key.equalsIgnoreCase("Advanced")) {
								sharedObject.getSetValues(jsonObject, JsonConstants.JSON_ADVANCED_KEYS, logger, jsonMap);
								JsonUtils.validateAdvancedInputs(jsonMap, logger);
							}

						}
					}

				}

			} else {
				logger.info(java.text.MessageFormat.format(Messages.getString("migration.subtask.json.missing.object.error"), jsonElement));
			}

		}
		return jsonMap;

	}


	/**
	 * This method extracts the activity values from the json file.
	 */
public static Map<String, String> getActivityValuesFromJSON(String jsonFilePath, IMigrationContext context, String jsonElement) {

	ILogger logger = context.getLogger();

	Map<String, String> jsonMap = new HashMap();

	boolean isFileExist = SiebelMigratorUtil.isFileExist(jsonFilePath);
	if (!isFileExist) {
		logger.info(java.text.MessageFormat.format(Messages.getString("migration.subtask.jsonFileNotExist.message"), jsonFilePath));
		return jsonMap;
	}
	logger.info(java.text.MessageFormat.format(Messages.getString("migration.subtask.jsonFileExist.message"), jsonFilePath));
	JsonActivityReader activityObject = new JsonActivityReader();
	JsonObject adp2pluginObject = activityObject.readJSONFile(jsonFilePath, logger);
	JsonObject actObj = activityObject.getObject(adp2pluginObject, jsonElement);
	if (actObj != null) {

		// Only "InvokeWorkflow" fills the map. Both getSetValues and the validation helper return
		// a map, and each result is assigned back to jsonMap.
		if ("InvokeWorkflow".equals(jsonElement)) {
			jsonMap = activityObject.getSetValues(actObj, JsonConstants.JSON_INVOKE_WORK_FLOW_KEYS, logger, jsonMap);
			jsonMap=	JsonUtils.validateInvokeWorkflowInputs(jsonMap, logger);

	} else if ("InvokeBusinessService".equals(jsonElement)|| "InvokeIntegrationObject".equals(jsonElement)) {

	} else if ("InvokeBusinessObject".equals(jsonElement)) {

	
	}

	} else {
		logger.info(java.text.MessageFormat.format(Messages.getString("migration.subtask.json.missing.object.error"), jsonElement));
	}

	return jsonMap;
}

}
