package com.tibco.bw.tools.migrator.v6.palette.tux.json;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.palette.tux.utils.ITuxLoggersConstants;
import com.tibco.bw.tools.migrator.v6.palette.tux.utils.TuxMigrationHelper;

import java.util.Map;

/** Checks of the values read from adapter2plugin.json: a rejected value is blanked and logged. */
public class JsonUtils {

	/** True for a global variable reference or an integer of at least min. */
	public static boolean validateValue(String value, int min) {
		if (TuxMigrationHelper.isEmpty(value)) {
			return false;
		}
		if (MigrationUtils.isGlobalVariableReference(value)) {
			return true;
		}
		try {
			return Integer.parseInt(value) >= min;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** The number of threads is a positive integer (or a global variable), use SSL a boolean. */
	public static Map<String, String> validateTuxSRInputs(Map<String, String> jsonMap, ILogger logger) {
		String value = jsonMap.get(JsonConstants.NUMBER_OF_THREADS);
		if (!TuxMigrationHelper.isEmpty(value) && !validateValue(value, 1)) {
			reject(jsonMap, JsonConstants.NUMBER_OF_THREADS, value, logger);
		}
		value = jsonMap.get(JsonConstants.USE_SSL);
		if (!TuxMigrationHelper.isEmpty(value) && !TuxMigrationHelper.isBoolean(value)) {
			reject(jsonMap, JsonConstants.USE_SSL, value, logger);
		}
		return jsonMap;
	}

	/** The request timeout is a non-negative integer (or a global variable). */
	public static Map<String, String> validateInvokeOracleServiceInputs(Map<String, String> jsonMap, ILogger logger) {
		String value = jsonMap.get(JsonConstants.REQUEST_TIMEOUT);
		if (TuxMigrationHelper.isValidString(value) && !validateValue(value, 0)) {
			reject(jsonMap, JsonConstants.REQUEST_TIMEOUT, value, logger);
		}
		return jsonMap;
	}

	private static void reject(Map<String, String> jsonMap, String key, String value, ILogger logger) {
		jsonMap.put(key, "");
		TuxMigrationHelper.logMsg(logger, ITuxLoggersConstants.INFO, ITuxLoggersConstants.MIGRATION_JSON_INVALID_INPUT_ERROR, new Object[] { key, value });
	}
}
