/*
 * Creates schedulers and triggers, and shuts the schedulers down when the component deactivates.
 * Configuration arrives through updated and is kept in one field. createScheduler turns the
 * entries prefixed impl.config. into Quartz properties, fills in defaults and registers the new
 * scheduler in a synchronized list that deactivate walks. The trigger factory methods build Quartz
 * triggers with TriggerBuilder and wrap them in the matching impl class, and each overload without
 * a name uses a random UUID as the identity.
 */
package com.tibco.bw.platformservices.scheduler.impl;

import com.tibco.bw.platformservices.scheduler.Scheduler;
import com.tibco.bw.platformservices.scheduler.SchedulerAbstractFactory;
import com.tibco.bw.platformservices.scheduler.SchedulerException;
import com.tibco.bw.platformservices.scheduler.impl.trigger.CalendarIntervalTriggerImpl;
import com.tibco.bw.platformservices.scheduler.impl.trigger.CronTriggerImpl;
import com.tibco.bw.platformservices.scheduler.impl.trigger.SimpleTriggerImpl;
import com.tibco.bw.platformservices.scheduler.trigger.CalendarIntervalTrigger;
import com.tibco.bw.platformservices.scheduler.trigger.CronTrigger;
import com.tibco.bw.platformservices.scheduler.trigger.SimpleTrigger;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;
import java.util.UUID;

import org.osgi.service.cm.ManagedService;
import org.quartz.CalendarIntervalScheduleBuilder;
import org.quartz.CronExpression;
import org.quartz.CronScheduleBuilder;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.TriggerBuilder;

public class SchedulerAbstractFactoryImpl implements SchedulerAbstractFactory, ManagedService {

	/**
	 * Service configuration key read by deactivate; its value must be a Boolean, and when it is
	 * absent the schedulers shut down without waiting.
	 */
	public static final String COMPONENT_CONFIG_WAIT_FOR_JOBS_TO_COMPLETE = "config.waitForJobsToComplete";
	
	private final static String QUARTZ_CONFIG_PREFIX = "impl.config.";
	
	private final List<Scheduler> schedulers;
	private Dictionary configurationProperties;

	public SchedulerAbstractFactoryImpl() {
		this.schedulers = Collections.synchronizedList(new ArrayList<Scheduler>());
	}

	/**
	 * Properties may be null when no configuration exists; a new value affects only schedulers
	 * created afterwards and the next deactivate.
	 */
	public void updated(Dictionary properties) {
		// The service configuration properties have got updated or initialised.
		this.configurationProperties = properties;
	}
	
	/**
	 * Shuts down every registered scheduler with the same wait flag; a null flag or missing
	 * configuration gives false.
	 */
	void deactivate() throws SchedulerException {
		for (Scheduler scheduler : schedulers) {
			Boolean waitForJobsToComplete = null;
			if (this.configurationProperties != null) {
				waitForJobsToComplete = (Boolean) this.configurationProperties.get( COMPONENT_CONFIG_WAIT_FOR_JOBS_TO_COMPLETE);
			}
			waitForJobsToComplete = (waitForJobsToComplete == null ? false : waitForJobsToComplete.booleanValue());
			scheduler.shutdown(waitForJobsToComplete);
		}
	}
	
	/**
	 * The scheduler is added to the list only after init returns, so one whose init throws is
	 * never shut down by deactivate.
	 */
	public Scheduler createScheduler() throws SchedulerException {
		Properties schedulerProperties = getSchedulerProperties(this.configurationProperties);
		// Allow the SchedulerImpl to access this SchedulerAbstractFactory
		SchedulerImpl scheduler = new SchedulerImpl(this);
		scheduler.init(schedulerProperties);
		schedulers.add(scheduler);
		return scheduler;
	}
	
	@Override
	public SimpleTrigger createSimpleTrigger(Date startTime, Date endTime, int repeatCount, long repeatInterval) {
		return createSimpleTrigger(UUID.randomUUID().toString(), startTime, endTime, repeatCount, repeatInterval);
	}
	
	/**
	 * Quartz takes -1 as repeat forever; the end time, if set, still bounds the firings.
	 */
	public SimpleTrigger createSimpleTrigger(String name, Date startTime, Date endTime, int repeatCount, long repeatInterval) {
		int newRepatCount;
		if (repeatCount == -1) {
			newRepatCount = -1;
		} else {
			newRepatCount = repeatCount;
		}
		org.quartz.SimpleTrigger quartzTrigger = TriggerBuilder.newTrigger().withIdentity(name).startAt(startTime)
				.endAt(endTime)
				.withSchedule(SimpleScheduleBuilder.simpleSchedule().withRepeatCount(newRepatCount).withIntervalInMilliseconds(repeatInterval)).build();
		return new SimpleTriggerImpl(quartzTrigger);
	}
	
