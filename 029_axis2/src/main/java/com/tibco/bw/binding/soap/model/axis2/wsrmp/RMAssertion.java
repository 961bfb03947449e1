/*
 * Policy model element holding an RMAssertionPolicy and a plain string that names the sequence end
 * operation. It is both an EObject and a Policy, so it also carries the features of Policy.
 */
package com.tibco.bw.binding.soap.model.axis2.wsrmp;

import com.tibco.amf.sca.model.extensionpoints.Policy;

import org.eclipse.emf.ecore.EObject;

public interface RMAssertion extends EObject, Policy {

	public static final String copyright = "Copyright 2008 Example Vendor Ltd.";

	public RMAssertionPolicy getPolicy();

	public void setPolicy(RMAssertionPolicy value);

	public String getSequenceEndOperation();

	public void setSequenceEndOperation(String value);

}
