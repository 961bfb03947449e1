/*
 * EMF factory interface that creates each model object of the TCP palette; eINSTANCE comes from
 * TcpPaletteFactoryImpl.init() when the interface is first initialized.
 */
package com.tibco.bw.palette.tcp.model.tcpPalette;

import com.tibco.bw.palette.tcp.model.tcpPalette.impl.TcpPaletteFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * {@link TcpPalettePackage} model factory.
 */
public interface TcpPaletteFactory extends EFactory {
	/**
	 * package factory.
	 */
	TcpPaletteFactory eINSTANCE = TcpPaletteFactoryImpl.init();

	ReadTCPData createReadTCPData();

	WriteTCPData createWriteTCPData();

	TCPReceiver createTCPReceiver();

	WaitforTCPRequest createWaitforTCPRequest();

	TCPOpenConnection createTCPOpenConnection();

	TCPCloseConnection createTCPCloseConnection();
	
	/**
	 * Also creates the shared base types TCPData, TCPConnectionProps and TCPEventSource.
	 */
	TCPData createTCPData();
	
	TCPConnectionProps createTCPConnectionProps();
	
	TCPEventSource createTCPEventSource();
	
	TcpPalettePackage getTcpPalettePackage();
}
