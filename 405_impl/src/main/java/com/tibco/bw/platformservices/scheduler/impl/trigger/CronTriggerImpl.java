/*
 * Presents a Quartz cron trigger through the scheduler's CronTrigger interface, delegating the
 * cron expression and time zone reads to it; the fire count is not supported and throws
 * UnsupportedOperationException.
 */
package com.tibco.bw.platformservices.scheduler.impl.trigger;

import com.tibco.bw.platformservices.scheduler.impl.AbstractTrigger;
import com.tibco.bw.platformservices.scheduler.trigger.CronTrigger;

import java.util.TimeZone;

public class CronTriggerImpl extends AbstractTrigger implements CronTrigger {

	/**
	 * A typed reference to the same trigger that the superclass holds.
	 */
	private org.quartz.CronTrigger quartzTrigger;
	
	public CronTriggerImpl(org.quartz.CronTrigger quartzTrigger) {
		super(quartzTrigger);
		this.quartzTrigger = quartzTrigger;
	}
	
	@Override
	public String getCronExpression() {
		return quartzTrigger.getCronExpression();
	}

	@Override
	public TimeZone getTimeZone() {
		return quartzTrigger.getTimeZone();
	}

	@Override
	public int getTimesTriggered() {
		throw new UnsupportedOperationException();
	}

	@Override
	protected int translateCustomMisfireInstruction(int misfireInstruction) {
		switch (misfireInstruction) {
			case org.quartz.CronTrigger.MISFIRE_INSTRUCTION_DO_NOTHING:
				return org.quartz.CronTrigger.MISFIRE_INSTRUCTION_DO_NOTHING;
			case org.quartz.CronTrigger.MISFIRE_INSTRUCTION_FIRE_ONCE_NOW:
				return org.quartz.CronTrigger.MISFIRE_INSTRUCTION_FIRE_ONCE_NOW;
			default:
				return org.quartz.CronTrigger.MISFIRE_INSTRUCTION_SMART_POLICY;
		}
	}

}
