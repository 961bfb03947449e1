/*
 * Event context that carries an optional ActivityException to the process. The consumers set null
 * for normal events and the failure for error events. postPostProcessing rethrows the stored
 * exception, or else returns the node unchanged.
 */
package com.tibco.plugin.twitter.activities.eventsource;

import com.tibco.pe.plugin.ActivityException;
import com.tibco.pe.plugin.EventContext;
import com.tibco.pe.plugin.ProcessContext;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmElement;

public class TwitterEventContext extends EventContext {
	protected SmElement outputClass = null;
	private ActivityException activityException;

	public ActivityException getActivityException() {
		return activityException;
	}

	public void setActivityException(ActivityException activityException) {
		this.activityException = activityException;
	}
	public TwitterEventContext(){};
	public TwitterEventContext(SmElement outputClass) {
		this.outputClass = outputClass;
	}

	public void confirm() throws ActivityException {
 	}

	public void close() throws Exception {
	
	}

	public static void deactivate() {
	}

	public XiNode postPostProcessing(XiNode xinode, ProcessContext processcontext)
			throws ActivityException {
		if (activityException!=null) {
			throw activityException;
		}
		return xinode;
	}
}
