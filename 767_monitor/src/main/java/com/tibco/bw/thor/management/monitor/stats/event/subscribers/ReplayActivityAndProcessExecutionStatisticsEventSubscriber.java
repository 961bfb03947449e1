package com.tibco.bw.thor.management.monitor.stats.event.subscribers;

import com.tibco.bw.core.runtime.statistics.event.BWProcessAuditEventExt;
import com.tibco.bw.frwk.api.ProcessInstrumentationStatisticsProvider;
import com.tibco.bw.runtime.event.ActivityAuditEvent;
import com.tibco.bw.runtime.event.ActivityInputDataException;
import com.tibco.bw.runtime.event.ActivityOutputDataException;
import com.tibco.bw.runtime.event.ProcessAuditEvent;
import com.tibco.bw.runtime.event.State;
import com.tibco.bw.thor.management.common.ContianerInfo;
import com.tibco.bw.thor.management.execution.stats.Activator;
import com.tibco.bw.thor.management.execution.stats.helper.ExecutionStatsHelper;
import com.tibco.bw.thor.management.model.node.ActivityInfo;
import com.tibco.bw.thor.management.model.node.ProcessInfo;
import com.tibco.bw.thor.management.monitor.stats.model.ActivityInstanceStats;
import com.tibco.bw.thor.management.monitor.stats.model.ProcessInstanceStats;
import com.tibco.bw.thor.management.monitor.stats.util.Utils;

import java.util.ArrayList;
import java.util.Collection;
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
 * Pairs start and end audit events that may arrive in either order. It keeps whichever arrives
 * first in static maps keyed by instance ids, and publishes faulted process instances, faulted
 * activities and Start placeholder activities. The maps are static, so they are shared by every
 * instance of this class.
 */
