package com.tibco.bw.palette.salesforce.rest.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Parses a date or date-time string with an optional trailing zone and returns the input unchanged
 * if it parses.
 */
public class DateUtils {

	/**
	 * Parses the given string with the given format, honouring a trailing time zone
	 * found after dateLength characters.
	 * 
	 * @param strValue the date string
	 * @param strFormat the date format
	 * @param dateLength position from which a time zone suffix is searched
	 * @param isDate true to ignore the time zone suffix
	 * @return The date
	 * @throws IllegalArgumentException if the string cannot be parsed
	 */
	private static Date baseHandle(final String strValue, final String strFormat, int dateLength,
			boolean isDate) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
			String strDate = strValue.trim();
			// The zone search starts at dateLength, so hyphens inside the date are skipped. A "-"
			// is preferred over "+", and "+" over "Z".
			int indexZone = strDate.indexOf("-", dateLength) > 0 ? strDate.indexOf("-", dateLength)
					: strDate.indexOf("+", dateLength) > 0 ? strDate.indexOf("+", dateLength)
							: strDate.indexOf("Z", dateLength) > 0 ? strDate.indexOf("Z", dateLength) : -1;
			if (indexZone < 0) {
				TimeZone exceptTimeZone = TimeZone.getTimeZone("GMT");
				sdf.setTimeZone(exceptTimeZone);
				return sdf.parse(strDate);
			} else if (isDate) {
				TimeZone exceptTimeZone = TimeZone.getTimeZone("GMT");
				sdf.setTimeZone(exceptTimeZone);
				return sdf.parse(strDate.substring(0, indexZone));
			} else {
				// The offset is appended to "GMT", e.g. "-4:00" gives "GMT-4:00". "Z" gives
				// "GMTZ", which TimeZone does not recognise, so GMT is used.
				TimeZone exceptTimeZone = TimeZone.getTimeZone("GMT".concat(strValue.substring(indexZone)));
				sdf.setTimeZone(exceptTimeZone);
				return sdf.parse(strDate.substring(0, indexZone));
			}
		} catch (ParseException e) {
			// Rethrown unchecked so callers need not declare ParseException.
			throw new IllegalArgumentException(
					"TypeMapper can't parse DATE type from SOAP input, string value: " + strValue, e);
		}
	}

	/**
	 * This only validates. The input string is returned as it was, never reformatted.
	 */
	public static String dateHandle(final String strDateValue, final String strFormat) {
		Date returned = baseHandle(strDateValue, strFormat, strFormat.length(), true);
		if (returned != null) {
			return strDateValue;
		}
		return null;
	}

	public static String dateTimeHandle(final String strDtValue, final String strFormat) {
		// The quotes around T match no input, so this 21-character pattern gives 19, the length of
		// "2008-01-01T12:00:00", and the zone search starts right after the seconds.
		int dateTimeLength = strFormat.length() - 2;
		Date returned = baseHandle(strDtValue, strFormat, dateTimeLength, false);
		if (returned != null) {
			return strDtValue;
		}
		return null;
	}

	public static void main(final String[] args) {
		String dateStr = "2008-01-01T12:00:00-4:00";
		String datePattern = "yyyy-MM-dd'T'HH:mm:ss";
		String date = DateUtils.dateTimeHandle(dateStr, datePattern);
		System.out.println(date.toString());
	}

}
