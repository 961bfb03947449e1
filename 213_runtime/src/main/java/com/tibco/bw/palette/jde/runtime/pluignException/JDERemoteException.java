/*
 * Defines the JDE fault for remote communication failures; JDEExceptionFactory creates it from any
 * IOException and postExecute rethrows it unchanged. Constructors only forward to
 * JDEPluginAbstractException.
 */
package com.tibco.bw.palette.jde.runtime.pluignException;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class JDERemoteException extends JDEPluginAbstractException {

	private static final long serialVersionUID = 2214301851256727489L;


	/**
	 * Its fault element uses the IBMi namespace, not the JDE one used by the timeout and
	 * data-convert faults.
	 */
	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/IBMi/7.0.0/JDEExceptions",
				"JDERemoteException");
	}
	
	/**
	 * Constructor with activity context and error code
	 * @param activityContext
	 * @param errorCode
	 */
	public<N>JDERemoteException(ActivityContext<N> activityContext,	String errorCode) {
		super(activityContext,  errorCode);
	}

	public <N> JDERemoteException(ActivityContext<N> activityContext,
			LocalizedMessage message, Throwable e) {
		super(activityContext, message, e);
	}
	
	public <N>JDERemoteException(ActivityContext<N> activityContext,String description,String localizedMessage,Throwable e) {

		super(activityContext,description,localizedMessage,e);
	}
	
	 /**
	  * Used by the factory: the IOException as cause plus the run-IO bundle message formatted with
	  * the activity name and error text.
	  */
	 public <N> JDERemoteException(ActivityContext<N> activityContext,
			    Throwable cause,
			    String description,
			    BundleMessage bundleMessageId,
			    Object... params){
		super(activityContext, cause, description, bundleMessageId, params);
	}

}
