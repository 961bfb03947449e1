/*
 * Holds string constants for statistics collection: an event type property with its value, a
 * subscriber factory id, audit event type paths, property keys for event fields and aggregate
 * counters and timings, and admin factory ids. The class is final and has only static constants,
 * so code reads them as StatCollectionConstant.NAME. Changing a string changes the key that
 * producers and consumers of the data must agree on.
 */
package com.tibco.bw.frwk.api;

/**It contains the various constants used for 
 * statistics collection.
 */
public final class StatCollectionConstant 
{
	/**
	 * This constant and the next form a key and value pair, with event.type set to bw.
	 */
	public final static String BW_EVENT_TYPE_PROPERTY = "event.type";
	
	public final static String BW_EVENT_TYPE_PROPERTY_VALUE = "bw";
	
	public final static String APP_NODE_METRICS_EVENT_SUBSCRIBER_FACTORY_ID = "com.tibco.bw.stat.appnode";
	
	/**
	 * Audit event types are slash-separated paths, one each for process, activity and transition
	 * events.
	 */
	public final static String PROCESS_INSTANCE_AUDIT_EVENT_TYPE = "com/tibco/audit/ProcessEvent";
	
	public final static String  ACTIVITY_AUDIT_EVENT_TYPE = "com/tibco/audit/ActivityEvent";
	
	public final static String LINK_AUDIT_EVENT_TYPE = "com/tibco/audit/TransitionEvent";
	
	public final static String EVENT_DATA_PROPERTY =  "eventData";
		
	/**
	 * Keys from here through ACTIVITY_NAME_PROPERTY name single fields, such as application,
	 * module, component and process names, instance ids, state and times.
	 */
	public final static String ENTITY_NAME_PROPERTY = 	"name";
	
	public final static String APP_NAME_PROPERTY = "appName";
	
	public final static String APP_VERSION_PROPERTY =  "appVersion";
	
	public final static String PROCESS_INSTANCE_PROPERTY = "pId";
	
	public final static String PARENT_PROCESS_INSTANCE_PROPERTY = "parentId";
	
	public final static String APP_MODULE_NAME_PROPERTY = "appModuleName";
	
	public final static String MODULE_NAME_PROPERTY = "moduleName";
	
	public final static String APP_MODULE_VERSION_PROPERTY  = "appModuleVersion";
	
	public final static String COMPONENT_NAME_PROPERTY = "componentName";
	
	public final static String PROCESS_NAME_PROPERTY = "processName";
	
	public final static String PARENT_PROCESS_NAME_PROPERTY = "parentProcessName";
	
	public final static String PARENT_PROCESS_INSTANCE_ID_PROPERTY  = "parentProcessInstanceId";
	
	public final static String PROCESS_INSTANCE_ID_PROPERTY  = "processInstanceId";
	
	public final static String OPERATION_INFOPROPERTY  = "operationInfo";
	
	public final static String PROCESS_INSTANCE_STATE_PROPERTY = "processInstanceState";
	
	public final static String MAIN_PROCESS_NAME_PROPERTY = "mainProcessName";
	
	public final static String EVAL_TIME_PROPERTY = "evalTime";
	
	/**
	 * ELAPSED_TIME_PROPERTY and ELAPSED_TIME_PROPERTY1 hold different strings, so data stored
	 * under one key is not found by a lookup with the other.
	 */
	public final static String ELAPSED_TIME_PROPERTY = "elaspedTime";
	
	public final static String ELAPSED_TIME_PROPERTY1 = "elapsedTime";
	
	public final static String START_TIME_PROPERTY = "startTime";
	
	public final static String END_TIME_PROPERTY = "endTime";
	
	public final static String STATUS_PROPERTY = "status";
	
	public final static String MODULE_PROCESSES_LIST_PROPERTY = "listOfProcesses";
	
	public final static String ACTIVITY_NAME_PROPERTY = "activityName";
	
	
	
	/**
	 * Keys from here through COUNT_SINCE_RESET_PROPERTY name aggregate instance counts and the
	 * total, max, min, recent and average execution and elapsed times.
	 */
	public final static String  TOTAL_INSTNACE_COMPLETED_PROPERTY  = "completed";
	
	public final static String TOTAL_INSTNACE_FAULTED_PROPERTY = "faulted";
		
	public final static String TOTAL_INSTNACE_SUSPENDED_PROPERTY = "suspended";
	
	public final static String TOTAL_INSTNACE_CREATED_PROPERTY = "created";
	
	public final static String TOTAL_INSTNACE_EXECUTED_PROPERTY = "executed";
	
	public final static String TOTAL_EXECUTION_TIME_PROPERTY =  "totalExecutionTime";
	
	public final static String TOTAL_ELAPSED_TIME_PROPERTY =  "totalElapsedTime";
	
	public final static String  MAX_EXECUTION_TIME_PROPERTY  =  "maxExecutionTime";
	
	public final static String  MAX_ELAPSED_TIME_PROPERTY   =  "maxElapsedTime";
	
	public final static String MIN_EXECUTION_TIME_PROPERTY  =  "minExecutionTime";
	
	public final static String MIN_ELAPSED_TIME_PROPERTY  =  "minElapsedTime";
	
	public final static String  RECENT_EXECUTION_TIME_PROPERTY ="recentExecutionTime";
	
	public final static String  RECENT_ELAPSED_TIME_PROPERTY ="recentElapsedTime";
	
	public final static String  AVERAGE_EXECUTION_TIME_PROPERTY =  "averageExecutionTime";
	
	public final static String  AVERAGE_ELAPSED_TIME_PROPERTY =  "averageElapsedTime";
	
	public final static String COUNT_SINCE_RESET_PROPERTY = "countSinceReset";

	
	
	/**
	 * Factory ids for instrumentation, activity and process instance admin statistics; they share
	 * the com.tibco.bw.stat prefix with the app node subscriber id.
	 */
	public final static String  INSTRUMENTATION_FACTORY_ID = "com.tibco.bw.stat.processinstrumentation.admin";
	
	public final static String ACTIVITYEXECUTION_FACTORY_ID = "com.tibco.bw.stat.activity.admin";
	
	public final static String PROCESSEXECUTION_FACTORY_ID = "com.tibco.bw.stat.processinstance.admin";
}
