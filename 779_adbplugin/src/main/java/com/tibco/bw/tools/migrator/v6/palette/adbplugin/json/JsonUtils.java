/*
 * Checks that a string property holds an integer within inclusive bounds, accepting
 * global-variable references without checking them.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.json;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.Messages;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.utils.ADBMigratorUtil;

import java.text.MessageFormat;

public class JsonUtils {

 
	public static Boolean validateValue(String key, String value, Integer min,Integer max, ILogger logger){
		Integer actualVal = null;
		try {
			// Null or empty input is invalid; min and max are unboxed, so neither may be null.
			if (!ADBMigratorUtil.isEmpty(value)) {
				if (MigrationUtils.isGlobalVariableReference(value))
					return Boolean.TRUE;
				
				// With min 1 and max 10, "5" gives TRUE, "11" gives FALSE, and "abc" throws
				// NumberFormatException, is logged at info level and gives FALSE.
				actualVal = Integer.parseInt(value);
				if (actualVal >= min && actualVal <= max)
					return Boolean.TRUE;
				else
					return Boolean.FALSE;
			} else {
				// value is null or empty. so return false.
				return Boolean.FALSE;
			}
		} catch (NumberFormatException nfe) {
			String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.invalid.input.error"),
					key,value);
			if(logger != null){
				logger.info(logMsg);
			}
		}
		return Boolean.FALSE;
	}
}
