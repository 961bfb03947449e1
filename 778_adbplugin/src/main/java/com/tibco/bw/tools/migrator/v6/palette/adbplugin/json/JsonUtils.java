package com.tibco.bw.tools.migrator.v6.palette.adbplugin.json;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.Messages;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.utils.ADBMigratorUtil;

import java.text.MessageFormat;

public class JsonUtils {
	/**
	 * validates the String value against the given min and max
	 * @param key
	 * @param value
	 * @param min
	 * @param max
	 * @return
	 */
	public static Boolean validateValue(String key, String value, Integer min, Integer max, ILogger logger) {
		try {
			if(ADBMigratorUtil.isEmpty(value)) {
				return false;
			} else if(MigrationUtils.isGlobalVariableReference(value)) {
				return true;
			} else {
				// handle NumberFormatException
				Integer actualVal = Integer.parseInt(value);
				if(min <= actualVal && actualVal <= max) {
					return true;
				} 
			}
		} catch (NumberFormatException e) {
			String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.invalid.input.error"), key, value);
			// With a null logger the rejection is silent.
			if(logger != null)
				logger.info(logMsg);
		}
		return false; // default
	}

	/**
	 * Checks if the string is equals to true/false
	 * @param condition
	 * @return
	 */
	public static boolean isBoolean(String condition) {
		// Case-insensitive; null gives false.
		if("true".equalsIgnoreCase(condition)||"false".equalsIgnoreCase(condition)){
			return true;
		}
		return false;
	}
}
