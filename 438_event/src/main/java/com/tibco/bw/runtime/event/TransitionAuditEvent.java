/*
 * Describes a transition's audit event, naming the transition, its process, component and module.
 */
package com.tibco.bw.runtime.event;

public interface TransitionAuditEvent
    extends CoreAuditEvent
{

    String getTransitionName();

    String getProcessInstanceId();

    String getProcessName();

    String getComponentName();

    String getModuleName();

    String getModuleVersion();

}
