/*
 * Holds the string constants for the engine command runtime: property keys for the application
 * name and version, a plugin namespace identifier, command names, error texts, and the element and
 * field names used in command input and output. Fields declared in an interface are implicitly
 * public, static and final, so every value here is a compile-time constant that implementing or
 * referencing classes can use directly.
 */
package com.tibco.bw.extensions.internalactivities.runtime;

public interface EngineCommandConstants {
	/**
	 * Property keys for the application's name and version, matched as exact, case-sensitive
	 * strings.
	 */
	static final String APP_NAME_PROPERTY = "appName";
	static final String APP_VERSION_PROPERTY = "appVersion";
	/**
	 * Namespace identifier compared as a plain string, so any change in spelling, case or trailing
	 * characters gives a different identifier.
	 */
	static final String PLUGIN_ID = "http://www.tibco.com/namespaces/plugins/internalactivity/enginecommand";

	/**
	 * Command names; each value is its constant's name in camel case, for example
	 * GET_ACTIVITY_STATS holds GetActivityStats.
	 */
	static final String GET_ACTIVITY_STATS = "GetActivityStats";
	static final String GET_PROCESS_DEFINITION_STATS = "GetProcessDefinitionStats";
	static final String START_STATS_COLLECTOR = "StartStatsCollector";
	static final String STOP_STATS_COLLECTOR = "StopStatsCollector";
	static final String GET_PROCESS_INSTANCE_INFO = "GetProcessInstanceInfo";
	static final String GET_RECOVERABLE_PROCESSES = "GetRecoverableProcesses";
	static final String KILL_PROCESS_INSTANCE = "KillProcessInstance";
	static final String REMOVE_RECOVERABLE_PROCESS = "RemoveRecoverableProcess";
	static final String RESTART_RECOVERABLE_PROCESS = "RestartRecoverableProcess";
	static final String RESUME_PROCESS_INSTANCE = "ResumeProcessInstance";
	static final String RESUME_PROCESS_STARTER = "ResumeProcessStarter";
	static final String SUSPEND_PROCESS_INSTANCE = "SuspendProcessInstance";
	static final String SUSPEND_PROCESS_STARTER = "SuspendProcessStarter";
	static final String STOP_APPLICATION = "StopApplication";
	static final String GET_PROCESS_STARTER_STATS = "GetProcessStarterStats";

	/**
	 * Error messages stored as complete sentences rather than as keys into a message bundle.
	 */
	static final String NO_CONFIGURATIONADMIN_SERVICE_FOUND = "No ConfigurationAdmin Service Found!";
	static final String NO_DEPLOYMENTADMIN_SERVICE_FOUND = "No DeploymentAdmin Service Found!";
	static final String DEPLOYMENTADMIN_SERVICE_NOT_REGISTERED = "DeploymentAdmin service is not registered. Can not perform operation.";
	static final String NO_MATCHING_APPLICATIONS_FOUND = "No matching application found on the appnode. Ensure that application is deployed.";
	/**
	 * Ends in a space, so it reads as a prefix that expects more text appended after it.
	 */
	static final String ERROR_STATS_NOT_STARTED = "The process instrumentation statistics collection is not started for the application ";

	// Parameters
	static final String PARAM_PROCESS_ID = "ProcessId";
	/**
	 * Input parameter names, matched as exact strings.
	 */
	static final String PARAM_MINIMUM_DURATION = "MinimumDuration";

	// Types
	static final String TYPE_PROCESSINST_INFO_FIELDS = "ProcessInstInfoFields";

	// Output Elements
	static final String GET_ACTIVITY_STATS_OUTPUT_ELEMENT = "GetActivityStatsOutput";
	/**
	 * Output root element names, each formed as the command name followed by Output, for example
	 * GetActivityStatsOutput.
	 */
	static final String GET_PROCESS_DEFINITION_STATS_OUTPUT_ELEMENT = "GetProcessDefinitionStatsOutput";
	static final String GET_RECOVERABLE_PROCESSES_OUTPUT_ELEMENT = "GetRecoverableProcessesOutput";
	static final String GET_PROCESS_INSTANCE_INFO_OUTPUT_ELEMENT = "GetProcessInstanceInfoOutput";
	static final String GET_PROCESS_STARTER_STATS_OUTPUT_ELEMENT = "GetProcessStarterStatsOutput";

