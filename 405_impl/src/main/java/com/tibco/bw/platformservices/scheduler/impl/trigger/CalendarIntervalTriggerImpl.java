/*
 * Presents a Quartz calendar interval trigger through the scheduler's CalendarIntervalTrigger
 * interface. Reads are delegated to the Quartz trigger, and interval units are converted between
 * the two enums by constant name. Misfire codes are narrowed to the values Quartz's calendar
 * interval trigger accepts. Time zone and daylight-saving queries are not supported and throw
 * UnsupportedOperationException.
 */
package com.tibco.bw.platformservices.scheduler.impl.trigger;

import com.tibco.bw.platformservices.scheduler.impl.AbstractTrigger;
import com.tibco.bw.platformservices.scheduler.trigger.CalendarIntervalTrigger;

import java.util.TimeZone;

import org.quartz.DateBuilder;

public class CalendarIntervalTriggerImpl extends AbstractTrigger implements CalendarIntervalTrigger {

	/**
	 * This is the same object passed to the superclass, kept here with its specific type so the
	 * getters need no cast.
	 */
	private org.quartz.CalendarIntervalTrigger quartzTrigger;
	
	public CalendarIntervalTriggerImpl(org.quartz.CalendarIntervalTrigger quartzTrigger) {
		super(quartzTrigger);
		this.quartzTrigger = quartzTrigger;
	}
	
	@Override
	public IntervalUnit getRepeatIntervalUnit() {
		return convertToBWIntervalUnit(quartzTrigger.getRepeatIntervalUnit());
	}

	@Override
	public int getRepeatInterval() {
		return quartzTrigger.getRepeatInterval();
	}

	@Override
	public TimeZone getTimeZone() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isPreserveHourOfDayAcrossDaylightSavings() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isSkipDayIfHourDoesNotExist() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getTimesTriggered() {		
		return quartzTrigger.getTimesTriggered();
	}

	@Override
	protected int translateCustomMisfireInstruction(int misfireInstruction) {
		switch (misfireInstruction) {
			case org.quartz.CalendarIntervalTrigger.MISFIRE_INSTRUCTION_DO_NOTHING:
				return org.quartz.CalendarIntervalTrigger.MISFIRE_INSTRUCTION_DO_NOTHING;
			case org.quartz.CalendarIntervalTrigger.MISFIRE_INSTRUCTION_FIRE_ONCE_NOW:
				return org.quartz.CalendarIntervalTrigger.MISFIRE_INSTRUCTION_FIRE_ONCE_NOW;
			default:
				return org.quartz.CalendarIntervalTrigger.MISFIRE_INSTRUCTION_SMART_POLICY;
		}
	}
	
	/**
	 * Both enums must use identical constant names; for example, DAY maps to
	 * DateBuilder.IntervalUnit.DAY. A name missing on the other side makes valueOf throw
	 * IllegalArgumentException, and a null unit throws NullPointerException.
	 */
	public static DateBuilder.IntervalUnit convertToQuartzIntervalUnit(CalendarIntervalTrigger.IntervalUnit repeatIntervalUnit) {
		return DateBuilder.IntervalUnit.valueOf(repeatIntervalUnit.name());
	}
	
	/**
	 * The same name-based mapping in the reverse direction, used by getRepeatIntervalUnit.
	 */
	private static CalendarIntervalTrigger.IntervalUnit convertToBWIntervalUnit(DateBuilder.IntervalUnit repeatIntervalUnit) {
		return CalendarIntervalTrigger.IntervalUnit.valueOf(repeatIntervalUnit.name());
	}

}
