/*
 * Holds shared constants for audit events: four event type identifiers, the string keys for event
 * properties, and a nested lifecycle enum. The class is final and declares only static constants
 * and the enum, so it serves purely as a lookup of fixed values.
 */
package com.tibco.bw.runtime.event;

public final class AuditEventConstants
{
    /**
     * This nested State is its own type, separate from the package-level State enum. The event
     * interfaces write plain State, which resolves to the package-level enum, so values such as
     * DEPLOYED here never come back from their state getters.
     */
    public enum State {
        STARTED, COMPLETED, FAULTED, DEPLOYED, UNDEPLOYED, CANCELLED, INITIALIZED, DESTROYED, SUSPENDED;
        @Override
        public String toString() {
            return name();
        }
    }; 

    
    
    
    /**
     * Each event kind (module, process instance, activity, transition) has its own identifier, and
     * all four share the com/tibco/audit prefix.
     */
    public static final String MODULE_AUDIT_EVENT_TYPE = "com/tibco/audit/ModuleEvent";

    public static final String PROCESS_INSTANCE_AUDIT_EVENT_TYPE = "com/tibco/audit/ProcessEvent";

    public static final String ACTIVITY_AUDIT_EVENT_TYPE = "com/tibco/audit/ActivityEvent";

    public static final String LINK_AUDIT_EVENT_TYPE = "com/tibco/audit/TransitionEvent";
    
    /**
     * Each key is matched as an exact string, so spelling and case must stay exactly as written;
     * changing a value changes the key itself.
     */
    public static final String EVENT_DATA_PROPERTY = "eventData";

    public static final String ENTITY_NAME_PROPERTY = "name";

    public static final String APP_NAME_PROPERTY = "appName";

    public static final String APP_VERSION_PROPERTY = "appVersion";
    
    public static final String PROCESS_INSTANCE_PROPERTY = "pId";
    
    public static final String PARENT_PROCESS_INSTANCE_PROPERTY = "parentId";

    public static final String APP_MODULE_NAME_PROPERTY = "appModuleName";

    public static final String APP_MODULE_VERSION_PROPERTY = "appModuleVersion";

    public static final String COMPONENT_NAME_PROPERTY = "componentName";

    public static final String PROCESS_NAME_PROPERTY = "processName";
    
    public static final String PARENT_PROCESS_NAME_PROPERTY = "parentProcessName";
    
    public static final String MAIN_PROCESS_NAME_PROPERTY = "mainProcessName";

    public static final String JOB_ID_PROPERTY = "jobId";

    public static final String EVAL_TIME_PROPERTY = "evalTime";
    
    public static final String ELAPSED_TIME_PROPERTY = "elaspedTime";
    
    public static final String START_TIME_PROPERTY = "startTime";

    public static final String END_TIME_PROPERTY = "endTime";

    public static final String STATUS_PROPERTY = "status";
    
    public static final String EXCEPTION_CLASS_PROPERTY = "execptionClass";
    
    public static final String EXCEPTION_NAME_PROPERTY = "exceptionName";
    
    public static final String EXCEPTION_STACKTRACE_PROPERTY = "exceptionStacktrace";
   
    public static final String MODULE_PROCESSES_LIST_PROPERTY = "listOfProcesses";
    
    public static final String ACTIVITY_NAME_PROPERTY = "activityName";


}
