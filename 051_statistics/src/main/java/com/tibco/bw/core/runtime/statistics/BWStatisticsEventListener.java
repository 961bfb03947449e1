/*
 * Turns process-engine monitoring callbacks into audit events and publishes them on a BW event
 * channel under three fixed topics: activity, transition and process events. Task callbacks map
 * the engine task state to an audit State and build an activity event. Links that evaluate to
 * anything but FALSE become transition events. Process-instance state changes, paging, recovery
 * and scheduling become process events, with main and parent process names looked up through
 * engine management when it is present. Each publishing path first checks that a channel exists
 * and wants that kind of event, then passes a property map holding the event under "eventData" to
 * publishEventData. The filter methods and isEventEnabled return fixed answers, and the other
 * callbacks do nothing.
 */
package com.tibco.bw.core.runtime.statistics;

import com.tibco.bw.core.runtime.api.BWEngineException;
import com.tibco.bw.core.runtime.api.BWEngineManagement;
import com.tibco.bw.core.runtime.api.BWEventChannel;
import com.tibco.bw.core.runtime.api.BWEventHelper;
import com.tibco.bw.core.runtime.api.BWProcessInstanceInfo;
import com.tibco.bw.core.runtime.statistics.event.BWActivityAuditEvent;
import com.tibco.bw.core.runtime.statistics.event.BWProcessAuditEvent;
import com.tibco.bw.core.runtime.statistics.event.BWProcessAuditEventExt;
import com.tibco.bw.core.runtime.statistics.event.BWTransitionAuditEvent;
import com.tibco.bw.core.runtime.statistics.resource.ResourceMessageBundle;
import com.tibco.bw.runtime.event.ActivityAuditEvent;
import com.tibco.bw.runtime.event.ProcessAuditEvent;
import com.tibco.bw.runtime.event.State;
import com.tibco.bw.runtime.event.TransitionAuditEvent;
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
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The three collaborators are assigned only in the constructors. With the one-argument
 * constructor, engineManagement and eventHelper stay null, so process events carry no main or
 * parent process names and every event object is built with a null helper.
 */
@SuppressWarnings("deprecation")
public class BWStatisticsEventListener implements BxFilteredEventListener, BxExtEventListener {

	/**
	 * Channel for publishing audit events
	 */
	private BWEventChannel eventChannel = null;

	/**
	 * Engine Management Object
	 */
	private BWEngineManagement engineManagement = null;

	/**
	 * The BW event helper;
	 */
	private BWEventHelper eventHelper = null;

	/** The logger instance for this class */
	private final Logger logger = LoggerFactory.getLogger(BWStatisticsEventListener.class);

	/**
	 * Overload constructor accepting a BW Event Channel
	 *
	 * @param eventChannel
	 *            BW Event Channel to be registered with this listener
	 */
	public BWStatisticsEventListener(BWEventChannel eventChannel) {
		this.eventChannel = eventChannel;
	}

	/**
	 * Overload constructor to accept channel and engine/process information
	 *
	 * @param eventChannel
	 *            BW Event Channel to be registered with this listener
	 * @param engine
	 *            The Engine management object
	 * @param eventHelper
	 *            The BW event helper
	 */
	public BWStatisticsEventListener(BWEventChannel eventChannel, BWEngineManagement engine, BWEventHelper eventHelper) {
		this.eventChannel = eventChannel;
		this.engineManagement = engine;
		this.eventHelper = eventHelper;
	}

	public void afterExecution(BxTaskInfo taskInfo, BxTaskState taskState) {
		// The final task state goes through getState(BxTaskState), so any state other than
		// COMPLETED, CANCELLED or FAULTED is published as OTHER.
		publishActivityEvent(taskInfo, getState(taskState));
	}

	/**
	 * Maps a task state to the audit event state
	 */
	private State getState(BxTaskState taskState) {
		// Switching on a null enum throws NullPointerException, so taskState must not be null.
		switch (taskState) {
		case COMPLETED: {
			return State.COMPLETED;
		}
		case CANCELLED: {
			return State.CANCELLED;
		}
		case FAULTED: {
			return State.FAULTED;
		}
		}
		// Reached for every task state without a case above, for example a state outside the three
		// completion states.
		return State.OTHER;
	}

	public void beforeExecution(BxTaskInfo taskInfo) {
		// Paired with afterExecution, one task can yield a STARTED event followed by a completion
		// event on the same topic.
		publishActivityEvent(taskInfo, State.STARTED);
	}

