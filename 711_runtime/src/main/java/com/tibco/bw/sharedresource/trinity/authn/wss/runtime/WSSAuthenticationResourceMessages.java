/*
 * Localized message keys for this resource, held as static BundleMessage fields that the static
 * block initializes through MessageBundle when the class loads. The factory uses the
 * lifecycle-error format with a step name and a resource name.
 */
package com.tibco.bw.sharedresource.trinity.authn.wss.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class WSSAuthenticationResourceMessages extends MessageBundle {

		/**
		 * The bundle name is this class's fully qualified name.
		 */
		public static final String BUNDLE_NAME = WSSAuthenticationResourceMessages.class
				.getName();

		public static BundleMessage WSS_AUTH_SR_LIFECYCLE_ERROR_FORMAT;

		public static BundleMessage WSS_AUTH_SR_INFO_FORMAT1;

		public static BundleMessage WSS_AUTH_SR_DEBUG_FORMAT1;

		public static BundleMessage WSS_AUTH_SR_WARN_FORMAT1;

		public static BundleMessage WSS_AUTH_SR_TRACE_FORMAT1;

		static {
			initializeMessages(WSSAuthenticationResourceMessages.class);
		}
	}
