/*
 * EMF base type with no features, extended by SequenceSTR and SequenceTransportSecurity.
 */
package com.tibco.bw.binding.soap.model.axis2.wsrmp;

import org.eclipse.emf.ecore.EObject;

public interface Sequencing extends EObject {
	public static final String copyright = "Copyright 2008 Example Vendor Ltd.";

}
