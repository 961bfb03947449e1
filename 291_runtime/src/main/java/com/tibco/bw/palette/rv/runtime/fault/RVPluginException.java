/*
 * Activity fault for the RV palette, with constructor variants for both activity contexts and
 * event source contexts, each forwarding to the matching ActivityFault constructor. Variants that
 * take a BundleMessage format it with no arguments and pass the resulting text on as the message.
 */
package com.tibco.bw.palette.rv.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

public class RVPluginException extends ActivityFault {
	 public <N> RVPluginException(ActivityContext<N> activityContext, String errorCause) {
	        super(activityContext, errorCause);
	    }

	    public <N> RVPluginException(ActivityContext<N> activityContext, String code, String message) {
	        super(activityContext, code, message);
	    }

	    /**
	     * The bundle message is formatted here with no arguments, and that text becomes the fault
	     * message.
	     */
	    public <N> RVPluginException(ActivityContext<N> activityContext, String code, BundleMessage bundleMessageId) {
	        super(activityContext, code, bundleMessageId.format());
	    }

	    /**
	     * Passes null for the two extra ActivityFault arguments, keeping only the code, the
	     * formatted message and the cause.
	     */
	    public <N> RVPluginException(ActivityContext<N> activityContext, Throwable cause, String code, BundleMessage bundleMessageId) {
	        super(activityContext, code, bundleMessageId.format(),null,null,cause);
	    }

	    public <N> RVPluginException(ActivityContext<N> activityContext, LocalizedMessage locMsg) {
	        super(activityContext, locMsg);
	    }
        
	    public <N> RVPluginException(EventSourceContext<N> eventSourceContext, String errorCause) {
	        super(eventSourceContext, errorCause);        
	    }

	    public <N> RVPluginException(EventSourceContext<N> eventSourceContext, LocalizedMessage locMsg) {
	        super(eventSourceContext, locMsg);
	    }

	    public <N> RVPluginException(EventSourceContext<N> eventSourceContext, String code, String message) {
	        super(eventSourceContext, code, message);
	    }

	    public <N> RVPluginException(EventSourceContext<N> eventSourceContext, String code, BundleMessage bundleMessageId) {
	        super(eventSourceContext, code, bundleMessageId.format());
	    }

	    /**
	     * Same as the activity-context variant with a cause, but for an event source context.
	     */
	    public <N> RVPluginException(EventSourceContext<N> eventSourceContext, Throwable cause, String code, BundleMessage bundleMessageId) {
            super(eventSourceContext, code, bundleMessageId.format(),null,null,cause);
	    }

		/**
		 * The string and the cause go to ActivityFault's three-argument constructor unchanged.
		 */
		public <N> RVPluginException(ActivityContext<N> activityContext, String bwTransportInitializationFailed, Throwable ex) {
			super(activityContext, bwTransportInitializationFailed,ex);
		}

		public <N> RVPluginException(EventSourceContext<N> eventSourceContext,
				String bwTransportInitializationFailed, Throwable ex) {
			super(eventSourceContext, bwTransportInitializationFailed,ex);
		}
}
