/*
 * Returns the current local time as a 17-digit string, yyyyMMddHHmmssSSS; when milTime is false,
 * the hour is in 12-hour form (01–12) with no AM/PM marker.
 */
package com.tibco.bw.palette.fileplugin.runtime.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Timestamp {

	public static synchronized String getTimestamp(final boolean milTime)
	{
		String sMilTime = "";
		String sStandardTime = "";
		final Calendar calendar = Calendar.getInstance();
		final Date dt = calendar.getTime();
		String timesStamp ="";

		if (milTime){
			final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			sMilTime = sdf.format(dt);
			timesStamp =sMilTime;
		}else{
			final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmssSSS");
			sStandardTime = sdf.format(dt);
			timesStamp =sStandardTime;		
		}
		// The method holds the lock for a millisecond, so the next caller reads a later clock
		// value and gets a different stamp.
		FACommonUtil.Sleep(1);		
		return timesStamp;		
	}
}