	// Parameter Names
	static final String PARAM_GET_RECOVERRABLE_PROCESSES = "GetRecoverableProcesses";
	/**
	 * Field names of the recoverable-process output; the group constant above it holds the same
	 * string as GET_RECOVERABLE_PROCESSES.
	 */
	static final String PARAM_PROCESS_DEFINITION_NAME = "ProcessDefinitionName";
	static final String PARAM_STATUS = "Status";

	/**
	 * Holds the same value as GET_PROCESS_INSTANCE_INFO; the fields after it name the per-instance
	 * output values.
	 */
	static final String PARAM_GET_PROCESS_INSTANCE_INFO = "GetProcessInstanceInfo";
	static final String PARAM_PROCESS_INSTANCE_NAME = "ProcessInstanceName";
	static final String PARAM_START_TIME = "StartTime";
	static final String PARAM_ELAPSED_TIME_SINCE_STARTED = "ElapsedTimeSinceStarted";

	static final String PARAM_MAIN_PROCESS_NAME = "MainProcessName";
	static final String PARAM_PARENT_PROCESS_NAME = "ParentProcessName";
	static final String PARAM_SUBPROCESS_NAME = "SubProcessName";

	/**
	 * Activity statistics field names; the first constant repeats the GET_ACTIVITY_STATS command
	 * string.
	 */
	static final String PARAM_GET_ACTIVITY_STATS = "GetActivityStats";
	static final String PARAM_ACTIVITY_NAME = "ActivityName";
	static final String PARAM_EXECUTION_COUNT = "ExecutionCount";
	static final String PARAM_ELAPSED_TIME = "ElapsedTime";
	static final String PARAM_EXECUTION_TIME = "ExecutionTime";
	static final String PARAM_ERROR_COUNT = "ErrorCount";
	static final String PARAM_LAST_RETURN_CODE = "LastReturnCode";
	static final String PARAM_MIN_ELAPSED_TIME = "MinElapsedTime";
	static final String PARAM_MAX_ELAPSED_TIME = "MaxElapsedTime";
	static final String PARAM_MIN_EXECUTION_TIME = "MinExecutionTime";
	static final String PARAM_MAX_EXECUTION_TIME = "MaxExecutionTime";
	static final String PARAM_EXECUTION_COUNT_SINCE_RESET = "ExecutionCountSinceReset";

	/**
	 * Process definition statistics field names, headed by a constant equal to
	 * GET_PROCESS_DEFINITION_STATS.
	 */
	static final String PARAM_GET_PROCESS_DEFINITION_STATS = "GetProcessDefinitionStats";
	static final String PARAM_NUMBER_CREATED = "NumberCreated";
	static final String PARAM_NUMDER_SUSPENDED = "NumberSuspended";
	static final String PARAM_NUMDER_ABORTED = "NumberAborted";
	static final String PARAM_NUMBER_COMPLETED = "NumberCompleted";
	static final String PARAM_TOTAL_EXECUTION_TIME = "TotalExecutionTime";
	static final String PARAM_AVG_EXECUTION_TIME = "AverageExecutionTime";
	static final String PARAM_TOTAL_ELAPSED_TIME = "TotalElapsedTime";
	static final String PARAM_AVG_ELAPSED_TIME = "AverageElapsedTime";
	static final String PARAM_MOST_RECENT_EXECUTION_TIME = "MostRecentExecutionTime";
	static final String PARAM_MOST_RECENT_ELAPSED_TIME = "MostRecentElapsedTime";
	static final String PARAM_NUMBER_COMPLETED_SINCE_RESET = "NumberCompletedSinceReset";
	/**
	 * The explicit public modifier changes nothing here, because interface fields are public
	 * either way.
	 */
	public static final String PARAM_PROCESS_STARTER_NAME = "ProcessStarterName";
	public static final String PARAM_PROCESS_NAME = "ProcessName";
	public static final String PARAM_RESTARTED_FROM_CHECKPOINT = "RestartedFromCheckpoint";
	/**
	 * The constant is named PARAM_TRACING_INFO, but its value is TracingEnabled, and that value is
	 * what callers receive.
	 */
	public static final String PARAM_TRACING_INFO = "TracingEnabled";

	/**
	 * Starter statistics field names; NumberRunning and NumberCreatedPerHour share their names
	 * with the running count and per-hour rate that BWStarterEventListener computes.
	 */
	static final String PARAM_GET_PROCESS_STARTER_STATS = "GetProcessStarterStats";
	static final String PARAM_NUMBER_RUNNING = "NumberRunning";
	static final String PARAM_NUMBER_CREATED_PER_HOUR = "NumberCreatedPerHour";
}
