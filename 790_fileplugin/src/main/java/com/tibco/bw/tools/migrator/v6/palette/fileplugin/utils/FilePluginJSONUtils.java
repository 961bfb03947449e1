/*
 * Checks and translates setting values read as plain strings: each isValid method tests a value
 * against a fixed set of tokens, ignoring case, and the matching get method turns the lower-cased
 * token into its display label. A get method returns null for any token it does not list, so
 * callers are expected to validate before translating. All methods are static and keep no state.
 * Apart from isNullOREmpty and isInteger, a null value throws NullPointerException. The class also
 * logs one key/value pair per call and builds the path of the adapter2plugin.json file.
 */
package com.tibco.bw.tools.migrator.v6.palette.fileplugin.utils;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.fileplugin.Messages;

import java.io.File;
import java.text.MessageFormat;

public class FilePluginJSONUtils {

	/**
	 * Whitespace-only values count as empty, so "  " returns true, the same as null or "".
	 */
	public static boolean isNullOREmpty(String value) {
		if (value == null || value.trim().equals(""))
			return true;
		else
			return false;

	}

	public static boolean isONOrOFF(String value) {
		if (value.equalsIgnoreCase("ON") || value.equalsIgnoreCase("OFF"))
			return true;
		else
			return false;
	}

	/**
	 * Only "ON", in any case, gives true; "OFF" and any other text both give false, so call
	 * isONOrOFF first if an unknown value must be told apart from OFF.
	 */
	public static boolean toBoolean(String value) {
		if (value.equalsIgnoreCase("ON"))
			return true;
		else if (value.equalsIgnoreCase("OFF"))
			return false;
		else
			return false;
	}

