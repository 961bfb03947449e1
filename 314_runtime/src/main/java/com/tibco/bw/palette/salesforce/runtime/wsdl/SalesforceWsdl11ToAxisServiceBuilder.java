package com.tibco.bw.palette.salesforce.runtime.wsdl;

import javax.wsdl.Definition;
import javax.xml.namespace.QName;

import org.apache.axis2.description.WSDL11ToAxisServiceBuilder;

/**
 * Builds the client's AxisService from a Salesforce WSDL that is already read: the service and
 * port are the WSDL's first when none is named.
 */
public class SalesforceWsdl11ToAxisServiceBuilder extends WSDL11ToAxisServiceBuilder {

	public SalesforceWsdl11ToAxisServiceBuilder(Definition def, QName serviceName, String portName) {
		super(def, serviceName, portName);
	}
}
