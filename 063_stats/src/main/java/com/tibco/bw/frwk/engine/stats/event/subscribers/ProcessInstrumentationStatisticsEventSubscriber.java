/*
 * Keeps running, resettable figures for each process name and each process#activity pair, built
 * from OSGi audit events and read through the two get methods. At STARTED events handleEvent
 * records start times. At end events it folds execution and elapsed times into the totals, min,
 * max, recent values and averages of ProcessInfo or ActivityInfo. Activity eval times are summed
 * per instance and become the process execution time when the instance completes. A reset clears
 * nothing: it stores a mark (the count at reset) plus snapshots, and later averages and min/max
 * cover only what follows the mark. handleEvent and both resets are synchronized on this object,
 * so updates and resets never interleave.
 */
package com.tibco.bw.frwk.engine.stats.event.subscribers;

import com.tibco.bw.frwk.api.ProcessInstrumentationStatisticsProvider;
import com.tibco.bw.frwk.engine.stats.util.Utils;
import com.tibco.bw.runtime.event.ActivityAuditEvent;
import com.tibco.bw.runtime.event.ProcessAuditEvent;
import com.tibco.bw.runtime.event.State;
import com.tibco.bw.thor.management.model.node.ActivityInfo;
import com.tibco.bw.thor.management.model.node.ProcessInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ProcessInstrumentationStatisticsEventSubscriber class is used to subscribe to
 * eventbroker events and update the statistics for process and activity
 * instances.
 */
public class ProcessInstrumentationStatisticsEventSubscriber implements ProcessInstrumentationStatisticsProvider,EventHandler {
	/**
	 * One ProcessInfo per process name, shared by all its instances and created at the first
	 * STARTED event.
	 */
	protected ConcurrentHashMap<String, ProcessInfo> processMap = new ConcurrentHashMap<String, ProcessInfo>();
	/**
	 * Keyed by process name, #, activity name. String.valueOf turns a null process name into the
	 * text null in the key.
	 */
	protected ConcurrentHashMap<String, ActivityInfo> activityMap = new ConcurrentHashMap<String, ActivityInfo>();

	// Holds activity start times keyed by activity name and process instance
	// id, and the accumulated activity eval time keyed by process instance id.
	ConcurrentMap<String, Long> evalTimeMap = new ConcurrentHashMap<String, Long>();

	// Used for process statistics. When process instance begins, start time is
	// stored in this map and when process ends,
	// process elapsed time is calculated.
	ConcurrentMap<String, Long> piElapsedTimeMap = new ConcurrentHashMap<String, Long>();

	private final Logger logger = LoggerFactory
			.getLogger(ProcessInstrumentationStatisticsEventSubscriber.class);
	
	final String MARK_PROPERTY = "mark";
	final String AVERAGE_EXECUTION_TIME_AT_MARK_PROPERTY = "averageExecutionTimeAtMark";
	final String AVERAGE_ELAPSED_TIME_AT_MARK_PROPERTY = "averageElapsedTimeAtMark";
	final String TOTAL_EXECUTION_TIME_AT_MARK_PROPERTY = "totalExecutionTimeAtMark";
	final String TOTAL_ELAPSED_TIME_AT_MARK_PROPERTY = "totalElapsedTimeAtMark";

