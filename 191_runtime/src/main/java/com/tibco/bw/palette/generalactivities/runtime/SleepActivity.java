/*
 * Pauses a process without blocking a thread. execute reads the interval from the input, validates
 * it and hands it to the async controller through setPending. postExecute then yields no output,
 * and cancel has nothing to release.
 */
package com.tibco.bw.palette.generalactivities.runtime;

import com.tibco.bw.palette.generalactivities.runtime.util.SleepEventDataHelper;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;

import java.io.Serializable;

public class SleepActivity<N> extends AsyncActivity<N> {

	public void execute(N inputdata, ProcessContext<N> pc,
			AsyncActivityController ac) throws ActivityFault {
		
			try {
				long interval = SleepEventDataHelper.getSleepInputInterval(activityContext, inputdata, pc.getXMLProcessingContext());
				SleepEventDataHelper.validateInterval(activityContext, interval);				
				ac.setPending(interval);
			} catch (ActivityFault ex) {
				// An ActivityFault from validation is rethrown as is, so it is not wrapped a
				// second time.
				throw ex;
			} catch (Exception ex) {
				throw new ActivityFault(activityContext,ex);
			}				 
	}

	public void cancel(ProcessContext<N> pc) {
		return;
	}

	public N postExecute(Serializable state, ProcessContext<N> pc) {
		return null;
	}

	public boolean isActivityInputValidationRequired() {
		return false;
	}

}
