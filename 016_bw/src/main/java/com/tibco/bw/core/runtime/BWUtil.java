/*
 * Static helpers for the runtime engine: string constants for trace prefixes and state texts,
 * builders that turn process, activity and event-source contexts into one-line debug trace
 * entries, fault and validation message formatting, property lookups through an OSGi bundle, and a
 * per-application logger cache. The trace builders chain the private format helpers in a fixed
 * order (application, module, process, activity), joined by backslashes and prefixed with a token
 * such as "-- " for a normal end or "-* " for a fault. The resulting string becomes the single
 * argument of a LocalizedMessage with a bundle key, which is handed to an SLF4J logger at debug
 * level. The logger map is shared mutable state, guarded by the synchronized getLogger.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bx.api.monitor.BxProcessInfo;
import com.tibco.bx.api.monitor.BxProcessState;
import com.tibco.bx.api.monitor.BxTaskInfo;
import com.tibco.bx.plugin.ActivityTemplateInstanceContext;
import com.tibco.bx.plugin.EventSourceContext;
import com.tibco.bx.plugin.ExtActivityContext;
import com.tibco.neo.exception.ContainingRuntimeException;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.osgi.framework.Bundle;
import org.slf4j.Logger;

/**
 * Holds only static members, so callers use it without creating an instance.
 */
public class BWUtil {


	/**
	 * Logger name passed to every BWLogger that getLogger creates, together with the application
	 * name.
	 */
	public static final String BW_ENGINE_CORE_LOGGER_NAME ="com.tibco.bw.core";
	
	/**
	 * Keys naming the output, input and fault message QNames of a WSDL operation; all three end in
	 * a tilde.
	 */
	public static final String WSDL_OPERATION_OUTPUT_MSG_QNAME = "Wsdl.Output.Msg.Qname~";
	public static final String WSDL_OPERATION_INPUT_MSG_QNAME = "Wsdl.Input.Msg.Qname~";
	public static final String WSDL_OPERATION_FAULT_MSG_QNAME = "Wsdl.Fault.Msg.Qname~";
	
	// Get Module Property XPath Function names
	public static final String GET_MODULE_PROPERTY_XPATH_FUNCTION_ARGUMENT_APPLICATION_NAME = "BW.APPLICATION.NAME";
	public static final String GET_MODULE_PROPERTY_XPATH_FUNCTION_ARGUMENT_APPLICATION_VERSION = "BW.APPLICATION.VERSION";
	public static final String GET_MODULE_PROPERTY_XPATH_FUNCTION_ARGUMENT_APPLICATION_FULLVERSION = "BW.APPLICATION.FULLVERSION";
	public static final String GET_MODULE_PROPERTY_XPATH_FUNCTION_ARGUMENT_PROCESS_NAME = "BW.PROCESS.NAME";
	public static final String GET_MODULE_PROPERTY_XPATH_FUNCTION_ARGUMENT_ACTIVITY_NAME = "BW.ACTIVITY.NAME";
	public static final String GET_MODULE_PROPERTY_XPATH_FUNCTION_ARGUMENT_PROCESS_STACK = "BW.PROCESS.STACK";

	/**
	 * Labels for the two shared-variable scopes, module-wide and per job.
	 */
	public static final String MODULE_SHARED_VARIABLE_TYPE = "Module Shared Variable";
	public static final String JOB_SHARED_VARIABLE_TYPE = "Job Shared Variable";
    
    /**
     * Keys for activity resource storage: the job key ends in an underscore, while the store keys
     * are fully qualified names with a scope suffix of job, process, group or loop.
     */
    public  static final String BWACTIVITY_RESOURCE_JOB_KEY          = "com.tibco.bw.runtime.BWJOBKEY_";
	public  static final String BWACTIVITY_RESOURCE_STORE_JOB_KEY    = "com.tibco.bw.core.runtime.BWActivityResourceStore.JOBKEY";
	public  static final String BWACTIVITY_RESOURCE_STORE_PROCESS_KEY= "com.tibco.bw.core.runtime.BWActivityResourceStore.PROCESSKEY";
	public  static final String BWACTIVITY_RESOURCE_STORE_GROUP_KEY  = "com.tibco.bw.core.runtime.BWActivityResourceStore.GROUPKEY";
	public  static final String BWACTIVITY_RESOURCE_STORE_LOOP_KEY   = "com.tibco.bw.core.runtime.BWActivityResourceStore.LOOPKEY";
	
	/**
	 * Chooses the branch in the logEventSource methods. Any value other than processStarter,
	 * including null, takes the signal-in branch, because processStarter.equals(null) is false.
	 */
	public static enum EventSourceType{
		processStarter,
		signalIn
	}
	
	/**
	 * Both values read the line.separator system property once, at class initialization, so a
	 * later change to that property has no effect on them.
	 */
	public final static String NEW_LINE = System.getProperty("line.separator"); 
	public final static String DOUBLE_NEW_LINE = System.getProperty("line.separator")+System.getProperty("line.separator"); 
	/**
	 * Prefixes that open a trace line and mark its kind: process start, other process state,
	 * activity end, fault, new event. Every token ends in a space so the entity path that follows
	 * stays apart from it.
	 */
	public final static String TOKEN_PROCESS_STATE_START = "~~ ";
	public final static String TOKEN_PROCESS_STATE_OTHER = ".. ";
	public final static String TOKEN_EVAL_END            = "-- ";
	public final static String TOKEN_EVAL_FAULT          = "-* ";
	public final static String TOKEN_NEW_EVENT           = "-> ";
	/**
	 * The service and reference tokens share the same text, so the prefix alone does not tell a
	 * service exchange from a reference exchange.
	 */
	public final static String TOKEN_SERVICE_REQUEST     = "=> ";
	public final static String TOKEN_SERVICE_REPLY       = "<= ";
	public final static String TOKEN_SERVICE_FAULT       = "<=* ";
	public final static String TOKEN_REFERENCE_REQUEST   = "=> ";
	public final static String TOKEN_REFERENCE_REPLY     = "<= ";
	public final static String TOKEN_REFERENCE_FAULT     = "<=* ";
	
	/**
	 * Placeholder for a missing value. The application and module helpers drop the version when it
	 * equals this token, and formatProcessInfo drops the instance id.
	 */
	public final static String TOKEN_NA = "-";
	/**
	 * The Java literal holds a single backslash, which separates the application, module, process
	 * and activity segments of a trace line.
	 */
	public final static String TOKEN_ENTITY_DELIMITER ="\\";
	/**
	 * The format helpers write literal square brackets and do not read these constants, so
	 * changing the constants does not change trace output.
	 */
	public final static String TOKEN_ENTITY_METADATA_START = "[";
	public final static String TOKEN_ENTITY_METADATA_END = "]";
	public final static String TOKEN_VALUE_START = "[";
	public final static String TOKEN_VALUE_END = "]";
	/**
	 * Joins a name to its version, so App and 1.0 give App:1.0.
	 */
	public final static String TOKEN_VERSION_DELIMITER = ":";
	
