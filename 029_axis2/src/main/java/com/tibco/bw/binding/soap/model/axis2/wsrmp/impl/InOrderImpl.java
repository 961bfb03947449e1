/*
 * Carries no data of its own; a DeliveryAssurancePolicyImpl holds one in its inOrder feature, and
 * eStaticClass reports the IN_ORDER metaclass.
 */
package com.tibco.bw.binding.soap.model.axis2.wsrmp.impl;

import com.tibco.bw.binding.soap.model.axis2.wsrmp.InOrder;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class InOrderImpl extends EObjectImpl implements InOrder {

	 public static final String copyright = "Copyright 2008 Example Vendor";

	 protected InOrderImpl() {
		 super();
	}
	 
	 @Override
	 protected EClass eStaticClass() {
		return WsrmpPackage.Literals.IN_ORDER;
	}
	 
}
