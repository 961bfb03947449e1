package com.tibco.bw.palette.sfbulk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date utils for multiple format Date parse.
 */
public class DateUtils {

  /**
   * Handle the incoming date value from soap request.
   *
   * @param strValue the string value from the soap request
   * @param strFormat the specified parse format
   * @param indexBeginToFindZone begin index to search for the time zone
   * @param isDate true means the date, false means the date time
   * @return a {@link Date}
   */
  private static Date baseHandle(final String strValue, final String strFormat, final int indexBeginToFindZone, final boolean isDate) {

    try {
      // A new formatter is made on each call because SimpleDateFormat keeps mutable parse state
      // between calls.
      SimpleDateFormat sdf = new SimpleDateFormat(strFormat);

      // A null value throws NullPointerException here, outside the ParseException wrapping below.
      final String strDate = strValue.trim();

      // The search starts at indexBeginToFindZone so the hyphens of the date part are skipped. '-'
      // is tried before '+', and '+' before 'Z'. A match at index 0 counts as no zone.
      int indexZone = (strDate.indexOf("-", indexBeginToFindZone) > 0) ? strDate.indexOf("-", indexBeginToFindZone) : ((strDate.indexOf(
          "+", indexBeginToFindZone) > 0) ? strDate.indexOf("+", indexBeginToFindZone)
          : ((strDate.indexOf("Z", indexBeginToFindZone) > 0) ? strDate.indexOf("Z", indexBeginToFindZone) : -1));

      if (indexZone < 0) {

        TimeZone exceptTimeZone = TimeZone.getTimeZone("GMT");
        sdf.setTimeZone(exceptTimeZone);

        return sdf.parse(strDate);

      }
      else {
        if (isDate) {
          // is a date, just like: 2010-07-01

          TimeZone exceptTimeZone = TimeZone.getTimeZone("GMT");
          sdf.setTimeZone(exceptTimeZone);

          // Any offset on a plain date is dropped, and the date is read in GMT.
          return sdf.parse(strDate.substring(0, indexZone));

        }
        else {

          // this is a date time
          TimeZone exceptTimeZone = TimeZone.getTimeZone("GMT".concat(strDate.substring(indexZone)));

          // The offset text becomes a GMT custom ID, so "-05:00" gives GMT-05:00. "Z" gives
          // "GMTZ", which TimeZone does not recognise and maps to GMT.
          sdf.setTimeZone(exceptTimeZone);

          return sdf.parse(strDate.substring(0, indexZone));
        }
      }
    }
    catch (ParseException e) {

      throw new IllegalArgumentException("TypeMapper can't parse DATE type from SOAP input, string value: " + strValue, e);

    }

  }

  /**
   * Handle the incoming date value from soap request.
   *
   * @param strDateValue the string value of date
   * @param strOriginalFormat the specified parse format
   * @return a {@link Date}
   */
  public static Date dateHandle(final String strDateValue, final String strOriginalFormat) {
    return baseHandle(strDateValue, strOriginalFormat, strOriginalFormat.length(), true);
  }

  /**
   * Handle the incoming date time value from soap request.
   *
   * @param strDtValue the string value of date time
   * @param strOriginalFormat the specified parse format
   * @return a {@link Date}
   */
  public static Date dateTimeHandle(final String strDtValue, final String strOriginalFormat) {

    // The two quotes around T in the pattern have no counterpart in the value.
    // "yyyy-MM-dd'T'HH:mm:ss" is 21 characters long and "2008-01-01T12:00:00" is 19, so the zone
    // search starts at 19.
    int dateTimeLength = strOriginalFormat.length() - 2;

    return baseHandle(strDtValue, strOriginalFormat, dateTimeLength, false);
  }

  public static void main(String[] args) {
    String dateStr = "2008-01-01T12:00:00Z";

    String datePattern = "yyyy-MM-dd'T'HH:mm:ss";

    Date date = DateUtils.dateTimeHandle(dateStr, datePattern);

    System.out.println(date.toString());

  }
}
