/*
 * Parses date and datetime strings with a SimpleDateFormat pattern, cutting off any trailing zone
 * marker before parsing. dateHandle and dateTimeHandle differ only in where baseHandle starts
 * searching for that marker and whether a found offset sets the parser's time zone.
 */
package com.tibco.bw.palette.salesforce.design.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
	
	/**
     * base dates and datetimes prepare handle
     */
    private static Date baseHandle(String strValue, String strFormat, int dateLength, boolean isDate){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
            String strDate = strValue.trim();

            // Checks for '-', then '+', then 'Z' at or after dateLength; for
            // "2008-01-01T12:00:00Z" with dateLength 19, this finds Z at index 19.
            int indexZone = strDate.indexOf("-", dateLength) > 0 ? strDate.indexOf(
                    "-", dateLength) : strDate.indexOf("+", dateLength) > 0 ? 
                    		strDate.indexOf("+", dateLength)
                    : (strDate.indexOf("Z", dateLength) > 0 ? strDate.indexOf("Z",
                            dateLength) : -1);

            // With no marker, the whole string is read as GMT.
            if (indexZone < 0) {
                TimeZone exceptTimeZone = TimeZone.getTimeZone("GMT");
                sdf.setTimeZone(exceptTimeZone);
                return sdf.parse(strDate);
            } else {
                // Dates drop the offset and are always read as GMT.
                if (isDate) {
                    TimeZone exceptTimeZone = TimeZone.getTimeZone("GMT");
                    sdf.setTimeZone(exceptTimeZone);
                    return sdf.parse(strDate.substring(0, indexZone));
                } else {
                    // The suffix becomes a zone ID such as GMT+05:30; a suffix of Z gives GMTZ,
                    // which getTimeZone does not recognize and maps to GMT.
                    TimeZone exceptTimeZone = TimeZone.getTimeZone("GMT"
                            .concat(strDate.substring(indexZone)));
                    sdf.setTimeZone(exceptTimeZone);
                    return sdf.parse(strDate.substring(0, indexZone));
                }
            }
        } catch (ParseException e) {
            throw new IllegalArgumentException(
                    "TypeMapper can't parse DATE type from SOAP input, string value: "
                            + strValue, e);
        }
    }
    
    
    
    /**
     * date handler
     */
    public static Date dateHandle(String strDateValue, String strFormat) {

        return baseHandle(strDateValue, strFormat, strFormat.length(), true);
    }
    
    /**
     * datetime handler
     */
    public static Date dateTimeHandle(String strDtValue, String strFormat) {
        // The two quotes around T in a pattern like main's add length that the value lacks, so 21
        // minus 2 gives 19, where the zone starts.
        int dateTimeLength = strFormat.length() - 2;
        return baseHandle(strDtValue, strFormat, dateTimeLength, false);
    }
    
    
    public static void main(String[] args) {
    	String dateStr = "2008-01-01T12:00:00Z";
    	String datePattern = "yyyy-MM-dd'T'HH:mm:ss";
    	 Date date = dateTimeHandle(dateStr, datePattern);
    	System.out.println(date.toString());
	}
}
