/*
 * Converts date and time values between the JVM default time zone and a configured server zone,
 * and builds epoch milliseconds from typed XML date-time atoms. The adjust methods keep an
 * instant's wall-clock fields while moving them into the other zone, so the result shifts by the
 * gap between the two offsets.
 */
package com.tibco.bw.palette.cassandra.runtime.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.genxdm.ProcessingContext;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;

public class DateStringConvertUtil {
	
	/**
	 * Reading from the database reinterprets local wall-clock fields as server-zone fields, and
	 * writing goes the other way; TimeZone.getTimeZone turns an unknown ID into GMT.
	 */
	public static Calendar getAdjustedTime(Object serverTimeZone, long t, boolean isReadingFromDB) {
		
		TimeZone serverTZ = TimeZone.getTimeZone(serverTimeZone.toString());
		TimeZone localTZ = TimeZone.getDefault();
		Calendar time = null;
		if (isReadingFromDB)
			time = getMillisecondsInTZ(localTZ, serverTZ, t);
		else time = getMillisecondsInTZ(serverTZ, localTZ, t);
		return time;
	}

	/**
	 * Applies getAdjustedTime to a CQL time of day in nanoseconds: the milliseconds are shifted and
	 * kept within the day, and the sub-millisecond nanoseconds stay as they are.
	 */
	public static long getAdjustedTimeOfDay(Object serverTimeZone, long nanosOfDay, boolean isReadingFromDB) {
		// Example, with the default zone UTC and the server zone GMT+2, reading:
		// 01:00:00.000000123 gives 3600000 ms, re-read as 01:00 GMT+2, which is -3600000; floorMod
		// gives 82800000, so the result is 23:00 with the 123 ns added back.
		return Math.floorMod(getAdjustedTime(serverTimeZone, nanosOfDay / 1000000L, isReadingFromDB).getTime().getTime(), 86400000L) * 1000000L + nanosOfDay % 1000000L;
	}

	private static Calendar getMillisecondsInTZ(TimeZone fromTimeZone, TimeZone toTimeZone, long t) {
		
		/**
		 * Calculates the date time values distinctly in two different time zones.
		 * Primary use is to adjust the date time for two different time zones (client and server).
		 *
		 */
		Calendar fromTimeZoneCal = Calendar.getInstance(fromTimeZone);
		fromTimeZoneCal.setTimeInMillis(t);
		int year = fromTimeZoneCal.get(Calendar.YEAR);
		int month = fromTimeZoneCal.get(Calendar.MONTH);
		int date = fromTimeZoneCal.get(Calendar.DATE);
		int hourOfDay = fromTimeZoneCal.get(Calendar.HOUR_OF_DAY);
		int minute = fromTimeZoneCal.get(Calendar.MINUTE);
		int second = fromTimeZoneCal.get(Calendar.SECOND);
		int millisecond = fromTimeZoneCal.get(Calendar.MILLISECOND);
		Calendar toTZCal = Calendar.getInstance(toTimeZone);
		// Every field down to milliseconds is overwritten, so none of the current time from
		// getInstance remains; 12:00 read in UTC and written into GMT+2 becomes the instant 10:00
		// UTC.
		toTZCal.set(year, month, date, hourOfDay, minute, second);
		toTZCal.set(Calendar.MILLISECOND, millisecond);
		return toTZCal;
	}

	public static <A, N> long getTimeDefaultTZ(ProcessingContext<N> ctx, N parameterNodes)
			throws Exception {
		TypedContext<N, A> tc = (TypedContext<N, A>) ctx.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		TypedModel<N, A> typedModel = tc.getModel();
		A atom = atomBridge.unwrapAtom(typedModel.getValue(parameterNodes));
		atomBridge.getGmtOffset(atom);

		TimeZone defaultTZ = TimeZone.getDefault();
		
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.clear();
		calendar.setTimeZone(defaultTZ);
		calendar.set(Calendar.YEAR, atomBridge.getYear(atom));
		calendar.set(Calendar.MONTH, atomBridge.getMonth(atom)-1);
		calendar.set(Calendar.DAY_OF_MONTH, atomBridge.getDayOfMonth(atom));
		calendar.set(Calendar.HOUR_OF_DAY, atomBridge.getHourOfDay(atom));
		calendar.set(Calendar.MINUTE, atomBridge.getMinute(atom));
		// Fractional seconds are truncated and clear() left milliseconds at zero, and the atom's
		// 1-based month became 0-based above, so the result has whole-second precision.
		calendar.set(Calendar.SECOND, atomBridge.getSecondsAsBigDecimal(atom).intValue());
		return calendar.getTime().getTime();
	}
	
	/**
	 * Returns true for a listed ID and false for null or empty, and throws for any other string.
	 */
	public static <N> boolean validateTimeZone(String timeZone)throws Exception {
		if (null != timeZone && ! timeZone.equals("")) {
		    String[] availableIDs = TimeZone.getAvailableIDs();
		    for (String tzId : availableIDs){
		    	if (tzId.equals(timeZone))
		    		return true;
		    }
		    throw new Exception("The timeZone"+ timeZone+" is invalid." );
		}
		
		return false;
	}

	
}
