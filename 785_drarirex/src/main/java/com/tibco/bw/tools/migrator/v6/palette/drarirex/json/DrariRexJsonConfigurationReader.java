/*
 * Entry points that turn one named element of the JSON file into a map of settings, one for the
 * connection shared resource and one for four activity types. Each builds a fresh reader, reads
 * the file, walks to the element through that reader's getObject and picks the accepted key set by
 * element name. For activities it then runs the matching validation from DrariRexJsonUtils. Both
 * methods return an empty map, never null, when nothing can be read.
 */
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

public class DrariRexJsonConfigurationReader {
	
	/**
	 * Returns an empty map if the file cannot be read or the element is absent. It is also empty
	 * if jsonElement is anything other than "drarirexConnection". A missing element is logged
	 * only when "adapter2plugin" itself was found.
	 */
	public static Map<String,String> getDrariRexSharedResourceFromJSON(
			String jsonFilePath, ILogger logger, String jsonElement) {

		Map<String, String> hmap = new HashMap<String, String>();
		JsonSharedResourceReader sharedObject = new JsonSharedResourceReader();
		JsonObject adp2pluginObject = sharedObject.readJSONFile(jsonFilePath,
				logger);
		if (adp2pluginObject != null) {

			JsonObject srObj = sharedObject.getObject(adp2pluginObject, jsonElement);

			if (srObj != null) {
				if (DrariRexJSONConstants.DRARIREX_CONNECTION
						.equals(jsonElement)) {
					hmap = sharedObject.getSetValues(srObj,
							DrariRexJSONConstants.JSON_SR_KEYS, logger);
				}

			} else {
				MigrationHelper.logMsg(
						logger,
						"INFO",
						"migration.subtask.json.missing.object.error",
						new Object[] { jsonElement });
			}
		}

		return hmap;
	}
	
	public static Map<String, Object> getActivityValuesFromJSON(
			String jsonFilePath, IMigrationContext context, String jsonElement) {

		ILogger logger = context.getLogger();
		Map<String, Object> jsonMap = new HashMap<String, Object>();
		// Checked first so that a missing file gives a single log line and an early empty map;
		// readJSONFile would also fail, but it would log under a different message key.
		boolean isFileExist = DrariRexUtil.isFileExist(jsonFilePath);
		if(!isFileExist) {
			logger.info(MessageFormat.format(
					Messages.getString("migration.subtask.json.file.not.found"),
				jsonFilePath));
			return jsonMap;
		}else {
			logger.info(MessageFormat.format(
					Messages.getString("migration.subtask.json.file.found"),
				jsonFilePath));
		}
		
		JsonActivityReader activityObject = new JsonActivityReader();

		// Null when the file has no usable adapter2plugin object; getObject then returns null and
		// the missing-object message below is logged.
		JsonObject adp2pluginObject = activityObject.readJSONFile(jsonFilePath,
				logger);
		JsonObject actObj = activityObject.getObject(adp2pluginObject, jsonElement);

		if (actObj != null) {

			// Any element name other than the four matched here leaves the map empty and logs
			// nothing.
			if (DrariRexJSONConstants.CI_EVENT_RECEVIER
					.equals(jsonElement)) {
				jsonMap = activityObject.getSetValues(actObj,
						DrariRexJSONConstants.JSON_ADAPTER_SUBSCRIBER_KEYS, logger, jsonMap);
				// Adds "" for each publish flag that is absent or not true/false, so on this
				// branch the result always holds publishOn and publishCurrentRecord.
				jsonMap = DrariRexJsonUtils.validateCiEventReceiverInputs(jsonMap, logger);
			} else if (DrariRexJSONConstants.IB_REQUEST.equals(jsonElement)) {
				jsonMap = activityObject.getSetValues(actObj,
						DrariRexJSONConstants.IB_REQUEST_ADVANCED_TAB_KEYS, logger, jsonMap);
				jsonMap = DrariRexJsonUtils.validateIbRequestInputs(jsonMap, logger);
			} else if (DrariRexJSONConstants.IB_EVENT_RECEVIER
					.equals(jsonElement)) {
				jsonMap = activityObject.getSetValues(actObj,
						DrariRexJSONConstants.IB_EVENT_RECEIVER_ADVANCED_TAB_KEYS, logger, jsonMap);
				// The event receiver and event invocation types reuse the IB request check, which
				// only looks at keys already in the map.
				jsonMap = DrariRexJsonUtils.validateIbRequestInputs(jsonMap, logger);
			} else if (DrariRexJSONConstants.IB_EVENT_INVOCATION
					.equals(jsonElement)) {
				jsonMap = activityObject.getSetValues(actObj,
						DrariRexJSONConstants.IB_EVENT_INVOCATION_ADVANCED_TAB_KEYS, logger, jsonMap);
				jsonMap = DrariRexJsonUtils.validateIbRequestInputs(jsonMap, logger);
			}

		} else {
			logger.info(MessageFormat.format(
					Messages.getString("migration.subtask.json.missing.object.error"),
					jsonElement));
		}

		return jsonMap;
	}
	

}
