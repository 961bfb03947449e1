/*
 * Fault for failed validation, with or without a wrapped cause. buildFault adds no extra children:
 * it creates the base fault message element and passes it straight to setData.
 */
package com.tibco.bw.palette.xml.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class ValidationException extends ActivityFault {
	private static final long serialVersionUID = 8560199057076980678L;

	public <N> ValidationException(ActivityContext<N> activityContext, LocalizedMessage msg, Exception ex) {
		super(activityContext, msg, ex);
	}

	public <N> ValidationException(ActivityContext<N> activityContext, LocalizedMessage msg) {
		super(activityContext, msg);
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultData = createFaultMessageElement(pcx);
		setData(faultData);
	}

	/**
	 * Qualified name of the fault element. It uses the same exceptions namespace as the sibling
	 * XML faults, and its local name matches the class name.
	 */
	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/xml/5.0/xmlExceptions",
				"ValidationException");
	}
}
