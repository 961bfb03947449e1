/*
 * Adapts a Quartz trigger to the bundle's Trigger interface. Each getter reads straight from the
 * wrapped Quartz trigger, so its values always reflect that trigger's current state. The
 * constructor also stores the wrapper in the Quartz trigger's JobDataMap, linking the two both
 * ways. Subclasses supply only the mapping of non-zero misfire codes to Quartz constants.
 */
package com.tibco.bw.platformservices.scheduler.impl;

import com.tibco.bw.platformservices.scheduler.Trigger;

import java.util.Date;

public abstract class AbstractTrigger implements Trigger {

	private org.quartz.Trigger quartzTrigger;

	public AbstractTrigger(org.quartz.Trigger quartzTrigger) {
		this.quartzTrigger = quartzTrigger;
		// Add this Trigger object as a data element to the JobDataMap so the user can get easy access to this object
		// via trigger.getJobDataMap().get(Constants.BW_TRIGGER_KEY) or context.getTrigger().getJobDataMap().get(Constants.BW_TRIGGER_KEY)
		this.quartzTrigger.getJobDataMap().put(Constants.BW_TRIGGER_KEY, this);
	}

	public org.quartz.Trigger getQuartzTrigger() {
		return quartzTrigger;
	}

	@Override
	public String getKey() {
		// Returns only the name part of the Quartz key and drops its group.
		return quartzTrigger.getKey().getName();
	}

	public String getJobFactoryKey() {
		return quartzTrigger.getJobKey().getName();
	}

	public String getDescription() {
		return quartzTrigger.getDescription();
	}

	public int getPriority() {
		return quartzTrigger.getPriority();
	}

	public Date getStartTime() {
		return quartzTrigger.getStartTime();
	}

	public Date getEndTime() {
		return quartzTrigger.getEndTime();
	}

	public Date getNextFireTime() {
		return quartzTrigger.getNextFireTime();
	}

	public Date getPreviousFireTime() {
		return quartzTrigger.getPreviousFireTime();
	}

	public Date getFireTimeAfter(Date afterTime) {
		return quartzTrigger.getFireTimeAfter(afterTime);
	}

	public Date getFinalFireTime() {
		return quartzTrigger.getFinalFireTime();
	}

	/**
	 * Value 0 always selects Quartz's smart policy, and other values go through the subclass
	 * translation; the call does nothing when the wrapped trigger is not a Quartz impl
	 * AbstractTrigger.
	 */
	public void setMisfireInstruction(int misfireInstruction) {
		if (quartzTrigger instanceof org.quartz.impl.triggers.AbstractTrigger) {
			switch (misfireInstruction) {
			case 0:
				((org.quartz.impl.triggers.AbstractTrigger) this.quartzTrigger).setMisfireInstruction(org.quartz.Trigger.MISFIRE_INSTRUCTION_SMART_POLICY);
				break;
			default:
				((org.quartz.impl.triggers.AbstractTrigger) this.quartzTrigger).setMisfireInstruction(translateCustomMisfireInstruction(misfireInstruction));
				break;
			}

		}
	}

	protected abstract int translateCustomMisfireInstruction(int misfireInstruction);

	/**
	 * Orders by the wrapped Quartz triggers; other must be an AbstractTrigger, otherwise the cast
	 * throws ClassCastException.
	 */
	@Override
	public int compareTo(Trigger other) {
		return quartzTrigger.compareTo(((AbstractTrigger) other).getQuartzTrigger());
	}

}
