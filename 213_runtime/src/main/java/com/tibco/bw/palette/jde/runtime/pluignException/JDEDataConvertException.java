/*
 * Defines the JDE fault for data conversion errors; JDEExceptionFactory builds it from a
 * DataConvertException and postExecute rethrows it unchanged. Every constructor forwards its
 * arguments to the matching JDEPluginAbstractException constructor.
 */
package com.tibco.bw.palette.jde.runtime.pluignException;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class JDEDataConvertException extends JDEPluginAbstractException {

	private static final long serialVersionUID = 3053421251908351601L;

	/**
	 * Qualified name of this fault, placed in the JDE exceptions namespace.
	 */
	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/JDE/7.0.0/JDEExceptions",
				"JDEDataConvertException");
	}

	/**
	 * Constructor with activity context and error code
	 * @param activityContext
	 * @param errorCode
	 */
	public<N>JDEDataConvertException(ActivityContext<N> activityContext,	String errorCode) {
		super(activityContext,  errorCode);
	}

	public <N> JDEDataConvertException(ActivityContext<N> activityContext,
			LocalizedMessage message, Throwable e) {
		super(activityContext, message, e);
	}
	
	/**
	 * The factory calls this with the cause's localized message as description and its plain
	 * message as localizedMessage.
	 */
	public <N>JDEDataConvertException(ActivityContext<N> activityContext,String description,String localizedMessage,Throwable e) {
		
		super(activityContext,description,localizedMessage,e);
	}
	
	 /**
	  * The localized message comes from the bundle entry formatted with params, and the cause is
	  * attached.
	  */
	 public <N> JDEDataConvertException(ActivityContext<N> activityContext,
			    Throwable cause,
			    String description,
			    BundleMessage bundleMessageId,
			    Object... params){
		super(activityContext, cause, description, bundleMessageId, params);
	}

}
