package com.tibco.bw.palette.netsuite.runtime.eventsource;

import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.runtime.utils.LogUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Builds Java date-time patterns from NetSuite format settings and turns NetSuite date strings
 * into "yyyy-MM-ddTHH:mm:ss" followed by a "+hh:mm" or "-hh:mm" offset.
 */
public class DateTimeFormatBean {

	private String timeZone = "GMT+8"; //$NON-NLS-1$

	private String dateFormat = "MM/dd/yyyy"; //$NON-NLS-1$// mm/dd/yyyy

	private String longDateFormat = "MM/dd/yyyy"; //$NON-NLS-1$// month day,
													// year

	private String timeFormat = "hh:mm aa"; //$NON-NLS-1$
	
	final private static String TIMEFORAT_COLON = "hh:mm aa"; //$NON-NLS-1$
	
	final private static String TIMEFORAT_COLON_24HR = "HH:mm"; //$NON-NLS-1$
	
	final private static String TIMEFORAT_DASH = "hh-mm aa"; //$NON-NLS-1$
	
	final private static String TIMEFORAT_DASH_24HR = "HH-mm"; //$NON-NLS-1$
	
	private LogUtils logger;
	
	public DateTimeFormatBean(LogUtils _logger){
		this.logger = _logger;
	}

	/**
	 * @param timeZone
	 * @param dateFormat
	 * @param longDateFormat
	 * @param timeFormat
	 */
	public DateTimeFormatBean(String timeZone, String dateFormat, String longDateFormat, String timeFormat) {
		super();
		this.timeZone = timeZone;
		this.dateFormat = dateFormat;
		this.longDateFormat = longDateFormat;
		this.timeFormat = timeFormat;
	}

