package com.tibco.bw.tools.migrator.v6.palette.drarirex.json;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.Messages;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.utils.MigrationHelper;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.xsd.util.DrariRexUtil;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import javax.json.JsonObject;

/**
 * Each call builds a new reader and reads the file again; nothing is cached between calls.
 */
public class DrariRexJsonConfigurationReader {

	/* get Shared Resource values from JSON file */
	/**
	 * get shared resource values
	 * 
	 * @param : - jsonFilePath , logger and element as sharedResource
	 * @return : - map of shared resource configuration keys and values
	 */
	public static Map<String, String> getDrariRexSharedResourceFromJSON(final String jsonFilePath, final ILogger logger,
			final String jsonElement) {
		/* map for storing shared resource key and values */
		Map<String, String> hmap = new HashMap<String, String>();

		/*
		 * JsonObject returned will have all the nodes under plugin
		 * bwpluginpeoplesoft
		 */
		/* JSON Object */

		JsonSharedResourceReader sharedObject = new JsonSharedResourceReader();

		/* Json Object to read shared resource configuration from JSON file */

		JsonObject adp2pluginObject = sharedObject.readJSONFile(jsonFilePath, logger);



		// There is no file-existence check here, so a null object is the only signal that nothing
		// was read.
		if (adp2pluginObject != null) {

			JsonObject srObj = sharedObject.getObject(adp2pluginObject, jsonElement);
			if (srObj != null) {
				/* creating connection to get PS configuration values from Json file */
				if (DrariRexJSONConstants.DRARIREX_CONNECTION.equals(jsonElement)) {
					hmap = sharedObject.getSetValues(srObj, DrariRexJSONConstants.JSON_SR_KEYS, logger);
				}

			} else {
				// A missing element is logged at INFO, not treated as an error, so migration
				// carries on.
				MigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.missing.object.error",
						new Object[] { jsonElement });
			}
		}

		return hmap;

	}

	/* get activity values from JSON file */
	/**
	 * Get activity values from JSON for CI Event Receiver/HTTP(S) activities and validate the activity inputs.
	 * 
	 * @param : - jsonFilePath, IMigrationContext and element
	 * @return : - map of activity properties keys and values
	 */
	public static Map<String, Object> getActivityValuesFromJSON(final String jsonFilePath, final IMigrationContext context,
			final String jsonElement) {

		final ILogger logger = context.getLogger();
		/* JsonObject returned will have activity values */
		JsonObject adp2pluginObject;
		JsonObject actObj;
		/* object for storing activity key and values */
		Map<String, Object> jsonMap = new HashMap<String, Object>();

		// Checked before reading, so a missing file is logged as a normal case rather than failing
		// in the reader.
		final boolean isFileExist = DrariRexUtil.isFileExist(jsonFilePath);
		if (!isFileExist) {
			logger.info(MessageFormat
					.format(Messages.getString("migration.subtask.json.file.not.found"), jsonFilePath));

			/* return empty map and let default values be set */
			return jsonMap;
		}
		logger.info(MessageFormat.format(Messages.getString("migration.subtask.json.file.found"), jsonFilePath));

		/* Json Object to read activity configuration from JSON file */
		JsonActivityReader activityObject = new JsonActivityReader();

		adp2pluginObject = activityObject.readJSONFile(jsonFilePath, logger);

		/* fetching only the requested element from JSON */
		actObj = activityObject.getObject(adp2pluginObject, jsonElement);

		// Element names other than CIEventReceiver and IBRequest fall through and return the empty
		// map.
		if (actObj != null) {

			// Validation runs on the values just read, and its result replaces the map.
			if (DrariRexJSONConstants.CI_EVENT_RECEVIER.equals(jsonElement)) {
				/* creating CI Event Receiver activity to get existing CI configuration values from adapter2plugin.json file */
				jsonMap = activityObject.getSetValues(actObj, DrariRexJSONConstants.JSON_ADAPTER_SUBSCRIBER_KEYS,
						logger, jsonMap);

				/* validating JSON inputs for CI Event Receiver activity */
				jsonMap = DrariRexJsonUtils.validateCiEventReceiverInputs(jsonMap, logger);
			}

			/* creating IB activities to get existing config from adpater2plugin.json file */
			else if (DrariRexJSONConstants.IB_REQUEST.equals(jsonElement)) {
				jsonMap = activityObject.getSetValues(actObj, DrariRexJSONConstants.IB_REQUEST_ADVANCED_TAB_KEYS,
						logger, jsonMap);

				jsonMap = DrariRexJsonUtils.validateIbRequestInputs(jsonMap, logger);
			}

		} else {

			logger.info(MessageFormat.format(Messages.getString("migration.subtask.json.missing.object.error"),
					jsonElement));
		}

		return jsonMap;

	}

}
