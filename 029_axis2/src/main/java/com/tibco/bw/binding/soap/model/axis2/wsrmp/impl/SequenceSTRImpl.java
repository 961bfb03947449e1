/*
 * Concrete Sequencing kind that adds no state to SequencingImpl; it only reports the SEQUENCE_STR
 * metaclass, so its type is what distinguishes it when held as a sequencing child.
 */
package com.tibco.bw.binding.soap.model.axis2.wsrmp.impl;

import com.tibco.bw.binding.soap.model.axis2.wsrmp.SequenceSTR;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpPackage;

import org.eclipse.emf.ecore.EClass;

public class SequenceSTRImpl extends SequencingImpl implements SequenceSTR{
	 public static final String copyright = "Copyright 2008 Example Vendor";

	
	protected SequenceSTRImpl() {
		super();
	}
	
	@Override
	protected EClass eStaticClass() {
		return WsrmpPackage.Literals.SEQUENCE_STR;
	}

}