	/**
	 * @return the dateTimeFormat
	 */
	public String getDateTimeFormat() {
		// NetSuite JAVA standard datetime format example:
		//"MMMMM dd, yyyy hh-mm aa"; //$NON-NLS-1$

		StringBuilder sb = new StringBuilder();
		// A null dateFormat leaves this empty, so the result then starts with the single space
		// before the time part.
		String tmpdateFormat = ""; //$NON-NLS-1$
		// map "month" to MMMMM, "mon" to MMM and "mm" to MM
		if (dateFormat != null)
			tmpdateFormat = dateFormat.toLowerCase();
		
		// Only the first matching token is rewritten, and "month" is tested before "mon" because
		// "mon" is a prefix of it. Example: "Month dd, yyyy" becomes "MMMMM dd,yyyy" after the
		// comma step below.
		if (tmpdateFormat != null && tmpdateFormat.indexOf("month") != -1){ //$NON-NLS-1$
			tmpdateFormat = tmpdateFormat.replace("month", "MMMMM"); //$NON-NLS-1$ //$NON-NLS-2$
		}else if (tmpdateFormat != null && tmpdateFormat.indexOf("mon") != -1){ //$NON-NLS-1$
			tmpdateFormat = tmpdateFormat.replace("mon", "MMM"); //$NON-NLS-1$ //$NON-NLS-2$
		}else if (tmpdateFormat != null && tmpdateFormat.indexOf("mm") != -1){ //$NON-NLS-1$
			tmpdateFormat = tmpdateFormat.replace("mm", "MM"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		if (tmpdateFormat != null && tmpdateFormat != null){
			// ", " becomes "," so the pattern matches input strings, which
			// dateTimeStringToISO8601String collapses the same way.
			if (tmpdateFormat.indexOf(", ") != -1){
				tmpdateFormat = tmpdateFormat.replace(", ", ",");
			}
		}	
		sb.append(tmpdateFormat).append(" "); //$NON-NLS-1$

		// Convert [8:30 am] to [hh:mm aa], [8-30 am] to [hh-mm aa],
		// [8:30] to [HH:mm] and anything else to [HH-mm]
		if (timeFormat != null && (timeFormat.toUpperCase().indexOf("AM") > -1 || timeFormat.toUpperCase().indexOf("PM") > -1)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			//       hh:mm aa
			if (timeFormat != null && timeFormat.indexOf(":") > -1){ //$NON-NLS-1$
				sb.append(TIMEFORAT_COLON);
			} else {
				// hh-mm aa
			    sb.append(TIMEFORAT_DASH); //$NON-NLS-1$
			}

		} else {
			// Without AM/PM, only a colon in timeFormat picks the colon pattern; anything else,
			// including null, gets the dash pattern.
			if (timeFormat != null && timeFormat != null && (timeFormat).indexOf(":") > -1){ //$NON-NLS-1$
				sb.append(TIMEFORAT_COLON_24HR);
			}else{
			    //HH-mm
				sb.append(TIMEFORAT_DASH_24HR);
			}
			

		}
		// Example: dateFormat "MM/DD/YYYY" and timeFormat "8:30 am" give "MM/dd/yyyy hh:mm aa".
		return sb.toString();
	}

	/**
	 * @return the timeZone
	 */
	public String getTimeZone() {
		return timeZone;
	}

	/**
	 * @param timeZone
	 *            the timeZone to set
	 */
	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	/**
	 * @return the dateFormat
	 */
	public String getDateFormat() {
		return dateFormat;
	}

	/**
	 * @param dateFormat
	 *            the dateFormat to set
	 */
	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	/**
	 * @return the longDateFormat
	 */
	public String getLongDateFormat() {
		return longDateFormat;
	}

	/**
	 * @param longDateFormat
	 *            the longDateFormat to set
	 */
	public void setLongDateFormat(String longDateFormat) {
		this.longDateFormat = longDateFormat;
	}

	/**
	 * @return the timeFormat
	 */
	public String getTimeFormat() {
		return timeFormat;
	}

	/**
	 * @param timeFormat
	 *            the timeFormat to set
	 */
	public void setTimeFormat(String timeFormat) {
		this.timeFormat = timeFormat;
	}

	/**
	 * Formats the zone's raw offset, without daylight saving, as sign, hours, colon and minutes.
	 * Example: -12600000 ms is -3.5 h, giving "-03:30".
	 */
	public String getGMTTimeZoneName(String timeZoneID) {

		TimeZone tz = TimeZone.getTimeZone(timeZoneID);
		int rawOffset = tz.getRawOffset();
		DecimalFormat dfInt = new DecimalFormat("#00"); //$NON-NLS-1$
		double hrOffsetDouble = ((double) (rawOffset) / (double) (1000 * 60 * 60));
		StringBuilder sbGMT = new StringBuilder();
		// The sign is written first and the value made positive, so floor separates whole hours
		// from minutes for negative offsets too.
		if (rawOffset >= 0) {
			sbGMT.append("+");
		} else {
			sbGMT.append("-");
			hrOffsetDouble = Math.abs(hrOffsetDouble);
		}
		double hrOffSetDoubleInt = Math.floor(hrOffsetDouble);
		double hrOffsetDecimals = hrOffsetDouble - hrOffSetDoubleInt;
		sbGMT.append(dfInt.format(hrOffSetDoubleInt)).append(":");
		// DecimalFormat rounds, so the fractional hour becomes a whole number of minutes, such as
		// 0.75 h giving "45".
		sbGMT.append(dfInt.format((hrOffsetDecimals * 60)));
		return sbGMT.toString();

	}

	private static String formatOffset(int offsetMillis) {
		int totalMinutes = Math.abs(offsetMillis) / (1000 * 60);
		DecimalFormat dfInt = new DecimalFormat("#00"); //$NON-NLS-1$
		return (offsetMillis >= 0 ? "+" : "-") + dfInt.format(totalMinutes / 60) + ":" + dfInt.format(totalMinutes % 60); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
	
	/**
	 * Parses a UTC date such as "Wed, 22 Dec 2010 03:20:51 GMT" and renders it in _timeZoneID with
	 * that zone's offset. A null or empty argument returns the epoch string, and text that fails
	 * to parse throws RuntimeException.
	 */
	public String covertUTCDateToISO8601String(String _utcDateString, String _timeZoneID) {
		// example: _utcDateString=Wed, 22 Dec 2010 03:20:51 GMT / 19 Jan 2011 18:22:10 GMT
		// return formatDateString=2010-12-22T11:20:51+08:00  
		
		String formatDateString = "1970-01-01T00:00:00Z"; //$NON-NLS-1$
		
		if (NSStringUtils.IsNullOrEmpty(_utcDateString)) {
			return formatDateString;
		}
		if (NSStringUtils.IsNullOrEmpty(_timeZoneID)) {
			return formatDateString;
		}
		// process the date string
		_utcDateString = _utcDateString.trim();
		
		// Drops a leading weekday such as "Wed," so both input shapes fit one pattern.
		if (_utcDateString.indexOf(",") > -1) { //$NON-NLS-1$
			int index = _utcDateString.indexOf(","); //$NON-NLS-1$
			_utcDateString = _utcDateString.substring(index+1).trim();
		}
		// remove "GMT"
		if (_utcDateString.toUpperCase().endsWith("GMT")) { //$NON-NLS-1$
			_utcDateString = _utcDateString.substring(0,_utcDateString.length() - "GMT".length()).trim(); //$NON-NLS-1$
		}
		
		// Locale.US lets English month abbreviations parse whatever the JVM default locale is.
		SimpleDateFormat utcFormater = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.US); //$NON-NLS-1$
		utcFormater.setTimeZone(TimeZone.getTimeZone("UTC")); //$NON-NLS-1$
		Date date;
		try {
			date = utcFormater.parse(_utcDateString);
			if(date==null){
				return formatDateString;
			}
			// get date after conversion
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(_timeZoneID));
			cal.setTime(date);
			Date GMTDate = cal.getTime();
			SimpleDateFormat timef = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"); //$NON-NLS-1$
			timef.setTimeZone(TimeZone.getTimeZone(_timeZoneID));

			// return string
			String GMTString = timef.format(GMTDate);
			String tzDisplayName = formatOffset(TimeZone.getTimeZone(_timeZoneID).getOffset(GMTDate.getTime()));
			formatDateString = (new StringBuilder()).append(GMTString).append(tzDisplayName).toString();
			// return
			return formatDateString;
			
		} catch (ParseException e) {
			throw new RuntimeException(e);

		}
		
	}
	
	/**
	 * True only when the system property equals "true" in any case; unset or any other value gives
	 * false.
	 */
	public boolean useCustomDateTimeFormat(){
		if ("true".equalsIgnoreCase(System.getProperty("com.tibco.bw.palette.netsuite.useCustomDateTimeFormat"))){//$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
		return false;
	}
	
	/**
	 * The value counts as having a time when a space remains after trimming and, if the format has
	 * a comma, after dropping everything up to the first comma. Callers collapse ", " to ","
	 * first; otherwise the space after the comma would count as a time separator.
	 */
	public boolean isDateStringIncludeTime(String _dateFormat,String _dateString){
		boolean isIncludeTime = false;
		if(NSStringUtils.IsNullOrEmpty(_dateFormat)){
			return false;
		}
		if(NSStringUtils.IsNullOrEmpty(_dateString)){
			return false;
		}
		_dateFormat = _dateFormat.trim();
		_dateString = _dateString.trim();
		
		if(_dateFormat.indexOf(",")>-1){ //$NON-NLS-1$
			_dateString = _dateString.substring(_dateString.indexOf(",")+1); //$NON-NLS-1$
		}
		
		if(_dateString.indexOf(" ")>-1){ //$NON-NLS-1$
			return true;
		}
		
		return isIncludeTime;
	}

	/**
	 * 
	 * @param _dateFormat
	 * @param _timeZoneID
	 * @param _dateString
	 * @return
	 */
	public String dateTimeStringToISO8601String(String _dateFormat, String _timeZoneID, String _dateString) {
		// example: DateTimeString="Thu, 20 Jan 2011 08:00 AM GMT", _dateFormat="MMMMM dd, yyyy" 
		// return string="2010-12-22T11:20:51+08:00"
		String formatDateString = "1970-01-01T00:00:00Z"; //$NON-NLS-1$
		// Any null or empty argument returns the epoch string.
		if (NSStringUtils.IsNullOrEmpty(_dateFormat)) {
			return formatDateString;
		}
		if (NSStringUtils.IsNullOrEmpty(_timeZoneID)) {
			return formatDateString;
		}
		if (NSStringUtils.IsNullOrEmpty(_dateString)) {
			return formatDateString;
		}
		// process the date string
		_dateString = _dateString.trim();
		
		if (_dateString.indexOf(", ")!=-1) { //$NON-NLS-1$
			_dateString = _dateString.replace(", ", ","); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		SimpleDateFormat sdf = null;
		try{
			sdf = new SimpleDateFormat(_dateFormat, Locale.US);
		}catch(Exception e){
			throw new RuntimeException("The SimpleDateFormat:"+_dateFormat+"was not correct,due to:"+e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	    
		/**
		 * Dates written in another locale's format (e.g. "1.1.2007") can be parsed
		 * by setting the property 'com.tibco.bw.palette.netsuite.useCustomDateTimeFormat'
		 * together with the locale, datetime and date format properties.
		 * */
		boolean isIncludedTime = isDateStringIncludeTime(_dateFormat, _dateString);
		// case: 2/9/2011 11:59 PM
		// case: 12/31/2010
		if(!isIncludedTime){
			// For date-only input the pattern is cut to its date part so trailing time fields are
			// not required. Example: "MMMMM dd,yyyy hh:mm aa" becomes "MMMMM dd,yyyy"; without a
			// comma, the first space-separated token is kept when it contains "yyyy".
			try {
				//case: June 5, 2011 2:44 PM , yyyy-MM-dd HH:mm:ss
				if (_dateFormat.indexOf(",")>-1 && _dateFormat.indexOf("yyyy")>-1){ //$NON-NLS-1$ //$NON-NLS-2$
					sdf = new SimpleDateFormat(_dateFormat		
				        .substring(0, _dateFormat
				        .indexOf("yyyy")+"yyyy".length()), //$NON-NLS-1$ //$NON-NLS-2$
				        Locale.US);      
				} else {
					//case: 2/9/2011 11:59 PM
					//or yyyy-MM-dd HH:mm:ss
					String[] splitDateFormat = _dateFormat.split(" "); //$NON-NLS-1$
					if(splitDateFormat[0]==null){
						//stay unchanged
					}else{
						if(splitDateFormat[0].indexOf("yyyy")!=-1){ //$NON-NLS-1$
							sdf = new SimpleDateFormat(splitDateFormat[0], Locale.US);
						}
						
					}
				}
			} catch (Exception e) {
				// pattern should contain a date component
				throw new RuntimeException(e);
			}
		}
	
		// use the DateTime format configured by system properties, if any
		try{
			// The custom formats replace sdf only when locale, datetime and date properties are
			// all non-empty. Any failure is logged and the earlier pattern kept.
			if(useCustomDateTimeFormat()){
					String customDateTimeLocale = System.getProperty("com.tibco.bw.palette.netsuite.format.locale");//$NON-NLS-1$
					String customDateTimeFormat = System.getProperty("com.tibco.bw.palette.netsuite.format.datetime");//$NON-NLS-1$
					String customDateFormat = System.getProperty("com.tibco.bw.palette.netsuite.format.date");//$NON-NLS-1$
					
					if(NSStringUtils.IsNotNullOrEmpty(customDateTimeLocale) && NSStringUtils.IsNotNullOrEmpty(customDateTimeFormat) && NSStringUtils.IsNotNullOrEmpty(customDateFormat)){
						logger.debug("The configured Locale is:"+customDateTimeLocale); //$NON-NLS-1$
						logger.debug("The configured DateTime format is:"+customDateTimeFormat);
						logger.debug("The configured Date format is:"+customDateFormat);
						if(isIncludedTime){
							sdf = new SimpleDateFormat(customDateTimeFormat, new Locale(customDateTimeLocale));
						}else{
							sdf = new SimpleDateFormat(customDateFormat, new Locale(customDateTimeLocale));
						}
					}
			}	
		}catch(Exception e){
			logger.debug("Using DateTime Format from properties throws exception:"+e.getMessage()); //$NON-NLS-1$
		}//ignore
		
		// try the configured format first, then fall back to MM/yyyy
		Date date = null;
		// Formats are tried in order and the first parse that succeeds wins.
		// SimpleDateFormat.parse accepts a matching prefix, so trailing text such as " GMT" is
		// ignored. If all fail, date stays null and the epoch string is returned.
		SimpleDateFormat[] formats={sdf, new SimpleDateFormat("MM/yyyy", Locale.US)}; //$NON-NLS-1$
		for(SimpleDateFormat format: formats){
			try{
				format.setTimeZone(TimeZone.getTimeZone(_timeZoneID));
				date = format.parse(_dateString);
				break;
			}catch(java.text.ParseException e){
				logger.debug(e.getMessage());
				continue;
			}
		}

		try{
			if (date == null) {  
			
				return formatDateString;
			}
			// get date after conversion
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(_timeZoneID));
			cal.setTime(date);
			Date GMTDate = cal.getTime();
			// The value is read and written in _timeZoneID, and the suffix is that zone's offset at
			// the date, daylight saving included.
			SimpleDateFormat timef = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"); //$NON-NLS-1$
			timef.setTimeZone(TimeZone.getTimeZone(_timeZoneID));
			String GMTString = timef.format(GMTDate);
			String tzDisplayName = formatOffset(TimeZone.getTimeZone(_timeZoneID).getOffset(GMTDate.getTime()));
			formatDateString = (new StringBuilder()).append(GMTString).append(tzDisplayName).toString();
		}catch(Exception e){
			logger.debug(e.getMessage());
		}
		return formatDateString;
	}
	
	
	/**
	 * Remove the % symbol, convert the input String '52.00%' to '52.00'
	 * @param percentageString
	 * @return
	 */
	public  String covertPercentageStringToDoubleFloat(String percentageString) {
		
		// Null is returned as is, and input without "%" comes back untrimmed. Example: " 52 % "
		// gives "52 ".
		String covertedValue  = percentageString;
		
		if(percentageString!=null){
			if(percentageString.trim().contains("%")){
				covertedValue = percentageString.trim().replaceAll("%", "");
			}
		}
		
		return covertedValue;
	}

}
