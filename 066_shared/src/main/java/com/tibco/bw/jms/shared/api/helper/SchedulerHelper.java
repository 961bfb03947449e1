/*
 * Hands out a started scheduler from a factory. It reuses the first scheduler the factory lists,
 * or creates one when that list is empty.
 */
package com.tibco.bw.jms.shared.api.helper;

import com.tibco.bw.platformservices.scheduler.Scheduler;
import com.tibco.bw.platformservices.scheduler.SchedulerAbstractFactory;
import com.tibco.bw.platformservices.scheduler.SchedulerException;

public class SchedulerHelper {

	private SchedulerHelper() {
	}
	
	public static SchedulerHelper INSTANCE = new SchedulerHelper();
	
	
	public Scheduler getScheduler(SchedulerAbstractFactory schedulerFactory) throws SchedulerException {
		Scheduler scheduler = null;
			// Locking on the class serialises lookup, creation and start, so two threads cannot
			// both see an empty list and each create a scheduler.
			synchronized (SchedulerHelper.class) {
				if (schedulerFactory != null) {
					if (schedulerFactory.getBWSchedulerList().size() == 0) {
						scheduler = schedulerFactory.createScheduler();
					} else {
						scheduler = schedulerFactory.getBWSchedulerList().get(0);
					}
					if (!scheduler.isStarted()) {
						scheduler.start();
					}
				}
			}
		// Returns null when the factory is null.
		return scheduler;
	}
}
