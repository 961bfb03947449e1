/*
 * Policy-type model object that pairs one Repetition value, such as ExactlyOnce, AtLeastOnce or
 * AtMostOnce, with an InOrder marker; each is reached through its own getter and setter.
 */
package com.tibco.bw.binding.soap.model.axis2.wsrmp;

import com.tibco.amf.sca.model.wspolicy.PolicyType;

public interface DeliveryAssurancePolicy extends PolicyType{

	public static final String copyright = "Copyright 2008 Example Vendor Ltd.";

	public Repetition getRepetition();

	public void setRepetition(Repetition value);

	public InOrder getInOrder();

	public void setInOrder(InOrder value);

}
