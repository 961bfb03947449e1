/*
 * Moves times between a server's time zone and the JVM default zone by carrying wall-clock fields
 * across, builds epoch milliseconds from an XML date-time atom read in the default zone, and
 * checks a zone ID against the platform's list.
 */
package com.tibco.bw.palette.graphdb.runtime.utils;

import com.tibco.bw.palette.graphdb.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.graphdb.runtime.faults.InvalidTimeZoneException;
import com.tibco.bw.runtime.ActivityContext;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.genxdm.typed.types.AtomBridge;

public class TimezoneUtils {

	/**
	 * Reading keeps local wall-clock fields but reads them in the server zone; writing does the
	 * reverse. With local UTC and server UTC+2, 10:00 UTC reads as 10:00 server time, which is
	 * 08:00 UTC. An unknown ID gives GMT.
	 */
	public static Calendar getAdjustedTime(String serverTimeZone, long t,
			boolean isReadingFromDB) {

		TimeZone serverTZ = TimeZone.getTimeZone(serverTimeZone);
		TimeZone localTZ = TimeZone.getDefault();
		Calendar time = null;

		if (isReadingFromDB) {
			time = getMillisecondsInTZ(localTZ, serverTZ, t);
		} else {
			time = getMillisecondsInTZ(serverTZ, localTZ, t);
		}
		return time;
	}

	// Takes the wall-clock fields of t as seen in fromTimeZone and
	// reinterprets them as the same wall-clock time in toTimeZone.
	private static Calendar getMillisecondsInTZ(TimeZone fromTimeZone,
			TimeZone toTimeZone, long t) {
		
		Calendar fromTimeZoneCal = Calendar.getInstance(fromTimeZone);
		fromTimeZoneCal.setTimeInMillis(t);

		int year = fromTimeZoneCal.get(Calendar.YEAR);
		int month = fromTimeZoneCal.get(Calendar.MONTH);
		int date = fromTimeZoneCal.get(Calendar.DAY_OF_MONTH);
		int hourOfDay = fromTimeZoneCal.get(Calendar.HOUR_OF_DAY);
		int minute = fromTimeZoneCal.get(Calendar.MINUTE);
		int second = fromTimeZoneCal.get(Calendar.SECOND);
		int millisecond = fromTimeZoneCal.get(Calendar.MILLISECOND);

		// The new calendar holds the current time; set overwrites the date and time fields, and
		// milliseconds need their own set because the six-field set leaves them.
		Calendar toTZCal = Calendar.getInstance(toTimeZone);
		toTZCal.set(year, month, date, hourOfDay, minute, second);
		toTZCal.set(Calendar.MILLISECOND, millisecond);

		return toTZCal;
	}

	public static <A> long getTimeDefaultTZ(A atom, AtomBridge<A> atomBridge) {

		atomBridge.getGmtOffset(atom);
		TimeZone defaultTZ = TimeZone.getDefault();

		// clear drops the current time, so unset fields such as milliseconds are zero. Calendar
		// months start at 0, so atom month 1 becomes 0, and seconds 30.75 truncate to 30.
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.clear();
		calendar.setTimeZone(defaultTZ);
		calendar.set(Calendar.YEAR, atomBridge.getYear(atom));
		calendar.set(Calendar.MONTH, atomBridge.getMonth(atom) - 1);
		calendar.set(Calendar.DAY_OF_MONTH, atomBridge.getDayOfMonth(atom));
		calendar.set(Calendar.HOUR_OF_DAY, atomBridge.getHourOfDay(atom));
		calendar.set(Calendar.MINUTE, atomBridge.getMinute(atom));
		calendar.set(Calendar.SECOND, atomBridge.getSecondsAsBigDecimal(atom)
				.intValue());
		return calendar.getTime().getTime();
	}
	
	
	/**
	 * Matches the ID exactly and case-sensitively; it answers true or throws, never false.
	 */
	public static <N> boolean validateTimeZone(ActivityContext<N> ctx, String timeZone)
			throws InvalidTimeZoneException {

		String[] availableIDs;
		int length = (availableIDs = TimeZone.getAvailableIDs()).length;
		for (int i = 0; i < length; i++) {
			String tzId = availableIDs[i];
			if (tzId.equals(timeZone)) {
				return true;
			}
		}
		String faultMessage = RuntimeMessageBundle.INVLALID_TIMEZONE_EXCEPTION
				.format(new Object[] { timeZone });

		throw new InvalidTimeZoneException(ctx, faultMessage, timeZone);

	}
}
