/*
 * Defines the JDE fault for a timed-out activity, which postExecute rethrows unchanged. Its
 * constructors only forward to JDEPluginAbstractException.
 */
package com.tibco.bw.palette.jde.runtime.pluignException;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class ActivityTimedOutException extends JDEPluginAbstractException {

	private static final long serialVersionUID = 3977873892045913175L;

	/**
	 * Qualified name of this fault, placed in the JDE exceptions namespace.
	 */
	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/JDE/7.0.0/JDEExceptions",
				"ActivityTimedOutException");
	}
	
	public <N> ActivityTimedOutException(ActivityContext<N> activityContext, String errorCode, String message) {
		super(activityContext, errorCode);
	}
	
	/**
	 * Constructor with activity context and error code
	 * @param activityContext
	 * @param errorCode
	 */
	public<N>ActivityTimedOutException(ActivityContext<N> activityContext, String errorCode){
		super(activityContext, errorCode);
	}

	public <N> ActivityTimedOutException(ActivityContext<N> activityContext,
			LocalizedMessage message, Throwable e) {
		super(activityContext, message, e);
	}

}