	/**
	 * This method publishes an activity event for any valid task
	 *
	 * @param taskInfo
	 * @param state
	 */
	private void publishActivityEvent(BxTaskInfo taskInfo, State state) {
		// Checked before anything is built, so a missing channel or disabled activity events costs
		// no allocation.
		if (eventChannel == null || !eventChannel.shouldPublishActivityEvents()) {
			return;
		}
		Map<String, Object> props = new HashMap<String, Object>();
		ActivityAuditEvent event = new BWActivityAuditEvent(taskInfo, state, eventHelper);
		props.put("eventData", event);
		// The routing properties are read from taskInfo, and the same taskInfo also feeds the
		// event object stored under "eventData".
		props.put("appName", taskInfo.getAppName());
		props.put("appVersion", taskInfo.getAppVersion());
		props.put("processName", taskInfo.getProcessName());
		props.put("activityName", taskInfo.getName());
		publishEventData("com/tibco/audit/ActivityEvent", props);
	}

	public void linkEvaluated(BxLinkInfo linkInfo, BxLinkState linkStatus) {
		// Links that evaluated to FALSE are dropped even when transition events are enabled; a
		// null channel is checked first, so the later calls cannot fail on it.
		if (eventChannel == null || linkStatus == BxLinkState.FALSE || !eventChannel.shouldPublishTransitionEvents()) {
			// don't publish if the link status is FALSE
			return;
		}
		Map<String, Object> props = new HashMap<String, Object>();
		props.put("processName", linkInfo.getProcessName());
		props.put("appName", linkInfo.getAppName());
		props.put("appVersion", linkInfo.getAppVersion());
		TransitionAuditEvent transEvent = new BWTransitionAuditEvent(linkInfo);
		props.put("eventData", transEvent);
		publishEventData("com/tibco/audit/TransitionEvent", props);
	}

	public void processInstanceStateChange(BxProcessInfo bxProcessInfo,
			BxProcessState bxProcessState) {
		// STARTING is mapped here because getState(BxProcessState) has no STARTING case and would
		// return OTHER for it.
		if (bxProcessState == BxProcessState.STARTING) {
			publishProcessInstanceEvent(bxProcessInfo, State.STARTED);
		} else {
			publishProcessInstanceEvent(bxProcessInfo, getState(bxProcessState));
		}
	}

	/**
	 * This method publishes a process instance event for the different
	 * situations associated with a process instance transition
	 *
	 * @param bxProcessInfo
	 * @param state
	 */
	private void publishProcessInstanceEvent(BxProcessInfo bxProcessInfo, State state) {
		if ((eventChannel == null) || !(eventChannel.shouldPublishProcessEvents())) {
			return;
		}
		// Both names stay null unless the lookups below find them, and the event constructors
		// receive them as they are.
		String mainProcessName = null, parentProcessName = null;
		ProcessAuditEvent event = null;
		if (engineManagement != null) {
			try {
				// find the main process name
				String mainProcessJobId = bxProcessInfo.getJobId();
				// When the job id differs from this instance's id, the job id names another
				// instance, and that instance's process name is used as the main process name.
				// Example: job "J1" and instance "P2" looks up J1.
				if (mainProcessJobId != null
						&& !mainProcessJobId
						.equals(bxProcessInfo.getProcessInstanceId())) {
					BWProcessInstanceInfo mainPIInfo = engineManagement
							.getProcessInstanceInfo(mainProcessJobId);
					if (mainPIInfo != null) {
						mainProcessName = mainPIInfo.getProcessName();
					}
				} else if (mainProcessJobId != null
						&& mainProcessJobId.equals(bxProcessInfo
								.getProcessInstanceId()) && bxProcessInfo
								.getParentProcessId() == null) {
					//main process
					mainProcessName = bxProcessInfo.getProcessName();
				}
				// find the parent process name
				String parentProcessId = bxProcessInfo.getParentProcessId();
				// Runs separately from the main-name lookup, so a subprocess can get a parent name
				// whether or not a main name was found.
				if (parentProcessId != null) {
					BWProcessInstanceInfo parentPIInfo = engineManagement
							.getProcessInstanceInfo(parentProcessId);
					if (parentPIInfo != null) {
						parentProcessName = parentPIInfo.getProcessName();
					}
				}
			} catch (BWEngineException e) {
			}
		}
		// A BWEngineException from either lookup ends the lookups and keeps whatever names were
		// already set. An exception in the main-name lookup therefore skips the parent lookup.
		// Only INFORMATIVE events use the extended event class.
		if (State.INFORMATIVE == state){  
			event = new BWProcessAuditEventExt(bxProcessInfo, eventHelper, state,
					mainProcessName, parentProcessName);
			
		} else {
			event = new BWProcessAuditEvent(bxProcessInfo, eventHelper, state,
					mainProcessName, parentProcessName);
			
		}
		// Uses the same property keys as the activity and transition paths, so consumers can route
		// all three topics on appName, appVersion and processName.
		Map<String, Object> props = new HashMap<String, Object>();
		props.put("appName", bxProcessInfo.getAppName());
		props.put("appVersion", bxProcessInfo.getAppVersion());
		props.put("processName", bxProcessInfo.getProcessName());
		props.put("eventData", event);
		publishEventData("com/tibco/audit/ProcessEvent", props);
	}

