/*
 * Collects per-process starter statistics for each registered application from engine monitoring
 * callbacks. getInstance creates the one shared listener and registers an empty inner map for an
 * application name and version, and both working callbacks return at once for an application that
 * was never registered. starterStateChange creates or updates one record per process with its
 * starter name, status and start time. processInstanceStateChange then updates counters, but only
 * for processes that already have such a record, so a starter event must arrive first.
 * getStarterStats hands out a snapshot list, and all state lives in concurrent maps keyed by
 * statsKey.
 */
package com.tibco.bw.extensions.internalactivities.runtime.util;

import com.tibco.bx.api.monitor.BxCorrelateImmediateFailedInfo;
import com.tibco.bx.api.monitor.BxExpiredMessageInfo;
import com.tibco.bx.api.monitor.BxExpiredSignalInfo;
import com.tibco.bx.api.monitor.BxExtEventListener;
import com.tibco.bx.api.monitor.BxFilteredEventListener;
import com.tibco.bx.api.monitor.BxGlobalSignalAppInfo;
import com.tibco.bx.api.monitor.BxGlobalSignalInfo;
import com.tibco.bx.api.monitor.BxLifeCycleState;
import com.tibco.bx.api.monitor.BxLinkInfo;
import com.tibco.bx.api.monitor.BxLinkState;
import com.tibco.bx.api.monitor.BxManagerAuditInfo;
import com.tibco.bx.api.monitor.BxMigrationInfo;
import com.tibco.bx.api.monitor.BxModuleInfo;
import com.tibco.bx.api.monitor.BxProcessInfo;
import com.tibco.bx.api.monitor.BxProcessState;
import com.tibco.bx.api.monitor.BxProcessTemplateInfo;
import com.tibco.bx.api.monitor.BxStarterInfo;
import com.tibco.bx.api.monitor.BxTaskInfo;
import com.tibco.bx.api.monitor.BxTaskState;
import com.tibco.bx.api.services.BxExtExecServiceAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.security.auth.Subject;

public class BWStarterEventListener implements BxExtEventListener, BxFilteredEventListener {

	/**
	 * Process starter statistics per process, keyed by application name plus version.
	 */
	private ConcurrentMap<String, ConcurrentMap<String, ProcessStarterInfo>> starterStats = new ConcurrentHashMap<String, ConcurrentMap<String,ProcessStarterInfo>>();
	
	/**
	 * Volatile is needed for the double-checked locking in getInstance, so that a thread skipping
	 * the synchronized block still sees a fully constructed object.
	 */
	private static volatile BWStarterEventListener instance = null;
	
	/**
	 * Private so that getInstance is the only way to obtain the listener, giving every application
	 * one shared map of statistics.
	 */
	private BWStarterEventListener() {
	}
	
