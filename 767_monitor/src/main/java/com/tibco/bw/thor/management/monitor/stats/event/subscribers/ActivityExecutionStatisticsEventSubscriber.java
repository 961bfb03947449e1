/*
 * Pairs each activity's start event with its matching completion, fault or cancellation event from
 * the OSGi event bus and merges the two into one ActivityInstanceStats record. handleEvent keeps
 * whichever half arrives first in the shared statMaps, under a key built from the activity name,
 * process instance id and execution id. The second half removes that entry and hands both halves
 * to addStatsToQueue. Records are either published at once or put on statsQueue, which is drained
 * when it reaches BATCH_SIZE or by the periodic ActivityTimerTask. publishStatistics either writes
 * CSV lines to a per-application logger or passes the batch, as JSON text or as objects, to the
 * configured ExecutionStatsHelper.
 */
package com.tibco.bw.thor.management.monitor.stats.event.subscribers;

import com.tibco.bw.frwk.api.ActivityExecutionStatisticsProvider;
import com.tibco.bw.runtime.event.ActivityAuditEvent;
import com.tibco.bw.runtime.event.ActivityInputDataException;
import com.tibco.bw.runtime.event.ActivityOutputDataException;
import com.tibco.bw.runtime.event.State;
import com.tibco.bw.thor.management.common.ContianerInfo;
import com.tibco.bw.thor.management.execution.stats.Activator;
import com.tibco.bw.thor.management.execution.stats.helper.ExecutionStatsHelper;
import com.tibco.bw.thor.management.monitor.stats.model.ActivityInstanceStats;
import com.tibco.bw.thor.management.monitor.stats.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActivityExecutionStatisticsEventSubscriber implements
		ActivityExecutionStatisticsProvider, EventHandler {

	/**
	 * Static, so pending half-records are shared by every subscriber instance. An entry lives only
	 * between the first and second event of a pair. It holds either a start map (event properties,
	 * startTime, activityInput) or an end map (endTime, evalTime, status, activityOutput).
	 */
	static volatile ConcurrentMap<String, Map<String, Object>> statMaps = new ConcurrentHashMap<String, Map<String, Object>>();
	private final Logger logger = LoggerFactory
			.getLogger(ActivityExecutionStatisticsEventSubscriber.class);
	/**
	 * Named with the application name and version appended, so each application version writes its
	 * CSV lines to its own logger.
	 */
	private final Logger statLogger;
	final long COLLECTION_START_TIME = System.currentTimeMillis();
	/**
	 * Records waiting for a full batch or the next timer run; filled by addStatsToQueue and
	 * drained both there and by ActivityTimerTask.
	 */
	private LinkedBlockingQueue<ActivityInstanceStats> statsQueue = new LinkedBlockingQueue<ActivityInstanceStats>(); // LinkedBlockingQueue
																														// is
																														// unbounded
	private ExecutionStatsHelper executionStatsHelper;
	/**
	 * Milliseconds between timer runs; replaced from bw.monitor.publishtimer in the constructor.
	 */
	private long POLLING_INTERVAL = 15 * 1000;
	/**
	 * Records per publish, replaced from bw.monitor.batchsize; a value of 1 bypasses the queue.
	 */
	private long BATCH_SIZE = 100;
	/**
	 * "csv" (in any case) sends records to statLogger; any other value sends them through
	 * executionStatsHelper.
	 */
	private String provider;
	private ScheduledExecutorService activityExecutor;
	private ContianerInfo deploymentInfo = ContianerInfo.get();
	/**
	 * Only "json" (in any case) changes behaviour; any other value passes the records to the
	 * helper as objects.
	 */
	private String statsDataFormat;

	public ActivityExecutionStatisticsEventSubscriber(String appName,
			String appVersion) {
		statLogger = LoggerFactory
				.getLogger("com.tibco.bw.statistics.activity." + appName + "."
						+ appVersion);
		// A non-numeric value such as "15s" only logs an error and leaves the default 15000 in
		// place; the batch size below is handled the same way.
		try {
			POLLING_INTERVAL = Long.parseLong(System.getProperty(
					"bw.monitor.publishtimer", "15000"));
		} catch (NumberFormatException e) {
			logger.error("Invalid value for bw.monitor.publishtimer");
		}
		provider = System.getProperty("bw.monitor.provider", "csv");
		try {
			BATCH_SIZE = Long.parseLong(System.getProperty("bw.monitor.batchsize",
					"100"));
		} catch (NumberFormatException e) {
			logger.error("Invalid value for bw.monitor.batchsize");
		}
		statsDataFormat = System.getProperty("bw.monitor.data.format",
				"byteStream");
		executionStatsHelper = Activator.getExecutionStatsFor(provider);
		// A connection failure is only logged, so the subscriber is still constructed and later
		// publishes still go through this helper.
		try {
			executionStatsHelper.initConnection();
			logger.info("Activity execution transport provider :"
					+ executionStatsHelper.getProviderType());
		} catch (Exception e) {
			logger.error("Provider initialization error" + e.getMessage());
		}

	}

	/**
	 * Builds up one half of a start/end pair per call; only the call that completes a pair
	 * produces a record.
	 */
	@SuppressWarnings("rawtypes")
	public void handleEvent(Event event) {
		Map activityStatMap;
		ActivityAuditEvent activityEvent = (ActivityAuditEvent) event
				.getProperty("eventData");
		String pId = activityEvent.getProcessInstanceId();
		String activityName = activityEvent.getActivityName();
		String activityExecutionId = activityEvent.getActivityExecutionId();
		// The same three values arrive on both the start and the end event of one execution, so
		// both events meet on this key.
		String key = activityName + pId + activityExecutionId;
		// Only reports whether serialized data is present, not its content; a failure reading it
		// is logged and does not stop the statistics handling below.
		if (logger.isDebugEnabled()) {
			String activitykey = pId + "-" + activityName + "-"
					+ activityExecutionId;
			if (State.STARTED == activityEvent.getActivityState()) {
				try {
					String inputData = activityEvent.getSerializedInputData() != null ? "not null"
							: "null";
					logger.debug("Activity Input data received from event bus for "
							+ activitykey + " is : " + inputData);
				} catch (ActivityInputDataException e) {
					logger.error("Error while accessing activity input data "
							+ e.getMessage());
				}

			} else if (State.COMPLETED == activityEvent.getActivityState()
					|| State.FAULTED == activityEvent.getActivityState()
					|| State.CANCELLED == activityEvent.getActivityState()) {
				try {
					String outputData = activityEvent.getSerializedOutputData() != null ? "not null"
							: "null";
					logger.debug("Activity Output data received from event bus for "
							+ activitykey + " is : " + outputData);
				} catch (ActivityOutputDataException e) {
					logger.error("Error while accessing activity output data "
							+ e.getMessage());
				}
			}
		}

		// A start event copies every event property into the map, along with the start time and
		// serialized input.
		if (State.STARTED == activityEvent.getActivityState()) {
			activityStatMap = new HashMap<String, Object>();
			String[] propertyNames;
			for (int i = 0, length = (propertyNames = event.getPropertyNames()).length; i < length; i++) {
				String proprtyName = propertyNames[i];
				activityStatMap.put(proprtyName, event.getProperty(proprtyName));
			}
			activityStatMap.put("startTime",
					activityEvent.getActivityStartTime());
			try {
				activityStatMap.put("activityInput",
						activityEvent.getSerializedInputData());
			} catch (ActivityInputDataException e) {
				logger.error("Error while accessing activity input data "
						+ e.getMessage());
			}
			// putIfAbsent returns the waiting end map when the end event came first; the pair is
			// then complete, so that map is removed, given the start time and passed along with
			// this start event. When nothing is waiting, the start map stays stored until its end
			// event arrives.
			if (statMaps.putIfAbsent(key, activityStatMap) != null) {
				activityStatMap = statMaps.remove(key);
				activityStatMap.put("startTime",
						activityEvent.getActivityStartTime());
				addStatsToQueue(activityStatMap, activityEvent);
			}
		} else {
			// Events in any other state are ignored and leave statMaps unchanged.
			if (State.COMPLETED == activityEvent.getActivityState()
					|| State.FAULTED == activityEvent.getActivityState()
					|| State.CANCELLED == activityEvent.getActivityState()) {
				activityStatMap = new HashMap<String, Object>();
				activityStatMap.put("endTime",
						activityEvent.getActivityEndTime());
				activityStatMap.put("evalTime",
						activityEvent.getActivityEvalTime());
				activityStatMap.put("status", activityEvent
						.getActivityState().name());
				try {
					activityStatMap.put("activityOutput",
							activityEvent.getSerializedOutputData());
				} catch (ActivityOutputDataException e) {
					logger.error("Error while accessing activity output data "
							+ e.getMessage());
				}
				// Mirror of the start case: a waiting start map is removed, given this event's
				// status and emitted together with this end event. When nothing is waiting, this
				// end map is stored for the start event to find.
				if (statMaps.putIfAbsent(key, activityStatMap) != null) {
					if (logger.isDebugEnabled())
						logger.debug(Utils
								.getLocalizedMessage("Statistics collected for Activity {"
										+ activityName
										+ "} in Process Instance {"
										+ pId + "}"));
					activityStatMap = (Map) statMaps.remove(key);
					activityStatMap.put("status", activityEvent
							.getActivityState().name());
					addStatsToQueue(activityStatMap, activityEvent);
				}
			}
		}
	}

	/**
	 * Fills one record from the stored map of the earlier event plus the later event itself; which
	 * values come from which depends on the later event's state.
	 */
	@SuppressWarnings("rawtypes")
	private void addStatsToQueue(Map pStatMap, ActivityAuditEvent event) {
		List<ActivityInstanceStats> activityList = null;
		ActivityInstanceStats ais = new ActivityInstanceStats();
		ais.setApplicationName(event.getApplicationName());
		ais.setApplicationVersion(event.getApplicationVersion());
		ais.setModuleName(event.getModuleName());
		ais.setModuleVersion(event.getModuleVersion());
		ais.setProcessName(event.getProcessName());
		ais.setActivityName(event.getActivityName());
		ais.setProcessInstanceId(event.getProcessInstanceId());

		// startTime is present on both paths: the start map gets it in handleEvent, and an end map
		// gets it just before this call.
		ais.setActivityStartTime(Utils
				.convertTimeToString((Long) pStatMap.get("startTime")));

		// The later event is the end event, so end time, eval time and output come from it, and
		// start time and input come from the map; e.g. startTime 1000 and endTime 1250 give a
		// duration of 250.
		if (State.COMPLETED == event.getActivityState()
				|| State.FAULTED == event.getActivityState()
				|| State.CANCELLED == event.getActivityState()) {
			ais.setActivityEndTime(Utils.convertTimeToString(event
					.getActivityEndTime()));
			ais.setActivityDurationTime(event.getActivityEndTime()
					- (Long) pStatMap.get("startTime"));
			ais.setActivityEvalTime(event.getActivityEvalTime());
			ais.setActivityInput((String[]) pStatMap.get("activityInput"));
			try {
				ais.setActivityOutput(event.getSerializedOutputData());
			} catch (ActivityOutputDataException e) {
				logger.error(
						"Exception while accessing output data "
								+ e.toString(), e);
			}
		} else {
			// The later event is the start event, so end time, eval time and output come from the
			// stored end map, and input comes from the event.
			if (State.STARTED == event.getActivityState()) {
				ais.setActivityEndTime(Utils.convertTimeToString((Long) pStatMap
						.get("endTime")));
				ais.setActivityDurationTime(((Long) pStatMap.get("endTime"))
						- event.getActivityStartTime());
				ais.setActivityEvalTime((Long) pStatMap.get("evalTime"));
				ais.setActivityOutput((String[]) pStatMap.get("activityOutput"));
				try {
					ais.setActivityInput(event.getSerializedInputData());
				} catch (ActivityInputDataException e) {
					logger.error(
							"Exception while accessing input data "
									+ e.toString(), e);
				}
			}
		}
		// status is set on both paths: the end map has it from creation, and a start map gets it
		// just before this call.
		ais.setActivityState((String) pStatMap.get("status"));
		// In a BWCE deployment the container name is preferred, falling back to bw.appnode when it
		// is null.
		if (deploymentInfo.isBWCE()) {
			String containerName = deploymentInfo.getContainerName();
			if (containerName != null) {
				ais.setAppnodeName(containerName);
			} else {
				ais.setAppnodeName(System.getProperty("bw.appnode"));
			}

		} else {
			ais.setAppnodeName(System.getProperty("bw.appnode"));
		}
		ais.setAppspaceName(System.getProperty("bw.appspace"));
		ais.setDomainName(System.getProperty("bw.domain"));
		ais.setActivityExecutionId(event.getActivityExecutionId());

		/* A batch size of 1 publishes each entry immediately instead of queueing it */
		if (BATCH_SIZE == 1) {
			activityList = new ArrayList<ActivityInstanceStats>();
			activityList.add(ais);
			publishStatistics(activityList);

		} else {
			statsQueue.add(ais);
			// Only the add that makes the size exactly BATCH_SIZE triggers a publish, and drainTo
			// takes at most BATCH_SIZE records. With 100, the hundredth record sends records 1 to
			// 100; smaller remainders wait for ActivityTimerTask.
			if (statsQueue.size() == BATCH_SIZE) {
				activityList = new ArrayList<ActivityInstanceStats>();
				statsQueue.drainTo(activityList, (int) BATCH_SIZE);
				publishStatistics(activityList);

			}
		}
	}

	private void publishStatistics(List<ActivityInstanceStats> activityList) {
		// The CSV path writes even an empty list, where the loop simply does nothing; the other
		// path skips empty batches, which the timer produces whenever the queue is empty.
		if ("csv".equalsIgnoreCase(provider)) {
			writeStatistics(activityList);
		} else {
			String content = null;
			try {
				if (!activityList.isEmpty()) {

					// Each record is converted with covertToJSONObject, and the whole batch is
					// sent as a single JSON array string.
					if ("json"
							.equalsIgnoreCase(statsDataFormat)) {
						JSONArray jsonArray = new JSONArray();
						for (ActivityInstanceStats stat : activityList) {
							jsonArray.put(covertToJSONObject(stat));
						}
						content = jsonArray.toString();
						executionStatsHelper
								.publishActivityExecutionStats(content);
					} else {
						executionStatsHelper
								.publishActivityExecutionStats(activityList);
					}

				}
			} catch (IllegalStateException ise) {
				// Any failure, including a JSONException from conversion, is logged here, and the
				// batch is not put back on the queue.
				logger.error(Utils
						.getLocalizedMessage("IllegalStateException : Unable to write Activity execution statistics for batch "
								+ ise.getMessage()));
			} catch (Throwable t) {
				logger.error(Utils
						.getLocalizedMessage("Unable to write Activity execution statistics for batch "
								+ t.getMessage()), t);

			}
		}
	}

	/**
	 * This method is used to start a timer task that publishes activity entries
	 * if queue is partially occupied/occupied.
	 * 
	 */
	public void startActivityTimerTask() {
		// The null check keeps repeated calls to a single scheduler; the first run starts
		// immediately (delay 0) and then repeats every POLLING_INTERVAL ms.
		if (activityExecutor == null) {
			activityExecutor = Executors.newScheduledThreadPool(1);
			activityExecutor.scheduleAtFixedRate(new ActivityTimerTask(), 0,
					POLLING_INTERVAL, TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * This method is used to shutdown the Activity Timer Task which is
	 * responsible for publishing activity entries if queue is
	 * partially/occupied.
	 * 
	 */
	public void shutDownActivityTimerTask() {
		try {
			if (activityExecutor != null) {
				activityExecutor.shutdown();
			}
		} finally {
			// Reset even if shutdown throws, so a later startActivityTimerTask creates a fresh
			// scheduler.
			activityExecutor = null;
		}
	}

	/**
	 * Drains everything queued regardless of BATCH_SIZE, so a partial batch goes out at least once
	 * per interval.
	 */
	class ActivityTimerTask implements Runnable {
		public void run() {
			ArrayList<ActivityInstanceStats> arrayList = new ArrayList<ActivityInstanceStats>();
			statsQueue.drainTo(arrayList);

			publishStatistics(arrayList);
		}
	}

	/**
	 * Each string becomes its own object, keyed "input" or "output" by type; e.g. ["a","b"] with
	 * "ActivityInput" gives [{"input":"a"},{"input":"b"}], and any other type gives empty objects.
	 */
	private JSONArray converToJSONArray(String[] strArray, String type)
			throws JSONException {
		JSONArray jsonArray = new JSONArray();
		for (String str : strArray) {
			JSONObject obj = new JSONObject();
			if (type.equals("ActivityInput")) {
				obj.put("input", str);
			} else if (type.equals("ActivityOutput")) {
				obj.put("output", str);
			}
			jsonArray.put(obj);

		}
		return jsonArray;
	}

	/**
	 * A null input or output becomes an empty array rather than being left out, so every object
	 * carries both keys.
	 */
	public JSONObject covertToJSONObject(ActivityInstanceStats activityStats)
			throws JSONException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("ApplicationName", activityStats.getApplicationName());
		jsonObj.put("ApplicationVersion", activityStats.getApplicationVersion());
		jsonObj.put("ModuleName", activityStats.getModuleName());
		jsonObj.put("ModuleVersion", activityStats.getModuleVersion());
		jsonObj.put("ActivityName", activityStats.getActivityName());
		jsonObj.put("ProcessName", activityStats.getProcessName());
		jsonObj.put("ProcessInstanceId", activityStats.getProcessInstanceId());
		jsonObj.put("ActivityStartTime", activityStats.getActivityStartTime());
		jsonObj.put("ActivityEndTime", activityStats.getActivityEndTime());
		jsonObj.put("ActivityDurationTime",
				activityStats.getActivityDurationTime());
		jsonObj.put("ActivityEvalTime", activityStats.getActivityEvalTime());
		jsonObj.put("ActivityState", activityStats.getActivityState());
		jsonObj.put("DomainName", activityStats.getDomainName());
		jsonObj.put("AppspaceName", activityStats.getAppspaceName());
		jsonObj.put("AppnodeName", activityStats.getAppnodeName());
		jsonObj.put("ActivityExecutionId",
				activityStats.getActivityExecutionId());
		if (activityStats.getActivityInput() == null) {
			jsonObj.put("ActivityInput", new JSONArray());
		} else {
			jsonObj.put("ActivityInput", converToJSONArray(
					activityStats.getActivityInput(), "ActivityInput"));
		}
		if (activityStats.getActivityOutput() == null) {
			jsonObj.put("ActivityOutput", new JSONArray());
		} else {
			jsonObj.put("ActivityOutput", converToJSONArray(
					activityStats.getActivityOutput(), "ActivityOutput"));
		}
		return jsonObj;
	}

	/**
	 * Synchronized so lines from one batch are not interleaved with another batch written by the
	 * event or timer thread on this instance.
	 */
	synchronized void writeStatistics(List<ActivityInstanceStats> activityList) {

		for (ActivityInstanceStats activityStat : activityList) {
			StringBuffer fileWriter = new StringBuffer();
			// Columns are application name and version, module name and version, process, instance
			// id, activity, start time, duration, eval time and state; null values appear as the
			// text "null".
			fileWriter.append(activityStat.getApplicationName() + ","
					+ activityStat.getApplicationVersion() + ","
					+ activityStat.getModuleName() + ","
					+ activityStat.getModuleVersion() + ","
					+ activityStat.getProcessName() + ","
					+ activityStat.getProcessInstanceId() + ","
					+ activityStat.getActivityName() + ","
					+ activityStat.getActivityStartTime() + ","
					+ activityStat.getActivityDurationTime() + ","
					+ activityStat.getActivityEvalTime() + ","
					+ activityStat.getActivityState());
			this.statLogger.info(fileWriter.toString());
		}
	}

}
