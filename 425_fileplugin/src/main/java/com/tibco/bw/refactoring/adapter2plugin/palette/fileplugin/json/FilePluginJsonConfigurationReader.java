package com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.json;

import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.util.FilesMigrationHelper;

import java.util.HashMap;
import java.util.Map;

import javax.json.JsonObject;

/**
 * 
 * utility class to read the json element's key value pair
 * 
 *
 */
public class FilePluginJsonConfigurationReader {

	/**
	 * method to read the activity key value pair from json file
	 * 
	 * @param jsonFilePath
	 *            - Json file path
	 * @param logger
	 * @param jsonElement
	 *            json element name
	 * @return key value pair from json
	 */
	public static Map<String, String> getActivityValuesFromJSON(String jsonFilePath, ILogger logger, String jsonElement) {
		// Always returns a map. It is empty when the file or element is missing, or when
		// jsonElement is neither FILE_PARSER nor FILE_SERIALIZER. Only a missing element is logged
		// here; file errors are logged by readJSONFile.
		Map<String, String> hmap = new HashMap<String, String>();
		
		JsonActivityReader activityObject = new JsonActivityReader();
		JsonObject adp2pluginObject = activityObject.readJSONFile(jsonFilePath, logger);
		if (adp2pluginObject != null) {
			JsonObject actObj = activityObject.getObject(adp2pluginObject, jsonElement);
			if (actObj != null) {
				// Any other element name leaves the map empty without a message.
				if (FilePluginJSONConstants.FILE_PARSER.equals(jsonElement)) {
					hmap = activityObject.getSetValues(actObj, FilePluginJSONConstants.JSON_FILE_PARSER_ACTIVTIY_KEYS,
							logger);
				} else if (FilePluginJSONConstants.FILE_SERIALIZER.equals(jsonElement)) {
					hmap = activityObject.getSetValues(actObj,
							FilePluginJSONConstants.JSON_FILE_SERIALIZER_ACTIVTIY_KEYS, logger);
				}
			} else {
				FilesMigrationHelper.logMsg(logger, "ERROR",
						"migration.subtask.json.missing.object.error", new Object[] { jsonElement });
			}
		}
		return hmap;
	}
}
