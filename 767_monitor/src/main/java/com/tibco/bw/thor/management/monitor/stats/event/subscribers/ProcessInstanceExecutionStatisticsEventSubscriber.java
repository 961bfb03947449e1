/*
 * Pairs the start and end audit events of each process instance, which may arrive in either order,
 * and adds the summed evaluation time of its finished activities, then turns each completed pair
 * into one ProcessInstanceStats record. handleEvent is the entry point; addStatsToQueue builds the
 * record and either publishes it at once, publishes a full batch, or leaves it queued for
 * ProcessTimerTask, which drains the queue every polling interval. The three static maps are
 * shared by every subscriber instance and hold pending halves, eval-time sums and sub-process
 * activity ids. publishStatistics writes CSV lines to a per-application logger when the provider
 * is "csv", and otherwise hands the batch to the provider helper. Records below a full batch are
 * only published once startProcessTimerTask has been called.
 */
package com.tibco.bw.thor.management.monitor.stats.event.subscribers;

import com.tibco.bw.core.runtime.statistics.event.BWProcessAuditEventExt;
import com.tibco.bw.frwk.api.ProcessInstanceExecutionStatisticsProvider;
import com.tibco.bw.runtime.event.ActivityAuditEvent;
import com.tibco.bw.runtime.event.ProcessAuditEvent;
import com.tibco.bw.runtime.event.State;
import com.tibco.bw.thor.management.common.ContianerInfo;
import com.tibco.bw.thor.management.execution.stats.Activator;
import com.tibco.bw.thor.management.execution.stats.helper.ExecutionStatsHelper;
import com.tibco.bw.thor.management.monitor.stats.model.ProcessInstanceStats;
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

/**
 * This subscriber collects Process instance execution statistics and supplies to
 * respective log file.
 */
