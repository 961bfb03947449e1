/*
 * Static helpers shared by the adapter runtime, none of which keep any state between calls. They
 * map operation names to numeric opcodes and check opcodes, drain streams into byte arrays, and
 * look names up in lists. They also read flags, strings and numbers from configuration maps with
 * fallbacks. The date helpers strip and restore a BC era marker around DBUtil's parsing, and
 * escapeXMLName rewrites characters in names.
 */
package com.tibco.bw.palette.adbplugin.runtime.util;

import com.tibco.bw.palette.adbplugin.core.ADBAdapterConstants;
import com.tibco.bw.palette.adbplugin.runtime.datapoller.DBUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UtilHelp implements ADBAdapterConstants {
	/**
	 * Equals the -1 that getStringIndex returns when a name is not found.
	 */
	public static final int NOT_INDEX = -1;
	
	public static final String AD = "AD";
	public static final String BC = "BC";
	/**
	 * A leading "-" marks a BC year. getSwitchDateType strips it on input, and
	 * changePubDateTimeBCString adds it on output.
	 */
	public static final String BC_ISO8601 = "-";
	public static final String SPACE = " ";
	public static final String EMPTY_STRING = "";
	/**
	 * Same text that escapeXMLName puts in place of a leading '@'.
	 */
	private final static String PREFIX = "__commat_";
	public final static ArrayList<String> TIBCO_EMS_PROPERTIES_BOOLEAN = new ArrayList<String>();

	static {
		TIBCO_EMS_PROPERTIES_BOOLEAN.add("JMS_TIBCO_COMPRESS");
		TIBCO_EMS_PROPERTIES_BOOLEAN.add("JMS_TIBCO_IMPORTED");
		TIBCO_EMS_PROPERTIES_BOOLEAN.add("JMS_TIBCO_MSG_EXT");
		TIBCO_EMS_PROPERTIES_BOOLEAN.add("JMS_TIBCO_PRESERVE_UNDELIVERED");
	}

	/**
	 * Case-insensitive, so "INSERT" gives 1. Any other name gives 0, which isValidOpcode rejects,
	 * and a null argument throws NullPointerException.
	 */
	public static int getADB_OPCODE(String operationTypeString) {
		if (operationTypeString.equalsIgnoreCase("insert"))
			return 1;
		if (operationTypeString.equalsIgnoreCase("update"))
			return 2;
		if (operationTypeString.equalsIgnoreCase("delete")) {
			return 3;
		}
		return 0;
	}

	/**
	 * Compares string forms against the accepted set 1, 2, 3, 4 and 10. For example, 4 gives true,
	 * while 0 and 5 give false.
	 */
	public static boolean isValidOpcode(int opcode) {
		List<String> opcodes = Arrays.asList(new String[] { "1", "2", "3", "4",
				"10" });
		String temp = String.valueOf(opcode);
		if (opcodes.contains(temp)) {
			return true;
		}
		return false;
	}

	/**
	 * Reads one byte at a time until end of stream. The input stream is not closed here, so the
	 * caller still owns it.
	 */
	public static byte[] InputStreamToByte(InputStream is) throws IOException 
	{
		ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
		int ch;
		while ((ch = is.read()) != -1) {
			bytestream.write(ch);
		}
		byte imgdata[] = bytestream.toByteArray();
		bytestream.close();
		return imgdata;
		
	}

	/**
	 * Case-insensitive, and the first match wins when names repeat. For example, ["A","b","B"]
	 * with "b" gives 1.
	 */
	public static int getStringIndex(List<String> paraList, String paraName) {
		int index = 0;
		for (Iterator<String> iterator = paraList.iterator(); iterator.hasNext();) {
			String name = iterator.next();
			if (name.equalsIgnoreCase(paraName)) {
				return index;
			}
			index++;
		}
		return -1;
	}

	/**
	 * datePattern must hold the date, time and timestamp patterns at indexes 0, 1 and 2. For
	 * example, "2000-01-01 BC" becomes "2000-01-01" with the BC flag set, and "-0044-03-15"
	 * becomes "0044-03-15" with the flag set. Types other than DATE, TIME and TIMESTAMP get back
	 * the trimmed string.
	 */
	public static Object getSwitchDateType(int dataType, String[] datePattern,
			String dataValue) throws java.sql.SQLException
	{
		dataValue = dataValue.trim();
		boolean isBCCalendar = false;
		if (dataValue.indexOf(BC) >= 0) {
			// Replacing with a space and trimming removes a marker at either end. "BC" is found
			// anywhere in the text, not only at the end.
			dataValue = dataValue.replaceFirst(BC, SPACE).trim();
			isBCCalendar = true;
		}

		if (dataValue.startsWith(BC_ISO8601)) {
			dataValue = dataValue.replaceFirst(BC_ISO8601, EMPTY_STRING);
			isBCCalendar = true;
		}
		switch (dataType) {
		case Types.DATE:
			// The value is normalised through DateTimePatternUtil only when the configured pattern
			// equals this exact default.
			if(datePattern[0].equalsIgnoreCase("yyyy-MM-dd")){
				dataValue = DateTimePatternUtil.getDateString(dataValue);
			}
			return DBUtil.getDateObject(datePattern[0], dataValue, isBCCalendar);
		case Types.TIME:
			if(datePattern[1].equalsIgnoreCase("HH:mm:ss")){
				dataValue = DateTimePatternUtil.getTimeString(dataValue);
			}
			return DBUtil.getTimeObject(datePattern[1], dataValue, isBCCalendar);
		case Types.TIMESTAMP:
			if(datePattern[2].equalsIgnoreCase("yyyy-MM-dd HH:mm:ss.S")){
				dataValue = DateTimePatternUtil.getTimeStampString(dataValue);
			}
			return DBUtil.getTimestampObject(datePattern[2], dataValue, isBCCalendar);
		default:
			return (Object) dataValue;
		}
	}

	/**
	 * Masking widens the int's bits as an unsigned 32-bit value, so -1 gives 4294967295.
	 */
	public static long getIntUnsigned(int data) {
		return data & 0xffffffffL;
	}

	/**
	 * The output form matches what getSwitchDateType accepts back: a BC date gets the leading "-",
	 * and then the fraction and separator rules of changePubDateTimeString apply.
	 */
	public static String changePubDateTimeBCString(java.util.Date dbDate,
			boolean formatIsISO8601) {
		java.util.Calendar calendar = java.util.Calendar.getInstance();
		calendar.setTime(dbDate);
		String dateTimeString = null;
		// era field 0 is BC
		if (calendar.get(0) == 0)
			dateTimeString = new StringBuilder().append(BC_ISO8601)
					.append(dbDate.toString()).toString();
		else {
			dateTimeString = dbDate.toString();
		}
		dateTimeString = changePubDateTimeString(dateTimeString,
				formatIsISO8601);
		return dateTimeString;
	}

	public static String changePubDateTimeString(String dateTimeString,
			boolean formatIsISO8601) {
		// For example, "2020-01-01 10:00:00.0" becomes "2020-01-01 10:00:00", and with
		// formatIsISO8601 it becomes "2020-01-01T10:00:00".
		if (dateTimeString.endsWith(".0")) {
			dateTimeString = dateTimeString.replace(".0", EMPTY_STRING);
		}
		if (formatIsISO8601) {
			dateTimeString = dateTimeString.replaceFirst(SPACE, "T");
		}
		return dateTimeString;
	}

	/**
	 * Text made only of whitespace counts as empty.
	 */
	public static boolean checkStringIsNullorEmpty(String value) {
		if (value == null || value.trim().length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Any object that is not a String is never empty.
	 */
	public static boolean checkObjectIsNullOrEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		if (obj instanceof String) {
			return checkStringIsNullorEmpty((String) obj);
		}
		return false;
	}

	/**
	 * Unlike checkObjectIsNullOrEmpty, null gives false here. There is also no trim, so " " gives
	 * false and only "" gives true.
	 */
	public static boolean chechObjectIsEmpty(Object obj) {
		if (obj == null) {
			return false;
		}
		if (EMPTY_STRING.equals(String.valueOf(obj))) {
			return true;
		}
		return false;
	}

	/**
	 * Counts only the leading run of value. For example, value 5 with {5,5,3,5} gives 2, and an
	 * empty array gives 0.
	 */
	public static int getSerialMaxCount(int value, int[] array_int) {
		int maxCount = 0;
		int arraysize = 0;
		while (arraysize < array_int.length) {
			if (array_int[arraysize] != value) {
				break;
			}
			maxCount++;

			arraysize++;
		}

		return maxCount;
	}

	/**
	 * After trimming, "on" or "true" in any letter case gives true. A null map, a missing key or
	 * any other text such as "yes" gives false.
	 */
	public static boolean readBoolean(Map<String, ?> configData,
			String configName) {
		if (configData == null) {
			return false;
		}
		if (configData.get(configName) == null) {
			return false;
		}
		String propVal = configData.get(configName).toString().trim();
		if ((propVal.equalsIgnoreCase("ON"))
				|| (propVal.equalsIgnoreCase("TRUE"))) {
			return true;
		}
		return false;
	}

	/**
	 * A null or unparseable value makes Integer.parseInt throw NumberFormatException, so defValue
	 * comes back unchanged.
	 */
	public static int parseInt(String value, int defValue) {
		try {
			defValue = Integer.parseInt(value);
		} catch (NumberFormatException e) {
		}
		return defValue;
	}

	/**
	 * Same fallback rule as parseInt, using Long.valueOf.
	 */
	public static long parseLong(String value, long defValue) {
		try {
			defValue = Long.valueOf(value);
		} catch (NumberFormatException e) {
		}
		return defValue;
	}

	/**
	 * A missing or blank value gives null, and anything else comes back trimmed.
	 */
	public static String readString(Map<String, ?> configData,
			String configName) {
		if ((configData.get(configName) == null)
				|| (EMPTY_STRING.equals(configData.get(configName).toString()
						.trim()))) {
			return null;
		}
		return configData.get(configName).toString().trim();
	}

	/**
	 * A missing key gives "", and a present value comes back untrimmed, so blank text stays as it
	 * is.
	 */
	public static String readStringSetDefault(Map<String, ?> configData,
			String configName) {
		if (configData.get(configName) == null) {
			return EMPTY_STRING;
		}
		return configData.get(configName).toString();
	}

	public static String escapeXMLName(String text)
	{
		if ((text == null) || (text.length() == 0)) {
			return text;
		}

		if (text.charAt(0) == '@') {
			text = text.replaceFirst("@", "__commat_");
		}

		if (text.contains(";")) {
			text = text.replaceAll(";", "__scn");
		}

		return text;
	}
}
