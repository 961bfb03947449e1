/*
 * EMF factory for the wsrmp model. Callers take the shared instance from eINSTANCE and call one
 * create method per concrete type, and getWsrmpPackage leads back to the metadata. No create
 * method exists for Sequencing or Repetition, only for their subtypes.
 */
package com.tibco.bw.binding.soap.model.axis2.wsrmp;

import com.tibco.bw.binding.soap.model.axis2.wsrmp.impl.WsrmpFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface WsrmpFactory extends EFactory {

	public static final String copyright = "Copyright 2008 Example Vendor Ltd.";

	/**
	 * Assigned once, when this interface is first initialized, by calling WsrmpFactoryImpl.init.
	 */
	public static final WsrmpFactory eINSTANCE = WsrmpFactoryImpl.init();

	public WsrmpDocument createWsrmpDocument();

	public RMAssertion createRMAssertion();

	public RMAssertionPolicy createRMAssertionPolicy();

	public DeliveryAssurance createDeliveryAssurance();

	public DeliveryAssurancePolicy createDeliveryAssurancePolicy();

	public SequenceSTR createSequenceSTR();

	public SequenceTransportSecurity createSequenceTransportSecurity();

	public InOrder createInOrder();

	public ExactlyOnce createExactlyOnce();

	public AtLeastOnce createAtLeastOnce();

	public AtMostOnce createAtMostOnce();

	public WsrmpPackage getWsrmpPackage();

}