	/**
	 * System property read by the validation-message builders on each call. The value true, in any
	 * letter case, selects the shorter message forms that leave out the validation details.
	 */
	public static final String BW_ENGINE_SUPPRESS_XML_SCHEMA_ON_FAULT      
	="bw.engine.suppress.xml.schema.on.fault";

	/**
	 * Joins the application, module and process segments in that order. For example, App, 1.0,
	 * Mod, 2.0, Proc, any template and 42 give App:1.0\Mod:2.0\Proc[42].
	 */
	private static String formatExecutionInfo(String applicationName, 
			String applicationVersion,
			String moduleName, 
			String moduleVersion, 
			String processName, 
			String processTemplateVersion, 
			String processInstanceId){
		
		return formatApplicationInfo(applicationName, applicationVersion)
			+formatModuleInfo(moduleName, moduleVersion)
			+ formatProcessInfo(processName, processTemplateVersion, processInstanceId);

	}
	
	/**
	 * Returns the application segment ending in a backslash: App with 1.0 gives App:1.0\, and App
	 * with the placeholder - gives App\. The version must not be null, because equals is called on
	 * it.
	 */
	private static String formatApplicationInfo(String applicationName, String applicationVersion){
		
        if(applicationVersion.equals(TOKEN_NA)){ 
        	return applicationName+TOKEN_ENTITY_DELIMITER;
		} 
        else {
        	return applicationName +TOKEN_VERSION_DELIMITER+ applicationVersion + TOKEN_ENTITY_DELIMITER;
		}
        
	}
	
	/**
	 * Same shape as the application segment: Mod with 2.0 gives Mod:2.0\, and Mod with - gives
	 * Mod\. A null version throws when equals is called on it.
	 */
	private static String formatModuleInfo(String moduleName, String moduleVersion){
		
        if(moduleVersion.equals(TOKEN_NA)){ 
        	return moduleName+TOKEN_ENTITY_DELIMITER;
		} 
        else {
        	return moduleName +TOKEN_VERSION_DELIMITER+ moduleVersion + TOKEN_ENTITY_DELIMITER;
		}
        
	}
	
	
	
	/**
	 * Builds the process segment with no trailing delimiter, because each activity segment
	 * supplies its own leading backslash. Proc with instance 42 gives Proc[42], and with - gives
	 * just Proc. The instance id must not be null.
	 */
	private static String formatProcessInfo(String ProcessName, String processTemplateVersion, String processInstanceId){
			
		if (processInstanceId.equals(TOKEN_NA))
			return ProcessName +"";

		return ProcessName +"[" + processInstanceId + "]";
	}

	/**
	 * Each activity overload starts with a backslash: Act alone gives \Act, a state gives
	 * \Act[state], and a fault adds Fault[text], as in \Act[state] Fault[text].
	 */
	private static String formatActivityInfo(String activityName){
		return TOKEN_ENTITY_DELIMITER+ activityName;
	}
	private static String formatActivityInfo(String activityName, String activityStateMsg){

		return TOKEN_ENTITY_DELIMITER+ activityName+"["+activityStateMsg+"]";
		
	}
	private static String formatActivityInfo(String activityName, String activityStateMsg,String faultMsg){
		
		return TOKEN_ENTITY_DELIMITER + activityName + "[" + activityStateMsg + "]"+" Fault"+"["+faultMsg+"]";
		
	}

