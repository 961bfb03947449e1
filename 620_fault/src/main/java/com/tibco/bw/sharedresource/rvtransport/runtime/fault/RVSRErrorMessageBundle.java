/*
 * Holds the localized message constants used by the transport shared resource's faults and log
 * output, with one public static BundleMessage field per message key.
 */
package com.tibco.bw.sharedresource.rvtransport.runtime.fault;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RVSRErrorMessageBundle extends MessageBundle {
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.rvtransport.runtime.fault.Resources";

	public static BundleMessage BW_TRANSPORT_INITIALIZATION_FAILED;

	public static BundleMessage CM_NAME_NOT_SPECIFIED;

	public static BundleMessage CODINGERR_FORMAT1;

	public static BundleMessage DEBUG_FORMAT1;

	public static BundleMessage INFO_FORMAT1;

	
	public static BundleMessage TRACE_FORMAT1;

	public static BundleMessage WARN_FORMAT1;
	
	public static BundleMessage BW6_EXCP_SR_FAILED;

	static {
		// Runs once when the class loads and passes this class, so the fields above get values
		// only from this call, not from their declarations.
		initializeMessages(RVSRErrorMessageBundle.class);
	}//end of static
}
