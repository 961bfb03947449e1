/*
 * Activity fault for values that could not be converted into the parameters of an AS400 call; the
 * exception factory builds it from a ParameterConvertException. Every constructor forwards to the
 * matching base constructor, and the fault is reported under the IBMiParameterConvertException
 * element name.
 */
package com.tibco.bw.palette.as400.runtime.exception;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class IBMiParameterConvertException extends AS400PluginAbstractException {
	private static final long serialVersionUID = 3053421251908351601L;

	@Override
    public QName getFaultElementQName() {
        return new QName(EXCEPTION_NS, "IBMiParameterConvertException");
    }
	
	public <N> IBMiParameterConvertException(ActivityContext<N> activityContext, String errorCode) {
		super(activityContext, errorCode);
	}

	public <N> IBMiParameterConvertException(ActivityContext<N> activityContext, LocalizedMessage message,Throwable e) {
		super(activityContext, message,e);
	}
	
	public <N> IBMiParameterConvertException(ActivityContext<N> activityContext, LocalizedMessage message) {
		super(activityContext, message);
	}

	/**
	 * The exception factory uses this form, passing the source exception's localized message as
	 * the error code and its message as the text.
	 */
	public <N> IBMiParameterConvertException(ActivityContext<N> activityContext, String errorCode,String message, Throwable cause) {
		super(activityContext, errorCode,message,cause);
	}
	
	public <N> IBMiParameterConvertException(ActivityContext<N> activityContext, Throwable cause, String errorCode, BundleMessage bundleMessageId, Object... params) {
		super(activityContext, cause, errorCode, bundleMessageId,params);
	}

}
