/*
 * Captures one process instance state change as a serializable audit event. The constructor stamps
 * the current time as the start time for STARTED and as the end time for any other state, and
 * stores the main and parent process names given by the caller. Other values, including the fault,
 * job id and custom id, are copied from the transient process info on the first getter call and
 * cached. writeObject calls every getter before default serialization so the cached fields stand
 * in for the process info, which is not written.
 */
package com.tibco.bw.core.runtime.statistics.event;

import com.tibco.bw.core.runtime.api.BWEventHelper;
import com.tibco.bw.runtime.event.ProcessAuditEvent;
import com.tibco.bw.runtime.event.State;
import com.tibco.bx.api.monitor.BxProcessInfo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class BWProcessAuditEvent implements ProcessAuditEvent {

    private static final long serialVersionUID = 1240677739994328190L;
    /**
     * Fixed at construction from the caller and never read from the process info; these back
     * getComponentProcessName and getParentProcessName.
     */
    private final String mainProcessName;
    private final String parentProcessName;
    private String deploymentUnitName;
    private String moduleName;
    private String processName;
    private String moduleVersion;
    private String deploymentUnitVersion;
    private String processInstanceId;
    private String parentProcessId;
    private String customId;
    private String jobId;
    private String componentName;
    private Long startTime;
    private Long endTime;
    private final State state;
    private Throwable exception;
    /**
     * Transient and private; the subclass keeps its own reference to the same object because it
     * cannot reach this one.
     */
    private transient BxProcessInfo bxProcessInfo;
    private transient BWEventHelper bwEventHelper;

    /**
     * One of startTime and endTime stays null: STARTED sets only the start, and every other state,
     * null included, sets only the end.
     */
    public BWProcessAuditEvent(BxProcessInfo processInfo, BWEventHelper eventHelper, State state, String mainProcessName, String parentProcessName) {
        if (State.STARTED == state) {
            this.startTime = System.currentTimeMillis();
        } else {
            this.endTime = System.currentTimeMillis();
        }

        this.state = state;
        this.bxProcessInfo = processInfo;
        this.bwEventHelper = eventHelper;
        this.mainProcessName = mainProcessName;
        this.parentProcessName = parentProcessName;
    }

    public String getApplicationName() {
        // Each getter copies from bxProcessInfo only while its field is null, so a null value from
        // the source is fetched again on the next call.
        if (null == deploymentUnitName && null != bxProcessInfo) {
            deploymentUnitName = bxProcessInfo.getAppName();
        }
        return deploymentUnitName;
    }

    public String getApplicationVersion() {
        if (null == deploymentUnitVersion && null != bxProcessInfo) {
            deploymentUnitVersion = bxProcessInfo.getAppVersion();
        }
        return deploymentUnitVersion;
    }

    public String getModuleName() {
        if (null == moduleName && null != bxProcessInfo) {
            moduleName = bxProcessInfo.getModuleName();
        }
        return moduleName;
    }

    public String getModuleVersion() {
        if (null == moduleVersion && null != bxProcessInfo) {
            moduleVersion = bxProcessInfo.getModuleVersion();
        }
        return moduleVersion;
    }

    public String getProcessInstanceId() {
        if (null == processInstanceId && null != bxProcessInfo) {
            processInstanceId = bxProcessInfo.getProcessInstanceId();
        }
        return processInstanceId;
    }

    public String getProcessName() {
        if (null == processName && null != bxProcessInfo) {
            processName = bxProcessInfo.getProcessName();

        }
        return processName;
    }

    public String getJobId() {
        if (null == jobId && null != bxProcessInfo) {
            jobId = bxProcessInfo.getJobId();

        }
        return jobId;
    }

    public String getComponentProcessName() {
        return mainProcessName;
    }

    public String getParentProcessInstanceId() {
        if (null == parentProcessId && null != bxProcessInfo) {
            parentProcessId = bxProcessInfo.getParentProcessId();
        }
        return parentProcessId;
    }

    public String getParentProcessName() {
        return parentProcessName;
    }

    public String getComponentName() {
        if (null == componentName && null != bxProcessInfo) {
            // Trims the runtime module name to the text after its last '/', so "x/y/main" becomes
            // "main"; a null or empty name gives null.
            componentName = Utils.getComponentName(bxProcessInfo.getRuntimeModuleName());
        }
        return componentName;
    }

    public String getCustomJobId() {
        if (null == customId && null != bxProcessInfo) {
            customId = bxProcessInfo.getCustomId();
        }
        return customId;
    }

    public State getProcessInstanceState() {
        return state;
    }

    public Long getProcessInstanceStartTime() {
        return startTime;
    }

    public Long getProcessInstanceEndTime() {
        return endTime;
    }

    public Throwable getProcessInstanceFault() {
        if (null == exception && null != bxProcessInfo) {
            // The Throwable is cached here and then written by default serialization, so the fault
            // travels with the event.
            exception = bxProcessInfo.getException();
        }
        return exception;
    }

    // Resolve all lazily-loaded values before serializing, since bxProcessInfo is transient
    private void writeObject(ObjectOutputStream out) throws IOException {
        getApplicationName();
        getApplicationVersion();
        getModuleName();
        getModuleVersion();
        getProcessInstanceId();
        getProcessName();
        getComponentName();
        getProcessInstanceState();
        getParentProcessInstanceId();
        getComponentProcessName();
        getParentProcessName();
        getProcessInstanceStartTime();
        getProcessInstanceEndTime();
        getProcessInstanceFault();
        getJobId();
        getCustomJobId();
        // Runs after every getter so the non-transient fields hold the resolved values; the
        // process info and helper are skipped as transient.
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Restored events have no process info, so their getters return only what was written.
        in.defaultReadObject();
    }

    @Override
    public String toString() {
    	 StringBuffer sb = new StringBuffer();
         // Uses the getters rather than the fields, so printing a live event also fills their
         // cache.
         sb.append("\nProcessInstance Auditing Event {\n\t")
         .append("Application Name:").append(this.getApplicationName()).append("\n\t")
         .append("Application Version:").append(this.getApplicationVersion()).append("\n\t")
         .append("Module Name:").append(this.getModuleName()).append("\n\t")
         .append("Module Version:").append(this.getModuleVersion()).append("\n\t")
         .append("ProcessInstanceId:").append(this.getProcessInstanceId()).append("\n\t")
         .append("Process Name:").append(this.getProcessName()).append("\n\t")
         .append("State:").append(this.getProcessInstanceState())
         .append("\n}");
         return sb.toString();
    }

}
