/*
 * Registers a policy interceptor provider for the QNamesCollection.POLICY_WSP assertion, adding
 * one WspPolicyInterceptor to the inbound chain and a separate instance to the outbound chain.
 */
package com.tibco.bw.sharedresource.xrm.policy;

import java.util.Arrays;

import javax.xml.namespace.QName;

import org.apache.cxf.ws.policy.AbstractPolicyInterceptorProvider;

public class WspPolicyProvider extends AbstractPolicyInterceptorProvider {

	private static final long serialVersionUID = 1L;

	public WspPolicyProvider() {
		super(Arrays.asList(new QName[] { QNamesCollection.POLICY_WSP }));
		getInInterceptors().add(new WspPolicyInterceptor());
		getOutInterceptors().add(new WspPolicyInterceptor());
	}

}
