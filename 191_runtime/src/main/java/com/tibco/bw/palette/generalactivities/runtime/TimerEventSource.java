/*
 * Starts new process instances on a schedule taken from the activity's Timer configuration. The
 * scheduler factory must be set before init(), which builds one trigger (run once, fixed
 * millisecond repeat, or calendar interval) and a job factory that counts occurrences, then
 * creates and starts the scheduler. start() schedules the job the first time and resumes it after
 * stop() has paused it. destroy() or removal of the factory deletes the job, unschedules the
 * trigger and shuts the scheduler down. Each firing job builds output data and raises a new event,
 * and a job that uses up a limited count shuts the scheduler down itself. Scheduler, factory and
 * counter state are guarded by one shared lock.
 */
package com.tibco.bw.palette.generalactivities.runtime;

import com.tibco.bw.palette.generalactivities.model.IntervalUnit;
import com.tibco.bw.palette.generalactivities.model.Timer;
import com.tibco.bw.palette.generalactivities.model.TimerEndPolicy;
import com.tibco.bw.palette.generalactivities.runtime.util.TimerEventDataHelper;
import com.tibco.bw.platformservices.scheduler.Job;
import com.tibco.bw.platformservices.scheduler.JobExecutionContext;
import com.tibco.bw.platformservices.scheduler.JobExecutionException;
import com.tibco.bw.platformservices.scheduler.JobFactory;
import com.tibco.bw.platformservices.scheduler.JobFactorySupport;
import com.tibco.bw.platformservices.scheduler.Scheduler;
import com.tibco.bw.platformservices.scheduler.SchedulerAbstractFactory;
import com.tibco.bw.platformservices.scheduler.SchedulerException;
import com.tibco.bw.platformservices.scheduler.Trigger;
import com.tibco.bw.platformservices.scheduler.trigger.CalendarIntervalTrigger;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Date;
import java.util.UUID;

/**
 * This class implements the interface of a BusinessWorks event source that supports the initiation of a new business process 
 * by a timeout event.
 * 
 */
public class TimerEventSource<N> extends EventSource<N> {

	// Activity logger
	private ActivityLogger logger; 

	// The activity's configuration
	@Property
	public Timer configuration;

	//Scheduler services are needed to create and process the
	//timers for triggering job for the activity.
	private SchedulerAbstractFactory schedulerFactory; 
	private Scheduler scheduler;	// the scheduler engine
	private String triggerKey;		// the key assigned for the trigger
	private String jobFactoryKey;	// the key assigned for job factory
	/**
	 * Zero-length array used only as the lock around the factory, scheduler, job factory, trigger
	 * and the occurrence counter.
	 */
	private final byte [] semaphore = new byte[0];

	void setScheduler(SchedulerAbstractFactory schedFactory) {
		synchronized(semaphore) {
			schedulerFactory = schedFactory;
		}
	}
	/**
	 * Tears down only when the factory being removed is the same instance that was set; any other
	 * instance is ignored.
	 */
	void unsetScheduler(SchedulerAbstractFactory schedFactory) throws SchedulerException {
		synchronized(semaphore) {
			if (schedulerFactory == schedFactory) {
				destroyScheduler();
				scheduler = null;
				schedulerFactory = null;
			}
		}
	}

	/**
	 * Built by init() and cleared by destroyScheduler(); startTimer() does nothing while either is
	 * null.
	 */
	JobFactory jobFactory;
	Trigger trigger;

	/**
	 * Contains the boolean representing status of the timerStartActivity.
	 */
	boolean isStarted = false;

