/*
 * Turns a bundle message and a cause into a thrown GooglePubSubSharedResourceLifeCycleFault. Its
 * message takes no parameters, unlike the resource-named message that create builds.
 */
package com.tibco.bw.sharedresource.googlepubsub.runtime.utils;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

public class SharedResourceExceptionUtil {

	/** Always throws: the message's lifecycle fault, with its cause. */
	public static void throwGooglePubSubSharedResourceLifeCycleFault(BundleMessage message, Throwable cause) throws SharedResourceLifeCycleFault {
		throw new GooglePubSubSharedResourceLifeCycleFault(new LocalizedMessage(message), cause);
	}
}
