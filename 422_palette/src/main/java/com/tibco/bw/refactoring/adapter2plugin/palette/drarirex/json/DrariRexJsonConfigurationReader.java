package com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.json;

import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.util.DrariRexMigrationHelper;

import java.util.HashMap;
import java.util.Map;

import javax.json.JsonObject;

/**
 * Reading of adapter2plugin.json and all shared resource configuration
 * properties
 *
 */
public class DrariRexJsonConfigurationReader {

	/**
	 * This method parses the JSON file and returns the shared resource properties
	 * of the given connection element.
	 *
	 * @param jsonFilePath {@link String} absolute path of JSON file
	 * @param logger       {@link ILogger} interface for the log messages
	 * @param jsonElement  {@link String} The connection element name
	 * @return {@link Map}
	 */
	public static Map<String, String> getDrariRexSharedResourceFromJSON(String jsonFilePath, ILogger logger,
			String jsonElement) {

		// An empty map is returned when the file cannot be read, when the element is missing, or
		// when the element is not drarirexConnection.
		Map<String, String> hmap = new HashMap<>();

		JsonSharedResourceReader sharedObject = new JsonSharedResourceReader();

		JsonObject adp2pluginObject = sharedObject.readJSONFile(jsonFilePath, logger);
		if (adp2pluginObject != null) {

			// Reading JsonSharedResource
			JsonObject srObj = sharedObject.getObject(adp2pluginObject, jsonElement);
			if (srObj != null) {

				// Only the drarirexConnection element is parsed. Any other element name yields
				// an empty map even if it is present.
				if (DrariRexJSONConstants.DRARIREX_CONNECTION.equals(jsonElement)) {
					hmap = sharedObject.getSetValues(srObj, DrariRexJSONConstants.JSON_SR_KEYS, logger);
				}
			} else {
				// Logged only for a missing element. File and parse failures are already logged by
				// readJSONFile.
				DrariRexMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.missing.object.error",
						new Object[] { jsonElement });
			}

		}
		return hmap;
	}

}