	/**
	 * Any exception escaping the update is printed and the rest of the event is skipped, possibly
	 * after some of its counters were already changed.
	 */
	public synchronized void handleEvent(Event event) {
		try {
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
			String procName = processEvent.getProcessName();

			if (State.STARTED == processEvent.getProcessInstanceState()) {

				// The same ProcessInfo is reused for every instance of the process. Each STARTED
				// event overwrites its identity fields, and created counts STARTED events.
				ProcessInfo pInfo = processMap.get(procName); 
				if (pInfo == null) {
					pInfo = new ProcessInfo();
				}
				pInfo.setProcessName(procName);
				pInfo.setAppName(processEvent.getApplicationName());
				pInfo.setAppVersion(processEvent.getApplicationVersion());
				pInfo.setModuleName(processEvent.getModuleName());
				pInfo.setModuleVersion(processEvent.getModuleVersion());
				pInfo.setMainProcessName(processEvent.getComponentProcessName());
				pInfo.setCreated(pInfo.getCreated() + 1);
				piElapsedTimeMap.put(pId,
						processEvent.getProcessInstanceStartTime());
				processMap.put(procName, pInfo);

			} else if (State.COMPLETED == processEvent
					.getProcessInstanceState()
					|| State.FAULTED == processEvent.getProcessInstanceState()
					|| State.SUSPENDED == processEvent.getProcessInstanceState()) {

				ProcessInfo pInfo = processMap.get(procName);
				// End events for a process name never seen at STARTED are ignored.
				if (pInfo == null) {
					return;
				}

				// Both per-instance entries are removed for every end state, so the times of a
				// faulted or suspended instance never reach the totals.
				Long leval = evalTimeMap.remove(pId);
				Long lelap = piElapsedTimeMap.remove(pId);

				if (State.COMPLETED == processEvent.getProcessInstanceState()) {

					// Computed before completed is incremented, counting this completion. E.g. mark
					// 10, completed 10 gives value 1, so min and max restart from the sentinels on
					// the 11th completion.
					long value = pInfo.getCompleted() + 1 - pInfo.getMark();
					// reset min and max on the first completion since the last mark
					if (value == 1) {
						pInfo.setMinExecutionTime(Long.MAX_VALUE);
						pInfo.setMinElapsedTime(Long.MAX_VALUE);
						pInfo.setMaxExecutionTime(Long.MIN_VALUE);
						pInfo.setMaxElapsedTime(Long.MIN_VALUE);
					}

					if(pInfo.getMark() > 0){
						// Only after a reset. It stores the count including this completion.
						pInfo.setCountSinceReset(value);
					}

					pInfo.setCompleted(pInfo.getCompleted() + 1);

					// leval is null when no COMPLETED or FAULTED activity event was seen for the
					// instance, and the execution figures then stay as they were.
					if (leval != null) {
						long executionTime = leval.longValue();

						pInfo.setTotalExecutionTime(pInfo
								.getTotalExecutionTime() + executionTime);

						// set the minimum execution time
						long lastMinExecutionTime = pInfo
								.getMinExecutionTime();
						if (executionTime < lastMinExecutionTime) {
							pInfo.setMinExecutionTime(executionTime);
						}
						// set the maximum execution time
						long lastMaxExecutionTime = pInfo
								.getMaxExecutionTime();
						if (executionTime > lastMaxExecutionTime) {
							pInfo.setMaxExecutionTime(executionTime);
						}

						// completed has already been incremented here, so the average divides by
						// the completions since the mark, this one included.
						pInfo.setAverageExecutionTime(getAverageExecutionTime(pInfo));
						pInfo.setRecentExecutionTime(executionTime);
					}

					if (lelap != null) {
						// Elapsed time is the end time minus the start time stored at STARTED,
						// e.g. 1250 - 1000 = 250.
						long elaspedTime = processEvent
								.getProcessInstanceEndTime() - lelap;

						pInfo.setTotalElapsedTime(pInfo.getTotalElapsedTime()
								+ elaspedTime);

						// set the minimum elasped time
						long lastMinElapsedTime = pInfo.getMinElapsedTime();
						if (elaspedTime < lastMinElapsedTime) {
							pInfo.setMinElapsedTime(elaspedTime);
						}
						// set the maximum elapsed time
						long lastMaxElapsedTime = pInfo.getMaxElapsedTime();
						if (elaspedTime > lastMaxElapsedTime) {
							pInfo.setMaxElapsedTime(elaspedTime);
						}

						pInfo.setAverageElapsedTime(getAverageElaspedTime(pInfo));
						pInfo.setRecentElapsedTime(elaspedTime);
					}

				} else if (State.FAULTED == processEvent
						.getProcessInstanceState()) {
					// Faulted and suspended instances only increase their own counter, and
					// completed, min, max and averages stay unchanged.
					pInfo.setFaulted(pInfo.getFaulted() + 1);

				} else if (State.SUSPENDED == processEvent
						.getProcessInstanceState()) {
					pInfo.setSuspended(pInfo.getSuspended() + 1);

				}
				if (logger.isDebugEnabled()) {
					logger.debug(Utils
							.getLocalizedMessage(new StringBuilder(
									"Statistics collected for Process {")
									.append(procName).append("}").toString()));
				}
			}
		} else if ("com/tibco/audit/ActivityEvent".equals(event.getTopic())) {
			ActivityAuditEvent activityEvent = (ActivityAuditEvent) event
					.getProperty("eventData");

			if (logger.isTraceEnabled()) {
				logger.trace(activityEvent.toString());
			}

			String pId = activityEvent.getProcessInstanceId();
			String activityName = activityEvent.getActivityName();
			String procName = activityEvent.getProcessName();

			// Same key shape as activityMap. getActivityStatistics and resetActivityStatistics
			// rely on the # separator for their prefix match.
			String mapKey = new StringBuilder(String.valueOf(procName)).append("#").append(activityName).toString();

			if (State.STARTED == activityEvent.getActivityState()) {
				ActivityInfo activityInfo = activityMap.get(mapKey);

				if (activityInfo == null) {
					activityInfo = new ActivityInfo();
				}
				long startTime = activityEvent.getActivityStartTime();
				activityInfo.setProcessName(procName);
				activityInfo.setAppName(activityEvent.getApplicationName());
				activityInfo.setAppVersion(activityEvent.getApplicationVersion());
				activityInfo.setActivityName(activityName);
				activityInfo.setModuleName(activityEvent.getModuleName());
				activityInfo.setModuleVersion(activityEvent.getModuleVersion());
				// executed counts STARTED events, so an activity that is still running is already
				// counted before its end event.
				activityInfo.setExecuted(activityInfo.getExecuted() + 1L);
				activityMap.put(mapKey, activityInfo);
				// The start time is keyed by activity name followed directly by the instance id,
				// with no separator, in the same map that holds per-instance eval totals.
				evalTimeMap.put(new StringBuilder(String.valueOf(activityName)).append(pId)
						.toString(), startTime);

			} else if (State.COMPLETED == activityEvent.getActivityState()
					|| State.FAULTED == activityEvent.getActivityState()) {

				ActivityInfo activityStatMap = activityMap.get(mapKey);

				if (activityStatMap != null) {

					// There is no +1 here, unlike the process case, because executed was already
					// incremented at STARTED. E.g. mark 4 and executed 5 give 1, so min and max
					// restart.
					long value = activityStatMap.getExecuted() - activityStatMap.getMark();
					//if this is the first one or first after a reset.
					if (value == 1) {
						activityStatMap.setMinExecutionTime(Long.MAX_VALUE);
						activityStatMap.setMinElapsedTime(Long.MAX_VALUE);
						activityStatMap.setMaxExecutionTime(Long.MIN_VALUE);
						activityStatMap.setMaxElapsedTime(Long.MIN_VALUE);
					}

					if(activityStatMap.getMark() > 0){
						activityStatMap.setCountSinceReset(value);
					}

					// Unboxed from the event. A null eval time throws, and the outer catch
					// abandons the rest of this update.
					long executionTime = activityEvent.getActivityEvalTime();
					// Adds to the per-instance total under the bare instance id, which the process
					// end event removes as its execution time.
					addActivityEvalTime(pId, executionTime);

					if (State.FAULTED == activityEvent.getActivityState()) {
						activityStatMap.setFaulted(activityStatMap
								.getFaulted() + 1);
					}

					activityStatMap.setRecentStatus(activityEvent
							.getActivityState().name());
					long elaspedTime = 0;
					boolean hasStartTime = false;
					try {
						// remove returns null when no STARTED was recorded for this activity and
						// instance, and unboxing that null throws into the catch below.
						elaspedTime = activityEvent.getActivityEndTime() - evalTimeMap.remove(new StringBuilder(
										String.valueOf(activityName)).append(pId).toString())
								.longValue();
						hasStartTime = true;
					} catch (Exception e) {
						// no recorded start time; elapsed time stays 0 and is kept out of min and max
					}

					// Totals and recent values take the elapsed time of 0 even when there was no
					// start, while min and max below skip it.
					activityStatMap
							.setTotalExecutionTime(activityStatMap
									.getTotalExecutionTime()
									+ executionTime);
					activityStatMap.setTotalElapsedTime(activityStatMap
							.getTotalElapsedTime() + elaspedTime);
					activityStatMap.setRecentExecutionTime(executionTime);
					activityStatMap.setRecentElapsedTime(elaspedTime);

					// set the minimum execution time
					long lastMinExecutionTime = activityStatMap
							.getMinExecutionTime();
					// Execution min and max are updated at every end event. The sentinels set at a
					// restart make sure the first value replaces both.
					if (executionTime < lastMinExecutionTime) {
						activityStatMap.setMinExecutionTime(executionTime);
					}
					// set the maximum execution time
					long lastMaxExecutionTime = activityStatMap
							.getMaxExecutionTime();
					if (executionTime > lastMaxExecutionTime) {
						activityStatMap.setMaxExecutionTime(executionTime);
					}
					// set the minimum elasped time
					long lastMinElapsedTime = activityStatMap
							.getMinElapsedTime();
					if (hasStartTime && elaspedTime < lastMinElapsedTime) {
						activityStatMap.setMinElapsedTime(elaspedTime);
					}
					// set the maximum elapsed time
					long lastMaxElapsedTime = activityStatMap
							.getMaxElapsedTime();
					if (hasStartTime && elaspedTime > lastMaxElapsedTime) {
						activityStatMap.setMaxElapsedTime(elaspedTime);
					}

					if (logger.isDebugEnabled()) {
						logger.debug(Utils
								.getLocalizedMessage(new StringBuilder(
										"Statistics collected for Activity {")
										.append(activityName)
										.append("} in Process {")
										.append(procName).append("}")
										.toString()));
					}
				}

			}
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Average over the completions since the last mark: (total - total at mark) / (completed -
	 * mark). E.g. mark 10, total at mark 500, completed 13 and total 800 give 300 / 3 = 100, and
	 * the long division truncates before the result widens to double. When no completion has
	 * followed the mark, the average saved at reset is returned, which also avoids dividing by
	 * zero.
	 */
	private double getAverageExecutionTime(ProcessInfo processStat) {
		long completed = processStat.getCompleted();
		long mark = processStat.getMark();
		if(completed == mark){
			return processStat.getAverageExecutionTimeAtMark();
		}
		long totalExecutionTime  = processStat.getTotalExecutionTime();
		long totalExecutionTimeAtMark  = processStat.getTotalExecutionTimeAtMark();
		return (totalExecutionTime - totalExecutionTimeAtMark)/(completed - mark);
	}
		
	/**
	 * Same scheme as getAverageExecutionTime, applied to elapsed time and returned as a long.
	 */
	private long getAverageElaspedTime(ProcessInfo processStat) {
		long completed = processStat.getCompleted();
		long mark = processStat.getMark();
		if(completed == mark){
			return (long) processStat.getAverageElapsedTimeAtMark();
		}
		long totalElapsedTime  = processStat.getTotalElapsedTime();
		long totalElapsedTimeAtMark  = processStat.getTotalElapsedTimeAtMark();
		return (totalElapsedTime - totalElapsedTimeAtMark)/(completed - mark);
	}

	/**
	 * Adds evalTime to the value stored under key, or stores it when the key is absent. Callers
	 * run inside the synchronized handleEvent.
	 */
	private void addActivityEvalTime(String key, long evalTime) {
		if (evalTimeMap.keySet().contains(key)) {
			evalTimeMap.put(key, evalTimeMap.get(key) + evalTime);
		} else {
			evalTimeMap.put(key, evalTime);
		}
	}
	
	@Override
	public Collection<ProcessInfo> getProcessStatistics(String processName) {
		if (logger.isDebugEnabled()) {
			logger.debug(Utils.getLocalizedMessage(new StringBuilder(
					"Total number of statistics collected = {")
					.append(processMap.size()).append("}").toString()));
		}
		Collection<ProcessInfo> list = new ArrayList<ProcessInfo>();
		if (processName == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(Utils
						.getLocalizedMessage("Retrieving process instrumentation statistics for all processes"));
			}
			list.addAll(processMap.values());
		} else {
			if (logger.isDebugEnabled()) {
				logger.debug(Utils
						.getLocalizedMessage(new StringBuilder(
								"Retrieving process instrumentation statistics for Process {")
								.append(processName).append("}").toString()));
			}
			ProcessInfo processStat = processMap.get(processName);
			if (processStat != null) {
				list.add(processStat);
			}
		}
		return list;	
	}


	
	@Override
	public Collection<ActivityInfo> getActivityStatistics(String processName) {
		if (logger.isDebugEnabled()) {
			logger.debug(Utils.getLocalizedMessage(new StringBuilder(
					"Total number of statistics collected = {")
					.append(activityMap.size()).append("}").toString()));
		}

		Collection<ActivityInfo> list = new ArrayList<ActivityInfo>();
		if (processName != null) {
			if (logger.isDebugEnabled()) {
				logger.debug(Utils
						.getLocalizedMessage(new StringBuilder(
								"Retrieving activity instrumentation statistics for Process {")
								.append(processName).append("}").toString()));
			}

			Enumeration<String> keyEnum = activityMap.keys();
			while(keyEnum.hasMoreElements()){
				String key =  keyEnum.nextElement();
				// Matches keys of the form "processName#activityName" for this process only.
				if (key.startsWith(processName + "#")) {
					list.add(activityMap.get(key));
				}
			}
		} else {
			if (logger.isDebugEnabled()) {
				logger.debug(Utils
						.getLocalizedMessage("Retrieving activity instrumentation statistics for all processes"));
			}
			list.addAll(activityMap.values());
		}
		return list;
	}


	/**
	 * Averages are computed and saved before the mark moves, because getAverage* divide by
	 * completed - mark and return the old saved average once mark equals completed. Then mark and
	 * both total snapshots take the current values, so later averages cover only new completions.
	 * The counts and totals themselves are kept.
	 */
	public synchronized void resetProcessStatistics(String processName) {
		//For resetting we have to set the marks.
		
		if (processName == null) {

			for (ProcessInfo processStatStat : processMap.values()) {
				processStatStat.setAverageExecutionTimeAtMark(getAverageExecutionTime(processStatStat));
				processStatStat.setAverageElapsedTimeAtMark(getAverageElaspedTime(processStatStat));
				processStatStat.setMark(processStatStat.getCompleted());
				processStatStat.setTotalExecutionTimeAtMark(processStatStat.getTotalExecutionTime());
				processStatStat.setTotalElapsedTimeAtMark(processStatStat.getTotalElapsedTime());
			}
		}else{
			ProcessInfo processStatStat = processMap.get(processName);
			if(processStatStat != null){
			processStatStat.setAverageExecutionTimeAtMark(getAverageExecutionTime(processStatStat));
			processStatStat.setAverageElapsedTimeAtMark(getAverageElaspedTime(processStatStat));
			processStatStat.setMark(processStatStat.getCompleted());
			processStatStat.setTotalExecutionTimeAtMark(processStatStat.getTotalExecutionTime());
			processStatStat.setTotalElapsedTimeAtMark(processStatStat.getTotalElapsedTime());
			} 
		}
	}

	/**
	 * Only moves the mark to executed, and activity totals are not snapshotted. Min and max
	 * restart at the next end event where executed - mark is 1.
	 */
	public synchronized void resetActivityStatistics(String processName) {

		if (processName == null) {
			for (ActivityInfo activityStat : activityMap.values()) {
					activityStat.setMark(activityStat.getExecuted());
			}
		} else {
			Enumeration<String> keyEnum = activityMap.keys();
			while(keyEnum.hasMoreElements()){
				String key =  keyEnum.nextElement();
				if (key.startsWith(processName + "#")) {
					ActivityInfo activityStat = activityMap.get(key);
					activityStat.setMark(activityStat.getExecuted());
				}
			} 
		}		
	}
}
