/*
 * Keeps job counters for each application from process audit events and answers count queries from
 * them. handleEvent finds or creates one AppMetricsCollector for each application name and
 * version, then changes one counter according to the process state. When an application-state
 * event reports the application as Unreachable, its collector is dropped. If the same name and
 * version come back later, counting restarts from zero. The getters look up the same key and
 * return 0 when no collector exists. AtomicLong counters in a ConcurrentHashMap let event handling
 * and queries run on different threads without locks.
 */
package com.tibco.bw.frwk.engine.stats.event.subscribers;

import com.tibco.bw.frwk.api.AppNodeMetricsProvider;
import com.tibco.bw.frwk.engine.stats.util.Utils;
import com.tibco.bw.runtime.event.ProcessAuditEvent;
import com.tibco.bw.runtime.event.State;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppNodeMetricsEventSubscriber
                                     implements
                                     EventHandler,
                                     AppNodeMetricsProvider {

    private String                                    engineName    = null;

    /**
     * Maps "appName#appVersion" to that application's counters. For example, "orders" version
     * "1.0" is stored under "orders#1.0".
     */
    final ConcurrentMap<String, AppMetricsCollector> pStatMaps      = new ConcurrentHashMap<String, AppMetricsCollector>();                              

    
    private final Logger                                logger        = LoggerFactory.getLogger(AppNodeMetricsEventSubscriber.class);

    public AppNodeMetricsEventSubscriber(String engineName) {
        this.engineName = engineName;
    }

    
    
    public Object getJobsCountForApp(String appName, String appVersion) {
        return null;
    }

    
    public Object getJobsCountForAllApp() {
        return null;
    }

    
    /**
     * Reports the collector's active count: jobs created minus those completed, faulted or
     * cancelled, never below zero.
     */
    public long getRunningJobsCount(String appName, String appVersion) {
        if (logger.isDebugEnabled()) {
            logger.debug(Utils.getLocalizedMessage("Retrieving total number of running jobs"));
        }
        AppMetricsCollector holder = pStatMaps.get(getKey(appName,appVersion));
        if (holder != null) {
            if (logger.isTraceEnabled()) {
                logger.trace(Utils.getLocalizedMessage("Total number of running Jobs = {" +
                        holder.getActiveCount() + "}"));
            }
            return holder.getActiveCount();
        }
            // Returns 0 when the application has not been seen yet or has been removed after
            // becoming unreachable.
            return 0; 
    }

    
    public long getCreatedJobsCount(String appName, String appVersion) {
        if (logger.isDebugEnabled()) {
            logger.debug(Utils.getLocalizedMessage("Retrieving total number of jobs created"));
        }
        AppMetricsCollector holder =pStatMaps.get(getKey(appName,appVersion));
        if (holder != null) {
            if (logger.isTraceEnabled()) {
                logger.trace(Utils.getLocalizedMessage("Total number of jobs created = {" +
                        holder.created.get() + "}"));
            }
            // Counts STARTED events.
            return holder.created.get();
        }
        return 0; 
    }

    
    public long getFaultedJobsCount(String appName, String appVersion) {
        if (logger.isDebugEnabled()) {
            logger.debug(Utils.getLocalizedMessage("Retrieving total number of jobs faulted"));
        }
        AppMetricsCollector holder =pStatMaps.get(getKey(appName,appVersion));
        if (holder != null) {
            if (logger.isTraceEnabled()) {
                logger.trace(Utils.getLocalizedMessage("Total number of jobs faulted = {" +
                        holder.faulted.get() + "}"));
            }
            return holder.faulted.get();
        }
        return 0;  
    }

    
    /**
     * The result is a net figure, PAGEDOUT events minus PAGEDIN events. For example, 5 page-outs
     * and 3 page-ins report 2.
     */
    public long getPagedoutJobsCount(String appName, String appVersion) {
        if (logger.isDebugEnabled()) {
            logger.debug(Utils.getLocalizedMessage("Retrieving total number of jobs pagedout"));
        }
        AppMetricsCollector holder =pStatMaps.get(getKey(appName,appVersion));
        if (holder != null) {
            if (logger.isTraceEnabled()) {
                logger.trace(Utils.getLocalizedMessage("Total number of jobs pagedout = {" +
                        holder.pagedout.get() + "}"));
            }
            return holder.pagedout.get();
        }
        return 0;
    }

    
    /**
     * The result is SCHEDULED events minus STARTED events, so it counts jobs scheduled but not yet
     * started. It is not clamped, so more starts than schedules give a negative value.
     */
    public long getScheduledJobsCount(String appName, String appVersion) {
        if (logger.isDebugEnabled()) {
            logger.debug(Utils.getLocalizedMessage("Retrieving total number of jobs scheduled for execution"));
        }
        AppMetricsCollector holder =pStatMaps.get(getKey(appName,appVersion));
        if (holder != null) {
            if (logger.isTraceEnabled()) {
                logger.trace(Utils.getLocalizedMessage("Total number of jobs scheduled = {" +
                        holder.scheduled.get() + "}"));
            }
            return holder.scheduled.get();
        }
        return 0;
    }

    
    public long getCompletedJobsCount(String appName, String appVersion) {
         if (logger.isDebugEnabled()) {
            logger.debug(Utils.getLocalizedMessage("Retrieving total number of jobs completed"));
        }
        AppMetricsCollector holder =pStatMaps.get(getKey(appName,appVersion));
        if (holder != null) {
            if (logger.isTraceEnabled()) {
                logger.trace(Utils.getLocalizedMessage("Total number of jobs completed = {" +
                        holder.completed.get() + "}"));
            }
            return holder.completed.get();
        }
        return 0;
    }

    
    public long getCancelledJobsCount(String appName, String appVersion) {
         if (logger.isDebugEnabled()) {
            logger.debug(Utils.getLocalizedMessage("Retrieving total number of jobs cancelled"));
        }
        AppMetricsCollector holder =pStatMaps.get(getKey(appName,appVersion));
        if (holder != null) {
            if (logger.isTraceEnabled()) {
                logger.trace(Utils.getLocalizedMessage("Total number of jobs cancelled = {" +
                        holder.cancelled.get() + "}"));
            }
            return holder.cancelled.get();
        }
        return 0;
    }

    /**
     * Both the query methods and handleEvent use this one key format, so they must stay in step. A
     * null name or version becomes the text "null" in the key.
     */
    private String getKey(String appName, String appVersion) {
        return  appName + "#" + appVersion;
    }

    
    public void handleEvent(Event event) {
        if (logger.isDebugEnabled()) {
            logger.debug(Utils.getLocalizedMessage("Event Received. Event = {" + event.toString() + "}"));
        }
        // Only the process-event topic and the application-state topic are acted on. Events on any
        // other topic are ignored.
        if (event.getTopic().equals("com/tibco/audit/ProcessEvent")) {
            ProcessAuditEvent processEvent = (ProcessAuditEvent) event.getProperty("eventData");
            if (logger.isTraceEnabled()) {
                logger.trace(processEvent.toString());
            }

            String parentProcessId = processEvent.getParentProcessInstanceId();
            // An event whose parent instance id equals its own instance id is skipped and counted
            // nowhere.
            if (parentProcessId != null && parentProcessId.equals(processEvent.getProcessInstanceId())) {
                return;
            }
            
            
            String key  = this.getKey(processEvent.getApplicationName(), processEvent.getApplicationVersion());
            // A plain get avoids creating a collector on every event. If two threads race,
            // putIfAbsent keeps a single instance, and the losing thread switches to the one
            // already stored, so no increments are lost.
            AppMetricsCollector dataHolder = pStatMaps.get(key);
            if(dataHolder==null){
                dataHolder = new AppMetricsCollector();
                AppMetricsCollector existing = pStatMaps.putIfAbsent(key,dataHolder);
                if (existing != null) {
                    dataHolder = existing;
                }
            }
            // A start moves a job from scheduled to created, which is why scheduled is decremented
            // here.
            if (State.STARTED == processEvent.getProcessInstanceState()) {
                    dataHolder.created.incrementAndGet();
                    dataHolder.scheduled.decrementAndGet();
            } else if (State.FAULTED == processEvent.getProcessInstanceState()) {
                dataHolder.faulted.incrementAndGet();
            } else if (State.COMPLETED == processEvent.getProcessInstanceState()) {
                dataHolder.completed.incrementAndGet();
            } else if (State.PAGEDOUT == processEvent.getProcessInstanceState()) {
                dataHolder.pagedout.incrementAndGet();
            } else if (State.PAGEDIN == processEvent.getProcessInstanceState()) {
                    // A page-in cancels one earlier page-out in the net pagedout count.
                    dataHolder.pagedout.decrementAndGet();
            } else if (State.SCHEDULED == processEvent.getProcessInstanceState()) {
                dataHolder.scheduled.incrementAndGet();
            } else if (State.CANCELLED == processEvent.getProcessInstanceState()) {
                dataHolder.cancelled.incrementAndGet();
            }
        }else if(event.getTopic().equals("com/tibco/bw/runtime/AppStateChangedEvent")){
            Object state = event.getProperty("state");
            // A missing state property, or one of another type, ends handling without any change.
            if(!(state instanceof ApplicationRuntimeState)){
                return;
            }
            ApplicationRuntimeState appState = ((ApplicationRuntimeState)state);
           if( ApplicationRuntimeState.ApplicationRuntimeStates.Unreachable.name().equals(appState.getState())){
               //Application Un deployed.
               String key =  this.getKey(appState.getName(), appState.getVersion());
               // Removing the collector discards all of this application's counts. Queries then
               // return 0 until new process events recreate the collector.
               if(pStatMaps.containsKey(key)){
                   if (logger.isTraceEnabled()) {
                       logger.trace(Utils.getLocalizedMessage("Application ["+appState.getName()+":"+appState.getVersion()+"] is undeployed. Stopping metrics collection for this application."));
                   }
                     pStatMaps.remove(key);
               }
           }
        }

    }

    /**
     * Holds one application's counters. Each counter is updated on its own, with no lock across
     * counters.
     */
    class AppMetricsCollector {

        AtomicLong created   = new AtomicLong(0);

        AtomicLong faulted   = new AtomicLong(0);

        AtomicLong completed = new AtomicLong(0);

        AtomicLong pagedout  = new AtomicLong(0);

        AtomicLong scheduled = new AtomicLong(0);

        AtomicLong cancelled = new AtomicLong(0);

        /**
         * For example, 10 created, 6 completed, 1 faulted and 1 cancelled give 2. The counters are
         * read one after another, not as a single snapshot. A negative result, such as ends
         * outnumbering starts, is reported as 0.
         */
        public long getActiveCount() {
            long count = created.get() - completed.get() - faulted.get() - cancelled.get();
            if (count < 0) {
                count = 0;
            }
            return count;
        }
    }

}
