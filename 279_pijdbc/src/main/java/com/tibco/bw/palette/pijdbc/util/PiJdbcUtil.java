package com.tibco.bw.palette.pijdbc.util;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <B>PiJdbcUtil</B> represents attribute which contains the utility methods.
 * 
 */
public class PiJdbcUtil {

	/**
	 * Given a file location it retrieves the directory path
	 * 
	 * @param absolutePathOfTheFile
	 * @return filePath
	 */
	public static String fetchDirectoryPath(String absolutePathOfTheFile) {

		String filePath = "";
		if (absolutePathOfTheFile != null && absolutePathOfTheFile.trim().length() != 0) {
			// Null or blank input returns "". Only backslashes are treated as separators, and the
			// result drops the last one: "C:\a\b.txt" gives "C:\a".
			int separatorIndex = absolutePathOfTheFile.lastIndexOf("\\");
			filePath = separatorIndex < 0 ? "" : absolutePathOfTheFile.substring(0, separatorIndex);
		}
		return filePath;
	}

	/**
	 * Given a file location it retrieves the Name of the file
	 * 
	 * @param absolutePathOfTheFile
	 * @return nameOfTheFile
	 */
	public static String fetchFileName(String absolutePathOfTheFile) {
		// An AF path's backslashes split its names on every platform, as in fetchDirectoryPath.
		Path folder1 = Paths.get(absolutePathOfTheFile.replace('\\', '/'));
		Path nameOfTheFile = folder1.getFileName();
		return nameOfTheFile.toString();
	}

	public static final String TIMESTAMP_REGEX_PATTERN = "\\*|-?\\d|\\*?-?\\d?[s|m|h|d|w|y]|\\d{2,4}-\\d{1,2}-\\d{1,2}\\s{0,}[\\s|T|t]{1}\\s{0,}\\d{1,2}:\\d{1,2}:\\d{1,2}.?(\\d{0,9}|\\s{0,}AM|PM|am|pm)|\\d{2,4}/\\d{1,2}/\\d{1,2}\\s{0,}[\\s|T|t]{1}\\s{0,}\\d{1,2}:\\d{1,2}:\\d{1,2}.?(\\d{0,9}|\\s{0,}AM|PM|am|pm)";

	/**
	 * Given a String timestamp checks whether it matches a supported timestamp format
	 * 
	 * @param timestamp
	 * @return true if the timestamp is valid
	 */
	public static boolean isValidTimeStamp(String timestamp) {

		// The pattern is compiled on every call. matches() needs the whole string to fit one
		// alternative, not just a prefix.
		Pattern timestampPattern = Pattern.compile(TIMESTAMP_REGEX_PATTERN);
		Matcher timestampMatcher = timestampPattern.matcher(timestamp);
		if (timestampMatcher.matches()) {
			return true;
		} else {
			return false;
		}
	}
}
