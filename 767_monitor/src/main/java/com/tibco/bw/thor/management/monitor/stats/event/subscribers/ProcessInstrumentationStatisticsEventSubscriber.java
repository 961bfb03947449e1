/*
 * Collects running counts and timing statistics per process and per activity from audit events
 * passed to handleEvent, and serves them through the getter and reset methods. Process data is
 * keyed by process name in processMap, and activity data by "process#activity" in activityMap.
 * evalTimeMap and piElapsedTimeMap carry per-instance timing from a start event to its matching
 * end event. Each completed or faulted activity adds its evaluation time to a per-instance sum in
 * evalTimeMap, and the process completion then removes that sum and uses it as the instance's
 * execution time. Process averages are measured from a mark, which the reset methods move to the
 * current count so later averages cover only new completions.
 */
package com.tibco.bw.thor.management.monitor.stats.event.subscribers;

import com.tibco.bw.frwk.api.ProcessInstrumentationStatisticsProvider;
import com.tibco.bw.runtime.event.ActivityAuditEvent;
import com.tibco.bw.runtime.event.ProcessAuditEvent;
import com.tibco.bw.runtime.event.State;
import com.tibco.bw.thor.management.model.node.ActivityInfo;
import com.tibco.bw.thor.management.model.node.ProcessInfo;
import com.tibco.bw.thor.management.monitor.stats.util.Utils;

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
 * handleEvent and both reset methods are synchronized on this object, so updates and resets never
 * interleave; the two getters take no lock and read the maps directly.
 */
public class ProcessInstrumentationStatisticsEventSubscriber implements ProcessInstrumentationStatisticsProvider, EventHandler {
	
	/**
	 * One entry per process name, created on the first STARTED event and reused for every later
	 * instance of that process.
	 */
	protected ConcurrentHashMap<String, ProcessInfo> processMap = new ConcurrentHashMap<String, ProcessInfo>();
	
	/**
	 * One entry per "processName#activityName", created on the first STARTED activity event; end
	 * events for a key with no entry are ignored.
	 */
	protected ConcurrentHashMap<String,ActivityInfo> activityMap = new ConcurrentHashMap<String,ActivityInfo>();
	
	/**
	 * Holds two kinds of key: activityName + instance id maps to that activity's start time, and
	 * the instance id alone maps to the summed evaluation time of the instance's completed or
	 * faulted activities.
	 */
	ConcurrentMap<String, Long> evalTimeMap = new ConcurrentHashMap<String, Long>();
	
	/**
	 * Process instance id to its start time, put on STARTED and removed when the instance
	 * completes, faults or suspends.
	 */
	ConcurrentMap<String, Long> piElapsedTimeMap = new ConcurrentHashMap<String, Long>();
	
	private final Logger logger = LoggerFactory.getLogger(ProcessInstrumentationStatisticsEventSubscriber.class);
	
