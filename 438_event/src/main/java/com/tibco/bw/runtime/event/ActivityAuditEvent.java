/*
 * Describes one activity's audit event: where it ran, its state, timing and execution ids, and its
 * input, output and fault data as string arrays. It also adds module details on top of
 * CoreAuditEvent.
 */
package com.tibco.bw.runtime.event;

public interface ActivityAuditEvent extends CoreAuditEvent
{
    String getActivityName();

    String getProcessInstanceId();
    
    String getProcessName();

    State getActivityState();

    String getComponentName();

    Long getActivityStartTime();

    Long getActivityEndTime();

    Long getActivityEvalTime();

    String getActivityExecutionId();

    String getParentActivityExecutionId();

    String[] getSerializedInputData() throws ActivityInputDataException;

    /**
     * Fault data reports failure with ActivityOutputDataException, the same checked exception as
     * output data, so one catch covers both.
     */
    String[] getSerializedFaultData() throws ActivityOutputDataException;

    String[] getSerializedOutputData() throws ActivityOutputDataException;
    
    Integer getIterationCount();

    boolean isLoopStructure();

    String getModuleName();

    String getModuleVersion();

}
