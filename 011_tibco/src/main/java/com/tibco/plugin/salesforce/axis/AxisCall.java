package com.tibco.plugin.salesforce.axis;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

/**
 * An Axis call of the Salesforce service, made on the service that the WSDL describes.
 */
public class AxisCall extends Call {

	public AxisCall(Service service) {
		super(service);
	}
}
