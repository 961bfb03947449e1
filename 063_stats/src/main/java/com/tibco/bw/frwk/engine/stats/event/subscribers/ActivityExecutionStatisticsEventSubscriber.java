/*
 * Pairs the start and end audit events of each activity run and writes one comma-separated
 * statistics line per run to a per-application logger. The two events may reach handleEvent in
 * either order. Whichever arrives first parks a map in statMaps under the activity name plus
 * process instance id. The second one takes that map out with a conditional remove and passes it
 * to writeStatistics. The start side supplies the start time and the event properties, and the end
 * event supplies every other field of the line.
 */
package com.tibco.bw.frwk.engine.stats.event.subscribers;

import com.tibco.bw.frwk.api.ActivityExecutionStatisticsProvider;
import com.tibco.bw.frwk.engine.stats.util.Utils;
import com.tibco.bw.runtime.event.ActivityAuditEvent;
import com.tibco.bw.runtime.event.ActivityInputDataException;
import com.tibco.bw.runtime.event.State;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActivityExecutionStatisticsEventSubscriber
                                                     implements ActivityExecutionStatisticsProvider,
                                                     EventHandler {

    
    /**
     * Holds one half-finished pairing per activity run. The key is the activity name joined to the
     * process instance id with no separator, so activity "Log" in instance "12" is stored under
     * "Log12". An entry is removed once its partner event arrives. An event whose partner never
     * arrives stays here.
     */
    final ConcurrentMap<String, Map<String, Object>>    statMaps                 = new ConcurrentHashMap<String, Map<String, Object>>();

    private final Logger                                logger                   = LoggerFactory.getLogger(ActivityExecutionStatisticsEventSubscriber.class);

    /**
     * The logger name is the constant below plus ".appName.appVersion". For example, application
     * "orders" version "1.0" logs under the constant followed by ".orders.1.0", so logging
     * configuration can route each application's lines separately.
     */
    private final Logger                                statLogger;

    final long                                          COLLECTION_START_TIME    = System.currentTimeMillis();
    public final static String                          ACTIVITYINSTANCE_STAT_LOGGER_NAME       = "com.tibco.bw.statistics.activity";


    public ActivityExecutionStatisticsEventSubscriber(String appName, String appVersion) {
        this.statLogger=LoggerFactory.getLogger(ACTIVITYINSTANCE_STAT_LOGGER_NAME+"."+appName+"."+appVersion);
    }

    public void handleEvent(Event event) {
        if (logger.isDebugEnabled()) {
            logger.debug(Utils.getLocalizedMessage("Event Received. Event = {" + event.toString() + "}"));
        }
        // Precondition: the "eventData" property holds an ActivityAuditEvent. Any other type fails
        // the cast, and the exception leaves this handler.
        ActivityAuditEvent activityEvent = (ActivityAuditEvent) event.getProperty("eventData");
        if (logger.isTraceEnabled()) {
            logger.trace(activityEvent.toString());
        }
        String pId = activityEvent.getProcessInstanceId();
        String activityName = activityEvent.getActivityName();
        
        // Only STARTED and the three end states are handled. Events in any other state change
        // nothing.
        if (State.STARTED == activityEvent.getActivityState()) {
            Map<String, Object> activityStatMap = new HashMap<String, Object>();
            // Copies every property of the incoming event into the map.
            for (String proprtyName : event.getPropertyNames()) {
                activityStatMap.put(proprtyName, event.getProperty(proprtyName));
            }
            try {
                // If the input cannot be serialized, the error is logged and the map is still
                // parked without an "activityInput" entry.
                activityStatMap.put("activityInput", activityEvent.getSerializedInputData());
            } catch (ActivityInputDataException e) {
                logger.error(
                        "Error while accessing activity input data " + e.getMessage());
            }
            activityStatMap.put("startTime", activityEvent.getActivityStartTime());
            // putIfAbsent returns null when this start map was parked. A non-null result is the
            // map the end event parked earlier, and it is completed here instead.
            Map<String, Object> parkedMap = statMaps.putIfAbsent(activityName + pId, activityStatMap); //NOSONAR
            if (parkedMap != null) {
                //remove statMap from collection
                activityStatMap = parkedMap;
                // The two-argument remove deletes the entry only while it still maps to this exact
                // map instance.
                statMaps.remove(activityName + pId, activityStatMap);//NOSONAR
                // Adds the start time to the parked end map so that writeStatistics can subtract
                // it from the end time.
                activityStatMap.put("startTime", activityEvent.getActivityStartTime());
                // The parked map's "endEvent" entry supplies the application, module, process and
                // end fields.
                writeStatistics(activityStatMap, (ActivityAuditEvent) activityStatMap.get("endEvent"));
                return;
            }
        } else if ((State.COMPLETED == activityEvent.getActivityState())
                || (State.FAULTED == activityEvent.getActivityState())
                || (State.CANCELLED == activityEvent.getActivityState())) {
            // Nothing is parked, so the end came first. A map with the end time and the end event is
            // parked for the later start event to complete.
            Map<String, Object> endStatMap = new HashMap<String, Object>();
            endStatMap.put("endTime", activityEvent.getActivityEndTime());
            endStatMap.put("endEvent", activityEvent);
            // A non-null result is the start map parked earlier. In that case the pairing is
            // completed at once rather than parking the end map.
            Map<String, Object> activityStatMap = statMaps.putIfAbsent(activityName + pId, endStatMap); //NOSONAR
            if (activityStatMap != null) {
                statMaps.remove(activityName + pId, activityStatMap);//NOSONAR
                if (logger.isDebugEnabled()) {
                    logger.debug(Utils.getLocalizedMessage("Statistics collected for Activity {" + activityName
                            + "} in Process Instance {" + pId + "}"));
                }
                // The map comes from the start event and carries its "startTime". The current end
                // event supplies the rest.
                writeStatistics(activityStatMap, activityEvent);
            }
        }
    }

    /**
     * Builds
     * "app,appVersion,module,moduleVersion,activity,process,instanceId,startTime,elapsed,evalTime,state".
     * Elapsed time is the end time minus the stored start time, so a start of 1000 and an end of
     * 1250 give 250. The method is synchronized, so only one line is built and logged at a time on
     * each instance.
     */
    synchronized void writeStatistics(Map<String, Object> pStatMap, ActivityAuditEvent event) {
        try {
            StringBuffer fileWriter = new StringBuffer();
            fileWriter.append(event.getApplicationName()).append(",")
                    .append(event.getApplicationVersion()).append(",")
                    .append(event.getModuleName()).append(",")
                    .append(event.getModuleVersion()).append(",")
                    .append(event.getActivityName()).append(",")
                    .append(event.getProcessName()).append(",")
                    .append(event.getProcessInstanceId()).append(",")
                    .append(pStatMap.get("startTime")).append(",")
                    .append(event.getActivityEndTime().longValue() -
                            ((Long) pStatMap.get("startTime")).longValue())
                    .append(",").append(event.getActivityEvalTime()).append(",")
                    .append(event.getActivityState().name());
            
            // Each completed activity run produces exactly one INFO line on the per-application
            // logger.
            statLogger.info(fileWriter.toString());
        } catch (Throwable e) {
            logger.error(Utils.getLocalizedMessage("Unable to write execution statistics for Activity {"
                    + event.getActivityName() + "}"), e);
        }
    }
}
