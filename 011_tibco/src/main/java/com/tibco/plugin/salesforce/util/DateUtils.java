/*
 * Parses date and dateTime strings with a SimpleDateFormat pattern. baseHandle looks for a zone
 * suffix ('-', '+' or 'Z') starting at the length of the value's date or dateTime part. With no
 * suffix, the whole string is parsed as GMT. Dates drop the suffix and still use GMT, while
 * dateTimes turn the suffix into a "GMT"-prefixed zone ID.
 */
package com.tibco.plugin.salesforce.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils implements SalesforcePluginConstants{
	private static Date baseHandle(String strValue, String strFormat
			, int dateLength, boolean isDate){
		
		Date dateValue;
		try {
		    SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
		    String strDate = strValue.trim();
			// The search starts after the date part so its own hyphens are skipped;
			// "2004-01-01+08:00" with "yyyy-MM-dd" searches from index 10 and finds '+' at 10.
			int indexZone = (strDate.indexOf("-", dateLength) > 0) ? strDate.indexOf("-", dateLength) :
				(strDate.indexOf("+", dateLength) > 0) ? strDate.indexOf("+", dateLength) :
					(strDate.indexOf("Z", dateLength) > 0) ? strDate.indexOf("Z", dateLength) : -1;
			TimeZone exceptTimeZone;
			if ( indexZone < 0 ) {
				exceptTimeZone = TimeZone.getTimeZone("GMT");
				sdf.setTimeZone(exceptTimeZone);
					
				dateValue = sdf.parse( strDate );
				return dateValue;
			} 

			if ( isDate ) {
				exceptTimeZone = TimeZone.getTimeZone("GMT");
				sdf.setTimeZone(exceptTimeZone);
					
				dateValue = sdf.parse( strDate.substring(0, indexZone) );
				return dateValue;
			}
			// "+08:00" becomes "GMT+08:00"; a 'Z' suffix yields "GMTZ", which TimeZone does not
			// recognise and resolves to GMT.
			exceptTimeZone = TimeZone.getTimeZone("GMT" + strDate.substring(indexZone));
			sdf.setTimeZone(exceptTimeZone);
				
			dateValue = sdf.parse( strDate.substring(0, indexZone) );
			return dateValue;
		} catch (ParseException e) {
			// Only parse failures are wrapped; the original string is kept in the message and the
			// ParseException becomes the cause.
			throw new IllegalArgumentException("TypeMapper can't parse DATE type from SOAP input, string value: " + strValue,e);
		}
	}
	
	/**
	 * Parse "2004-01-01" like dateValue.
	 * @param strDateValue
	 * @param strFormat
	 * @return
	 */
	public static Date dateHandle(String strDateValue, String strFormat){
		return baseHandle(strDateValue, strFormat, strFormat.length(), true);
	}
	
	/**
	 * Parse "2004-01-01T00:00:00" like dateTimeValue.
	 * @param strDtValue
	 * @param strFormat
	 * @return
	 */
	public static Date dateTimeHandle(String strDtValue, String strFormat){
		// the two quotes around T in the format are not part of the value
		int dateTimeLength = strFormat.length()-2;
		return baseHandle(strDtValue, strFormat, dateTimeLength, false);
	}

    /**
     * The 21-character pattern minus its two quotes gives 19, so 'Z' is found at index 19 and
     * "2008-01-01T12:00:00" is parsed in GMT.
     */
    public static void main(String[] args) {
    	String dateStr = "2008-01-01T12:00:00Z";
    	String datePattern = "yyyy-MM-dd'T'HH:mm:ss";
    	
    	Date date = dateTimeHandle(dateStr, datePattern);
    	
    	System.out.println(date.toString());
	}
}