	/**
	 * Maps a process state to the audit event state
	 */
	private State getState(BxProcessState bxProcessState) {
		// STARTING is handled by processInstanceStateChange, and every state without a case here,
		// including STARTING, returns OTHER.
		switch (bxProcessState) {
		case CANCELLING: {
			return State.CANCELLED;
		}
		case COMPLETING: {
			return State.COMPLETED;
		}
		case FAILING: {
			return State.FAULTED;
		}
		case SUSPENDING: {
			return State.SUSPENDED;
		}
		case INFORMATIVE: {
			return State.INFORMATIVE;
		}

		}
		return State.OTHER;
	}

	/**
	 * This method publishes the event data
	 *
	 * @param eventTopic
	 * @param props
	 */
	public void publishEventData(String eventTopic, Map<String, Object> props) {
		// The debug text, including props.toString(), is built only when debug logging is on, so
		// normal publishing avoids the string work.
		if (logger.isDebugEnabled()) {
			Object[] args = { new StringBuilder("Event published. Event Topic {")
			                            .append(eventTopic).append("}, Data {").append(props.toString()).append("}").toString() };
			LocalizedMessage debugMessage = new LocalizedMessage(
					ResourceMessageBundle.DEBUG_FORMAT1, args);
			logger.debug(debugMessage.getLocalizedMessage());
		}
		// The channel receives a read-only view of props. Each caller builds a new map per event,
		// so no later write reaches a published event.
		eventChannel.publishEventData(eventTopic, Collections
				.unmodifiableMap(props));
	}

	/**
	 * The filter methods return constants and keep no state.
	 */
	public boolean filterByXpdlId() {
		return true;
	}

	public boolean filterByTaskType() {
		return false;
	}

	public boolean filterLinkByEvalScheduled() {
		return true;
	}

	/**
	 * Return the link state to filter links by
	 */
	public BxLinkState filterLinkByState() {
		// Consistent with linkEvaluated, which also drops FALSE links.
		return BxLinkState.TRUE;
	}

	public void destroy() {

		return;
	}

	/**
	 * The module lifecycle callbacks, in both overloads, ignore their arguments; this listener
	 * keeps no per-module state.
	 */
	public void moduleDeployed(BxModuleInfo info,
			List<BxProcessTemplateInfo> templateInfoList) {

		return;
	}

	public void moduleDestroyed(BxModuleInfo info,
			List<BxProcessTemplateInfo> templateInfoList) {

		return;
	}

	public void moduleInitialized(BxModuleInfo info,
			List<BxProcessTemplateInfo> templateInfoList) {

		return;
	}

	public void moduleUndeployed(BxModuleInfo info,
			List<BxProcessTemplateInfo> templateInfoList) {

		return;
	}

	/**
	 * A new list is returned on each call, so a caller that changes it does not affect later
	 * calls. STARTED comes from beforeExecution instead.
	 */
	public Collection<BxTaskState> filterByTaskState() {
		// Default to well known completion states
		Collection<BxTaskState> filter = new ArrayList<BxTaskState>();
		filter.add(BxTaskState.COMPLETED);
		filter.add(BxTaskState.FAULTED);
		filter.add(BxTaskState.CANCELLED);
		return filter;
	}

	public void saveTerminatedProcessInstances(BxManagerAuditInfo info) {

		return;
	}

	public void setSubject(Subject subject) {

		return;
	}

	/**
	 * Task updates, halts, retries and event execution publish nothing; only scheduling, start and
	 * completion create activity events.
	 */
	public void taskUpdated(BxTaskInfo taskInfo) {

		return;
	}

	public boolean filterLinkByNextTaskXpdlId() {
		// by default, filter by next task xpdl id
		return true;
	}

	public boolean filterLinkByPriorStep() {
		// by default, don't filter by prior step
		return false;
	}

	public void moduleDeployed(String module, String version,
			List<BxProcessTemplateInfo> templates) {

		return;
	}

