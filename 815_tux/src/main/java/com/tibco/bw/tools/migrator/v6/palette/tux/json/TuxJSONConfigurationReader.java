package com.tibco.bw.tools.migrator.v6.palette.tux.json;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.tux.utils.ITuxLoggersConstants;
import com.tibco.bw.tools.migrator.v6.palette.tux.utils.TuxMigrationHelper;

import java.util.HashMap;
import java.util.Map;

import javax.json.JsonObject;

/**
 * The Tuxedo values of a project's adapter2plugin.json, which is optional: each reader gives a new map, empty when the
 * file or its object is missing, never null.
 */
public class TuxJSONConfigurationReader {

	/** The tuxedoConnection shared resource's values, checked. */
	public static Map<String, String> getTuxedoSharedResourceFromJSON(String jsonFilePath, IMigrationContext context, String jsonElement) {
		Map<String, String> jsonMap = new HashMap<String, String>();
		ILogger logger = context.getLogger();
		if (!fileExists(jsonFilePath, logger)) {
			return jsonMap;
		}
		JsonSharedResourceReader reader = new JsonSharedResourceReader();
		JsonObject connection = reader.getObject(reader.readJSONFile(jsonFilePath, logger), jsonElement);
		if (connection == null) {
			missing(jsonElement, logger);
		} else if (JsonConstants.TUX_CONNECTION.equals(jsonElement)) {
			JsonUtils.validateTuxSRInputs(reader.getSetValues(connection, JsonConstants.JSON_SR_KEYS, logger, jsonMap), logger);
		}
		return jsonMap;
	}

	/** An activity's values: those of InvokeOracleTuxedoService, checked. */
	public static Map<String, String> getActivityValuesFromJSON(String jsonFilePath, IMigrationContext context, String jsonElement) {
		Map<String, String> jsonMap = new HashMap<String, String>();
		ILogger logger = context.getLogger();
		if (!fileExists(jsonFilePath, logger)) {
			return jsonMap;
		}
		JsonActivityReader reader = new JsonActivityReader();
		JsonObject activity = reader.getObject(reader.readJSONFile(jsonFilePath, logger), jsonElement);
		if (activity == null) {
			missing(jsonElement, logger);
		} else if (JsonConstants.INVOKE_ORACLE_SERVICE.equals(jsonElement)) {
			JsonUtils.validateInvokeOracleServiceInputs(reader.getSetValues(activity, JsonConstants.JSON_INVOKE_ORACLE_SERVICE_KEYS, logger, jsonMap), logger);
		}
		return jsonMap;
	}

	/** The updatedServiceName given for that activity of that process, under that key. */
	public static Map<String, String> getServiceNameDetailsFromJSON(String jsonFilePath, IMigrationContext context, String activityName, String processName) {
		Map<String, String> jsonMap = new HashMap<String, String>();
		ILogger logger = context.getLogger();
		if (!fileExists(jsonFilePath, logger)) {
			return jsonMap;
		}
		JsonActivityReader reader = new JsonActivityReader();
		String serviceName = reader.getServiceNameDetailsObject(reader.readJSONFile(jsonFilePath, logger), activityName, processName);
		if (serviceName != null) {
			jsonMap.put(JsonConstants.UPDATED_SERVICE_NAME, serviceName);
		}
		return jsonMap;
	}

	/** The folder of the plug-in's header files, under its own key, when jsonElement is that key. */
	public static Map<String, String> getPluginHeaderPathFromJSON(String jsonFilePath, IMigrationContext context, String jsonElement) {
		Map<String, String> jsonMap = new HashMap<String, String>();
		ILogger logger = context.getLogger();
		if (!JsonConstants.TUX_PLUGIN_HEADER_FILES_PATH.equals(jsonElement) || !fileExists(jsonFilePath, logger)) {
			return jsonMap;
		}
		JsonActivityReader reader = new JsonActivityReader();
		JsonObject tuxedo = reader.getTuxedoObject(reader.readJSONFile(jsonFilePath, logger));
		if (tuxedo == null || tuxedo.getJsonString(jsonElement) == null) {
			missing(jsonElement, logger);
		} else {
			jsonMap.put(jsonElement, tuxedo.getString(jsonElement));
		}
		return jsonMap;
	}

	private static boolean fileExists(String jsonFilePath, ILogger logger) {
		boolean exists = TuxMigrationHelper.isFileExist(jsonFilePath);
		TuxMigrationHelper.logMsg(logger, ITuxLoggersConstants.INFO, exists ? ITuxLoggersConstants.MIGRATION_JSON_FILE_EXIST_MESSAGE
				: ITuxLoggersConstants.MIGRATION_JSON_FILE_NOT_EXIST_MESSAGE, new Object[] { jsonFilePath });
		return exists;
	}

	private static void missing(String jsonElement, ILogger logger) {
		TuxMigrationHelper.logMsg(logger, ITuxLoggersConstants.INFO, ITuxLoggersConstants.MIGRATION_JSON_MISSING_OBJECT_ERROR, new Object[] { jsonElement });
	}
}
