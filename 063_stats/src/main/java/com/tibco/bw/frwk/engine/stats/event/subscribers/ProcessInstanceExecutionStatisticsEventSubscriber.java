/*
 * Turns process audit events into one comma-separated statistics line for each finished process
 * instance, written through a logger named after the application and version. handleEvent pairs an
 * instance's STARTED event with its COMPLETED, FAULTED or CANCELLED event in statMaps, in either
 * arrival order, and whichever arrives second completes the entry and calls writeStatistics.
 * Activity events add their eval times to evalTimeMap, summed per instance id, until the end event
 * takes them. Each hand-off uses putIfAbsent or remove on concurrent maps, so one instance's
 * events may arrive on different threads.
 */
package com.tibco.bw.frwk.engine.stats.event.subscribers;

import com.tibco.bw.frwk.api.ProcessInstanceExecutionStatisticsProvider;
import com.tibco.bw.frwk.engine.stats.util.Utils;
import com.tibco.bw.runtime.event.ActivityAuditEvent;
import com.tibco.bw.runtime.event.ProcessAuditEvent;
import com.tibco.bw.runtime.event.State;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcessInstanceExecutionStatisticsEventSubscriber implements
		ProcessInstanceExecutionStatisticsProvider, EventHandler {

	final public static String PROCESSINSTANCE_STAT_LOGGER_NAME = "com.tibco.bw.statistics.processinstance";

	/**
	 * Keyed by process instance id. A value is either a STARTED entry (all event properties plus
	 * startTime) or an end-first entry (evalTime plus endEvent), and it is removed once the line
	 * is written.
	 */
	final ConcurrentMap<String, Map<String, Object>> statMaps = new ConcurrentHashMap<String, Map<String, Object>>();
	/**
	 * Summed activity eval time per process instance id, removed by that instance's end event.
	 */
	final ConcurrentMap<String, Long> evalTimeMap = new ConcurrentHashMap<String, Long>();
	private final Logger logger = LoggerFactory
			.getLogger(ProcessInstanceExecutionStatisticsEventSubscriber.class);
	private final Logger statLogger;

	public ProcessInstanceExecutionStatisticsEventSubscriber(String appName,
			String appVersion) {
		// One statistics logger per application name and version.
		statLogger = LoggerFactory.getLogger(
				new StringBuilder(PROCESSINSTANCE_STAT_LOGGER_NAME).append(
						".").append(appName).append(".").append(appVersion)
						.toString());
	}

	@Override
	public void handleEvent(Event event) {

		if (logger.isDebugEnabled()) {
			logger.debug(Utils.getLocalizedMessage(new StringBuilder(
					"Event Received. Event = {").append(event.toString())
					.append("}").toString()));
		}

		if ("com/tibco/audit/ProcessEvent".equals(event.getTopic())) {
			ProcessAuditEvent processEvent = (ProcessAuditEvent) event
					.getProperty("eventData");

			if (logger.isTraceEnabled()) {
				logger.trace(processEvent.toString());
			}

			String pId = processEvent.getProcessInstanceId();

			if (State.STARTED == processEvent.getProcessInstanceState()) {

				Map<String, Object> pStatMap = new HashMap<String,Object>();
				String[] propertyNames = event.getPropertyNames();
				for (String proprtyName : propertyNames) {
					pStatMap.put(proprtyName, event.getProperty(proprtyName));
				}

				pStatMap.put("startTime",
						processEvent.getProcessInstanceStartTime());

				// The end event arrived first: complete and write the entry.
				if (statMaps.putIfAbsent(pId, pStatMap) != null) {
					// The stored end-first entry already holds evalTime and endEvent, so adding
					// startTime completes it, and the STARTED map built above is dropped.
					pStatMap = statMaps.remove(pId);

					pStatMap.put(
							"startTime",
							processEvent
									.getProcessInstanceStartTime());

					writeStatistics(pStatMap,
							(ProcessAuditEvent) pStatMap.get("endEvent"));
					return;
				}

			} else if (State.COMPLETED == processEvent
					.getProcessInstanceState()
					|| State.FAULTED == processEvent.getProcessInstanceState()
					|| State.CANCELLED == processEvent
							.getProcessInstanceState()) {

				// Both entries are removed up front. A STARTED event processed later then finds no
				// entry and takes the putIfAbsent path. evalTime is null when no activity reported
				// an eval time.
				Map<String, Object> pStatMap = statMaps.remove(pId);
				Long activityEvalTime = evalTimeMap.remove(pId);

				if (pStatMap != null) {

					if (logger.isDebugEnabled()) {
						logger.debug(Utils
								.getLocalizedMessage(new StringBuilder(
										"Statistics collected for process instance {")
										.append(pId).append("}").toString()));
					}

					pStatMap.put("evalTime",
							activityEvalTime);

					writeStatistics(pStatMap, processEvent);

				} else {
					// Whenever the STARTED part is not present, a map holding only evalTime (possibly
					// null) and the end event is stored. A later STARTED event for the same id then
					// adds startTime and writes it.
					pStatMap = new HashMap<String, Object>();
					pStatMap.put("evalTime",
							activityEvalTime);
					pStatMap.put("endEvent", processEvent);

					// If a STARTED entry was stored after the remove above, putIfAbsent returns
					// it, and that entry is completed and written here instead of being left
					// stored.
					Map<String, Object> startStatMap = statMaps.putIfAbsent(pId, pStatMap);
					if (startStatMap != null) {
						statMaps.remove(pId);
						startStatMap.put("evalTime", activityEvalTime);
						writeStatistics(startStatMap, processEvent);
					}
				}
			}
		}

		else if ("com/tibco/audit/ActivityEvent".equals(event.getTopic())) {
			ActivityAuditEvent activityEvent = (ActivityAuditEvent) event
					.getProperty("eventData");

			if (logger.isTraceEnabled()) {
				logger.trace(activityEvent.toString());
			}

			String pId = activityEvent.getProcessInstanceId();

			// Only finished activities (COMPLETED or FAULTED) with a non-null eval time add to the
			// instance total.
			if (State.COMPLETED == activityEvent.getActivityState()
					|| State.FAULTED == activityEvent.getActivityState()) {
				if (activityEvent.getActivityEvalTime() != null) {
					addActivityEvalTime(pId,
							activityEvent.getActivityEvalTime());
				}
			}
		}
	}

	private void addActivityEvalTime(String pId, long evalTime) {

		// merge is atomic per key: the first value is stored as is and later ones are added, so 5
		// then 7 leaves 12.
		evalTimeMap.merge(pId, evalTime, Long::sum);

	}

	/**
	 * Synchronized, so lines from concurrent events are logged one at a time. All fields come from
	 * the end event except startTime and evalTime, which come from the map. Duration is end time
	 * minus startTime, e.g. 1250 - 1000 = 250 in the event's time unit, and a null evalTime prints
	 * as null.
	 */
	synchronized void writeStatistics(Map<String, Object> pStatMap,
			ProcessAuditEvent event) {
		try {
			StringBuffer fileWriter = new StringBuffer();
			fileWriter.append(event.getApplicationName())
					.append(",")
					.append(event.getApplicationVersion())
					.append(",")
					.append(event.getModuleName())
					.append(",")
					.append(event.getModuleVersion())
					.append(",")
					.append(getNonNullValue(event.getComponentProcessName()))
					.append(",")
					.append(event.getJobId())
					.append(",")
					.append(getNonNullValue(event.getParentProcessName()))
					.append(",")
					.append(getNonNullValue(event.getParentProcessInstanceId()))
					.append(",")
					.append(event.getProcessName())
					.append(",")
					.append(event.getProcessInstanceId())
					.append(",")
					.append(Utils.convertTimeToString(((Long) pStatMap
							.get("startTime")).longValue()))
					.append(",")
					.append(Utils.convertTimeToString((event
							.getProcessInstanceEndTime()).longValue()))
					.append(",")
					.append(event.getProcessInstanceEndTime().longValue()
							- ((Long) pStatMap
									.get("startTime"))
									.longValue())
					.append(",")
					.append(pStatMap
							.get("evalTime"))
					.append(",").append(event.getProcessInstanceState().name());

			statLogger.info(fileWriter.toString());
		} catch (Throwable e) {
			// Any failure, such as a missing startTime being unboxed, is logged with the instance
			// id and the line is not written.
			logger.error(
					Utils.getLocalizedMessage(new StringBuilder(
							"Unable to write execution statistics for ProcessId {")
							.append(event.getProcessInstanceId()).append("}")
							.toString()), e);
		}

	}

	private String getNonNullValue(String value) {
		// Makes the optional component, parent process and parent instance fields print as -
		// instead of null.
		return value != null ? value : "-";
	}
}
