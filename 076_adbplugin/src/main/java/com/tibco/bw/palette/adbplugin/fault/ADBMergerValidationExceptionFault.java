/*
 * Reports a data-merger validation failure as an activity fault named ADBValidationException in
 * the DataMergerExceptions namespace; code and message pass straight to the base fault.
 */
package com.tibco.bw.palette.adbplugin.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

public class ADBMergerValidationExceptionFault extends ActivityFault {

	private static final long serialVersionUID = -78420920831648789L;

	private final static String NS_FAULT = "http://schemas.tibco.com/bw/plugins/adbplugin/8.0/DataMergerExceptions";

	public <N> ADBMergerValidationExceptionFault(
			ActivityContext<N> activityContext, String faultCode,
			String faultString) {
		super(activityContext, faultCode, faultString);
	}

	public QName getFaultElementQName() {
		return new QName(NS_FAULT, "ADBValidationException");
	}

}
