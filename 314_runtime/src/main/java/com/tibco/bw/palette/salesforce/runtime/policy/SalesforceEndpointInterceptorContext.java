/*
 * Holds the per-message data that SOAPEndpointInterceptorContext exposes: message id, binding URI,
 * SOAP envelope, application, operation, flow label, transport and binding type.
 * SalesforcePolicyHandler builds one for each message it handles and stores it under the
 * TIBCOGovernanceMessageContext property, where it is reached through the interface getters.
 */
package com.tibco.bw.palette.salesforce.runtime.policy;

import com.tibco.bw.binding.soap.runtime.api.SOAPEndpointInterceptorContext;

import javax.security.auth.Subject;

import org.apache.axiom.soap.SOAPEnvelope;

/**
 * Every value is fixed at construction except the dirty flag and the security subject, which starts null and changes
 * only through setSecurityContext.
 */
public class SalesforceEndpointInterceptorContext implements
		SOAPEndpointInterceptorContext {

	private String messageID;

	/**
	 * SalesforcePolicyHandler fills this from the binding name built by BindingData, not from a
	 * request address.
	 */
	private String uri;

	private String promotedName;

	private String applicationName;

	private String applicationVersion;

	private String operationName;

	/**
	 * Holds inFlow, outFlow, faultInFlow or faultOutFlow from SalesforcePolicyHandler, or null
	 * when the Axis2 flow matched none of those four cases.
	 */
	private String flow;

	private String transport;

	private String bindingType;

	/**
	 * SalesforcePolicyHandler passes false here.
	 */
	private boolean isServiceBinding;

	private SOAPEnvelope soapEnvelope;

	private Subject subject;

	private boolean dirty;

	/**
	 * The arguments are not in field order: the envelope comes third, right after the URI. Callers
	 * must pass values in this order, as SalesforcePolicyHandler does.
	 */
	public SalesforceEndpointInterceptorContext(String messageID, String uri,
			SOAPEnvelope soapEnvelope, String promotedName,
			String applicationName, String applicationVersion,
			String operationName, String flow, String transport,
			String bindngType, boolean isServiceBinding) {
		this.messageID = messageID;
		this.uri = uri;
		this.soapEnvelope = soapEnvelope;
		this.promotedName = promotedName;
		this.applicationName = applicationName;
		this.applicationVersion = applicationVersion;
		this.operationName = operationName;
		this.flow = flow;
		this.transport = transport;
		this.bindingType = bindngType;
		this.isServiceBinding = isServiceBinding;
	}

	@Override
	public SOAPEnvelope getMessage() {
		return soapEnvelope;
	}

	@Override
	public String getApplicationName() {
		return applicationName;
	}

	@Override
	public String getApplicationVersion() {
		return applicationVersion;
	}

	@Override
	public String getFlow() {
		return flow;
	}

	@Override
	public String getMessageID() {
		return messageID;
	}

	@Override
	public Subject getSecurityContext() {
		return subject;
	}

	@Override
	public String getTransport() {
		return transport;
	}

	@Override
	public String getURI() {
		return uri;
	}

	public void setSecurityContext(Subject sub) {
		subject = sub;
	}

	@Override
	public String getPromotedName() {
		return promotedName;
	}

	@Override
	public String getOperationName() {
		return operationName;
	}

	@Override
	public String getBindingType() {
		return bindingType;
	}

	@Override
	public boolean isServiceBinding() {
		return isServiceBinding;
	}

	@Override
	public boolean isDirty() {
		return dirty;
	}

	@Override
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

}