	/**
	 * Logs one debug entry for a process instance. The STARTING state selects the ~~ prefix and
	 * the start bundle message; every other state selects .. and the end bundle message.
	 */
	public static void logBWProcessInstanceState(BxProcessInfo bxProcessInfo, 
			BxProcessState bxProcessState, 
			org.slf4j.Logger logger){
		
		String prefixToken ="";
		BundleMessage bundleMsg = null;
		if(BxProcessState.STARTING == bxProcessState){
			prefixToken = TOKEN_PROCESS_STATE_START;
			bundleMsg = RuntimeMessageBundle.BW_JOB_PROCESS_START;
		}
		else{
			prefixToken = TOKEN_PROCESS_STATE_OTHER;
			bundleMsg = RuntimeMessageBundle.BW_JOB_PROCESS_END;
		}
		
		// The entry reads, for example, ~~ App:1.0\Mod:1.0\Proc[42] followed by [ProcessInstance-
		// plus the state's toString and ]. The instance id comes from the process info.
		Object[] largs = 
			{ prefixToken + formatApplicationInfo(bxProcessInfo.getAppName(), bxProcessInfo.getAppVersion())
			+ formatModuleInfo(bxProcessInfo.getModuleName(), bxProcessInfo.getModuleVersion())
			+ formatProcessInfo(bxProcessInfo.getProcessName(), bxProcessInfo.getProcessTemplateId(), bxProcessInfo.getProcessInstanceId())
			+"["+"ProcessInstance-"+ bxProcessState.toString() +"]"
		};

		LocalizedMessage locMsg = new LocalizedMessage(bundleMsg, largs);
		// As an SLF4J argument, the LocalizedMessage is turned into text only when debug is
		// enabled. The concatenated argument string is still built on every call.
		logger.debug("{}",locMsg);
		
	}
	/**
	 * Logs the end of a process-language activity with the -- prefix, taking every segment from
	 * the task info. Example: -- App:1.0\Mod:1.0\Proc[42]\Receive[ReceiveActivity-eval-end].
	 */
	public static void logBPELActivityState(String stateMsg, BxTaskInfo bxTaskInfo, org.slf4j.Logger logger){
		
        Object[] largs = 
        	{TOKEN_EVAL_END 
        	 + formatApplicationInfo(bxTaskInfo.getAppName(), bxTaskInfo.getAppVersion())
        	 + formatModuleInfo(bxTaskInfo.getModuleName(), bxTaskInfo.getModuleVersion())
			 + formatProcessInfo(bxTaskInfo.getProcessName(), bxTaskInfo.getProcessTemplateId(), bxTaskInfo.getProcessInstanceId())
			 + formatActivityInfo(bxTaskInfo.getName(), stateMsg)
			 };
		
		LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_JOB_ACTIVITY_END, largs);
		logger.debug("{}",locMsg);

	}
	
	/**
	 * Identical to logBPELActivityState except for the -* prefix. It uses the same bundle message
	 * and appends no Fault segment, so only the prefix and stateMsg show the fault.
	 */
	public static void logBPELActivityStateFaulted(String stateMsg,  BxTaskInfo bxTaskInfo, org.slf4j.Logger logger){
		
        Object[] largs = 
        	{TOKEN_EVAL_FAULT 
        	 + formatApplicationInfo(bxTaskInfo.getAppName(), bxTaskInfo.getAppVersion())
        	 + formatModuleInfo(bxTaskInfo.getModuleName(), bxTaskInfo.getModuleVersion())
			 + formatProcessInfo(bxTaskInfo.getProcessName(), bxTaskInfo.getProcessTemplateId(), bxTaskInfo.getProcessInstanceId())
			 + formatActivityInfo(bxTaskInfo.getName(),stateMsg)
			 };
		
		LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_JOB_ACTIVITY_END, largs);
		logger.debug("{}",locMsg);
		
	}
	 
	/**
	 * A null exp gives a -- entry; otherwise the entry gets the -* prefix and the exception's
	 * toString as a Fault segment. The application name and version come from the module context's
	 * application context. The instance is passed as the placeholder, so the process segment is
	 * the bare process name.
	 */
	public static void logActivityLifeCycleState(String stateMsg, 
			ActivityTemplateInstanceContext bxActivityTemplateInstanceCtx, 
			org.slf4j.Logger logger,
			Throwable exp) {

		Object[] largs =null;
		if(exp == null){
			largs = new Object[] {TOKEN_EVAL_END 
								  + formatApplicationInfo(bxActivityTemplateInstanceCtx.getModuleContext().getAppContext().getName(),bxActivityTemplateInstanceCtx.getModuleContext().getAppContext().getVersion())
								  + formatModuleInfo(bxActivityTemplateInstanceCtx.getModuleName(), bxActivityTemplateInstanceCtx.getModuleVersion())
			                      + formatProcessInfo(bxActivityTemplateInstanceCtx.getProcessName(), bxActivityTemplateInstanceCtx.getProcessTemplateInstanceId(), TOKEN_NA)
								  + formatActivityInfo(bxActivityTemplateInstanceCtx.getActivityName(),stateMsg)
								  };
	    }
		else{
			largs = new Object[] {TOKEN_EVAL_FAULT 
					              + formatApplicationInfo(bxActivityTemplateInstanceCtx.getModuleContext().getAppContext().getName(),bxActivityTemplateInstanceCtx.getModuleContext().getAppContext().getVersion())
				                  + formatModuleInfo(bxActivityTemplateInstanceCtx.getModuleName(), bxActivityTemplateInstanceCtx.getModuleVersion())
				                  + formatProcessInfo(bxActivityTemplateInstanceCtx.getProcessName(), bxActivityTemplateInstanceCtx.getProcessTemplateInstanceId(), TOKEN_NA)
								  + formatActivityInfo(bxActivityTemplateInstanceCtx.getActivityName(),stateMsg,exp.toString())
								  };

		}

		// Both branches use the same bundle message; only the prefix and the Fault segment tell
		// success from fault.
		LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_LF_ERROR, largs);
		logger.debug("{}", locMsg);
	
	}
	
	/**
	 * Logs an activity execution step from an activity context. Unlike lifecycle logging, the
	 * context's process id fills the instance slot, so the process segment reads Proc[id] unless
	 * the id equals the placeholder. The process id must not be null. Both branches use the end
	 * bundle message.
	 */
	public static void logActivityExecuteState(String stateMsg, 
			                                   ExtActivityContext bxExtActivityContext, 
			                                   org.slf4j.Logger logger,
			                                   Throwable exp)  {
		
		Object[] largs =null;
		LocalizedMessage locMsg = null;
		if(exp == null){
			largs = new Object[] {TOKEN_EVAL_END
								   + formatApplicationInfo(bxExtActivityContext.getApplicationModuleContext().getAppContext().getName(),bxExtActivityContext.getApplicationModuleContext().getAppContext().getVersion())
								   + formatModuleInfo(bxExtActivityContext.getModuleName()
	                      			, bxExtActivityContext.getModuleVersion())
								  + formatProcessInfo(bxExtActivityContext.getProcessName()
					                     , bxExtActivityContext.getProcessTemplateInstanceId()
					                     , bxExtActivityContext.getProcessId())
					             + formatActivityInfo(bxExtActivityContext.getActivityName(), stateMsg)
	                     };
			 locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_JOB_ACTIVITY_END, largs);
	    }
		else{
			largs = new Object[] {TOKEN_EVAL_FAULT 
								  + formatApplicationInfo(bxExtActivityContext.getApplicationModuleContext().getAppContext().getName(),bxExtActivityContext.getApplicationModuleContext().getAppContext().getVersion())
								  + formatModuleInfo(bxExtActivityContext.getModuleName()
						          			, bxExtActivityContext.getModuleVersion())
								  + formatProcessInfo(bxExtActivityContext.getProcessName()
			                            , bxExtActivityContext.getProcessTemplateInstanceId()
			                            , bxExtActivityContext.getProcessId())
			                      + formatActivityInfo(bxExtActivityContext.getActivityName(),stateMsg,exp.toString())
	                     };
			 locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_JOB_ACTIVITY_END, largs);

		}
		
		logger.debug("{}",locMsg);
		
	}
	
	/**
	 * Adds the wait time and the phase to stateMsg before formatting: X with waitTime 250 and
	 * isBegin true becomes X(250)-begin, and with isBegin false becomes X(250)-end. The rest
	 * matches logActivityExecuteState, including the Fault segment when exp is not null.
	 */
	public static void logAsyncActivityCompletionNotifier(String stateMsg, 
			                                              ExtActivityContext bxExtActivityContext,
			                                              boolean isBegin,
			                                              long waitTime,
			                                              org.slf4j.Logger logger,
			                                              Throwable exp)  {
		Object[] largs =null;
		String lStateMsg= null;
		if(isBegin)
			lStateMsg = stateMsg +"("+waitTime+")"+"-begin";
		else
	    	lStateMsg = stateMsg +"("+waitTime+")"+"-end";
		LocalizedMessage locMsg = null;
		if(exp == null){
			largs = new Object[] {TOKEN_EVAL_END
								   + formatApplicationInfo(bxExtActivityContext.getApplicationModuleContext().getAppContext().getName(),bxExtActivityContext.getApplicationModuleContext().getAppContext().getVersion())
								   + formatModuleInfo(bxExtActivityContext.getModuleName()
	                      			, bxExtActivityContext.getModuleVersion())
								  + formatProcessInfo(bxExtActivityContext.getProcessName()
					                     , bxExtActivityContext.getProcessTemplateInstanceId()
					                     , bxExtActivityContext.getProcessId())
					             + formatActivityInfo(bxExtActivityContext.getActivityName(), lStateMsg)
	                     };
			 locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_JOB_ACTIVITY_END, largs);
	    }
		else{
			largs = new Object[] {TOKEN_EVAL_FAULT 
								  + formatApplicationInfo(bxExtActivityContext.getApplicationModuleContext().getAppContext().getName(),bxExtActivityContext.getApplicationModuleContext().getAppContext().getVersion())
								  + formatModuleInfo(bxExtActivityContext.getModuleName()
						          			, bxExtActivityContext.getModuleVersion())
								  + formatProcessInfo(bxExtActivityContext.getProcessName()
			                            , bxExtActivityContext.getProcessTemplateInstanceId()
			                            , bxExtActivityContext.getProcessId())
			                      + formatActivityInfo(bxExtActivityContext.getActivityName(),lStateMsg,exp.toString())
	                     };
			 locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_JOB_ACTIVITY_END, largs);

		}
		
		logger.debug("{}",locMsg);
		
	}
	
	/**
	 * Variant for callers that hold plain strings instead of an activity context. stateMsg is used
	 * as given, with no wait-time or phase suffix. applicationVersion, moduleVersion and processId
	 * must not be null, because the format helpers call equals on them.
	 */
	public static void logAsyncActivityCompletionNotifier(String stateMsg, 
            String applicationName
            ,String applicationVersion
            ,String moduleName
            ,String moduleVersion
            ,String processName
            ,String processId
            , String activityName
            ,org.slf4j.Logger logger
            ,Throwable exp)  {
		Object[] largs =null;
		LocalizedMessage locMsg = null;
		if(exp == null){
			largs = new Object[] {TOKEN_EVAL_END
								   + formatApplicationInfo(applicationName,applicationVersion)
								   + formatModuleInfo(moduleName
	                      			, moduleVersion)
								  + formatProcessInfo(processName, null, processId)
					             + formatActivityInfo(activityName, stateMsg)
	                     };
			 locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_JOB_ACTIVITY_END, largs);
	    }
		else{
			largs = new Object[] {TOKEN_EVAL_FAULT 
					+ formatApplicationInfo(applicationName,applicationVersion)
                   	+ formatModuleInfo(moduleName
		          			, moduleVersion)
                   	+ formatProcessInfo(processName, null, processId)
			                      + formatActivityInfo(activityName,stateMsg,exp.toString())
	                     };
			 locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_JOB_ACTIVITY_END, largs);

		}
		
		logger.debug("{}",locMsg);
		
	}                                          
	                                          
	/**
	 * Logs a new event from an event source with the -> prefix. A process starter also writes a
	 * plain debug line with the state text and activity name before the bundle message, so each
	 * process-starter event produces two debug entries and each signal-in event one.
	 */
	public static void logEventSourceNewEventState(EventSourceType eventSourceType,
												   EventSourceContext bxEventSourceContext, 
												   org.slf4j.Logger logger) {
        
		String stateMsg = null;
		BundleMessage bundleMsg = null;
		if(EventSourceType.processStarter.equals(eventSourceType)){
			stateMsg = "ProcessStarter-NewEvent";
			bundleMsg = RuntimeMessageBundle.BW_JOB_PROCESSSTARTER_NEWEVENT;
			logger.debug(stateMsg+": "+bxEventSourceContext.getActivityName());
		}
		else{
			stateMsg = "SignalIn-NewEvent";
			bundleMsg = RuntimeMessageBundle.BW_JOB_SIGNALIN_NEWEVENT;
		}
		
		Object[] largs = 
			{TOKEN_NEW_EVENT 
			 + formatApplicationInfo(bxEventSourceContext.getApplicationModuleContext().getAppContext().getName(),bxEventSourceContext.getApplicationModuleContext().getAppContext().getVersion())
		     + formatModuleInfo(bxEventSourceContext.getModuleName(), bxEventSourceContext.getModuleContext().getVersion())
			 + formatProcessInfo(bxEventSourceContext.getProcessName(), TOKEN_NA, TOKEN_NA)
			 + formatActivityInfo(bxEventSourceContext.getActivityName(), stateMsg)
			 };
		
		
		LocalizedMessage locMsg = new LocalizedMessage(bundleMsg, largs);
		logger.debug("{}",locMsg);
		
	}
	
	/**
	 * Builds a trace entry for a fault generated by an event source. Activity, process and module
	 * values fall back to defaults when the context cannot supply them, so the entry is still
	 * written.
	 */
	public static void logEventSourceNewEventWithFault(EventSourceType eventSourceType,
													   EventSourceContext bxEventSourceContext, 
													   org.slf4j.Logger logger,
													   Throwable eventSrcFault) {
        
		String stateMsg = null;
		BundleMessage bundleMsg = null;
		if(EventSourceType.processStarter.equals(eventSourceType)){
			stateMsg = "ProcessStarter-Generated-Fault";
			bundleMsg = RuntimeMessageBundle.BW_JOB_PROCESSSTARTER_NEWEVENT;
			logger.debug(".............");
		}
		else{
			stateMsg = "SignalIn-Generated-Fault";
			bundleMsg = RuntimeMessageBundle.BW_JOB_SIGNALIN_NEWEVENT;
		}
		
		// Defaults used when the context reads below fail, for example UnKnown\UnKnown with module
		// version 0.
		String activityName = "UnKnown";
		String processName  = "UnKnown";
		String moduleName   = "UnKnown";
		String moduleVersion = "0";
		// The four reads run in order inside one try. If one throws, the values read before it are
		// kept and the later ones keep their defaults; for example, a failure reading the module
		// context leaves moduleVersion at 0 while the three names are filled. Application name and
		// version are read outside this try, so a failure there still propagates to the caller.
		try{
		      activityName = bxEventSourceContext.getActivityName();
		      processName  = bxEventSourceContext.getProcessName();
		      moduleName   = bxEventSourceContext.getModuleName();
			  moduleVersion = bxEventSourceContext.getModuleContext().getVersion();
		}catch(Throwable e){
		}
		Object[] largs = null;
		// A null fault gives a -- entry with no Fault segment; otherwise -* and the fault's
		// toString are used.
		if(eventSrcFault == null){
			largs = new Object[] {TOKEN_EVAL_END
									+ formatApplicationInfo(bxEventSourceContext.getApplicationModuleContext().getAppContext().getName(),bxEventSourceContext.getApplicationModuleContext().getAppContext().getVersion())
								    + formatModuleInfo(moduleName, moduleVersion)
									+ formatProcessInfo(processName, TOKEN_NA, TOKEN_NA)
									+ formatActivityInfo(activityName, stateMsg)
			 };
		}else{
			largs = new Object[] {TOKEN_EVAL_FAULT 
					                + formatApplicationInfo(bxEventSourceContext.getApplicationModuleContext().getAppContext().getName(),bxEventSourceContext.getApplicationModuleContext().getAppContext().getVersion())
				                    + formatModuleInfo(moduleName, moduleVersion)
									+ formatProcessInfo(processName, TOKEN_NA, TOKEN_NA)
									+ formatActivityInfo(activityName, stateMsg,eventSrcFault.toString())
			 };
		}
		
		
		LocalizedMessage locMsg = new LocalizedMessage(bundleMsg, largs);
		logger.debug("{}",locMsg);
		
	}
	
	/**
	 * Logs an event-source lifecycle step whose state text comes from the caller. The bundle
	 * message depends on the event-source type, and the presence of exp chooses the prefix and
	 * whether a Fault segment is added.
	 */
	public static void logEventSourceLifeCycleState(EventSourceType eventSourceType,
													String stateMsg, 
											        EventSourceContext bxEventSourceContext, 
                                                    org.slf4j.Logger logger,
                                                    Throwable exp) {
		Object[] largs = null;
		BundleMessage bundleMsg = null;
		if(EventSourceType.processStarter.equals(eventSourceType)){
			bundleMsg = RuntimeMessageBundle.BW_PROCESSSTARTER_LF_ERROR;
		}
		else{
			bundleMsg = RuntimeMessageBundle.BW_SIGNALIN_LF_ERROR;
		}

        if(exp == null){
	        largs = new Object[] {TOKEN_EVAL_END
	                               + formatApplicationInfo(bxEventSourceContext.getApplicationModuleContext().getAppContext().getName(),bxEventSourceContext.getApplicationModuleContext().getAppContext().getVersion())
				                   + formatModuleInfo(bxEventSourceContext.getModuleName(), bxEventSourceContext.getModuleContext().getVersion())
				                  + formatProcessInfo(bxEventSourceContext.getProcessName(), TOKEN_NA, TOKEN_NA)
				                  + formatActivityInfo(bxEventSourceContext.getActivityName(), stateMsg)
                             };
        }else{
	        largs = new Object[] {TOKEN_EVAL_FAULT
	                    + formatApplicationInfo(bxEventSourceContext.getApplicationModuleContext().getAppContext().getName(),bxEventSourceContext.getApplicationModuleContext().getAppContext().getVersion())
					    + formatModuleInfo(bxEventSourceContext.getModuleName(), bxEventSourceContext.getModuleContext().getVersion())
					   + formatProcessInfo(bxEventSourceContext.getProcessName(), TOKEN_NA, TOKEN_NA)
					   + formatActivityInfo(bxEventSourceContext.getActivityName(), stateMsg,exp.toString())
                             };
        }
		LocalizedMessage locMsg = new LocalizedMessage(bundleMsg, largs);
		logger.debug("{}",locMsg);
	
    }
	
	/**
	 * Fixes the state text by type, for example ProcessStarter-NewEvent-FAULTED, and uses the
	 * faulted bundle messages. A null exp still logs, with the -- prefix and no Fault segment.
	 */
	public static void logEventSourceFaultedState(EventSourceType eventSourceType,
												  EventSourceContext bxEventSourceContext, 
												  org.slf4j.Logger logger,
												  Throwable exp)  {
		
		Object[] largs = null;
		String stateMsg = null;
		BundleMessage bundleMsg = null;
		if(EventSourceType.processStarter.equals(eventSourceType)){
			stateMsg = "ProcessStarter-NewEvent-FAULTED";
			bundleMsg = RuntimeMessageBundle.BW_JOB_PROCESSSTARTER_NEWEVENT_FAULTED;
		}
		else{
			stateMsg = "SignalIn-NewEvent-FAULTED";
			bundleMsg = RuntimeMessageBundle.BW_JOB_SIGNALIN_NEWEVENT_FAULTED;
		}
		
        if(exp == null){
	        largs = new Object[] {TOKEN_EVAL_END
	                    + formatApplicationInfo(bxEventSourceContext.getApplicationModuleContext().getAppContext().getName(),bxEventSourceContext.getApplicationModuleContext().getAppContext().getVersion())
			            + formatModuleInfo(bxEventSourceContext.getModuleName(), bxEventSourceContext.getModuleContext().getVersion())
					   + formatProcessInfo(bxEventSourceContext.getProcessName(), TOKEN_NA, TOKEN_NA)
					   + formatActivityInfo(bxEventSourceContext.getActivityName(), stateMsg)
                             };
        }else{
	        largs = new Object[] {TOKEN_EVAL_FAULT 
                + formatApplicationInfo(bxEventSourceContext.getApplicationModuleContext().getAppContext().getName(),bxEventSourceContext.getApplicationModuleContext().getAppContext().getVersion())
                + formatModuleInfo(bxEventSourceContext.getModuleName(), bxEventSourceContext.getModuleContext().getVersion())
               + formatProcessInfo(bxEventSourceContext.getProcessName(), TOKEN_NA, TOKEN_NA)
               + formatActivityInfo(bxEventSourceContext.getActivityName(), stateMsg, exp.toString())
                    };  
        }
		LocalizedMessage locMsg = new LocalizedMessage(bundleMsg, largs);
		logger.debug("{}",locMsg);

	}
	

    /**
     * Mod with 2.0 gives Mod_2.0, and a null version gives the bare module name. An empty version
     * is not treated specially.
     */
    public static String concatModuleNameModuleVersion(String moduleName, String moduleVersion) {
        if (moduleVersion == null)
            return moduleName;
        else
            return moduleName + "_" + moduleVersion;
    }
    
    /**
     * Flattens the children of a containing exception into the caller's builder, appending without
     * clearing it first, and returns the reported throwables in the same order. Lifecycle faults
     * contribute only their localized message; any other throwable contributes its toString, which
     * begins with its class name. With no children the containing exception itself is reported and
     * returned, so the returned list is never empty.
     */
    static List<Throwable>  constructLifecycleErrorMsg(ContainingRuntimeException exp,
                                                       StringBuilder expMsgStringBuilder)
    {
    	List<Throwable> rtrnList = new ArrayList<Throwable>();
        List<Throwable> expList =  exp.getChildren();
        int listSize = expList.size();
        // Case 1: there is exactly one child exception
        if(1 == listSize){
            Throwable childExp = expList.get(0);
            // A single child is labelled Error= with no number.
            expMsgStringBuilder.append("Error="); 
            //Suppress the stack trace for the ActivityLifecycleFault and only log the message    
            if (childExp instanceof ActivityLifecycleFault )
            	expMsgStringBuilder.append(childExp.getLocalizedMessage());
            else 
            	expMsgStringBuilder.append(childExp.toString());
            rtrnList.add(childExp);
        } 
        // Case 2: there is more than one child exception
        else if(listSize > 1){
		    // With two children A and B the builder receives Error1=A,   Error2=B. The counter
		    // starts at 1, and the separator, a comma and three spaces, is added only while the
		    // counter is below the list size, so none follows the last entry.
		    Iterator<Throwable> listIterator = expList.iterator();
		    int counter = 0;
		    while(listIterator.hasNext()){
                counter ++;
                Throwable childExp = listIterator.next();
                rtrnList.add(childExp);
                expMsgStringBuilder.append("Error"+counter+"=");
                if (childExp instanceof ActivityLifecycleFault )
                	expMsgStringBuilder.append(childExp.getLocalizedMessage());
                else 
                	expMsgStringBuilder.append(childExp.toString());
                
                if(counter < listSize){
                    expMsgStringBuilder.append(",   ");
                }
            } 
        }
        else
        {		// Case 3: no child exceptions - use the containing exception itself
        	expMsgStringBuilder.append(exp.toString());
        	rtrnList.add(exp);
        	
        }
        return rtrnList;
    }
    
	/**
	 * Renders the full printStackTrace output, causes included, into a string. A null throwable
	 * returns null rather than an empty string.
	 */
	public static String getStackTrace(Throwable exp) {

		if (exp == null)
			return null;

		Writer result = new StringWriter();
		PrintWriter printWriter = new PrintWriter(result);
		exp.printStackTrace(printWriter);
		String stackTrace = result.toString();
		return stackTrace;

	}



	/**
	 * Context suffixes appended to fault text, each starting with a space and a hyphen. Act and
	 * Proc give " -{ActivityName=Act, ProcessName=Proc}". The one- and four-argument forms end
	 * with a period, while the two- and three-argument forms do not.
	 */
	public static String getFaultContextMsg(String activityName,
			String processName)
	{

		return " -{ActivityName=" + activityName + ", ProcessName="
				+ processName + "}";
	}
	public static String getFaultContextMsg(String activityName,
			String processName, String moduleName)
	{

		return " -{ActivityName=" + activityName + ", ProcessName="
				+ processName + ", ModuleName=" + moduleName+ "}";
	}

	public static String getFaultContextMsg(String activityName,
			String processName, String moduleName, String applicationName)
	{

		return " -{ActivityName=" + activityName + ", ProcessName="
				+ processName + ", ModuleName=" + moduleName
				+ ", ApplicationName=" + applicationName + "}.";
	}

	public static String getFaultContextMsg(String activityName)
	{

		return " -{ActivityName=" + activityName + "}.";
	}
	
	/**
	 * Returns null for null input. With no cause, it returns the fault's own toString. With a
	 * cause, it returns the cause's localized message, or the cause's toString when that message
	 * is null.
	 */
	public static String getValiationFaultMsg(Throwable validationFault)
	{
		String faultMessage = null;
		if (validationFault == null)
			return null;

		Throwable cause = validationFault.getCause();
		if (cause == null)  {
			faultMessage = validationFault.toString();
		} else {
			faultMessage = cause.getLocalizedMessage();
			if (faultMessage == null) {
				faultMessage = cause.toString();
			}		
		}
		return faultMessage;
	}	
	
	/**
	 * Reads the suppress property on every call, so setting it while the engine runs takes effect
	 * at the next fault. When the property is true in any case, validationDetails is dropped and
	 * the four-argument WITHOUT_DETAILS message is used; otherwise all five values go to the full
	 * message.
	 */
	public static LocalizedMessage formatActivityInputValidationErrorMsg(String activityName,
			                            String processName,
			                            String moduleName,
			                            String validationFaultMsg,
			                            String validationDetails)
	{
		// A missing property counts as false, so details are included by default.
		String displaySchemaLogProperty = System.getProperty(BW_ENGINE_SUPPRESS_XML_SCHEMA_ON_FAULT);
		if (displaySchemaLogProperty != null  && displaySchemaLogProperty.equalsIgnoreCase("true")) {
			Object[] largs = new Object[] 
			{activityName,
			 processName,
			 moduleName,
			 validationFaultMsg};
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_INPUT_VALIDATION_ERROR_WITHOUT_DETAILS, largs);
			return locMsg;
		}

		Object[] largs = new Object[] 
		{activityName, 
         processName,
         moduleName,
         validationFaultMsg,
         validationDetails};
		LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_INPUT_VALIDATION_ERROR, largs);
		return locMsg;
	}
	
	/**
	 * Same property check as the input form, choosing between the two output bundle messages.
	 */
	public static LocalizedMessage formatActivityOutputValidationErrorMsg(String activityName,
		    String processName,
		    String moduleName,
		    String validationFaultMsg,
		    String validationDetails)
	{
		String displaySchemaLogProperty = System.getProperty(BW_ENGINE_SUPPRESS_XML_SCHEMA_ON_FAULT);
		if (displaySchemaLogProperty != null  && displaySchemaLogProperty.equalsIgnoreCase("true")) {
			Object[] largs = new Object[] 
			{activityName,
			 processName,
			 moduleName,
			 validationFaultMsg};
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_OUTPUT_VALIDATION_ERROR_WITHOUT_DETAILS, largs);
			return locMsg;
		}
		
		
		Object[] largs = new Object[] 
		{activityName, 
		processName,
		moduleName,
		validationFaultMsg,
		validationDetails};
		LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_OUTPUT_VALIDATION_ERROR, largs);
		return locMsg;
	}
	
	/**
	 * Same property check again, for faults that cover both input and output.
	 */
	public static LocalizedMessage formatActivityInputOutputValidationErrorMsg(String activityName,
		    String processName,
		    String moduleName,
		    String validationFaultMsg,
		    String validationDetails)
	{
		String displaySchemaLogProperty = System.getProperty(BW_ENGINE_SUPPRESS_XML_SCHEMA_ON_FAULT);
		if (displaySchemaLogProperty != null  && displaySchemaLogProperty.equalsIgnoreCase("true")) {
			Object[] largs = new Object[] 
			{activityName,
			 processName,
			 moduleName,
			 validationFaultMsg};
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_INPUT_OUTPUT_VALIDATION_ERROR_WITHOUT_DETAILS, largs);
			return locMsg;
		}
		
		
		Object[] largs = new Object[] 
		{activityName, 
		processName,
		moduleName,
		validationFaultMsg,
		validationDetails};
		LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_INPUT_OUTPUT_VALIDATION_ERROR, largs);
		return locMsg;
	}   
	
	public static String formatActivityInputOutputValidationDebugMsg(String validationErrorMsg,
			String additionalValidationDetails){
		
		return validationErrorMsg + ".  AdditionalValidationDetails: "+additionalValidationDetails;
		
	}

    /**
     * Returns false only for QNames in the XML Schema namespace constant; any other namespace is
     * treated as a shared-variable element. A null QName throws when its namespace is read.
     */
    public static boolean isSharedVariableElement(QName sharedVariableQName)
    {
        String sharedVariableNameSpaceURI = sharedVariableQName.getNamespaceURI();
        if (XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(sharedVariableNameSpaceURI))
            return false;
        
        return true;
    }
    
    /**
     * Joins the component id and the error code with a hyphen, so component X and code 100 give
     * X-100.
     */
    public static String getBundleMessageComponentIdWithErrorCode(BundleMessage bundleMessage){
    	
    	return bundleMessage.getComponentID()+"-"+bundleMessage.getErrorCode();
    }

    
	/**
	 * State texts passed as stateMsg to the logging methods above. The _OTHER forms end with a
	 * hyphen and carry no state name of their own.
	 */
	public static final String MSG_BPEL_ACTIVITY_EVAL_BEGIN         ="BxActivity-eval-begin";
	public static final String MSG_BPEL_ACTIVITY_EVAL_END           ="BxActivity-eval-end";
	public static final String MSG_BPEL_ACTIVITY_EVAL_ERROR         ="BxActivity-eval-FAULTED";
	public static final String MSG_BPEL_ACTIVITY_EVAL_OTHER         ="BxActivity-eval-";
	
	public static final String MSG_BPEL_INVOKEACTIVITY_EVAL_BEGIN        ="InvokeActivity-eval-begin";
	public static final String MSG_BPEL_INVOKEACTIVITY_EVAL_END          ="InvokeActivity-eval-end";
    public static final String MSG_BPEL_INVOKEACTIVITY_EVAL_ERROR        ="InvokeActivity-eval-FAULTED";
	public static final String MSG_BPEL_INVOKEACTIVITY_EVAL_OTHER        ="InvokeActivity-eval-";

	public static final String MSG_BPEL_RECEIVEACTIVITY_EVAL_BEGIN         ="ReceiveActivity-eval-begin";
	public static final String MSG_BPEL_RECEIVEACTIVITY_EVAL_END           ="ReceiveActivity-eval-end";
	public static final String MSG_BPEL_RECEIVEACTIVITY_EVAL_ERROR         ="ReceiveActivity-eval-FAULTED";
	public static final String MSG_BPEL_RECEIVEACTIVITY_EVAL_OTHER         ="ReceiveActivity-eval-";

	public static final String MSG_BPEL_REPLYACTIVITY_EVAL_BEGIN         ="ReplyActivity-eval-begin";
	public static final String MSG_BPEL_REPLYACTIVITY_EVAL_END           ="ReplyActivity-eval-end";
	public static final String MSG_BPEL_REPLYACTIVITY_EVAL_ERROR         ="ReplyActivity-eval-FAULTED";
	public static final String MSG_BPEL_REPLYACTIVITY_EVAL_OTHER         ="ReplyActivity-eval-";

	public static final String MSG_BPEL_THROW_ACTIVITY_EVAL_END          ="ThrowActivity-eval-end";
    public static final String MSG_BPEL_THROW_ACTIVITY_EVAL_ERROR        ="ThrowActivity-eval-FAULTED";
	public static final String MSG_BPEL_THROW_ACTIVITY_EVAL_OTHER        ="ThrowActivity-eval-";

	public static final String MSG_BPEL_RETHROW_ACTIVITY_EVAL_END         ="ReThrowActivity-eval-end";
    public static final String MSG_BPEL_RETHROW_ACTIVITY_EVAL_ERROR       ="ReThrowActivity-eval-FAULTED";
	public static final String MSG_BPEL_RETHROW_ACTIVITY_EVAL_OTHER       ="ReThrowActivity-eval-";

	public static final String MSG_BPEL_EXIT_ACTIVITY_EVAL_END            ="ExitActivity-eval-end";
    public static final String MSG_BPEL_EXIT_ACTIVITY_EVAL_ERROR          ="ExitActivity-eval-FAULTED";
	public static final String MSG_BPEL_EXIT_ACTIVITY_EVAL_OTHER          ="ExitActivity-eval-";

	/**
	 * Activity phases follow the pattern Activity-phase-begin, -end and -FAULTED. Async evaluation
	 * has only an end text.
	 */
	public static final String MSG_ACTIVITY_INIT_BEGIN         ="Activity-init-begin";
    public static final String MSG_ACTIVITY_INIT_END           ="Activity-init-end";
    public static final String MSG_ACTIVITY_INIT_ERROR         ="Activity-init-FAULTED";
	
	public static final String MSG_ACTIVITY_EVAL_BEGIN         ="Activity-eval-begin";
	public static final String MSG_ACTIVITY_EVAL_END           ="Activity-eval-end";
	public static final String MSG_ASYNC_ACTIVITY_EVAL_END     ="AsyncActivity-eval-end";
	public static final String MSG_ACTIVITY_EVAL_ERROR         ="Activity-eval-FAULTED";

	public static final String MSG_ACTIVITY_POSTEVAL_BEGIN         ="Activity-postEval-begin";
	public static final String MSG_ACTIVITY_POSTEVAL_END           ="Activity-postEval-end";
	public static final String MSG_ACTIVITY_POSTEVAL_ERROR         ="Activity-postEval-FAULTED";

	public static final String MSG_ACTIVITY_CANCEL_BEGIN         ="Activity-cancel-begin";
	public static final String MSG_ACTIVITY_CANCEL_END           ="Activity-cancel-end";
	public static final String MSG_ACTIVITY_CANCEL_ERROR         ="Activity-cancel-FAULTED";
	
	public static final String MSG_ACTIVITY_DESTROY_BEGIN         ="Activity-destroy-begin";
	public static final String MSG_ACTIVITY_DESTROY_END           ="Activity-destroy-end";
	public static final String MSG_ACTIVITY_DESTROY_ERROR         ="Activity-destroy-FAULTED";

	/**
	 * Texts for the two async handshake steps: marking an activity pending, and the begin and end
	 * of the readiness notification.
	 */
	public static final String MSG_ACTIVITY_AsyncActvityController_setPending         ="AsyncActivity-AsyncActvityController.setPending";
	public static final String MSG_ACTIVITY_AsyncActivityCompletionNotifier_setReady_BEGIN         ="AsyncActivity-AsyncActivityCompletionNotifier.setReady-begin";
	public static final String MSG_ACTIVITY_AsyncActivityCompletionNotifier_setReady_END         ="AsyncActivity-AsyncActivityCompletionNotifier.setReady-end";
	
	/**
	 * Process-starter and signal-in texts mirror each other phase by phase. The signal-in init
	 * texts read SignalIn-create:init rather than SignalIn-init.
	 */
	public static final String MSG_PROCESSSTARTER_CREATE_BEGIN = "ProcessStarter-create-begin";
	public static final String MSG_PROCESSSTARTER_CREATE_END	= "ProcessStarter-create-end";
	public static final String MSG_PROCESSSTARTER_CREATE_ERROR	= "ProcessStarter-create-FAULTED";
	public static final String MSG_PROCESSSTARTER_CONFIG_ERROR	= "ProcessStarter-configuration-FAULTED";
	
	public static final String MSG_SIGNALIN_CREATE_BEGIN   = "SignalIn-create-begin";
	public static final String MSG_SIGNALIN_CREATE_END	   = "SignalIn-create-end";
	public static final String MSG_SIGNALIN_CREATE_ERROR	 = "SignalIn-create-FAULTED";
	public static final String MSG_SIGNALIN_CONFIG_ERROR	 = "SignalIn-configuration-FAULTED";
	
	public static final String MSG_PROCESSSTARTER_INIT_BEGIN   = "ProcessStarter-init-begin";
	public static final String MSG_PROCESSSTARTER_INIT_END	  =  "ProcessStarter-init-end";
	public static final String MSG_PROCESSSTARTER_INIT_ERROR	= "ProcessStarter-init-FAULTED";

	public static final String MSG_SIGNALIN_INIT_BEGIN   = "SignalIn-create:init-begin";
	public static final String MSG_SIGNALIN_INIT_END	   = "SignalIn-create:init-end";
	public static final String MSG_SIGNALIN_INIT_ERROR	  = "SignalIn-create:init-FAULTED";

	public static final String MSG_PROCESSSTARTER_START_BEGIN  = "ProcessStarter-start-begin";
	public static final String MSG_PROCESSSTARTER_START_END	 =  "ProcessStarter-start-end";
	public static final String MSG_PROCESSSTARTER_START_ERROR   = "ProcessStarter-start-FAULTED";

	public static final String MSG_SIGNALIN_START_BEGIN  = "SignalIn-start-begin";
	public static final String MSG_SIGNALIN_START_END	 =  "SignalIn-start-end";
	public static final String MSG_SIGNALIN_START_ERROR  = "SignalIn-start-FAULTED";

	public static final String MSG_PROCESSSTARTER_STOP_BEGIN   = "ProcessStarter-stop-begin";
	public static final String MSG_PROCESSSTARTER_STOP_END   =   "ProcessStarter-stop-end";
	public static final String MSG_PROCESSSTARTER_STOP_ERROR =   "ProcessStarter-stop-FAULTED";

	public static final String MSG_SIGNALIN_STOP_BEGIN   = "SignalIn-stop-begin";
	public static final String MSG_SIGNALIN_STOP_END   =   "SignalIn-stop-end";
	public static final String MSG_SIGNALIN_STOP_ERROR =   "SignalIn-stop-FAULTED";

	public static final String MSG_PROCESSSTARTER_DESTROY_BEGIN   = "ProcessStarter-destroy-begin";
	public static final String MSG_PROCESSSTARTER_DESTROY_END   =   "ProcessStarter-destroy-end";
	public static final String MSG_PROCESSSTARTER_DESTROY_ERROR =   "ProcessStarter-destroy-FAULTED";

	/**
	 * The release phases have begin and end texts but no FAULTED text.
	 */
	public static final String MSG_PROCESSSTARTER_RELEASE_BEGIN   = "ProcessStarter-release-begin";
	public static final String MSG_PROCESSSTARTER_RELEASE_END     = "ProcessStarter-release-end";

	public static final String MSG_SIGNALIN_DESTROY_BEGIN   = "SignalIn-destroy-begin";
	public static final String MSG_SIGNALIN_DESTROY_END   =   "SignalIn-destroy-end";
	public static final String MSG_SIGNALIN_DESTROY_ERROR =   "SignalIn-destroy-FAULTED";
	
	public static final String MSG_SIGNALIN_RELEASE_BEGIN   = "SignalIn-release-begin";
	public static final String MSG_SIGNALIN_RELEASE_END     = "SignalIn-release-end";

	/**
	 * These match the literal state texts that the new-event and faulted event-source loggers
	 * write directly without reading these constants, so a rename has to change both places.
	 */
	public static final String MSG_PROCESSSTARTER_NEWEVENT   = "ProcessStarter-NewEvent";
	public static final String MSG_PROCESSSTARTER_NEWEVENT_ERROR   = "ProcessStarter-NewEvent-FAULTED";
	public static final String MSG_PROCESSSTARTER_GENERATED_FAULT = "ProcessStarter-Generated-Fault";

	public static final String MSG_SIGNALIN_NEWEVENT   = "SignalIn-NewEvent";
	public static final String MSG_SIGNALIN_NEWEVENT_ERROR   = "SignalIn-NewEvent-FAULTED";
	public static final String MSG_SIGNALIN_GENERATED_FAULT = "SignalIn-Generated-Fault";

	/**
	 * Texts for the request, confirm and response stages of service and reference exchanges, with
	 * declared and undeclared faults as separate responses.
	 */
	public static final String MSG_PROCESS_SERVICE_REQUEST = "ProcessServiceRequest";
	
	public static final String MSG_PROCESS_SERVICE_CONFIRM = "ProcessServiceConfirm";
	
	public static final String MSG_PROCESS_SERVICE_RESPONSE_REPLY = "ProcessServiceResponse(Reply)";
	
	public static final String MSG_PROCESS_SERVICE_RESPONSE_DECLAREDFAULT = "ProcessServiceResponse(DeclaredFault)";
	
	public static final String MSG_PROCESS_SERVICE_RESPONSE_UNDECLAREDFAULT = "ProcessServiceResponse(UnDeclaredFault)";
	
	public static final String MSG_PROCESS_REFERENCE_REQUEST = "ProcessReferenceRequest";
	
	public static final String MSG_PROCESS_REFERENCE_CONFIRM = "ProcessReferenceConfirm";
	
	public static final String MSG_PROCESS_REFERENCE_RESPONSE_REPLY = "ProcessReferenceResponse(Reply)";
	
	public static final String MSG_PROCESS_REFERENCE_RESPONSE_DECLAREDFAULT = "ProcessReferenceResponse(DeclaredFault)";
	
	public static final String MSG_PROCESS_REFERENCE_RESPONSE_UNDECLAREDFAULT = "ProcessReferenceResponse(UnDeclaredFault)";

	/**
	 * Get a system property that may be defined
	 * @param osgiBundle The bundle that is using the property
	 * @param propertyName
	 * @return the property value, or null if it cannot be read
	 */
	public static String getSystemProperty(final Bundle osgiBundle, final String propertyName){
		// Any Throwable, for example one from a null bundle or from a bundle that is not started
		// and so has a null context, yields null. Callers therefore cannot tell an absent property
		// from a failed lookup.
		try{
	    	return osgiBundle.getBundleContext().getProperty(propertyName);
		}catch(Throwable e){
			return null;
		}
	}
	
	/**
	 * Get a BW Engine property that may be defined
	 * @param osgiBundle The bundle that is using the property
	 * @param bwEnginePropertyName
	 * @return the property value, or null if it cannot be read
	 */
	public static String getBWEngineProperty(final Bundle osgiBundle, final String bwEnginePropertyName){
		// Same lookup as getSystemProperty, through the bundle context, with the same null result
		// on any failure.
		try{
	    	return osgiBundle.getBundleContext().getProperty(bwEnginePropertyName);
		}catch(Throwable e){
			return null;
		}
	}

	
	/**
	 * Format a list of errors, one per line, each prefixed with "     -"
	 */
	public static String formatErrorList(List<String>  errorList){
		// Each entry is placed on its own line, so the result begins with a line break. The list a
		// and b gives NEW_LINE, "     -a", NEW_LINE, "     -b"; an empty list gives an empty
		// string and a null list throws.
		StringBuffer   errorMsg =  new StringBuffer();
	    int listSize = errorList.size();
	    for(int i=0; i< listSize; i++)
	    {
	    	errorMsg.append(NEW_LINE)
	    			.append("     -")
	    			.append(errorList.get(i)); // every string is separated by NEW_LINE 
	    }
	    return errorMsg.toString();
	}
	
     private static Boolean separateLogsByApp =  null;
     /**
      * Cache of loggers keyed by application name, shared across threads; getLogger is the only
      * method that reads or writes it, and it does so under the class lock.
      */
     private static HashMap<String, BWLogger> loggers = new HashMap<String, BWLogger>();   
     /**
      * Returns the cached logger for appName, or creates and stores one on first use, so repeated
      * calls with the same name return the same instance. The synchronized modifier keeps the
      * get-then-put atomic on the HashMap; without it, two threads could each create a logger for
      * one application. A null appName is a valid HashMap key and gets its own entry. Entries are
      * never removed, so the map grows with the number of distinct names.
      */
     public static synchronized Logger getLogger(String appName) {
         BWLogger log =  loggers.get(appName);
        
        if (log != null )
        {
               return log;
        }
        log = new BWLogger(BW_ENGINE_CORE_LOGGER_NAME,appName);
        loggers.put(appName, log);
        return log;
  }
}
