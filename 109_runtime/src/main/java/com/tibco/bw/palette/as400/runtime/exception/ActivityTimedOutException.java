/*
 * Activity fault reported under the ActivityTimedOutException element of the plugin's exception
 * namespace; it keeps no state beyond the base fault.
 */
package com.tibco.bw.palette.as400.runtime.exception;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class ActivityTimedOutException extends AS400PluginAbstractException {
	private static final long serialVersionUID = 3977873892045913175L;

	/**
	 * A new QName is built on each call, in the shared exception namespace.
	 */
	@Override
    public QName getFaultElementQName() {
        return new QName(EXCEPTION_NS, "ActivityTimedOutException");
    }
	public <N> ActivityTimedOutException(ActivityContext<N> activityContext, String errorCode, String message) {
		super(activityContext, errorCode);
	}

	public <N> ActivityTimedOutException(ActivityContext<N> activityContext, String errorCode) {
		super(activityContext, errorCode);
	}
	public <N> ActivityTimedOutException(ActivityContext<N> activityContext, LocalizedMessage message,Throwable e) {
		super(activityContext, message,e);
	}
	

}
