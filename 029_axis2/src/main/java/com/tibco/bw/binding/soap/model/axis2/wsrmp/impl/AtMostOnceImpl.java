/*
 * Gives the at-most-once repetition kind a concrete EMF class; it adds no state to RepetitionImpl
 * and only reports its own metaclass.
 */
package com.tibco.bw.binding.soap.model.axis2.wsrmp.impl;

import com.tibco.bw.binding.soap.model.axis2.wsrmp.AtMostOnce;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpPackage;

import org.eclipse.emf.ecore.EClass;

public class AtMostOnceImpl extends RepetitionImpl implements AtMostOnce {
	 
	 public static final String copyright = "Copyright 2008 Example Vendor";

	protected AtMostOnceImpl() {
		super();
	}
	
	@Override
	protected EClass eStaticClass() {
		return WsrmpPackage.Literals.AT_MOST_ONCE;
	}

}
