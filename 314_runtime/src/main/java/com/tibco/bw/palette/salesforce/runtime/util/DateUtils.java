/*
 * Checks date and date-time strings by parsing them with SimpleDateFormat after splitting off any
 * trailing zone marker. Both public methods return the input unchanged on success and throw
 * IllegalArgumentException when parsing fails.
 */
package com.tibco.bw.palette.salesforce.runtime.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils implements SalesforcePluginConstants{
	private static Date baseHandle(String strValue, String strFormat, int dateLength, boolean isDate) {
		try { 
			SimpleDateFormat sdf=null;
			sdf = new SimpleDateFormat(strFormat); 
			String strDate = strValue.trim();
			// The marker is searched for only from dateLength onward, trying the Negative,
			// Positive and UTC symbols in that order, so dashes inside the date part are not taken
			// as a zone.
			int indexZone =
					strDate.indexOf(SYMBOL_TIME_ZONE_Negative, dateLength) > 0 ? strDate
							.indexOf(SYMBOL_TIME_ZONE_Negative, dateLength)
							: strDate.indexOf(SYMBOL_TIME_ZONE_Positive, dateLength) > 0 ? strDate
									.indexOf(SYMBOL_TIME_ZONE_Positive, dateLength)
									: strDate.indexOf(SYMBOL_TIME_ZONE_UTC, dateLength) > 0 ? strDate
											.indexOf(SYMBOL_TIME_ZONE_UTC, dateLength)
											: -1;

			if (indexZone < 0) {
				TimeZone exceptTimeZone = TimeZone.getTimeZone(SYMBOL_TIME_ZONE_GMT);
				sdf.setTimeZone(exceptTimeZone);
				return sdf.parse(strDate);
			}

			if (isDate) {
				TimeZone exceptTimeZone = TimeZone.getTimeZone(SYMBOL_TIME_ZONE_GMT);
				sdf.setTimeZone(exceptTimeZone);
				return sdf.parse(strDate.substring(0, indexZone));
			}

			// For date-times the text from the marker on is appended to the GMT symbol to form the
			// zone id, and the part before it is parsed in that zone.
			TimeZone exceptTimeZone = TimeZone.getTimeZone(SYMBOL_TIME_ZONE_GMT.concat(strDate.substring(indexZone)));
			sdf.setTimeZone(exceptTimeZone);
			return sdf.parse(strDate.substring(0, indexZone));
		} catch (ParseException e) {
			throw new IllegalArgumentException("TypeMapper can't parse DATE type from SOAP input, string value: "
					+ strValue, e);
		}
	}
	
	/**
	 * @param strDateValue
	 *            字符型,2016-10-08Z
	 * @param strFormat
	 *            时间格式yyyy-MM-dd
	 */
	public static String dateHandle(String strDateValue, String strFormat) {
		Date returned = baseHandle(strDateValue, strFormat, strFormat.length(), true);
		if (returned != null)
			return strDateValue;
		return null;
	}

	/**
	 * @param strDtValue
	 *            字符型
	 */
	public static String dateTimeHandle(String strDtValue, String strFormat) {
		// The quoted 'T' adds two pattern characters not in the value: "yyyy-MM-dd'T'HH:mm:ss" is
		// 21 long while "2008-01-01T12:00:00" is 19, so the zone search starts at index 19.
		int dateTimeLength = strFormat.length() - 2;
		Date returned = baseHandle(strDtValue, strFormat, dateTimeLength, false);
		if (returned != null)
			return strDtValue;
		return null;
	}
	
	public static void main(String[] args) {
		String dateStr = "2008-01-01T12:00:00-4:00";
		String datePattern = "yyyy-MM-dd'T'HH:mm:ss";
		String date = dateTimeHandle(dateStr,datePattern);
		System.out.println(date.toString());
	}
}
