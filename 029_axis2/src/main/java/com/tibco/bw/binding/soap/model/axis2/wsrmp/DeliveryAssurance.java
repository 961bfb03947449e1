/*
 * Model wrapper that holds a single DeliveryAssurancePolicy in its policy reference, which is read
 * and replaced through the getter and setter pair.
 */
package com.tibco.bw.binding.soap.model.axis2.wsrmp;

import org.eclipse.emf.ecore.EObject;

public interface DeliveryAssurance extends EObject {

	public static final String copyright = "Copyright 2008 Example Vendor Ltd.";

	public DeliveryAssurancePolicy getPolicy();

	public void setPolicy(DeliveryAssurancePolicy value);

}
