/*
 * Gives asynchronous activities a base whose execute, postExecute and cancel have empty bodies, so
 * a subclass overrides only the callbacks it needs; execute as written never calls the controller.
 */
package com.tibco.bw.palette.drarirex.runtime;

import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityRetryableFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;

import java.io.Serializable;

/**
 * Base class for all asynchronous DrariRex activities
 * 
 * 
 */
public class BaseActivityAsync<N> extends AsyncActivity<N> {
	/**
	 * Asynchronous <code>execute</code> do nothing
	 * 
	 */
	public void execute(N input, ProcessContext<N> pc, AsyncActivityController controller)
			throws ActivityFault, ActivityRetryableFault {
	}

	/**
	 * Asynchronous <code>postExecute</code> do nothing.
	 * 
	 */
	public N postExecute(Serializable data, ProcessContext<N> pc) throws ActivityFault {
		// Returns no output node; a subclass that produces output must override this method.
		return null;
	}
	

	@Override
	public void cancel(ProcessContext<N> pc) {
		
	}
}
