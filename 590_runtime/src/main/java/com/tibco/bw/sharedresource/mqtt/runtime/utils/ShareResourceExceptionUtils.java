/*
 * Wraps a bundle message in a LocalizedMessage and throws it as an
 * MQTTSharedResourceLifeCycleFault with the given cause.
 */
package com.tibco.bw.sharedresource.mqtt.runtime.utils;

import com.tibco.bw.sharedresource.mqtt.runtime.exception.MQTTSharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

public class ShareResourceExceptionUtils {
    
    /**
     * Never returns normally. Control always leaves through the thrown fault.
     */
    public static <N> void throwMQTTSharedResourceLifeCycleFault(BundleMessage message, Throwable cause) throws SharedResourceLifeCycleFault {
        LocalizedMessage faultDescription = new LocalizedMessage(message);
        throw new MQTTSharedResourceLifeCycleFault(faultDescription, cause);
        
    }
    
}