public class ProcessInstanceExecutionStatisticsEventSubscriber implements ProcessInstanceExecutionStatisticsProvider,
		EventHandler {

	/**
	 * Base logger name; the constructor appends the application name and version, giving for
	 * example "com.tibco.bw.statistics.processinstance.MyApp.1.0".
	 */
	public static final String PROCESSINSTANCE_STAT_LOGGER_NAME = "com.tibco.bw.statistics.processinstance";

	/**
	 * Keyed by process instance id, this holds whichever half arrived first (start properties or
	 * end data) until the other half arrives and the entry is removed.
	 */
	static volatile ConcurrentMap<String, Map<String, Object>> statMaps = new ConcurrentHashMap<String, Map<String, Object>>();

	/**
	 * Running total of activity evaluation time per process instance id, filled from activity
	 * events and removed when the process ends.
	 */
	static volatile ConcurrentMap<String, Long> evalTimeMap = new ConcurrentHashMap<String, Long>();

	/**
	 * Key is the parent instance id joined to the sub-process instance id; the value is the
	 * activity id taken from the INFORMATIVE event.
	 */
	static volatile ConcurrentMap<String, String> subProcessInfoMap = new ConcurrentHashMap<String, String>();

	private final Logger logger = LoggerFactory.getLogger(ProcessInstanceExecutionStatisticsEventSubscriber.class);
	private final Logger statLogger;

	/**
	 * Records waiting for a full batch or for the next timer run.
	 */
	private LinkedBlockingQueue<ProcessInstanceStats> statsQueue = new LinkedBlockingQueue<ProcessInstanceStats>();

	/**
	 * Milliseconds between timer flushes; if the system property is not a number, the error is
	 * logged and this default is kept.
	 */
	private long POLLING_INTERVAL = 15000L;
	
	/**
	 * Number of queued records that triggers a publish; a value of 1 publishes each record without
	 * queuing.
	 */
	private long BATCH_SIZE = 100L;
	
	private ExecutionStatsHelper executionStatsHelper;
	
	private ContianerInfo deploymentInfo = ContianerInfo.get();

	private ScheduledExecutorService processExecutor;
	
    private String statsDataFormat;
    
    private String provider;

	/**
	 * Reads the tuning properties, picks the helper for the configured provider and opens its
	 * connection; a failure there is only logged, so the subscriber is still created.
	 */
	public ProcessInstanceExecutionStatisticsEventSubscriber(final String appName, final String appVersion){
		statLogger = LoggerFactory.getLogger(new StringBuilder(PROCESSINSTANCE_STAT_LOGGER_NAME).append(".").append(appName).append(".").append(appVersion).toString());
		try {
			POLLING_INTERVAL = Long.parseLong(System.getProperty("bw.monitor.publishtimer", "15000"));
		} catch (NumberFormatException e) {
			logger.error("Invalid value for bw.monitor.publishtimer");
		}
		
		try {
			BATCH_SIZE = Long.parseLong(System.getProperty("bw.monitor.batchsize", "100"));
		} catch (NumberFormatException e) {
			logger.error("Invalid value for bw.monitor.batchsize");
		}
		
		provider = System.getProperty("bw.monitor.provider", "csv");
		
		executionStatsHelper =  Activator.getExecutionStatsFor(provider);
		
		statsDataFormat = System.getProperty("bw.monitor.data.format", "byteStream");

		try {
			executionStatsHelper.initConnection();
			logger.info(new StringBuilder("Process execution transport provider :").append(executionStatsHelper.getProviderType()).toString());
		} catch (Exception e) {
			logger.error(new StringBuilder("Provider initialization error").append(e.getMessage()).toString());
		}
	}
	
	@Override
	public void handleEvent(Event event) {
		// Only process and activity audit topics are handled; events on any other topic are
		// ignored.
		if ("com/tibco/audit/ProcessEvent".equals(event.getTopic())) {
			ProcessAuditEvent processEvent = (ProcessAuditEvent) event.getProperty("eventData");
			if (logger.isTraceEnabled()) {
				logger.trace(processEvent.toString());
			}
			final String pId = processEvent.getProcessInstanceId();
			// An INFORMATIVE event links a sub-process instance to the calling activity;
			// addStatsToQueue later reads this link with a key built the same way.
			if (State.INFORMATIVE == processEvent.getProcessInstanceState()) {
				//Get Process Instance ID present in subprocess
				BWProcessAuditEventExt processEventExt = (BWProcessAuditEventExt) processEvent;
				subProcessInfoMap.put(String.valueOf(processEventExt.getProcessInstanceId()) + processEventExt.getSubProcessInstanceId(), processEventExt.getActivityId());
			}
			// On start, all event properties plus startTime are stored; if putIfAbsent finds an
			// end half already there, that half is taken out, given the start time and emitted
			// with this STARTED event.
			if (State.STARTED == processEvent.getProcessInstanceState()) {
				Map<String, Object> pStatMap = new HashMap<String, Object>();
				
				for (final String proprtyName : event.getPropertyNames()) {
					pStatMap.put(proprtyName, event.getProperty(proprtyName));
				}
				
				pStatMap.put("startTime", processEvent.getProcessInstanceStartTime());
				if (statMaps.putIfAbsent(pId, pStatMap) != null){
					pStatMap = statMaps.remove(pId);
					pStatMap.put("startTime", processEvent.getProcessInstanceStartTime());
					addStatsToQueue(pStatMap, processEvent);
				}
			} else if (State.COMPLETED == processEvent.getProcessInstanceState()
					|| State.FAULTED == processEvent.getProcessInstanceState() || State.CANCELLED == processEvent.getProcessInstanceState() ){
				// On a terminal state, both pending entries for the instance are removed; evalTime
				// stays null when no activity reported an evaluation time.
				Map<String, Object> pStatMap = statMaps.remove(pId);
				Long activityEvalTime = evalTimeMap.remove(pId);
				if (pStatMap != null) {
					if (logger.isDebugEnabled()) {
						logger.debug(Utils
								.getLocalizedMessage(new StringBuilder("Statistics collected for process instance {").append(pId).append("}").toString()));
					}
					pStatMap.put("evalTime", activityEvalTime);
					pStatMap.put("endTime", processEvent.getProcessInstanceEndTime());
					pStatMap.put("status", processEvent.getProcessInstanceState().name());
					addStatsToQueue(pStatMap, processEvent);
				} else {
					// End arrived before start, so the end half is stored for the start event to
					// find; if a start half appeared in the meantime, the two are merged and
					// emitted here instead.
					pStatMap = new HashMap<String, Object>();
					pStatMap.put("evalTime", activityEvalTime);
					pStatMap.put("endTime", processEvent.getProcessInstanceEndTime());
					pStatMap.put("status", processEvent.getProcessInstanceState().name());
					Map<String, Object> startStatMap = statMaps.putIfAbsent(pId, pStatMap);
					if (startStatMap != null) {
						statMaps.remove(pId);
						startStatMap.putAll(pStatMap);
						addStatsToQueue(startStatMap, processEvent);
					}
				}
			}
		} else if ("com/tibco/audit/ActivityEvent".equals(event.getTopic())) {
			ActivityAuditEvent activityEvent = (ActivityAuditEvent) event.getProperty("eventData");
			if (logger.isTraceEnabled()) {
				logger.trace(activityEvent.toString());
			}
			String pId = activityEvent.getProcessInstanceId();
			// Only activities that reached a terminal state with a non-null evaluation time add to
			// the instance total.
			if ((State.COMPLETED == activityEvent.getActivityState() || State.FAULTED == activityEvent.getActivityState() || State.CANCELLED == activityEvent
					.getActivityState()) && (activityEvent.getActivityEvalTime() != null)) {
				addActivityEvalTime(pId, activityEvent.getActivityEvalTime());
			}
		}
	
	}
	
	private void addActivityEvalTime(String pId, long evalTime) {
		// merge inserts the first value or adds to the existing sum atomically per key, so times 5
		// and 7 give 12.
		evalTimeMap.merge(pId, evalTime, Long::sum);
	}
	
	/**
	 * Fills missing text fields with "-" so CSV columns stay aligned.
	 */
	private String getNonNullValue(final String value) {
		return value != null ? value : "-";
	}
	
	/**
	 * The event passed in is the one that completed the pair, so its own time is used and the
	 * other time comes from the map.
	 */
	private void addStatsToQueue(Map<String, Object> pStatMap, ProcessAuditEvent event) {
		ProcessInstanceStats pis = new ProcessInstanceStats();
		pis.setApplicationName(event.getApplicationName());
		pis.setApplicationVersion(event.getApplicationVersion());
		pis.setModuleName(event.getModuleName());
		pis.setModuleVersion(event.getModuleVersion());
		pis.setComponentProcessName(getNonNullValue(event.getComponentProcessName()));
		pis.setJobId(event.getJobId());
		pis.setProcessName(event.getProcessName());
		pis.setParentProcessName(event.getParentProcessName());
		pis.setParentProcessInstanceId(event.getParentProcessInstanceId());
		pis.setProcessInstanceId(event.getProcessInstanceId());
		
		// Emitted from a start event, so the end time comes from the map: a start of 1000 with a
		// stored end of 1450 gives a duration of 450.
		if (State.STARTED == event.getProcessInstanceState()) {
			pis.setProcessInstanceStartTime(Utils.convertTimeToString(event.getProcessInstanceStartTime()));
			pis.setProcessInstanceEndTime(Utils.convertTimeToString((Long)pStatMap.get("endTime")));
			pis.setProcessInstanceDurationTime((Long)pStatMap.get("endTime") - event.getProcessInstanceStartTime());
		} else if (State.COMPLETED == event.getProcessInstanceState()
				|| State.FAULTED == event.getProcessInstanceState() || State.CANCELLED == event.getProcessInstanceState()) {
			pis.setProcessInstanceStartTime(Utils.convertTimeToString((Long)pStatMap.get("startTime")));
			pis.setProcessInstanceEndTime(Utils.convertTimeToString(event.getProcessInstanceEndTime()));
			pis.setProcessInstanceDurationTime(event.getProcessInstanceEndTime() - (Long)pStatMap.get("startTime"));
		}

		// A null sum becomes the text "null" through String.valueOf.
		pis.setProcessInstanceEvalTime(String.valueOf(pStatMap.get("evalTime")));
		pis.setProcessInstanceState((String)pStatMap.get("status"));

		// In a container deployment the container name is preferred, with the bw.appnode property
		// as fallback.
		if (deploymentInfo.isBWCE()) {
			String containerName = deploymentInfo.getContainerName();
			if (containerName != null) {
				pis.setAppnodeName(containerName);
			} else {
				pis.setAppnodeName(System.getProperty("bw.appnode"));			
			}

		} else {
			pis.setAppnodeName(System.getProperty("bw.appnode"));			
		}

		pis.setAppspaceName(System.getProperty("bw.appspace"));			
		pis.setDomainName(System.getProperty("bw.domain"));
		
		//It is a sub process instance
		if (event.getParentProcessInstanceId() != null) {
			pis.setActivityExecutionId(subProcessInfoMap.remove(
					String.valueOf(event.getParentProcessInstanceId()) + event.getProcessInstanceId()));
		} else {
			pis.setActivityExecutionId(null);
		}
		
		// With a batch size of 100, the 100th queued record triggers a drain of up to 100 records
		// and a publish on the calling event thread.
		if(BATCH_SIZE == 1) {
			List <ProcessInstanceStats> processStatList = new ArrayList<ProcessInstanceStats>();
			processStatList.add(pis);
			publishStatistics(processStatList);
		} else {
			statsQueue.add(pis);
			if (statsQueue.size() == BATCH_SIZE) {
				List<ProcessInstanceStats> processStatList = new ArrayList<ProcessInstanceStats>();
				statsQueue.drainTo(processStatList, (int) BATCH_SIZE);
				publishStatistics(processStatList);
			}
		}
		
	}
	
	private void publishStatistics(List <ProcessInstanceStats> processStatList) {
		// The CSV path writes lines through the stats logger; other providers get either a JSON
		// array string or the record list, depending on bw.monitor.data.format.
		if("csv".equalsIgnoreCase(provider)) {
			writeStatistics(processStatList);
		} else {
			try {
				// Empty lists reach this point from timer runs on an idle queue and are skipped.
				if(!processStatList.isEmpty()){
						if("json".equalsIgnoreCase(statsDataFormat)){
							JSONArray jsonArray = new JSONArray();
							for(ProcessInstanceStats stat : processStatList){
								jsonArray.put(covertToJSONObject(stat));
							}
							executionStatsHelper.publishProcessExecutionStats(jsonArray.toString());
						} else{
							executionStatsHelper.publishProcessExecutionStats(processStatList);
						}
				}
			} catch (IllegalStateException ise) {
				logger.error(Utils.getLocalizedMessage(new StringBuilder("IllegalStateException : Unable to write process execution statistics for batch ").append(ise.getMessage()).toString()));
			} catch (Throwable t) {
				logger.error(Utils.getLocalizedMessage(new StringBuilder("Unable to write Activity execution statistics for batch ").append(t.getMessage()).toString()));
			} 
		}
	}

	/**
	 * Creates a single-thread scheduler only if none is running; the first flush runs immediately,
	 * then every POLLING_INTERVAL milliseconds.
	 */
	public void startProcessTimerTask() {
		if (processExecutor == null) {
			processExecutor = Executors.newScheduledThreadPool(1);
			processExecutor.scheduleAtFixedRate(new ProcessTimerTask(), 0, POLLING_INTERVAL,
					TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * Stops future timer runs without draining the queue; the field is cleared even if shutdown
	 * throws, so a later start creates a new scheduler.
	 */
	public void shutDownProcessTimerTask() {
		try {
			if (processExecutor != null) {
				processExecutor.shutdown();
			}
		} finally {
			processExecutor = null;
		}
	}

	/**
	 * Drains everything queued, whatever the batch size, so partial batches are still published on
	 * each interval.
	 */
	class ProcessTimerTask implements Runnable {
		public void run() {
			ArrayList<ProcessInstanceStats> arrayList = new ArrayList<ProcessInstanceStats>();
			statsQueue.drainTo(arrayList);
			publishStatistics(arrayList);
		}
	}
	
	/**
	 * Builds one JSON object per record; a null or empty parent name, parent id or activity
	 * execution id is written as the text "null".
	 */
	public JSONObject covertToJSONObject(ProcessInstanceStats processInstanceStat) throws JSONException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("ApplicationName", processInstanceStat.getApplicationName());
		jsonObj.put("ApplicationVersion", processInstanceStat.getApplicationVersion());
		jsonObj.put("ModuleName", processInstanceStat.getModuleName());
		jsonObj.put("ModuleVersion", processInstanceStat.getModuleVersion());
		jsonObj.put("ComponentProcessName", processInstanceStat.getComponentProcessName());
		jsonObj.put("JobId", processInstanceStat.getJobId());
		
		if(processInstanceStat.getParentProcessName() == null || processInstanceStat.getParentProcessName().length() == 0){
			jsonObj.put("ParentProcessName", "null");
		} else{
			jsonObj.put("ParentProcessName", processInstanceStat.getParentProcessName());
		}
		
		if(processInstanceStat.getParentProcessInstanceId() == null || processInstanceStat.getParentProcessInstanceId().length() == 0){
			jsonObj.put("ParentProcessInstanceId", "null");
		} else{
			jsonObj.put("ParentProcessInstanceId", processInstanceStat.getParentProcessInstanceId());
		}
		
		jsonObj.put("ProcessName", processInstanceStat.getProcessName());
		jsonObj.put("ProcessInstanceId", processInstanceStat.getProcessInstanceId());
		jsonObj.put("ProcessInstanceStartTime", processInstanceStat.getProcessInstanceStartTime());
		jsonObj.put("ProcessInstanceEndTime", processInstanceStat.getProcessInstanceEndTime());
		jsonObj.put("ProcessInstanceDurationTime", processInstanceStat.getProcessInstanceDurationTime());
		jsonObj.put("ProcessInstanceEvalTime", processInstanceStat.getProcessInstanceEvalTime());
		jsonObj.put("ProcessInstanceState", processInstanceStat.getProcessInstanceState());
		jsonObj.put("DomainName", processInstanceStat.getDomainName());
		jsonObj.put("AppspaceName", processInstanceStat.getAppspaceName());
		jsonObj.put("AppnodeName", processInstanceStat.getAppnodeName());
		
		if(processInstanceStat.getActivityExecutionId() == null || processInstanceStat.getActivityExecutionId().length() == 0){
			jsonObj.put("ActivityExecutionId", "null");
		} else{
			jsonObj.put("ActivityExecutionId", processInstanceStat.getActivityExecutionId());
		}
		
		return jsonObj;

	}

	/**
	 * Synchronized so timer and event threads writing at the same time do not interleave their
	 * batches. Each record becomes one 15-field comma-separated line without the domain, appspace,
	 * appnode or activity execution id. A failing record is logged, and the loop continues with
	 * the next one.
	 */
	synchronized void writeStatistics(List<ProcessInstanceStats> processStatList) {
		for (ProcessInstanceStats prcStats : processStatList) {
			try {
				StringBuffer fileWriter = new StringBuffer();
				fileWriter.append(new StringBuilder().append(prcStats.getApplicationName()).append(",")
						.append(prcStats.getApplicationVersion()).append(",")
						.append(prcStats.getModuleName()).append(",")
						.append(prcStats.getModuleVersion()).append(",")
						.append(getNonNullValue(prcStats.getComponentProcessName())).append(",")
						.append(prcStats.getJobId()).append(",")
						.append(getNonNullValue(prcStats.getParentProcessName())).append(",")
						.append(getNonNullValue(prcStats.getParentProcessInstanceId())).append(",")
						.append(prcStats.getProcessName()).append(",")
						.append(prcStats.getProcessInstanceId()).append(",")
						.append(prcStats.getProcessInstanceStartTime()).append(",")
						.append(prcStats.getProcessInstanceEndTime()).append(",")
						.append(prcStats.getProcessInstanceDurationTime()).append(",")
						.append(prcStats.getProcessInstanceEvalTime()).append(",")
						.append(prcStats.getProcessInstanceState()).toString());
				statLogger.info(fileWriter.toString());
			} catch (Throwable e) {
				logger.error(Utils.getLocalizedMessage(new StringBuilder("Unable to write execution statistics for ProcessId {").append(prcStats.getProcessInstanceId()).append("}").toString()), e);
			}
		}
	}
}
