package com.tibco.bw.binding.soap.runtime.axis2;

import javax.xml.namespace.QName;

import org.apache.axis2.description.OutOnlyAxisOperation;

/** An operation that only sends: a WSDL notification. */
public class BWOutOnlyAxisOperation extends OutOnlyAxisOperation {

	public BWOutOnlyAxisOperation(QName name) {
		super(name);
	}
}