	@Override
	public CalendarIntervalTrigger createCalendarIntervalTrigger(Date startTime, Date endTime, CalendarIntervalTrigger.IntervalUnit intervalUnit, int repeatInterval) {
		return createCalendarIntervalTrigger(UUID.randomUUID().toString(), startTime, endTime, intervalUnit, repeatInterval);
	}
	
	public CalendarIntervalTrigger createCalendarIntervalTrigger(String name, Date startTime, Date endTime, CalendarIntervalTrigger.IntervalUnit intervalUnit, int repeatInterval) {
		// Keeps the fire hour steady across daylight-saving shifts and skips a day on which that
		// hour does not exist, such as a 02:30 fire on a spring-forward day.
		org.quartz.CalendarIntervalTrigger quartzTrigger = TriggerBuilder.newTrigger().withIdentity(name)
				.startAt(startTime).endAt(endTime)
				.withSchedule(
				CalendarIntervalScheduleBuilder.calendarIntervalSchedule().preserveHourOfDayAcrossDaylightSavings(true).skipDayIfHourDoesNotExist(true)
						.withInterval(repeatInterval, CalendarIntervalTriggerImpl.convertToQuartzIntervalUnit(intervalUnit)))
				.build();
		return new CalendarIntervalTriggerImpl(quartzTrigger);
	}
	
	public CronTrigger createCronTrigger(Date startTime, Date endTime, String cronExpression, TimeZone timeZone) throws ParseException {
		return createCronTrigger(UUID.randomUUID().toString(), startTime, endTime, cronExpression, timeZone);
	}
	
	public CronTrigger createCronTrigger(String name, Date startTime, Date endTime, String cronExpression, TimeZone timeZone) throws ParseException {
		// An invalid cron expression makes the CronExpression constructor throw ParseException
		// before any trigger is built.
		org.quartz.CronTrigger quartzTrigger = TriggerBuilder.newTrigger().withIdentity(name).startAt(startTime).endAt(endTime)
				.withSchedule(CronScheduleBuilder.cronSchedule(new CronExpression(cronExpression)).inTimeZone(timeZone)).build();
		return new CronTriggerImpl(quartzTrigger);
	}

	/**
	 * An Integer 4 stored under impl.config.org.quartz.threadPool.threadCount becomes the string
	 * "4" under the stripped key; keys without the prefix are ignored, and a null dictionary
	 * yields only the defaults.
	 */
	protected Properties getSchedulerProperties(Dictionary<String, ?> serviceConfigProperties) {
		Properties properties = new Properties();

		if (serviceConfigProperties != null) {
			Enumeration<String> keys = serviceConfigProperties.keys();
			while (keys.hasMoreElements()) {
				String key = keys.nextElement();
				if (key.startsWith(QUARTZ_CONFIG_PREFIX)) {
					Object value = serviceConfigProperties.get(key);
					String valString = !(value instanceof String) && value != null ? value.toString() : (String) value;
					// This converts a property like this: impl.config.org.quartz.threadPool.threadCount = 10
					// into this: org.quartz.threadPool.threadCount = 10
					properties.put(key.substring(QUARTZ_CONFIG_PREFIX.length()), valString);
				}
			}
		}
		// Defaults go in after the copied entries, so configured values always win.
		addMandatoryPropertiesIfNotPresent(properties);
		return properties;
	}

	/**
	 * Without configuration the scheduler runs a single SimpleThreadPool thread, so its jobs run
	 * one at a time, and it skips Quartz's update check.
	 */
	private void addMandatoryPropertiesIfNotPresent(Properties properties) {
		setPropertyIfNotPresent(properties, "org.quartz.scheduler.skipUpdateCheck", "true");
		setPropertyIfNotPresent(properties, "org.quartz.threadPool.class", "org.quartz.simpl.SimpleThreadPool");
		setPropertyIfNotPresent(properties, "org.quartz.threadPool.threadCount", "1");
	}

	private void setPropertyIfNotPresent(Properties properties, String propertyName, String propertyDefault) {
		if (!properties.containsKey(propertyName)) {
			properties.put(propertyName, propertyDefault);
		}
	}

	/**
	 * Returns the live synchronized list, not a copy; callers that iterate it must synchronize on
	 * the list.
	 */
	@Override
	public List<Scheduler> getBWSchedulerList() {
		return schedulers;
	}
}
