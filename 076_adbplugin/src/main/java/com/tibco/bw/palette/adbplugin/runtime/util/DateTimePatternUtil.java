/*
 * Normalizes loosely written time, date and timestamp strings into the fixed forms HH:mm:ss,
 * yyyy-MM-dd and yyyy-MM-dd HH:mm:ss.fraction. Each public getter first tests the input against
 * one of three regular expressions. For date or timestamp shapes it builds a private instance
 * whose constructor splits the text into year, month, day, hour, minute, second, fraction and
 * offset fields. regenarateTimeStamp then pads those fields, resolves the offset with getTimeZone
 * and re-expresses the moment in the JVM default time zone through SimpleDateFormat. Input that
 * matches no pattern passes through unchanged, and the test methods and main only print sample
 * conversions.
 */
package com.tibco.bw.palette.adbplugin.runtime.util;

import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateTimePatternUtil {
	
	/**
	 * Parsed components kept as text, filled once by the constructor and read only by
	 * regenarateTimeStamp. date_timezone holds a signed offset such as "+09:00", or "" when none
	 * was given. date_millisecond holds the raw fraction digits, which are not limited to three.
	 */
	private String date_year;
	private String date_month;
	private String date_day;
	private String date_hour;
	private String date_minute;
	private String date_second;
	private String date_millisecond;
	private String date_timezone;
	
	/**
	 * Hours, minutes and seconds of one or two digits each, then one optional character of any
	 * kind (the dot is unescaped) and up to three fraction digits, e.g. "1:2:3.123".
	 */
	private static final String TIME_REGEX_PATTER = "\\d{1,2}:\\d{1,2}:\\d{1,2}.?\\d{0,3}";
	/**
	 * A 2 to 4 digit year, a month and a day, then an optional tail. The tail is either a signed
	 * offset like "+12:10" or, with no sign, an hour and minute such as " 12:23"; the constructor
	 * tells the two apart by the presence of a sign.
	 */
	private static final String DATE_REGEX_PATTER = "\\d{2,4}-\\d{1,2}-\\d{1,2}\\s{0,}[+|-]?\\s{0,}\\d{0,2}:?\\d{0,2}";
	/**
	 * A date, one separator of space, 'T' or 't' (with spaces allowed around it), a full time with
	 * up to nine fraction digits, then an optional signed offset and an optional trailing 'Z' or
	 * 'z'.
	 */
	private static final String TIMESTAMP_REGEX_PATTER = "\\d{2,4}-\\d{1,2}-\\d{1,2}\\s{0,}[\\s|T|t]{1}\\s{0,}\\d{1,2}:\\d{1,2}:\\d{1,2}.?\\d{0,9}\\s{0,}[+|-]?\\s{0,}\\d{0,2}:?\\d{0,2}\\s{0,}[Zz]{0,1}";
	private static final String TIME_DIVISION = ":";
	private static final String DATE_DIVISION = "-";
	private static final String SPACE_DIVISION =" ";
	private static final String MILLISECOND_DIVISION = ".";
	private static final String ZERO = "0";
	private static final String ZERO_TWO = "00";
	private static final String NULLSTRING = "";
	private static final String EAST_TIMEZONE_MARK = "+";
	private static final String WEST_TIMEZONE_MARK = "-";
	
	/**
	 * Splits dateString into the component fields according to which pattern constant is passed as
	 * dateregex. Each caller passes the constant its own matches() check succeeded with, so the
	 * string is known to contain the separators used below. Any other dateregex leaves every field
	 * as an empty string.
	 */
	private DateTimePatternUtil(String dateString, String dateregex){

		// Time-only input gets the fixed date 1900-01-01 and no offset, so it is later read and
		// formatted in the default zone without shifting. Example: "1:2:3.123" gives hour "1",
		// minute "2", second "3" and fraction "123".
		if(TIME_REGEX_PATTER.equals(dateregex)){
			//time
			date_timezone = NULLSTRING;
			date_year ="1900";
			date_month = "01";
			date_day = "01";
			
			date_hour = dateString.substring(0, dateString.indexOf(TIME_DIVISION));
			// replaceFirst treats its first argument as a regex, but here that argument is only
			// digits and a colon. Because the prefix sits at index 0, the first match is the
			// prefix itself: "1:2:3.123" becomes "2:3.123".
			String tempTimeString = dateString.replaceFirst(date_hour + TIME_DIVISION, NULLSTRING);
			date_minute = tempTimeString.substring(0, tempTimeString.indexOf(TIME_DIVISION));
			tempTimeString = tempTimeString.replaceFirst(date_minute + TIME_DIVISION, NULLSTRING);
			// A '.' after the seconds marks a fraction. Without one, the seconds are the trimmed
			// rest and the fraction defaults to "0".
			if(tempTimeString.indexOf(MILLISECOND_DIVISION) > 0){  
				date_second = tempTimeString.substring(0,tempTimeString.indexOf(MILLISECOND_DIVISION));
				date_millisecond = tempTimeString.replaceFirst(date_second + MILLISECOND_DIVISION, NULLSTRING).trim();	
			}else{
				date_second = tempTimeString.trim();
				date_millisecond = ZERO;
			}
		}else if(DATE_REGEX_PATTER.equals(dateregex)){
			//date +[hh]:[mm] -[hh]:[mm]
						
			date_year = dateString.substring(0, dateString.indexOf(DATE_DIVISION));
			// Strips prefixes the same way as the time case: "2005-1-2 +12:10" becomes "1-2
			// +12:10" after the year, then "2 +12:10" after the month.
			String tempDateString = dateString.replaceFirst(date_year + DATE_DIVISION, NULLSTRING);
			date_month = tempDateString.substring(0, tempDateString.indexOf(DATE_DIVISION));
			tempDateString = tempDateString.replaceFirst(date_month + DATE_DIVISION, NULLSTRING);
		
			// A space placed before a '+' or '-' means the day is followed by a spaced offset: "2
			// +12:10" gives day "2" and offset "+12:10". When a sign is missing, indexOf returns
			// -1 and the comparison fails, so the later branches decide.
			if(	(tempDateString.indexOf(SPACE_DIVISION) > 0) && 
					(tempDateString.indexOf(SPACE_DIVISION) < tempDateString.indexOf(EAST_TIMEZONE_MARK))
				||
				(tempDateString.indexOf(SPACE_DIVISION) > 0) && 
					(tempDateString.indexOf(SPACE_DIVISION) < tempDateString.indexOf(WEST_TIMEZONE_MARK))){//2005-1-2 +12:10
				date_day = tempDateString.substring(0,tempDateString.indexOf(SPACE_DIVISION));
				tempDateString = tempDateString.replaceFirst(date_day, NULLSTRING).trim();
				date_timezone = tempDateString;
			}else if(tempDateString.indexOf(EAST_TIMEZONE_MARK) > 0){//2005-1-2+12:10 
				date_day = tempDateString.substring(0,tempDateString.indexOf(EAST_TIMEZONE_MARK)).trim();
				tempDateString = tempDateString.replaceFirst(date_day, NULLSTRING).trim();
				date_timezone = tempDateString;
				
			}else if(tempDateString.indexOf(WEST_TIMEZONE_MARK) > 0){ //2005-1-2-12:10 
				date_day = tempDateString.substring(0,tempDateString.indexOf(WEST_TIMEZONE_MARK));
				tempDateString = tempDateString.replaceFirst(date_day, NULLSTRING).trim();
				date_timezone = tempDateString;
			}else if(tempDateString.indexOf(SPACE_DIVISION) > 0){
				date_day = tempDateString.substring(0,tempDateString.indexOf(SPACE_DIVISION));
				tempDateString = tempDateString.replaceFirst(date_day, NULLSTRING).trim();
				
				if(tempDateString.indexOf(EAST_TIMEZONE_MARK) > 0){
					tempDateString = tempDateString.replaceFirst(EAST_TIMEZONE_MARK, NULLSTRING).trim();
					date_timezone = tempDateString;
				}else if(tempDateString.indexOf(WEST_TIMEZONE_MARK) > 0){
					tempDateString = tempDateString.replaceFirst(WEST_TIMEZONE_MARK, NULLSTRING).trim();
					date_timezone = tempDateString;
				}else if(tempDateString.indexOf(TIME_DIVISION) > 0){
					
					// The hour runs up to the colon. A trailing colon, as in "2012-11-12 12:",
					// leaves the minute unset, and the defaults below turn it into "00".
					date_hour = tempDateString.substring(0,tempDateString.indexOf(TIME_DIVISION));
					tempDateString = tempDateString.replaceFirst(date_hour + TIME_DIVISION, NULLSTRING);
					if(!NULLSTRING.equals(tempDateString))
						date_minute = tempDateString;
					date_timezone = NULLSTRING;
				}else{
					// With no colon, the whole tail is the hour: "2012-11-12 12" gives hour "12"
					// and minute "00".
					date_hour = tempDateString;
					date_timezone = NULLSTRING;
				}
				
			}else{                                  //2005-1-2
				// A plain date with no tail; trim drops any trailing whitespace the pattern
				// allows.
				date_day = tempDateString.trim();
				date_timezone = NULLSTRING;
			}
			
			// Date input never carries seconds or a fraction. Hour and minute default to "00" when
			// absent, and second and fraction are fixed, so the result is midnight unless an
			// hour:minute tail was given.
			if(date_hour == null || NULLSTRING.equals(date_hour)){
				date_hour = ZERO_TWO;
			}
			if(date_minute == null || NULLSTRING.equals(date_minute)){
				date_minute = ZERO_TWO;
			}
			date_second = ZERO_TWO;
			date_millisecond = ZERO;
			
		}else if(TIMESTAMP_REGEX_PATTER.equals(dateregex)){

			//timestamp +[hh]:[mm] -[hh]:[mm]
			
			//2013-01-17T17:26:42.816
			//2013-01-17T17:26:42.816+09:00
			//2013-01-17T17:26:42.816Z
			
			if(dateString.indexOf("T") > 0){
				// Both separator letters become spaces so the date/time split below can always
				// look for a space.
				dateString = dateString.replaceAll("T", SPACE_DIVISION);
			}
			
			if(dateString.indexOf("t") > 0){
				dateString = dateString.replaceAll("t", SPACE_DIVISION);
			}
			
			// Removes the year, month and day prefixes as in the date case, with the day ending at
			// the first space. Example: "2013-01-17T17:26:42.816+09:00" is left as
			// "17:26:42.816+09:00" after these steps and the trim.
			date_year = dateString.substring(0, dateString.indexOf(DATE_DIVISION));
			String tempDateString = dateString.replaceFirst(date_year + DATE_DIVISION, NULLSTRING);
			date_month = tempDateString.substring(0, tempDateString.indexOf(DATE_DIVISION));
			tempDateString = tempDateString.replaceFirst(date_month + DATE_DIVISION, NULLSTRING);
			
			date_day = tempDateString.substring(0, tempDateString.indexOf(SPACE_DIVISION));
			tempDateString = tempDateString.replaceFirst(date_day, NULLSTRING).trim();
			
			// Hour and minute come off the same way, leaving "42.816+09:00" for the seconds,
			// fraction and offset.
			date_hour = tempDateString.substring(0, tempDateString.indexOf(TIME_DIVISION));
			tempDateString = tempDateString.replaceFirst(date_hour + TIME_DIVISION, NULLSTRING);
			date_minute = tempDateString.substring(0, tempDateString.indexOf(TIME_DIVISION));
			tempDateString = tempDateString.replaceFirst(date_minute + TIME_DIVISION, NULLSTRING);
						
			// A trailing 'Z' or 'z' is dropped after trimming; the letter by itself records no
			// offset.
			if(tempDateString.indexOf("Z") > 0 || tempDateString.indexOf("z") > 0){
				tempDateString = tempDateString.trim();
				tempDateString = tempDateString.substring(0,tempDateString.length() - 1);	
			}
			
			// When a dot is present, the seconds end at it and the rest should be fraction digits
			// plus an optional offset: "42.816+09:00" gives second "42" and remainder "816+09:00".
			if(tempDateString.indexOf(MILLISECOND_DIVISION)>0){
				date_second = tempDateString.substring(0,tempDateString.indexOf(MILLISECOND_DIVISION));
				tempDateString = tempDateString.replaceFirst(date_second + MILLISECOND_DIVISION,NULLSTRING);
				
				// A remainder that does not fit the fraction-then-offset shape gets fraction "0"
				// and no offset.
				if(tempDateString.matches("\\d{0,9}\\s{0,}[\\+|-]?\\s{0,}\\d{0,2}:?\\d{0,2}")){
										
					// Handles a fraction separated from a signed offset by spaces: "2 +00:00"
					// gives fraction "2" and offset "+00:00". For " +00:00" the space sits at
					// index 0, so this branch is skipped.
					if(	
							(tempDateString.indexOf(SPACE_DIVISION) > 0) &&
							(tempDateString.indexOf(SPACE_DIVISION) < tempDateString.indexOf(EAST_TIMEZONE_MARK))
						||
							(tempDateString.indexOf(SPACE_DIVISION) > 0) &&
							(tempDateString.indexOf(SPACE_DIVISION) < tempDateString.indexOf(WEST_TIMEZONE_MARK))){
							// The fraction digits start at index 0, so replaceFirst removes
							// exactly that leading copy.
							date_millisecond = tempDateString.substring(0,tempDateString.indexOf(SPACE_DIVISION));
							tempDateString = tempDateString.replaceFirst(date_millisecond,NULLSTRING).trim();
					
							if(tempDateString.startsWith(EAST_TIMEZONE_MARK)){
								date_timezone = tempDateString;
							}else if(tempDateString.startsWith(WEST_TIMEZONE_MARK)){
								date_timezone = tempDateString;
							}else{
							date_timezone = NULLSTRING;
							}
						
						}else if(tempDateString.indexOf(EAST_TIMEZONE_MARK) > 0){
							// Takes the fraction as the text before the sign. For " +00:00" the
							// fraction taken here is a single space, which regenarateTimeStamp
							// later reduces to "0".
							date_millisecond = tempDateString.substring(0,tempDateString.indexOf(EAST_TIMEZONE_MARK));
							date_timezone = tempDateString.replaceFirst(date_millisecond, NULLSTRING).trim();
							
						}else if(tempDateString.indexOf(WEST_TIMEZONE_MARK) > 0){
							date_millisecond = tempDateString.substring(0,tempDateString.indexOf(WEST_TIMEZONE_MARK));
							date_timezone = tempDateString.replaceFirst(date_millisecond, NULLSTRING).trim();
							
						}else{
							// With no offset, all remaining digits, possibly none, become the
							// fraction.
							date_millisecond = tempDateString.trim();
							date_timezone = NULLSTRING;
						}
					
				}else{
					date_millisecond = ZERO;
					date_timezone = NULLSTRING;
				}

				
			}else{
					// Without a dot there is no fraction, so the seconds end at the space or sign
					// before an offset: "03 +00:00" gives second "03" and offset "+00:00", and "03
					// +00" gives offset "+00".
					if(	(tempDateString.indexOf(SPACE_DIVISION) > 0) && 
							(tempDateString.indexOf(SPACE_DIVISION) < tempDateString.indexOf(EAST_TIMEZONE_MARK))
						||
						(tempDateString.indexOf(SPACE_DIVISION) > 0) && 
							(tempDateString.indexOf(SPACE_DIVISION) < tempDateString.indexOf(WEST_TIMEZONE_MARK))){
						date_second = tempDateString.substring(0,tempDateString.indexOf(SPACE_DIVISION));
						tempDateString = tempDateString.replaceFirst(date_second,NULLSTRING).trim();
						date_millisecond = ZERO;
						date_timezone = tempDateString;	
						
					}else if(tempDateString.indexOf(EAST_TIMEZONE_MARK) > 0){
						date_second = tempDateString.substring(0,tempDateString.indexOf(EAST_TIMEZONE_MARK));
						tempDateString = tempDateString.replaceFirst(date_second,NULLSTRING).trim();
						date_millisecond = ZERO;
						date_timezone = tempDateString;	
						
					}else if(tempDateString.indexOf(WEST_TIMEZONE_MARK) > 0){
						date_second = tempDateString.substring(0,tempDateString.indexOf(WEST_TIMEZONE_MARK));
						tempDateString = tempDateString.replaceFirst(date_second,NULLSTRING).trim();
						date_millisecond = ZERO;
						date_timezone = tempDateString;	
						
					}else{
						// Trailing spaces are trimmed: "03   " gives second "03".
						date_second = tempDateString.trim();
						date_millisecond = ZERO;
						date_timezone = NULLSTRING;	
					}

			} 
		}else{
			// For an unknown pattern, the fields are empty strings rather than null.
			date_year = NULLSTRING;
			date_month = NULLSTRING;
			date_day = NULLSTRING;
			date_hour = NULLSTRING;
			date_minute = NULLSTRING;
			date_second = NULLSTRING;
			date_millisecond = NULLSTRING;
			date_timezone = NULLSTRING;
			
		}
		
		
	}
	
	/**
	 * Normalizes a time or timestamp string to HH:mm:ss; other input is returned unchanged.
	 */
	public static String getTimeString(String timeString){
		// Time-only input is padded directly and never goes through the time-zone conversion.
		if(timeString.matches(TIME_REGEX_PATTER)){
			timeString = regenerateTime(timeString);
					
		}else if(timeString.matches(TIMESTAMP_REGEX_PATTER)){
			
			// regenarateTimeStamp returns "date time.fraction", with one space and one dot and
			// neither inside the date. The time is therefore the text between them:
			// "2013-01-17T17:26:42.816" gives "17:26:42".
			DateTimePatternUtil timstamp = new DateTimePatternUtil(timeString,TIMESTAMP_REGEX_PATTER);
			timeString = regenarateTimeStamp(timstamp);
			timeString = timeString.substring(timeString.indexOf(SPACE_DIVISION) + 1, timeString.indexOf(MILLISECOND_DIVISION));
		}
		return timeString;
	}
	
	/**
	 * Pads hour, minute and second to two digits and keeps longer parts as they are, dropping
	 * anything after a dot or a space in the seconds. It expects at least two colons, which every
	 * caller's input has.
	 */
	private static String regenerateTime(String time) {		
			
		String hour = time.substring(0,time.indexOf(TIME_DIVISION));
		String tempTime = time.replaceFirst(hour + TIME_DIVISION, NULLSTRING);
		String minute = tempTime.substring(0, tempTime.indexOf(TIME_DIVISION));
		// Unlike the hour step, String.replace removes every occurrence of "minute:". After the
		// hour is gone, only one colon is left, so only one occurrence can exist.
		tempTime = tempTime.replace(minute + TIME_DIVISION , NULLSTRING);
	
		String second = tempTime;
		if(tempTime.indexOf(MILLISECOND_DIVISION) > 0){  
			second = tempTime.substring(0, tempTime.indexOf(MILLISECOND_DIVISION));
		}else if (tempTime.indexOf(SPACE_DIVISION) > 0){
			second = tempTime.substring(0, tempTime.indexOf(SPACE_DIVISION));
		}
			
	
		// Example: "1:2:3.123" becomes "01:02:03".
		if( hour.length() == 1 )
			hour = ZERO + hour;

		if( minute.length() == 1 )
			minute = ZERO + minute;

		if( second.length() == 1 )
			second = ZERO + second;

		return hour + TIME_DIVISION + minute + TIME_DIVISION + second;
		
	}
	
	/**
	 * Normalizes a date or timestamp string to yyyy-MM-dd; other input is returned unchanged.
	 */
	public static String getDateString(String dateString){
		
		// A date with no offset is rebuilt as text by regenerateDate. One with an offset goes
		// through regenarateTimeStamp, so its day can shift when converted to the default zone.
		// Example: "2013-03-06-08:00" is read as midnight at GMT-08:00.
		if(dateString.matches(DATE_REGEX_PATTER)){
			
			DateTimePatternUtil timstamp = new DateTimePatternUtil (dateString,DATE_REGEX_PATTER);
			if(NULLSTRING.equals(timstamp.date_timezone)){
				dateString = regenerateDate(dateString);
			}else{
				dateString = regenarateTimeStamp(timstamp);	
				// Keeps only the date part, which comes before the single separating space.
				dateString = dateString.substring(0, dateString.indexOf(SPACE_DIVISION));
				
			}
		}else if(dateString.matches(TIMESTAMP_REGEX_PATTER)){
			
			DateTimePatternUtil timstamp = new DateTimePatternUtil(dateString,TIMESTAMP_REGEX_PATTER);
			dateString = regenarateTimeStamp(timstamp);
			dateString = dateString.substring(0, dateString.indexOf(SPACE_DIVISION));
		}
		return dateString;
	}
	
	/**
	 * Pads month and day to two digits and widens short years: "98-2-3" becomes "1998-02-03" and
	 * "123-1-2" becomes "1123-01-02"; four-digit years stay unchanged. Everything after the second
	 * '-' counts as the day.
	 */
	private static String regenerateDate(String date) {
		
		String year = date.substring(0,date.indexOf(DATE_DIVISION));
		
		String tempDate = date.replaceFirst(year + DATE_DIVISION, NULLSTRING);
		String month = tempDate.substring(0, tempDate.indexOf(DATE_DIVISION));
		String day = tempDate.replaceFirst(month + DATE_DIVISION, NULLSTRING);
	
				
		if(year.length() == 2){
			year = "19" + year;
		}else if(  year.length() == 3){
			year = "1" + year;
		}
			
	
		if( month.length() == 1 )
			month = ZERO + month;

		if( day.length() == 1 )
			day = ZERO + day;

		return year + DATE_DIVISION + month + DATE_DIVISION + day;
		
		
	}
	
	/**
	 * Normalizes a timestamp, date or time string to yyyy-MM-dd HH:mm:ss.fraction;
	 * other input is returned unchanged.
	 */
	public static String getTimeStampString(String timeStampString){
		
		// The patterns are tried in the order timestamp, date, time, and the first match decides
		// how the string is split. All three end in regenarateTimeStamp, so a bare time gets the
		// date 1900-01-01 and a bare date gets 00:00:00 or its own hour:minute.
		if(timeStampString.matches(TIMESTAMP_REGEX_PATTER)){
		
			DateTimePatternUtil timstamp = new DateTimePatternUtil(timeStampString,TIMESTAMP_REGEX_PATTER);
			timeStampString = regenarateTimeStamp(timstamp);
			
		}else if(timeStampString.matches(DATE_REGEX_PATTER)){
			DateTimePatternUtil timstamp = new DateTimePatternUtil(timeStampString,DATE_REGEX_PATTER);
			timeStampString = regenarateTimeStamp(timstamp);
			
		}else if(timeStampString.matches(TIME_REGEX_PATTER)){
			DateTimePatternUtil timstamp = new DateTimePatternUtil(timeStampString,TIME_REGEX_PATTER);
			timeStampString = regenarateTimeStamp(timstamp);
			
		}
		return timeStampString;
	
	}
	
	
	/**
	 * Pads the date and time, normalizes the fraction and offset, then parses the text in the
	 * given offset (or the default zone) and formats it in the default zone. Text that does not
	 * round-trip, or that fails to parse, comes back padded but unconverted.
	 */
	private static String regenarateTimeStamp(DateTimePatternUtil timeStamp){
		
		String date = regenerateDate(timeStamp.date_year + DATE_DIVISION 
				+ timeStamp.date_month + DATE_DIVISION + timeStamp.date_day);
		String  time = regenerateTime(timeStamp.date_hour + TIME_DIVISION 
				+ timeStamp.date_minute + TIME_DIVISION + timeStamp.date_second);
		String millisecond = timeStamp.date_millisecond;
		// getTimeZone yields either "" or the form "±hh:mm".
		String timeZoneString = getTimeZone(timeStamp.date_timezone);
		
		// The fraction is cut at the first space, capped at nine digits and never left empty: " "
		// becomes "" and then "0", while "767362123" stays whole.
		if(millisecond.indexOf(SPACE_DIVISION) >= 0){
			millisecond = millisecond.substring(0, millisecond.indexOf(SPACE_DIVISION));
		}
		
		if( millisecond.length() > 9 ){
			millisecond = millisecond.substring(0, 9);
		}else if( millisecond.length() == 0 ){
			millisecond = ZERO;
		}
		
		// An offset becomes a custom zone ID such as "GMT+09:00". Without one, the text is read in
		// the default zone, so the conversion below leaves its digits unchanged.
		TimeZone timeZone;
		if(NULLSTRING.equals(timeZoneString))
			timeZone = TimeZone.getDefault();
		else
		 timeZone = TimeZone.getTimeZone("GMT" + timeZoneString);
		// Only whole seconds go through SimpleDateFormat; the fraction is appended afterwards as
		// text and is never altered by the conversion.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dateFormat.setTimeZone(timeZone);
		
		try {
				
			String reTime = date + SPACE_DIVISION + time;
			// The formatter is lenient by default, so out-of-range text like "0000-00-00 00:00:00"
			// parses to a different moment; formatting back and comparing exposes that.
			Date tempdate = dateFormat.parse(reTime);
			
			// a value that does not survive the round trip is returned as given; otherwise convert to the default time zone
			if(reTime.equals(dateFormat.format(tempdate))){
				// Example: "2003-09-09 06:03:03" at GMT+09:00 becomes "2003-09-08 21:03:03" when
				// the default zone is UTC.
				dateFormat.setTimeZone(TimeZone.getDefault());
				String localTime = dateFormat.format(tempdate);
				return localTime + MILLISECOND_DIVISION +millisecond;
				
			}else{
				return reTime + MILLISECOND_DIVISION +millisecond;
			}
													
		} catch (Exception e) {
			// The log parameters are the exception message and timeStamp.toString(). This class
			// declares no toString, so the second parameter is the default Object form.
			Object[] parameter = new Object[2];
			parameter[0] = e.getMessage(); 
			parameter[1] = timeStamp.toString();
			
			if(ADBPluginLoggingHelper.activityLogger.isErrorEnabled()){
				ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_REGENERATE_TIMESTAMP_EXCEPTION, parameter);
			}		
			// On failure, the padded date and time are returned as written, with no zone
			// conversion.
			return date + SPACE_DIVISION + time +MILLISECOND_DIVISION +millisecond;
		}
		
	}
	
	/**
	 * Turns an offset such as "+12:1", "- 3:00" or "+1" into "+12:01", "-03:00" or "+01:00". ""
	 * stays "", and a sign with no hour digits, such as "+" or "+:30", also yields "".
	 */
	private static String getTimeZone(String timeZoneString){
		
		String timeZone = NULLSTRING;
		
		if(NULLSTRING.equals(timeZoneString)){
			return NULLSTRING;
		}
		
		timeZoneString = timeZoneString.replaceAll(SPACE_DIVISION, NULLSTRING);
		
		if(timeZoneString.indexOf(TIME_DIVISION) > 0 ){
			// The first character is taken as the sign, so the offset must begin with '+' or '-'.
			String zoneNum = timeZoneString.substring(0, 1);
			String zoneHour = timeZoneString.substring(1, timeZoneString.indexOf(TIME_DIVISION));
			// Everything from the colon on is the minute part once the colon is removed. An empty
			// part becomes "00" and a single digit is left-padded, so "+1:" becomes "+01:00".
			String zoneSecond = timeZoneString.substring(timeZoneString.indexOf(TIME_DIVISION), timeZoneString.length());
			
			zoneSecond = zoneSecond.replaceAll(TIME_DIVISION, NULLSTRING);
			
			if(zoneHour.length() == 0){
				return NULLSTRING;
			}
			
			if( zoneHour.length() == 1 )
				zoneHour = ZERO + zoneHour;
			
			if( zoneSecond.length() == 0 ){
				zoneSecond = "00";
			}else if( zoneSecond.length() == 1 ){
				zoneSecond = ZERO + zoneSecond;
			}
			
			timeZone = zoneNum + zoneHour + TIME_DIVISION + zoneSecond;
			
		}else{
			
			// Without a colon, the rest is the hour alone and the minutes are "00": "-1" becomes
			// "-01:00".
			String zoneNum = timeZoneString.substring(0, 1);
			String zoneHour = timeZoneString.substring(1, timeZoneString.length());
			
			if(zoneHour.length() == 0){
				return NULLSTRING;
			}
			
			if( zoneHour.length() == 1 ){
				zoneHour = ZERO + zoneHour;
			}
			
			timeZone = zoneNum + zoneHour + TIME_DIVISION + ZERO_TWO;
			
		}
		
		
		return timeZone;
		
	}
	

	/**
	 * Prints each sample, whether it matches the time pattern, and what getTimeString returns; the
	 * three printers below do the same for dates, timestamps and offsets.
	 */
	static void testTimeMatches(String[] testTime) {
		System.out.println("----- test time -----" );
		for(int size = 0; size < testTime.length; size ++){
			System.out.println(testTime[size] + "  ["+ testTime[size].matches(TIME_REGEX_PATTER) +"]  " + getTimeString(testTime[size]));
		}
		
	}
	
	static void testDateMatches(String[] testDate) {
		System.out.println("----- test date -----" );
		for(int size = 0; size < testDate.length; size ++){
			System.out.println(testDate[size] + "  ["+ testDate[size].matches(DATE_REGEX_PATTER) +"]  " + getDateString(testDate[size]));	
		}
	}
	
	static void testTimeStamp(String[] testTimeStamp) {
		System.out.println("----- test timestamp -----" );
		for(int size = 0; size < testTimeStamp.length; size ++){
			System.out.println(testTimeStamp[size] + "  ["+ testTimeStamp[size].matches(TIMESTAMP_REGEX_PATTER) +"]  " + getTimeStampString(testTimeStamp[size]));
		}
		
	}

	static void testgetTimeZone(String[] testTimeZone) {
		System.out.println("----- test TimeZone -----" );
		for(int size = 0; size < testTimeZone.length; size ++){
			System.out.println(testTimeZone[size] + " ["+ size +"] " + getTimeZone(testTimeZone[size]));
		}
		
	}

	
	/**
	 * Runs every sample through the three normalizers and the offset samples through getTimeZone,
	 * printing to standard output. Converted values with offsets depend on the JVM default time
	 * zone.
	 */
	public static void main(String[] args) {
		
		// The samples cover padding, two- and three-digit years, 'T' separators, spaced and
		// unspaced offsets, nine-digit fractions and malformed shapes such as "123--1-2".
		String[] testString = {
				"0000-0-0 0:0:0",
				"2012-11-12 12:23",
				"2012-11-12 12:",
				"2012-11-12 12",
				"2013-03-18 21:35:52.767362",
				"2013-03-18 21:35:52.767362123",
				"2013-03-06-08:00",
				"2003-09-09 06:03:03.2 + 07:00",
				"2003-09-09 06:03:03.2 + 09:00",
				"2003-09-09 06:03:03.2 + 00:00",
				"2003-09-09 06:03:03.2 - 00:00",
				"2003-09-09 06:03:03.2 + 12:00",
				"2003-09-09 06:03:03.2 - 12:00",
				"2003-09-09 06:03:03.2 + 13:00",
				"2003-09-09 06:03:03.2 - 13:00",
				"2003-09-09 06:03:03.2 + 11:00",
				"2003-09-09 06:03:03.2 - 11:00",
				"2013-01-17T17:26:42.816",
				"2013-01-17T17:26:42.816 +09:00",
				"2013-01-17+09:00",
				"1234-1-2",
				"12-01-12 +7:8",
				"2013-01-17 17:26:42.816  -8:0",
				"1:2:3",
				"1:12:3",
				"1:12:13",
				"98-2-3  1:2:3",
				"2013-01-17 T 17:26:42.816",
				"2003-09-09 06:03:03.1234  +00:",
				"2003-09-09 06:03:03  +00:",
				"2003-09-09 06:03:03 +00:00",
				"2003-09-09 06:03:03.123 +00:00",
				"2003-09-09 06:03:03.12 +00:00",
				"2003-09-09 06:03:03.1 +00:00",
				"2003-09-09 06:03:03. +00:00",
				"01:2:3",
				"01:12:3",
				"01:12:13",
				"1:2:3.",
				"1:2:3.1",
				"1:2:3.123",
				"1:2:3.1234",
				"12-01-12",
				"123-1-2",
				"12345-1-2",
				"123--1-2",
				"12-01-12 1:2:3",
				"12-01-12",
				"12-2-2    1:2:3.",
				"12-01-12     1:2:3.123",
				"12-2-2    1:2:3.0",
				"123-1-2  2:3:4",
				"2002-1-2",
				"1:2:3",
				"2003-09-09 06:03:03   ",
				"2003-09-09 06:03:03  +",
				"2003-09-09 06:03:03  +  ",
				"2003-09-09 06:03:03  +00",
				"2003-09-09 06:03:03. +00:00",
				"2003-09-09 06:03:03.2 +00:00",			
				};
		
		// The offset samples include an empty string, a bare sign, missing minutes and an embedded
		// space.
		String[] testTimeZone ={
				"" ,
				"+",
				"+1",
				"+1:",
				"+12:1",
				"+12:11",
				"+ 12:11",
				"- 3:00",
				"-",
				"-1",
				"-2:1",
		};
		
		testDateMatches(testString); 
		testTimeMatches(testString);
		testTimeStamp(testString);
		testgetTimeZone(testTimeZone);
	}


}
