/*
 * Holds the localized message keys of the trust shared resource, resolved against the bundle named
 * by BUNDLE_NAME. The static block hands this class to the inherited initializeMessages on first
 * class load, and the factory formats TRUST_SR_LIFECYCLE_ERROR_FORMAT with operation and resource
 * names.
 */
package com.tibco.bw.sharedresource.trinity.identity.trust.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class TrustResourceMessages extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.trinity.identity.trust.runtime.TrustResourceMessages";
	
	public static BundleMessage TRUST_SR_INFO_FORMAT1;
	public static BundleMessage TRUST_SR_DEBUG_FORMAT1;
	public static BundleMessage TRUST_SR_TRACE_FORMAT1;
	public static BundleMessage TRUST_SR_WARN_FORMAT1;
	public static BundleMessage TRUST_SR_LIFECYCLE_ERROR_FORMAT;

	static {
		initializeMessages(TrustResourceMessages.class);
	}

}