	@Override
	public void init(EventSourceKind eventSourceKind) throws ActivityLifecycleFault {
		logger = eventSourceContext.getActivityLogger(TimerEventSource.class);

		if (logger.isDebugEnabled()) {
			Object[] args = new Object[] { 
					String.format(
							"init() called. Activity [%s], Process [%s], Deployment Unit [%s:%s].", 
							eventSourceContext.getEventSourceName(), 
							eventSourceContext.getProcessName(), 
							eventSourceContext.getDeploymentUnitName(), 
							eventSourceContext.getDeploymentUnitVersion()) }; 
			logger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
		}

		try {
			long delay = 0;
			// Optional "timer.delay" property in milliseconds; when positive it replaces the
			// configured start time, so "5000" makes the first firing 5 seconds after init(). An
			// unparsable value is printed and ignored, leaving delay at 0.
			String delayStr = Activator.getContext().getProperty("timer.delay");
			if (delayStr != null) {
				try {
					delay = Integer.parseInt(delayStr);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}

			Date startTime = configuration.getStartTime();
			if (delay > 0) {
				startTime = new Date(System.currentTimeMillis() + delay);
			}
			// Long.MAX_VALUE stands for "no end" unless the end policy is END_TIME.
			Date endTime = new Date(Long.MAX_VALUE);
			if (configuration.getEndPolicy() == TimerEndPolicy.END_TIME) {
				endTime = configuration.getEndTime();
			}
			boolean runOnce = configuration.isRunOnce();

			triggerKey = UUID.randomUUID().toString();

			if (runOnce) {
				if (logger.isDebugEnabled()) {
					Object[] args = new Object[] { String.format("Runonce Trigger with key [%s] is created", triggerKey) }; 
					logger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
				}

				// Run-once trigger: null end time, repeat count 0 and interval 0, so it fires at
				// startTime only.
				trigger = schedulerFactory.createSimpleTrigger(triggerKey, startTime, null, 0, 0L); 
			} else {
				CalendarIntervalTrigger.IntervalUnit intervalUnit = getSchedulerIntervalUnit(configuration.getIntervalUnit());
				int interval = configuration.getTimeInterval();
				
				// Units up to HOUR become a simple trigger with a fixed millisecond interval and
				// repeat count -1, so 5 MINUTE gives 5*60*1000 = 300000 ms; DAY and larger go to a
				// calendar interval trigger with the unit passed through.
				switch(intervalUnit) {
				case MILLISECOND:
					// Millisecond intervals below 1000 are raised to 1000, so 250 ms fires once a
					// second.
					if ( interval < 1000 ) {
						interval = 1000;
					}
					trigger = schedulerFactory.createSimpleTrigger(triggerKey, startTime, endTime, -1, interval);
					break;
				case SECOND:					
					trigger = schedulerFactory.createSimpleTrigger(triggerKey, startTime, endTime, -1, interval*1000L);
					break;
				case MINUTE:
					trigger = schedulerFactory.createSimpleTrigger(triggerKey, startTime, endTime, -1, interval*60*1000L);
					break;
				case HOUR:
					trigger = schedulerFactory.createSimpleTrigger(triggerKey, startTime, endTime, -1, interval*60*60*1000L);
					break;
				case DAY:
				case WEEK:
				case MONTH:
				case YEAR:
					trigger = schedulerFactory.createCalendarIntervalTrigger(triggerKey, startTime, endTime, intervalUnit, interval);
					break;
				default:
					throw new IllegalArgumentException("Internal Error. Unknown IntervalUnit.");
				}
				
				if (logger.isDebugEnabled()) {
					Object[] args = new Object[] { String.format("Repeating Trigger with key [%s] is created", triggerKey) }; 
					logger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
				}
			}

			// 0 means unlimited; run once forces 1, and the OCCURRENCES policy uses the configured
			// count.
			int occurrences = 0; //unlimited
			if (runOnce) {
				occurrences = 1;
			} else {
				if (configuration.getEndPolicy() == TimerEndPolicy.OCCURRENCES ) {
					occurrences = configuration.getOccurrences();
				}
			}
			// Fresh random keys per init(), so start, stop and destroy look up this instance's job
			// and trigger by key.
			jobFactoryKey = UUID.randomUUID().toString();
			jobFactory = new TimerJobFactory(jobFactoryKey, occurrences);

			// The scheduler runs from here on, but no job is scheduled until start().
			startScheduler();

		} catch (Throwable e) {
			// Any throwable, including runtime errors from the configuration, is reported as a
			// lifecycle fault.
			throw new ActivityLifecycleFault(e);
		}
	}

	public void destroy() throws ActivityLifecycleFault {
		try {
			if (logger.isDebugEnabled()) {
				Object[] args = new Object[] { 
						String.format(
								"destroy() called. Activity [%s], Process [%s], Deployment Unit [%s:%s].", 
								eventSourceContext.getEventSourceName(), 
								eventSourceContext.getProcessName(), 
								eventSourceContext.getDeploymentUnitName(), 
								eventSourceContext.getDeploymentUnitVersion()) };
				logger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
			}

			destroyScheduler();
		} catch (SchedulerException e) {
			throw new ActivityLifecycleFault(e);
		}
	}


	public boolean isStarted() {
		return isStarted;
	}

	public void start() throws ActivityLifecycleFault {
		if (logger.isDebugEnabled()) {
			Object[] args = new Object[] { 
					String.format(
							"start() called. Activity [%s], Process [%s], Deployment Unit [%s:%s].", 
							eventSourceContext.getEventSourceName(), 
							eventSourceContext.getProcessName(), 
							eventSourceContext.getDeploymentUnitName(), 
							eventSourceContext.getDeploymentUnitVersion()) };
			logger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
		}

		try {
			startTimer();
			// Set only if startTimer() did not throw; startTimer() does nothing once the scheduler
			// is gone, as after a run-once timer fired, yet the flag is still set.
			isStarted = true;
		} catch ( SchedulerException e ) {
			throw new ActivityLifecycleFault(e);
		}

	}

	/**
	 * Pauses the timer job; a later start() resumes it.
	 */
	public void stop() throws ActivityLifecycleFault {
		try {
			if (logger.isDebugEnabled()) {
				Object[] args = new Object[] { 
						String.format(
								"stop() called. Activity [%s], Process [%s], Deployment Unit [%s:%s].", 
								eventSourceContext.getEventSourceName(), 
								eventSourceContext.getProcessName(), 
								eventSourceContext.getDeploymentUnitName(), 
								eventSourceContext.getDeploymentUnitVersion()) }; 
				logger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
			}

			stopTimer();
			isStarted= false;
		} catch ( SchedulerException e ) {
			throw new ActivityLifecycleFault(e);
		}

	}

	private void startScheduler() throws SchedulerException {
		synchronized (semaphore) {
			// A scheduler is created only when none exists, so a repeated init() reuses the
			// running one.
			if (scheduler == null) {
				scheduler = schedulerFactory.createScheduler();
				scheduler.start();
			}
		}
	}
	private void startTimer() throws SchedulerException {
		synchronized (semaphore) {
			if (scheduler != null && !scheduler.isShutdown()) {
				if ((jobFactory != null) && (trigger != null)) {
					// A job paused by stop() still exists and is resumed; on the first start the
					// job and trigger are scheduled.
					if (scheduler.checkJobExists(jobFactoryKey)) {
						scheduler.resumeJob(jobFactoryKey);
					} else {
						scheduler.scheduleJob(jobFactory, trigger);
					}
				}
			}
		}
	}
	private void stopTimer() throws SchedulerException {
		synchronized (semaphore) {
			if (scheduler != null && !scheduler.isShutdown()) {
				scheduler.pauseJob(jobFactoryKey);
			}
		}
	}
	private void destroyScheduler() throws SchedulerException {
		synchronized (semaphore) {
			if (scheduler != null) {
				try {
					// An already shut down scheduler is skipped; the finally block clears
					// references even if delete, unschedule or shutdown throws, so later
					// startTimer() calls are no-ops.
					if (!scheduler.isShutdown()) {
						scheduler.deleteJob(jobFactoryKey);
						scheduler.unscheduleTrigger(triggerKey);
						scheduler.shutdown();
					}
				} finally {
					scheduler = null;
					jobFactory = null;
					trigger = null;
				}
			}
		}
	}
	
	/**
	 * One-to-one mapping from the model unit to the scheduler unit; returns null for any unmatched
	 * constant.
	 */
	private CalendarIntervalTrigger.IntervalUnit getSchedulerIntervalUnit(IntervalUnit intervalUnit) {
		switch (intervalUnit) {
		case MILLISECOND:
			return CalendarIntervalTrigger.IntervalUnit.MILLISECOND;
		case SECOND:
			return CalendarIntervalTrigger.IntervalUnit.SECOND;
		case MINUTE:
			return CalendarIntervalTrigger.IntervalUnit.MINUTE;
		case HOUR:
			return CalendarIntervalTrigger.IntervalUnit.HOUR;
		case DAY:
			return CalendarIntervalTrigger.IntervalUnit.DAY;
		case WEEK:
			return CalendarIntervalTrigger.IntervalUnit.WEEK;
		case MONTH:
			return CalendarIntervalTrigger.IntervalUnit.MONTH;
		case YEAR:
			return CalendarIntervalTrigger.IntervalUnit.YEAR;
		}
		return null;
	}
	
	/**
	 * The scheduler asks this factory for a job at each firing; it counts down the limited
	 * occurrences.
	 */
	private class TimerJobFactory extends JobFactorySupport {
		private final int occurrences;
		private int remaining;

		private TimerJobFactory(String key, int occurrences) {
			super(key);
			this.occurrences = occurrences;
			remaining = occurrences;
		}

		@Override
		public String getDescription() {
			return new StringBuilder("Timer activity [")
					.append(TimerEventSource.this.getEventSourceContext().getEventSourceName())
					.append("]")
					.toString();
		}

		@Override
		public Job createJob() {
			boolean schedule = true;

			synchronized(semaphore) {
				// With occurrences 3, successive calls see remaining 3, 2, 1 and schedule, leaving
				// 2, 1, 0; the third job gets triggerShutdown true because remaining < 1, and a
				// fourth call gets DUMMY. With 0 nothing is counted, so every job is real and none
				// shuts down.
				if (occurrences > 0) {
					schedule = (remaining > 0);
					remaining--;
				}
			}
			if (schedule) {
				// remaining is read after the lock is released.
				return new TimerJobImpl(occurrences > 0 && remaining < 1);
			} else {
				return DUMMY;
			}
		}
		/**
		 * No-op job handed out once the limited count is used up.
		 */
		private final Job DUMMY = new Job() {
			public void execute(JobExecutionContext context) throws JobExecutionException {
			}
		};

		private final class TimerJobImpl implements Job {
			private final boolean triggerShutdown;

			public TimerJobImpl(boolean triggerShutdown) {
				this.triggerShutdown = triggerShutdown;
			}
            @SuppressWarnings({ "synthetic-access", "unchecked" })
			public void execute(JobExecutionContext context) {
				N timerOutputData;
				int occurrence=0;
				if (occurrences > 0) {
					// Derived from remaining when the job runs, so with 3 occurrences the first
					// job sees remaining 2 and reports 1; with unlimited occurrences the number
					// stays 0.
					occurrence = occurrences - remaining;
				}
				try {
					// Builds the output from the execution context and processing context, then
					// starts a new process instance with it.
					timerOutputData = TimerEventDataHelper.getTimerOutputData(context, getEventSourceContext().getXMLProcessingContext(),occurrence);
					//Fire off a new process with a new event.
					getEventSourceContext().newEvent(timerOutputData, null);
					if (logger.isDebugEnabled()) {
						Object[] args = new Object[] {String.format("New process instance is triggered. Activity [%s], Process [%s], Deployment Unit [%s:%s].",
								                           eventSourceContext.getEventSourceName(), eventSourceContext.getProcessName(),
						                                   eventSourceContext.getDeploymentUnitName(), eventSourceContext.getDeploymentUnitVersion()) };
						logger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
						
					}
					
				} catch (Exception error) {
					LocalizedMessage lMsg = new LocalizedMessage(RuntimeMessageBundle.TIMER_EVENT_CREATION_ERROR,
							new Object[] {getEventSourceContext().getEventSourceName(), error.getLocalizedMessage()});
					// A failure raises a fault event instead of a process start; the shutdown
					// check below still runs.
					getEventSourceContext().newEvent(new TimerEventSourceFault(getEventSourceContext(), lMsg, error));
				}
				if (triggerShutdown) {
					try {
						// The last counted occurrence shuts the scheduler down from inside the
						// job; errors are only printed.
						destroyScheduler();
					} catch (SchedulerException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