	/**
	 * Returns the single listener and also registers the given application with it; a maintainer
	 * must call this for an application before its events can be recorded.
	 */
	public static BWStarterEventListener getInstance(String appName, String appVersion) {
		if (instance == null) {
			synchronized (BWStarterEventListener.class) {
				// The second null check inside the lock stops two threads that both saw null from
				// each creating a listener.
				if (instance == null) {
					instance = new BWStarterEventListener();
				}
			}
		}
		// The key is built from name and version by statsKey, and every lookup below builds it
		// the same way.
		if (instance.starterStats.get(statsKey(appName, appVersion)) == null) {
			// An application that is already registered keeps its existing map and counts; only a
			// missing entry gets a fresh empty map.
			instance.starterStats.put(statsKey(appName, appVersion), new ConcurrentHashMap<String, ProcessStarterInfo>());
		}
		return instance;
	}
	
	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#processInstanceScheduled(com.tibco.bx.api.monitor.BxProcessInfo)
	 */
	public void processInstanceScheduled(BxProcessInfo info) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#processInstancePagedOut(com.tibco.bx.api.monitor.BxProcessInfo)
	 */
	public void processInstancePagedOut(BxProcessInfo info) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#processInstancePagedIn(com.tibco.bx.api.monitor.BxProcessInfo)
	 */
	public void processInstancePagedIn(BxProcessInfo info) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#processInstanceStateChange(com.tibco.bx.api.monitor.BxProcessInfo, com.tibco.bx.api.monitor.BxProcessState)
	 */
	public void processInstanceStateChange(BxProcessInfo info, BxProcessState newState) {
		// Process events for unregistered applications are dropped here, before any record is
		// looked up.
		if (starterStats.get(statsKey(info.getAppName(), info.getAppVersion())) == null) {
			return;
		}
		String processName = info.getProcessName();
		// The record is keyed by process name inside the application's map, and only
		// starterStateChange creates it.
		ProcessStarterInfo stats = starterStats.get(statsKey(info.getAppName(), info.getAppVersion())).get(processName);
		long timeTakenForUnProcessedCommand = 0;
		long tstart = 0;
		long tend = 0;
		// A process with no starter record is ignored, so its instances are never counted.
		if (stats == null) {
			return;
		} else {
			// Each STARTING event adds one to the created count.
			if (newState == BxProcessState.STARTING) {
				stats.setCreated(stats.getCreated() + 1);
				// The start time stays zero until a STARTED starter event sets it, so the elapsed
				// time is measured from that moment. For example, a start at 1,000 ms and a
				// STARTING event at 61,000 ms give 60,000 ms.
				if (stats.getStartTime() > 0) {
					long elapseTime = System.currentTimeMillis() - stats.getStartTime();
					stats.setElapsedTime(elapseTime);
				}
				// tstart and tend are locals, reset on every call; they are set when the created
				// count reaches 2 or 1 in this call, and their difference is used only when both
				// are non-zero.
				if (stats.getCreated() == 2) 
				{
					tend = System.currentTimeMillis();
				}
				if (stats.getCreated() == 1)
				{
					tstart = System.currentTimeMillis();
				}
				if (tend != 0 && tstart != 0)
				{
					timeTakenForUnProcessedCommand = tend - tstart;
				}
			} else if (newState == BxProcessState.COMPLETING) {
				// The restart flag is copied from the latest completing instance, so it reflects
				// only the most recent one.
				stats.setRestartedFromCheckpoint(info.getRestartedFromCheckpoint());
				// The elapsed time is refreshed on completion only for an instance restarted from
				// a checkpoint, and only after a start time exists.
				if (stats.getRestartedFromCheckpoint() && stats.getStartTime() > 0) {
					long elapseTime = System.currentTimeMillis() - stats.getStartTime();
					stats.setElapsedTime(elapseTime);
				}
				stats.setCompleted(stats.getCompleted() + 1);
			}
			// The rate is computed only once something was created and the elapsed time is
			// positive. For example, 10 created over 60,000 ms with nothing subtracted gives
			// 3,600,000 × 10 / 60,000 = 600 per hour, with integer division truncating any
			// fraction.
			if (stats.getCreated() > 0 && stats.getElapsedTime() > 0) {
				stats.setNumberCreatedPerHour((int) (3600*1000*stats.getCreated()/(stats.getElapsedTime() - timeTakenForUnProcessedCommand)));
			}
			// The running count is recomputed after each event from the created and completed
			// totals.
			stats.setRunning(calculateRunning(stats));
			// Puts the same record object back under its process name.
			starterStats.get(statsKey(info.getAppName(), info.getAppVersion())).put(processName, stats);
		}
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#eventScheduled(com.tibco.bx.api.monitor.BxTaskInfo)
	 */
	public void eventScheduled(BxTaskInfo info) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#eventExecuting(com.tibco.bx.api.monitor.BxTaskInfo)
	 */
	public void eventExecuting(BxTaskInfo info) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#processInstanceRecovered(com.tibco.bx.api.monitor.BxProcessInfo)
	 */
	public void processInstanceRecovered(BxProcessInfo info) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#moduleDeployed(com.tibco.bx.api.monitor.BxModuleInfo, java.util.List)
	 */
	public void moduleDeployed(BxModuleInfo info, List<BxProcessTemplateInfo> deployedModuleInfos) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#moduleUndeployed(com.tibco.bx.api.monitor.BxModuleInfo, java.util.List)
	 */
	public void moduleUndeployed(BxModuleInfo info, List<BxProcessTemplateInfo> undeployedModuleInfos) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#moduleInitialized(com.tibco.bx.api.monitor.BxModuleInfo, java.util.List)
	 */
	public void moduleInitialized(BxModuleInfo info, List<BxProcessTemplateInfo> initializedModuleInfos) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#moduleDestroyed(com.tibco.bx.api.monitor.BxModuleInfo, java.util.List)
	 */
	public void moduleDestroyed(BxModuleInfo info, List<BxProcessTemplateInfo> destroyedModuleInfos) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#globalSignalDeployed(com.tibco.bx.api.monitor.BxGlobalSignalAppInfo)
	 */
	public void globalSignalDeployed(BxGlobalSignalAppInfo globalSignalAppInfo) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#globalSignalUpgraded(com.tibco.bx.api.monitor.BxGlobalSignalAppInfo)
	 */
	public void globalSignalUpgraded(BxGlobalSignalAppInfo globalSignalAppInfo) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#globalSignalUndeployed(com.tibco.bx.api.monitor.BxGlobalSignalAppInfo)
	 */
	public void globalSignalUndeployed(BxGlobalSignalAppInfo globalSignalAppInfo) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#lifeCycleStateChange(com.tibco.bx.api.monitor.BxLifeCycleState)
	 */
	public void lifeCycleStateChange(BxLifeCycleState newState) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#beforeExecution(com.tibco.bx.api.monitor.BxTaskInfo)
	 */
	public void beforeExecution(BxTaskInfo info) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#afterExecution(com.tibco.bx.api.monitor.BxTaskInfo, com.tibco.bx.api.monitor.BxTaskState)
	 */
	public void afterExecution(BxTaskInfo info, BxTaskState newState) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#linkEvaluated(com.tibco.bx.api.monitor.BxLinkInfo, com.tibco.bx.api.monitor.BxLinkState)
	 */
	public void linkEvaluated(BxLinkInfo srcInfo, BxLinkState state) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#setSubject(javax.security.auth.Subject)
	 */
	public void setSubject(Subject subject) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#processInstancePriorityChange(com.tibco.bx.api.monitor.BxProcessInfo)
	 */
	public void processInstancePriorityChange(BxProcessInfo info) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#processInstanceMigrated(com.tibco.bx.api.monitor.BxMigrationInfo)
	 */
	public void processInstanceMigrated(BxMigrationInfo info) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#processInstanceMigrationPending(com.tibco.bx.api.monitor.BxMigrationInfo)
	 */
	public void processInstanceMigrationPending(BxMigrationInfo info) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#taskUpdated(com.tibco.bx.api.monitor.BxTaskInfo)
	 */
	public void taskUpdated(BxTaskInfo info) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#messageExpired(com.tibco.bx.api.monitor.BxExpiredMessageInfo)
	 */
	public void messageExpired(BxExpiredMessageInfo info) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#correlateImmediateFailed(com.tibco.bx.api.monitor.BxCorrelateImmediateFailedInfo)
	 */
	public void correlateImmediateFailed(BxCorrelateImmediateFailedInfo info) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#haltTriggered(com.tibco.bx.api.monitor.BxTaskInfo)
	 */
	public void haltTriggered(BxTaskInfo info) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#retryPending(com.tibco.bx.api.monitor.BxTaskInfo)
	 */
	public void retryPending(BxTaskInfo info) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#saveTerminatedProcessInstances(com.tibco.bx.api.monitor.BxManagerAuditInfo)
	 */
	public void saveTerminatedProcessInstances(BxManagerAuditInfo info) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#purgeTerminatedProcessInstances(com.tibco.bx.api.monitor.BxManagerAuditInfo)
	 */
	public void purgeTerminatedProcessInstances(BxManagerAuditInfo info) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#stopPurgeTerminatedProcessInstances(com.tibco.bx.api.monitor.BxManagerAuditInfo)
	 */
	public void stopPurgeTerminatedProcessInstances(BxManagerAuditInfo info) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#processInstanceUserChange(com.tibco.bx.api.monitor.BxProcessInfo)
	 */
	public void processInstanceUserChange(BxProcessInfo info) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#runAdhocActivity(com.tibco.bx.api.monitor.BxManagerAuditInfo)
	 */
	public void runAdhocActivity(BxManagerAuditInfo info) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#cancelAdhocActivity(com.tibco.bx.api.monitor.BxManagerAuditInfo)
	 */
	public void cancelAdhocActivity(BxManagerAuditInfo info) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#signalExpired(com.tibco.bx.api.monitor.BxExpiredSignalInfo)
	 */
	public void signalExpired(BxExpiredSignalInfo info) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#globalSignalSent(com.tibco.bx.api.monitor.BxGlobalSignalInfo)
	 */
	public void globalSignalSent(BxGlobalSignalInfo info) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#globalSignalReceived(com.tibco.bx.api.monitor.BxGlobalSignalInfo)
	 */
	public void globalSignalReceived(BxGlobalSignalInfo info) {
		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxFilteredEventListener#filterByXpdlId()
	 */
	public boolean filterByXpdlId() {
		// These filter hooks return false or null, and isEventEnabled returns true for every event
		// type. Among the callbacks, only processInstanceStateChange and starterStateChange have
		// bodies; all the others are empty.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxFilteredEventListener#filterByTaskType()
	 */
	public boolean filterByTaskType() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxFilteredEventListener#filterByTaskState()
	 */
	public Collection<BxTaskState> filterByTaskState() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxFilteredEventListener#filterLinkByNextTaskXpdlId()
	 */
	public boolean filterLinkByNextTaskXpdlId() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxFilteredEventListener#filterLinkByPriorStep()
	 */
	public boolean filterLinkByPriorStep() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxFilteredEventListener#filterLinkByEvalNotScheduled()
	 */
	public boolean filterLinkByEvalNotScheduled() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxFilteredEventListener#filterLinkByState()
	 */
	public BxLinkState filterLinkByState() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxFilteredEventListener#isEventEnabled(com.tibco.bx.api.monitor.BxFilteredEventListener.EventType)
	 */
	public boolean isEventEnabled(BxFilteredEventListener.EventType eventType) {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bx.api.monitor.BxExtEventListener#starterStateChange(com.tibco.bx.api.monitor.BxStarterInfo, com.tibco.bx.api.services.BxExtExecServiceAgent.StarterState, boolean)
	 */
	public void starterStateChange(BxStarterInfo info, BxExtExecServiceAgent.StarterState newState, boolean isManager) {
		// Starter events for an unregistered application are ignored, just as process events are.
		if (starterStats.get(statsKey(info.getAppName(), info.getAppVersion())) == null) {
			return;
		}
		// The first event for a process creates its record, which holds zero counts and no start
		// time.
		ProcessStarterInfo data = starterStats.get(statsKey(info.getAppName(), info.getAppVersion())).get(info.getProcessName());
		if (data == null) {
			data = new ProcessStarterInfo();
		}
		if (info.getStarterName() != null) {
			// Keeps only the last dot-separated segment of the starter name; for example,
			// a.b.Timer becomes Timer, and a name with no dot is kept whole.
			String[] tmp = info.getStarterName().split("\\.");
			data.setProcessStarterName(tmp[tmp.length-1]);
			// The start time is set only when a starter name is present and the state's enum name
			// is STARTED, ignoring case, and every later STARTED event resets it.
			if (newState.name().equalsIgnoreCase("STARTED")) {
				data.setStartTime(System.currentTimeMillis());
			}
		}
		// The status is the state's enum name, and it is updated even when the starter name is
		// null.
		data.setStatus(newState.name());
		data.setProcessName(info.getProcessName());
		// Storing the record here is what makes it visible to processInstanceStateChange for later
		// instance events.
		starterStats.get(statsKey(info.getAppName(), info.getAppVersion())).put(info.getProcessName(), data);
	}

	/**
	 * @return the starterStats
	 */
	public Collection<ProcessStarterInfo> getStarterStats(String appName, String appVersion) {
		// Copies the values into a new list, so the caller gets an empty list for an unknown
		// application, and later map changes do not alter the list; the records inside are the
		// same objects the listener keeps updating.
		Collection<ProcessStarterInfo> collection = new ArrayList<ProcessStarterInfo>();
		if (starterStats.get(statsKey(appName, appVersion)) != null) {
			collection.addAll(starterStats.get(statsKey(appName, appVersion)).values());
		}
		return collection;
	}
	
	private long calculateRunning(ProcessStarterInfo stats) {
		// The result is clamped at zero; for example, 3 created and 4 completed gives 0, not -1.
		long count = stats.getCreated() - stats.getCompleted();
		return count > 0 ? count : 0;
	}

	private static String statsKey(String appName, String appVersion) {
		// String.valueOf turns a null name into the text null, so the call below cannot fail with
		// a null pointer error.
		String name = String.valueOf(appName);
		// Prefixing the name's length keeps distinct pairs apart. For example, app plus 1.0
		// becomes 3:app1.0, while ab with c gives 2:abc and a with bc gives 1:abc.
		return name.length() + ":" + name + appVersion;
	}

}
