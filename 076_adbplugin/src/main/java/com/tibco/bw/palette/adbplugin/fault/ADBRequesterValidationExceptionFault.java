/*
 * Reports a data-requester validation failure as an activity fault named ADBValidationException in
 * the DataRequesterExceptions namespace; the constructor only forwards code and message to the
 * base fault.
 */
package com.tibco.bw.palette.adbplugin.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

public class ADBRequesterValidationExceptionFault extends ActivityFault {

	private static final long serialVersionUID = -6468564139881097460L;
	
	private final static String NS_FAULT = "http://schemas.tibco.com/bw/plugins/adbplugin/8.0/DataRequesterExceptions";

	public <N> ADBRequesterValidationExceptionFault(
			ActivityContext<N> activityContext, String faultCode,
			String faultString) {
		super(activityContext, faultCode, faultString);
	}

	public QName getFaultElementQName() {
		return new QName(NS_FAULT, "ADBValidationException");
	}
	
	

}
