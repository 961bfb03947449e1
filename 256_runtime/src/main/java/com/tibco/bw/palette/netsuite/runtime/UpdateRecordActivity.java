/*
 * Supplies AbstractRecordActivity with the update-specific parts: this activity's configuration,
 * its shared connection, and invokeWebService. invokeWebService gets a service port from the base
 * class and sends the prepared envelope and SOAP message through its updateList operation. It
 * returns the response envelope unchanged.
 */
package com.tibco.bw.palette.netsuite.runtime;

import com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject;
import com.tibco.bw.palette.netsuite.model.netsuite.UpdateRecord;
import com.tibco.bw.palette.netsuite.runtime.axis14.NetSuiteServicePort;
import com.tibco.bw.palette.netsuite.runtime.envelop.NetSuiteSOAPEnvelope;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.netsuite.runtime.NetSuiteConnectionResource;

import javax.xml.soap.SOAPMessage;

import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;

public class UpdateRecordActivity<N> extends AbstractRecordActivity<N> {
	
	/**
	 * Filled from the activity's design-time properties and returned as the base-class
	 * configuration.
	 */
	@Property
	public UpdateRecord activityConfig;
	@Property(name = "sharedConnection")
	public NetSuiteConnectionResource sharedResource;
	
	@Override
	protected AbstractObject getActivityConfig() {
		return activityConfig;
	}

	@Override
	protected NetSuiteConnectionResource getSharedResource() {
		
		return sharedResource;
	}


	/**
	 * The HTTP client and response objects passed in are forwarded both to the port lookup and to
	 * updateList.
	 */
	@Override
	protected SOAPEnvelope invokeWebService(NetSuiteSOAPEnvelope envelop,
			SOAPMessage soapMessage, CloseableHttpClient httpclient, CloseableHttpResponse response) throws Exception {
		NetSuiteServicePort servicePort = super.getServicePortGet(httpclient, response);
        
		SOAPEnvelope MessageResponse = servicePort.updateList(envelop, soapMessage, httpclient, response);

		return MessageResponse;
	}

}
