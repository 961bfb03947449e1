/*
 * Gives the at-least-once repetition kind a concrete EMF class; it adds no state to RepetitionImpl
 * and only reports its own metaclass.
 */
package com.tibco.bw.binding.soap.model.axis2.wsrmp.impl;

import com.tibco.bw.binding.soap.model.axis2.wsrmp.AtLeastOnce;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpPackage;

import org.eclipse.emf.ecore.EClass;

public class AtLeastOnceImpl  extends RepetitionImpl implements AtLeastOnce {
	 
	 public static final String copyright = "Copyright 2008 Example Vendor";
	 
	 protected AtLeastOnceImpl() {
		 super();
	}

	@Override
	protected EClass eStaticClass() {
		return WsrmpPackage.Literals.AT_LEAST_ONCE;
	}
	
	

}
