/*
 * Describes one process instance's audit event: its ids, its parent, state and timing, and its
 * owning component and module.
 */
package com.tibco.bw.runtime.event;

public interface ProcessAuditEvent extends CoreAuditEvent
{
    
    String getProcessInstanceId();

    String getProcessName();
    
    String getJobId();
    
    String getComponentProcessName();

    String getParentProcessInstanceId();

    String getParentProcessName();

    State getProcessInstanceState();

    String getComponentName();

    String getCustomJobId();

    Long getProcessInstanceStartTime();

    Long getProcessInstanceEndTime();

    /**
     * The fault comes back as a Throwable object, unlike activity data, which is serialized to
     * strings.
     */
    Throwable getProcessInstanceFault();

    String getModuleName();

    String getModuleVersion();

}
