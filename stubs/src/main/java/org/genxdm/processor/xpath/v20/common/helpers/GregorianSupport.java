// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.processor.xpath.v20.common.helpers;

import static javax.xml.datatype.DatatypeConstants.FIELD_UNDEFINED;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.genxdm.exceptions.AtomCastException;
import org.genxdm.typed.types.AtomBridge;

/** Date and time arithmetic on the atoms of an atom bridge. */
public final class GregorianSupport {

    private GregorianSupport() {
    }

    /**
     * Seconds, with their fraction, from 1970-01-01T00:00:00Z to a date or dateTime atom; a value
     * without a time zone is read as UTC, a date as its midnight.
     */
    public static <A> BigDecimal getTimeSpanSinceEpoch(A atom, AtomBridge<A> atomBridge) throws AtomCastException {
        int offset = atomBridge.getGmtOffset(atom);
        long days = LocalDate.of(atomBridge.getYear(atom), atomBridge.getMonth(atom), atomBridge.getDayOfMonth(atom)).toEpochDay();
        long seconds = days * 86400L - (offset == FIELD_UNDEFINED ? 0 : offset * 60L);
        int hour = atomBridge.getHourOfDay(atom);
        if (hour == FIELD_UNDEFINED) {
            return BigDecimal.valueOf(seconds);
        }
        seconds += hour * 3600L + atomBridge.getMinute(atom) * 60L;
        return atomBridge.getSecondsAsBigDecimal(atom).add(BigDecimal.valueOf(seconds));
    }

    /** A calendar at the instant of a date or dateTime atom; a value without a time zone is read at the given offset, in minutes. */
    public static <A> Calendar getCalendar(A atom, int defaultOffset, AtomBridge<A> atomBridge) throws AtomCastException {
        BigDecimal seconds = getTimeSpanSinceEpoch(atom, atomBridge);
        if (atomBridge.getGmtOffset(atom) == FIELD_UNDEFINED) {
            seconds = seconds.subtract(BigDecimal.valueOf(defaultOffset * 60L));
        }
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(seconds.movePointRight(3).longValue());
        return calendar;
    }
}