public class ReplayActivityAndProcessExecutionStatisticsEventSubscriber implements ProcessInstrumentationStatisticsProvider,
																			EventHandler{

	/** Map to hold the activity statistics collected from the event bus */
	static volatile ConcurrentMap<String, Map<String, Object>> statActivityMaps = new ConcurrentHashMap<String, Map<String, Object>>();
	
	/** Map to hold the process statistics collected from the event bus */
	static volatile ConcurrentMap<String, Map<String, Object>> statProcessMaps = new ConcurrentHashMap<String, Map<String, Object>>();

	/** Logger to log all the required information */
	private final Logger logger = LoggerFactory.getLogger(ReplayActivityAndProcessExecutionStatisticsEventSubscriber.class);

	private final Logger statLogger;
	
	final long COLLECTION_START_TIME = System.currentTimeMillis();
	
	/** Queues to hold the activity and process statistics list before publishing to the transport layer */
	private LinkedBlockingQueue<ActivityInstanceStats> statsActivityQueue = new LinkedBlockingQueue<ActivityInstanceStats>();
	private LinkedBlockingQueue<ProcessInstanceStats> statsProcessQueue = new LinkedBlockingQueue<ProcessInstanceStats>();
	
	private ExecutionStatsHelper executionStatsHelper;
	
	/** Frequency by which the activity statistics are published */
	private long POLLING_INTERVAL = 15000;
	
	/** Holds the transport mechanism by which execution statistics would be logged */
	private String provider;

	private ScheduledExecutorService activityExecutor;
	private ScheduledExecutorService processExecutor;

	private ScheduledExecutorService activityAndProcessExecutor;

	private ContianerInfo deploymentInfo = ContianerInfo.get();

	private String statsDataFormat;
	
	/** Map to hold the parent process Id and sub process instance Id */ 
	static volatile ConcurrentMap<String, String> subProcessInfoMap = new ConcurrentHashMap<String, String>();

	/** Map to hold the evaluation time of activity and process instance for Event Bus */
	static volatile ConcurrentMap<String, Long> evalTimeMap = new ConcurrentHashMap<String, Long>();
	
	
	public ReplayActivityAndProcessExecutionStatisticsEventSubscriber(String appName, String appVersion) {
		// The logger name carries the application name and version, so each application's CSV
		// lines can be routed separately.
		statLogger = LoggerFactory.getLogger("com.tibco.bw.statistics.activityandprocess.replay."+appName+"."+appVersion);
		// Defaults are CSV through statLogger and the "byteStream" data format.
		this.provider = System.getProperty("bw.monitor.provider", "csv");
		this.statsDataFormat = System.getProperty("bw.monitor.data.format","byteStream");
		// The transport helper is chosen by the provider name.
		this.executionStatsHelper = Activator.getExecutionStatsFor(provider);
		
		try {
			// On a non-numeric value the 15000 ms default stays in effect.
			POLLING_INTERVAL = Long.parseLong(System.getProperty("bw.monitor.publishtimer", "15000"));
		} catch (NumberFormatException ne) {
			logger.error("Invalid value for bw.monitor.publishtimer");
		}
		
		// A failed connection is only logged. The subscriber is still built and later publishes go
		// through the same helper.
		try {
			executionStatsHelper.initConnection();
			logger.info("Replay Activity and Process execution transport provider :"+executionStatsHelper.getProviderType());
		} catch (Exception e){
			logger.error("Replay Provider initialization error"+e.getMessage());
		}
	}
	
	/**
	 * Callback to handle the publish statistics events sent on the event bus.
	 *  
	 * If Event is a process event - it takes the process instance id as key.
	 *  - On process start - if no entry is stored, store the process stats in a Map (statProcessMaps);
	 *    otherwise remove the stored end stats and, for a faulted process, publish them.
	 *  - On process end - retrieve the process stats from the Map and remove the Map entry.
	 *  	- if the entry is present and the process faulted, the stats are published.
	 *    	- if the entry is not present, the process end time, eval time and status are stored
	 *    	  in the Map until the start event arrives.
	 * 
	 * If Event is an activity event - it takes activity name, process instance id and
	 * activity execution id as key.
	 * 	- On activity start - if no entry is stored, store the activity stats in a Map (statActivityMaps);
	 * 	  otherwise the stored end stats are handled depending on the activity.
	 *  - On activity end - retrieve the activity stats from the Map and remove the Map entry.
	 *    		- Depending on whether it is a failed state or a Start/End placeholder activity,
	 *    		  there are appropriate entries made to the queue.
	 *    - if the entry is not present, the activity end time, eval time, status and output are
	 *      stored in the Map until the start event arrives.
	 */
	@Override
	public void handleEvent(final Event event) {
		
		// Only the process and activity audit topics are handled; any other topic is logged as an
		// error.
		if ("com/tibco/audit/ProcessEvent".equals(event.getTopic())) {
			
			ProcessAuditEvent processEvent = (ProcessAuditEvent) event.getProperty("eventData");
			
			if(logger.isTraceEnabled()) {
				logger.trace(processEvent.toString());
			}
			
			final String pId = processEvent.getProcessInstanceId();
			
			// Records which activity started a sub-process instance. The key is the parent
			// instance id followed by the sub-process instance id. addProcessStatsToQueue reads it
			// back with the same concatenation and removes it.
			if (State.INFORMATIVE == processEvent.getProcessInstanceState()) {				
				// INFORMATIVE process events are expected to be BWProcessAuditEventExt; any other
				// type fails here with ClassCastException.
				BWProcessAuditEventExt processEventExt = (BWProcessAuditEventExt)processEvent;
				subProcessInfoMap.put(processEventExt.getProcessInstanceId()+processEventExt.getSubProcessInstanceId(), processEventExt.getActivityId());
			}
				
			/* Process Event Start */
			if (State.STARTED == processEvent.getProcessInstanceState()) {
				
				// These copied event properties are kept only if no end entry is already stored.
				Map<String, Object> pStatMap = new HashMap<String, Object>();
				
				// Collect the incoming event data
				for (final String proprtyName : event.getPropertyNames()) {
					pStatMap.put(proprtyName, event.getProperty(proprtyName));
				}
				
				// The end event arrived first, so the stored entry holds the end time, summed eval
				// time and status. The stored map replaces the properties just copied from this
				// event. Only a faulted process is published; for any other status the entry is
				// removed and nothing is reported.
				if (statProcessMaps.get(pId) != null) {
					
					// Retrieve and remove stat from the Map
					pStatMap = statProcessMaps.remove(pId);
					
					// check for the Fault status 
					if(State.FAULTED.name().equals(pStatMap.get("status"))) {
						
						pStatMap.put("startTime", processEvent.getProcessInstanceStartTime());
						logger.info("Adding process stats to the queue");
						addProcessStatsToQueue(pStatMap, processEvent);
						
					} else {
						subProcessInfoMap.remove(processEvent.getParentProcessInstanceId() + pId);
					}
				} 
				
				else {
					pStatMap.put("startTime", processEvent.getProcessInstanceStartTime());
					statProcessMaps.put(pId, pStatMap);
				}
				
			} 
			/* Process Event End */
			
			else if (State.COMPLETED == processEvent.getProcessInstanceState() || State.FAULTED == processEvent.getProcessInstanceState() || State.CANCELLED == processEvent.getProcessInstanceState()) {
				
				// Retrieve and remove process stat from Map
				Map<String, Object> pStatMap = statProcessMaps.remove(pId);
				
				/* Retrieve and remove the Eval time totalled from all the activities executed as part of this process instance */ 
				Long activityEvalTime = evalTimeMap.remove(pId);

				// The start entry is needed to publish; the totalled eval time may be missing.
				// The branch below stores end-side data only when no start entry was found.
				if (pStatMap != null) {

					if(logger.isDebugEnabled()) {
						logger.debug(Utils.getLocalizedMessage("Replay Statistics collected for process instance {"+pId+"}"));
					}

					//Process start event won the race, end events are collected here
					if (pStatMap.get("startTime") != null) {	
						//check for the Fault status
						if(State.FAULTED == processEvent.getProcessInstanceState()) {
							
							// evalTime is the sum of the eval times of this instance's activities,
							// not a time reported for the process itself.
							pStatMap.put("evalTime", activityEvalTime);
							pStatMap.put("endTime", processEvent.getProcessInstanceEndTime());
							pStatMap.put("status", processEvent.getProcessInstanceState().name());
							logger.info("Adding process stats to the queue");
							addProcessStatsToQueue(pStatMap, processEvent);
						} else {
							subProcessInfoMap.remove(processEvent.getParentProcessInstanceId() + pId);
						}
						
					}

				}
				
				else if(statProcessMaps.get(pId) == null){
					pStatMap = new HashMap<String, Object>();
					pStatMap.put("evalTime", activityEvalTime);
					pStatMap.put("endTime", processEvent.getProcessInstanceEndTime());
					pStatMap.put("status", processEvent.getProcessInstanceState().name());
					statProcessMaps.put(pId, pStatMap);
				}
			}

		} 
		
		/* Activity Event */
		else if ("com/tibco/audit/ActivityEvent".equals(event.getTopic())) {
			
			ActivityAuditEvent activityEvent = (ActivityAuditEvent) event.getProperty("eventData");
			
			/* Get the Process Instance ID and Activity Name for a particular Activity */
			String pId = activityEvent.getProcessInstanceId();
			String activityName = activityEvent.getActivityName();
			String activityExecutionId = activityEvent.getActivityExecutionId();

			// Start and end events of one activity execution share this key, so whichever arrives
			// second finds the first one's entry. The parts are joined without a separator.
			String key = activityName+pId+activityExecutionId;
			// Matches what removeActivityStatFromMap builds from a queued entry, the activity name
			// plus the process instance id. A queued "Start" activity of this process instance
			// compares equal to it, ignoring case.
			String startKey = "Start"+pId;
			
			if(logger.isDebugEnabled()) {
				
				String activitykey = pId+"-"+activityName+"-"+activityExecutionId;
				
				if ( State.STARTED == activityEvent.getActivityState()) {
					try {
						// Logs only whether input exists, never the data itself.
						String inputData = activityEvent.getSerializedInputData() != null ? "not null" : "null";
						logger.debug("Activity Input data received from event bus for "+activitykey+" is : "+inputData);
					} catch (ActivityInputDataException e) {
						logger.error("Error while accessing activity input data "+e.getMessage());
					}
				} else if ( State.COMPLETED == activityEvent.getActivityState() || State.FAULTED == activityEvent.getActivityState()) {
					try {
						String outputData = activityEvent.getSerializedOutputData() != null ? "not null" : "null";
						logger.debug("Activity Output data received from event bus for "+activitykey+" is : "+outputData);
					} catch (ActivityOutputDataException e) {
						logger.error("Error while accessing activity output data "+e.getMessage());
					}
				}
				
			}	
			
			synchronized (statActivityMaps) {
			/* Activity Event Start */
			if (State.STARTED == activityEvent.getActivityState()) {
				
				Map<String, Object> activityStatMap = new HashMap<String, Object>();
				for (final String proprtyName : event.getPropertyNames()) {
					activityStatMap.put(proprtyName, event.getProperty(proprtyName));
				}
			
				if (statActivityMaps.get(key) == null) {
					
					// Input is captured at start because the end event supplies only output.
					activityStatMap.put("startTime", activityEvent.getActivityStartTime());
					
					try {
						activityStatMap.put("activityInput", activityEvent.getSerializedInputData());
					} catch (ActivityInputDataException e) {
						logger.error("Error while accessing activity input data "+e.getMessage());
					}
					statActivityMaps.put(key, activityStatMap);
					
				} else {
					
					// Retrieve and remove activity stats from Map
					activityStatMap = statActivityMaps.remove(key);

					// entry is for end activity placeholder
					if(activityName.startsWith("End")) {
						
						logger.info("Removing start activity stats from the queue");
						removeActivityStatFromMap(startKey);
						
					}
					// entry is for start sub-process
					else if(activityName.startsWith("Start")) {
						
						activityStatMap.put("startTime", activityEvent.getActivityStartTime());
						logger.info("Adding activity stats to the queue");
						addActivityStatsToQueue(activityStatMap, activityEvent, false);
						
					}
					// Check for the Fault status
					else if(State.FAULTED.name().equals(activityStatMap.get("status"))) {
						activityStatMap.put("startTime", activityEvent.getActivityStartTime());
						logger.info("Adding activity stats to the queue");
						addActivityStatsToQueue(activityStatMap, activityEvent, true);
					}
					
				}
			} 
			/* Activity Event End */
			
			else if (State.COMPLETED == activityEvent.getActivityState() || State.FAULTED == activityEvent.getActivityState() || State.CANCELLED == activityEvent.getActivityState()) {
				
				Map<String, Object> activityStatMap = new HashMap<String, Object>();
				
				// Start not seen yet: store end time, eval time, status and output until the start
				// event arrives.
				if (statActivityMaps.get(key) == null) {
					
					activityStatMap.put("endTime", activityEvent.getActivityEndTime());
					activityStatMap.put("evalTime", activityEvent.getActivityEvalTime());
					activityStatMap.put("status", activityEvent.getActivityState().name());
					try {
						activityStatMap.put("activityOutput", activityEvent.getSerializedOutputData());
					} catch (ActivityOutputDataException e) {
						logger.error("Error while accessing activity output data "+e.getMessage());
					}
					statActivityMaps.put(key, activityStatMap);
					
				} else {
					
					// Retrieve and remove activity stats from Map
					activityStatMap = statActivityMaps.remove(key);
					
					/* 
					 * if statActivityMaps entry is not null and start time is also not null and status is faulted, 
					 * then this faulted activity is processed as a normal activity. 
					 */
					boolean isFaultedActivity = activityStatMap.get("startTime") != null && State.FAULTED == activityEvent.getActivityState();
					// Publishing drains the whole activity queue, so any Start placeholders
					// waiting in it go out together with this faulted activity.
					if(isFaultedActivity ) {
						activityStatMap.put("status", activityEvent.getActivityState().name());
						logger.info("Adding activity stats to the queue");
						addActivityStatsToQueue(activityStatMap, activityEvent, true);
					}

					/*
					 * if statActivityMaps entry is not null and start time is also not null and activity name starts with Start, 
					 * then this start activity is processed completely. 
					 */
					boolean isStartActivity = !isFaultedActivity && activityStatMap.get("startTime") != null && activityName.startsWith("Start");
					if(isStartActivity) {
						activityStatMap.put("status", activityEvent.getActivityState().name());
						logger.info("Adding activity stats to the queue");
						addActivityStatsToQueue(activityStatMap, activityEvent, false);
					}
					
					/* 
					 * if statActivityMaps entry is not null and start time is also not null and activity name starts with END, 
					 * then this end activity is processed.
					 */
					boolean isEndActivity = activityStatMap.get("startTime") != null && activityName.startsWith("End");
					if(isEndActivity) {
						logger.info("Removing start activity stats from the queue");
						removeActivityStatFromMap(startKey);
					}
					
					if(logger.isDebugEnabled()) {
						logger.debug(Utils.getLocalizedMessage("Statistics collected for Activity {"
								+ activityName + "} in Process Instance {" + pId + "}"));
						logger.debug("Activity isFaultedActivity  : "+isFaultedActivity);
						logger.debug("Activity isStartActivity  : "+isStartActivity);
						logger.debug("Activity isEndActivity  : "+isEndActivity);
					}
				}
				
				// Get the Evaluation Time for the activities 
				if (State.COMPLETED == activityEvent.getActivityState() || State.FAULTED == activityEvent.getActivityState()
						|| State.CANCELLED == activityEvent.getActivityState()) {
					// Add activity evaluation time to determine process instance evaluation time
					if(activityEvent.getActivityEvalTime() != null) {
						// Guarded because the Long is unboxed into the long parameter; a null
						// would throw NullPointerException.
						addActivityEvalTime(pId, activityEvent.getActivityEvalTime());
					}
				}
			}
			}

		}else {
			logger.error("Invalid event received : "+event);
		}
	}

	/**
	 * Removes the start activity statistics from the queue
	 * @param startKey
	 */
	private void removeActivityStatFromMap(String startKey) {
		for(ActivityInstanceStats ais : statsActivityQueue) {

			String str = ais.getActivityName()+ais.getProcessInstanceId();

			// break stops after the first match, so at most one queued entry is removed per call.
			if(startKey.equalsIgnoreCase(str)) {
				logger.info("Before deleting"+statsActivityQueue.size());
				statsActivityQueue.remove(ais);
				logger.info("After deleting start"+statsActivityQueue.size());
				break;
			}
		}
	}

	/**
	 * Adds evaluation time for the activity to the evalTimeMap
	 * 
	 * @param pId
	 * @param evalTime
	 */
	private void addActivityEvalTime(String pId, long evalTime) {
		
		// Running total per process instance. For example, activities with eval times 5 and 12
		// give 17. The total is removed when the process ends (line 183).
		evalTimeMap.merge(pId, evalTime, Long::sum);
		
	}
	
	/**
	 * Checks the null value for the supplied string
	 * @param value
	 * @return String
	 */
	private String getNonNullValue(String value) {
		// "-" stands in for null in CSV output.
		String temp = value != null ? value : "-";
		return temp;
	}		
	
	private void addProcessStatsToQueue(Map<String, Object> processStatMap, ProcessAuditEvent event) {
		
		ProcessInstanceStats pis = new ProcessInstanceStats();
		pis.setApplicationName(event.getApplicationName());
        pis.setApplicationVersion(event.getApplicationVersion());
        pis.setModuleName(event.getModuleName());
        pis.setModuleVersion(event.getModuleVersion());
        pis.setComponentProcessName( getNonNullValue(event.getComponentProcessName()) );
        pis.setJobId(event.getJobId());
        pis.setProcessName(event.getProcessName());
        pis.setParentProcessName(event.getParentProcessName());
        pis.setParentProcessInstanceId(event.getParentProcessInstanceId());
        pis.setProcessInstanceId(event.getProcessInstanceId());
		
		/* 
		 * the end event arrived first: the start time comes from this event and
		 * the end time from the stored stats
		 */ 
		if (State.STARTED == event.getProcessInstanceState()) {
			
			pis.setProcessInstanceStartTime(Utils.convertTimeToString(event.getProcessInstanceStartTime()));
			pis.setProcessInstanceEndTime(Utils.convertTimeToString((Long)processStatMap.get("endTime")));
			// Start comes from this event, end from the stored map. For example, end 1000 and
			// start 400 give a duration of 600.
			pis.setProcessInstanceDurationTime((Long)processStatMap.get("endTime") - event.getProcessInstanceStartTime());
				
		} 
		/* 
		 * the start event arrived first: the start time comes from the stored stats
		 * and the end time from this event
		 */
		else if (State.COMPLETED == event.getProcessInstanceState() || State.FAULTED == event.getProcessInstanceState()
				|| State.CANCELLED == event.getProcessInstanceState()) {
			
			pis.setProcessInstanceStartTime(Utils.convertTimeToString((Long)processStatMap.get("startTime")));
			pis.setProcessInstanceEndTime(Utils.convertTimeToString(event.getProcessInstanceEndTime()));
			// Duration of the process 
			pis.setProcessInstanceDurationTime(event.getProcessInstanceEndTime() - (Long)processStatMap.get("startTime"));
			
		}
		
		// String.valueOf on a missing evalTime yields the text "null" rather than throwing.
		pis.setProcessInstanceEvalTime(String.valueOf(processStatMap.get("evalTime")));
		pis.setProcessInstanceState((String)processStatMap.get("status"));

		// In a container deployment the container name is used when available; otherwise it falls
		// back to the bw.appnode system property.
		if (deploymentInfo.isBWCE()) {
			String containerName = deploymentInfo.getContainerName();
			if (containerName != null) {
				pis.setAppnodeName(containerName);
			} else {
				pis.setAppnodeName(System.getProperty("bw.appnode"));
			}
		} else
			pis.setAppnodeName(System.getProperty("bw.appnode"));
		pis.setAppspaceName(System.getProperty("bw.appspace"));
		pis.setDomainName(System.getProperty("bw.domain"));

		if (event.getParentProcessInstanceId() != null) {
			// remove consumes the mapping, so each sub-process activity id is attached at most
			// once. A top-level process gets null.
			pis.setActivityExecutionId(subProcessInfoMap.remove(event.getParentProcessInstanceId() + event.getProcessInstanceId()));
		} else {
			pis.setActivityExecutionId(null);
		}
		
		List<ProcessInstanceStats> processStatList = new ArrayList<ProcessInstanceStats>();
		processStatList.add(pis);
		// Process stats are published at once as a one-element batch rather than waiting for a
		// timer.
		publishProcessStatistics(processStatList);
		
	}
	
	/**
	 * Publishes the process statistics to the provider transport layer 
	 * @param processStatList
	 */
	private void publishProcessStatistics(List<ProcessInstanceStats> processStatList) {

		logger.info("Publishing Process statistics to the queue of size : "+processStatList.size());

		// CSV output goes to statLogger line by line. Other providers go through
		// executionStatsHelper, and an empty batch is skipped there.
		if ("csv".equalsIgnoreCase(provider)) {
			writeProcessStatistics(processStatList);
		} else {
			try {
				if (!processStatList.isEmpty()) {

					// Anything other than "json" (default "byteStream") passes the objects to the
					// helper unchanged.
					if("json".equalsIgnoreCase(statsDataFormat)) {
						
						JSONArray jsonArray = new JSONArray();
						for(ProcessInstanceStats stat:processStatList) {
							jsonArray.put(convertProcessToJSONObject(stat));
						} 
						
						executionStatsHelper.publishProcessExecutionStats(jsonArray.toString());
						
					} else {
						executionStatsHelper.publishProcessExecutionStats(processStatList);
					}
				}
			} catch (IllegalStateException ise) {
				logger.error(Utils.getLocalizedMessage("IllegalStateException : Unable to write process execution statistics for batch "+ ise.getMessage()));
			} catch (Throwable t) {
				logger.error(Utils.getLocalizedMessage("Unable to write Process execution statistics for batch "+ t.getMessage()));
			}
		}
	}
	
	private void addActivityStatsToQueue(Map<String, Object> activityStatMap, ActivityAuditEvent event, boolean isPublish) {
		
		List<ActivityInstanceStats> activityList = null;
		ActivityInstanceStats ais = new ActivityInstanceStats();
		ais.setApplicationName(event.getApplicationName());
		ais.setApplicationVersion(event.getApplicationVersion());
		ais.setModuleName(event.getModuleName());
		ais.setModuleVersion(event.getModuleVersion());
		ais.setProcessName(event.getProcessName());
		ais.setActivityName(event.getActivityName());
		ais.setProcessInstanceId(event.getProcessInstanceId());
		// startTime must already be in the map. On the STARTED path it is put there just before
		// the call (lines 287 and 294).
		ais.setActivityStartTime(Utils.convertTimeToString((Long)activityStatMap.get("startTime")));
		
		/* 
		 * the start event arrived first: the start time and input come from the stored stats,
		 * the end time, eval time and output from this event
		 */ 
		if (State.COMPLETED == event.getActivityState() || State.FAULTED == event.getActivityState()
				 || State.CANCELLED == event.getActivityState()) {

			ais.setActivityEndTime(Utils.convertTimeToString(event.getActivityEndTime()));
			// Activity Duration 
			ais.setActivityDurationTime(event.getActivityEndTime() - (Long)activityStatMap.get("startTime"));
			ais.setActivityEvalTime(event.getActivityEvalTime());
			ais.setActivityInput((String[]) activityStatMap.get("activityInput"));
			try {
				ais.setActivityOutput(event.getSerializedOutputData());
			} catch (ActivityOutputDataException e) {
				logger.error("Exception while accessing output data "+e.toString(),e);
			}

		} 
		/* 
		 * the end event arrived first: the end time, eval time and output come from
		 * the stored stats, the input from this event
		 */ 
		else  if (State.STARTED== event.getActivityState()) {

			ais.setActivityEndTime(Utils.convertTimeToString((Long)activityStatMap.get("endTime")));
			// Activity Duration
			ais.setActivityDurationTime((Long)activityStatMap.get("endTime") - event.getActivityStartTime());
			ais.setActivityEvalTime((Long)activityStatMap.get("evalTime"));
			ais.setActivityOutput((String[])activityStatMap.get("activityOutput"));
			
			try {
				ais.setActivityInput(event.getSerializedInputData());
			} catch (ActivityInputDataException e) {
				logger.error("Exception while accessing input data "+e.toString(),e);
			}
		}
		
		ais.setActivityState((String)activityStatMap.get("status"));

		if (deploymentInfo.isBWCE()) {
			String containerName = deploymentInfo.getContainerName();
			if (containerName != null) {
				ais.setAppnodeName(containerName);
			} else {
				ais.setAppnodeName(System.getProperty("bw.appnode"));
			}
		} else
			ais.setAppnodeName(System.getProperty("bw.appnode"));
		ais.setAppspaceName(System.getProperty("bw.appspace"));
		ais.setDomainName(System.getProperty("bw.domain"));
		ais.setActivityExecutionId(event.getActivityExecutionId());
		// Always queued first. When isPublish is true the entire queue is drained, not just this
		// entry.
		statsActivityQueue.add(ais);
		// Publish the queued activity stats right away when requested
		if(isPublish){
			activityList = new ArrayList<ActivityInstanceStats>();
			// drainTo moves every queued entry into the list and leaves the queue empty.
			statsActivityQueue.drainTo(activityList);
			publishActivityStatistics(activityList);		
		}	
	}
	
	/**
	 * Publishes the activity statistics to transport layer 
	 * @param activityList
	 */
	private void publishActivityStatistics(List<ActivityInstanceStats> activityList) {
		logger.info("Publishing activity stats to the queue of size: "+activityList.size());
		
		if ("csv".equalsIgnoreCase(provider)) {
			writeActivityStatistics(activityList);
		} else {
			try {
				if (!activityList.isEmpty()) {
					
					if ("json".equalsIgnoreCase(statsDataFormat)) {
						
						JSONArray jsonArray = new JSONArray();
						for(ActivityInstanceStats stat:activityList) {
							jsonArray.put(convertActivityToJSONObject(stat));
						}
						
						executionStatsHelper.publishActivityExecutionStats(jsonArray.toString());
						
					} else {
						executionStatsHelper.publishActivityExecutionStats(activityList);
					}
				}
			} catch (IllegalStateException ise) {
				logger.error(Utils.getLocalizedMessage("IllegalStateException : Unable to write Activity execution statistics for batch "+ ise.getMessage()));
			} catch (Throwable t) {
				logger.error(Utils.getLocalizedMessage("Unable to write Activity execution statistics for batch "+ t.getMessage()),t);
			}
		}
	}
	
	/**
	 * Method to initialize the activity timer task
	 */
	public void startActivityTimerTask() {
		
		if(this.activityExecutor == null) {
			this.activityExecutor = Executors.newScheduledThreadPool(1);
			// Runs immediately, then every POLLING_INTERVAL ms. A non-positive interval makes
			// scheduleAtFixedRate throw IllegalArgumentException.
			activityExecutor.scheduleAtFixedRate(new ActivityTimerTask(), 0, POLLING_INTERVAL, TimeUnit.MILLISECONDS);
		}
		
	}
	
	/**
	 * Method to shutdown the activity timer task
	 */
	public void shutDownActivityTimerTask() {
		try {
			if(this.activityExecutor != null){
				this.activityExecutor.shutdown();
			}

		} finally {
			// Cleared even if shutdown throws, so a later start call creates a fresh executor.
			// shutdown does not wait for a running task.
			this.activityExecutor = null;
		}
	}
	
	/**
	 * Activity Timer Task class
	 */
	class ActivityTimerTask implements Runnable {

		@Override
		public void run() {
			ArrayList<ActivityInstanceStats> arrayList = new ArrayList<ActivityInstanceStats>();
			statsActivityQueue.drainTo(arrayList);
			publishActivityStatistics(arrayList);
		}

	}
	
	/**
	 * Wraps each string in its own object. For example, ["a","b"] with "ActivityInput" becomes
	 * [{"input":"a"},{"input":"b"}]. Any other type yields empty objects.
	 */
	private JSONArray convertActivityToJSONArray(String[] strArray,String type) throws JSONException {
		
		JSONArray jsonArray = new JSONArray();

		for(String str:strArray) {
			
			JSONObject obj = new JSONObject();
			if( type.equals( "ActivityInput" )) {
				obj.put("input",str);
			} else if( type.equals( "ActivityOutput" )) {
				obj.put("output",str);
			}
			
			jsonArray.put(obj);
		}
		
		return jsonArray;
		
	}
	
	/**
	 * Conversion of ActivityInstanceStats class to JSON Object
	 * @param activityStats
	 * @return JSONObject
	 * @throws JSONException
	 */
	public JSONObject convertActivityToJSONObject(ActivityInstanceStats activityStats) throws JSONException {
		
		JSONObject jsonObj = new JSONObject();
		
		jsonObj.put("ApplicationName",activityStats.getApplicationName());
		jsonObj.put("ApplicationVersion",activityStats.getApplicationVersion());
		jsonObj.put("ModuleName",activityStats.getModuleName());
		jsonObj.put("ModuleVersion",activityStats.getModuleVersion());
		jsonObj.put("ActivityName",activityStats.getActivityName());
		jsonObj.put("ProcessName",activityStats.getProcessName());
		jsonObj.put("ProcessInstanceId",activityStats.getProcessInstanceId());
		jsonObj.put("ActivityStartTime",activityStats.getActivityStartTime());
		jsonObj.put("ActivityEndTime",activityStats.getActivityEndTime());
		jsonObj.put("ActivityDurationTime",activityStats.getActivityDurationTime());
		jsonObj.put("ActivityEvalTime",activityStats.getActivityEvalTime());
		jsonObj.put("ActivityState",activityStats.getActivityState());
		jsonObj.put("DomainName",activityStats.getDomainName());
		jsonObj.put("AppspaceName",activityStats.getAppspaceName());
		jsonObj.put("AppnodeName",activityStats.getAppnodeName());
		jsonObj.put("ActivityExecutionId", activityStats.getActivityExecutionId());
		
		// A null input or output becomes an empty JSON array, so consumers always see an array.
		if(null == activityStats.getActivityInput()){
			jsonObj.put("ActivityInput",new JSONArray());
		}else {
			jsonObj.put("ActivityInput",convertActivityToJSONArray(activityStats.getActivityInput(),"ActivityInput"));
		}

		if(null == activityStats.getActivityOutput()){
			jsonObj.put("ActivityOutput",new JSONArray());
		}else {
			jsonObj.put("ActivityOutput",convertActivityToJSONArray(activityStats.getActivityOutput(),"ActivityOutput"));
		}
		
		return jsonObj;
		
	}
	
	/**
	 * Writes the activity statistics list as CSV lines to the statistics logger
	 * @param activityList
	 */
	synchronized void writeActivityStatistics(List<ActivityInstanceStats> activityList) {
		
		for (ActivityInstanceStats activityStat : activityList) {
			StringBuffer fileWriter = new StringBuffer();
			// The field order here is the column layout of the activity CSV. Values are joined as
			// they are, without quoting.
			fileWriter.append(
					activityStat.getApplicationName() + "," +
					activityStat.getApplicationVersion() + "," +
					activityStat.getModuleName() + "," +
					activityStat.getModuleVersion() + "," +
					activityStat.getProcessName() + "," +
					activityStat.getProcessInstanceId() + "," +
					activityStat.getActivityName() + "," +
					activityStat.getActivityStartTime() + "," +
					activityStat.getActivityDurationTime() + "," +
					activityStat.getActivityEvalTime() + "," + 
					activityStat.getActivityState());
			
			statLogger.info(fileWriter.toString());
			
		}
	}
	
	/**
	 * Method to initialize the process timer task
	 */
	public void startProcessTimerTask() {

		if (this.processExecutor == null) {
			this.processExecutor = Executors.newScheduledThreadPool(1);
			processExecutor.scheduleAtFixedRate(new ProcessTimerTask(), 0, POLLING_INTERVAL, TimeUnit.MILLISECONDS);
		}

	}
	
	/**
	 * Method to shutdown the process task
	 */
	public void shutDownProcessTimerTask() {
		try {
			if(this.processExecutor != null){
				this.processExecutor.shutdown();
			}
		} finally {
			this.processExecutor = null;
		}
	}
	
	/**
	 * Process Timer Task class
	 */
	class ProcessTimerTask implements Runnable {

		@Override
		public void run() {
			ArrayList<ProcessInstanceStats> arrayList = new ArrayList<ProcessInstanceStats>();
			statsProcessQueue.drainTo(arrayList);
			publishProcessStatistics(arrayList);
		}

	}
	
	/**
	 * Conversion of ProcessInstanceStats class to JSON Object
	 * @param processInstanceStat
	 * @return JSONObject
	 * @throws JSONException
	 */
	public JSONObject convertProcessToJSONObject(ProcessInstanceStats processInstanceStat) throws JSONException {

		JSONObject jsonObj = new JSONObject();
	
		jsonObj.put("ApplicationName",processInstanceStat.getApplicationName());
		jsonObj.put("ApplicationVersion",processInstanceStat.getApplicationVersion());
		jsonObj.put("ModuleName",processInstanceStat.getModuleName());
		jsonObj.put("ModuleVersion",processInstanceStat.getModuleVersion());
		jsonObj.put("ComponentProcessName",processInstanceStat.getComponentProcessName());
		jsonObj.put("JobId", processInstanceStat.getJobId());
		
		// A null or empty parent is written as the text "null", not as a JSON null.
		if(processInstanceStat.getParentProcessName() == null || processInstanceStat.getParentProcessName().length() == 0) {
			jsonObj.put("ParentProcessName", "null");
		} else {
			jsonObj.put("ParentProcessName",processInstanceStat.getParentProcessName());
		}
		
		if(processInstanceStat.getParentProcessInstanceId() == null || processInstanceStat.getParentProcessInstanceId().length() == 0) {
			jsonObj.put("ParentProcessInstanceId", "null");
		} else {		
			jsonObj.put("ParentProcessInstanceId",processInstanceStat.getParentProcessInstanceId());
		}

		jsonObj.put("ProcessName",processInstanceStat.getProcessName());
		jsonObj.put("ProcessInstanceId",processInstanceStat.getProcessInstanceId());
		jsonObj.put("ProcessInstanceStartTime",processInstanceStat.getProcessInstanceStartTime());
		jsonObj.put("ProcessInstanceEndTime",processInstanceStat.getProcessInstanceEndTime());
		jsonObj.put("ProcessInstanceDurationTime",processInstanceStat.getProcessInstanceDurationTime());
		jsonObj.put("ProcessInstanceEvalTime",processInstanceStat.getProcessInstanceEvalTime());
		jsonObj.put("ProcessInstanceState",processInstanceStat.getProcessInstanceState());
		jsonObj.put("DomainName",processInstanceStat.getDomainName());
		jsonObj.put("AppspaceName",processInstanceStat.getAppspaceName());
		jsonObj.put("AppnodeName",processInstanceStat.getAppnodeName());

		// Same rule as the parent fields: missing or empty becomes the text "null".
		if(processInstanceStat.getActivityExecutionId() == null || processInstanceStat.getActivityExecutionId().length() == 0) {
			jsonObj.put("ActivityExecutionId", "null");
		} else {
			jsonObj.put("ActivityExecutionId",processInstanceStat.getActivityExecutionId());
		}
		
		return jsonObj;
		
	}
	
	/**
	 * Writes the process instance statistics list as CSV lines to the statistics logger
	 * @param processStatList
	 */
	synchronized void writeProcessStatistics(List<ProcessInstanceStats> processStatList) {
		
		for (ProcessInstanceStats prcStats : processStatList) {

			try {

				StringBuffer fileWriter = new StringBuffer();

				// Column layout of the process CSV. Null component, parent name and parent id are
				// written as "-".
				fileWriter.append(prcStats.getApplicationName() + "," +
						prcStats.getApplicationVersion() + "," +
						prcStats.getModuleName() + "," +
						prcStats.getModuleVersion() + "," +
						getNonNullValue(prcStats.getComponentProcessName()) + "," +
						prcStats.getJobId() + "," +
						getNonNullValue(prcStats.getParentProcessName()) + "," +
						getNonNullValue(prcStats.getParentProcessInstanceId()) + "," +
						prcStats.getProcessName() + "," +
						prcStats.getProcessInstanceId() + "," +
						prcStats.getProcessInstanceStartTime() + "," +
						prcStats.getProcessInstanceEndTime() + "," +
						prcStats.getProcessInstanceDurationTime() + "," +
						prcStats.getProcessInstanceEvalTime() + "," +
						prcStats.getProcessInstanceState());
				
				statLogger.info(fileWriter.toString());
				

			} catch (Throwable e) {
				logger.error(Utils.getLocalizedMessage("Unable to write execution statistics for ProcessId {"+ prcStats.getProcessInstanceId() + "}"), e);
			}
		}
	}
	
	
	/**
	 * Starts the activity and process timer tasks as separate executors
	 */
	public void startActivityAndProcessTimerTaskOld() {
		// Uses two separate single-thread executors, each with its own POLLING_INTERVAL schedule.
		startActivityTimerTask();
		startProcessTimerTask();
	}
	
	/**
	 * Method to initialize both the process and activity timer task
	 */
	public void startActivityAndProcessTimerTask() {

		if (activityAndProcessExecutor == null) {
			activityAndProcessExecutor = Executors.newScheduledThreadPool(1);
			// One thread drains activities first, then processes, on each run.
			activityAndProcessExecutor.scheduleAtFixedRate(new ActivityAndProcessTimerTask(), 0, POLLING_INTERVAL, TimeUnit.MILLISECONDS);
		}

	}
	
	/**
	 * Activity and Process Timer Task class
	 */
	class ActivityAndProcessTimerTask implements Runnable {

		@Override
		public void run() {
			ArrayList<ActivityInstanceStats> activityArrayList = new ArrayList<ActivityInstanceStats>();
			statsActivityQueue.drainTo(activityArrayList);
			publishActivityStatistics(activityArrayList);
			ArrayList<ProcessInstanceStats> processArrayList = new ArrayList<ProcessInstanceStats>();
			statsProcessQueue.drainTo(processArrayList);
			publishProcessStatistics(processArrayList);
		}

	}

	/**
	 * Returns null; this subscriber only pushes statistics and keeps no per-process totals.
	 */
	@Override
	public Collection<ProcessInfo> getProcessStatistics(String processName) {
		// Not required for this implementation
		return null;
	}

	@Override
	public Collection<ActivityInfo> getActivityStatistics(String processName) {
		// Not required for this implementation
		return null;
	}

	public void resetProcessStatistics(String process) {
		// Not required for this implementation
		
	}

	public void resetActivityStatistics(String process) {
		// Not required for this implementation
		
	}
}
