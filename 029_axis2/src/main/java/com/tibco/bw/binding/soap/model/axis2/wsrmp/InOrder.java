/*
 * Model marker with no features, referenced from DeliveryAssurancePolicy as its in-order setting.
 */
package com.tibco.bw.binding.soap.model.axis2.wsrmp;

import org.eclipse.emf.ecore.EObject;

public interface InOrder extends EObject {
	public static final String copyright = "Copyright 2008 Example Vendor Ltd.";

}
