/*
 * Policy-type model object holding a sequencing choice, such as SequenceSTR or
 * SequenceTransportSecurity, and a DeliveryAssurance, which in turn wraps a
 * DeliveryAssurancePolicy.
 */
package com.tibco.bw.binding.soap.model.axis2.wsrmp;

import com.tibco.amf.sca.model.wspolicy.PolicyType;

public interface RMAssertionPolicy extends PolicyType {

	public static final String copyright = "Copyright 2008 Example Vendor Ltd.";

	public Sequencing getSequencing();

	public void setSequencing(Sequencing value);

	public DeliveryAssurance getDeliveryAssurance();

	public void setDeliveryAssurance(DeliveryAssurance value);

}
