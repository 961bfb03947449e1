/*
 * Adds records to NetSuite. It supplies the injected AddRecord configuration and the
 * "sharedConnection" resource to the record base class, and sends the built envelope through the
 * service port's addList call.
 */
package com.tibco.bw.palette.netsuite.runtime;

import com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject;
import com.tibco.bw.palette.netsuite.model.netsuite.AddRecord;
import com.tibco.bw.palette.netsuite.runtime.envelop.NetSuiteSOAPEnvelope;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.netsuite.runtime.NetSuiteConnectionResource;

import javax.xml.soap.SOAPMessage;

import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;

public class AddRecordActivity<N> extends AbstractRecordActivity<N> {
	
	@Property
	public AddRecord activityConfig;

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

	@Override
	protected SOAPEnvelope invokeWebService(NetSuiteSOAPEnvelope envelop, SOAPMessage soapMessage,
			CloseableHttpClient httpclient, CloseableHttpResponse response) throws Exception {
		// getServicePortGet builds a new DynamicDataCenter and endpoint on every call, so each add
		// request resolves the data center before addList sends the envelope.
		SOAPEnvelope messageContext = super.getServicePortGet(httpclient, response).addList(envelop, soapMessage, httpclient, response);
		return messageContext;
	}

}