	/**
	 * Integer.parseInt also throws NumberFormatException for null, so null gives false, as do
	 * decimals and values outside int range such as "2147483648"; a leading sign such as "-5" is
	 * accepted.
	 */
	public static boolean isInteger(String value) {
		try {
			Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	/**
	 * When isDelta is true, "fileBased" is rejected and only "recordBased" and "numOfRecords"
	 * pass; otherwise all three pass.
	 */
	public static boolean isValidProcessFileMode(String value, boolean isDelta) {
		if (!isDelta) {
			if (value.equalsIgnoreCase("recordBased")
					|| value.equalsIgnoreCase("fileBased")
					|| value.equalsIgnoreCase("numOfRecords"))
				return true;
		} else if (value.equalsIgnoreCase("recordBased")
				|| value.equalsIgnoreCase("numOfRecords"))
			return true;
		return false;
	}

	/**
	 * Translation does not know about isDelta, so "fileBased" still maps to "File Based" here; the
	 * delta rule is enforced only by isValidProcessFileMode.
	 */
	public static String getProcessFileMode(String value) {
		String prcessFileValue = null;
		// Lower-casing the input lets the switch match any casing, e.g. "RecordBased" becomes
		// "recordbased" and maps to "Record By Record".
		switch (value.toLowerCase()) {
		case "recordbased":
			prcessFileValue = "Record By Record";
			break;
		case "filebased":
			prcessFileValue = "File Based";
			break;
		case "numofrecords":
			prcessFileValue = "Number of Records";
			break;
		}
		return prcessFileValue;
	}

	public static boolean isValidRecognitionMethod(String value) {
		if ((value.equalsIgnoreCase("byFile")
				|| value.equalsIgnoreCase("byWildcard")
				|| value.equalsIgnoreCase("byPrefix")
				|| value.equalsIgnoreCase("byTrigger")))
			return true;
		else
			return false;
	}

	public static String getRecognitionMethod(String value) {
		String rMethod = null;
		switch (value.toLowerCase()) {
		case "byfile":
			rMethod = "By file name";
			break;
		case "byprefix":
			rMethod = "By prefix + extension";
			break;
		case "bywildcard":
			rMethod = "By Wildcard via ICU Regular Expressions";
			break;
		case "bytrigger":
			rMethod = "By trigger";
			break;
		}
		return rMethod;
	}

	public static boolean isValidPostProcessing(String value) {
		if ((value.equalsIgnoreCase("leaveAsIs") || value.equalsIgnoreCase("delete")
				|| value.equalsIgnoreCase("moveTo")))
			return true;
		else
			return false;
	}

	public static String getPostProcessing(String value) {
		String pPrcessingValue = null;
		switch (value.toLowerCase()) {
		case "leaveasis":
			pPrcessingValue = "Leave as is";
			break;
		case "delete":
			pPrcessingValue = "Delete";
			break;
		case "moveto":
			pPrcessingValue = "Move to";
			break;
		}
		return pPrcessingValue;
	}

	public static boolean isValidFileContentEncoding(String value) {
		if ((value.equalsIgnoreCase("ASCII")) || (value.equalsIgnoreCase("ISO8859-1"))
				|| (value.equalsIgnoreCase("UTF16_BigEndian"))
				|| (value.equalsIgnoreCase("UTF16_LittleEndian"))
				|| (value.equalsIgnoreCase("UTF-8")) || (value.equalsIgnoreCase("Shift JIS (CP943)"))
				|| (value.equalsIgnoreCase("Shift_JIS(TIBCO)"))
				|| (value.equalsIgnoreCase("EUC-JP"))
				|| (value.equalsIgnoreCase("Big5")) || (value.equalsIgnoreCase("Other")))
			return true;
		else
			return false;
	}

	/**
	 * Unlike the other translators, most results keep the token's own spelling and only normalise
	 * its casing, e.g. "utf-8" becomes "UTF-8" and "big5" becomes "Big5".
	 */
	public static String getFileContentEncoding(String value) {
		String fContentEncodingValue = null;
		switch (value.toLowerCase()) {
		case "ascii":
			fContentEncodingValue = "ASCII";
			break;
		case "iso8859-1":
			fContentEncodingValue = "ISO8859-1";
			break;
		case "utf16_bigendian":
			fContentEncodingValue = "UTF16_BigEndian";
			break;
		case "utf16_littleendian":
			fContentEncodingValue = "UTF16_LittleEndian";
			break;
		case "utf-8":
			fContentEncodingValue = "UTF-8";
			break;
		case "shift jis (cp943)":
			fContentEncodingValue = "Shift JIS (CP943)";
			break;
		case "shift_jis(tibco)":
			fContentEncodingValue = "Shift_JIS(TIBCO)";
			break;
		case "euc-jp":
			fContentEncodingValue = "EUC-JP";
			break;
		case "big5":
			fContentEncodingValue = "Big5";
			break;
		case "other":
			fContentEncodingValue = "Other";
			break;
		}
		return fContentEncodingValue;
	}

	/**
	 * "system&userDefined" must match as one whole token including the ampersand; "system" alone
	 * or "userDefined" alone are separate valid choices.
	 */
	public static boolean isValidEndOfLine(String value) {
		if ((value.equalsIgnoreCase("system"))
				|| (value.equalsIgnoreCase("userDefined"))
				|| (value.equalsIgnoreCase("system&userDefined")))
			return true;
		else
			return false;
	}

	public static String getEndOfLine(String value) {
		String endOfLineValue = null;
		switch (value.toLowerCase()) {
		case "system":
			endOfLineValue = "System";
			break;
		case "userdefined":
			endOfLineValue = "User-Defined";
			break;
		case "system&userdefined":
			endOfLineValue = "System and User-Defined";
			break;
		}
		return endOfLineValue;
	}

	public static boolean isValidWIPCreationMode(String value) {
		if ((value.equalsIgnoreCase("timer"))
				|| (value.equalsIgnoreCase("perJob")))
			return true;
		else
			return false;
	}

	public static String getWIPCreationMode(String value) {
		String wipCreationModeValue = null;
		switch (value.toLowerCase()) {
		case "timer":
			wipCreationModeValue = "Append messages to file, close on timer";
			break;
		case "perjob":
			wipCreationModeValue = "One job per file";
			break;
		}
		return wipCreationModeValue;
	}

	public static boolean isValidOutputCreationMode(String value) {
		if ((value.equalsIgnoreCase("overwrite"))
				|| (value.equalsIgnoreCase("append")))
			return true;
		else
			return false;
	}

	public static String getOutputCreationMode(String value) {
		String outputCreationModeValue = null;
		switch (value.toLowerCase()) {
		case "overwrite":
			outputCreationModeValue = "Overwrite (always creates new file)";
			break;
		case "append":
			outputCreationModeValue = "Append (if same file name exists)";
			break;
		}
		return outputCreationModeValue;
	}

	public static boolean isValidAppendType(String value) {
		if ((value.equalsIgnoreCase("none")) || (value.equalsIgnoreCase("timestamp"))
				|| (value.equalsIgnoreCase("seqNumber")))
			return true;
		else
			return false;
	}

	public static String getAppendType(String value) {
		String appendTypeValue = null;
		switch (value.toLowerCase()) {
		case "none":
			appendTypeValue = "None";
			break;
		case "timestamp":
			appendTypeValue = "Timestamp";
			break;
		case "seqnumber":
			appendTypeValue = "Sequence Number";
			break;
		}
		return appendTypeValue;
	}

	public static boolean isValidAppendLocation(String value) {
		if ((value.equalsIgnoreCase("suffix")) || (value.equalsIgnoreCase("prefix")))
			return true;
		else
			return false;
	}

	public static String getAppendLocation(String value) {
		String appendLocationValue = null;
		switch (value.toLowerCase()) {
		case "suffix":
			appendLocationValue = "Suffix";
			break;
		case "prefix":
			appendLocationValue = "Prefix";
			break;
		}
		return appendLocationValue;
	}

	/**
	 * Accepts whole numbers from 1 to 10 inclusive: "0" and "11" fail the range check, "10"
	 * passes, and non-numeric or null input fails in parsing.
	 */
	public static boolean isValidSequenceNumWidth(String value) {
		// 1-10
		try {
			int seqWidth = Integer.parseInt(value);
			if (seqWidth <= 0 || seqWidth >= 11)
				return false;
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	/**
	 * Accepts a wider set of line-ending tokens than isValidEndOfLine, with dos, unix and unicode
	 * added, but not the combined "system&userDefined" token.
	 */
	public static boolean isValidSubEndOfLine(String value) {
		if ((value.equalsIgnoreCase("system"))
				|| (value.equalsIgnoreCase("dos")) || (value.equalsIgnoreCase("unix")) || (value.equalsIgnoreCase("unicode")) || (value.equalsIgnoreCase("userDefined")))
			return true;
		else
			return false;
	}

	public static String getSubEndOfLine(String value) {
		String subEndOfLineValue = null;		
		switch (value.toLowerCase()) {
		case "system":
			subEndOfLineValue = "System";
			break;
		case "dos":
			subEndOfLineValue = "DOS";
			break;
		case "unix":
			subEndOfLineValue = "UNIX";
			break;
		case "unicode":
			subEndOfLineValue = "UNICODE";
			break;
		case "userdefined":
			subEndOfLineValue = "User Defined";
			break;
		}
		return subEndOfLineValue;
	}

	/**
	 * Fills the six placeholders of the message in the order plugin name, plugin activity, key,
	 * value, activity name, process name, and logs the result at info level. The value is
	 * upper-cased first, so a null value throws NullPointerException.
	 */
	public static void addJSONLogger(IMigrationContext context, String pluginName, String pluginActivity, String key,
			String value, String activityName, String processName) {
		String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.key.value"), pluginName,
				pluginActivity, key, value.toUpperCase(), activityName, processName);
		context.getLogger().info(logMsg);
	}

	/**
	 * Joins the source project directory and the file name with the platform separator; the File
	 * is only a path and may not exist.
	 */
	public static File getJSONFile(IMigrationContext context) {
		String projectSourcePath = context.getSourceProjectDir();
		String jsonPath = projectSourcePath+File.separator +"adapter2plugin.json";
		return new File(jsonPath);
	}
}
