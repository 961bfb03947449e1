/*
 * Helpers that turn a resource-bundle message and String arguments into an error log entry and a
 * palette fault. Every method follows the same order. It copies the arguments into an Object
 * array, logs them through MqttLogUtils.attemptToErrorLog, builds a LocalizedMessage from the
 * bundle message and that array, and then either throws the matching fault or, in the event-source
 * case, hands the fault to the event source context. The throw helpers are declared void, yet none
 * of them returns normally. The params array must not be null, because each method reads
 * params.length first.
 */
package com.tibco.bw.palette.mqtt.runtime.utils;

import com.tibco.bw.palette.mqtt.runtime.fault.MQTTConnectionException;
import com.tibco.bw.palette.mqtt.runtime.fault.MQTTEventSourceFault;
import com.tibco.bw.palette.mqtt.runtime.fault.MQTTInvalidInputException;
import com.tibco.bw.palette.mqtt.runtime.fault.MQTTPluginException;
import com.tibco.bw.palette.mqtt.runtime.fault.MQTTPublicationException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

public class ExceptionUtils {

	/**
	 * Throws the base MQTTPluginException with no cause attached. The error is logged before the
	 * throw, so it is recorded even if a caller catches the fault and ignores it.
	 */
	public static <N> void throwMQTTPluginException(ActivityLogger activityLogger,ActivityContext<N> activityContext, BundleMessage fault, String ... params) throws MQTTPluginException {
		
        //attempt to log
        Object[] paramObjArray = new Object[params.length];
		// With zero params the array stays empty, and the LocalizedMessage gets no arguments to
		// fill in.
		if(params.length > 0){						
			for(int counter=0; counter<params.length ; counter++){
				// Elementwise copy into a separate Object array; the log call below still receives
				// the original String array.
				paramObjArray[counter] = params[counter];
			}
		}                                                        
        // Returns silently when the logger is null or error logging is off, so a missing logger
        // never keeps the fault from being thrown.
        MqttLogUtils.attemptToErrorLog(activityLogger, fault, params);
                      
		//throw fault 
		LocalizedMessage faultDescription = new LocalizedMessage(fault,paramObjArray);
		// Built without a cause, so no underlying exception is chained into this fault.
		throw new MQTTPluginException(activityContext, faultDescription);
    
	}
	
	/**
	 * Same sequence as throwMQTTPluginException, but the thrown type reports the invalid-input
	 * fault QName.
	 */
	public static <N> void throwMQTTInvalidInputException(ActivityLogger activityLogger,ActivityContext<N> activityContext, BundleMessage fault, String ... params) throws MQTTInvalidInputException {
		
        //attempt to log
        Object[] paramObjArray = new Object[params.length];
		if(params.length > 0){						
			for(int counter=0; counter<params.length ; counter++){
				paramObjArray[counter] = params[counter];
			}
		}                                                        
        MqttLogUtils.attemptToErrorLog(activityLogger, fault, params);
                      
		//throw fault 
		LocalizedMessage faultDescription = new LocalizedMessage(fault,paramObjArray);
		throw new MQTTInvalidInputException(activityContext, faultDescription);
    
	}
	
	/**
	 * This variant has no cause. The overload below chains an underlying exception into the fault.
	 */
	public static <N> void throwMQTTConnectionException(ActivityLogger activityLogger,ActivityContext<N> activityContext, BundleMessage fault, String ... params) throws MQTTConnectionException {
		
        //attempt to log
        Object[] paramObjArray = new Object[params.length];
		if(params.length > 0){						
			for(int counter=0; counter<params.length ; counter++){
				paramObjArray[counter] = params[counter];
			}
		}                                                        
        MqttLogUtils.attemptToErrorLog(activityLogger, fault, params);
                      
		//throw fault 
		LocalizedMessage faultDescription = new LocalizedMessage(fault,paramObjArray);
		throw new MQTTConnectionException(activityContext, faultDescription);
    
	}
	