	public void moduleDestroyed(String module, String version,
			List<BxProcessTemplateInfo> templates) {

		return;
	}

	public void moduleInitialized(String module, String version,
			List<BxProcessTemplateInfo> templates) {

		return;
	}

	public void moduleUndeployed(String module, String version,
			List<BxProcessTemplateInfo> templates) {

		return;
	}

	public void purgeTerminatedProcessInstances(BxManagerAuditInfo info) {

		return;
	}

	public void stopPurgeTerminatedProcessInstances(BxManagerAuditInfo info) {

		return;
	}

	public void haltTriggered(BxTaskInfo taskInfo) {

		return;
	}

	public void lifeCycleStateChange(BxLifeCycleState lifeCycleState) {

		return;
	}

	/**
	 * Links are filtered by next-task id and evaluation-scheduled, but not by prior step or
	 * evaluation-not-scheduled.
	 */
	public boolean filterLinkByEvalNotScheduled() {
		// no need to filter by link evaluation not scheduled for this BW
		// listener
		return false;
	}

	public void processInstanceUserChange(BxProcessInfo info) {
		// ignored for BW listener

		return;
	}

	public void starterStateChange(BxStarterInfo info,
			BxExtExecServiceAgent.StarterState state, boolean isTransaction) {
		// ignored for BW listener

		return;
	}

	public void runAdhocActivity(BxManagerAuditInfo info) {

		return;
	}

	public void cancelAdhocActivity(BxManagerAuditInfo info) {
		
		return;
	}

  /**
   * The global signal, correlation and expiry callbacks publish nothing and ignore their
   * arguments.
   */
  public void globalSignalDeployed(BxGlobalSignalAppInfo info) {

    return;
  }

  public void globalSignalUpgraded(BxGlobalSignalAppInfo info) {

    return ; 
  }

  public void globalSignalUndeployed(BxGlobalSignalAppInfo info) {

    return ;
  }

  public void correlateImmediateFailed(BxCorrelateImmediateFailedInfo info) {

    return ; 
  }

  public void signalExpired(BxExpiredSignalInfo info) {

    return ; 
  }

  public void globalSignalSent(BxGlobalSignalInfo info) {

    return ;
  }

  public void globalSignalReceived(BxGlobalSignalInfo info) {

    return ;
  }

  public void retryPending(BxTaskInfo taskInfo) {
    
  }

  /**
   * Migration and priority changes produce no process event, unlike paging, recovery and
   * scheduling below.
   */
  public void processInstanceMigrated(BxMigrationInfo migrationInfo) {
    
  }

  public void processInstanceMigrationPending(BxMigrationInfo migrationInfo) {
    
  }

  public void processInstancePriorityChange(BxProcessInfo bxProcessInfo) {
    
  }

  public void eventExecuting(BxTaskInfo taskInfo) {
    
  }

  public void eventScheduled(BxTaskInfo taskInfo) {
    // Uses the same activity path as task execution, so it is also dropped when activity events
    // are disabled.
    publishActivityEvent(taskInfo, State.SCHEDULED);
  }

  public void processInstancePagedIn(BxProcessInfo bxProcessInfo) {
    // Paging events pass through the same main and parent name lookup as state changes.
    publishProcessInstanceEvent(bxProcessInfo, State.PAGEDIN);
  }

  public void processInstancePagedOut(BxProcessInfo bxProcessInfo) {
    publishProcessInstanceEvent(bxProcessInfo, State.PAGEDOUT);
  }

  public void processInstanceRecovered(BxProcessInfo bxProcessInfo) {
    // The event gets a RECOVERED state and keeps the instance's normal process-name properties.
    publishProcessInstanceEvent(bxProcessInfo, State.RECOVERED);
  }

  public void processInstanceScheduled(BxProcessInfo bxProcessInfo) {
    publishProcessInstanceEvent(bxProcessInfo, State.SCHEDULED);
  }

  /**
   * Only these four event types return true; every other value, including null, returns false.
   * Each of the four has a publishing callback above: process scheduling, event scheduling, paging
   * in and out, and recovery.
   */
  public boolean isEventEnabled(EventType eventType) {
    if (eventType == BxFilteredEventListener.EventType.PROCESS_SCHEDULING 
        || eventType == BxFilteredEventListener.EventType.EVENT_SCHEDULING
        || eventType == BxFilteredEventListener.EventType.PAGING
        || eventType == BxFilteredEventListener.EventType.PROCESS_RECOVERED) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Expired messages publish nothing, like expired signals.
   */
  public void messageExpired(BxExpiredMessageInfo msgInfo) {
    //ignore this message event
  }
}
