/*
 * Abstract EMF base for the repetition kinds held by DeliveryAssurancePolicyImpl; it has no
 * features, and the concrete subclasses here each override eStaticClass to report their own
 * metaclass instead of REPETITION.
 */
package com.tibco.bw.binding.soap.model.axis2.wsrmp.impl;

import com.tibco.bw.binding.soap.model.axis2.wsrmp.Repetition;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public abstract class RepetitionImpl extends EObjectImpl implements Repetition {

	 public static final String copyright = "Copyright 2008 Example Vendor";
	 
	 protected RepetitionImpl() {
		 super();
	}
	 
	 @Override
	 protected EClass eStaticClass() {
		return WsrmpPackage.Literals.REPETITION;
	 }
	 

}
