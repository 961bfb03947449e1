package com.tibco.bw.tools.migrator.v6.palette.tux.json;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.tux.utils.ITuxLoggersConstants;
import com.tibco.bw.tools.migrator.v6.palette.tux.utils.TuxMigrationHelper;

import java.util.HashMap;
import java.util.Map;


/**
 * The Tuxedo values of a project's adapter2plugin.json, which is optional: each reader gives a new map, empty when the
 * file or its object is missing, never null.
 */
public class TuxJSONConfigurationReader {

	/** The tuxedoConnection shared resource's values, checked, as the refactoring's reader of the file (423_palette) gives them. */
	public static Map<String, String> getTuxedoSharedResourceFromJSON(String jsonFilePath, IMigrationContext context, String jsonElement) {
		return com.tibco.bw.refactoring.adapter2plugin.palette.tux.json.TuxJSONConfigurationReader.getTuxedoSharedResourceFromJSON(jsonFilePath, logger(context), jsonElement);
	}

	/** An activity's values: those of InvokeOracleTuxedoService, checked, as the refactoring's reader gives them. */
	public static Map<String, String> getActivityValuesFromJSON(String jsonFilePath, IMigrationContext context, String jsonElement) {
		return com.tibco.bw.refactoring.adapter2plugin.palette.tux.json.TuxJSONConfigurationReader.getActivityValuesFromJSON(jsonFilePath, logger(context), jsonElement);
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

	/** The folder of the plug-in's header files, under its own key, when jsonElement is that key, as the refactoring's reader gives it. */
	public static Map<String, String> getPluginHeaderPathFromJSON(String jsonFilePath, IMigrationContext context, String jsonElement) {
		return com.tibco.bw.refactoring.adapter2plugin.palette.tux.json.TuxJSONConfigurationReader.getPluginHeaderPathFromJSON(jsonFilePath, jsonElement, logger(context));
	}

	/** The migration's log, as the refactoring's readers write to it. */
	private static com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger logger(IMigrationContext context) {
		final ILogger logger = context.getLogger();
		return new com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger() {
			public void debug(String message) {
				logger.debug(message);
			}

			public void info(String message) {
				logger.info(message);
			}

			public void warn(String message) {
				logger.warn(message);
			}

			public void error(String message) {
				logger.error(message);
			}
		};
	}

	private static boolean fileExists(String jsonFilePath, ILogger logger) {
		boolean exists = TuxMigrationHelper.isFileExist(jsonFilePath);
		TuxMigrationHelper.logMsg(logger, ITuxLoggersConstants.INFO, exists ? ITuxLoggersConstants.MIGRATION_JSON_FILE_EXIST_MESSAGE
				: ITuxLoggersConstants.MIGRATION_JSON_FILE_NOT_EXIST_MESSAGE, new Object[] { jsonFilePath });
		return exists;
	}
}
