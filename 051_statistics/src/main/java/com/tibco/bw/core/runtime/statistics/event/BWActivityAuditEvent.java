/*
 * Captures one activity state change as a serializable audit event. The constructor stamps the
 * current time as the start time for a STARTED state and as the end time otherwise, and keeps the
 * live task info and event helper in transient fields. Each getter copies its value from the task
 * info on first call and caches it in a field. The three data getters ask the helper to serialize
 * input, output or fault data for this event. Before serialization, writeObject calls every getter
 * so the cached fields carry the values across, since the task info and helper are not written.
 */
package com.tibco.bw.core.runtime.statistics.event;

import com.tibco.bw.core.runtime.api.BWEventHelper;
import com.tibco.bw.runtime.event.ActivityAuditEvent;
import com.tibco.bw.runtime.event.ActivityInputDataException;
import com.tibco.bw.runtime.event.ActivityOutputDataException;
import com.tibco.bw.runtime.event.State;
import com.tibco.bx.api.monitor.BxTaskInfo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class BWActivityAuditEvent implements ActivityAuditEvent {

    private static final long serialVersionUID = -7800473929015062503L;

    private String deploymentUnitName;
    private String moduleName;
    private String processName;
    private String moduleVersion;
    private String deploymentUnitVersion;
    private String processInstanceId;
    private String componentName;
    private String activityName;
    private Long startTime;
    private Long endTime;
    private Long evalTime;
    private final State state;
    private String internalId;
    /**
     * Transient, so it is null after deserialization, and every lazy getter then returns only what
     * was cached before the event was written.
     */
    private transient BxTaskInfo bxTaskInfo;
    private transient BWEventHelper bwEventHelper;
    private String[] inputData;
    private String[] outputData;
    private String[] faultData;
    private Integer iterationCount;
    private String parentInternalId;

    /**
     * Exactly one of startTime and endTime is set and the other stays null. Any state other than
     * STARTED, including null, records only an end time, so getActivityStartTime returns null for
     * those events.
     */
    public BWActivityAuditEvent(BxTaskInfo taskInfo, State state, BWEventHelper bwEventHelper) {
        if (State.STARTED == state) {
            this.startTime = System.currentTimeMillis();
        } else {
            this.endTime = System.currentTimeMillis();
        }

        this.state = state;
        this.bxTaskInfo = taskInfo;
        this.bwEventHelper = bwEventHelper;
    }

    public String getApplicationName() {
        // Lazy copy used by each getter: the field is read from bxTaskInfo only while it is still
        // null, so a null from the task info is not cached and is asked for again on the next
        // call.
        if (deploymentUnitName == null && bxTaskInfo != null) {
            deploymentUnitName = bxTaskInfo.getAppName();
        }
        return deploymentUnitName;
    }

    public String getApplicationVersion() {
        if (deploymentUnitVersion == null && bxTaskInfo != null) {
            deploymentUnitVersion = bxTaskInfo.getAppVersion();
        }
        return deploymentUnitVersion;
    }

    public String getModuleName() {
        if (moduleName == null && bxTaskInfo != null) {
            moduleName = bxTaskInfo.getModuleName();
        }
        return moduleName;
    }

    public String getModuleVersion() {
        if (moduleVersion == null && bxTaskInfo != null) {
            moduleVersion = bxTaskInfo.getModuleVersion();
        }
        return moduleVersion;
    }

    public String getProcessInstanceId() {
        if (processInstanceId == null && bxTaskInfo != null) {
            processInstanceId = bxTaskInfo.getProcessInstanceId();
        }
        return processInstanceId;
    }

    public String getProcessName() {
        if (processName == null && bxTaskInfo != null) {
            processName = bxTaskInfo.getProcessName();
        }
        return processName;
    }

    public String getComponentName() {
        if (componentName == null && bxTaskInfo != null) {
            // Keeps only the text after the last '/' of the runtime module name, so "a/b/comp"
            // gives "comp". A name without '/' is returned whole, and a null or empty name leaves
            // the field null.
            componentName = Utils.getComponentName(bxTaskInfo.getRuntimeModuleName());
        }
        return componentName;
    }

    public State getActivityState() {
        return state;
    }

    public Long getActivityStartTime() {
        return startTime;
    }

    public Long getActivityEndTime() {
        return endTime;
    }

    public Long getActivityEvalTime() {
        if (evalTime == null && bxTaskInfo != null) {
            evalTime = bxTaskInfo.getEvalTime();
        }
        return evalTime;
    }

    public BxTaskInfo getBxTaskInfo() {
        return bxTaskInfo;
    }

    public String getActivityName() {
        if (activityName == null && bxTaskInfo != null) {
            activityName = bxTaskInfo.getName();
        }
        return activityName;
    }

    public String getActivityExecutionId() {
        if (internalId == null && bxTaskInfo != null) {
            internalId = bxTaskInfo.getInternalId();
        }
        return internalId;
    }

    public String getParentActivityExecutionId() {
        if (parentInternalId == null && bxTaskInfo != null) {
            parentInternalId = bxTaskInfo.getParentInternalId();
        }
        return parentInternalId;
    }

    public String[] getSerializedInputData() throws ActivityInputDataException {
        // Guarded by bxTaskInfo, not by bwEventHelper, and this event itself is handed to the
        // helper. If the helper throws, the exception propagates and inputData stays null, so a
        // later call tries again.
        if (inputData == null && null != bxTaskInfo) {
            inputData = bwEventHelper.getActivityInputDataSerialized(this);
        }
        return inputData;
    }

    public String[] getSerializedOutputData() throws ActivityOutputDataException {
        if (outputData == null && null != bxTaskInfo) {
            outputData = bwEventHelper.getActivityOutputDataSerialized(this);
        }
        return outputData;
    }

    public Integer getIterationCount() {
        if (iterationCount == null && bxTaskInfo != null) {
            iterationCount = bxTaskInfo.getIteration();
        }
        return iterationCount;
    }

    /**
     * True whenever the task info reports any iteration count, including 0; only a null count
     * gives false.
     */
    public boolean isLoopStructure() {
        if (this.getIterationCount() != null) {
            return true;
        }
        return false;
    }

    // Resolve all lazily-loaded values before serializing, since bxTaskInfo is transient
    private void writeObject(ObjectOutputStream out) throws IOException {
        getApplicationName();
        getApplicationVersion();
        getModuleName();
        getModuleVersion();
        getProcessInstanceId();
        getProcessName();
        getComponentName();
        getActivityState();
        getActivityStartTime();
        getActivityEndTime();
        getActivityEvalTime();
        getActivityName();
        getActivityExecutionId();
        getParentActivityExecutionId();
        getIterationCount();
        // Each data getter is wrapped on its own, so a failure in one still lets the others and
        // the rest of the event be written, with the failed array left null in the stream.
        try {
            getSerializedInputData();
        } catch (ActivityInputDataException e) {
            e.printStackTrace();
        }
        try {
            getSerializedOutputData();
        } catch (ActivityOutputDataException e) {
            e.printStackTrace();
        }
        try {
            getSerializedFaultData();
        } catch (ActivityOutputDataException e) {
            e.printStackTrace();
        }
        // Writes all non-transient fields, now holding the resolved values, so a copy read back
        // without task info still answers the getters.
        out.defaultWriteObject();

    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Restores only the written fields; bxTaskInfo and bwEventHelper come back null, so no
        // getter consults them again.
        in.defaultReadObject();
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Goes through the getters rather than the fields, so printing a live event also fills
        // their cache.
        sb.append("\nActivity Auditing Event {\n\t").append("Application Name:").append(this.getApplicationName()).append("\n\t").append("Application Version:").append(this.getApplicationVersion())
                .append("\n\t").append("Module Name:").append(this.getModuleName()).append("\n\t").append("Module Version:").append(this.getModuleVersion()).append("\n\t").append("ProcessInstanceId:")
                .append(this.getProcessInstanceId()).append("\n\t").append("Process Name:").append(this.getProcessName()).append("\n\t").append("Activity Name:").append(this.getActivityName())
                .append("\n\t").append("State:").append(this.getActivityState()).append("\n}");
        return sb.toString();
    }

    public String[] getSerializedFaultData() throws ActivityOutputDataException {

        // Same helper path as input data, but for the fault. It declares
        // ActivityOutputDataException, which is why writeObject catches that type here.
        if (faultData == null && null != bxTaskInfo) {
            faultData = bwEventHelper.getActivityFaultDataSerialized(this);
        }
        return faultData;
    }

}