	final String MARK_PROPERTY ="mark";
	final String AVERAGE_EXECUTION_TIME_AT_MARK_PROPERTY ="averageExecutionTimeAtMark";
	final String AVERAGE_ELAPSED_TIME_AT_MARK_PROPERTY ="averageElapsedTimeAtMark";
	final String TOTAL_EXECUTION_TIME_AT_MARK_PROPERTY ="totalExecutionTimeAtMark";
	final String TOTAL_ELAPSED_TIME_AT_MARK_PROPERTY ="totalElapsedTimeAtMark";
	
	
	/**
	 * Any exception, including a ClassCastException from an unexpected eventData type, is caught
	 * at the end and only printed, so changes made to the maps before the failure stay in place.
	 */
	public synchronized void handleEvent(Event event) {
		try {
			if (logger.isDebugEnabled()) {
				logger.debug(Utils.getLocalizedMessage("Event Received. Event = {" + event.toString() + "}"));
			}

			if ("com/tibco/audit/ProcessEvent".equals(event.getTopic())) {
				ProcessAuditEvent processEvent = (ProcessAuditEvent) event.getProperty("eventData");
				if (logger.isTraceEnabled()) {
					logger.trace(processEvent.toString());
				}

				String pId = processEvent.getProcessInstanceId();
				String procName = processEvent.getProcessName();
				// Each STARTED event counts one created instance and stores its start time for the
				// elapsed-time computation at the end.
				if (State.STARTED == processEvent.getProcessInstanceState()) {
					ProcessInfo pInfo = processMap.get(procName);
					// A new ProcessInfo becomes visible only through the put below, after its
					// fields are filled.
					if (pInfo == null) {
						pInfo = new ProcessInfo();
					}
					pInfo.setProcessName(procName);
					pInfo.setAppName(processEvent.getApplicationName());
					pInfo.setAppVersion(processEvent.getApplicationVersion());
					pInfo.setModuleName(processEvent.getModuleName());
					pInfo.setModuleVersion(processEvent.getModuleVersion());
					
					pInfo.setMainProcessName(processEvent.getComponentProcessName());
					
					pInfo.setCreated(pInfo.getCreated() + 1L);
					piElapsedTimeMap.put(pId, Long.valueOf(processEvent.getProcessInstanceStartTime()));
					processMap.put(procName, pInfo);

				} else if ((State.COMPLETED == processEvent.getProcessInstanceState()) || (State.FAULTED == processEvent.getProcessInstanceState()) || (State.SUSPENDED == processEvent.getProcessInstanceState())) {

					// An end event for a process never seen starting finds no entry and returns
					// early, before the timing entries for that instance id are removed.
					ProcessInfo pInfo = processMap.get(procName);
					if (pInfo == null) {
						return;
					}

					// Both entries are removed for every end state, so a faulted or suspended
					// instance leaves no timing data behind even though only COMPLETED uses it.
					Long leval = evalTimeMap.remove(pId);
					Long lelap = piElapsedTimeMap.remove(pId);

					if (State.COMPLETED == processEvent.getProcessInstanceState()) {
						

						// Computed before completed is incremented, counting this completion. Example:
						// mark 10 and completed 10 give 1, so min and max restart from the extreme
						// values and this sample sets both.
						long value = pInfo.getCompleted() + 1L - pInfo.getMark();
						if (value == 1L) {
							pInfo.setMinExecutionTime(Long.MAX_VALUE);
							pInfo.setMinElapsedTime(Long.MAX_VALUE);
							pInfo.setMaxExecutionTime(Long.MIN_VALUE);
							pInfo.setMaxElapsedTime(Long.MIN_VALUE);
						}
						// countSinceReset is written only after a reset has set a mark above zero.
						if(pInfo.getMark() > 0)
							pInfo.setCountSinceReset(value);
						pInfo.setCompleted(pInfo.getCompleted() + 1L);
						// leval is null when no activity of this instance completed or faulted, so
						// the execution total, min, max and average stay unchanged.
						if (leval != null) {
							long executionTime = leval.longValue();
							pInfo.setTotalExecutionTime(pInfo.getTotalExecutionTime() + executionTime);
							
							long lastMinExecutionTime = pInfo.getMinExecutionTime();
							if (executionTime < lastMinExecutionTime) {
								pInfo.setMinExecutionTime(executionTime);
							}
							long lastMaxExecutionTime = pInfo.getMaxExecutionTime();
							if (executionTime > lastMaxExecutionTime) {
								pInfo.setMaxExecutionTime(executionTime);
							}
							
							// completed was already incremented, so here completed exceeds mark
							// and the average is (total - total at mark) / (completed - mark).
							pInfo.setAverageExecutionTime(getAverageExecutionTime(pInfo));
							pInfo.setRecentExecutionTime(executionTime);
						}
						if (lelap != null) {
							
							// Elapsed time is the end time minus the start time stored for this
							// instance id on STARTED.
							long elaspedTime = processEvent.getProcessInstanceEndTime() - lelap.longValue();
							pInfo.setTotalElapsedTime(pInfo.getTotalElapsedTime() + elaspedTime);
							
							long lastMinElapsedTime = pInfo.getMinElapsedTime();
							if (elaspedTime < lastMinElapsedTime) {
								pInfo.setMinElapsedTime(elaspedTime);
							}
							long lastMaxElapsedTime = pInfo.getMaxElapsedTime();
							if (elaspedTime > lastMaxElapsedTime) {
								pInfo.setMaxElapsedTime(elaspedTime);
							}
							
							
							pInfo.setAverageElapsedTime(getAverageElaspedTime(pInfo));
							pInfo.setRecentElapsedTime(elaspedTime);
						}
						

					} else if (State.FAULTED == processEvent.getProcessInstanceState()) {
						pInfo.setFaulted(pInfo.getFaulted() + 1L);
					} else if (State.SUSPENDED == processEvent.getProcessInstanceState()) {
						pInfo.setSuspended(pInfo.getSuspended() + 1L);
					}

					if (logger.isDebugEnabled()) {
						logger.debug(Utils.getLocalizedMessage("Statistics collected for Process {" + procName + "}"));
					}
				}

			} else if ("com/tibco/audit/ActivityEvent".equals(event.getTopic())) {
				ActivityAuditEvent activityEvent = (ActivityAuditEvent) event.getProperty("eventData");

				if (logger.isTraceEnabled()) {
					logger.trace(activityEvent.toString());
				}

				String pId = activityEvent.getProcessInstanceId();
				String activityName = activityEvent.getActivityName();
				String procName = activityEvent.getProcessName();
				String mapKey = procName + "#" + activityName;
				// executed is counted at start, not at completion, and the start time is kept
				// under activityName + instance id until the end event.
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
					activityInfo.setExecuted(activityInfo.getExecuted() + 1L);
					activityMap.put(mapKey, activityInfo);
					evalTimeMap.put(activityName + pId, Long.valueOf(startTime));
				} else if ((State.COMPLETED == activityEvent.getActivityState()) || (State.FAULTED == activityEvent.getActivityState())) {
					ActivityInfo activityStatMap = activityMap.get(mapKey);
					if (activityStatMap != null) {
						// Because executed rose on STARTED, this counts starts since the mark; for
						// example, mark 5 and executed 6 give 1, which restarts min and max from
						// the extreme values.
						long value = activityStatMap.getExecuted() - activityStatMap.getMark();
						if (value == 1L) {
							activityStatMap.setMinExecutionTime(Long.MAX_VALUE);
							activityStatMap.setMinElapsedTime(Long.MAX_VALUE);
							activityStatMap.setMaxExecutionTime(Long.MIN_VALUE);
							activityStatMap.setMaxElapsedTime(Long.MIN_VALUE);
						}
						
						if(activityStatMap.getMark() > 0 )
							activityStatMap.setCountSinceReset(value);
						long executionTime = activityEvent.getActivityEvalTime();
						// Adds this activity's time to the instance-wide sum kept under the bare
						// instance id, which the process completion later reads as execution time.
						addActivityEvalTime(pId, executionTime);
						if (State.FAULTED == activityEvent.getActivityState()) {
							activityStatMap.setFaulted(activityStatMap.getFaulted() + 1L);
						}

						// Stores the state name, either COMPLETED or FAULTED.
						activityStatMap.setRecentStatus(activityEvent.getActivityState().name());

						long elaspedTime = 0L;
						boolean hasStartTime = false;
						// If no start time was recorded, remove returns null and unboxing throws.
						// The catch leaves elapsed time at 0, and that 0 is kept out of the
						// minimum and maximum.
						try {
							elaspedTime = activityEvent.getActivityEndTime() - evalTimeMap.remove(activityName + pId).longValue();
							hasStartTime = true;
						} catch (Exception e) {}

						activityStatMap.setTotalExecutionTime(activityStatMap.getTotalExecutionTime() + executionTime);
						activityStatMap.setTotalElapsedTime(activityStatMap.getTotalElapsedTime() + elaspedTime);
						
						activityStatMap.setRecentExecutionTime(executionTime);
						activityStatMap.setRecentElapsedTime(elaspedTime);
						
						
						long lastMinExecutionTime = activityStatMap.getMinExecutionTime();
						if (executionTime < lastMinExecutionTime) {
							activityStatMap.setMinExecutionTime(executionTime);
						}
						long lastMaxExecutionTime = activityStatMap.getMaxExecutionTime();
						if (executionTime > lastMaxExecutionTime) {
							activityStatMap.setMaxExecutionTime(executionTime);
						}
						
						long lastMinElapsedTime = activityStatMap.getMinElapsedTime();
						if (hasStartTime && elaspedTime < lastMinElapsedTime) {
							activityStatMap.setMinElapsedTime(elaspedTime);
						}
						long lastMaxElapsedTime = activityStatMap.getMaxElapsedTime();
						if (hasStartTime && elaspedTime > lastMaxElapsedTime) {
							activityStatMap.setMaxElapsedTime(elaspedTime);
						}
						if (logger.isDebugEnabled()) {
							logger.debug(Utils.getLocalizedMessage("Statistics collected for Activity {" + activityName + "} in Process {" + procName + "}"));
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the mean over completions since the mark. With none since the mark, it returns the
	 * stored average at the mark, which also avoids dividing by zero. The long division truncates
	 * before the result becomes a double: totals 500 and 200 at the mark, with completed 13 and
	 * mark 10, give 300 / 3 = 100.
	 */
	private double getAverageExecutionTime(ProcessInfo processStat) {
		long completed = processStat.getCompleted();
		long mark = processStat.getMark();

		if (completed == mark) {
			return processStat.getAverageExecutionTimeAtMark();
		}

		long totalExecutionTime = processStat.getTotalExecutionTime();
		long totalExecutionTimeAtMark = processStat.getTotalExecutionTimeAtMark();

		return (totalExecutionTime - totalExecutionTimeAtMark) / (completed - mark);
	}

	/**
	 * Same rule as getAverageExecutionTime, applied to elapsed time and returning a long.
	 */
	private long getAverageElaspedTime(ProcessInfo processStat) {
		long completed = processStat.getCompleted();
		long mark = processStat.getMark();

		if (completed == mark) {
			return (long) processStat.getAverageElapsedTimeAtMark();
		}

		long totalElapsedTime = processStat.getTotalElapsedTime();
		long totalElapsedTimeAtMark = processStat.getTotalElapsedTimeAtMark();

		return (totalElapsedTime - totalElapsedTimeAtMark) / (completed - mark);
	}

	/**
	 * Adds to the existing value for the key or starts a new one; it is called only from the
	 * synchronized handleEvent, so no other event runs between the get and the put.
	 */
	private void addActivityEvalTime(String key, long evalTime) {
		if (evalTimeMap.keySet().contains(key)) {
			evalTimeMap.put(key, Long.valueOf(evalTimeMap.get(key).longValue() + evalTime));
		} else {
			evalTimeMap.put(key, Long.valueOf(evalTime));
		}
	}

	/**
	 * A null name returns every process entry, otherwise at most one; the list is new but holds
	 * the live ProcessInfo objects.
	 */
	public Collection<ProcessInfo> getProcessStatistics(String processName) {
		if (logger.isDebugEnabled()) {
			logger.debug(Utils.getLocalizedMessage("Total number of statistics collected = {" + this.processMap.size() + "}"));
		}
		Collection<ProcessInfo> list = new ArrayList<ProcessInfo>();

		if (processName == null) {

			if (logger.isDebugEnabled()) {
				logger.debug(Utils.getLocalizedMessage("Retrieving process instrumentation statistics for all processes"));
			}

			list.addAll(this.processMap.values());
		} else {

			if (logger.isDebugEnabled()) {
				logger.debug(Utils.getLocalizedMessage("Retrieving process instrumentation statistics for Process {" + processName + "}"));
			}

			ProcessInfo processStat = this.processMap.get(processName);
			if (processStat != null) {
				list.add(processStat);
			}
		}
		return list;
	}




	/**
	 * With a process name, only keys "processName#activityName" match, so "Order" does not return
	 * the activities of "OrderCancel". The returned objects are the live map entries and keep
	 * changing after return.
	 */
	public Collection<ActivityInfo> getActivityStatistics(String processName) {
		if (logger.isDebugEnabled()) {
			logger.debug(Utils.getLocalizedMessage("Total number of statistics collected = {" + this.activityMap.size() + "}"));
		}
		Collection<ActivityInfo> list = new ArrayList<ActivityInfo>();
		if (processName != null) {

			if (logger.isDebugEnabled()) {
				logger.debug(Utils.getLocalizedMessage("Retrieving activity instrumentation statistics for Process {" + processName + "}"));
			}

			for (Enumeration<String> keyEnum = activityMap.keys(); keyEnum.hasMoreElements();) {
				String keySplit = keyEnum.nextElement();
				if (keySplit.startsWith(processName + "#")) {
					list.add(activityMap.get(keySplit));
				}
			}
			return list;
			
		}

		if (logger.isDebugEnabled()) {
			logger.debug(Utils.getLocalizedMessage("Retrieving activity instrumentation statistics for all processes"));
		}
		list.addAll(this.activityMap.values());

		return list;
	}


	public synchronized void resetProcessStatistics(String processName) {
		if (processName == null) {
			for (ProcessInfo processStatStat : this.processMap.values()) {
				// The averages are taken before the mark moves, because afterwards completed
				// equals mark and they would just return the previous at-mark value; a second
				// reset with no new completions therefore keeps the same average.
				processStatStat.setAverageExecutionTimeAtMark(getAverageExecutionTime(processStatStat));
				processStatStat.setAverageElapsedTimeAtMark(getAverageElaspedTime(processStatStat));
				processStatStat.setMark(processStatStat.getCompleted());
				processStatStat.setTotalExecutionTimeAtMark(processStatStat.getTotalExecutionTime());
				processStatStat.setTotalElapsedTimeAtMark(processStatStat.getTotalElapsedTime());
			}
		} else {
			ProcessInfo processStatStat = this.processMap.get(processName);
			if (processStatStat != null) {
				processStatStat.setAverageExecutionTimeAtMark(getAverageExecutionTime(processStatStat));
				processStatStat.setAverageElapsedTimeAtMark(getAverageElaspedTime(processStatStat));
				processStatStat.setMark(processStatStat.getCompleted());
				processStatStat.setTotalExecutionTimeAtMark(processStatStat.getTotalExecutionTime());
				processStatStat.setTotalElapsedTimeAtMark(processStatStat.getTotalElapsedTime());
			}
		}
	}

	/**
	 * Only the mark moves here; totals, min and max are left as they are. Uses the same key
	 * match as getActivityStatistics.
	 */
	public synchronized void resetActivityStatistics(String processName) {
		if (processName == null) {
			for (ActivityInfo activityStat : this.activityMap.values()) {
				activityStat.setMark(activityStat.getExecuted());
			}
		} else {
			for (Enumeration<String> keyEnum = activityMap.keys(); keyEnum.hasMoreElements();) {
				String keySplit = keyEnum.nextElement();
				if (keySplit.startsWith(processName + "#")) {
					ActivityInfo activityStat = activityMap.get(keySplit);
					activityStat.setMark(activityStat.getExecuted());
				}
			}
			
		}
	}
}
