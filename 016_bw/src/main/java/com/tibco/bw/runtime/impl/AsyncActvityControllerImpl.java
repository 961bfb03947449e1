/*
 * Lets an asynchronous activity either go pending and hand back a completion notifier, or finish
 * on the spot with a result. setPending works out a wait time, passes it to the activity context's
 * setPending, and wraps the execution id it returns together with the system context's completion
 * notifier. setDone, isDone and getOutput only keep the immediate result in two fields and never
 * touch either context.
 */
package com.tibco.bw.runtime.impl;

import com.tibco.bw.core.runtime.BWUtil;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bx.plugin.ExtActivityContext;
import com.tibco.bx.plugin.SystemContext;

import org.slf4j.Logger;

public class AsyncActvityControllerImpl implements AsyncActivityController {

	private ExtActivityContext mBxExtActivityContext;
	private SystemContext mBxSystemContext;
	private Logger mLogger;
	
	private Object output = null;
	private boolean done = false;
	
	public AsyncActvityControllerImpl(ExtActivityContext bxExtActivityContext,
										SystemContext bxSystemContext,
										Logger 		 logger) {
		mBxExtActivityContext= bxExtActivityContext;
		mBxSystemContext= bxSystemContext;
		mLogger = logger;
		
	}
	
	
	public AsyncActivityCompletionNotifier setPending(long maxWaitTime) {		    
	    
	    // A maxWaitTime of 0 means read the application property
	    // bw.application.activity.async.waitTime, falling back to 180000 when it is unset; any
	    // other value is used exactly as given.
	    long waitTime = 0;
        if (0 == maxWaitTime) { 
            Long longObj =
                mBxExtActivityContext.getApplicationModuleContext().getProperty(Long.class, "bw.application.activity.async.waitTime");            
            if (longObj == null) {
                waitTime = 180000L;
            } else {
                waitTime = longObj.longValue();
            }
        } else waitTime = maxWaitTime;
        
        Logger log = BWUtil.getLogger(mBxExtActivityContext.getApplicationModuleContext().getAppContext().getName());
        // Trace logging records the call before the activity goes pending and debug logging
        // records it after; only under debug does the notifier also receive the activity context
        // and logger.
        if (log.isTraceEnabled()) BWUtil.logAsyncActivityCompletionNotifier("AsyncActivity-AsyncActvityController.setPending", mBxExtActivityContext, true, waitTime, log, null);
        String	activityExecutionId =mBxExtActivityContext.setPending(waitTime);
        if (log.isDebugEnabled()) {
            BWUtil.logAsyncActivityCompletionNotifier("AsyncActivity-AsyncActvityController.setPending", mBxExtActivityContext, false, waitTime, log, null);
            return new AsyncActivityCompletionNotifierImpl(mBxSystemContext.getActivityCompletionNotifier(), activityExecutionId,
                    mBxExtActivityContext, log);
        }
        else {
            return new AsyncActivityCompletionNotifierImpl(mBxSystemContext.getActivityCompletionNotifier(), activityExecutionId);
        }
	}

	/**
	 * Records an immediate result that isDone and getOutput then report; a later call overwrites
	 * the earlier output, and nothing checks whether setPending was called first.
	 */
	@Override
	public void setDone(Object output) {
			this.output = output;
			done = true;
	}

	
	@Override
	public boolean isDone() {
		return done;
	}
	

	
	@Override
	public Object getOutput() {
		
		return output;
	}

	


}
