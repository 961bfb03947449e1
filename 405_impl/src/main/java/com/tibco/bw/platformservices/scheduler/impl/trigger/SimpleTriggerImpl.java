/*
 * Presents a Quartz simple trigger through the scheduler's SimpleTrigger interface: repeat count,
 * repeat interval and fire count are read straight from the Quartz trigger, and misfire codes are
 * checked against the simple trigger set.
 */
package com.tibco.bw.platformservices.scheduler.impl.trigger;

import com.tibco.bw.platformservices.scheduler.impl.AbstractTrigger;
import com.tibco.bw.platformservices.scheduler.trigger.SimpleTrigger;

public class SimpleTriggerImpl extends AbstractTrigger implements SimpleTrigger {

	private org.quartz.SimpleTrigger quartzTrigger;
	
	public SimpleTriggerImpl(org.quartz.SimpleTrigger quartzTrigger) {
		super(quartzTrigger);
		this.quartzTrigger = quartzTrigger;
	}
	
	/**
	 * Returned as Quartz stores it, so Quartz's repeat-indefinitely value of -1 reaches callers
	 * unchanged.
	 */
	@Override
	public int getRepeatCount() {
		return quartzTrigger.getRepeatCount();
	}

	/**
	 * The interval is in milliseconds, as Quartz's simple trigger keeps it.
	 */
	@Override
	public long getRepeatInterval() {
		return quartzTrigger.getRepeatInterval();
	}

	@Override
	public int getTimesTriggered() {
		return quartzTrigger.getTimesTriggered();
	}

	@Override
	protected int translateCustomMisfireInstruction(int misfireInstruction) {
		switch (misfireInstruction) {
			case org.quartz.SimpleTrigger.MISFIRE_INSTRUCTION_FIRE_NOW:
				return org.quartz.SimpleTrigger.MISFIRE_INSTRUCTION_FIRE_NOW;
			case org.quartz.SimpleTrigger.MISFIRE_INSTRUCTION_RESCHEDULE_NEXT_WITH_EXISTING_COUNT:
				return org.quartz.SimpleTrigger.MISFIRE_INSTRUCTION_RESCHEDULE_NEXT_WITH_EXISTING_COUNT;
			case org.quartz.SimpleTrigger.MISFIRE_INSTRUCTION_RESCHEDULE_NEXT_WITH_REMAINING_COUNT:
				return org.quartz.SimpleTrigger.MISFIRE_INSTRUCTION_RESCHEDULE_NEXT_WITH_REMAINING_COUNT;
			case org.quartz.SimpleTrigger.MISFIRE_INSTRUCTION_RESCHEDULE_NOW_WITH_EXISTING_REPEAT_COUNT:
				return org.quartz.SimpleTrigger.MISFIRE_INSTRUCTION_RESCHEDULE_NOW_WITH_EXISTING_REPEAT_COUNT;
			case org.quartz.SimpleTrigger.MISFIRE_INSTRUCTION_RESCHEDULE_NOW_WITH_REMAINING_REPEAT_COUNT:
				return org.quartz.SimpleTrigger.MISFIRE_INSTRUCTION_RESCHEDULE_NOW_WITH_REMAINING_REPEAT_COUNT;
			default:
				return org.quartz.SimpleTrigger.MISFIRE_INSTRUCTION_SMART_POLICY;
		}
	}

}
