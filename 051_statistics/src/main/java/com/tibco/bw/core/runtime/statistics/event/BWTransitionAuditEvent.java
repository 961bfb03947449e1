/*
 * Captures one transition (link) audit event built from the link info alone, with no state or
 * timestamps. Each getter copies its value from the transient link info on first call and caches
 * it. writeObject calls them all before default serialization, so the cached strings stand in for
 * the link info, which is not written. toString reports the application, module and process fields
 * through the same getters.
 */
package com.tibco.bw.core.runtime.statistics.event;

import com.tibco.bw.runtime.event.TransitionAuditEvent;
import com.tibco.bx.api.monitor.BxLinkInfo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class BWTransitionAuditEvent implements TransitionAuditEvent {

    private static final long serialVersionUID = 2185324797820318821L;
    private String transitionName;
    private String deploymentUnitName;
    private String moduleName;
    private String processName;
    private String moduleVersion;
    private String deploymentUnitVersion;
    private String processInstanceId;
    private String componentName;

    /**
     * Transient, so it is null after deserialization, which leaves the getters returning only the
     * cached strings.
     */
    private transient BxLinkInfo bxLinkInfo;

    /**
     * Nothing is read here, so a null link info is accepted and every getter then returns null.
     */
    public BWTransitionAuditEvent(BxLinkInfo bxLinkInfo) {
        this.bxLinkInfo = bxLinkInfo;
    }

    public String getTransitionName() {
        // Read once while the field is still null; a null from the link info is not cached and is
        // fetched again next time.
        if (transitionName == null && bxLinkInfo != null) {
            transitionName = bxLinkInfo.getName();
        }
        return this.transitionName;
    }

    public String getApplicationName() {
        if (deploymentUnitName == null && bxLinkInfo != null) {
            deploymentUnitName = bxLinkInfo.getAppName();
        }
        return deploymentUnitName;
    }

    public String getApplicationVersion() {
        if (deploymentUnitVersion == null && bxLinkInfo != null) {
            deploymentUnitVersion = bxLinkInfo.getAppVersion();
        }
        return deploymentUnitVersion;
    }

    public String getModuleName() {
        if (moduleName == null && bxLinkInfo != null) {
            moduleName = bxLinkInfo.getModuleName();
        }
        return moduleName;
    }

    public String getModuleVersion() {
        if (moduleVersion == null && bxLinkInfo != null) {
            moduleVersion = bxLinkInfo.getModuleVersion();
        }
        return moduleVersion;
    }

    public String getProcessInstanceId() {
        if (processInstanceId == null && bxLinkInfo != null) {
            processInstanceId = bxLinkInfo.getProcessInstanceId();
        }
        return processInstanceId;
    }

    public String getProcessName() {
        if (processName == null && bxLinkInfo != null) {
            processName = bxLinkInfo.getProcessName();
        }
        return processName;
    }

    public String getComponentName() {
        if (componentName == null && bxLinkInfo != null) {
            // Keeps the part after the last '/' in the runtime module name, so "m/comp" gives
            // "comp"; a null or empty name gives null.
            componentName = Utils.getComponentName(bxLinkInfo.getRuntimeModuleName());
        }
        return componentName;
    }

    // Resolve all lazily-loaded values before serializing, since bxLinkInfo is transient
    private void writeObject(ObjectOutputStream out) throws IOException {
        getApplicationName();
        getApplicationVersion();
        getModuleName();
        getModuleVersion();
        getProcessInstanceId();
        getProcessName();
        getComponentName();
        getTransitionName();
        // Writes the eight name fields now filled in; the link info is skipped as transient.
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Restores only the written fields; bxLinkInfo stays null.
        in.defaultReadObject();
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Goes through the getters, so printing a live event also fills their cache.
        sb.append("\nTransition Auditing Event {\n\t").append("Application Name:").append(this.getApplicationName()).append("\n\t").append("Application Version:").append(this.getApplicationVersion())
                .append("\n\t").append("Module Name:").append(this.getModuleName()).append("\n\t").append("Module Version:").append(this.getModuleVersion()).append("\n\t").append("ProcessInstanceId:")
                .append(this.getProcessInstanceId()).append("\n\t").append("Process Name:").append(this.getProcessName()).append("\n\t");
        return sb.toString();
    }

}
