/*
 * Activity fault reported under the IBMiRemoteException element; the exception factory raises it
 * for I/O failures reaching the host. Constructors only forward to the base class.
 */
package com.tibco.bw.palette.as400.runtime.exception;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class IBMiRemoteException extends AS400PluginAbstractException {

	private static final long serialVersionUID = 2214301851256727489L;

	@Override
	public QName getFaultElementQName() {
		return new QName(EXCEPTION_NS, "IBMiRemoteException");
	}
	public <N> IBMiRemoteException(ActivityContext<N> activityContext, String errorCode) {
		super(activityContext, errorCode);
	}

	public <N> IBMiRemoteException(ActivityContext<N> activityContext, LocalizedMessage message,Throwable e) {
		super(activityContext, message,e);
	}

	public <N> IBMiRemoteException(ActivityContext<N> activityContext, String errorCode,String message, Throwable cause) {
		super(activityContext, errorCode,message,cause);
	}
	
	/**
	 * This is the form the factory uses: the cause is kept and the bundle message is formatted
	 * with params.
	 */
	public <N> IBMiRemoteException(ActivityContext<N> activityContext, Throwable cause, String errorCode, BundleMessage bundleMessageId, Object... params) {
		super(activityContext, cause, errorCode, bundleMessageId,params);
	}
}
