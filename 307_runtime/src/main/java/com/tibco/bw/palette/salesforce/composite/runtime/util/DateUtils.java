/*
 * Rewrites date and dateTime strings, which may end in a zone suffix, into the given
 * SimpleDateFormat pattern expressed in GMT. baseHandle finds the suffix at or after a given
 * length and parses the text before it. dateHandle drops the offset, while dateTimeHandle applies
 * it before reformatting in GMT.
 */
package com.tibco.bw.palette.salesforce.composite.runtime.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

	private static Date baseHandle(String strValue, String strFormat,
			int dateLength, boolean isDate) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(
					strFormat);
			String strDate = strValue.trim();
			// The zone search tries the first -, then +, then Z at or after dateLength, so the
			// date separators that fall inside the pattern length are not taken for an offset.
			int indexZone = strDate.indexOf("-", dateLength) > 0 ? strDate
					.indexOf("-", dateLength)
					: (strDate.indexOf("+", dateLength) > 0 ? strDate.indexOf(
							"+", dateLength) : (strDate.indexOf("Z",
							dateLength) > 0 ? strDate.indexOf("Z", dateLength)
							: -1));
			if (indexZone < 0) {
				TimeZone exceptTimeZone = TimeZone.getTimeZone("GMT");
				sdf.setTimeZone(exceptTimeZone);
				return sdf.parse(strDate);
			} else {
				if (isDate) {
					TimeZone exceptTimeZone = TimeZone.getTimeZone("GMT");
					sdf.setTimeZone(exceptTimeZone);
					return sdf.parse(strDate.substring(0, indexZone));
				} else {
					// For a dateTime the suffix becomes a zone ID such as GMT-4:00; an ID Java
					// does not recognise, such as GMTZ, resolves to GMT.
					TimeZone exceptTimeZone = TimeZone.getTimeZone("GMT"
							+ strDate.substring(indexZone));
					sdf.setTimeZone(exceptTimeZone);
					return sdf.parse(strDate.substring(0, indexZone));
				}
			}
		} catch (ParseException e) {
			// A parse failure is rethrown as IllegalArgumentException carrying the original value.
			throw new IllegalArgumentException(
					"TypeMapper can't parse DATE type from SOAP input, string value: "
							+ strValue, e);
		}
	}

	public static String dateHandle(String strDateValue, String strFormat) {
		// Example: with pattern yyyy-MM-dd and value 2008-01-01-04:00, a - is found at index 10,
		// so 2008-01-01 is parsed in GMT and returned with the offset dropped.
		Date returned = baseHandle(strDateValue, strFormat, strFormat.length(),
				true);
		if (returned != null) {
			// The new format uses GMT, the zone the date was parsed in, so the calendar day is kept.
			DateFormat df = new SimpleDateFormat(strFormat);
			df.setTimeZone(TimeZone.getTimeZone("GMT"));
			return df.format(returned);
		} else {
			return strDateValue;
		}
	}

	public static String dateTimeHandle(String strDtValue, String strFormat) {
		// The zone search starts two characters before the pattern length, since the quote marks
		// in a pattern such as yyyy-MM-dd'T'HH:mm:ss have no counterpart in the value. Example
		// from main: a length of 21 gives 19, and the - at index 19 starts -4:00.
		// 2008-01-01T12:00:00 is then parsed in GMT-4:00 and formatted as 2008-01-01T16:00:00.
		int dateTimeLength = strFormat.length() - 2;
		Date returned = baseHandle(strDtValue, strFormat, dateTimeLength, false);
		if (returned != null) {
			DateFormat df = new SimpleDateFormat(strFormat);
			df.setTimeZone(TimeZone.getTimeZone("GMT"));
			return df.format(returned);
		} else {
			return strDtValue;
		}
	}

	public static void main(String[] args) {
		String dateStr = "2008-01-01T12:00:00-4:00";
		String datePattern = "yyyy-MM-dd'T'HH:mm:ss";
		dateTimeHandle(dateStr, datePattern);
	}

}