	/**
	 * Chains throwable as the fault's cause. The error log receives only the bundle message and
	 * params, not the throwable.
	 */
	public static <N> void throwMQTTConnectionException(ActivityLogger activityLogger,ActivityContext<N> activityContext, BundleMessage fault, Throwable throwable, String ... params) throws MQTTConnectionException {
		
        //attempt to log
        Object[] paramObjArray = new Object[params.length];
		if(params.length > 0){						
			for(int counter=0; counter<params.length ; counter++){
				paramObjArray[counter] = params[counter];
			}
		}                                                        
        MqttLogUtils.attemptToErrorLog(activityLogger, fault, params);
                      
		//throw fault 
		LocalizedMessage faultDescription = new LocalizedMessage(fault,paramObjArray);
		throw new MQTTConnectionException(activityContext, faultDescription,throwable);
    
	}	
	
	/**
	 * Cause-less publication variant. The overload below attaches the underlying exception.
	 */
	public static <N> void throwMQTTPublicationException(ActivityLogger activityLogger,ActivityContext<N> activityContext, BundleMessage fault, String ... params) throws MQTTPublicationException {
		
        //attempt to log
        Object[] paramObjArray = new Object[params.length];
		if(params.length > 0){						
			for(int counter=0; counter<params.length ; counter++){
				paramObjArray[counter] = params[counter];
			}
		}                                                        
        MqttLogUtils.attemptToErrorLog(activityLogger, fault, params);
                      
		//throw fault 
		LocalizedMessage faultDescription = new LocalizedMessage(fault,paramObjArray);
		throw new MQTTPublicationException(activityContext, faultDescription);
    
	}
	
	/**
	 * Same as the publication variant above, but throwable is passed to the fault so the original
	 * exception travels with it.
	 */
	public static <N> void throwMQTTPublicationException(ActivityLogger activityLogger,ActivityContext<N> activityContext, BundleMessage fault, Throwable throwable, String ... params) throws MQTTPublicationException {
		
        //attempt to log
        Object[] paramObjArray = new Object[params.length];
		if(params.length > 0){						
			for(int counter=0; counter<params.length ; counter++){
				paramObjArray[counter] = params[counter];
			}
		}                                                        
        MqttLogUtils.attemptToErrorLog(activityLogger, fault, params);
                      
		//throw fault 
		LocalizedMessage faultDescription = new LocalizedMessage(fault,paramObjArray);
		throw new MQTTPublicationException(activityContext, faultDescription, throwable);
    
	}
	
	/**
	 * The MQTT event source faults	.
	 * @param activityLogger	日志处理
	 * @param eventSourceContext 事件源上下文
	 * @param faultDescription	异常信息key
	 * @param throwable	原始的异常
	 * @param params	日志打印参数
	 */
	public static <N> void setMQTTEventSourceFault(ActivityLogger activityLogger, EventSourceContext<N> eventSourceContext, BundleMessage faultDescription, Throwable throwable, String ... params){
		
        //attempt to log
        Object[] paramObjArray = new Object[params.length];
		if(params.length > 0){						
			for(int counter=0; counter<params.length ; counter++){
				paramObjArray[counter] = params[counter];
			}
		}                                                        
        MqttLogUtils.attemptToErrorLog(activityLogger, faultDescription, params);
		// Unlike the throw helpers, this method returns normally. The fault goes out by being
		// passed to eventSourceContext.newEvent, so the caller keeps running and must decide for
		// itself whether to stop.
		LocalizedMessage localizedMessage =new LocalizedMessage(faultDescription,paramObjArray);
        //设置事件异常
		eventSourceContext.newEvent(new MQTTEventSourceFault(eventSourceContext,localizedMessage,throwable));
		
	}
	
	/**
	 * 抛出 ActivityLifecycleFault 异常
	 */
	public static <N> void throwActivityLifecycleFault(ActivityLogger activityLogger, BundleMessage fault,Throwable cause, String ... params) throws ActivityLifecycleFault{
		
        //attempt to log
        Object[] paramObjArray = new Object[params.length];
		// Needs no activity context, because the lifecycle fault is built only from the localized
		// message and the cause.
		if(params.length > 0){						
			for(int counter=0; counter<params.length ; counter++){
				paramObjArray[counter] = params[counter];
			}
		}                                                        
        MqttLogUtils.attemptToErrorLog(activityLogger, fault, params);
                      
		//throw fault 
		LocalizedMessage faultDescription = new LocalizedMessage(fault,paramObjArray);
		// The cause may be whatever the caller passes, and it is handed to ActivityLifecycleFault
		// unchanged.
		throw new ActivityLifecycleFault(faultDescription,cause);
	}

}
