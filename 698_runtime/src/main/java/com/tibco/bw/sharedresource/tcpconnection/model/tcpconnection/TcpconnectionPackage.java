/*
 * Declares the metadata for the TCP connection model: its name, namespace URI and prefix, the
 * classifier and feature IDs used by the implementation's switches, and typed access to its class
 * and two attributes.
 */
package com.tibco.bw.sharedresource.tcpconnection.model.tcpconnection;

import com.tibco.bw.sharedresource.tcpconnection.model.tcpconnection.impl.TcpconnectionPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface TcpconnectionPackage extends EPackage {

	String eNAME = "tcpconnection";
	String eNS_URI = "http://ns.tibco.com/bw/palette/tcpconnection";
	String eNS_PREFIX = "tcpconnection";

	/**
	 * Reading this field runs the implementation's init, which builds, freezes and registers the
	 * package under eNS_URI.
	 */
	TcpconnectionPackage eINSTANCE = TcpconnectionPackageImpl.init();

	int TCP_CONNECTION = 0;
	/** Slot 0 holds the substitution bindings of SubstitutableObject, so host is 1. */
	int TCP_CONNECTION__SUBSTITUTION_BINDINGS = 0;
	int TCP_CONNECTION__HOST = 1;
	int TCP_CONNECTION__PORT = 2;
	int TCP_CONNECTION_FEATURE_COUNT = 3;

	EClass getTCPConnection();

	EAttribute getTCPConnection_Host();

	EAttribute getTCPConnection_Port();

	TcpconnectionFactory getTcpconnectionFactory();

	/**
	 * Each constant reads eINSTANCE, so the first use of Literals forces the package to
	 * initialize.
	 */
	interface Literals {

		EClass TCP_CONNECTION = eINSTANCE.getTCPConnection();
		EAttribute TCP_CONNECTION__HOST = eINSTANCE.getTCPConnection_Host();
		EAttribute TCP_CONNECTION__PORT = eINSTANCE.getTCPConnection_Port();
	}

}
