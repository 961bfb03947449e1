/*
 * Carries the operation name and the security subject of one OData request.
 */
package com.tibco.bw.odata.runtime.core;

import com.tibco.bw.core.runtime.api.RequestContext;

import javax.security.auth.Subject;
import javax.xml.namespace.QName;

public class OdataServiceRequestContext implements RequestContext {

	private String operationName = null;
	private Subject securitySubject;

	public OdataServiceRequestContext(String operationName) {
		this.operationName = operationName;
	}

	/**
	 * toString is not overridden here, so the ID is Object's default, the class name plus a hash
	 * code.
	 */
	@Override
	public String getContextID() {
		return this.toString();
	}

	@Override
	public QName getOperationName() {
		// Builds a new QName with an empty namespace on each call; getTimeout() always returns 0.
		return new QName(this.operationName);
	}

	@Override
	public Subject getSecuritySubject() {
		return securitySubject;
	}

	@Override
	public long getTimeout() {
		return 0;
	}

	public void setSecuritySubject(Subject securitySubject) {
		this.securitySubject = securitySubject;
	}
}
