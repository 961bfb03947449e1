/*
 * Message bundle for the localized messages used in this thread pool's log lines and exceptions.
 * The static block passes the class to the inherited initializeMessages when the class is first
 * initialized, which is before any of its static fields can be read. BUNDLE_NAME is the package
 * name plus ".Resources".
 */
package com.tibco.bw.sharedresource.threadpool.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class Resources extends MessageBundle{

	
public static final String BUNDLE_NAME = Resources.class.getPackage().getName()+".Resources";
	
	public static BundleMessage BW6_EXCP_NAME_EXISTS;
	
	public static BundleMessage FAILED_TASK_EXECUTION;
	
	public static BundleMessage COULDNOT_SUBMIT_TASK;
	
	public static BundleMessage NO_MATCHING_TIME_UNIT_FOUND;
	
	public static BundleMessage KEEP_ALIVE_TIME_LESS_THEN_ZERO;
	
	public static BundleMessage MAX_POOL_SIZE_LESS_THEN_ZERO;
	
	public static BundleMessage CORE_POOL_SIZE_LESS_THEN_ZERO;
	
	public static BundleMessage MIN_POOL_SIZE_LESS_THEN_ZERO;
	
	public static BundleMessage NO_MATCHING_REJECTION_POLICY_FOUND;
	
	public static BundleMessage STARTED_SUCCESSFULL;
	
	public static BundleMessage SHUTDOWN_SUCCESSFULL;
	
	public static BundleMessage TP_SR_LIFECYCLE_ERROR_FORMAT;

	static{
		initializeMessages(Resources.class);
	}
}
