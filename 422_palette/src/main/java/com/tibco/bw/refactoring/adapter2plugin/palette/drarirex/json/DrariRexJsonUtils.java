package com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.json;

import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.util.DrariRexMigrationHelper;

import java.io.File;

import org.eclipse.core.resources.IProject;

public class DrariRexJsonUtils {
	public static File getJSONFile(IProject project){ 
		// The JSON file is looked up directly in the project root folder.
		String projectPath = project.getLocation().toString();
		String jsonFilePath = projectPath + File.separator + DrariRexJSONConstants.JSON_FILE_NAME;
		return new File(jsonFilePath);
	}
	
	public static boolean isNullOREmpty(String str) {
		// A whitespace-only string counts as empty.
		return str == null || str.trim().equals("") ? true : false;
	}
	
	public static void addJSONLogMessage(String key, String value, ILogger logger, String sharedResourceName) {
		DrariRexMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.key.value",
				new Object[] { DrariRexJSONConstants.BW_PLUGIN_DRARIREX, DrariRexJSONConstants.DRARIREX_CONNECTION, key, value,
						sharedResourceName });
	}
	
	/**
	 * str must not be null. ON and OFF are matched in any case.
	 */
	public static boolean isONOrOFF(String str) {
		return (str.equalsIgnoreCase(DrariRexJSONConstants.BOOLEAN_ON)
				|| str.equalsIgnoreCase(DrariRexJSONConstants.BOOLEAN_OFF)) ? true : false;
	}
	
	public static String toBoolean(String string) {
		// Anything other than ON, including unrecognised text such as "yes", becomes "false".
		return string.equalsIgnoreCase(DrariRexJSONConstants.BOOLEAN_ON) ? "true"
				: string.equalsIgnoreCase(DrariRexJSONConstants.BOOLEAN_OFF) ? "false" : "false";
	}
	/**
	 * Method which checks the value is integer value or not
	 *
	 * @param str
	 *            {@link String} The string which need to be checked
	 * @param validInt
	 *            {@link Integer} An Integer which needs to be compared
	 * @return boolean The Boolean value of the input string. If it is Integer then
	 *         true or else false.
	 */
	public static boolean isValidInteger(String str, int validInt) {
		boolean validValue = false;
		// A global variable reference is accepted without parsing or a minimum check. Other values
		// must parse as an int and be at least validInt. With validInt 1, "3" passes, while "0",
		// "abc" and values outside the int range fail.
		if (!MigrationUtils.isGlobalVariableReference(str)) {
			try {
				int i = Integer.parseInt(str);
				if (i >= validInt) {
					validValue = true;
				}
			} catch (NumberFormatException nfe) {
				validValue = false;
			}
		} else {
			validValue = true;
		}
		return validValue;
	}
}
