/*
 * Confirms a process event. init reads the configured event source name and rejects a null or
 * empty one. Each execute call then looks up the matching event context and calls confirm on it.
 * The lookup first asks the process context for an event context by that name, then falls back to
 * a process serializable resource whose key is the name followed by "EventContext".
 */
package com.tibco.bw.palette.generalactivities.runtime;

import com.tibco.bw.palette.generalactivities.model.Confirm;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;

public class ConfirmActivity<N> extends SyncActivity<N> {

	/**
	 * The BW 6 activity logger instance that is used to log messages.
	 */
	protected ActivityLogger logger;

	@Property
	public Confirm activityConfig;
	
	/**
	 * Set once in init and read by every execute call.
	 */
	private String eventSourceName = null;

	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		
		logger = activityContext.getActivityLogger(this.getClass());
		
		eventSourceName = activityConfig.getConfirmEvent();
		// Failing here stops the activity at startup, so execute can rely on a non-empty name.
		if(eventSourceName == null || eventSourceName.isEmpty()){
			throw new ActivityLifecycleFault("BW-COMMON-100004", "Configuration error in field [ ConfirmEvent ]."
					+ "The value must be non empty.");
		}
	}

	/**
	 * Evaluate
	 */
	public N execute(N input, ProcessContext<N> pc) throws ActivityFault {

		if (logger.isDebugEnabled()) {			
			Object[] args = new Object[] { "Start eval() of Confirm Activity" };
			logger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
		}

		try {
			/* Get handle to Event Source */
			
			// statically configured name
			EventContext<N> context = pc.getEventContext(eventSourceName);		
			// No event context is registered under the plain name, so the serializable resources
			// are tried next.
			if (null == context) {
				// otherwise search through the serializable resources
				SerializableActivityResource  activityResource = pc.getProcessSerializableResource(eventSourceName+"EventContext");
				// The instanceof check guards the unchecked cast below; a resource holding any
				// other type is ignored.
				if(activityResource!=null && activityResource.getResource() instanceof com.tibco.bw.runtime.EventContext ){
					context =  (EventContext<N>)activityResource.getResource();	
				}		
			}
		
			// When neither lookup finds a context, nothing is confirmed and no fault is raised.
			if (context != null) {
				/* Evaluate logic for the activity */
				context.confirm();
			}
		} catch (Exception e) {			
			// Throw an ActivityFault so that the Exception Handler is invoked
			throw new ActivityFault(activityContext, e);
		}

		if (logger.isDebugEnabled()) {			
			Object[] args = new Object[] { "Exit eval() of Confirm Activity" };
			logger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
		}
		
		// The activity produces no output data.
		return null;
	}

}
