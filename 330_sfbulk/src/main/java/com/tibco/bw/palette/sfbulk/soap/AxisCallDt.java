package com.tibco.bw.palette.sfbulk.soap;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

/** A design-time Axis call of the Salesforce service, made on the service that its WSDL describes. */
public class AxisCallDt extends Call {

	public AxisCallDt(Service service) {
		super(service);
	}
}
