package com.tibco.bw.palette.mqtt.runtime.utils;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

/**
 * Each method returns quietly on a null logger and checks the level before copying parameters, so
 * a disabled level builds no array.
 */
public class MqttLogUtils {
	
	/**
	 * If Debug are enabled, log message,
	 * @param activityLogger 预留日志参数
	 * @param messaage	日志信息
	 * @param parameters	格式化{}列表参数
	 */
	public static void attempToDebugLog(ActivityLogger activityLogger, BundleMessage messaage, String ... parameters){
		if(activityLogger==null){
			return;
		}
		if (activityLogger.isDebugEnabled()) {
			// The logger takes Object parameters for the {} placeholders, so the String varargs
			// are copied into an Object array.
			Object[] paramObj = new Object[parameters.length];
			for(int i=0; i<parameters.length;i++){
				paramObj[i] = parameters[i];
			}
			activityLogger.debug(messaage,paramObj);
		}		
	}
	
	/**
	 * If ERROR are enabled, log message,
	 * @param activityLogger 预留日志参数
	 * @param messaage	日志信息
	 * @param parameters	格式化{}列表参数
	 */
	public static void attemptToErrorLog(ActivityLogger activityLogger, BundleMessage messaage, String ... parameters){
		if(activityLogger==null){
			return;
		}
		if (activityLogger.isErrorEnabled()) {
			Object[] paramObj = new Object[parameters.length];
			for(int i=0; i<parameters.length;i++){
				paramObj[i] = parameters[i];
			}
			// All logging in ExceptionUtils goes through this method, so the error level alone
			// decides whether faults are logged.
			activityLogger.error(messaage,paramObj);
		}		
	}
	/**
	 * If TRACE are enabled, log message,
	 * @param activityLogger 预留日志参数
	 * @param messaage	日志信息
	 * @param parameters	格式化{}列表参数
	 */	
	public static void attemptToTraceLog(ActivityLogger activityLogger, BundleMessage messaage, String ... parameters){
		if(activityLogger==null){
			return;
		}
		if (activityLogger.isTraceEnabled()) {
			Object[] paramObj = new Object[parameters.length];
			for(int i=0; i<parameters.length;i++){
				paramObj[i] = parameters[i];
			}
			activityLogger.trace(messaage,paramObj);
		}		
	}
	
	/**
	 * If WARN are enabled, log message,
	 * @param activityLogger 预留日志参数
	 * @param messaage	日志信息
	 * @param parameters	格式化{}列表参数
	 */
	public static void attemptToWarnLog(ActivityLogger activityLogger,BundleMessage messaage, String ... parameters){
		if(activityLogger==null){
			return;
		}
		if (activityLogger.isWarnEnabled()) {
			Object[] paramObj = new Object[parameters.length];
			for(int i=0; i<parameters.length;i++){
				paramObj[i] = parameters[i];
			}
			activityLogger.warn(messaage,paramObj);
		}		
	}

}
